/*
 * Shows one background-template category in a two-column staggered grid, filled page by page from
 * a POST endpoint as the user scrolls to the bottom. initView reads the category id and position
 * from the arguments, builds the grid, configures load-more and requests the first page. load()
 * runs on OkHttp's thread, and decoding, parsing and adapter updates happen inside runOnUiThread,
 * with pageNo as the cursor for the next page. A tap opens the detail screen with the category id,
 * its position and the tapped index rather than the item itself.
 */
package com.evletor.sdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.OnItemClickListener;
import com.evletor.sdk.adapter.TemplateAdapter;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.entity.TemplateModel;
import com.evletor.sdk.meij.TemplateDetailActivity;
import com.evletor.sdk.util.MBase64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TemplateFragment extends BaseFragment {

    RecyclerView listBackgroup;
    TemplateAdapter adapter;
    SmartRefreshLayout mSrl;

    /**
     * Category id sent as typeIds; it is null if the fragment has no arguments.
     */
    private String id_2 = null;
    /**
     * Passed through to the detail screen as "typePos"; defaults to 0.
     */
    private int typePos = 0;


    public static TemplateFragment newInstance(String id,int typePos) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("typePos", typePos);

        TemplateFragment fragment = new TemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.meij_fragment_backgroup;
    }

    @Override
    public void initView(View view) {
        listBackgroup = view.findViewById(R.id.list_backgroup);
        mSrl = view.findViewById(R.id.swpRefresh);
        if (getArguments() != null) {
            id_2 = getArguments().getString("id");
            typePos = getArguments().getInt("typePos", 0);
        }
        adapter = new TemplateAdapter(getContext(), Glide.with(this));

        StaggeredGridLayoutManager layoutManager =  new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listBackgroup.setLayoutManager(layoutManager);
        listBackgroup.setAdapter(adapter);
        listBackgroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments(); //防止第一行到顶部有空白区域
            }
        });
        load();
        // No refresh listener is set here, so pages are only fetched forward from where pageNo
        // stands.
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        // Load-more fires automatically at the bottom, but not while the items do not yet fill the
        // screen, and the footer moves with the content after loading ends.
        mSrl.setEnableLoadMore(true);
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        mSrl.setEnableOverScrollDrag(true);
        mSrl.setEnableAutoLoadMore(true);
        mSrl.setEnableOverScrollBounce(false);
        mSrl.setEnableFooterFollowWhenLoadFinished(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Log.i("MyTAG","---------------onItemClick");
                TemplateModel model = (TemplateModel) item;
                // A fileFront that is blank after trimming is replaced by null on the model passed
                // to the click.
                if (model.getFileFront() != null) {
                    if ("".equals(model.getFileFront().trim())) {
                        model.setFileFront(null);
                    }
                }
                // The detail screen receives the category id, its position and the tapped index,
                // but not the model itself.
                startActivity(new Intent(getActivity(), TemplateDetailActivity.class)
                        .putExtra("id", id_2)
                        .putExtra("typePos", typePos)
                        .putExtra("position", position));
            }
        });
    }


    /**
     * Next page to request, starting at 1 and raised only after a page with items. Nothing in this
     * class sets it back, so a failure leaves the same page for the next load.
     */
    int pageNo = 1;
    /**
     * Set to false once the first non-empty page has been applied.
     */
    boolean isFirst = true;


    /**
     * Requests page pageNo with 20 items per page for the category in id_2. Both callbacks skip
     * all work when the fragment has no activity.
     */
    public void load() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBodyBuilder =new FormBody.Builder();
        formBodyBuilder.add("typeIds", id_2);
        formBodyBuilder.add("pageNo",""+pageNo);
        formBodyBuilder.add("pageSize","20" );
        FormBody formBody = formBodyBuilder.build();
        Request request = new Request.Builder().url(MeijConfig.BASE_URL + "app/bgimg/u/amtList").post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both indicators close without delay so a failed load-more does not keep
                        // spinning; the null check covers a view that was never bound.
                        if(mSrl!=null){
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                        e.printStackTrace();
                    }
                });

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String respStr = response.body().string();
                final Activity activity = getActivity();
                if (TextUtils.isEmpty(respStr) || activity == null) {
                    return;
                }
                activity.runOnUiThread(() ->{
                    // Decoding happens on the UI thread. A body that decodes to no bytes, or to an
                    // empty string, ends the callback without touching the indicators.
                    byte[] bits = MBase64.decode(respStr);
                    if (bits == null || bits.length <= 0) {
                        return;
                    }
                    String json = new String(bits);
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    Log.i("ddd", json);
                    NetResponse<NetPageResponse<TemplateModel>> data;
                    try {
                        data = new Gson().fromJson(json, new TypeToken<NetResponse<NetPageResponse<TemplateModel>>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        data = null;
                    }
                    // A page counts only when statusCode is 1 and isSuccess() is true. Otherwise
                    // the indicators stop and pageNo stays the same.
                    if (data == null || data.getStatusCode() != 1 || !data.isSuccess()) {
                        mSrl.finishRefresh(0);
                        mSrl.finishLoadMore(0);
                        return;
                    }
                    // An empty first page only stops the indicators. An empty later page also sets
                    // no-more-data, which ends further automatic load-more.
                    if (data.getData().getDataList() == null || data.getData().getDataList().size() <= 0) {
                        if (pageNo == 1) {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        } else {
                            mSrl.setNoMoreData(true);
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                        return;
                    }
                    if (adapter != null) {
                        // pageNo is the page number: page 1 replaces the list and later
                        // pages append; with pageSize 20 the third request covers items 41 to 60.
                        adapter.addAll(data.getData().getDataList(), pageNo == 1);
                    }
                    // Raised even when adapter is null, so the next load asks for the page after
                    // this one.
                    pageNo ++;
                    mSrl.finishLoadMore(0);//0即没有延迟
                    mSrl.finishRefresh();
                    if (isFirst) {
                        isFirst = false;
                    }

                });
            }
        });

    }
}
