// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: a text line saying that more is loading or that all is loaded.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Only text; the library's adds arrow and progress icons.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(0xF0F5F5F5);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        showNoMoreData(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载…");
    }
}
