// Stand-in for SmartRefreshLayout 1.x: pull-down refresh through androidx SwipeRefreshLayout, and load-more at the end of its RecyclerView.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    /** The pull-down indicator; a MaterialHeader is SwipeRefreshLayout's own spinner. */
    private final RefreshHeader header;
    private RefreshFooter footer;
    private RecyclerView list;
    // Spelled out: inside this class the simple name is SwipeRefreshLayout's own OnRefreshListener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean autoLoadMore = true;
    private boolean overScrollDrag;
    private boolean overScrollBounce;
    private boolean footerFollowWhenLoadFinished;
    private boolean loading;
    private boolean noMoreData;

    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            checkLoadMore();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header made here is kept but never drawn, and the pull-down shows
        // SwipeRefreshLayout's spinner instead; SmartRefreshLayout itself lays out the header's
        // own view.
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : null;
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
    }

    /** A pull-down starts the list again, so loading more is possible again. */
    private void startRefresh() {
        noMoreData = false;
        updateFooter();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    /** Off: loading more waits for the user to drag at the end of the list. */
    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    public void setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
        applyOverScroll();
    }

    public void setEnableOverScrollBounce(boolean enabled) {
        overScrollBounce = enabled;
        applyOverScroll();
    }

    /** On: once all is loaded, "no more data" shows whenever the list is at its end. */
    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollowWhenLoadFinished = enabled;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> setRefreshing(false), delayed);
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> {
            loading = false;
            updateFooter();
        }, delayed);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        post(this::updateFooter);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Load-more here works only when a RecyclerView is a direct child, and only for the first
        // one added; SmartRefreshLayout detects the end of other scrolling content views too.
        if (list == null && child instanceof RecyclerView) {
            list = (RecyclerView) child;
            list.addOnScrollListener(endWatcher);
            applyOverScroll();
        }
    }

    /** Refresh is off, or there is nothing to pull, when this says the child can still scroll up. */
    @Override
    public boolean canChildScrollUp() {
        return !enableRefresh || getChildCount() < 2 || super.canChildScrollUp();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footer != null) {
            footer.getView().measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footer != null) {
            View view = footer.getView();
            int height = bottom - top;
            view.layout(0, height - view.getMeasuredHeight(), right - left, height);
        }
    }

    private void applyOverScroll() {
        if (list != null) {
            // Both options only switch the RecyclerView's over-scroll glow in this stub;
            // SmartRefreshLayout itself drags the content past its edge and springs it back.
            list.setOverScrollMode(overScrollDrag || overScrollBounce ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
        }
    }

    /** Runs while the list scrolls or lays out, so view changes are posted. */
    private void checkLoadMore() {
        post(this::updateFooter);
        boolean atEnd = !list.canScrollVertically(1);
        if (!atEnd || loading || noMoreData || !enableLoadMore || loadMoreListener == null || isRefreshing()) {
            return;
        }
        boolean contentFull = list.canScrollVertically(-1);
        if (!contentFull && !loadMoreWhenContentNotFull) {
            return;
        }
        if (!autoLoadMore && list.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        loading = true;
        OnLoadMoreListener listener = loadMoreListener;
        post(() -> listener.onLoadMore(this));
    }

    private void updateFooter() {
        boolean noMoreShown = noMoreData && footerFollowWhenLoadFinished && list != null && !list.canScrollVertically(1)
                && list.canScrollVertically(-1);
        boolean show = loading || noMoreShown;
        if (footer == null) {
            if (!show) {
                return;
            }
            footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addView(footer.getView());
        }
        footer.showNoMoreData(!loading && noMoreData);
        footer.getView().setVisibility(show ? VISIBLE : GONE);
    }
}
