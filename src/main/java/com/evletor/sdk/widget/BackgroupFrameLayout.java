/*
 * Builds an image-editing canvas out of stacked ImageViews. The template form of addMView clears
 * the view and centres a background fitted into a W×H area. After a 600 ms delay it places the
 * remaining template layers using the same scale factors, relative to the background. The
 * single-image form adds one person picture at W×H. Each layer gets a touch listener that drags
 * it, scales and rotates it with two fingers (through scaleAngle), and reports double taps.
 * Selection, moves and resizes are posted as EventPointNew on EventBus. Tags split person layers
 * (10 or less) from template layers (99, i+100), and personCount, curImageView and the touch
 * fields are shared by all listeners.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evletor.sdk.entity.TemplateEntity;
import com.evletor.sdk.event.EventPointNew;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.ScreenUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Every layer listener writes the same touch-state fields, so only one gesture at a time is
 * tracked correctly.
 */
public class BackgroupFrameLayout extends FrameLayout {
    public interface DoubleTapListener {
        void onDoubleTap();
    }

    /**
     * The available area, set once in init: screen width minus 20dp and screen height minus 190dp.
     * For example, on a 1080×2340 px screen at density 3 this gives W=1020 and H=1770.
     */
    private int W, H;

    /**
     * The ratio of the displayed background size to the template's own background size. Every
     * later template layer multiplies its width, x by scaleX and its height, y by scaleY.
     */
    private float scaleX, scaleY;
    private Context context;
    private LayoutInflater inflater;
    private GestureDetector mGestureDetector;
    /**
     * Time of the last ACTION_DOWN on any layer. Because it is shared, a down on a second layer
     * within 500 ms of a down on the first also counts as a double tap.
     */
    private long startClickTime = 0;
    /**
     * imageLeft and imageTop are copied from the background's laid-out position only when the
     * delayed handler runs. imageWidth and imageHeight are the fitted background size in template
     * mode, or W×H in single-image mode.
     */
    private int imageLeft, imageTop, imageWidth, imageHeight;
    /**
     * Template layers: index 0 is the background, index 1 is the main person slot, and the rest
     * are overlays.
     */
    private TemplateEntity[] mList;
    private String rootPath;
    private ImageView bgImageView;


    private DoubleTapListener doubleTapListener;
    /**
     * Touch mode shared by all layers. 0 means a one-finger drag, 2 means two fingers are down
     * (scale and rotate), and 1 means a finger was just lifted. In mode 1 the next move only
     * resets the baseline and returns to mode 0, so the remaining finger does not make the view
     * jump.
     */
    private int statusPointer = 0;

    /**
     * Finger distance at the previous two-finger step. The difference from the current distance is
     * passed to scaleAngle as a change in height, in pixels.
     */
    private float lastDisPointer = 0;
    /**
     * The selected layer that scaleAngle, replacePerson, deleteImage and addImage act on. It is
     * set when layers are created and on a touch down that is not a double tap, and it becomes
     * null after deleteImage.
     */
    private ImageView curImageView;

    /**
     * Raw screen coordinates of the previous touch point, used as the base for drag deltas and the
     * rotation angle. They are reset to 0 on ACTION_UP.
     */
    private float lastX, lastY;
    /**
     * Person-layer counter whose offset depends on the mode. With a background it equals the
     * number of person layers (starting at 1); without one it is one less (starting at 0). Either
     * way, the flag in posted events means more than one person layer is shown.
     */
    private int personCount = 0;
    private String localPerson;

