/*
 * Shows video materials in a two-column grid under a row of video tags, using the same paging flow
 * as TemplatesChileFragment. The tags come from getVideoTabList; when they arrive, the first tag
 * is selected and its first page is requested. Pages of 30 items from the two-argument
 * getQueryList fill MaterialAdapter, and a tap opens PlayActivity with the tapped model.
 */
package com.fenvorix.xiuyan.template;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.adapter.MaterialAdapter;
import com.evletor.sdk.entity.MaterialModel;
import com.evletor.sdk.meij.PlayActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.FindTypeAdapter;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.databinding.FragmentChildTemplateBinding;

import java.util.List;

public class VideoTemFragment extends BaseFragment<TemplateChildVM, FragmentChildTemplateBinding> {

    /**
     * Next page to request. It is reset to 1 on a tag change or refresh and advanced only after a
     * non-empty page.
     */
    private int pagNo=1;
    private String tagId;
    private MaterialAdapter mAdapter;
    private int[] lastPositions;
    /**
     * Serial number of the latest query, plus the flags that keep the scroll listener from
     * starting a load while one is pending or after the last page.
     */
    private int requestSeq;
    private boolean loading;
    private boolean noMoreData;
    @Override
    public void initImmersionBar() {
        dealCommon();
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_child_template;
    }
    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        initDataList();
        viewModel.getVideoTabList().observe(getViewLifecycleOwner(), list -> initTabList(list));
    }
    private void initTabList(List<FindTypeBean> list ) {
        binding.rlType.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        // The third argument is fixed at 3 here, where TemplatesChileFragment passes its type of 1
        // or 2.
        FindTypeAdapter mTypeAdapter=new FindTypeAdapter(list, 0,3);
        binding.rlType.setAdapter(mTypeAdapter);
        mTypeAdapter.setISelectValue(new FindTypeAdapter.ISelectValue() {
            @Override
            public void getSelectValue(String id, int position) {
                mTypeAdapter.setPositionSelect(position);
                if (mAdapter != null) {
                    if (mAdapter.getDataList() != null) {
                        mAdapter.recycle();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                tagId=id;
                pagNo=1;
                queryList();
            }
        });
        // The video tag list is posted only when non-empty, so a first entry exists to start from.
        tagId=list.get(0).getId();
        pagNo=1;
        queryList();
    }
    private void queryList() {
        // Only the response to the latest request is applied; earlier responses are ignored.
        final int seq = ++requestSeq;
        loading = true;
        if (pagNo == 1) noMoreData = false;
        // Each call observes a fresh LiveData. A reply whose captured seq differs from requestSeq
        // belongs to an older request and is ignored; if replies to requests 2 and 3 both arrive,
        // only 3 is applied.
        viewModel.getQueryList(tagId,pagNo).observe(getViewLifecycleOwner(), data -> {
              if (seq != requestSeq) {
                  return;
              }
              loading = false;
              if (data != null) {
                  if (data.getDataList() != null && data.getDataList().size() > 0) {
                      // The flag is true only for the first page, as after a refresh or tag
                      // change, and false when page 2 or later is appended.
                      mAdapter.addAll(data.getDataList(), pagNo==1);
                      pagNo++;
                      binding.swipeFind.finishLoadMore(0);
                      binding.swipeFind.finishRefresh();
                      binding.rlNone.setVisibility(View.GONE);
                  } else {
                      // An empty first page shows the empty view. An empty later page sets
                      // noMoreData, which stops scroll loads until page 1 is requested again.
                      if (pagNo == 1) {
                          binding.swipeFind.finishRefresh(0);
                          binding.swipeFind.finishLoadMore(0);
                          binding.rlNone.setVisibility(View.VISIBLE);
                      } else {
                          binding.swipeFind.setNoMoreData(true);
                          noMoreData = true;
                          binding.swipeFind.finishRefresh(0);
                          binding.swipeFind.finishLoadMore(0);
                      }
                  }
              } else {
                  // Null means a failed request; pagNo stays the same, so the next trigger retries
                  // that page.
                  binding.swipeFind.finishRefresh(0);
                  binding.swipeFind.finishLoadMore(0);
             }

          }
        );
    }
    private void initDataList() {
        // Pull-up load-more is disabled, leaving paging to the scroll listener below.
        binding.swipeFind.setEnableLoadMore(false);
        binding.swipeFind.setEnableLoadMoreWhenContentNotFull(false);
        binding.swipeFind.setEnableOverScrollDrag(true);
        binding.swipeFind.setEnableAutoLoadMore(true);
        binding.swipeFind.setEnableOverScrollBounce(false);
        binding.swipeFind.setEnableFooterFollowWhenLoadFinished(true);
        binding.swipeFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                queryList();
            }
        });
        binding.swipeFind.setOnRefreshListener(refreshLayout -> {
            pagNo = 1;
            queryList();
        });
        binding.rvFind.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        binding.rvFind.setLayoutManager(gridLayoutManager);
        mAdapter =new MaterialAdapter(getActivity());
        binding.rvFind.setAdapter(mAdapter);
        binding.rvFind.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops, no request is pending, the end has not been reached
                // and the last item is visible. With 30 items, findLastVisibleItemPosition must
                // return 29.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&!loading&&!noMoreData&&lastVisibleItem+1==mAdapter.getDataList().size()) {
                    queryList();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        mAdapter.setOnItemClickListener((position, data) -> {
            // Items are cast to MaterialModel, which PlayActivity.start receives together with the
            // hosting activity.
            MaterialModel model = (MaterialModel)data;
            PlayActivity.start(getActivity(), model);
        });
    }

}
