/*
 * Shows wallpaper or greeting items in a two-column staggered grid, chosen by the "type_name"
 * argument, below a horizontal row of tabs. initData first sets up the refresh layout, grid and
 * adapter, then asks the view model for the tabs of a fixed typeId. When the tabs arrive, the
 * first one is selected and page 1 is queried. Every later query goes through queryList, whether
 * it comes from a tab tap, a pull to refresh or scrolling to the last item. queryList shares
 * pagNo, tagId and the loading flags with the scroll listener.
 */
package com.fenvorix.xiuyan.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evletor.sdk.meij.MeijWallpaterDetailActivity;
import com.evletor.sdk.meij.MeijZhufuDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.ChildTemplateAdapter;
import com.fenvorix.xiuyan.adapter.FindTypeAdapter;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.data.ModleBean;
import com.fenvorix.xiuyan.databinding.FragmentChildTemplateBinding;

import java.util.List;

/**
 * Every queryList call observes a new LiveData with the fragment's view as owner, so observers
 * are dropped when the view is destroyed.
 */
public class TemplatesChileFragment extends BaseFragment<TemplateChildVM, FragmentChildTemplateBinding> {

    /**
     * Next page to request. It starts at 1, is reset to 1 on a tab change or refresh, and grows by
     * one only after a non-empty page has been added.
     */
    private int pagNo=1;
    /**
     * Also passed to FindTypeAdapter and read by the item click handler, where 2 opens the
     * greeting detail screen and any other value opens the wallpaper one.
     */
    private int type=0; //0.模板 1.壁纸 2.祝福
    private  String typeId;
    private String tagId;
    private ChildTemplateAdapter mAdapter;
    private int[] lastPositions;
    /**
     * Counts issued queries; each response compares its captured number with this one, so only the
     * newest request updates the list.
     */
    private int requestSeq;
    /**
     * loading stays true from a query until that query's own response arrives. noMoreData is set
     * when a page after the first comes back empty. Both block the scroll-triggered load.
     */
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
        Bundle bundle=getArguments();
        // The fragment must be created with arguments. A missing "type_name" gives an empty name,
        // which falls to the default case, so type stays 0 and nothing is requested.
        String name=bundle.getString("type_name","");
        // Runs before any request so that mAdapter exists when the first page arrives.
        initDataList();
        switch (name){
            case "wallpaper":
                type=1;
                typeId = "cdc86bb7c7194f54811a86cec05e4850";
                viewModel.getTabList(typeId).observe(getViewLifecycleOwner(), list -> initTabList(list));
                break;
            case "greetings":
                type=2;
                typeId="6b243cb9e844401c95086f19b872988c";
                viewModel.getTabList(typeId).observe(getViewLifecycleOwner(), list -> initTabList(list));
                break;
            default:
                break;
        }
    }
    private void initTabList(List<FindTypeBean> list ) {
        binding.rlType.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        FindTypeAdapter mTypeAdapter=new FindTypeAdapter(list, 0,type);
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
        // getTabList posts only non-empty lists, so a first tab exists. It becomes the initial
        // selection, and page 1 is loaded for it.
        tagId=list.get(0).getId();
        pagNo=1;
        queryList();
    }
    private void queryList() {
        // Only the response to the latest request is applied; earlier responses are ignored.
        final int seq = ++requestSeq;
        loading = true;
        // A first-page request clears the end-of-data flag, so scrolling can load again after a
        // refresh or a tab change.
        if (pagNo == 1) noMoreData = false;
        viewModel.getQueryList(tagId,typeId,pagNo).observe(getViewLifecycleOwner(), dataList -> {
                    // Each call returns a new LiveData, so replies to older requests still reach
                    // their observers. For example, after requests 4 and 5, a late reply to 4 sees
                    // requestSeq 5 and is dropped, and loading stays true until 5 answers.
                    if (seq != requestSeq) {
                        return;
                    }
                    loading = false;
                    if (dataList != null) {
                        if (dataList.getList() != null && dataList.getList().size() > 0) {
                            // The page just loaded is passed to the adapter, and pagNo is advanced
                            // only afterwards, so the next request asks for the following page.
                            mAdapter.addAll(dataList.getList(), pagNo);
                            pagNo++;
                            binding.swipeFind.finishLoadMore(0);
                            binding.swipeFind.finishRefresh();
                            binding.rlNone.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty view. An empty later page marks
                            // the end of the data instead, which stops scroll loads until page 1
                            // is requested again.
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
                        // Null means the request failed. pagNo is left unchanged, so the next
                        // trigger asks for the same page.
                        binding.swipeFind.finishRefresh(0);
                        binding.swipeFind.finishLoadMore(0);
                    }
                }
        );
    }
    private void initDataList() {
        // Pull-up load-more is switched off here, so further pages are requested by the scroll
        // listener below.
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
        StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        manager.setReverseLayout(false);
        binding.rvFind.setLayoutManager(manager);
        mAdapter =new ChildTemplateAdapter(getContext());
        binding.rvFind.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, data) -> {
            if(type==2){
                Intent intent=new Intent(getContext(),MeijZhufuDetailActivity.class);
                ModleBean model=(ModleBean)data;
                intent.putExtra("title",model.getName());
                intent.putExtra("imgUrl",model.getFile());
                getActivity().startActivity(intent);
            }else{
                Intent intent=new Intent(getContext(),MeijWallpaterDetailActivity.class);
                ModleBean model=(ModleBean)data;
                intent.putExtra("title",model.getName());
                intent.putExtra("imgUrl",model.getFile());
                getActivity().startActivity(intent);
            }
        });
        binding.rvFind.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling stops with the last item visible. With
                // 20 items and last positions [18, 19], lastVisibleItem is 19, and 19 + 1 equals
                // 20.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&!loading&&!noMoreData&&lastVisibleItem+1==mAdapter.getDataList().size()) {
                    queryList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)recyclerView.getLayoutManager();
                // 因为我这里是2列，所以我需要得到2个postion
                if (lastPositions == null) {
                    lastPositions = new int[layoutManager.getSpanCount()];
                }
                layoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItem = findMax(lastPositions);
            }
        });
    }
    /**
     * 找到数组中的最大值
     */
    private int findMax(int[] lastPositions) {
        // Starts from the first element, so the array needs at least one position; for [17, 19]
        // the result is 19.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

}