    public BackgroupFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public BackgroupFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mGestureDetector = new GestureDetector(context, new MyGestureDetector());
        // For example, a 1080 px wide screen where 20dp is 60 px gives W=1020.
        W = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px( 20);
        H = getResources().getDisplayMetrics().heightPixels - ScreenUtils.dp2px( 190) ;
    }

    /**
     * Single-image mode: the picture fills W×H at the top-left, is tagged 1 as a person layer, and
     * becomes the selection. The event with position 0,0 and size W×H is posted before layout.
     * Existing children are kept, and this view is added on top of them.
     */
    public void addMView(String localPerson) {
        imageWidth = W;
        imageHeight = H;
        personCount = 0;
        ImageView personImageView = new ImageView(context);
        LayoutParams personLayoutParams = new LayoutParams(W, H);
        personImageView.setLayoutParams(personLayoutParams);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(localPerson).override(W, H);
        requestBuilder.into(personImageView);
        // Tag 1 places this view among the person layers (10 or less), which deleteImage,
        // deleteOtherImage and addImage rely on.
        personImageView.setTag(1);
        EventBus.getDefault().post(new EventPointNew(1, 0, 0, W, H, false, 0f));
        curImageView = personImageView;
        addView(personImageView);
        // Returning true claims the whole gesture, so this view also receives the move, up and
        // pointer events that follow.
        personImageView.setOnTouchListener((v, event) -> {
            ImageView imageView = (ImageView) v;
            int layoutWidth = v.getWidth();
            int layoutHeight = v.getHeight();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("MyTAG", "-------------ACTION_DOWN");
                    //  设所有控件不可点击且不支持接受事件
                    int childCount = this.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View child = this.getChildAt(j);
                        if (!child.equals(imageView)) {
                            child.setEnabled(false);
                        }
                    }
                    // The raw start point becomes the base for the first drag delta.
                    lastY = event.getRawY();
                    lastX = event.getRawX();
                    // A down within 500 ms of the previous down counts as a double tap. That case
                    // neither posts the selection nor changes curImageView. startClickTime is
                    // still refreshed below, so a quick third tap counts as well.
                    if (System.currentTimeMillis() - startClickTime < 500) {
                        if (doubleTapListener != null) {
                            doubleTapListener.onDoubleTap();
                        }
                    } else {
                        // The flag is true when more than one person layer exists: personCount
                        // above 0 without a background, above 1 with one.
                        EventBus.getDefault().post(new EventPointNew(1, v.getLeft(), v.getTop(),
                                layoutWidth,
                                layoutHeight, bgImageView == null ? personCount > 0 : personCount > 1, 0f));
                        curImageView = imageView;
                    }
                    startClickTime = System.currentTimeMillis();
                    break;
                // Re-enables every child, undoing the disabling done on ACTION_DOWN.
                case MotionEvent.ACTION_UP:
                    Log.i("MyTAG", "-------------ACTION_UP");
                    int childCount2 = this.getChildCount();
                    for (int j = 0; j < childCount2; j++) {
                        this.getChildAt(j).setEnabled(true);

                    }
                    lastX = 0;
                    lastY = 0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Pinch step. The change in finger distance becomes the height change, and the
                    // angle is measured about the view's screen centre from the previous to the
                    // current raw point of the first pointer. For example, fingers moving from 200
                    // to 260 px apart call scaleAngle with 60.
                    if (statusPointer == 2) {
                        float distance = distance(event);
                        // The centre is taken in screen coordinates, as the touch points are raw.
                        PointF mid = ImageUtils.INSTANCE.centerOnScreen(v);
                        float ang = ImageUtils.INSTANCE.rotation(mid, new PointF(lastX, lastY), new PointF(event.getRawX(), event.getRawY()));
                        scaleAngle(distance - lastDisPointer, ang);
                        // The baseline is stored after scaleAngle, so each move applies only the
                        // increment since the last one.
                        lastDisPointer = distance(event);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (statusPointer == 1) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        statusPointer = 0;
                    } else {
                        // One-finger drag by the raw delta. For example, left 100 and dx 12.4
                        // round to L=112. The new LayoutParams keeps the current size and carries
                        // no gravity, so the margins alone decide the position.
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        int L = Math.round(v.getLeft() + dx);
                        int T = Math.round(v.getTop() + dy);
                        // The event is posted with the new position before the layout change is
                        // applied.
                        EventBus.getDefault().post(new EventPointNew(1, L, T, layoutWidth, layoutHeight, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                        LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutHeight);
                        layoutParams.leftMargin = L;
                        layoutParams.topMargin = T;
                        v.setLayoutParams(layoutParams);
                        lastX = event.getRawX();
                        lastY = event.getRawY();

                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    Log.i("MyTAG", "-------------ACTION_POINTER_UP");
                    // Mode 1 makes the next move resynchronise instead of dragging from the stale
                    // point.
                    statusPointer = 1;
                    lastDisPointer = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    Log.i("MyTAG", "-------------ACTION_POINTER_DOWN");
                    statusPointer = 2;
                    // The distance at the moment the second finger lands is the baseline for the
                    // first pinch step.
                    lastDisPointer = distance(event);
                    break;
                default:
                    break;
            }
            return true;
        });
    }

    /**
     * Template mode: removes all children, then shows mList[0] as a centred background fitted into
     * W×H. The other layers are added later by the delayed handler. mList must contain at least
     * one entry.
     */
    public void addMView(TemplateEntity[] mList, String rootPath, String localPerson) {
        personCount = 1;
        this.mList = mList;
        this.rootPath = rootPath;
        this.localPerson = localPerson;
        removeAllViews();
        TemplateEntity backgroupEntity = mList[0];
        float w = W;
        float h = H;
        int iW = backgroupEntity.getWidth();
        int iH = backgroupEntity.getHeight();
        // This is true whenever the width differs from W. The image is first scaled to exactly W
        // wide, keeping its aspect ratio.
        if (iW < w || iW > w) {
            iH = (int) (w / iW * iH);
            iW = (int) w;
        }
        // If it is still too tall, it is scaled down to exactly H high. For example, with W=1020,
        // H=1770 and a 1000×2000 template, width fitting gives 1020×2040, and height fitting then
        // gives 885×1770.
        if (iH > h) {
            iW = (int) (h / iH * iW);
            iH = (int) h;
        }
        imageWidth = iW;
        imageHeight = iH;
        // In the example, both factors come to 0.885, so the template's coordinates are scaled
        // uniformly.
        scaleX = iW / (backgroupEntity.getWidth() * 1f);
        scaleY = iH / (backgroupEntity.getHeight() * 1f);
        //添加背景
        bgImageView = new ImageView(context);
        // Tag 99 is above 10, so the background is not counted as a person layer and
        // deleteOtherImage removes it.
        bgImageView.setTag(99);
        LayoutParams backgroupLayoutParams = new LayoutParams(iW, iH);
        // The background is centred by gravity, so its left and top are known only after layout,
        // which is why the other layers are placed later.
        backgroupLayoutParams.gravity = Gravity.CENTER;
        bgImageView.setLayoutParams(backgroupLayoutParams);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(rootPath + File.separator + backgroupEntity.getFullname()).override(iW, iH);
        requestBuilder.into(bgImageView);
        addView(bgImageView);
        // Runs on the main thread 600 ms after posting, by which time layout has normally given
        // the background its position. If deleteOtherImage has cleared bgImageView in the
        // meantime, no layers are added. The message contents are not read.
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            if (bgImageView == null) {
                return false;
            }
            final int bgTop = bgImageView.getTop();
            final int bgLeft = bgImageView.getLeft();
            imageTop = bgTop;
            imageLeft = bgLeft;
            // Index 0 is the background, so placement starts at index 1. Each layer's margins are
            // its template x and y scaled, plus the background's offset.
            for (int i = 1; i < mList.length; i++) {
                TemplateEntity entity = mList[i];
                int w1 = (int) (entity.getWidth() * scaleX);
                int h1 = (int) (entity.getHeight() * scaleY);
                ImageView mImageView = new ImageView(context);
                // Layer 1 is the person slot: it is tagged 1, selected, and reported as type 1.
                if (i == 1) {
                    int topMargin = (int) (entity.getY() * scaleY + bgTop);
                    // With a local photo, the slot width is kept and the height follows the
                    // photo's aspect ratio. The photo is then centred vertically in the slot. For
                    // example, a 400×600 slot with a 1000×2000 photo gives h1=800 and a top margin
                    // 100 px above the slot's y.
                    if (localPerson != null) {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only the file's dimensions are read here; no pixels are decoded.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(localPerson, options);
                        int originPhotoHeight = options.outHeight;
                        int originPhotoWidth = options.outWidth;
                        h1 = (int) (originPhotoHeight * (w1 / (originPhotoWidth * 1f)));
                        topMargin = (int) (entity.getY() * scaleY + bgTop) + ((int) (entity.getHeight() * scaleY) - h1) / 2;
                        RequestBuilder<Drawable> requestBuilder1 = Glide.with(context)
                                .load(localPerson).override(w1, h1);
                        requestBuilder1.into(mImageView);
                    } else {
                        RequestBuilder<Drawable> requestBuilder1 = Glide.with(context)
                                .load(rootPath + File.separator + entity.getFullname())
                                .override(w1, h1);
                        requestBuilder1.into(mImageView);
                    }
                    LayoutParams layoutParams = new LayoutParams(w1, h1);
                    layoutParams.topMargin = topMargin;
                    layoutParams.leftMargin = (int) (entity.getX() * scaleX + bgLeft);
                    mImageView.setLayoutParams(layoutParams);
                    mImageView.setTag(1);
                    //默认第一层为主选中
                    EventBus.getDefault().post(new EventPointNew(1, (int) (entity.getX() * scaleX + bgLeft), topMargin, w1, h1, false, 0f));
                    curImageView = mImageView;
                } else {
                    LayoutParams layoutParams = new LayoutParams(w1, h1);
                    layoutParams.topMargin = (int) (entity.getY() * scaleY + bgTop);
                    layoutParams.leftMargin = (int) (entity.getX() * scaleX + bgLeft);
                    mImageView.setLayoutParams(layoutParams);
                    RequestBuilder<Drawable> requestBuilder1 = Glide.with(context)
                            .load(rootPath + File.separator + entity.getFullname())
                            .override(w1, h1);
                    requestBuilder1.into(mImageView);
                    mImageView.setEnabled(false);
                    mImageView.setTag(i + 100);
                }
                addView(mImageView);
                // position is captured for the listener. Touches on the person slot post type 1,
                // and touches on the other layers post type 0.
                final int position = i;
                mImageView.setEnabled(true);
                mImageView.setOnTouchListener((v, event) -> {
                    ImageView imageView = (ImageView) v;
                    int layoutWidth = v.getWidth();
                    int layoutHeight = v.getHeight();
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("MyTAG", "-------------ACTION_DOWN");
                            //  设所有控件不可点击且不支持接受事件
                            int childCount = this.getChildCount();
                            for (int j = 0; j < childCount; j++) {
                                View child = this.getChildAt(j);
                                if (!child.equals(imageView)) {
                                    child.setEnabled(false);
                                }
                            }
                            lastY = event.getRawY();
                            lastX = event.getRawX();
                            if (System.currentTimeMillis() - startClickTime < 500) {
                                if (doubleTapListener != null) {
                                    doubleTapListener.onDoubleTap();
                                }
                            } else {
                                // Unlike the single-image listener, this one reports the view's
                                // current rotation along with its selection.
                                EventBus.getDefault().post(new EventPointNew(position == 1 ? 1 : 0, v.getLeft(), v.getTop(),
                                        layoutWidth,
                                        layoutHeight, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                                curImageView = imageView;
                            }
                            startClickTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.i("MyTAG", "-------------ACTION_UP");
                            int childCount2 = this.getChildCount();
                            for (int j = 0; j < childCount2; j++) {
                                this.getChildAt(j).setEnabled(true);

                            }
                            lastX = 0;
                            lastY = 0;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (statusPointer == 2) {
                                float distance = distance(event);
                                // The centre is taken in screen coordinates, as the touch points are raw.
                                PointF mid = ImageUtils.INSTANCE.centerOnScreen(v);
                                float ang = ImageUtils.INSTANCE.rotation(mid, new PointF(lastX, lastY), new PointF(event.getRawX(), event.getRawY()));
                                scaleAngle(distance - lastDisPointer, ang);
                                lastDisPointer = distance(event);
                                lastX = event.getRawX();
                                lastY = event.getRawY();
                            } else if (statusPointer == 1) {
                                lastX = event.getRawX();
                                lastY = event.getRawY();
                                statusPointer = 0;
                            } else {
                                float dx = event.getRawX() - lastX;
                                float dy = event.getRawY() - lastY;
                                int L = Math.round(v.getLeft() + dx);
                                int T = Math.round(v.getTop() + dy);
                                EventBus.getDefault().post(new EventPointNew(position == 1 ? 1 : 0, L, T, layoutWidth, layoutHeight, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                                LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutHeight);
                                layoutParams.leftMargin = L;
                                layoutParams.topMargin = T;
                                v.setLayoutParams(layoutParams);
                                lastX = event.getRawX();
                                lastY = event.getRawY();

                            }
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            Log.i("MyTAG", "-------------ACTION_POINTER_UP");
                            statusPointer = 1;
                            lastDisPointer = 0;
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            Log.i("MyTAG", "-------------ACTION_POINTER_DOWN");
                            statusPointer = 2;
                            lastDisPointer = distance(event);
                            break;
                        default:

                    }
                    return true;
                });
            }
            return false;
        });
        // The handler callback ignores the message contents; only the 600 ms delay matters.
        handler.sendEmptyMessageDelayed(11, 600);

    }

    /**
     * Loads a new photo into the selected layer. It keeps the layer's width and left/top margins
     * and recomputes its height from the photo's aspect ratio, so the layer grows or shrinks
     * downward. For example, a width of 500 with a 1200×1800 photo gives a height of 750. Nothing
     * happens if no layer is selected.
     */
    public void replacePerson(String localPerson) {
        if (curImageView == null) {
            return;
        }
        this.localPerson = localPerson;
        int layoutWidth = curImageView.getWidth();
        int left = curImageView.getLeft();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.localPerson, options);
        int originPhotoHeight = options.outHeight;
        int originPhotoWidth = options.outWidth;
        int layoutHeight = (int) (originPhotoHeight * (layoutWidth / (originPhotoWidth * 1f)));
        int top = curImageView.getTop();
        // The existing LayoutParams object is edited, so its margins and gravity are kept.
        ViewGroup.LayoutParams layoutParams = curImageView.getLayoutParams();
        layoutParams.height = layoutHeight;
        curImageView.setLayoutParams(layoutParams);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(this.localPerson).override(layoutWidth, layoutHeight);
        requestBuilder.into(curImageView);
        // This event always carries type 1 and compares personCount with 1, whatever the layer's
        // tag or mode.
        EventBus.getDefault().post(new EventPointNew(1, left, top, layoutWidth, layoutHeight, personCount > 1, curImageView.getRotation()));

    }

    /**
     * Grows the selected layer's height by scale pixels and its width in the same proportion,
     * keeping it centred, then adds angle to its rotation. For example, a 200×100 view with scale
     * 20 becomes 240×120, moved 20 px left and 10 px up. A result under 50 px on either side is
     * rejected entirely, rotation included.
     */
    public void scaleAngle(float scale, float angle) {
        if (curImageView == null) {
            return;
        }
        // The tag is read to decide the event type: person layers (10 or less) report 1 and
        // template layers report 0.
        Integer tag = (Integer) curImageView.getTag();
        int layoutWidth = curImageView.getWidth();
        int layoutHeight = curImageView.getHeight();

        float nHeight = layoutHeight + scale;
        int H = Math.round(nHeight);
        float oHeightScale = (nHeight / layoutHeight);
        float nWidth = layoutWidth * oHeightScale;
        Float diffWidth = nWidth - layoutWidth;
        int w = Math.round(nWidth);
        if (H < 50 || w < 50) {
            return;
        }
        // Half of each size change is taken off the margins, so the view grows around its centre.
        int L = Math.round(curImageView.getLeft() - diffWidth / 2f);
        int T = Math.round(curImageView.getTop() - scale / 2f);
        LayoutParams layoutParams = new LayoutParams(w, H);
        layoutParams.leftMargin = L;
        layoutParams.topMargin = T;
        curImageView.setLayoutParams(layoutParams);
        // The pivot is set to the centre of the new size, so rotation also turns about the centre.
        curImageView.setPivotY(H / 2);
        curImageView.setPivotX(w / 2);
        // Rotation accumulates and is reduced modulo 360.
        curImageView.setRotation((curImageView.getRotation() + angle) % 360);
        EventBus.getDefault().post(new EventPointNew(tag <= 10 ? 1 : 0, L, T, w, H, bgImageView == null ? personCount > 0 : personCount > 1, curImageView.getRotation()));

    }

    /**
     * Removes the selected layer and decrements personCount if it was a person layer. With
     * curImageView now null, the edit methods do nothing until another layer is touched.
     */
    public void deleteImage() {
        if (curImageView == null) {
            return;
        }
        Integer tag = (Integer) curImageView.getTag();
        if (tag <= 10) {
            personCount--;
        }
        removeView(curImageView);
        curImageView = null;
    }

    /**
     * Keeps only the person layers (tag 10 or less) and removes all others, the background
     * included. Starting the count at -1 leaves personCount one below the number of person layers,
     * which matches the no-background convention once bgImageView is null. Iterating from the end
     * keeps removals from shifting the children still to visit.
     */
    public void deleteOtherImage() {
        personCount = -1;
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            View child = this.getChildAt(i);
            if ((Integer) child.getTag() <= 10) {
                // For example, background, person, copy and two overlays leave two person layers
                // and a personCount of 1.
                personCount++;
            } else {
                this.removeView(child);
            }
        }
        bgImageView = null;

    }

    /**
     * Duplicates the selected person layer at the same size, position and rotation. The copy
     * reuses the same Drawable object and gets its own touch listener, which posts type 1.
     */
    public void addImage() {
        if (curImageView == null) {
            return;
        }
        //只复制主选
        Integer tag1 = (Integer) curImageView.getTag();
        // Only layers tagged below 10 are copied. Each copy's tag is its source's plus one, so a
        // chain of copies stops once a copy reaches tag 10.
        if (tag1 >= 10) {
            return;
        }
        personCount++;
        int layoutWidth = curImageView.getWidth();
        int layoutHeight = curImageView.getHeight();
        ImageView imageView = new ImageView(context);
        imageView.setTag(((Integer) curImageView.getTag()) + 1);
        imageView.setImageDrawable(curImageView.getDrawable());
        LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutHeight);
        layoutParams.topMargin = curImageView.getTop();
        layoutParams.leftMargin = curImageView.getLeft();
        imageView.setLayoutParams(layoutParams);
        // Inserting at index personCount places the copy just after the existing person layers and
        // below the template layers. For example, background 0 and person 1 put the copy at 2 once
        // the count becomes 2.
        addView(imageView, personCount);
        imageView.setPivotY(layoutHeight / 2);
        imageView.setPivotX(layoutWidth / 2);
        imageView.setRotation(curImageView.getRotation() % 360);
        imageView.setOnTouchListener((v, event) -> {
            ImageView imageView1 = (ImageView) v;
            int layoutWidth1 = v.getWidth();
            int layoutHeight1 = v.getHeight();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("MyTAG", "-------------ACTION_DOWN");
                    //  设所有控件不可点击且不支持接受事件
                    int childCount = this.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View child = this.getChildAt(j);
                        if (!child.equals(imageView1)) {
                            child.setEnabled(false);
                        }
                    }
                    lastY = event.getRawY();
                    lastX = event.getRawX();
                    if (System.currentTimeMillis() - startClickTime < 500) {
                        if (doubleTapListener != null) {
                            doubleTapListener.onDoubleTap();
                        }
                    } else {
                        EventBus.getDefault().post(new EventPointNew(1, v.getLeft(), v.getTop(),
                                layoutWidth1,
                                layoutHeight1, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                        // The copy becomes the selection on any touch down that is not a double
                        // tap.
                        curImageView = imageView;
                    }
                    startClickTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i("MyTAG", "-------------ACTION_UP");
                    int childCount2 = this.getChildCount();
                    for (int j = 0; j < childCount2; j++) {
                        this.getChildAt(j).setEnabled(true);

                    }
                    lastX = 0;
                    lastY = 0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (statusPointer == 2) {
                        float distance = distance(event);
                        // The centre is taken in screen coordinates, as the touch points are raw.
                        PointF mid = ImageUtils.INSTANCE.centerOnScreen(v);
                        float ang = ImageUtils.INSTANCE.rotation(mid, new PointF(lastX, lastY), new PointF(event.getRawX(), event.getRawY()));
                        scaleAngle(distance - lastDisPointer, ang);
                        lastDisPointer = distance(event);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (statusPointer == 1) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        statusPointer = 0;
                    } else {
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        int L = Math.round(v.getLeft() + dx);
                        int T = Math.round(v.getTop() + dy);
                        EventBus.getDefault().post(new EventPointNew(1, L, T, layoutWidth1, layoutHeight1, bgImageView == null ? personCount > 0 : personCount > 1, v.getRotation()));
                        LayoutParams layoutParams1 = new LayoutParams(layoutWidth1, layoutHeight1);
                        layoutParams1.leftMargin = L;
                        layoutParams1.topMargin = T;
                        v.setLayoutParams(layoutParams1);
                        lastX = event.getRawX();
                        lastY = event.getRawY();

                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    Log.i("MyTAG", "-------------ACTION_POINTER_UP");
                    statusPointer = 1;
                    lastDisPointer = 0;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    Log.i("MyTAG", "-------------ACTION_POINTER_DOWN");
                    statusPointer = 2;
                    lastDisPointer = distance(event);
                    break;
                default:
                    break;
            }
            return true;
        });
    }


    /**
     * These accessors return the values of the most recent addMView, or of the delayed placement
     * in template mode. imageLeft and imageTop stay at their old values until that placement runs.
     */
    public int getImageLeft() {
        return imageLeft;
    }

    public int getImageTop() {
        return imageTop;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setDoubleTapListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }


    /**
     * onScroll only logs the distances, and onDoubleTap forwards to the external double-tap
     * listener.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        public void onLongPress(MotionEvent e) {

        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i("MyTAG", "--------distanceX=" + distanceX + ",distanceY=" + distanceY);
            Log.i("MyTAG", "--------e1.x=" + e1.getRawX() + "e1.y=" + e1.getRawY() + ",e2.x=" + e2.getRawX() + ",e2.y=" + e2.getRawY());
            return true;
        }

        public boolean onDoubleTap(MotionEvent e) {

            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap();
            }
            return true;
        }

    }

    //计算两点之间的距离
    private float distance(MotionEvent event) {

        // Needs at least two pointers, and uses the first two in this view's local coordinates.
        // For example, points 3 px and 4 px apart on the two axes give 5.
        float x = event.getX(0) - event.getX(1);

        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    //求两个手指间的中间点，也就是锚点的位置
    private void midPoint(PointF point, MotionEvent event) {
        // Writes the average of the first two pointers into the caller's PointF rather than
        // returning a new object.
        float x = (event.getX(0) + event.getX(1)) / 2f;
        float y = (event.getY(0) + event.getY(1)) / 2f;
        point.set(x, y);
    }
}
