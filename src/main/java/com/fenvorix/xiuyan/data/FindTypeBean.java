package com.fenvorix.xiuyan.data;

/**
 * A category tag of a list page.
 */
public class FindTypeBean {
    /**
     * Sent as tagId with the list queries.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
