package com.evletor.sdk.entity;

/**
 * The backend's reply envelope: statusCode 1 with success true means the call worked.
 */
public class NetResponse<T> {
    /**
     * Gson leaves 0 and false for absent fields, so a reply without them reads as a failure.
     */
    private int statusCode;
    private boolean success;
    private String message;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
