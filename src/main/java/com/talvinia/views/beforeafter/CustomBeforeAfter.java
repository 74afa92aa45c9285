package com.talvinia.views.beforeafter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The before/after slider of the tool introductions: the screen moves the slider step by step
 * (setBeforeAfterSliderX) and then lets the user drag it (setMoveEnabled), within setDistanceMax.
 */
public class CustomBeforeAfter extends BeforeAfter {

    public CustomBeforeAfter(Context context) {
        super(context);
    }

    public CustomBeforeAfter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBeforeAfter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Moves the slider by delta pixels. */
    public void setBeforeAfterSliderX(float delta) {
        // This is a relative move, so repeated calls add up from the current position. The result
        // is clamped the same way as a drag.
        moveSliderTo(getSliderX() + delta);
    }

    @Override
    public void setMoveEnabled(boolean enabled) {
        // Only widens access, so the screens can switch dragging on and off.
        super.setMoveEnabled(enabled);
    }

    /** The farthest the slider may go from the left edge. */
    public void setDistanceMax(int max) {
        // Takes effect on the next move; the slider is not moved now.
        setSliderMax(max);
    }
}
