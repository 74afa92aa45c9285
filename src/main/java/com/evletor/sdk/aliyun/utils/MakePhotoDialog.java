/*
 * Centred popup that lets a logged-in VIP user either pick one gallery image or take a photo, then
 * hands the compressed file path to the listener set through setDismissPop. Both buttons check
 * login and VIP status; for anyone else the popup sends a local LOGIN_VIP_BROAD broadcast and
 * opens nothing. The picker is started from the popup's context cast to Activity, so the dialog
 * must be built with an Activity, or the cast throws ClassCastException.
 */
package com.evletor.sdk.aliyun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.evletor.common.Config;
import com.evletor.common.UserManager;
import com.evletor.sdk.R;
import com.evletor.sdk.util.PictureGlideEngine;

import java.util.List;

public class MakePhotoDialog extends CenterPopupView {

    /**
     * May be null, in which case a picked image is silently dropped; it can be set any time before
     * a picker returns.
     */
    OnDismissPop dismissPop;
    private Context mContext;
    private ImageView ivPai,ivSelect;
    private View ivClose;
    public MakePhotoDialog(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.meij_dialog_make_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivPai = findViewById(R.id.ivPai);
        ivSelect = findViewById(R.id.ivSelect);
        ivClose = findViewById(R.id.ivClose);

        // The login and VIP check runs at click time, so status changes made while the popup is
        // shown take effect on the next click.
        ivSelect.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                selectImg();
            } else {
                // Users who are not logged in or not VIP get only the broadcast; the popup stays
                // open.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
            }
        });

        ivPai.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()) {
                takePhoto();
            } else {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.LOGIN_VIP_BROAD));
            }
        });

        ivClose.setOnClickListener(view ->{
            dismiss();
        });
    }


    /**
     * Called only when a picker returns a non-empty compressed path.
     */
    public interface OnDismissPop {
        void onResult(String file);
    }

    public void setDismissPop(OnDismissPop dismissPop){
        this.dismissPop = dismissPop;
    }
    /**
     * Single-image gallery pick with compression on; the compressed path, not the original, is
     * delivered.
     */
    private void selectImg() {
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .cutOutQuality(50)
                .isCompress(true)
                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty result or a missing compressed path reports nothing, and the
                        // popup does not dismiss itself in either case.
                        if (result != null && result.size() > 0 && !TextUtils.isEmpty(result.get(0).getCompressPath())){
                            if (dismissPop != null)
                            dismissPop.onResult(result.get(0).getCompressPath());
                        }
                    }

                    // Cancelling the picker does nothing and leaves the popup open.
                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Same pipeline as selectImg but opens the camera instead of the gallery; result handling is
     * identical.
     */
    private void takePhoto() {
        PictureSelector.create((Activity) mContext)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .cutOutQuality(50)
                .isCompress(true)
                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null && result.size() > 0 && !TextUtils.isEmpty(result.get(0).getCompressPath())){
                            if (dismissPop != null)
                                dismissPop.onResult(result.get(0).getCompressPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
