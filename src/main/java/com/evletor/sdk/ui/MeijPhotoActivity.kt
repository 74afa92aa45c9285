package com.evletor.sdk.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.huantansheng.easyphotos.EasyPhotos
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.databinding.MeijActivityPhotoBinding
import com.evletor.sdk.util.GetFilePathFromUri

class MeijPhotoActivity : MeijBaseActivity(), View.OnClickListener {
    /**
     * Set in onClick just before the selector opens; onActivityResult ignores it and uses the type
     * carried in the returned intent.
     */
    private var type = 0
    private lateinit var binding : MeijActivityPhotoBinding
    private lateinit var lottie_rxxf: LottieAnimationView
    private lateinit var lottie_zpss: LottieAnimationView
    private lateinit var lottie_zpqw: LottieAnimationView

    /**
     * Must run before initData, because initData reads the animation views from binding.
     */
    override fun initView(): View {
        binding = MeijActivityPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        lottie_rxxf = binding.lottieRxxf
        lottie_zpss = binding.lottieZpss
        lottie_zpqw = binding.lottieZpqw
        init()
    }

    /**
     * Each animation loads its JSON with images from the cover/ asset folder, starts playing, and
     * doubles as a button routed to onClick.
     */
    private fun init() {
        lottie_rxxf.imageAssetsFolder = "cover/"
        lottie_rxxf.setAnimation("data_rxxf.json")
        lottie_rxxf.playAnimation()

        lottie_zpss.imageAssetsFolder = "cover/"
        lottie_zpss.setAnimation("data_zpss.json")
        lottie_zpss.playAnimation()

        lottie_zpqw.imageAssetsFolder = "cover/"
        lottie_zpqw.setAnimation("data_zpqw.json")
        lottie_zpqw.playAnimation()
        binding.ivClose.setOnClickListener(this)
        lottie_rxxf.setOnClickListener(this)
        lottie_zpss.setOnClickListener(this)
        lottie_zpqw.setOnClickListener(this)
        EasyPhotos.preLoad(applicationContext)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.lottie_rxxf -> {
                // A user who is not both logged in and VIP never reaches the selector; only a
                // local broadcast with the Config.LOGIN_VIP_BROAD action is sent.
                if (UserManager.getInstance().isLogin && UserManager.getInstance().isVip) {
                    type = 8
                    openPhotoSelector()
                } else {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
                }
            }
            R.id.lottie_zpss -> {
                type = 1
                openPhotoSelector()
            }
            R.id.lottie_zpqw -> {
                type = 21
                openPhotoSelector()
            }
            R.id.ivClose -> finish()
        }
    }
    private fun openPhotoSelector() {
        // The result comes back through onActivityResult below.
        MeijPhotoSelectorActivity.startForResult(this, type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection or a null intent ends here without any navigation.
        if (resultCode == RESULT_OK && data != null) {
            // Shadows the field; an intent without "type" yields -1.
            val type = data.getIntExtra("type",-1)
            // The !! throws NullPointerException if a successful result has no "path" extra.
            var path = data.getStringExtra("path")!!
            val rotatePath = data.getStringExtra("rotatePath")
            val width = data.getIntExtra("width", 0)
            val height = data.getIntExtra("height", 0)
            val imageType = data.getStringExtra("imageType")
            // A content URI string is resolved to an absolute file path, while a plain file path
            // passes through unchanged.
            if (path.startsWith("content://")) {
                val uri = Uri.parse(path)
                // 不是 file:// 协议走这里
                path = GetFilePathFromUri.getFileAbsolutePath(this, uri)
            }
            MeijPictureProcessingActivity.start(this,type, path, rotatePath, width, height, imageType)
        }
    }
}
