/*
 * Shows an image passed in the path extra, lets a fragment list pick a style, sends the image to a
 * remote style-transfer endpoint and compares original and result in a before/after slider. mList
 * caches one bitmap per list position, with the decoded original in slot 0, so tapping a style
 * already fetched reuses its bitmap instead of sending another request. setImg runs the request on
 * a background thread and stores the result at selectPosition; saveBitmap reads the same slot, so
 * a style must be tapped before either is useful. Cached bitmaps are recycled in onDestroy.
 */
package com.evletor.sdk.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.tools.ToastUtils;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.sdk.R;
import com.evletor.sdk.aliyun.entity.FaceResp;
import com.evletor.sdk.base.MeijBaseHeadActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityImageStyleNewBinding;
import com.evletor.sdk.fragment.FunctionListFragmentImageStyle;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.ImageUtils;
import com.evletor.sdk.util.LoadingDialog;
import com.evletor.sdk.util.OptionsDialog;
import com.evletor.sdk.util.PopupDialogListener;
import com.talvinia.views.beforeafter.BeforeAfter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MeijImageStyleActivityNew extends MeijBaseHeadActivity {
    private MeijActivityImageStyleNewBinding binding;
    private ImageView ivOriginal;
    private BeforeAfter beforeAfter;


    /**
     * Demo style images; demoShow maps index i to mRd6[i - 1], and the array length plus one sizes
     * mList.
     */
    private final int[] mRd6 = {
            R.drawable.meij_img_fgzh_csqb,
            R.drawable.meij_img_fgzh_gtyh,
            R.drawable.meij_img_fgzh_slcyh,
            R.drawable.meij_img_fgzh_kth,
            R.drawable.meij_img_fgzh_qyyh
    };

    private FunctionListFragmentImageStyle mFunctionList = null;
    private String imgUrl;
    /**
     * Per-position result cache: slot 0 is the original, slots 1 to mRd6.length hold styled
     * results, and null means not fetched yet.
     */
    private Bitmap[] mList = null;
    /**
     * Stays -1 until a style is tapped; any value of 0 or below makes saveBitmap refuse to save.
     */
    private int selectPosition = -1;
    private String actionType = "";
    private String target = "";
    /**
     * Sampled-down original decoded in init; used as the before image and as slot 0 of mList, and
     * a non-null value makes back show the discard dialog.
     */
    private Bitmap bitmap = null;

    private void showPop() {
        OptionsDialog.create(this, "退出", "确定放弃当前操作?", true, true,
                new PopupDialogListener() {

                    @Override
                    public void onDialogSure() {
                        finish();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).show();
    }

    @Override
    public View initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = MeijActivityImageStyleNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        setTitle("风格转换");
        // The path extra is read first because both init and the fragment use imgUrl.
        imgUrl = getIntent().getStringExtra("path");
        ivOriginal = binding.ivOriginal;
        beforeAfter = binding.beforeAfter;
        beforeAfter.setOnHorizontalMove();
        init();
        // changeFragment runs after init so bitmap is already decoded when it is stored in
        // mList[0].
        changeFragment();
    }


    private void init() {
        ivOriginal.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgUrl).into(ivOriginal);
        bitmap = loadBitmap(imgUrl, ivOriginal);
        setRightOnClickListener(view -> saveBitmap());
    }

    @Override
    protected void onDestroy() {
        // Null slots were never fetched and are skipped; isRecycled keeps an already recycled
        // bitmap from being recycled again, and slot 0 releases the original too.
        if (mList != null) {
            int length = mList.length;
            for (int i = 0; i < length; i++) {
                Bitmap bitmap = mList[i];
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (bitmap != null) {
            showPop();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The request and the body read run with execute() on a plain background thread; only the
     * view updates are posted to the UI thread.
     */
    private void setImg() {
        LoadingDialog.showLoading(this);

        new Thread(() -> {
            try {
                //耗时操作
                OkHttpClient client = new OkHttpClient();

                FormBody.Builder builder = new FormBody.Builder();

                // The image file is read and base64-encoded on this worker thread, so a large file
                // does not block the UI.
                builder.add("image", ImageUtils.INSTANCE.imageToBase64(imgUrl));
                builder.add("option", target);

                FormBody formBody = builder.build();


                Request request = new Request.Builder()
                        .url("https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans?access_token=" + MeijConfig.baiduImgAccessToken)
                        .post(formBody).build();


                Call call = client.newCall(request);
                // execute blocks this worker thread until the response arrives; an IOException
                // from the call or the body read goes to the catch below, which dismisses the
                // loading dialog and shows a retry toast.
                Response response = call.execute();
                String body = response.body().string();

                runOnUiThread(() -> {
                    if (body != null) {
                        Gson gson = new Gson();
                        FaceResp faceResp;
                        try {
                            faceResp = gson.fromJson(body, FaceResp.class);
                        } catch (JsonParseException e) {
                            faceResp = null;
                        }
                        if ((faceResp != null) && faceResp.getError_code() == 0) {
                            if (faceResp.getImage() != null) {
                                Bitmap bitmap1 = ImageUtils.INSTANCE.stringToBitmap(faceResp.getImage());
                                beforeAfter.setVisibility(View.VISIBLE);
                                // The before side is the sampled original from init and the after
                                // side the decoded response, so the slider compares them directly.
                                beforeAfter.setBeforeImage(bitmap);
                                beforeAfter.setAfterImage(bitmap1);
                                if (mList != null) {
                                    // Caching the result under the selected position lets a later
                                    // tap on that position skip the request.
                                    mList[selectPosition] = bitmap1;
                                }
                                // The header's right text turns into the save label only after a
                                // result exists; its click listener was already set in init.
                                setRightText("保存");
                            }
                        } else {
                            ToastUtils.s(MeijImageStyleActivityNew.this, "制作失败，请重新上传图片"
                                    + (faceResp != null ? faceResp.getError_msg() : ""));
                        }
                    }
                    LoadingDialog.cancelLoading();
                });

            } catch (IOException e) {
                runOnUiThread(() -> {
                    LoadingDialog.cancelLoading();
                    ToastUtils.s(MeijImageStyleActivityNew.this, "制作失败，请重试");
                });
            }
        }).start();


    }


    /**
     * One slot for the original plus one per demo style is allocated before the fragment is added,
     * so mList exists before any list tap can index it.
     */
    private void changeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mFunctionList != null) {
            transaction.hide(mFunctionList);
        }

        mList = new Bitmap[mRd6.length + 1];
        setFunctionListFragment(transaction);
        transaction.commit();
    }

    private void setFunctionListFragment(FragmentTransaction transaction) {
        // With slot 0 filled, a tap reporting position 0 takes the cached branch and shows the
        // original as the after image instead of sending a request, unless the original failed to
        // decode.
        mList[0] = bitmap;
        if (mFunctionList == null) {
            mFunctionList = FunctionListFragmentImageStyle.Companion.newInstance(8, imgUrl);
            mFunctionList.setListener(new FunctionListFragmentImageStyle.OnClickedListener() {
                @Override
                public void onOriginalClicked() {
                    // Shows the plain original and hides the slider; selectPosition is left
                    // unchanged, so saving still refers to the last tapped style.
                    ivOriginal.setVisibility(View.VISIBLE);
                    beforeAfter.setVisibility(View.GONE);

                }

                @Override
                public void onLoadingClicked(String path, int position) {
                    Log.i("MyTAG", path);
                    selectPosition = position;
                    target = path;
                    // A null slot means this style has not been fetched yet, so setImg fills it;
                    // otherwise the cached bitmap is shown at once.
                    if (mList[position] == null) {
                        setImg();
                    } else {
                        beforeAfter.setVisibility(View.VISIBLE);
                        ivOriginal.setVisibility(View.GONE);
                        beforeAfter.setAfterImage(mList[position]);
                    }
                }

            });
            // The fragment is added into express_container only once; later calls just show it.
            transaction.add(R.id.express_container, mFunctionList);
        } else {
            transaction.show(mFunctionList);
        }
    }


    /**
     * Decodes only the bounds first, then decodes again with an integer sample size taken from the
     * longer side against the view's maximum size. Example: a 4000x3000 file with a max width of
     * 1000 gives scale 4000 / 1000 = 4; 2500 wide gives 2 because the division truncates; a side
     * within the limit keeps scale 1.
     */
    public Bitmap loadBitmap(String filePath, ImageView imageView) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int srcWidth = opts.outWidth;// 获取图片的原始宽度
        int srcHeight = opts.outHeight;// 获取图片原始高度
        int destWidth = imageView.getMaxWidth();// 获取ImageView的最大宽度
        int destHeight = imageView.getMaxHeight();// 获取ImageView的最大高度
        // 缩放的比例
        int scale = 1;
        // 如果某一边的长度超过了ImageVIew的范围，则需要计算缩放比例
        if (srcWidth > srcHeight) {
            if (srcWidth > destWidth) {
                scale = srcWidth / destWidth;
            }
        } else {
            if (srcHeight > destHeight) {
                scale = srcHeight / destHeight;
            }
        }
        //设置缩放比例
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;// 注意这里，一定要设置为false，因为上面我们将其设置为了true
        // 重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        return bitmap;
    }


    /**
     * Shows a fixed demo pair: the same demo picture as the before image and, for i of 1 or more,
     * mRd6[i - 1] as the after image; i of 0 leaves the after image unchanged.
     */
    public void demoShow(int i) {
        ivOriginal.setVisibility(View.GONE);
        beforeAfter.setVisibility(View.VISIBLE);
        beforeAfter.setBeforeImage(BitmapFactory.decodeResource(getResources(), R.drawable.meij_fgzh_after_demo));
        if (i > 0) {
            beforeAfter.setAfterImage(BitmapFactory.decodeResource(getResources(), mRd6[i - 1]));
        }
    }

    private void saveBitmap() {
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
            // No selection yet, or position 0, means the original is on screen, so nothing is
            // saved.
            if (selectPosition <= 0) {
                ToastUtils.s(MeijImageStyleActivityNew.this, "当前为原图显示，请选择要保存的图片～");
                return;
            }
            Bitmap bitmap = mList[selectPosition];
            if (bitmap != null) {
                // The activity finishes after saving; if the slot is still null, for example while
                // its request is running, nothing happens and the screen stays.
                FileUtils.savePhoto(this, bitmap);
                ToastUtils.s(MeijImageStyleActivityNew.this, "图片已保存到相册");
                finish();
            }
            return;
        }

        // Users not logged in or not VIP get a local broadcast instead of a save.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
    }

}
