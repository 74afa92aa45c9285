/*
 * Landing screen for an AI tool that plays a looping-style Lottie animation and uses it as the
 * entry button. Tapping it opens the photo selector only when free tries remain or the user is a
 * logged-in VIP. Otherwise it sends a local broadcast asking for login or VIP. The picked photo
 * comes back in onActivityResult, and its details are passed on to MeijPictureProcessingActivity.
 */
package com.evletor.sdk.tencent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.common.prefrences.PreferencesRepository
import com.evletor.sdk.R
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityAiBinding
import com.evletor.sdk.ui.MeijPhotoSelectorActivity
import com.evletor.sdk.ui.MeijPictureProcessingActivity
import com.evletor.sdk.util.GetFilePathFromUri

class MeijAiActivity : MeijBaseActivity() {

    private lateinit var binding: MeijActivityAiBinding
    private lateinit var loadView: LottieAnimationView
    private var toolType = ""

    override fun initView(): View {
        binding = MeijActivityAiBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.meij_transparent)
            .init()

        // An absent extra throws here, and an empty one closes the screen at once.
        toolType = intent.getStringExtra("tool_type")!!
        if (TextUtils.isEmpty(toolType)) {
            finish()
            return
        }
        loadView = binding.loadView
        binding.ivBack.setOnClickListener {
            finish()
        }
        loadView.visibility = View.VISIBLE
        // Images referenced by data.json are loaded from the cover/ assets folder.
        loadView.setImageAssetsFolder("cover/")
        loadView.setAnimation("data.json")
        loadView.playAnimation()
        loadView.setOnClickListener {
            // A stored try count above zero grants access whether or not the user is logged in or
            // VIP.
            val number = PreferencesRepository.getDefaultInstance().getInt("TRY_NUMB", 0);
            if(number > 0){
                // Request code 23 is not checked in onActivityResult, so any RESULT_OK result is
                // handled the same way.
                MeijPhotoSelectorActivity.startForResult(this, 23)
            }else{
                if(UserManager.getInstance().isLogin() && UserManager.getInstance().isVip()){
                    MeijPhotoSelectorActivity.startForResult(this, 23)
                }else{
                    // Sent through LocalBroadcastManager, so only receivers registered in this app
                    // process get it.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val type = data.getIntExtra("type", -1)
                // A missing path throws here rather than being skipped.
                var path = data.getStringExtra("path")!!
                val rotatePath = data.getStringExtra("rotatePath")
                val width = data.getIntExtra("width", 0)
                val height = data.getIntExtra("height", 0)
                val imageType = data.getStringExtra("imageType")
                if(path.startsWith("content://")){
                    // Content URIs are turned into an absolute file path before being passed on.
                    path = GetFilePathFromUri.getFileAbsolutePath(this, Uri.parse(path))
                }
                MeijPictureProcessingActivity.start(
                    this,
                    type,
                    path,
                    rotatePath,
                    width,
                    height,
                    imageType
                )
            }
        }
    }

}
