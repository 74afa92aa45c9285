package com.evletor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture of MFrameLayout under a square crop frame (one cell, 1:1) that can be dragged and
 * resized; getCoverX/Y/W/H give the square in view pixels.
 */
public class HeadCropFrameLayout extends MFrameLayout {

    public HeadCropFrameLayout(Context context) {
        super(context);
    }

    public HeadCropFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadCropFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected DragScaleView createCover(int width, int height) {
        return new DragScaleView(getContext(), width, height, true);
    }
}
