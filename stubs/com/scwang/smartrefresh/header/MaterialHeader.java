// Stand-in for SmartRefreshHeader's MaterialHeader: the material spinner, which SmartRefreshLayout draws through SwipeRefreshLayout.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader implements RefreshHeader {

    public MaterialHeader(Context context) {
    }
}
