/*
 * Shows one tag's materials in a three-column staggered grid, filled page by page from a POST
 * endpoint, with pull-to-refresh and load-more on a SmartRefreshLayout. The tag id arrives through
 * the "id" argument that newInstance sets and onCreate reads. initView binds the views, and then
 * lazyLoad wires the listeners and the adapter and starts the first load. load() sends the request
 * on OkHttp's thread and decodes the body with MBase64, then parses it and updates views inside
 * runOnUiThread. pageNo is the shared cursor: refresh sets it to 1, and each non-empty page raises
 * it by one.
 */
package com.evletor.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.MaterialAdapter;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.MaterialModel;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.meij.PlayActivity;
import com.evletor.sdk.util.MBase64;
import com.evletor.sdk.widget.RequestResultStatusView;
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

public class MaterialChildFragment extends BaseLoadFragment {

    SmartRefreshLayout mSrl;
    RequestResultStatusView mRrsv;
    RecyclerView recyclerView;
    /**
     * Tag id sent as tagId; it stays null when the fragment has no arguments.
     */
    private String mTypeId;
    MaterialAdapter adapter;
    /**
     * Next page to request, starting at 1. It rises only after a page with items arrives, so a
     * failed or empty response leaves the same page for the next load.
     */
    int pageNo = 1;

    public static MaterialChildFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        MaterialChildFragment fragment = new MaterialChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meij_fragment_material, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        mSrl = view.findViewById(R.id.srl);
        mRrsv = view.findViewById(R.id.emptyView);
    }

    @Override
    protected void lazyLoad() {
        load();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the next successful result replaces the
                // adapter's items instead of appending to them.
                pageNo = 1;
                load();
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        adapter = new MaterialAdapter(getActivity());
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between spans to close
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 spare views of view type 0 instead of the default 5, so fast scrolling
        // rebinds more views and inflates fewer.
        recycledViewPool.setMaxRecycledViews(0, 20);
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Items are cast to MaterialModel, so any other item type in the adapter would throw
        // ClassCastException on click.
        adapter.setOnItemClickListener((position, item)-> {
            MaterialModel model  = (MaterialModel) item;
            PlayActivity.start(getActivity(), model);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image requests pause while the list is dragged or settling and resume once it is
                // idle, so thumbnails load only for rows that stop on screen.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getActivity()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getActivity()).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTypeId = getArguments().getString("id");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Requests page pageNo with 30 items per page; for example, pageNo 3 asks for items 61 to 90.
     * The callbacks run off the main thread, so each view change goes through runOnUiThread.
     */
    final void load() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("tagId", mTypeId)
                .add("pageNo", pageNo + "")
                .add("pageSize", "30")
                .add("appexpId", MeijConfig.APP_ID)
                .add("facilityId", "")
                .build();
        Request request = new Request.Builder().url(MeijConfig.BASE_URL + "app/aepsd/u/psdlist").post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // Both indicators stop at once so a failed refresh or load-more does not
                        // keep spinning; pageNo is unchanged, so the next attempt repeats the same
                        // page.
                        mSrl.finishRefresh(0);
                        mSrl.finishLoadMore(0);
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String respStr = response.body().string();
                if (TextUtils.isEmpty(respStr)) {
                    return;
                }
                byte[] bits = MBase64.decode(respStr);
                // A body that MBase64 decodes to no bytes is dropped before any JSON parsing.
                if (bits == null || bits.length <= 0) {
                    return;
                }
                final String json = new String(MBase64.decode(respStr));
                final Activity activity = getActivity();
                if (TextUtils.isEmpty(json) || activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    try {
                        mRrsv.setVisibility(View.GONE);
                        NetResponse<NetPageResponse<MaterialModel>> result = new Gson().fromJson(json, new TypeToken<NetResponse<NetPageResponse<MaterialModel>>>() {
                        }.getType());
                        // A page counts only when statusCode is 1 and isSuccess() is true.
                        // Anything else, including a null parse, shows the bad-network state,
                        // whose callback calls load() again with the unchanged pageNo.
                        if (result == null || result.getStatusCode() != 1 || !result.isSuccess()) {
                            mRrsv.badNetwork(()-> {
                                load();
                            });
                            mRrsv.setVisibility(View.VISIBLE);
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                            return;
                        }
                        // An empty list on page 1 shows the empty state; on a later page it marks
                        // the end of the list and leaves pageNo as it is.
                        if (result.getData().getDataList() == null || result.getData().getDataList().size() <= 0) {
                            if (pageNo == 1) {
                                mRrsv.setVisibility(View.VISIBLE);
                                mRrsv.empty();
                                mSrl.finishRefresh(0);
                            } else {
                                mSrl.setNoMoreData(true);
                                mRrsv.setVisibility(View.GONE);
                                mSrl.finishRefresh(0);
                                mSrl.finishLoadMore(0);
                            }
                            return;
                        }
                        // The flag is true only for page 1, so the adapter replaces its items on
                        // refresh and appends them on later pages.
                        adapter.addAll(result.getData().getDataList(), pageNo == 1);
                        // After page 1 loads, pageNo becomes 2, so the next load-more asks for
                        // items 31 to 60.
                        pageNo ++;
                        mSrl.finishLoadMore(0);//0即没有延迟
                        mSrl.finishRefresh();
                    } catch (Exception e) {
                        // An exception here, such as a Gson parse error, is only printed, and the
                        // list and indicators keep their current state.
                        e.printStackTrace();
                    }
                });
            }
        });
    }

}
