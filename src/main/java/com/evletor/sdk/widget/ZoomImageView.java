/*
 * Lets the user pan and pinch-resize an image behind a fixed crop frame, and reports the image's
 * and the frame's on-screen rectangles. addBitmap reads the file's pixel size, scales it so it
 * covers a display area of the requested aspect ratio, and adds an ImageView loaded through Glide.
 * 600 ms later, on the main looper, it computes the crop rectangle and overlays a CropImageView.
 * Touches on the image go to mOnTouch, which moves or resizes the view by rewriting its layout
 * margins and size, then snaps edges back on release. Callers read the image position and the crop
 * rectangle through the getters.
 */
package com.evletor.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evletor.sdk.util.ScreenUtils;

public class ZoomImageView extends FrameLayout {
    /**
     * Starts as the file's decoded pixel height; addBitmap then overwrites it with the scaled
     * display height, which mOnTouch uses as the minimum size on release.
     */
    private int h;
    private int w;
    /**
     * Cover scale from file pixels to display pixels; it is the larger of the two fit ratios, so
     * the image covers the display area on both axes.
     */
    private float scale;
    private Matrix matrix = new Matrix();
    private Bitmap sourceBitmap;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Raw pointer position at the start of the current gesture; ACTION_UP uses its sign against
     * the release point to pick which edge to snap.
     */
    private float downX,downY;
    private float lastX;
    private float lastY;
    private Context context;
    public ImageView bgImageView;
    /**
     * 0 means single-finger drag, 2 means pinch in progress, 1 means a second finger just lifted
     * and the next move only re-anchors lastX/lastY.
     */
    private int statusPointer = 0;
    private float lastDisPointer = 0;
    /**
     * Screen width minus 10dp of margin on each side; space holds that left margin.
     */
    private int displayWidth;
    private int displayHeight;
    private int availableHeight;
    private int space;//左侧空白
    /**裁切框显示区域*/
    private int cropLeft,cropTop,cropWidth,cropHeight;
    private CropImageView cropImageView;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    /**
     * Derives the layout limits from the screen size once; addBitmap relies on these values.
     */
    private void init(Context context) {
        this.context = context;
        displayWidth = ScreenUtils.getScreenWidth()-ScreenUtils.dp2px(20);
        availableHeight = ScreenUtils.getScreenHeight()-ScreenUtils.dp2px(56);
        space = ScreenUtils.dp2px(10);
    }

