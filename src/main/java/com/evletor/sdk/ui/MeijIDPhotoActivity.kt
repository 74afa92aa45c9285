/*
 * Loads a list of ID-photo categories from the server and builds one tab and one pager page for
 * each category. `initData` binds the views and calls `tab()`, which posts a form request
 * asynchronously. `onResponse` reads the body on the OkHttp worker thread, then moves to the UI
 * thread to Base64-decode it and parse the JSON into `NetResponse<List<IDPhotoTitle>>`. Only a
 * status code of 1 with a non-empty list reaches `initPager`, which links the tabs and the pager
 * in both directions and installs the adapter that creates the fragments.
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
import com.evletor.sdk.databinding.MeijActivityIdPhotoBinding
import com.evletor.sdk.editimg.IDPhotoFragment
import com.evletor.sdk.editimg.bean.IDPhotoTitle
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.util.MBase64
import com.evletor.sdk.util.ScreenUtils
import com.evletor.sdk.widget.tab.TabLayout
import com.evletor.sdk.widget.tab.TabLayout.OnTabSelectedListener
import com.evletor.sdk.widget.tab.TabLayout.Tab
import com.evletor.sdk.widget.tab.TabLayout.TabLayoutOnPageChangeListener
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MeijIDPhotoActivity :MeijBaseHeadActivity(){

    /**
     * Assigned in `initView`, which must run before `initData` reads the tab layout and pager from
     * it.
     */
    private lateinit var binding: MeijActivityIdPhotoBinding
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    override fun initView(): View {
        binding = MeijActivityIdPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        setTitle("证件照")
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        tab()
    }

    /**
     * Each call builds its own `OkHttpClient` and sends one POST with a single form field.
     */
    private fun tab(){
        val client = OkHttpClient()
        val body = FormBody.Builder()
            .add("icoKey","mjj_app")
            .build()
        val request = Request.Builder()
            .url(MeijConfig.BASE_EVLETOR + "app/papersSpec/u/allTypeList")
            .post(body)
            .build()
        // `enqueue` returns at once and calls back on a background thread, so any view work below
        // is wrapped in `runOnUiThread`.
        client.newCall(request).enqueue(object :Callback{
            // A network failure only prints the stack trace, and the pager stays without an
            // adapter.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    e.printStackTrace()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on the worker thread; an empty result returns before
                // anything is posted to the UI thread.
                val res  = response.body!!.string()
                if(TextUtils.isEmpty(res)){
                    return
                }
                runOnUiThread {
                    // the response body is Base64-encoded JSON
                    val bytes = MBase64.decode(res)
                    // A null or empty decode result ends the callback with no log and no UI
                    // change.
                    if(bytes != null && bytes.isNotEmpty()){
                        val json = String(bytes)
                        if(TextUtils.isEmpty(json)){
                            return@runOnUiThread
                        }
                        Log.i("ddd",json)
                        // Malformed JSON gives null here, so it ends in the failure log branch
                        // below.
                        val response = try {
                            Gson().fromJson<NetResponse<List<IDPhotoTitle>?>>(json, object : TypeToken<NetResponse<List<IDPhotoTitle>?>?>() {}.type)
                        } catch (e: JsonParseException) {
                            null
                        }
                        // Status code 1 counts as success; an empty list passes this check but
                        // skips `initPager` without logging.
                        if(response != null && response.statusCode == 1 && response.data != null){
                            response.data?.let {
                                if(it.isNotEmpty()){
                                    initPager(it)
                                }
                            }
                        }else{
                            Log.i("ddd","请求失败")
                        }
                    }
                }
            }

        })
    }

    private fun initPager(list: List<IDPhotoTitle>) {
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(40f))
        // Swiping the pager updates the selected tab, and tapping a tab scrolls the pager with
        // animation, so the two always show the same index.
        viewPager.addOnPageChangeListener(TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object :OnTabSelectedListener{
            override fun onTabSelected(tab: Tab) {
                viewPager.setCurrentItem(tab.position,true)
            }

            override fun onTabUnselected(tab: Tab) {
            }

            override fun onTabReselected(tab: Tab) {
            }

        })
        // Each page is a new `IDPhotoFragment` for that category's id and index, and the page
        // count is the list size.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return IDPhotoFragment.newInstance(list[position].id,position)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return list[position].typeName
            }

            override fun getCount(): Int {
                return list.size
            }
        }
        tabLayout.setupWithViewPager(viewPager)
    }
}
