/*
 * Shows a horizontal row of style options backed by FunctionLidtAdapter and routes each tap: "-1"
 * goes to onOriginalClicked, "need_vip" to the host activity's demoShow, and any other value to
 * onLoadingClicked with that value. Create it through newInstance so the arguments read in
 * onViewCreated exist. Host it in MeijImageStyleActivityNew, and call setListener before taps are
 * expected. onResume re-checks VIP status so the upgrade button hides once the user is VIP.
 */
package com.evletor.sdk.fragment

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
import com.evletor.sdk.aliyun.FunctionLidtAdapter
import com.evletor.sdk.ui.MeijImageStyleActivityNew
import com.evletor.sdk.util.ScreenUtils
import com.umeng.analytics.MobclickAgent

class FunctionListFragmentImageStyle : Fragment() {
    private lateinit var mActivity: MeijImageStyleActivityNew
    private lateinit var mAdapter: FunctionLidtAdapter
    private lateinit var tvTitle: TextView
    private lateinit var ivToVip: ImageView
    private var functionList: RecyclerView? = null
    /**
     * Only read in this class, so the adapter is always given position 0.
     */
    private var selectPosition = 0

    private var typeId: Int = 0
    private var myClickListener: OnClickedListener? = null
    /**
     * The initial empty string is replaced in onViewCreated by the argument, which may be null.
     */
    private var mPath: String? = ""
    fun setListener(myClickListener: OnClickedListener) {
        this.myClickListener = myClickListener
    }

    //点击回调接口
    interface OnClickedListener {
        fun onLoadingClicked(mStyle: String?, position: Int)
        fun onOriginalClicked()
    }

    companion object {
        /**
         * The keys must match those read in onViewCreated, where a missing arguments Bundle makes
         * the !! on typeId throw.
         */
        fun newInstance(type: Int,mPath:String): FunctionListFragmentImageStyle {
            val bundle = Bundle()
            bundle.putInt("typeId", type)
            bundle.putString("mPath",mPath)
            val fragment = FunctionListFragmentImageStyle()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.meij_fragment_ali_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host is any other activity.
        mActivity = activity as MeijImageStyleActivityNew
        tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        ivToVip = view.findViewById<ImageView>(R.id.ivToVip)!!
        functionList = view.findViewById(R.id.functionList)
        mPath = arguments?.getString("mPath")
        typeId = arguments?.getInt("typeId")!!
        tvTitle.visibility = View.GONE
        mAdapter = FunctionLidtAdapter(8, mPath, activity)
        mAdapter.mListener = object : FunctionLidtAdapter.ItemClickListener {
            // Without a listener set, the original and style taps are silently dropped, but the
            // VIP case still reaches the activity.
            override fun onClick(position: Int, model: String) {
                //设置样式回调
                if (model == "-1") {
                    myClickListener?.onOriginalClicked()
                } else if (model == "need_vip") {
                    mActivity.demoShow(position)
                } else {
                    myClickListener?.onLoadingClicked(model, position)
                }

            }

        }
        functionList?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The span count equals the item count, so each item gets one span; for example, 5 items
        // give spanCount 5 with 10dp of spacing converted to pixels, including the outer edges.
        if(mAdapter.mList!=null){
            val spanCount: Int = mAdapter.mList!!.size
            val spacing: Int = ScreenUtils.dp2px(10F)
            val includeEdge = true
            functionList?.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    spacing,
                    includeEdge
                )
            )

        }
        functionList?.adapter = mAdapter
        mAdapter.setPosition(selectPosition)
        ivToVip.setOnClickListener {
            // Sent only to receivers registered with LocalBroadcastManager in this process.
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(Intent(Config.LOGIN_VIP_BROAD))
        }

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("FunctionListFragmentImageStyle") //统计页面
        // Runs on every resume, so returning after a VIP upgrade refreshes the adapter and hides
        // the button; for non-VIP users nothing changes.
        if (UserManager.getInstance().isVip) {
            //登录后判断，刷新mAdapter
            mAdapter.setPosition(selectPosition)
            ivToVip.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onPageStart so the two calls pair up.
        MobclickAgent.onPageEnd("FunctionListFragmentImageStyle")
    }

}
