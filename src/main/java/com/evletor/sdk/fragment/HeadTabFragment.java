/*
 * Shows the head images of one type as a single horizontal row and posts the tapped item's image
 * in a ToEditEvent over EventBus. Unlike the other lists, it extends Fragment directly, inflating
 * its own layout and calling initView from onViewCreated. Refresh and load more are both switched
 * off, so load runs once per created view. load posts the type, decodes the Base64 JSON reply on
 * the UI thread, and hands the whole list to the adapter.
 */
package com.evletor.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.HeadTabAdapter;
import com.evletor.sdk.adapter.OnItemClickListener;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.HeadEntity;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.event.ToEditEvent;
import com.evletor.sdk.util.MBase64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HeadTabFragment extends Fragment {
    private String typeId;

    RecyclerView aeRy;
    SmartRefreshLayout mSrl;
    HeadTabAdapter adapter;
    int pageNo = 1;

    Activity mActivity;
    private LinearLayoutManager layoutManager;

    public static HeadTabFragment newInstance(String type) {
        Bundle args = new Bundle();
        // Stored with putString, matching the getString read in initView.
        args.putString("typeId", type);
        HeadTabFragment fragment = new HeadTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HeadTabFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meij_fragment_idphoto_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views exist only from here on, so setup that looks them up runs now rather than in
        // onCreateView.
        initView(view);
    }

    public void initView(View view) {
        // Arguments are set by newInstance. typeId is read first because load posts it.
        typeId = getArguments().getString("typeId");
        aeRy = view.findViewById(R.id.aeRy);
        mSrl = view.findViewById(R.id.swpRefresh);
        // Both gestures are off from the start, so the listeners registered below are not reached
        // by pulling, and load runs only from initView.
        mSrl.setEnableLoadMore(false);
        mSrl.setEnableRefresh(false);
        mActivity = getActivity();
        // Glide.with ties the adapter's image requests to the activity's lifecycle.
        adapter = new HeadTabAdapter(Glide.with(mActivity));
        layoutManager = new LinearLayoutManager(mActivity);
        // Items run left to right in one row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        aeRy.setLayoutManager(layoutManager);
        aeRy.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter is expected to pass a HeadEntity. Its getHeandImg value travels in
                // the event to whichever EventBus subscriber handles ToEditEvent.
                HeadEntity head = (HeadEntity) data;
                EventBus.getDefault().post(new ToEditEvent(head.getHeandImg()));
            }
        });
        // Called after the adapter is attached, so the reply has a list to fill.
        load();

        //下拉刷新
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Has no effect on the request, since load does not send pageNo.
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
        // Repeats the setting made above, so load more stays off.
        mSrl.setEnableLoadMore(false);// 禁用加载更多。
        mSrl.setEnableLoadMoreWhenContentNotFull(false);// 是否在列表不满一页时候开启上拉加载功能
        mSrl.setEnableOverScrollDrag(true);// 是否启用越界拖动（仿苹果效果）
        mSrl.setEnableAutoLoadMore(true);// 是否在列表滚动到底部时触发加载事件
        mSrl.setEnableOverScrollBounce(false);// 是否启用越界回弹
        // 内容跟随偏移
        mSrl.setEnableFooterFollowWhenLoadFinished(true);
    }

    /**
     * Posts only typeId; the reply is one complete list, so pageNo is never sent.
     */
    public void load() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeId", typeId);
        FormBody formBody = builder.build();

        Request request = new Request.Builder()
                .url(MeijConfig.BASE_URL + "app/heandimg/u/festivalTypeByList")
                .post(formBody)
                .build();
        // Callbacks arrive on an OkHttp thread and are moved to the UI thread before touching
        // views.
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
                // Read before the thread switch because string() pulls from the network stream on
                // this callback thread.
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
                    Log.i("ddd", "ddd列表==" + json);

                    // The data field here is a plain list rather than a page object, so there is
                    // no paging state to advance.
                    NetResponse<List<HeadEntity>> netResponse;
                    try {
                        netResponse = new Gson().fromJson(json,
                                new TypeToken<NetResponse<List<HeadEntity>>>() {
                                }.getType());
                    } catch (JsonParseException e) {
                        netResponse = null;
                    }
                    // No indicator is stopped on this path, since neither gesture can start one.
                    if (netResponse != null && netResponse.getStatusCode() == 1 && netResponse.isSuccess()) {
                        // A null or empty list leaves the row unchanged. Otherwise, the
                        // single-argument addAll receives every item in the reply.
                        if (netResponse.getData() != null && netResponse.getData().size() > 0) {
                            if (adapter != null)
                                adapter.addAll(netResponse.getData());
                        }
                    }

                });
            }
        });
    }

}
