/*
 * Shows one image category as a paged list fetched from the server, with pull-to-refresh. initView
 * binds the list and refresh layout, reads typeId from the arguments, fetches the first page at
 * once, and then registers the gesture listeners. load posts the request asynchronously. The reply
 * is Base64 text holding JSON, which is decoded and parsed on the UI thread. pageNo is the state
 * shared between the listeners and load: refresh resets it to 1, and it advances only when a page
 * comes back with items.
 */
package com.evletor.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.FaceAEAdapter;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.util.MBase64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FaceAEFragment extends BaseFragment {

    private String typeId;

    RecyclerView aeRy;
    SmartRefreshLayout mSrl;
    FaceAEAdapter adapter;
    int pageNo = 1;

    public static FaceAEFragment newInstance(String content) {
        Bundle args = new Bundle();
        // Stored with putSerializable but read back with getString, which works because the value
        // is a String.
        args.putSerializable("typeId", content);
        FaceAEFragment fragment = new FaceAEFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FaceAEFragment() {

    }

    @Override
    public void initView(View view) {
        aeRy = view.findViewById(R.id.aeRy);
        mSrl = view.findViewById(R.id.swpRefresh);

        adapter = new FaceAEAdapter(requireContext());
        aeRy.setAdapter(adapter);

        // typeId has to be set before the first load below, because load adds it to the request
        // form.
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
        }

        load();

        //下拉刷新
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Back to page 1, so the response handler passes true to addAll and the old items
                // are replaced rather than appended.
                pageNo = 1;
                load();
            }
        });
        //加载更多
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reuses the current pageNo, which the response handler has already moved past the
                // last page that returned items.
                load();
            }
        });
        // With load more off, only the initial call and pull-to-refresh reach load. The load-more
        // listener stays registered, but the pull-up gesture is disabled.
        mSrl.setEnableLoadMore(false);// 禁用加载更多。
        mSrl.setEnableLoadMoreWhenContentNotFull(false);// 是否在列表不满一页时候开启上拉加载功能
        mSrl.setEnableOverScrollDrag(true);// 是否启用越界拖动（仿苹果效果）
        mSrl.setEnableAutoLoadMore(true);// 是否在列表滚动到底部时触发加载事件
        mSrl.setEnableOverScrollBounce(false);// 是否启用越界回弹
        // 内容跟随偏移
        mSrl.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.meij_fragment_face_main;
    }

    /**
     * Posts typeId, pageNo and pageSize=20 and handles the result on the UI thread. Page 1
     * replaces the list and later pages are appended. For example, after two pages with items,
     * pageNo is 3.
     */
    public void load() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeId", typeId);
        builder.add("pageNo", pageNo + "");
        builder.add("pageSize", "20");
        FormBody formBody = builder.build();

        Request request = new Request.Builder()
                .url(MeijConfig.BASE_URL + "app/change/u/picList")
                .post(formBody)
                .build();
        // enqueue returns at once and OkHttp calls back on a background thread, so every view
        // update below is moved to the UI thread through the activity.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSrl != null) {
                            // Both indicators are stopped because the failure path cannot tell
                            // whether a refresh or a load more started this request.
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read on the callback thread, before switching threads, since
                // string() reads from the network stream.
                String body = response.body().string();
                final Activity activity = getActivity();

                if (TextUtils.isEmpty(body)) return;
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // 响应内容为 Base64 编码的 JSON
                    byte[] decode = MBase64.decode(body);
                    if (decode == null || decode.length <= 0) return;
                    String json = new String(decode);
                    if (TextUtils.isEmpty(json)) return;
                    Log.i("ddd", json);

                    NetResponse<NetPageResponse<AEImageBean>> netResponse;
                    try {
                        // Malformed JSON is caught and treated like a failed response, so the else
                        // branch below only stops the indicators.
                        netResponse = new Gson().fromJson(json,
                                new TypeToken<NetResponse<NetPageResponse<AEImageBean>>>() {
                                }.getType());
                    } catch (JsonParseException e) {
                        netResponse = null;
                    }
                    // Items are accepted only when statusCode is 1 and isSuccess is also true.
                    if (netResponse != null && netResponse.getStatusCode() == 1 && netResponse.isSuccess()) {
                        if (netResponse.getData().getDataList() != null && netResponse.getData().getDataList().size() > 0) {
                            if (adapter != null)
                                adapter.addAll(netResponse.getData().getDataList(), pageNo == 1);
                            // Incremented after addAll so the replace flag reflects the page just
                            // loaded. For example, a refresh sends page 1, its items replace the
                            // list, and pageNo becomes 2.
                            pageNo++;
                            mSrl.finishLoadMore(0);
                            mSrl.finishRefresh();
                        } else {
                            // An empty first page leaves the list as it was. An empty later page
                            // also marks that no more data exists.
                            if (pageNo == 1) {
                                mSrl.finishRefresh(0);
                                mSrl.finishLoadMore(0);
                            } else {
                                mSrl.setNoMoreData(true);
                                mSrl.finishRefresh(0);
                                mSrl.finishLoadMore(0);
                            }
                        }
                    } else {
                        mSrl.finishRefresh(0);
                        mSrl.finishLoadMore(0);
                    }
                });
            }
        });
    }

}
