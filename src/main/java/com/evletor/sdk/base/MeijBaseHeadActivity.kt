/*
 * Base activity that places each subclass's view inside a shared header layout with a title, a
 * back button and an optional right-side text action. onCreate builds the header, inserts the view
 * returned by initView, styles the status bar and then calls initData, so subclass views exist
 * before data loading starts.
 */
package com.evletor.sdk.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.evletor.sdk.R
import com.evletor.sdk.databinding.MeijCommonHeadBinding

abstract class MeijBaseHeadActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate. Because the property is lateinit, calling the header setters
     * earlier throws.
     */
    private lateinit var headBinding: MeijCommonHeadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        headBinding = MeijCommonHeadBinding.inflate(layoutInflater)
        setContentView(headBinding.root)
        headBinding.flContent.addView(initView())
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.meij_white)
            .init()
        initData()
        headBinding.ivLeft.setOnClickListener {
            finish()
        }
    }

    protected fun setTitle(title: String) {
        headBinding.tvTitle.text = title
    }

    protected fun setRightVisible(visible: Int) {
        headBinding.tvRight.visibility = visible
    }

    /**
     * Null hides the right text entirely, while any non-null text also makes it visible.
     */
    protected fun setRightText(text: String?) {
        if (text == null) {
            headBinding.tvRight.visibility = View.GONE
        } else {
            headBinding.tvRight.visibility = View.VISIBLE
            headBinding.tvRight.text = text
        }
    }

    protected fun setRightOnClickListener(listener: View.OnClickListener) {
        headBinding.tvRight.setOnClickListener(listener)
    }

    abstract fun initView(): View

    abstract fun initData()
}
