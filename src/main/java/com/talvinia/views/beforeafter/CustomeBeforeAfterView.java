/*
 * Shows two pictures in one square view, with the before picture left of a split and the after
 * picture right of it, so moving the slider compares them. Callers pass bitmaps to setBeforeImage
 * and setAfterImage. The next measure pass center-crops each one to the view's square and recycles
 * the source. The overridden setX then cuts the left slice from the before crop and the right
 * slice from the after crop, and onDraw paints just those two slices. The slider position is kept
 * across state saves in a Bundle, and destroy, which also runs on detach, recycles every bitmap
 * the view holds.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

public class CustomeBeforeAfterView extends View {
    private Paint paint = new Paint();

    public int scaleType = 0;
    public int parentHeightMeasureMode, parentWidthMeasureMode;
    private Bitmap originImage, afterImage;
    /**
     * Square, view-sized crops built in onMeasure; setX slices these, never the source images.
     */
    private Bitmap normalScaleBeforeImage, normalScaleAfterImage;
    /**
     * Right-hand slice of the after crop, from splitPosition to the right edge; viewOriginImage
     * below is the matching left-hand slice of the before crop.
     */
    private Bitmap viewableImage;
    private Bitmap viewOriginImage;
    /**
     * A sliderPosition of -1 means no slider position has been set yet, and onMeasure tests for
     * that value.
     */
    public float curScale = 1, preScale = 1, sliderPosition = -1;
    private int widthSize, heightSize, viewWidth, viewHeight;
    /**
     * The x where the two slices meet, held by setX between 1 and viewWidth - 1 so each slice is
     * at least one pixel wide.
     */
    private float splitPosition = -1, scaleB = 0;
    private boolean changeAfter = false;
    /**
     * Raised by the setters and cleared once onMeasure has built the matching crop, so later
     * measure passes reuse the crop instead of redrawing it.
     */
    private boolean changeBefor = true;
    /**
     * Starting slider offset in pixels, set from 34 dp in initData.
     */
    private int leftM = 0;

    public CustomeBeforeAfterView(Context context) {
        super(context);
        initData(context);
    }

    public CustomeBeforeAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public CustomeBeforeAfterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    private void initData(Context context) {
        leftM = dp2px(context, 34);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 34 dp at density 2.0 gives
        // 68.5, which truncates to 68.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setBeforeImage(Bitmap image) {
        originImage = image;
        // No layout is requested here, so the crop is built at the next measure pass, for example
        // the one setAfterImage requests.
        changeBefor = true;
    }

    public void setAfterImage(Bitmap image) {
        afterImage = image;
        changeAfter = true;
        requestLayout();
    }

    /**
     * The factor is the shorter side over the longer one, applied to both axes; a 2000x3000 image
     * gets about 0.667 and becomes about 1333x2000, a 3000x2000 one about 2000x1333. Also stores
     * height/width in scaleB.
     */
    public Bitmap resizeLargeImageToSmall(Bitmap image) {
        scaleB = (float) (image.getHeight() * 1.0 / image.getWidth());
        // Pictures of at most 2,250,000 pixels are copied unscaled as immutable ARGB_8888 bitmaps.
        if (image.getHeight() * image.getWidth() > ( 1500 * 1500)) {
            float scale = (float) Math.min(image.getWidth(), image.getHeight())
                    / (float) Math.max(image.getWidth(), image.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        return image.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (originImage != null) {
            int bWidth = originImage.getWidth();
            int bHeight = originImage.getHeight();
            scaleB = (float) bHeight / (float) bWidth;
            int pixels = bHeight;
            // The shorter side becomes the crop edge. A landscape or square picture takes the view
            // edge from the height measure, and a portrait one takes it from the width measure;
            // the view is always made square.
            if (bWidth >= bHeight) {
                viewWidth = heightSize;
                viewHeight = viewWidth;
                pixels = bHeight;
            } else {
                viewWidth = widthSize;
                viewHeight = viewWidth;
                pixels = bWidth;
            }
            setMeasuredDimension(viewWidth, viewHeight);

            if (changeBefor) {
                changeBefor = false;

                // draw origin image
                if (bWidth == viewWidth && bHeight == viewHeight) {
                    normalScaleBeforeImage = originImage.copy(Bitmap.Config.ARGB_8888, false);
                } else {
                    normalScaleBeforeImage = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
                    Canvas canvasOrigin = new Canvas(normalScaleBeforeImage);
                    // For a 1000x1600 portrait picture, pixels is 1000 and heightCenter is 300, so
                    // source rows 300 to 1300 fill the view. A square picture also lands here,
                    // with an offset of 0.
                    if (pixels == bWidth) { // scale original image to image have size = view size
                        int heightCenter = (bHeight - pixels) / 2;
                        canvasOrigin.drawBitmap(originImage, new Rect(0, heightCenter, pixels, heightCenter + pixels),
                                new Rect(0, 0, viewWidth, viewHeight), null);
                        // The bitmap passed to setBeforeImage is recycled here, so the caller
                        // can't draw it afterwards; destroy skips it through its isRecycled check.
                        originImage.recycle();
                    } else {
                        // For a 3000x2000 landscape picture, pixels is 2000 and widthCenter is
                        // 500, so source columns 500 to 2500 are used.
                        int widthCenter = (bWidth - pixels) / 2;
                        canvasOrigin.drawBitmap(originImage, new Rect(widthCenter, 0, widthCenter + pixels, pixels),
                                new Rect(0, 0, viewWidth, viewHeight), null);
                        originImage.recycle();
                    }
                }
                // A slider already placed cuts the new picture at once.
                if (sliderPosition != -1) {
                    setX(sliderPosition);
                }
            }
        }

        // draw after image

        if (afterImage != null) {
            int bWidth = afterImage.getWidth();
            int bHeight = afterImage.getHeight();

            int pixels = bHeight;
            // The view size is worked out again from the after picture's own orientation. When
            // both pictures are set, this setMeasuredDimension is the one that stands.
            if (bWidth >= bHeight) {
                viewWidth = heightSize;
                viewHeight = viewWidth;
                pixels = bHeight;
            } else {
                viewWidth = widthSize;
                viewHeight = viewWidth;
                pixels = bWidth;
            }
            setMeasuredDimension(viewWidth, viewHeight);
            if (afterImage != null && changeAfter) {
                if (afterImage.getWidth() == viewWidth && afterImage.getHeight() == viewHeight) {
                    normalScaleAfterImage = afterImage.copy(Bitmap.Config.ARGB_8888, false);
                } else {
                    normalScaleAfterImage = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.RGB_565);
                    Canvas canvasB = new Canvas(normalScaleAfterImage);
                    if (pixels == bWidth) {
                        int heightCeter = (bHeight - pixels) / 2;
                        canvasB.drawBitmap(afterImage, new Rect(0, heightCeter, pixels, heightCeter + pixels),
                                new Rect(0, 0, viewWidth, viewHeight), null);
                        afterImage.recycle();
                    } else {
                        int widthCenter = (bWidth - pixels) / 2;
                        canvasB.drawBitmap(afterImage, new Rect(widthCenter, 0, widthCenter + pixels, pixels),
                                new Rect(0, 0, viewWidth, viewHeight), null);
                        afterImage.recycle();
                    }
                }
                changeAfter = false;
                // Without a stored position, the slider and split default to the midpoint, so 720
                // wide gives 360.
                if (sliderPosition == -1) {
                    sliderPosition = viewWidth / 2.0f;
                }
                if (splitPosition == -1) {
                    splitPosition = viewWidth / 2.0f;
                }
                // Moves the split to leftM pixels from the left edge, replacing the midpoint just
                // stored. It also cuts the first pair of slices.
                setX(leftM);
            }
        }
    }

    /**
     * The scaleType argument decides here, not the field of the same name.
     */
    void scaleViewToShow(int gravity, int scaleType) {
        if (scaleType == 1) {
            float scaleX;
            float scaleY;
            if (gravity == 0) {
                scaleX = widthSize;
                scaleY = viewWidth;
            } else {
                scaleX = heightSize;
                scaleY = viewHeight;
            }
            // The ratio is clamped to between 0.0001 and 10000. A 1080 px width measure over a 720
            // px view gives a scale of 1.5 on both axes.
            float scale = Math.max(Math.min(scaleX / scaleY, 10000f), 0.0001f);
            setCurScale(scale);
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    public void setCurScale(float scale) {
        // The old value moves to preScale, so the previous scale stays readable.
        preScale = curScale;
        curScale = scale;
    }

    /**
     * Overridden so that x means the slider, not the view's position: the view isn't moved, and
     * instead both slices are cut again at the new split.
     */
    @Override
    public void setX(float position) {
        sliderPosition = position;
        // With viewWidth 720, a slider at 0.5 gives a split of 1, and a slider at 800 gives 719.
        if (sliderPosition <= 1) {
            splitPosition = 1;
        } else if (sliderPosition < (viewWidth - 1)) {
            splitPosition = sliderPosition;
        } else {
            splitPosition = viewWidth - 1;
        }
        if (normalScaleAfterImage != null && !normalScaleAfterImage.isRecycled()) {
            try {
                // The int cast drops the fraction of splitPosition. Bounds that don't fit the crop
                // make createBitmap throw; the exception is caught and the previous slice stays on
                // screen. The old slice is recycled only after a new one exists.
                Bitmap b = Bitmap.createBitmap(normalScaleAfterImage,
                        (int) splitPosition, 0, viewWidth - (int) splitPosition, viewHeight);
                if (b != null) {
                    if (viewableImage != null) {
                        viewableImage.recycle();
                    }
                    viewableImage = b;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (normalScaleBeforeImage != null && !normalScaleBeforeImage.isRecycled()) {
            try {
                Bitmap o = Bitmap.createBitmap(normalScaleBeforeImage,
                        0, 0, (int) splitPosition, viewHeight);
                if (o != null) {
                    if (viewOriginImage != null) {
                        viewOriginImage.recycle();
                    }
                    viewOriginImage = o;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Requests a redraw so onDraw paints the new slices.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewOriginImage != null && !viewOriginImage.isRecycled()) {
            canvas.drawBitmap(viewOriginImage, 0, 0, paint);
        }
        if (viewableImage != null && !viewableImage.isRecycled()) {
            // The right slice is drawn at the same x where the left slice ends, so the two meet at
            // the split.
            canvas.drawBitmap(viewableImage, splitPosition, 0, paint);
        }
    }

    /**
     * Returns the slider position rather than the view's x, matching the overridden setX.
     */
    @Override
    public float getX() {
        return sliderPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once detached, the view has no bitmaps left, so new images must be set before it can
        // show anything again.
        destroy();
        super.onDetachedFromWindow();
    }

    /**
     * Each bitmap is recycled only if it is non-null and not already recycled, and is then set to
     * null, so a repeated call does nothing more.
     */
    public void destroy() {
        if (originImage != null && !originImage.isRecycled()) {
            originImage.recycle();
            originImage = null;
        }
        if (afterImage != null && !afterImage.isRecycled()) {
            afterImage.recycle();
            afterImage = null;
        }

        if (normalScaleBeforeImage != null && !normalScaleBeforeImage.isRecycled()) {
            normalScaleBeforeImage.recycle();
            normalScaleBeforeImage = null;
        }
        if (normalScaleAfterImage != null && !normalScaleAfterImage.isRecycled()) {
            normalScaleAfterImage.recycle();
            normalScaleAfterImage = null;
        }
        if (viewableImage != null && !viewableImage.isRecycled()) {
            viewableImage.recycle();
            viewableImage = null;
        }

        if (viewOriginImage != null && !viewOriginImage.isRecycled()) {
            viewOriginImage.recycle();
            viewOriginImage = null;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // setX is called with the saved position so the slices are cut again; while nothing
            // has been cropped yet, it only stores the position and split.
            sliderPosition = bundle.getFloat("x");
            setX(sliderPosition);
            // The bundle is unwrapped so that View's own restore gets the state it produced in
            // onSaveInstanceState.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The view's own state is wrapped beside the slider position, under keys that
        // onRestoreInstanceState reads back.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putFloat("x", sliderPosition);
        return bundle;
    }
}
