/*
 * Shows a four-column grid of style items and a seek bar, then reports the user's choice to a
 * listener when the make button is tapped. Selecting a grid item stores its index and maps it to a
 * numeric processing type. The seek bar shows its progress in tvPre, and on tap the fragment sends
 * the position, the type and the progress scaled to 0–1. The host must call setListener before the
 * button is tapped, and onResume and onPause mark the page's start and end for analytics.
 */
package com.evletor.sdk.tencent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.evletor.sdk.R
import com.evletor.sdk.adapter.ImgToImgAdapter
import com.evletor.sdk.ui.MeijPictureProcessingActivity
import com.umeng.analytics.MobclickAgent
import com.yalantis.ucrop.util.ScreenUtils

class AiImgToImgFragment : Fragment() {
    private var myClickListener: OnClickedListener? = null
    private var tvMake: TextView? = null
    private var seekBar: SeekBar? = null
    private var tvPre: TextView? = null
    /**
     * Defaults to the type for item 0, so tapping make before choosing an item sends position 0
     * with type 106.
     */
    private var mType = 106
    private var mActivity: MeijPictureProcessingActivity? = null
    private var rlType: RecyclerView? = null
    private var position = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be MeijPictureProcessingActivity, or this cast throws.
        mActivity = requireActivity() as MeijPictureProcessingActivity?
        tvMake = view.findViewById<TextView>(R.id.tvMake)
        tvPre = view.findViewById(R.id.tvPre)
        seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        rlType = view.findViewById(R.id.rlType)
        // Progress is divided by 100f, so a progress of 75 is sent as 0.75.
        tvMake?.setOnClickListener { view: View? ->
            myClickListener!!.onMakeClicked(
                position,
                mType,
                seekBar!!.progress / 100f
            )
        }
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Mirrors the raw progress as text, so 75 shows as "75".
                tvPre!!.text = progress.toString() + ""
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        initRl()
    }

    private fun initRl() {
        rlType?.layoutManager = GridLayoutManager(context, 4)
        // Spacing of 10dp between the four columns, converted to pixels for the current screen.
        rlType?.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dip2px(context, 10f), true
            )
        )

        val adapter = ImgToImgAdapter()
        rlType?.adapter = adapter
        // Any index beyond 3 still updates position but keeps the previous mType.
        adapter.setOnItemClickListener { position, o ->
            this@AiImgToImgFragment.position = position
            // Map the selected style item to its processing type
            when (position) {
                0 -> mType = 106
                1 -> mType = 201
                2 -> mType = 202
                3 -> mType = 203
                else -> {}
            }
            // Redraws every item so the adapter can reflect the new selection.
            rlType?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getLayoutId(): Int {
        return R.layout.meij_fragment_img_to_img
    }

    interface OnClickedListener {
        fun onMakeClicked(position: Int, type: Int, mSimilarity: Float)
    }

    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("AiImgToImgFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("AiImgToImgFragment")
    }

    companion object {
        fun newInstance(): AiImgToImgFragment {
            return AiImgToImgFragment()
        }
    }
}
