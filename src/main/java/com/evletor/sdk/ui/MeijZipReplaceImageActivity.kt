/*
 * Loads a list of background categories from the server and shows each one as a tab with its own
 * page. initData binds the views and starts the request. The OkHttp callback decodes and parses
 * the body, then passes a non-empty list to initPager on the UI thread. A loading dialog is shown
 * before the call and closed on failure and after parsing. initPager links the TabLayout and
 * ViewPager in both directions and creates pages on demand.
 */
package com.evletor.sdk.ui

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evletor.sdk.base.MeijBaseHeadActivity
import com.evletor.sdk.base.MeijConfig
import com.evletor.sdk.databinding.MeijActivityZipReplaceImageBinding
import com.evletor.sdk.entity.BackgroupSort
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.fragment.BackgroupFragment
import com.evletor.sdk.util.MBase64
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.util.SysAlertDialog
import com.evletor.sdk.widget.tab.TabLayout
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MeijZipReplaceImageActivity : MeijBaseHeadActivity() {
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var binding: MeijActivityZipReplaceImageBinding
    override fun initView(): View {
        binding = MeijActivityZipReplaceImageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Both lateinit fields must be assigned before tab(), because initPager reads them once the
     * response arrives.
     */
    override fun initData() {
        setTitle("抠图换背景")
        viewPager = binding.viewPager
        tabLayout = binding.tabLayout
        tab()
    }


    /**
     * Sends one asynchronous GET. Tabs are built only when the response has status 1 and at least
     * one category, so on any error no tabs exist.
     */
    private fun tab() {

        SysAlertDialog.showLoadingDialog(this, "数据加载中...")
        OkHttpClient()
                .newCall(Request.Builder().url(MeijConfig.BASE_URL + "app/bgimg/u/matTypeList").build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        runOnUiThread {
                            SysAlertDialog.cancelLoadingDialog()
                        }
                    }

                    // This runs on an OkHttp worker thread, so only the body read happens here.
                    // Parsing and all view work are posted to the UI thread.
                    override fun onResponse(call: Call, response: Response) {
                        val s = response.body!!.string()
                        if (TextUtils.isEmpty(s)) {
                            SysAlertDialog.cancelLoadingDialog()
                            return
                        }
                        runOnUiThread {
                            // the response body is Base64-encoded JSON
                            val bytes = MBase64.decode(s)
                            // A null or empty decode skips parsing but still reaches the dialog
                            // cancel below.
                            if (bytes != null && bytes.isNotEmpty()) {
                                val str = String(bytes)
                                if (TextUtils.isEmpty(str)) {
                                    return@runOnUiThread
                                }
                                Log.i("ddd", str)
                                // Malformed JSON yields null instead of throwing, which leads to
                                // the failure log.
                                val response: NetResponse<List<BackgroupSort>>? = try {
                                    Gson().fromJson(str, object : TypeToken<NetResponse<List<BackgroupSort>>>() {}.type)
                                } catch (e: JsonParseException) {
                                    null
                                }
                                if (response != null && response.statusCode == 1 && response.data != null) {
                                    // A successful response with an empty list creates no pages
                                    // and logs nothing.
                                    if (response.data != null && response.data.isNotEmpty()) {
                                        initPager(response.data)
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
     * The adapter captures this list and reads its size and titles directly, so the list must not
     * change afterwards.
     */
    private fun initPager(list: List<BackgroupSort>) {
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(20f))
        // These two listeners keep the views in step: swiping a page moves the tab indicator, and
        // tapping a tab scrolls the pager with animation.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // The state adapter keeps only nearby fragments alive and creates each page from the
        // category id at its position; for example, position 2 gets a fragment for list[2].id.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return BackgroupFragment.newInstance(list[position].id)
            }

            override fun getCount(): Int {
                return list.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return list[position].title
            }
        }
        // This runs after the adapter is set, so each tab is built from getPageTitle for its
        // category.
        tabLayout.setupWithViewPager(viewPager)
    }
}
