/*
 * Shows one picture scaled to fit the screen and, half a second after adding it, lays a cover view
 * over it that matches the picture's laid-out size. getImageWidth and getImageHeight return 0
 * until the cover has been added. The cover getters and refreshDragScaleView forward to the
 * DragScaleView, so the delayed step must have run before they are called. Subclasses can supply a
 * different cover through createCover.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evletor.sdk.util.ScreenUtils;

public class MFrameLayout extends FrameLayout {

    private Context context;

    private int maxWidth;
    private int maxHeight;
    private ImageView imageView;

    private int imageWidth;
    private int imageHeight;
    private Bitmap bitmap;

    private DragScaleView dragScaleView;

    public MFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public MFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Room for the picture: the display width less 20dp, and the display height less 190dp.
        maxWidth = displayWidth - ScreenUtils.dp2px(20f);

        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        maxHeight = displayHeight - ScreenUtils.dp2px(190f);
    }

    /**
     * Each call adds one more picture view and, later, one more cover; earlier children stay.
     */
    public void addMView(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // Decodes the full bitmap, which is kept for getBitmap; a file that cannot be read gives
        // null and nothing is added.
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        float maxW = maxWidth;
        float maxH = MFrameLayout.this.maxHeight;
        int mW = bitmap.getWidth();
        int mH = bitmap.getHeight();
        // Width is set to exactly maxWidth, then shrunk again if the height passes maxHeight.
        // Example with 1020x1600 of room: a 1000x2000 bitmap becomes 1020x2040, then 800x1600.
        if (mW < maxW || mW > maxW) {
            mH = (int) (mH * (maxW / mW));
            mW = (int) maxW;
        }
        if (mH > maxH) {
            mW = (int) (mW * (maxH / mH));
            mH = (int) maxH;
        }
        imageView = new ImageView(context);

        LayoutParams layoutParams = new LayoutParams(mW, mH);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);

        imageView.setImageBitmap(bitmap);
        addView(imageView);

        // The delay lets the layout pass size the picture, so getWidth and getHeight below return
        // its laid-out size rather than 0.
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                imageWidth = imageView.getWidth();
                imageHeight = imageView.getHeight();
                dragScaleView = createCover(imageWidth, imageHeight);
                dragScaleView.setClickable(true);

                // Wrap-content and centred, so the cover sits over the centred picture at its own
                // measured size.
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                dragScaleView.setLayoutParams(params);
                addView(dragScaleView);

                return false;
            }
        });
        handler.sendEmptyMessageDelayed(10, 500);
    }

    /** The cover laid over the picture once it is laid out: the palace grid here. */
    protected DragScaleView createCover(int width, int height) {
        return new DragScaleView(context, width, height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * dragScaleView stays null until the delayed step has run, and this and the other cover
     * methods depend on it.
     */
    public float getCoverX() {
        return dragScaleView.getCoverX();
    }

    public float getCoverY() {
        return dragScaleView.getCoverY();
    }

    public float getCoverW() {
        return dragScaleView.getCoverW();
    }

    public float getCoverH() {
        return dragScaleView.getCoverH();
    }

    public int[] getPositions() {
        return dragScaleView.getPositions();
    }

    public String[] getNumbers() {
        return dragScaleView.getNumbers();
    }

    public Rect getRectText() {
        return dragScaleView.getRectText();
    }

    public int getDp4() {
        return dragScaleView.getDp4();
    }

    public void refreshDragScaleView(int position, int dp4) {
        dragScaleView.refreshDragScaleView(position, dp4);
    }
}
