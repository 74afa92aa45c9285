/*
 * Shows a two-column staggered grid of images for one type and tag and pages them in from the
 * server. initView builds the grid, reads the arguments, starts the first load() and wires
 * pull-to-refresh and load-more to it. Each load posts a form request, decodes the body with
 * MBase64, parses it with Gson and hands the items to the adapter on the UI thread. pageNo is the
 * shared cursor: refresh resets it to 1 and each page with items advances it. Taps, and the first
 * item of the first page with items, reach listeners as an EventBusType that carries a path
 * string.
 */
package com.evletor.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.OnItemClickListener;
import com.evletor.sdk.adapter.ZhuFuAEAdapter;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.AEImageBean;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.event.EventBusType;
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

import org.greenrobot.eventbus.EventBus;

public class ZhuFuAEFragment extends BaseFragment {
    RecyclerView aeRy;
    ZhuFuAEAdapter adapter;
    private String typeId;
    private String tagId;
    SmartRefreshLayout mSrl;
    int pageNo = 1;
    /**
     * Stays true until the first page with items arrives, which then posts its first item's path
     * once.
     */
    boolean isFirst=true;
    /**
     * Values are stored with putSerializable and read back with getString, which works because
     * both are Strings.
     */
    public static ZhuFuAEFragment newInstance(String typeId,String tagId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeId", typeId);
        bundle.putSerializable("tagId", tagId);
        ZhuFuAEFragment fragment = new ZhuFuAEFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.meij_fragment_face_main;
    }

    @Override
    public void initView(View rootView) {
        aeRy = rootView.findViewById(R.id.aeRy);
        mSrl = rootView.findViewById(R.id.swpRefresh);


        adapter=new ZhuFuAEAdapter(requireContext());
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //保证子条目不变位置
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        aeRy.setLayoutManager(layoutManager);

        aeRy.setAdapter(adapter);

        aeRy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With gap handling off, the manager is told to reassign items to columns each
                // time the scroll state changes, so the columns are rebalanced at those points.
                layoutManager.invalidateSpanAssignments();
            }
        });
        // Read before load(), which sends both values in the request.
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
             tagId= getArguments().getString("tagId");
        }
        load();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before loading makes that reply pass true as addAll's second
                // argument.
                pageNo = 1;
                load();
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load();
            }
        });
        mSrl.setEnableLoadMore(true);
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        mSrl.setEnableOverScrollDrag(true);
        mSrl.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mSrl.setEnableOverScrollBounce(false);//是否启用越界回弹
        mSrl.setEnableFooterFollowWhenLoadFinished(true);//加载完成时，Footer是否跟随内容
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter's data object is cast to String and posted as is; any other type
                // would throw ClassCastException.
                EventBus.getDefault().post(new EventBusType((String) data));

            }
        });
    }
    public void load (){
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder( );
        formBody.add("typeId",tagId);
        formBody.add("tagId",typeId);
        formBody.add("pageNo",pageNo+"");
        // Pages hold up to 20 items here.
        formBody.add("pageSize","20");
        FormBody requestBody = formBody.build();
        Request request = new Request.Builder()
                .url(MeijConfig.BASE_URL + "app/mito/u/queryList")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp worker thread; when the fragment has no activity the failure
                // is dropped.
                Activity activity = getActivity();
                if (activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSrl != null) {
                            mSrl.finishRefresh(0);
                            // pageNo is left unchanged, so the next request asks for the same page
                            // again.
                            mSrl.finishLoadMore(0);
                        }
                        e.printStackTrace();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result =  response.body().string();
                Activity activity = getActivity();
                if (TextUtils.isEmpty(result) || activity == null){
                    return;
                }
                activity.runOnUiThread( () ->{
                    // A null or empty decode result ends handling at this point.
                    byte[] bts = MBase64.decode(result);
                    if(bts == null || bts.length <= 0){
                        return;
                    }
                    String json = new String(bts);
                    if(TextUtils.isEmpty(json)){
                        return;
                    }
                    Log.i("ddd",json);

                    NetResponse<NetPageResponse<AEImageBean>> imagesResponse;
                    try {
                        // The TypeToken keeps the generic nesting so Gson builds AEImageBean
                        // items; malformed JSON becomes null and is treated as a failed reply.
                        imagesResponse = new Gson().fromJson(json, new TypeToken<NetResponse<NetPageResponse<AEImageBean>>>(){}.getType());
                    } catch (JsonParseException e) {
                        imagesResponse = null;
                    }
                    // Success needs statusCode 1 together with isSuccess true.
                    if (imagesResponse == null || imagesResponse.getStatusCode() != 1 || !imagesResponse.isSuccess()) {
                        mSrl.finishRefresh(0);
                        mSrl.finishLoadMore(0);
                        return;
                    }

                    if (imagesResponse.getData().getDataList() != null && imagesResponse.getData().getDataList().size() > 0){

                        if (adapter != null){
                            // The second argument is true only for page 1, meaning the first load
                            // or the first load after a refresh.
                            adapter.addAll(imagesResponse.getData().getDataList(),pageNo==1);
                        }

                        pageNo++;
                        mSrl.finishLoadMore(0);
                        mSrl.finishRefresh();
                        if (isFirst){
                            isFirst =false;
                            // Sends the first item's path so listeners get a path without a tap.
                            // For example, if the first page holds A, B and C, listeners receive
                            // A's path once.
                            EventBus.getDefault().post(new EventBusType(imagesResponse.getData().getDataList().get(0).getPath()));
                        }


                    }else{
                        // An empty later page sets no-more-data so the footer stops loading; an
                        // empty first page only stops the indicators.
                        if (pageNo == 1) {

                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }else {
                            mSrl.setNoMoreData(true);
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }

                    }



                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking starts here and is ended in onPause under the same page name.
        MobclickAgent.onPageStart("ZhuFuAEFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZhuFuAEFragment");
    }
}
