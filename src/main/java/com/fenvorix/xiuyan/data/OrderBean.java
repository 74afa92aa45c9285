package com.fenvorix.xiuyan.data;

/**
 * Reply of app/mall/alipayGeneratOrder: the Alipay order string.
 */
public class OrderBean extends BaseResponse {
    /**
     * Null when the reply carries no data.
     */
    private String data;

    public String getData() {
        return data;
    }
}
