package com.fenvorix.xiuyan.data;

/**
 * The backend's reply envelope: statusCode (1 = success) and a message.
 */
public class BaseResponse {
    /**
     * Stays 0 when absent, which is not Cons.SUCCESS_CODE.
     */
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