    /**
     * Adds a new ImageView on each call, so callers invoke it once per view; the crop getters stay
     * 0 until the delayed message below runs.
     */
    public void addBitmap(String path,int showWidth,int showHeight){
        // Height that keeps the requested aspect ratio at full display width, e.g. displayWidth
        // 1000 with 3:4 gives 1333.
        displayHeight = (int)(displayWidth*1.0f/showWidth*showHeight);
        if(displayHeight>availableHeight){
            displayHeight = availableHeight-ScreenUtils.dp2px(60);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds to get outWidth/outHeight without allocating the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        w = options.outWidth;
        h = options.outHeight;
        float _scalefitX = displayWidth*1.0f/w;
        float _scalefitY = displayHeight*1.0f/h;
        // E.g. a 2000x1000 file into 1000x1333: fitX 0.5, fitY 1.333, so scale is 1.333 and height
        // fills.
        if(_scalefitX<_scalefitY){//图片高充满，宽需要截取
            scale = _scalefitY;
        }else{//图片宽充满，高需要截取
            scale = _scalefitX;
        }
        // Continuing the example, w becomes 2666 and h becomes 1333.
        w = (int)(w*scale);
        h = (int)(h*scale);
        // The crop frame takes the filled dimension and the requested aspect on the other:
        // cropHeight 1333, cropWidth (int)(0.75*1333) = 999.
        if(_scalefitX<_scalefitY){//图片高充满，宽需要截取
            cropHeight = h;
            cropWidth = (int)(showWidth*1.0f/showHeight*h);
            Log.i("MyTAG","--------cropWidth:"+cropWidth+",cropHeight:"+cropHeight);
        }else{//图片宽充满，高需要截取
            cropWidth = w;
            cropHeight = (int)(showHeight*1.0f/showWidth*w);
        }
        bgImageView = new ImageView(context);
        FrameLayout.LayoutParams params = new LayoutParams(w, h);
        // Centres the image horizontally inside the display width; when w exceeds displayWidth the
        // margin goes negative so the overflow hangs off both sides.
        params.leftMargin = (displayWidth-w)/2+space;
        // Centres vertically in availableHeight, the same centring used for cropTop, so the frame
        // and image line up vertically when cropHeight equals h.
        params.topMargin = (availableHeight-h)/2 ;
        bgImageView.setLayoutParams(params);
        Log.i("MyTAG","------------W="+displayWidth+",H="+ displayHeight+",w="+w+",h="+h);
        // override(w,h) makes Glide load the image at the scaled size instead of the file's full
        // resolution.
        Glide.with(context).load(path).override(w,h).into(bgImageView);
        addView(bgImageView);
        // Returning true keeps the image view receiving the whole gesture, including the move and
        // up events.
        bgImageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mOnTouch(event);
                return true;
            }
        });
        // Delays the crop frame until the image view has been laid out; the frame's left edge is
        // space, matching the left margin of the display area.
        new Handler(Looper.getMainLooper(),new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int left = bgImageView.getLeft();
                cropTop = (availableHeight-cropHeight)/2;
                cropLeft = space;
                Log.i("MyTAG","------------left="+left+",top="+ cropTop+",w="+bgImageView.getWidth()+",h="+bgImageView.getHeight());
                Log.i("MyTAG","11------------left="+left+",top="+ cropTop+",w="+ cropWidth+",h="+ cropHeight);
                cropImageView = new CropImageView(context, cropLeft, cropTop, cropWidth, cropHeight);
                addView(cropImageView);
                return false;
            }
        }).sendEmptyMessageDelayed(0x0b,600);
    }

    /**
     * Position and size changes are all done by replacing the image view's layout params, so
     * getLeft/getTop reflect the change only after the next layout.
     */
    private void mOnTouch(MotionEvent event){
        // The size at the start of this event; the pinch and drag branches compute the new params
        // relative to it.
        int width = bgImageView.getWidth();
        int height = bgImageView.getHeight();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 单指按住
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = lastX;
                downY = lastY;
                break;
            // Records the starting finger distance; pinch deltas are measured from it.
            case MotionEvent.ACTION_POINTER_DOWN://双触屏
                statusPointer = 2;
                lastDisPointer = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //缩放
                if(statusPointer==2){
                    // The change in finger distance is added directly in pixels to the height.
                    float _dis = distance(event);
                    float _add = _dis - lastDisPointer;
                    int fixHeight = Math.round(height+_add);
                    // Width grows by the same ratio to keep the aspect, e.g. height 1000, width
                    // 800, _add 100 gives 1100 by 880.
                    float _scale = (height+_add) / height;
                    float _fixWidth = (width*_scale);
                    int fixWidth = Math.round(_fixWidth);
                    // Shifts left by half the width growth (40 in the example) and top by half the
                    // height growth (50) so the image scales about its centre.
                    float _left = bgImageView.getLeft() - (_fixWidth - width) / 2;
                    int fixLeft = Math.round(_left);
                    float _fixTop = bgImageView.getTop() - _add / 2;
                    int fixTop = Math.round(_fixTop);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fixWidth, fixHeight);
                    params.leftMargin= fixLeft;
                    params.topMargin=fixTop;
                    bgImageView.setLayoutParams(params);
                    // Resets the baseline so the next move applies only the incremental change.
                    lastDisPointer = distance(event);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }else if(statusPointer==1){//放开
                    // Re-anchors to the remaining finger without moving, so the image does not
                    // jump by the distance between the two fingers.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    statusPointer = 0;
                }else{
                    // Drag delta since the last move event, added to the current position.
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    int currBgImageView_left = Math.round(bgImageView.getLeft() + dx);
                    int currBgImageView_top = Math.round(bgImageView.getTop() + dy);
                    // Keeps the current width and height and only changes the margins.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    params.leftMargin=currBgImageView_left;
                    params.topMargin=currBgImageView_top;
                    bgImageView.setLayoutParams(params);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Resets downX/downY to the remaining finger so the release direction is measured
                // from here, not from the first touch.
                statusPointer = 1;
                lastDisPointer = 0;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float _dx = event.getRawX() - downX;
                float _dy = event.getRawY() - downY;
                Log.i("MyTAG","-------_dx:"+_dx+",_dy:"+_dy);
                //矫正位置　原图宽高小于显示宽高
                if(bgImageView.getWidth()<w||bgImageView.getHeight()<h){
                    // If the image was shrunk below its initial scaled size, restores that size
                    // and the initial centred position and skips edge snapping.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                    params.leftMargin= (displayWidth-w)/2+space;
                    params.topMargin=(availableHeight-h)/2 ;
                    bgImageView.setLayoutParams(params);
                    return;
                }
                // Only the side opposite the swipe is checked: a rightward swipe pulls the left
                // edge back to the frame's left edge if it passed it.
                if(_dx>0){//手指向右滑
                    if(bgImageView.getLeft()>space){
                        FrameLayout.LayoutParams layoutParams = (LayoutParams) bgImageView.getLayoutParams();
                        layoutParams.leftMargin = space;
                        bgImageView.setLayoutParams(layoutParams);
                    }
                }else if(_dx<0){//手指向左滑
                    Log.i("MyTAG","-------bgImageView.getRight():"+bgImageView.getRight());
                    // After a leftward swipe, if the right edge is left of the frame's right edge,
                    // sets the margin so the two edges meet.
                    if(bgImageView.getRight()<(space+ cropWidth)){
                        FrameLayout.LayoutParams layoutParams = (LayoutParams) bgImageView.getLayoutParams();
                        layoutParams.leftMargin = (space+ cropWidth) - bgImageView.getWidth();
                        bgImageView.setLayoutParams(layoutParams);
                    }
                }

                // Same vertical rule: the top edge may not sit below cropTop, nor the bottom edge
                // above cropTop + cropHeight.
                if(_dy>0){//手指向下滑
                    if(bgImageView.getTop()>cropTop){
                        FrameLayout.LayoutParams layoutParams = (LayoutParams) bgImageView.getLayoutParams();
                        layoutParams.topMargin = cropTop;
                        bgImageView.setLayoutParams(layoutParams);
                    }
                }else if(_dy<0){//手指向上滑
                    Log.i("MyTAG","-------bgImageView.getBottom():"+bgImageView.getBottom());
                    if(bgImageView.getBottom()<(cropTop+ cropHeight)){
                        FrameLayout.LayoutParams layoutParams = (LayoutParams) bgImageView.getLayoutParams();
                        layoutParams.topMargin = (cropTop+ cropHeight) - bgImageView.getHeight();
                        bgImageView.setLayoutParams(layoutParams);
                    }
                }


                // Clears the gesture anchors so the next gesture starts from its own ACTION_DOWN.
                lastX = 0;
                lastY = 0;
                downX = 0;
                downY = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the image's current left edge in this layout's coordinates, which callers can
     * compare with getCropLeft.
     */
    public int getImageViewLeft(){
        Log.i("MyTAG","-----------bgImageView.getWidth():"+bgImageView.getWidth()
                +",bgImageView.getHeight():"+bgImageView.getHeight()
                +",bgImageView.getLeft():"+bgImageView.getLeft()
                +",bgImageView.getTop():"+bgImageView.getTop());

        return bgImageView.getLeft();
    }
    public int getImageViewTop(){
        return bgImageView.getTop();
    }
    /**
     * Reports the view's scaleX property; the resizing in mOnTouch changes layout size, not this
     * property.
     */
    public float getImageViewScale(){
        Log.i("MyTAG","-----------bgImageView.getScaleY():"+bgImageView.getScaleY()
                +",bgImageView.getScaleX():"+bgImageView.getScaleX());
        return bgImageView.getScaleX();
    }
    /**
     * The image's initial scaled width, as set by addBitmap.
     */
    public int getW(){
        return w;
    }
    public int getH(){
        return h;
    }
    /**
     * Factor from file pixels to the initial display size; dividing display coordinates by it maps
     * them back to file pixels.
     */
    public float getScale(){
        return scale;
    }

    /**
     * Current laid-out width, which includes any pinch resizing.
     */
    public int getImageViewWidth(){
        return bgImageView.getWidth();
    }
    public int getImageViewHeight(){
        return bgImageView.getHeight();
    }
    /**
     * 清晰框显示区域x
     */
    public int getCropLeft(){
        return cropLeft;
    }
    /**
     * 清晰框显示区域Y
     */
    public int getCropTop(){
        return cropTop;
    }
    /**
     * 清晰框显示区域width
     */
    public int getCropWidth(){
        return cropWidth;
    }
    /**
     * 清晰框显示区域height
     */
    public int getCropHeight(){
        return cropHeight;
    }
    //触碰两点间距离
    private float distance(MotionEvent event) {
        // Uses pointers 0 and 1, so it needs at least two pointers in the event; it is called only
        // on ACTION_POINTER_DOWN and on moves while a pinch is active.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        //两点间连线距离
        return (float) Math.sqrt(x * x + y * y);
    }
    //取手势中心点
    private void midPoint(PointF point, MotionEvent event) {
        //两点中点
        float x = event.getX(0) + event.getX(1);
        // Averages the two pointers' coordinates into the given point instead of returning a new
        // one.
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
}
