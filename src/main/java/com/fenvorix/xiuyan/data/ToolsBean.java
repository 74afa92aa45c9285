package com.fenvorix.xiuyan.data;

/**
 * A tile of the Home grid: the tool id (the SDK's tool_type), its image and whether it is free.
 */
public class ToolsBean {
    private final String id;
    private final int resId;
    private final boolean isFree;

    /**
     * A tile is paid unless marked free.
     */
    public ToolsBean(String id, int resId) {
        this(id, resId, false);
    }

    public ToolsBean(String id, int resId, boolean isFree) {
        this.id = id;
        this.resId = resId;
        this.isFree = isFree;
    }

    public String getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public boolean isFree() {
        return isFree;
    }
}
