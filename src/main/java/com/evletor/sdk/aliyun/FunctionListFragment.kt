/*
 * Shows a horizontal strip of processing functions for one category and routes item taps either to
 * the host activity or to a listener set with setListener. newInstance packs the category id and
 * image path into the arguments, and onViewCreated reads them back, builds the adapter and wires
 * its click callback. onResume re-checks VIP status to hide the upgrade icon.
 */
package com.evletor.sdk.aliyun

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.evletor.common.Config
import com.evletor.common.UserManager
import com.evletor.sdk.R
import com.evletor.sdk.ui.MeijPictureProcessingActivity
import com.evletor.sdk.util.ScreenUtils
import com.umeng.analytics.MobclickAgent

class FunctionListFragment : Fragment() {
    private var functionList: RecyclerView? = null
    private var tvTitle: TextView? = null
    private var ivToVip: ImageView? = null
    private var mAdapter: FunctionLidtAdapter? = null
    private var typeId = 0
    private var myClickListener: OnClickedListener? = null
    private var mPath: String? = ""
    /**
     * Passed to the adapter's setPosition when the view is created and on resume for VIP users;
     * nothing in this class changes it from 0.
     */
    private var selectPosition = 0
    private lateinit var mActivity: MeijPictureProcessingActivity

    companion object {
        fun newInstance(type: Int, mPath: String): FunctionListFragment {
            val fragment = FunctionListFragment()
            val bundle = Bundle()
            bundle.putInt("typeId", type)
            bundle.putString("mPath", mPath)
            fragment.arguments = bundle
            return fragment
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
        // Throws ClassCastException under any other host activity; the adapter and demoShow both
        // need this type.
        mActivity = activity as MeijPictureProcessingActivity
        tvTitle = view.findViewById(R.id.tvTitle)
        ivToVip = view.findViewById(R.id.ivToVip)
        functionList = view.findViewById(R.id.functionList)
        mPath = arguments?.getString("mPath")
        // The !! requires creation through newInstance: with no arguments it throws, and a missing
        // key yields 0.
        typeId = arguments?.getInt("typeId")!!
        // Type 5 keeps both the title and the VIP icon, 6 hides the title, and 7 hides both; any
        // other id builds no adapter, so the list stays empty and the later mAdapter?. calls do
        // nothing.
        when(typeId){
            5 -> mAdapter = FunctionLidtAdapter(typeId,mPath,mActivity)
            6 -> {
                tvTitle?.visibility = View.GONE
                mAdapter = FunctionLidtAdapter(typeId,mPath,mActivity)
            }
            7 -> {
                ivToVip?.visibility = View.GONE
                tvTitle?.visibility = View.GONE
                mAdapter = FunctionLidtAdapter(typeId,mPath,mActivity)
            }
        }
        // The adapter reports a position and a code. "-1" means the original image, "need_vip"
        // goes to the activity's demoShow with the category and position, and any other string is
        // forwarded to the listener as a style.
        mAdapter?.mListener = FunctionLidtAdapter.ItemClickListener {
            i: Int, str: String ->
            if (str == "-1") {
                myClickListener?.onOriginalClicked()
            } else if (str == "need_vip") {
                mActivity.demoShow(typeId,i)
            } else {
                myClickListener?.onLoadingClicked(str,i)
            }
        }
        functionList?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mAdapter?.mList?.let {
            functionList?.addItemDecoration(
                GridSpacingItemDecoration(it.size,
                    ScreenUtils.dp2px(10f), true
                )
            )
        }
        functionList?.adapter = mAdapter
        mAdapter?.setPosition(selectPosition)
        ivToVip?.setOnClickListener(View.OnClickListener {
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnClickedListener {
        fun onOriginalClicked()
        fun onLoadingClicked(mStyle: String?,position:Int)
    }

    fun getLayoutId(): Int {
        return R.layout.meij_fragment_ali_list
    }

    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("FunctionListFragment")
        // Checked on every resume, so a user who became VIP elsewhere sees the upgrade icon
        // disappear on return; non-VIP users keep the visibility set in onViewCreated.
        if (UserManager.getInstance().isVip) {
            mAdapter?.setPosition(selectPosition)
            ivToVip?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("FunctionListFragment")
    }
}
