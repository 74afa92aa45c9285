/*
 * Gson-filled envelope whose data holds one page of wallpapers or greetings.
 */
package com.fenvorix.xiuyan.data;

/**
 * Reply of app/mito/u/queryList.
 */
public class ModleResult extends BaseResponse {
    private ModlePageResult data;

    public ModlePageResult getData() {
        return data;
    }
}
