/*
 * Shows a vertical list of ID-photo size specs for one photo type, fetched from the server, and
 * starts photo making from a chosen gallery image. newInstance stores typeId and typeIndex in the
 * arguments, and initView reads them back before calling load. load posts typeId, decodes the
 * MBase64 body, parses it with Gson and replaces the adapter's list on the UI thread. Tapping an
 * item opens a one-image picker and passes the compressed image path, typeIndex, the tapped
 * position and the item on to MeijIDPhotoMakeActivity.
 */
package com.evletor.sdk.editimg;

import android.app.Activity;
import android.content.Intent;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.evletor.sdk.R;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.editimg.adapter.IDPhotoAdapter;
import com.evletor.sdk.editimg.bean.IDPhotoBean;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.util.MBase64;
import com.evletor.sdk.util.PictureGlideEngine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IDPhotoFragment extends Fragment {

    IDPhotoAdapter adapter;
    Activity mActivity;
    RecyclerView aeRy;
    SmartRefreshLayout mSrl;
    int pageNo = 1;
    /**
     * Sent to the next screen as the "typeIndex" extra; stays 0 when the fragment has no
     * arguments.
     */
    int typeIndex;
    /**
     * The only form field load sends; it is null until initView reads the arguments.
     */
    private String typeId;

    public static IDPhotoFragment newInstance(String typeId, int typeIndex) {
        Bundle args = new Bundle();
        // Stored with putSerializable but read back with getString in initView, which works
        // because the stored value is a String.
        args.putSerializable("typeId", typeId);
        args.putInt("typeIndex", typeIndex);

        IDPhotoFragment fragment = new IDPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.meij_fragment_idphoto, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    /**
     * The adapter and tap listener are set up first, and load runs only after the arguments are
     * read, because load posts typeId.
     */
    public void initView(View view) {
        aeRy = view.findViewById(R.id.aeRy);
        mSrl = view.findViewById(R.id.swpRefresh);
        // With refresh and load-more both off, the list is filled by the single load call in this
        // method.
        mSrl.setEnableLoadMore(false);
        mSrl.setEnableRefresh(false);

        mActivity = getActivity();
        adapter = new IDPhotoAdapter(new ArrayList<>());
        aeRy.setLayoutManager(new LinearLayoutManager(requireContext()));
        aeRy.setAdapter(adapter);
        // The listener gets the tapped item and its adapter position.
        adapter.setListener((data, position) -> {
            if (mActivity != null) {
                // The picker allows one image and turns compression on; the result is used only
                // when its compressed path is non-empty.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        // 裁剪输出质量
                        .cutOutQuality(50)
                        // 是否压缩
                        .isCompress(true)
                        .imageEngine(PictureGlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Only the first selected item is used; a null or empty result
                                // does nothing.
                                if (result != null && result.size() > 0) {
                                    LocalMedia media = result.get(0);
                                    String compressPath = media.getCompressPath();
                                    if (!TextUtils.isEmpty(compressPath)) {
                                        // position goes out as sizeIndex; because load replaces
                                        // the whole list, it indexes the list as currently shown.
                                        startActivity(new Intent(getActivity(), MeijIDPhotoMakeActivity.class)
                                                .putExtra("path", compressPath)
                                                .putExtra("typeIndex", typeIndex)
                                                .putExtra("sizeIndex", position)
                                                .putExtra("data", data));
                                    }
                                }
                            }

                            // Cancelling the picker leaves the fragment unchanged.
                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        // Without arguments, typeId stays null and typeIndex stays 0.
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
            typeIndex = getArguments().getInt("typeIndex");
        }
        load();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageNo is reset here, but load() never reads it, so the page state lives
                // only in this field.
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
        // Load-more is set off again after the listeners are attached; the remaining calls only
        // configure the footer and drag behaviour.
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


    /**
     * Builds a new OkHttpClient on each call and enqueues the request, so both callbacks run on a
     * background thread and hop to the UI thread before touching views.
     */
    public void load() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("typeId", typeId);
        FormBody body = formBody.build();
        Request request = new Request.Builder().url(MeijConfig.BASE_EVLETOR + "app/papersSpec/u/specList").post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // getActivity returns null once the fragment is detached, and then the failure is
                // dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSrl != null) {
                            // A delay of 0 ends any running refresh or load-more animation at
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
                // The body is read on the background thread, before switching to the UI thread.
                final String responseData = response.body().string();
                Activity activity = getActivity();
                // An empty body or a detached fragment ends the call with no UI change.
                if (TextUtils.isEmpty(responseData) || activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    // The body is MBase64 text; the decoded bytes become a string in the platform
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
                        // The TypeToken keeps the generic type, so Gson builds IDPhotoBean items
                        // instead of plain maps.
                        result = new Gson().fromJson(rs, new TypeToken<NetResponse<List<IDPhotoBean>>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        // Malformed JSON is treated the same as a missing result.
                        result = null;
                    }
                    // A result is kept only when statusCode is 1, isSuccess is true and data has
                    // at least one item; otherwise the previous list stays on screen.
                    if (result == null || result.getStatusCode() != 1 || !result.isSuccess() || result.getData() == null || result.getData().size() <= 0) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    // Clearing and then adding shows exactly the latest server list; for example,
                    // 3 items followed by a 5-item response leaves 5.
                    adapter.getData().clear();
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }
}
