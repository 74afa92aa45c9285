/*
 * Bottom menu with a single action button. newInstance stores a type id in the arguments,
 * onViewCreated reads it back to choose the button label, and a tap is forwarded to the listener
 * passed to setListener. The host must be a MeijPictureProcessingActivity, and the listener must
 * be registered before the first tap. onResume and onPause bracket Umeng page events under one
 * page name.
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
 * 一键处理的底部菜单
 */
class OneButtonFragment : Fragment() {

    private var mActivity: MeijPictureProcessingActivity? = null

    private var tvNext: TextView? = null

    private var myClickListener: OnClickedListener? = null

    companion object {
        /**
         * The type id is kept in the arguments rather than a constructor parameter because the
         * framework re-creates fragments with the no-argument constructor and restores the
         * arguments.
         */
        fun newInstance(type: Int): OneButtonFragment {
            val oneButtonFragment = OneButtonFragment()

            val bundle = Bundle()
            bundle.putInt("typeId", type)
            oneButtonFragment.arguments = bundle
            return oneButtonFragment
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
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = requireActivity() as MeijPictureProcessingActivity

        tvNext = view.findViewById(R.id.tvNext) as TextView?

        val type: Int? = getArguments()?.getInt("typeId")
        // With no arguments the type is null and falls to else, and a bundle without the key reads
        // as 0. Only types 1 and 8 replace the label; the other types keep the layout's text.
        when (type) {
            0 -> {

            }
            1 -> {
                tvNext?.let {
                    tvNext?.text = "立即上色"
                }
            }
            2 -> {

            }
            9 -> {

            }
            3 -> {

            }
            4 -> {

            }
            8 -> {
                tvNext?.let {
                    tvNext?.text = "立即修复"
                }
            }
            21 -> {

            }
            else -> {
                null
            }
        }
        // The !! throws on a tap while no listener has been set.
        tvNext?.setOnClickListener { myClickListener!!.onNextClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getLayoutId(): Int {
        return R.layout.meij_fragment_one_button
    }

    interface OnClickedListener {
        fun onNextClicked()
    }

    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("OneButtonFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("OneButtonFragment")
    }
}
