package com.evletor.sdk.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.evletor.sdk.R

/**
 * Base of the SDK screens without the common header: portrait, the view from initView() as the
 * content, a white status bar, then initData(). MeijBaseHeadActivity is the variant with a header.
 */
abstract class MeijBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The content is set before ImmersionBar so that fitsSystemWindows applies to it. initData
        // runs last, once the views exist.
        setContentView(initView())
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.meij_white)
            .init()
        initData()
    }

    abstract fun initView(): View

    abstract fun initData()
}
