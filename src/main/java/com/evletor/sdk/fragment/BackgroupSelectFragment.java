/*
 * Shows a paged horizontal strip of BackgroupEntity items for one typeId. When an item is tapped,
 * it posts an EventZip holding that item's zip value on the default EventBus instead of opening a
 * screen. initView reads the "id" argument, builds the adapter and SmartRefreshLayout, and calls
 * load. load POSTs typeId, pageNo and a page size of 20, decodes the reply with MBase64, parses it
 * with Gson and appends the items on the UI thread. pageNo advances only after a non-empty page,
 * and onResume and onPause bracket the page for MobclickAgent.
 */
package com.evletor.sdk.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.R;
import com.evletor.sdk.adapter.BackgroupSelectAdapter;
import com.evletor.sdk.adapter.OnItemClickListener;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.BackgroupEntity;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.event.EventZip;
import com.evletor.sdk.util.MBase64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BackgroupSelectFragment extends BaseFragment {

    BackgroupSelectAdapter adapter;

    RecyclerView listBackgroup;
    SmartRefreshLayout mSrl;
    /**
     * Category id read from the "id" argument; it stays null if no arguments were set.
     */
    private String typeId;
    /**
     * One-based page cursor shared by every load; it is the page the next request asks for.
     */
    int pageNo = 1;
    boolean isFirst = true;

    public static BackgroupSelectFragment newInstance(String typeId) {
        Bundle bundle = new Bundle();
        BackgroupSelectFragment fragment = new BackgroupSelectFragment();
        // Uses key "id", the same key initView reads back.
        bundle.putString("id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.meij_fragment_backgroup_select;
    }

    @Override
    public void initView(View rootView) {
        listBackgroup = (RecyclerView) rootView.findViewById(R.id.list_backgroup);
        mSrl = (SmartRefreshLayout) rootView.findViewById(R.id.swpRefresh);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getString("id");
        }
        // A horizontal LinearLayoutManager lays the items out in a single scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listBackgroup.setLayoutManager(manager);
        adapter = new BackgroupSelectAdapter();
        this.listBackgroup.setAdapter(adapter);
        // First page request, made before the load-more listener is attached; later pages come
        // from that listener.
        load();
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load();
            }
        });
        mSrl.setEnableLoadMore(true);
        // Load-more does not fire while the row is shorter than the view; auto load-more calls
        // load when the end is reached.
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        mSrl.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        mSrl.setEnableAutoLoadMore(true);//是否在列表滚动到底部时触发加载事件
        mSrl.setEnableOverScrollBounce(false);//是否启用越界回弹
        mSrl.setEnableFooterFollowWhenLoadFinished(true);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Log.i("MyTAG", "---------------onItemClick");
                // The cast requires the adapter to hand out BackgroupEntity items, or it throws
                // ClassCastException.
                BackgroupEntity entity = (BackgroupEntity) item;
                // The selection leaves this fragment only through this posted event; subscribers
                // on the default bus receive the zip value.
                EventBus.getDefault().post(new EventZip(entity.getZip()));
            }
        });

    }


    /**
     * 加载图片
     */
    public void load() {
        // Builds a form POST for the current pageNo without changing it; pageNo moves only in the
        // success path below.
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder body = new FormBody.Builder();
        body.add("typeId", typeId);
        body.add("pageNo", "" + pageNo);
        body.add("pageSize", "20");
        RequestBody formBody = body.build();
        Request request = new Request.Builder()
                .url(MeijConfig.BASE_URL + "app/bgimg/u/amtList")
                .post(formBody)
                .build();
        // enqueue runs the call off the UI thread; each callback switches back with runOnUiThread
        // before it touches views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                // After the fragment is detached, getActivity returns null and the failure is
                // ignored.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSrl != null) {
                            // A delay of 0 closes whichever indicator was running, refresh or
                            // load-more.
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; an empty body or a missing activity
                // ends handling before any UI work.
                String retStr = response.body().string();
                Activity activity = getActivity();
                if (TextUtils.isEmpty(retStr) || activity == null) return;
                activity.runOnUiThread(() -> {
                    // MBase64.decode turns the reply text into bytes; a null or empty result skips
                    // all further handling.
                    byte[] jsonArr = MBase64.decode(retStr);
                    if (jsonArr != null && jsonArr.length > 0) {
                        String json = new String(jsonArr);
                        if(TextUtils.isEmpty(json)) return;
                        Log.i("ddd", json);
                        // TypeToken keeps the full nested generic type so Gson can fill the page
                        // list with BackgroupEntity objects.
                        Type type = new TypeToken<NetResponse<NetPageResponse<BackgroupEntity>>>() {
                        }.getType();
                        NetResponse<NetPageResponse<BackgroupEntity>> netResponse;
                        try {
                            netResponse = new Gson().fromJson(json, type);
                        } catch (JsonParseException e) {
                            // Malformed JSON ends with a null netResponse, which falls to the
                            // final else branch.
                            netResponse = null;
                        }
                        // Both a status code of 1 and isSuccess are required before the data is
                        // used.
                        if (netResponse != null && netResponse.getStatusCode() == 1 && netResponse.isSuccess()) {
                            if (netResponse.getData().getDataList() != null && netResponse.getData().getDataList().size() > 0) {
                                if (adapter != null)
                                    adapter.addAll(netResponse.getData().getDataList(), pageNo == 1);
                                // Advances only after a non-empty page; if page 2 fails, pageNo
                                // stays 2 and the next load retries it.
                                pageNo++;
                                mSrl.finishLoadMore(0);
                                mSrl.finishRefresh();
                                if (isFirst) {
                                    isFirst = false;
                                }
                            } else {
                                // An empty first page only closes the indicators; an empty later
                                // page also sets no more data, which stops further load-more.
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
                            // Rejected or unparseable reply: the indicators close and pageNo does
                            // not change.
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
        // Starts page tracking under this name; the matching end call is in onPause.
        MobclickAgent.onPageStart("BackgroupSelectFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking begun in onResume, using the same name so the start and end calls
        // pair up.
        MobclickAgent.onPageEnd("BackgroupSelectFragment");
    }
}
