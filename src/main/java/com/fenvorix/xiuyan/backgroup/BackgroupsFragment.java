/*
 * Loads category tags into a horizontal selector and pages the chosen tag's background templates
 * into a two-column staggered grid with pull-to-refresh and load-more. tagId and pagNo hold the
 * current query: a tag tap or a refresh resets pagNo to 1, and each non-empty page advances it.
 * requestSeq lets a slow reply for an older request be dropped, so it cannot overwrite the list.
 * Tapping a template opens TemplateDetailActivity with the tag, tab position and item position.
 */
package com.fenvorix.xiuyan.backgroup;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.evletor.sdk.adapter.TemplateAdapter;
import com.evletor.sdk.entity.TemplateModel;
import com.evletor.sdk.meij.TemplateDetailActivity;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.FindTypeAdapter;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.data.FindTypeBean;
import com.fenvorix.xiuyan.databinding.FragmentChildTemplateBinding;
import com.fenvorix.xiuyan.template.TemplateChildVM;

import java.util.List;

/**
 * The "换背景" page: background templates by category tag, paged; a tap opens the template editor
 * on that template, as the SDK's template list does.
 */
public class BackgroupsFragment extends BaseFragment<TemplateChildVM, FragmentChildTemplateBinding> {
    private TemplateAdapter mAdapter;
    private String tagId;
    private int typePos;
    /**
     * Number of the next page to request; page 1 is the one that replaces the list.
     */
    private int pagNo = 1;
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
        // Must run before the tags arrive, because the tag callback and the query replies use
        // mAdapter, which is built here.
        initDataList();
        viewModel.getBgTabList().observe(getViewLifecycleOwner(), this::initTabList);
    }

    private void initTabList(List<FindTypeBean> list) {
        binding.rlType.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        FindTypeAdapter mTypeAdapter = new FindTypeAdapter(list, 0, 1);
        binding.rlType.setAdapter(mTypeAdapter);
        mTypeAdapter.setISelectValue((id, position) -> {
            mTypeAdapter.setPositionSelect(position);
            mAdapter.recycle();
            mAdapter.notifyDataSetChanged();
            tagId = id;
            typePos = position;
            pagNo = 1;
            queryList();
        });
        // Each new tag list selects its first tag and loads page 1; the list needs at least one
        // entry, as get(0) is read.
        tagId = list.get(0).getId();
        pagNo = 1;
        queryList();
    }

    private void queryList() {
        // Only the response to the latest request is applied.
        final int seq = ++requestSeq;
        viewModel.getQueryBgList(tagId, pagNo).observe(getViewLifecycleOwner(), response -> {
            if (seq != requestSeq) {
                return;
            }
            // Both spinners stop with no delay on every current reply, even a null one, whichever
            // gesture started the request.
            binding.swipeFind.finishRefresh(0);
            binding.swipeFind.finishLoadMore(0);
            if (response == null) {
                return;
            }
            if (response.getDataList() != null && response.getDataList().size() > 0) {
                // Worked case: page 1 returns 20 items, so addAll gets true as its second
                // argument, pagNo becomes 2 and the next load-more asks for page 2.
                mAdapter.addAll(response.getDataList(), pagNo == 1);
                pagNo++;
                binding.rlNone.setVisibility(View.GONE);
            } else if (pagNo == 1) {
                binding.rlNone.setVisibility(View.VISIBLE);
            } else {
                binding.swipeFind.setNoMoreData(true);
            }
        });
    }

    private void initDataList() {
        binding.swipeFind.setEnableLoadMore(true);
        binding.swipeFind.setEnableLoadMoreWhenContentNotFull(false);
        // Load-more reuses pagNo as it stands, since each non-empty reply has already advanced it.
        binding.swipeFind.setOnLoadMoreListener(refreshLayout -> queryList());
        binding.swipeFind.setOnRefreshListener(refreshLayout -> {
            pagNo = 1;
            queryList();
        });
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rvFind.setLayoutManager(manager);
        mAdapter = new TemplateAdapter(getContext(), Glide.with(this));
        binding.rvFind.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((position, item) -> {
            TemplateModel model = (TemplateModel) item;
            // A whitespace-only front file is set to null on the clicked model before the editor
            // opens.
            if (model.getFileFront() != null && "".equals(model.getFileFront().trim())) {
                model.setFileFront(null);
            }
            startActivity(new Intent(getActivity(), TemplateDetailActivity.class)
                    .putExtra("id", tagId)
                    .putExtra("typePos", typePos)
                    .putExtra("position", position));
        });
    }
}
