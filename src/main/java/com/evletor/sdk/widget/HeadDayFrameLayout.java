/*
 * Lays out a background picture inside a square box and lets the user stack picture overlays on it
 * that can be dragged, pinch-scaled and rotated. addMView must run first, because it creates the
 * background view that addImage, the replace methods and the position getters read. Each overlay
 * gets mOnTouch as its touch listener. That handler either drags the overlay or feeds the pinch
 * distance and rotation angle into scaleAngle. It also makes the overlay curImageView, which
 * scaleAngle and deleteImage act on. Each layout change is posted on the default EventBus as an
 * EventPointNew carrying position, size and rotation.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;
import com.evletor.sdk.event.EventPointNew;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class HeadDayFrameLayout extends FrameLayout {

    private Context context;
    /**
     * Side of the square box the background must fit in; baseHeight holds the same value.
     */
    private int baseWidth;
    private int baseHeight;
    private ImageView bgImageView;

    /**
     * 图片的宽高
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Side in pixels of the square that each addImage overlay starts at.
     */
    private int headW;

    public HeadDayFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public HeadDayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Width and height are both the display width less 20dp, so the fitting box is square.
        baseWidth = displayWidth - ScreenUtils.dp2px(20f);
        baseHeight = displayWidth - ScreenUtils.dp2px(20f);

        headW = ScreenUtils.dp2px(120f);
    }

    /**
     * 触摸状态：0 单指拖动，1 二指刚放开，2 二指缩放旋转
     **/
    private int statusPointer = 0;
    /**
     * Screen (raw) coordinates of the last handled touch point; drag offsets and rotation angles
     * are measured from here.
     */
    private float lastX, lastY;
    /**
     * Finger distance at the previous pinch step, so each move passes on only the change since
     * then.
     */
    private float lastDisPointer = 0;

    /**
     * Clears all children, the selection and imgCount, so earlier overlays are dropped.
     */
    public void addMView(String path) {
        imgCount = 0;
        removeAllViews();
        curImageView = null;

        // Reads only the file's dimensions, so the size can be chosen before Glide loads the
        // pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float maxW = baseWidth;
        float maxH = baseHeight;
        int mW = options.outWidth;
        int mH = options.outHeight;
        // The picture is first scaled to exactly the box width, then shrunk again if its height
        // still exceeds the box. Example with a 1000-pixel box: a 500x2000 file becomes 1000x4000,
        // then 250x1000.
        if (mW < maxW || mW > maxW) {
            mH = (int) (mH * (maxW / mW));
            mW = (int) maxW;
        }
        if (mH > maxH) {
            mW = (int) (mW * (maxH / mH));
            mH = (int) maxH;
        }
        imageWidth = mW;
        imageHeight = mH;
        bgImageView = new ImageView(context);
        bgImageView.setTag(99);
        LayoutParams layoutParams = new LayoutParams(mW, mH);
        layoutParams.gravity = Gravity.CENTER;
        bgImageView.setLayoutParams(layoutParams);

        Glide.with(context)
                .load(path)
                .override(mW, mH)
                .into(bgImageView);
        // The gray colour fills the view behind the picture until replaceBackgroupColor swaps it.
        bgImageView.setBackgroundResource(R.color.meij_gray);
        addView(bgImageView);
        // Reports the new background size, with -1 in the other numeric fields and false in the
        // flag.
        EventBus.getDefault().post(new EventPointNew(-1, -1, -1, imageWidth, imageHeight, false, -1f));
    }

    /**
     * 更换背景图片
     */
    public void replaceBackgroupImg(String path) {
        // Loads with no size override into the view whose layout size addMView fixed; needs
        // addMView to have run, as replaceBackgroupColor does too.
        Glide.with(context)
                .load(path)
                .into(bgImageView);
    }

    /**
     * 更换背景颜色
     */
    public void replaceBackgroupColor(Integer color) {
        bgImageView.setBackgroundColor(color);
    }


    /**
     * Grows or shrinks the selected overlay by scale pixels of height, keeping its aspect ratio
     * and centre, and adds angle degrees to its rotation. Example: a 120x120 overlay with scale 10
     * becomes 130x130, and its left and top move back by 5. Nothing changes when no overlay is
     * selected or when either new side would be under 50 pixels.
     */
    public void scaleAngle(float scale, float angle) {
        if (curImageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams;
        int oldwidth = curImageView.getWidth();
        float oldheight = curImageView.getHeight();
        float newheightF = oldheight + scale;
        int newheight = Math.round(newheightF);
        float oldcomparewidth = newheightF / oldheight * oldwidth;
        float obwidth = oldcomparewidth - oldwidth;
        int newwidth = Math.round(oldcomparewidth);
        if (newheight < 50 || newwidth < 50) {
            return;
        }
        // Shifting left and top back by half the growth keeps the centre in place; the new params
        // have no gravity, so these margins alone place the overlay.
        int left = Math.round(curImageView.getLeft() - (obwidth) / 2);
        int top = Math.round(curImageView.getTop() - (scale) / 2);
        layoutParams = new LayoutParams(newwidth, newheight);
        ((LayoutParams) layoutParams).leftMargin = left;
        ((LayoutParams) layoutParams).topMargin = top;
        curImageView.setLayoutParams(layoutParams);
        // The pivot is moved to the new centre so the rotation turns the overlay about its middle.
        int i = newheight / 2;
        curImageView.setPivotY(i);
        curImageView.setPivotX(newwidth / 2);
        // Java's % keeps the sign, so the rotation stays between -360 and 360 exclusive.
        curImageView.setRotation((curImageView.getRotation() + angle) % 360);
        // The flag compares imgCount with 1 when a background exists and with 0 otherwise.
        EventBus.getDefault().post(new EventPointNew(1, left, top, newwidth, newheight, bgImageView == null ? imgCount > 0 : imgCount > 1, curImageView.getRotation()));
    }

    /**
     * The overlay last added or touched; scaleAngle and deleteImage act on it, and null means none
     * is selected.
     */
    private ImageView curImageView;

    /**
     * Removes the selected overlay, lowers imgCount and clears the selection; does nothing when
     * none is selected.
     */
    public void deleteImage() {
        if (curImageView == null) {
            return;
        }
        imgCount--;
        removeView(curImageView);
        curImageView = null;
    }

    /**
     * 新增一张图片
     */
    public void addImage(String path) {
        // Decodes the full bitmap at its own size; the view then scales it into the headW square.
        Bitmap adBitmap = BitmapFactory.decodeFile(path);
        imgCount++;
        // Centres the new square over the background. Example: background left 0, imageWidth 600
        // and headW 360 give x = 0 + 300 - 180 = 120.
        int x = bgImageView.getLeft() + imageWidth / 2;
        int y = bgImageView.getTop() + imageHeight / 2;
        x -= headW / 2;
        y -= headW / 2;

        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(adBitmap);

        LayoutParams iamgeLayoutParams = new LayoutParams(headW, headW);
        iamgeLayoutParams.topMargin = y;
        iamgeLayoutParams.leftMargin = x;
        imageView.setLayoutParams(iamgeLayoutParams);
        // Inserted at child index imgCount, which after the increment puts it after the background
        // and the overlays counted before it.
        addView(imageView, imgCount);
        curImageView = imageView;

        imageView.setPivotY(headW / 2);
        imageView.setPivotX(headW / 2);

        imageView.setOnTouchListener((v, event) -> mOnTouch(v, event));

        // Reports the new overlay's position and size with zero rotation.
        EventBus.getDefault().post(new EventPointNew(1, x, y, headW, headW, true, 0f));
    }

    /**
     * Swaps the selected overlay, if any, for a picture sized like the background and centred.
     * Because deleteImage lowers imgCount, the count stays the same when something was selected.
     * The picture reacts to touch only when editAble is true.
     */
    public void addOnlyImage(String path, boolean editAble) {
        deleteImage();
        Bitmap adBitmap = BitmapFactory.decodeFile(path);
        imgCount++;
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(adBitmap);

        LayoutParams iamgeLayoutParams = new LayoutParams(imageWidth, imageHeight);
        iamgeLayoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(iamgeLayoutParams);
        addView(imageView, imgCount);
        curImageView = imageView;
        if (editAble) {
            imageView.setOnTouchListener((v, event) -> mOnTouch(v, event));
        }
        EventBus.getDefault().post(new EventPointNew(-1, -1, -1, imageWidth, imageHeight, false, -1f));
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * 增加的图片
     */
    private int imgCount = 0;

    public int getImgCount() {
        return imgCount;
    }

    /**
     * bgImageView x坐标
     *
     * @return x坐标
     */
    public int getImageLeft() {
        // Needs addMView to have run, as getImageTop does too.
        return bgImageView.getLeft();
    }

    /**
     * bgImageView y坐标
     *
     * @return y坐标
     */
    public int getImageTop() {
        return bgImageView.getTop();
    }

    /**
     * 获取两根手指间的距离
     */
    private float distance(MotionEvent event) {
        // Uses pointer indices 0 and 1, so at least two fingers must be down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns the signed angle in degrees at center from firstPoint to endPoint, using the law of
     * cosines. Example: center (0,0), firstPoint (1,0) and endPoint (0,1) give a cosine of 0, so
     * 90 degrees, and the cross product 1 makes it positive.
     */
    public float angle(PointF center, PointF firstPoint, PointF endPoint) {
        float ma_x = firstPoint.x - center.x;
        float ma_y = firstPoint.y - center.y;

        float mb_x = endPoint.x - center.x;
        float mb_y = endPoint.y - center.y;
        float ab_sq = (endPoint.x - firstPoint.x) * (endPoint.x - firstPoint.x) + (endPoint.y - firstPoint.y) * (endPoint.y - firstPoint.y);
        float ma_sq = ma_x * ma_x + ma_y * ma_y;
        float mb_sq = mb_x * mb_x + mb_y * mb_y;
        // A positive cross product gives a positive angle; a zero or negative one gives a negative
        // angle.
        int s = ((firstPoint.x - center.x) * (endPoint.y - center.y) - (firstPoint.y - center.y) * (endPoint.x - center.x)) > 0 ? 1 : 0;
        double cos = (ma_sq + mb_sq - ab_sq) / (Math.sqrt(ma_sq) * 2.0 * Math.sqrt(mb_sq));
        // Rounding can push the cosine slightly past ±1, where acos would return NaN.
        if (cos > 1) {
            cos = 1;
        } else if (cos < -1) {
            cos = -1;
        }
        double angle_x = Math.acos(cos);
        float angle = (float) (s != 0 ? Math.toDegrees(angle_x) : -Math.toDegrees(angle_x));
        return angle;
    }

    /**
     * Handles the touches of one overlay and always returns true, so the view keeps receiving the
     * rest of the gesture.
     */
    private boolean mOnTouch(View v, MotionEvent event) {
        ImageView iv_img = (ImageView) v;
        int vwidth = v.getWidth();
        int vheight = v.getHeight();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_UP:
                // After the second finger lifts, the next move only re-anchors lastX and lastY, so
                // the drag does not jump to the finger still down.
                statusPointer = 1;
                lastDisPointer = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                statusPointer = 2;
                lastDisPointer = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (statusPointer == 2) {
                    // Pinch growth in pixels becomes the height change passed to scaleAngle.
                    float moveLenth = distance(event) - lastDisPointer;
                    // The centre is taken in screen coordinates, as the touch points are raw.
                    PointF cp = ImageUtils.INSTANCE.centerOnScreen(v);
                    float currentAngle = ImageUtils.INSTANCE.rotation(cp, new PointF(lastX, lastY), new PointF(event.getRawX(), event.getRawY()));
                    scaleAngle(moveLenth, currentAngle);
                    lastDisPointer = distance(event);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (statusPointer == 1) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    statusPointer = 0;
                } else {
                    // Drag: the finger's screen offset since the last event is added to the
                    // overlay's current left and top, which are then written back as margins.
                    float offsetX = event.getRawX() - lastX;
                    float offsetY = event.getRawY() - lastY;
                    int left = Math.round(v.getLeft() + offsetX);
                    int top = Math.round(v.getTop() + offsetY);
                    EventBus.getDefault().post(new EventPointNew(1, left, top, vwidth, vheight, true, v.getRotation()));
                    // Fresh params carry no gravity, so the margins alone place the overlay.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(vwidth, vheight);
                    params.leftMargin = left;
                    params.topMargin = top;
                    v.setLayoutParams(params);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Re-enables every child that ACTION_DOWN disabled.
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = getChildAt(i);
                    view.setEnabled(true);
                }
                lastX = 0;
                lastY = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                int child = getChildCount();
                // Disables every other child, the background included, for the length of the
                // gesture.
                for (int i = 0; i < child; i++) {
                    View viewGroup = getChildAt(i);
                    if (!viewGroup.equals(iv_img)) {
                        viewGroup.setEnabled(false);
                    }
                }
                lastY = event.getRawY();
                lastX = event.getRawX();
                EventBus.getDefault().post(new EventPointNew(1, v.getLeft(), v.getTop(), vwidth, vheight, true, v.getRotation()));
                // The touched overlay becomes the selection for scaleAngle and deleteImage.
                curImageView = iv_img;
                break;
        }
        return true;
    }
}
