/*
 * Keeps its content area at a width-to-height ratio by measuring itself from the space the parent
 * offers, then forcing that exact size on RelativeLayout. The ratio defaults to a class-wide value
 * and can be changed per view; 0 turns the rule off. With parentLimit set, the parent's last
 * laid-out height can also decide the result. Size changes are passed to an optional listener.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {

    /**
     * Affects only views created afterwards; existing ones keep their ratio.
     */
    public static void setDefaultAspectRatio(double ratio) {
        PreviewFrameLayout.defaultAspectRatio = ratio;
    }

    /**
     * Width divided by height, so 0.75 makes the width three quarters of the height.
     */
    private static double defaultAspectRatio = 0.75;

    private double aspectRatio;
    private boolean parentLimit;
    private OnSizeChangedListener sizeChangedListener;


    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAspectRatio(defaultAspectRatio);
    }

    /**
     * Negative ratios are refused; returns true only when the ratio changed, which triggers a new
     * layout.
     */
    public boolean setAspectRatio(double ratio) {
        if (ratio >= 0.0 && aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
            return true;
        }
        return false;
    }

    public void setParentLimit(boolean limit) {
        if (limit != parentLimit) {
            parentLimit = limit;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (aspectRatio <= 0) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        int originWidth = MeasureSpec.getSize(widthSpec);
        int originHeight = MeasureSpec.getSize(heightSpec);

        int parentHeight = 0;

        if (getParent() != null) {
            View parent = (View) getParent();
            // The parent's height from its last layout, which is 0 before it has been laid out.
            parentHeight = parent.getHeight();
        }

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        int viewWidth = originWidth - hPadding;
        int viewHeight = originHeight - vPadding;
        int width;
        int height;
        if (viewHeight > 0) {
            // When the space is too wide for its height, the width shrinks to height × ratio.
            // Example: 1080x1000 with ratio 0.75 gives a width of 750.
            if (viewWidth > (int) (viewHeight * aspectRatio + 0.5)) {
                width = (int) (viewHeight * aspectRatio + 0.5);
                if (parentLimit) {
                    if (aspectRatio < 1.0
                            || width >= MeasureSpec.getSize(widthSpec)) {
                        if (aspectRatio < 1.0 &&
                                width <= MeasureSpec.getSize(widthSpec) &&
                                viewHeight < parentHeight) {
                            // fit to the parent's height instead
                            width = (int) (parentHeight * aspectRatio + 0.5);
                            height = parentHeight;
                        } else {
                            height = viewHeight;
                        }
                    } else {
                        // With a ratio of at least 1 and a width short of the offered width, it
                        // takes the full offered width and derives the height from it.
                        width = MeasureSpec.getSize(widthSpec);
                        height = (int) (width / aspectRatio);
                    }
                } else {
                    height = viewHeight;
                }
            } else {
                // Height follows the width. Example: 1080x1920 with ratio 0.75 fails the test
                // above (1080 ≤ 1440), so the height becomes 1440.
                width = viewWidth;
                height = (int) (viewWidth / aspectRatio + 0.5);
            }
        } else {
            // With no usable height, the width alone sets the size.
            width = viewWidth;
            height = (int) (viewWidth / aspectRatio);
        }

        // Padding is added back because the ratio applies only to the area inside it.
        height += vPadding;
        width += hPadding;

        // Exact specs make RelativeLayout lay its children out within the computed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h);
        }
    }
}
