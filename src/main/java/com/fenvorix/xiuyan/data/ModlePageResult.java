package com.fenvorix.xiuyan.data;

import java.util.List;

/**
 * One page of wallpapers or greetings.
 */
public class ModlePageResult {
    /**
     * Null when the page has no list field.
     */
    private List<ModleBean> list;

    public List<ModleBean> getList() {
        return list;
    }
}
