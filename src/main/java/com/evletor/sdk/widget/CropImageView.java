package com.evletor.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.evletor.sdk.util.ScreenUtils;

/**
 * The crop frame laid over ZoomImageView: the area outside the frame (left, top, width, height in
 * the parent's pixels) is dimmed and the frame is outlined with thirds. It takes no touches, so
 * the picture below can still be moved.
 */
public class CropImageView extends View {

    /**
     * The frame is in the parent's pixels and fixed for the life of the view.
     */
    private final int left, top, width, height;
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, int left, int top, int width, int height) {
        super(context);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        // The view fills the parent, so its coordinates are the parent's and the frame numbers
        // apply directly.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        maskPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtils.dp2px(1f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int right = left + width;
        int bottom = top + height;
        // Four bands surround the frame: full width above and below, then left and right only
        // between top and bottom. No pixel is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), top, maskPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, getWidth(), bottom, maskPaint);
        canvas.drawRect(left, top, right, bottom, linePaint);
        // Lines are drawn at one and two thirds. For example, width 300 puts them at left + 100
        // and left + 200.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(left + width * i / 3f, top, left + width * i / 3f, bottom, linePaint);
            canvas.drawLine(left, top + height * i / 3f, right, top + height * i / 3f, linePaint);
        }
    }
}
