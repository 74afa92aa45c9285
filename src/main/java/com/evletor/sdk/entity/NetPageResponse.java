package com.evletor.sdk.entity;

import java.util.List;

/**
 * One page of a paged backend list.
 */
public class NetPageResponse<T> {
    /**
     * This is null when the reply has no dataList. The adapters' addAll methods accept null.
     */
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
