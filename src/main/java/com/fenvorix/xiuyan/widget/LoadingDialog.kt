/*
 * Shows a centred, dimmed modal loading dialog with a spinning image from the layout_loading
 * layout. show() inflates the content and starts the animation each time, then shows the window
 * only if it is not already showing. hide() dismisses it. Both calls log any exception instead of
 * throwing it.
 */
package com.fenvorix.xiuyan.widget

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.fenvorix.xiuyan.R

class LoadingDialog : Dialog {
    var ivLoading: ImageView? = null
    var tvLoadingTx: TextView? = null
    var animation: Animation? = null

    /**
     * With no message given, the dialog uses the default Chinese loading text and the
     * loading_dialog style.
     */
    constructor(context: Context) : this(context, R.style.loading_dialog, "玩命加载中...")
    constructor(context: Context, message: String) : this(context, R.style.loading_dialog, message)

    private constructor(context: Context?, themeResId: Int, message: String) : super(
        context!!,
        themeResId
    )

    /**
     * dismiss() runs first, so the dialog closes even if the cleanup after it fails. Any exception
     * is logged under the LoadingDialog tag.
     */
    override fun hide() {
        dismiss()
        try {
            if (isShowing) {
                if (animation != null) {
                    if (ivLoading != null) {
                        ivLoading!!.clearAnimation()
                    }
                }
                super.hide()
            }
        } catch (e: Exception) {
            Log.i("LoadingDialog", "==" + e.message)
        }
    }

    override
    fun show() {
        // The back key can cancel the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        // The content view is set and the views are looked up again on every show, so the
        // animation restarts on the new ImageView each time.
        setContentView(R.layout.layout_loading)
        tvLoadingTx = findViewById<TextView>(R.id.tv_loading_tx)
        ivLoading = findViewById<ImageView>(R.id.iv_loading)
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_loading)
        if (ivLoading != null)
            ivLoading?.startAnimation(animation)

        // The window is centred and gets a 0.5 dim behind it.
        window!!.attributes.gravity = Gravity.CENTER
        window!!.attributes.dimAmount = 0.5f
        try {
            // The guard stops a second show while the dialog is visible. An exception from the
            // window is logged instead of crashing the caller.
            if (!isShowing) {
                super.show()
            }
        } catch (e: Exception) {
            Log.i("LoadingDialog", "==" + e.message)
        }
    }
}
