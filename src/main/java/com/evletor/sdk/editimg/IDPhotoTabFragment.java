/*
 * Shows a horizontal strip of ID-photo specs for one type, loaded from the same spec endpoint,
 * where a tap is broadcast rather than opening a screen. newInstance stores the type id and index;
 * initView reads them, builds the adapter with typeIndex and calls load. load posts typeId,
 * decodes the MBase64 body, parses it with Gson and gives the items to the adapter on the UI
 * thread. A tap posts an EventIDPhoto with the item, typeIndex and position on the default
 * EventBus for its subscribers.
 */
package com.evletor.sdk.editimg;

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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evletor.sdk.R;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.editimg.adapter.IDPhotoTabAdapter;
import com.evletor.sdk.editimg.bean.IDPhotoBean;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.event.EventIDPhoto;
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

public class IDPhotoTabFragment extends Fragment {

    IDPhotoTabAdapter adapter;
    Activity mActivity;
    RecyclerView aeRy;
    SmartRefreshLayout mSrl;
    private LinearLayoutManager layoutManager;
    /**
     * -1 marks a missing index; it is passed to both the adapter and every posted event.
     */
    private int typeIndex = -1;
    int pageNo = 1;
    private String typeId;

    /**
     * The sImgList argument is stored under the "typeId" key and sent as the request's typeId.
     */
    public static IDPhotoTabFragment newInstance(String sImgList, int typeIndex) {
        Bundle args = new Bundle();
        args.putString("typeId", sImgList);
        args.putInt("typeIndex", typeIndex);

        IDPhotoTabFragment fragment = new IDPhotoTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meij_fragment_idphoto_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }


    public void initView(View view) {
        // The arguments must be read first, since the adapter constructor takes typeIndex and load
        // posts typeId.
        typeId = getArguments().getString("typeId");
        // Falls back to -1 when no index was supplied.
        typeIndex = getArguments().getInt("typeIndex", -1);
        aeRy = view.findViewById(R.id.aeRy);
        mSrl = view.findViewById(R.id.swpRefresh);
        // Both gestures are off, so the strip is filled by the single load call below.
        mSrl.setEnableLoadMore(false);
        mSrl.setEnableRefresh(false);

        mActivity = getActivity();
        adapter = new IDPhotoTabAdapter(getActivity(), typeIndex);
        layoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation lays the items out as a scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aeRy.setLayoutManager(layoutManager);
        aeRy.setAdapter(adapter);
        // The listener gets the tapped item and its adapter position.
        adapter.setListener((data, position) -> {
            if (mActivity != null) {
                // The event carries the item, this fragment's typeIndex and the tapped position,
                // so subscribers can tell which tab and entry were chosen.
                EventBus.getDefault().post(new EventIDPhoto(data, typeIndex, position));
            }
        });
        // Runs after typeId is set, because the request posts it.
        load();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
        // Load-more is set off again after the listeners are attached; the later calls only
        // configure footer and drag behaviour.
        mSrl.setEnableLoadMore(false);
        //内容不满一页时开启上拉加载功能
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        //开启越界拖动
        mSrl.setEnableOverScrollDrag(true);
        //开启自动加载功能（非必须）
        mSrl.setEnableAutoLoadMore(true);
        //禁止越界回弹
        mSrl.setEnableOverScrollBounce(false);
        //最后一页刷新停在 Footer
        mSrl.setEnableFooterFollowWhenLoadFinished(true);
    }

    public void load() {
        // A new client is built per call, and the request is enqueued, so callbacks arrive off the
        // UI thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("typeId", typeId);
        FormBody body = formBody.build();
        Request request = new Request.Builder().url(MeijConfig.BASE_EVLETOR + "app/papersSpec/u/specList").post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A detached fragment has no activity, and then the failure is ignored.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSrl != null) {
                            // A delay of 0 stops any running refresh or load-more animation at
                            // once.
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read on the background thread before switching to the UI thread.
                final String responseData = response.body().string();
                Activity activity = getActivity();
                // An empty body or a detached fragment ends the call with no UI change.
                if (TextUtils.isEmpty(responseData) || activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // The MBase64 text is decoded, and the bytes become a string in the platform
                    // default charset.
                    byte[] data = MBase64.decode(responseData);
                    if (data == null || data.length <= 0) {
                        return;
                    }
                    String rs = new String(data);
                    if (TextUtils.isEmpty(rs)) {
                        return;
                    }
                    Log.i("ddd", "ddd列表==" + rs);
                    NetResponse<List<IDPhotoBean>> result;
                    try {
                        result = new Gson().fromJson(rs, new TypeToken<NetResponse<List<IDPhotoBean>>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        // Parse errors fall through to the same early return as a null result.
                        result = null;
                    }
                    // Only statusCode 1 with isSuccess true and at least one item updates the
                    // strip.
                    if (result == null || result.getStatusCode() != 1 || !result.isSuccess() || result.getData() == null || result.getData().size() <= 0) {
                        return;
                    }
                    if (adapter != null) {
                        // The parsed list goes to the adapter's addAll, with no clear beforehand,
                        // unlike the clear-and-add in IDPhotoFragment.
                        adapter.addAll(result.getData());
                    }
                });
            }
        });
    }
}
