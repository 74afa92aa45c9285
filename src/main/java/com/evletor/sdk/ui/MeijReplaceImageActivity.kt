/*
 * Loads the list of template categories and shows one pager page per category, linked to a tab
 * strip. tab() sends an empty-form POST with OkHttp and shows a loading dialog. It Base64-decodes
 * the response body, parses the JSON into NetResponse<List<TemplateType>> on the UI thread, and
 * calls initPager only for a statusCode of 1 with a non-empty list. initPager then builds
 * TemplateFragment pages from each item's id and position.
 */
package com.evletor.sdk.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.base.MeijConfig
import com.evletor.sdk.databinding.MeijActivityReplaceImageBinding
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.entity.TemplateType
import com.evletor.sdk.fragment.TemplateFragment
import com.evletor.sdk.util.MBase64
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.SysAlertDialog
import com.evletor.sdk.widget.tab.TabLayout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class MeijReplaceImageActivity : MeijBaseActivity() {

    private lateinit var viewPager : ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var binding :MeijActivityReplaceImageBinding

    override fun initView(): View {
        binding = MeijActivityReplaceImageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        viewPager = binding.viewPager
        tabLayout = binding.tabLayout
        binding.ivClose.setOnClickListener { finish() }
        tab()
    }


    /**
     * 初始化模板tab
     */
    private fun tab() {
        // Closed in onFailure and on every branch of the UI-thread block in onResponse.
        SysAlertDialog.showLoadingDialog(this, "数据加载中...")
        val okHttpClient = OkHttpClient()
        // The request carries no form fields, so the POST body is empty.
        val formBody = FormBody.Builder().build()
        val request = Request.Builder().url(MeijConfig.BASE_URL + "app/bgimg/u/matTypeList").post(formBody).build()
        val call = okHttpClient.newCall(request)
        // OkHttp calls back on a background thread, so all dialog and view work is posted with
        // runOnUiThread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread { SysAlertDialog.cancelLoadingDialog() }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body
                // The body is read here, off the UI thread; the !! throws if the response has no
                // body, and then the dialog is not closed.
                val xml = responseBody!!.string()
                runOnUiThread {
                    // A null or empty decode skips parsing and falls through to the dialog cancel
                    // at the end of the block.
                    val decode = MBase64.decode(xml)
                    if (decode != null && decode.isNotEmpty()) {
                        val json = String(decode)
                        if (TextUtils.isEmpty(json)) {
                            SysAlertDialog.cancelLoadingDialog()
                            return@runOnUiThread
                        }
                        // Malformed JSON is caught, logged, and ends the block after closing the
                        // dialog.
                        val mRes = try {
                            Gson().fromJson<NetResponse<List<TemplateType>>>(json, object : TypeToken<NetResponse<List<TemplateType>>>() {
                            }.type)
                        } catch (e: JsonSyntaxException) {
                            Log.i("ddd", "请求失败")
                            SysAlertDialog.cancelLoadingDialog()
                            return@runOnUiThread
                        }
                        // Only statusCode 1 counts as success; a successful but empty list builds
                        // no pager and leaves the screen empty once the dialog closes.
                        if (mRes != null && mRes.statusCode == 1 && mRes.data != null) {
                            if (mRes.data != null && mRes.data!!.isNotEmpty()) {

                                // 获取 tab布局数据
                                val templateTypeList = mRes.data
                                initPager(templateTypeList!!)
                            }
                        } else {
                            Log.i("ddd", "请求失败")
                        }
                    }
                    SysAlertDialog.cancelLoadingDialog()
                }
            }
        })
    }

    /**
     * The pager and tabs are linked both ways. A swipe updates the selected tab through the
     * page-change listener, and a tab tap scrolls the pager with animation.
     */
    private fun initPager(list : List<TemplateType>) {
        //设置Tab与ViewPager关联
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        //设置Adapter
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            // Pages are built on demand from list indices. For example, with three categories,
            // page 1 gets list[1].id and position 1.
            override fun getItem(position: Int): Fragment {
                return TemplateFragment.newInstance(list[position].id, position)
            }

            override fun getCount(): Int {
                return list.size
            }

            // Supplies each tab's label from the category title.
            override fun getPageTitle(position: Int): CharSequence? {
                return list[position].title
            }
        }
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(15f))//设置指示线宽度
        // Runs after the adapter is assigned, so the pager already holds its pages and titles when
        // it is attached to the tabs.
        tabLayout.setupWithViewPager(viewPager)
    }
}
