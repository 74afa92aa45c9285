/*
 * Shows a tabbed pager of avatar categories for the type id passed in the "id" extra. initData
 * reads that id and calls getTab, which posts it as form field typeId to the tag-list endpoint.
 * The reply is Base64 text that decodes to a JSON NetResponse of TabTitle items. When the status
 * is 1 and the list is non-empty, initPager builds one HeadAEFragment per tab from the tab's id
 * and typeId, and links the tab strip with the pager.
 */
package com.evletor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityHeadimgBinding;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.entity.TabTitle;
import com.evletor.sdk.fragment.HeadAEFragment;
import com.evletor.sdk.util.MBase64;
import com.evletor.sdk.util.ScreenUtils;
import com.evletor.sdk.widget.tab.TabLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MeijHeadListActivity extends MeijBaseActivity {
    private MeijActivityHeadimgBinding binding;

    /**
     * Category id from the launching intent; it is sent to the server and passed to every page
     * fragment.
     */
    private String typeId;

    /**
     * 启动activity
     *
     * @param context
     * @param id      id
     */
    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, MeijHeadListActivity.class);
        // The key "id" must match the one initData reads back.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    TabLayout tabLayout;
    ViewPager viewPager;
    View back;
    TextView tvTitle;

    @Override
    public View initView() {
        binding = MeijActivityHeadimgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        back = binding.back;
        tvTitle = binding.tvTitle;
        if (getIntent() != null) {
            // typeId stays null when the activity is started without an intent.
            typeId = getIntent().getStringExtra("id");
        }
        getTab();
        back.setOnClickListener(v -> finish());
        tvTitle.setText("头像");
    }

    private void getTab() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeId", typeId);
        FormBody body = builder.build();
        Request request = new Request.Builder().url(MeijConfig.BASE_URL + "app/mito/u/tagList").post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // A network failure leaves the screen without tabs and shows no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; an empty body returns before anything
                // is posted to the UI.
                String s = response.body().string();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                runOnUiThread(() -> {
                    // the response body is Base64-encoded JSON
                    final byte[] decode = MBase64.decode(s);
                    // A null or empty decode result ends the callback without building any tabs.
                    if (decode != null && decode.length > 0) {
                        // Uses the platform default charset for the decoded bytes.
                        String json = new String(decode);
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        Log.i("ddd", json);
                        Gson gson = new Gson();
                        NetResponse<List<TabTitle>> tNetResponse;
                        try {
                            tNetResponse = gson.fromJson(json, new TypeToken<NetResponse<List<TabTitle>>>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            tNetResponse = null;
                        }
                        // Status code 1 marks success; a successful reply with an empty list
                        // builds no pager.
                        if (tNetResponse != null && tNetResponse.getStatusCode() == 1 && tNetResponse.getData() != null) {
                            if (tNetResponse.getData() != null && tNetResponse.getData().size() > 0) {
                                initPager(tNetResponse.getData());
                            }
                        } else {
                            Log.i("ddd", "请求失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Called only from getTab's UI-thread callback; each call adds another pair of tab and page
     * listeners.
     */
    final void initPager(final List<TabTitle> list) {
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(40f));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager with smooth scrolling, while the page-change listener
                // above moves the tab strip when the user swipes.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // The adapter keeps a reference to list, so it must not be changed after this point.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // For example, position 2 builds a fragment from list.get(2).getId(), and every
                // page gets the same typeId.
                return HeadAEFragment.newInstance(list.get(position).getId(), typeId);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position).getTitle();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
