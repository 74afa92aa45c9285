/*
 * Builds a tabbed pager of material categories fetched from the server. initData binds the views
 * and calls requestTag. requestTag posts the user id and app id, decodes the response body with
 * MBase64 and parses it as a NetResponse holding TagListModel items. Only statusCode 1 with
 * success set leads to initPager on the UI thread. initPager makes one MaterialChildFragment per
 * tag, keyed by its id and titled by its name, and restyles the tab views so the selected tab gets
 * larger text in a different colour.
 */
package com.evletor.sdk.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evletor.common.UserManager;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.MyPagerAdapter;
import com.evletor.sdk.base.MeijBaseActivity;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.databinding.MeijActivityMaterialBinding;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.entity.TagListModel;
import com.evletor.sdk.fragment.MaterialChildFragment;
import com.evletor.sdk.util.MBase64;
import com.evletor.sdk.util.ScreenUtils;
import com.evletor.sdk.widget.tab.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MeijMaterailActivity extends MeijBaseActivity {
    private MeijActivityMaterialBinding binding;
    TabLayout tabLayout;
    ViewPager viewPager;
    View ivBack;
    @Override
    public View initView() {
        binding = MeijActivityMaterialBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        ivBack = binding.ivBack;
        ivBack.setOnClickListener(view -> {
            finish();
        });
        requestTag();
    }

    /**
     * Titles and fragments are filled in the same loop, so title i always labels fragment i in the
     * adapter.
     */
    final void initPager(List<TagListModel> list) {
        String[] titles = new String[list.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            titles[i] = list.get(i).getName();
            fragments.add(MaterialChildFragment.newInstance(list.get(i).getId()));
        }

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titles, fragments);
        tabLayout.setTabMode(0);
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(40.0F));
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.getTabAt(0);
        // setupWithViewPager creates the tabs from the adapter titles, so the first tab can be
        // styled only after this call.
        tabLayout.setupWithViewPager(viewPager);
        selectTab(tabLayout.getTabAt(0));
        // Both callbacks clear the tab's custom view with null and then set a fresh TextView, so a
        // tab never keeps the previous styling view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                // A tab that reports itself selected gets the selected style; otherwise it gets
                // the same plain style as onTabUnselected.
                if (tab.isSelected()) {
                    selectTab(tab);
                } else {
                    TextView textView = new TextView(MeijMaterailActivity.this);
                    // applyDimension with COMPLEX_UNIT_PX returns 14 unchanged, so the text is 14
                    // sp; selectTab does the same with 16.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14,
                            getResources().getDisplayMetrics()));
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(getResources().getColor(R.color.meij_20));
                    textView.setText(tab.getText());
                    textView.setGravity(Gravity.CENTER);
                    tab.setCustomView(textView);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                TextView textView = new TextView(MeijMaterailActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14,
                        getResources().getDisplayMetrics()));
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(getResources().getColor(R.color.meij_20));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Selected style is 16 sp text in the meij_ff4d4f colour, against 14 sp in meij_20 for the
     * other tabs.
     */
    private void selectTab(TabLayout.Tab tab) {
        TextView textView = new TextView(MeijMaterailActivity.this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16,
                getResources().getDisplayMetrics()));
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(getResources().getColor(R.color.meij_ff4d4f));
        textView.setText(tab.getText());
        textView.setGravity(Gravity.CENTER);
        tab.setCustomView(textView);
    }


    private void requestTag() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final FormBody formBody = new FormBody.Builder()
                .add("uid", UserManager.getInstance().getUserId())
                .add("appexpId", MeijConfig.APP_ID)
                .add("facilityId", "")
                .build();
        final Request request = new Request.Builder()
                .url(MeijConfig.BASE_EVLETOR + "app/aepsd/u/taglist")
                .post(formBody)
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // A failed call is ignored, so the pager is never filled.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; an empty body ends the handling with no
                // UI change.
                final String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The body is MBase64 text; only a non-empty decode is turned into a string, and
                // new String uses the platform default charset.
                byte[] bytes = MBase64.decode(result);
                if (bytes != null && bytes.length > 0) {
                    String content = new String(MBase64.decode(result));

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Parsing runs on the UI thread inside a catch-all, so malformed JSON is only
                    // printed and the pager stays empty.
                    runOnUiThread(() -> {
                        try {
                            Gson gson = new Gson();
                            NetResponse<List<TagListModel>> netResponse = gson.fromJson(content, new TypeToken<NetResponse<List<TagListModel>>>() {
                            }.getType());
                            // Both statusCode 1 and isSuccess must hold before the tags are shown.
                            if (netResponse != null && netResponse.getStatusCode() == 1 && netResponse.isSuccess()) {
                                initPager(netResponse.getData());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }


            }
        });

    }
}
