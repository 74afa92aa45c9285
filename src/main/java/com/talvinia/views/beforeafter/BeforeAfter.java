package com.talvinia.views.beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Before/after slider: a CustomeBeforeAfterView (the before picture left of the slider, the after
 * picture right of it) with the slider drawn as a line and a round handle. After
 * setOnHorizontalMove() the slider follows a horizontal drag. The view recycles the bitmaps it is
 * given, so it is handed copies and the caller's bitmaps stay usable.
 */
public class BeforeAfter extends FrameLayout {

    protected final CustomeBeforeAfterView imageView;
    private final Paint sliderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean moveEnabled;
    /** Largest slider position; -1 for the view's width. The smallest is the same inset from 0. */
    private int distanceMax = -1;

    public BeforeAfter(Context context) {
        this(context, null);
    }

    public BeforeAfter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeforeAfter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new CustomeBeforeAfterView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        sliderPaint.setColor(Color.WHITE);
        sliderPaint.setStrokeWidth(CustomeBeforeAfterView.dp2px(context, 2));
        // Lets this layout draw its own content too, since ViewGroups skip that by default.
        setWillNotDraw(false);
    }

    /** Lets the slider follow a horizontal drag. */
    public void setOnHorizontalMove() {
        moveEnabled = true;
    }

    protected void setMoveEnabled(boolean enabled) {
        moveEnabled = enabled;
    }

    protected void setSliderMax(int max) {
        distanceMax = max;
    }

    public void setBeforeImage(Bitmap image) {
        // The view gets an immutable ARGB_8888 copy, so the caller may keep or recycle its own
        // bitmap. Null clears the picture.
        imageView.setBeforeImage(image == null ? null : image.copy(Bitmap.Config.ARGB_8888, false));
        imageView.requestLayout();
    }

    public void setAfterImage(Bitmap image) {
        imageView.setAfterImage(image == null ? null : image.copy(Bitmap.Config.ARGB_8888, false));
        invalidate();
    }

    /** Moves the slider to x (in the picture's pixels), kept within the allowed range. */
    protected void moveSliderTo(float x) {
        int width = imageView.getMeasuredWidth();
        // A negative distanceMax means the full width, and a larger one is capped at the width.
        // Example: width 1000 and distanceMax 800 give max 800 and min 200.
        float max = distanceMax >= 0 ? Math.min(distanceMax, width) : width;
        float min = Math.max(0, width - max);
        // The slider position is kept as the picture view's x. getSliderX and dispatchDraw read it
        // back from there.
        imageView.setX(Math.max(min, Math.min(x, max)));
        invalidate();
    }

    protected float getSliderX() {
        return imageView.getX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until setOnHorizontalMove or setMoveEnabled(true), touches get the default FrameLayout
        // handling.
        if (!moveEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture over once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The touch x is in this layout's coordinates. Subtracting the picture's left edge
                // puts it in the picture's coordinates.
                moveSliderTo(event.getX() - imageView.getLeft());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveSliderTo(event.getX() - imageView.getLeft());
                return true;
            // Up, cancel and all other actions are consumed too, so the whole gesture stays with
            // this view.
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn before the picture is measured, or while its x is negative.
        if (imageView.getMeasuredWidth() == 0 || imageView.getX() < 0) {
            return;
        }
        float x = imageView.getLeft() + imageView.getX();
        float top = imageView.getTop();
        float bottom = top + imageView.getMeasuredHeight();
        canvas.drawLine(x, top, x, bottom, sliderPaint);
        // The handle is a 10 dp circle centred vertically on the line, drawn with the same 2 dp
        // white paint.
        canvas.drawCircle(x, (top + bottom) / 2, CustomeBeforeAfterView.dp2px(getContext(), 10), sliderPaint);
    }
}
