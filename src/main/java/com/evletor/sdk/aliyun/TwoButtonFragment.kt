/*
 * Bottom menu that switches between showing the original picture and the processed one.
 * newInstance stores a type id and a loadEnd flag in the arguments. onViewCreated uses the type to
 * label the result button, and if loadEnd is true it marks the result button selected straight
 * away. Each tap notifies the listener from setListener, then swaps the select/unselect
 * backgrounds and the highlight/normal text colors, so the tapped button looks selected and the
 * other does not. loadingEnd applies the result-selected look and is public, so it can also be
 * invoked after creation. Analytics page events bracket resume and pause.
 */
package com.evletor.sdk.aliyun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evletor.sdk.R
import com.evletor.sdk.ui.MeijPictureProcessingActivity
import com.umeng.analytics.MobclickAgent

/**
 * 原图 和 结果图的菜单
 */
class TwoButtonFragment : Fragment() {

    private var mActivity: MeijPictureProcessingActivity? = null

    private var tvOriginal: TextView? = null
    private var tvResult: TextView? = null

    private var myClickListener: OnClickedListener? = null

    companion object {
        /**
         * loadEnd lets a fragment created after processing has already finished open with the
         * result button selected.
         */
        fun newInstance(type: Int, loadEnd: Boolean): TwoButtonFragment {
            val bundle = Bundle()
            bundle.putInt("typeId", type)
            bundle.putBoolean("loadEnd", loadEnd)

            val twoButtonFragment = TwoButtonFragment()
            twoButtonFragment.arguments = bundle
            return twoButtonFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the host is any other activity.
        mActivity = requireActivity() as MeijPictureProcessingActivity

        tvOriginal = view.findViewById(R.id.tvOriginal) as TextView?
        tvResult = view.findViewById(R.id.tvResult) as TextView?

        // 根据类型设置结果按钮的文字
        val type: Int? = getArguments()?.getInt("typeId")
        // Types 2 and 9 share the cutout label, and types 4 and 8 share the repaired label. A
        // missing key reads as 0, which gives the sketch label, and unknown types keep the
        // layout's text.
        when (type) {
            0 -> {
                initManSketch()
            }
            1 -> {
                initImageWhiteOrBlack()
            }
            2 -> {
                initSegmentCommonImage()
            }
            9 -> {
                initSegmentCommonImage()
            }
            3 -> {
                initPictureEnlargement()
            }
            4 -> {
                initFaceRepairt()
            }
            8 -> {
                initFaceRepairt()
            }
            21 -> {
                initImageDehaze()
            }
            22 -> {
                initImageAnime()
            }
            else -> {
                null
            }
        }


        // getBoolean returns false when the key is absent, so only an explicit true triggers the
        // selected state.
        var isLoadEnd: Boolean? = getArguments()?.getBoolean("loadEnd")
        if (isLoadEnd == true) {
            loadingEnd()
        }

        // The listener is notified before the styles change, and the !! throws if setListener was
        // never called.
        tvOriginal?.setOnClickListener {
            myClickListener!!.onOriginalClicked()
            tvResult?.let {
                tvResult?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            }
            tvOriginal?.let {
                tvOriginal?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            }

            tvOriginal?.let {
                tvOriginal?.setTextColor(resources.getColor(R.color.meij_ff5755))
            }
            tvResult?.let {
                tvResult?.setTextColor(resources.getColor(R.color.meij_text))
            }
        }

        // This handler mirrors the original-button handler with the roles swapped; its styling is
        // the same as the styling in loadingEnd.
        tvResult?.setOnClickListener {
            myClickListener!!.onResultClicked()

            tvOriginal?.let {
                tvOriginal?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            }
            tvResult?.let {
                tvResult?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            }

            tvResult?.let {
                tvResult?.setTextColor(resources.getColor(R.color.meij_ff5755))
            }
            tvOriginal?.let {
                tvOriginal?.setTextColor(resources.getColor(R.color.meij_text))
            }
        }
    }

    private fun initFaceRepairt() {
        tvResult?.let {
            tvResult?.text = "修复后"
        }
    }

    /**
     * The isAdded check skips the resources lookups, which need an attached context, when the
     * fragment is detached. If it is called before onViewCreated, the views are still null and the
     * safe calls skip them.
     */
    fun loadingEnd() {
        if (isAdded) {
            tvOriginal?.let {
                tvOriginal?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            }
            tvResult?.let {
                tvResult?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            }

            tvResult?.let {
                tvResult?.setTextColor(resources.getColor(R.color.meij_ff5755))
            }
            tvOriginal?.let {
                tvOriginal?.setTextColor(resources.getColor(R.color.meij_text))
            }
        }
    }

    private fun initManSketch() {
        tvResult?.let {
            tvResult?.text = "素描后"
        }
    }

    private fun initImageWhiteOrBlack() {
        tvResult?.let {
            tvResult?.text = "上色后"
        }
    }

    private fun initImageDehaze() {
        tvResult?.let {
            tvResult?.text = "去雾后"
        }
    }

    private fun initImageAnime() {
        tvResult?.let {
            tvResult?.text = "处理后"
        }
    }

    private fun initSegmentCommonImage() {
        tvResult?.let {
            tvResult?.text = "抠图后"
        }
    }

    private fun initPictureEnlargement() {
        tvResult?.let {
            tvResult?.text = "放大后"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getLayoutId(): Int {
        return R.layout.meij_fragment_two_button
    }

    interface OnClickedListener {
        fun onOriginalClicked()
        fun onResultClicked()
    }

    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    /**
     * The page name must match the one used in onPause so that Umeng can pair the start and end
     * events.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TwoButtonFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("TwoButtonFragment")
    }
}
