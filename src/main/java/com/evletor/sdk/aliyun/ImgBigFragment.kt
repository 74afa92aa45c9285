/*
 * Lets the user choose an enlargement mode (base or enhancement) and a multiple of 2, 3 or 4, then
 * hands the choice to a listener. Each option button restyles its group so that only the tapped
 * button looks selected, stores its value in mode or mMultiple, and then calls setPosition to
 * derive a single index from the pair. The next button sends mode, multiple and index together;
 * the host must register the listener with setListener, or the tap does nothing.
 */
package com.evletor.sdk.aliyun

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.evletor.sdk.R
import com.evletor.sdk.ui.MeijPictureProcessingActivity
import com.umeng.analytics.MobclickAgent

class ImgBigFragment : Fragment() {
    private  var tvBase: Button? = null
    private var tvEnhance: Button? = null
    private var tv2x: Button? = null
    private var tv3x: Button? = null
    private var tv4x: Button? = null
    private var butNext: Button? = null
    /**
     * The defaults of 2, "base" and 1 agree with each other, so tapping next before choosing any
     * option still sends a consistent choice: base, 2x, position 1.
     */
    private var mMultiple = 2
    private var mode = "base"
    private var selectPosition = 1

    private var myClickListener: OnClickedListener? = null

    companion object {
        fun newInstance(): ImgBigFragment {
            return ImgBigFragment()
        }
    }

    private var mActivity: MeijPictureProcessingActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = requireActivity() as MeijPictureProcessingActivity
        tvBase = view.findViewById(R.id.tvBase)
        tvEnhance = view.findViewById(R.id.tvEnhance)
        tv2x = view.findViewById(R.id.tv2x)
        tv3x = view.findViewById(R.id.tv3x)
        tv4x = view.findViewById(R.id.tv4x)
        butNext = view.findViewById(R.id.butNext)
        // The mode buttons act as a two-way radio group: the tapped one gets the select background
        // and the highlight color, and the other gets the unselect background and the normal text
        // color. Colors are skipped if the fragment has no activity.
        tvBase?.setOnClickListener {
            tvBase?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            tvEnhance?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            activity?.resources?.getColor(R.color.meij_ff5755)?.let { tvBase?.setTextColor(it) }
            activity?.resources?.getColor(R.color.meij_text)?.let { tvEnhance?.setTextColor(it) }
            // The field must be set before setPosition runs, because setPosition reads mode and
            // mMultiple to compute the index.
            mode = "base"
            setPosition()
        }
        tvEnhance?.setOnClickListener {
            tvBase?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            tvEnhance?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            activity?.resources?.getColor(R.color.meij_ff5755)?.let { tvEnhance?.setTextColor(it) }
            activity?.resources?.getColor(R.color.meij_text)?.let { tvBase?.setTextColor(it) }
            mode = "enhancement"
            setPosition()
        }
        // The multiple buttons form a three-way group; tapping one resets the other two, so only
        // one appears selected even after repeated taps.
        tv2x?.setOnClickListener { v: View? ->
            tv2x?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            tv3x?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            tv4x?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            activity?.resources?.getColor(R.color.meij_ff5755)?.let { tv2x?.setTextColor(it) }
            activity?.resources?.getColor(R.color.meij_text)?.let {
                tv3x?.setTextColor(it)
                tv4x?.setTextColor(it)
            }
            mMultiple = 2
            setPosition()
        }
        tv3x?.setOnClickListener { v: View? ->
            tv2x?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            tv3x?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            tv4x?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            activity?.resources?.getColor(R.color.meij_ff5755)?.let { tv3x?.setTextColor(it) }
            activity?.resources?.getColor(R.color.meij_text)?.let {
                tv2x?.setTextColor(it)
                tv4x?.setTextColor(it)
            }
            mMultiple = 3
            setPosition()
        }
        tv4x?.setOnClickListener { v: View? ->
            tv2x?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            tv3x?.setBackgroundResource(R.drawable.meij_bg_ali_unselect)
            tv4x?.setBackgroundResource(R.drawable.meij_bg_ali_select)
            activity?.resources?.getColor(R.color.meij_ff5755)?.let { tv4x?.setTextColor(it) }
            activity?.resources?.getColor(R.color.meij_text)?.let {
                tv2x?.setTextColor(it)
                tv3x?.setTextColor(it)
            }
            mMultiple = 4
            setPosition()
        }
        butNext?.setOnClickListener {
            // The fields are read at tap time, so the last mode and multiple chosen win, whatever
            // order they were tapped in.
            myClickListener?.onLoadingClicked(
                mode,
                mMultiple,selectPosition)
        }
    }

    // Positions 1-3 are the base mode, 4-6 the enhancement mode, for 2x/3x/4x.
    private fun setPosition(){
        // Any mode other than "base" takes the second branch, and a multiple outside 2 to 4 leaves
        // selectPosition unchanged. Example: enhancement at 3x gives 5, and base at 4x gives 3.
        if (mode=="base"){
            when (mMultiple) {
                2 -> selectPosition=1
                3 -> selectPosition=2
                4 -> selectPosition=3
            }
        }else{
            when (mMultiple) {
                2 -> selectPosition=4
                3 -> selectPosition=5
                4 -> selectPosition=6
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnClickedListener {
        fun onLoadingClicked(mode: String, mMultiple: Int,position: Int)
    }

    fun getLayoutId(): Int {
        return R.layout.meij_fragment_img_big
    }

    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ImgBigFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ImgBigFragment")
    }
}
