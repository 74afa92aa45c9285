// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the pull-down indicator (SmartRefreshLayout draws SwipeRefreshLayout's spinner).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
