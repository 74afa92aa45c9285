/*
 * Shows one image category in a three-column grid, paged from the server with pull-to-refresh and
 * pull-up load more, and saves a tapped image to storage. initView reads typeId and tagId, fetches
 * the first page, and registers the gesture and item-click listeners. load and its response
 * handling follow the same decode, parse and paging steps as the face list, with pageNo shared
 * between them. A tap starts a worker thread that downloads the image and posts the save and its
 * toast through the static handler. onResume and onPause bracket the page for MobclickAgent.
 */
package com.evletor.sdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.ToastUtils;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.HeadAEAdapter;
import com.evletor.sdk.adapter.OnItemClickListener;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.util.DownloadImgUtil;
import com.evletor.sdk.util.FileUtils;
import com.evletor.sdk.util.MBase64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HeadAEFragment extends BaseFragment {
    private String typeId;
    private String tagId;

    RecyclerView aeRy;
    SmartRefreshLayout mSrl;
    HeadAEAdapter adapter;
    int pageNo = 1;
    /**
     * Set on the worker thread that each tap starts, from the value DownloadImgUtil.getImage
     * returns.
     */
    private Bitmap bitmap = null;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * initialises this class; the save callbacks run there.
     */
    private static Handler handler = new Handler();

    public static HeadAEFragment newInstance(String type, String tag) {
        Bundle args = new Bundle();
        args.putSerializable("typeId", type);
        args.putSerializable("tagId", tag);
        HeadAEFragment fragment = new HeadAEFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HeadAEFragment() {

    }

    @Override
    public void initView(View view) {
        aeRy = view.findViewById(R.id.aeRy);
        mSrl = view.findViewById(R.id.swpRefresh);

        adapter = new HeadAEAdapter(requireContext());
        // Three items per row.
        aeRy.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        aeRy.setAdapter(adapter);

        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
            tagId = getArguments().getString("tagId");
        }

        load();

        //下拉刷新
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                pageNo = 1;
                load();
            }
        });
        //加载更多
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        // Load more is on here, so pulling up at the bottom calls load with the next pageNo. The
        // empty-page branch in load then sets no more data to end it.
        mSrl.setEnableLoadMore(true);// 启用加载更多。
        mSrl.setEnableLoadMoreWhenContentNotFull(false);// 是否在列表不满一页时候开启上拉加载功能
        mSrl.setEnableOverScrollDrag(true);// 是否启用越界拖动（仿苹果效果）
        mSrl.setEnableAutoLoadMore(true);// 是否在列表滚动到底部时触发加载事件
        mSrl.setEnableOverScrollBounce(false);// 是否启用越界回弹
        // 内容跟随偏移
        mSrl.setEnableFooterFollowWhenLoadFinished(true);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final Object data) {
                // The application context is taken now, so the posted save still runs after the
                // fragment has been left.
                final Context context = requireContext().getApplicationContext();
                // A new thread per tap keeps the network download off the main thread.
                new Thread(() -> {
                    try {
                        // The cast expects the adapter to hand back an AEImageBean. A
                        // ClassCastException is caught below, on this thread.
                        final AEImageBean bean = (AEImageBean) data;
                        // The callback result is posted to the handler, so the null check, the
                        // file save and the toasts run on the handler's looper rather than on the
                        // download thread.
                        bitmap = DownloadImgUtil.getImage(bean.getPath(), url -> handler.post(() -> {
                            // A null url means the download produced nothing, so only the failure
                            // toast is shown.
                            if (url == null) {
                                ToastUtils.s(context, "下载失败");
                                return;
                            }
                            // The name is the current millisecond time followed by _download.png,
                            // so two saves within the same millisecond get the same name.
                            FileUtils.saveImg(url,
                                    +System.currentTimeMillis() + "_download.png",
                                    context);
                            ToastUtils.s(context, "下载成功");
                        }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Reuses the face list layout, which holds the aeRy list and swpRefresh layout looked up
        // above.
        return R.layout.meij_fragment_face_main;
    }

    /**
     * Posts a page request of 20 items to the query endpoint. The reply is handled as in
     * FaceAEFragment.load: page 1 replaces the grid and later pages are appended.
     */
    public void load() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        // The tagId field is sent under the key typeId and the typeId field under tagId, so
        // newInstance's type argument reaches the server as tagId.
        builder.add("typeId", tagId);
        builder.add("tagId", typeId);
        builder.add("pageNo", pageNo + "");
        builder.add("pageSize", "20");
        FormBody formBody = builder.build();

        Request request = new Request.Builder()
                .url(MeijConfig.BASE_URL + "app/mito/u/queryList")
                .post(formBody)
                .build();
        // Callbacks arrive on an OkHttp background thread, so each one hops to the activity's UI
        // thread before touching mSrl or the adapter.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSrl != null) {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Read on the OkHttp thread. An empty body or a detached fragment ends the
                // callback before any UI work.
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
                        netResponse = new Gson().fromJson(json,
                                new TypeToken<NetResponse<NetPageResponse<AEImageBean>>>() {
                                }.getType());
                    } catch (JsonParseException e) {
                        netResponse = null;
                    }
                    // Anything but statusCode 1 with isSuccess true, including a parse failure
                    // that left netResponse null, just stops both indicators.
                    if (netResponse != null && netResponse.getStatusCode() == 1 && netResponse.isSuccess()) {
                        if (netResponse.getData().getDataList() != null && netResponse.getData().getDataList().size() > 0) {
                            if (adapter != null)
                                adapter.addAll(netResponse.getData().getDataList(), pageNo == 1);
                            // Advanced only after a non-empty page, so a failed or empty load more
                            // retries the same page number next time.
                            pageNo++;
                            mSrl.finishLoadMore(0);
                            mSrl.finishRefresh();
                        } else {
                            if (pageNo == 1) {
                                mSrl.finishRefresh(0);
                                mSrl.finishLoadMore(0);
                            } else {
                                // With load more enabled, marking no more data stops further
                                // pull-up loads once a page comes back empty.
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

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time covers only the resumed
        // period.
        MobclickAgent.onPageStart("HeadAEFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HeadAEFragment");
    }
}
