// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view shown at the bottom while loading more or when all is loaded.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shows "loading" (false) or "no more data" (true). */
    void showNoMoreData(boolean noMoreData);
}
