/*
 * Shows a horizontally scrolling list of templates for one type id and pages them in from the
 * server. initView reads the arguments, builds the list, starts the first load() and hooks
 * load-more to further load() calls. Each load posts a form request, decodes the body with
 * MBase64, parses it with Gson and hands the items to the adapter on the UI thread. pageNo is the
 * shared cursor: it advances only after a page with items arrives, so a failed or empty reply
 * leaves the next request on the same page. Tapping an item posts an EventTemplate on the default
 * EventBus.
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
import com.evletor.sdk.adapter.OnItemClickListener;
import com.evletor.sdk.adapter.TemplateSelectAdapter;
import com.evletor.sdk.base.MeijConfig;
import com.evletor.sdk.entity.NetPageResponse;
import com.evletor.sdk.entity.NetResponse;
import com.evletor.sdk.entity.TemplateModel;
import com.evletor.sdk.event.EventTemplate;
import com.evletor.sdk.util.MBase64;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TemplateSelectFragment extends BaseFragment {

    RecyclerView listBackgroup;
    TemplateSelectAdapter adapter;
    LinearLayoutManager layoutManager;
    private String id_2;
    SmartRefreshLayout mSrl;
    /**
     * Index taken from the arguments, where -1 means none was given and turns off the scroll in
     * the response handler; it is also passed to the adapter's constructor.
     */
    int position=-1;
    /**
     * 1-based page number for the next request.
     */
    int pageNo = 1;
    boolean isFirst=true;

    /**
     * Packs the type id and initial position into the arguments Bundle so they are kept across
     * fragment re-creation, and initView reads them back.
     */
    public static TemplateSelectFragment newInstance(String id_2, int position) {
        Bundle bundle = new Bundle();
        TemplateSelectFragment fragment = new TemplateSelectFragment();
        bundle.putString("id", id_2);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.meij_fragment_backgroup_select;
    }

    @Override
    public void initView(View rootView) {

        listBackgroup = rootView.findViewById(R.id.list_backgroup);
        mSrl = rootView.findViewById(R.id.swpRefresh);
        if (getArguments() != null) {
            id_2 = getArguments().getString("id");
            position = getArguments().getInt("position",-1);
        }
         layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listBackgroup.setLayoutManager(layoutManager);
        // The adapter receives position at construction, so position must be read from the
        // arguments before this line.
        adapter=new TemplateSelectAdapter(position);
        listBackgroup.setAdapter(adapter);

        load();
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                load();
            }
        });
        mSrl.setEnableLoadMore(true);
        // Load-more stays off while the items do not fill the list, so a short first page does not
        // start another request on its own.
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        mSrl.setEnableOverScrollDrag(true);
        mSrl.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mSrl.setEnableOverScrollBounce(false);//是否启用越界回弹
        mSrl.setEnableFooterFollowWhenLoadFinished(true);//加载完成时，Footer是否跟随内容
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Log.i("MyTAG","---------------onItemClick");
                 TemplateModel model = (TemplateModel) data;
                // A blank or whitespace-only front file becomes null, so receivers see a single
                // form for no front file.
                if( model.getFileFront() == null || "".equals(model.getFileFront().trim())){
                    model.setFileFront(null);
                }

                String id = model.getId();
                // Items at index 0 and 1 send the fixed ids -2 and -1 instead of their model id.
                // For example, tapping index 1 sends "-1" with that model's files, while tapping
                // index 5 sends model.getId().
                switch (position) {
                    case 0:
                        id = "-2";
                        break;
                    case 1:
                        id = "-1";
                        break;
                }
                EventBus.getDefault().post(new EventTemplate(model.getFile(),model.getFileFront(),id));
            }
        });
    }



    /**
     * Reads pageNo now but advances it only later in the callback, after a reply with items
     * arrives.
     */
    public void load (){
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder( );
        formBody.add("typeIds",id_2);
        formBody.add("pageNo",pageNo+"");
        // Each page asks for up to 200 items.
        formBody.add("pageSize","200");
        FormBody requestBody = formBody.build();
        Request request = new Request.Builder()
                .url(MeijConfig.BASE_URL + "app/bgimg/u/amtList")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs on an OkHttp worker thread; a null activity means the fragment
                // has no host, and the reply is dropped.
                Activity activity = getActivity();
                if (activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSrl != null) {
                            // Stops both indicators with no delay; pageNo is unchanged, so the
                            // next load-more asks for the same page again.
                            mSrl.finishRefresh(0);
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
                    byte[] bts = MBase64.decode(result);
                    if(bts == null || bts.length <= 0){
                        return;
                    }
                    String json = new String(bts);
                    if(TextUtils.isEmpty(json)){
                        return;
                    }
                    Log.i("ddd",json);

                    NetResponse<NetPageResponse<TemplateModel>> templatesResponse;
                    try {
                        // The TypeToken keeps the nested generic types so Gson builds
                        // TemplateModel items; malformed JSON becomes null and is handled as a
                        // failed reply.
                        templatesResponse = new Gson().fromJson(json, new TypeToken<NetResponse<NetPageResponse<TemplateModel>>>(){}.getType());
                    } catch (JsonParseException e) {
                        templatesResponse = null;
                    }
                    // A reply counts as good only when parsing succeeded, statusCode is 1 and
                    // isSuccess is true; otherwise the indicators stop and nothing else changes.
                    if (templatesResponse == null || templatesResponse.getStatusCode() != 1 || !templatesResponse.isSuccess()) {
                        mSrl.finishRefresh(0);
                        mSrl.finishLoadMore(0);
                        return;
                    }

                    if (templatesResponse.getData().getDataList() != null && templatesResponse.getData().getDataList().size() > 0){

                        if (adapter != null){
                            // Page 1 replaces the list and later pages append. For example, with
                            // pageNo 1 the flag is true and the old items are cleared.
                            adapter.addAll(templatesResponse.getData().getDataList(),pageNo==1);
                            // With a position from the arguments, that item is scrolled to the
                            // leading edge with offset 0. This runs after every page with items,
                            // not only the first.
                            if(position!=-1){
                                layoutManager.scrollToPositionWithOffset(position,0);
                                layoutManager.setStackFromEnd(true);

                            }

                        }

                        // For example, once page 1 loads, the next load-more asks for page 2.
                        pageNo++;
                        mSrl.finishLoadMore(0);
                        mSrl.finishRefresh();
                        if (isFirst){
                            isFirst =false;
                        }



                    }else{
                        // An empty first page only stops the indicators; an empty later page also
                        // sets no-more-data so the footer stops asking for pages.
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
        // Umeng page tracking starts here under the class name and is paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("TemplateSelectFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TemplateSelectFragment");
    }
}
