/*
 * Shows a horizontal strip of category tabs above a two-column grid of items, filled page by page
 * from TemplateChildVM. initData sets up the refresh layout and the grid, then waits for the tab
 * list. When it arrives the first tab is queried, and picking another tab resets the grid and
 * starts again from page 1. queryList is the single entry point for loading: pull-to-refresh
 * resets the page to 1, and reaching the last grid item while idle asks for the next page. tagId,
 * pagNo, isLoading, noMoreData and requestSeq are shared by these paths and are changed from
 * LiveData and UI callbacks on the main thread.
 */
package com.fenvorix.xiuyan.face;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.adapter.FaceAEAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.FindTypeAdapter;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.databinding.FragmentChildTemplateBinding;
import com.fenvorix.xiuyan.template.TemplateChildVM;

import java.util.List;

public class FaceFragment extends BaseFragment<TemplateChildVM, FragmentChildTemplateBinding> {
    private FaceAEAdapter mAdapter;
    /**
     * Id of the selected tab, sent with every page request.
     */
    private String tagId;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives.
     */
    private int pagNo = 1;
    private int[] lastPositions;
    /**
     * True from when a request is sent until the latest response arrives. It blocks
     * scroll-triggered loading meanwhile.
     */
    private boolean isLoading;
    /**
     * Set once a page comes back empty and cleared when page 1 is requested again, so scrolling
     * stops asking for more.
     */
    private boolean noMoreData;
    /**
     * Counts the requests sent. Each response compares its own number with this count to tell
     * whether it is still the latest.
     */
    private int requestSeq;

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
        // Tabs arrive asynchronously, so the first query is sent from this observer rather than
        // here.
        viewModel.getImgTabList().observe(getViewLifecycleOwner(), new Observer<List<FindTypeBean>>() {
            @Override
            public void onChanged(List<FindTypeBean> list) {
                initTabList(list);
            }
        });
    }

    /**
     * The first tab is loaded at once; the view model posts only non-empty lists.
     */
    private void initTabList(List<FindTypeBean> list) {
        binding.rlType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        FindTypeAdapter mTypeAdapter = new FindTypeAdapter(list,0,1);
        binding.rlType.setAdapter(mTypeAdapter);
        mTypeAdapter.setISelectValue(new FindTypeAdapter.ISelectValue() {
            @Override
            public void getSelectValue(String id, int position) {
                // Marks the tapped tab, resets the grid adapter if it holds a list, then restarts
                // paging for the new tag from page 1.
                mTypeAdapter.setPositionSelect(position);
                if (mAdapter != null && mAdapter.getDataList() != null) {
                    mAdapter.recycle();
                    mAdapter.notifyDataSetChanged();
                }
                tagId = id;
                pagNo = 1;
                queryList();
            }
        });

        tagId = list.get(0).getId();
        pagNo = 1;
        queryList();

    }

    private void queryList() {
        // A request for page 1 means a fresh list, so the end-of-data state left by an earlier tab
        // or scroll is cleared.
        if (pagNo == 1) {
            noMoreData = false;
        }
        isLoading = true;
        // Each call observes a new LiveData with the fragment view as owner; only the response to
        // the latest request is applied, earlier ones are ignored.
        final int seq = ++requestSeq;
        viewModel.getQueryImgList(tagId,pagNo).observe(getViewLifecycleOwner(), response -> {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                if(response != null){
                    // Example: page 1 with 20 items goes to addAll with true as its second
                    // argument, pagNo becomes 2 and rlNone is hidden. A later empty page 3 sets
                    // noMoreData and tells the refresh layout there is no more data.
                    if(response.getDataList() != null && response.getDataList().size()>0){
                        mAdapter.addAll(response.getDataList(), pagNo ==1);
                        pagNo = pagNo+1;
                        binding.swipeFind.finishLoadMore(0);
                        binding.swipeFind.finishRefresh();
                        binding.rlNone.setVisibility(View.GONE);
                    } else {
                        noMoreData = true;
                        // An empty first page shows rlNone.
                        if (pagNo == 1) {
                            binding.swipeFind.finishRefresh(0);
                            binding.swipeFind.finishLoadMore(0);
                            binding.rlNone.setVisibility(View.VISIBLE);
                        } else {
                            binding.swipeFind.setNoMoreData(true);
                            binding.swipeFind.finishRefresh(0);
                            binding.swipeFind.finishLoadMore(0);

                        }
                    }
                }else{
                    // A null response only stops the refresh and load-more animations. pagNo and
                    // noMoreData stay as they were, so the same page is asked for again next time.
                    binding.swipeFind.finishRefresh(0);
                    binding.swipeFind.finishLoadMore(0);
                }
        });
    }

    private void initDataList() {
        // The refresh layout's own load more is turned off, so loading past the first page is
        // driven by the grid's scroll listener below.
        binding.swipeFind.setEnableLoadMore(false);//是否启用上拉加载功能
        binding.swipeFind.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        binding.swipeFind.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        binding.swipeFind.setEnableAutoLoadMore(true);//是否启用自动加载（默认开启，滚动到底部自动加载更多）
        binding.swipeFind.setEnableOverScrollBounce(false);//是否启用越界回弹
        binding.swipeFind.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
        binding.swipeFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryList();
            }
        });
        // Pull-to-refresh asks again for page 1 of the current tag.
        binding.swipeFind.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            pagNo = 1;
            queryList();
        });
        binding.rvFind.setHasFixedSize(true);
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        binding.rvFind.setLayoutManager(manager);
        // The grid adapter is created before any tab arrives, so queryList always has an adapter
        // to add to.
        mAdapter = new FaceAEAdapter(getActivity());
        binding.rvFind.setAdapter(mAdapter);
        binding.rvFind.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items and a last visible position of 19, when scrolling stops,
                // no request is in flight and more data may exist, page pagNo is requested.
                if (!isLoading && !noMoreData && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getDataList().size()) {
                    queryList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the grid manager set above is the layout manager given to
                // rvFind.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                // Updated on every scroll, so onScrollStateChanged sees the latest position when
                // scrolling stops.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }
}
