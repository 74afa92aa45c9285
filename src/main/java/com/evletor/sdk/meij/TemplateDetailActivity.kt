/*
 * Shows one template type's templates as pages in a vertical pager, starting at a page chosen by
 * the caller. initData depends on initView having already inflated binding, because it reads the
 * pager and close button from it. It then takes typePos and position from the intent and calls
 * load. load posts a form request and decodes and parses the reply on the UI thread. Each page's
 * fragment gets typePos, its own index and one TemplateModel.
 */
package com.evletor.sdk.meij

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evletor.sdk.base.MeijBaseActivity
import com.evletor.sdk.base.MeijConfig
import com.evletor.sdk.databinding.MeijActivityTemplateDetailBinding
import com.evletor.sdk.entity.NetPageResponse
import com.evletor.sdk.entity.NetResponse
import com.evletor.sdk.entity.TemplateModel
import com.evletor.sdk.fragment.TemplateDetailFragment
import com.evletor.sdk.util.MBase64
import com.evletor.sdk.widget.VerticalViewPager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

class TemplateDetailActivity : MeijBaseActivity() {
    private lateinit var binding: MeijActivityTemplateDetailBinding
    private lateinit var viewPager: VerticalViewPager
    private lateinit var ivClose: ImageView
    private lateinit var id: String
    /**
     * Index of the page to show once the list arrives; it defaults to 0 when the intent has no
     * "position" extra.
     */
    private var position: Int = 0
    /**
     * Passed unchanged to every TemplateDetailFragment the adapter creates.
     */
    var typePos: Int = 0
    override fun initView(): View {
        binding = MeijActivityTemplateDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        viewPager = binding.viewPager
        ivClose = binding.ivClose
        init()
    }

    private fun init() {
        ivClose.setOnClickListener { finish() }
        // The launching intent must carry an "id" string, because the !! throws when
        // getStringExtra returns null.
        id = intent.getStringExtra("id")!!
        typePos = intent.getIntExtra("typePos", 0)
        position = intent.getIntExtra("position", 0)
        load()
    }

    fun load() {
        val client = OkHttpClient()
        val builder = FormBody.Builder()
        // The id is sent as the typeIds field, and only page 1 with a page size of 200 is
        // requested, so later pages are never loaded.
        builder.add("typeIds", id)
        builder.add("pageNo", "1")
        builder.add("pageSize", "200")
        val body: RequestBody = builder.build()
        val request = Request.Builder()
            .url(MeijConfig.BASE_URL + "app/bgimg/u/amtList")
            .post(body)
            .build()
        // enqueue runs the callback off the main thread, which is why all view work below goes
        // through runOnUiThread.
        client.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // An empty body returns here, before anything is posted to the UI thread, so
                    // the pager keeps no adapter.
                    val s = response.body!!.string()
                    if (TextUtils.isEmpty(s)) {
                        return
                    }
                    runOnUiThread(Runnable {
                        // The response body is Base64-encoded JSON
                        val decode: ByteArray? = MBase64.decode(s)
                        if (decode == null || decode.isEmpty()) {
                            return@Runnable
                        }
                        val json = String(decode)
                        if (TextUtils.isEmpty(json)) {
                            return@Runnable
                        }
                        Log.i("ddd", json)
                        // Malformed JSON becomes null instead of an exception, so the null check
                        // below also handles parse failures.
                        val netResponse = try {
                            Gson().fromJson<NetResponse<NetPageResponse<TemplateModel>>?>(
                                json,
                                object : TypeToken<NetResponse<NetPageResponse<TemplateModel>>>() {}.type
                            )
                        } catch (e: JsonParseException) {
                            null
                        }
                        // Both a statusCode of 1 and isSuccess are needed before the data is used.
                        if (netResponse == null || netResponse.statusCode != 1 || !netResponse.isSuccess) {
                            return@Runnable
                        }
                        if (netResponse.data.dataList == null || netResponse.data.dataList.size <= 0) {
                            return@Runnable
                        }
                        val dataList: List<TemplateModel> = netResponse.data.dataList
                        // dataList is captured by the adapter, so the page count and contents stay
                        // fixed for this adapter.
                        viewPager.setAdapter(object : FragmentStatePagerAdapter(supportFragmentManager) {
                            override fun getItem(position: Int): Fragment {
                                // This position parameter is the page index and hides the field,
                                // so page 3 gets dataList[3].
                                return TemplateDetailFragment.newInstance(typePos, position, dataList[position])
                            }

                            override fun getCount(): Int {
                                return dataList.size
                            }

                        })
                        // Uses the intent's position field, not a page index.
                        viewPager.setCurrentItem(position)
                    })
                }
            })
    }
}
