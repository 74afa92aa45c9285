package com.evletor.sdk.tencent.common.exception;

/** A failed Tencent Cloud call: the served SDK's exception, with its message, request id and error code. */
public class TencentCloudSDKException extends com.tencentcloudapi.common.exception.TencentCloudSDKException {
  public TencentCloudSDKException(com.tencentcloudapi.common.exception.TencentCloudSDKException e) {
    super(e.getMessage(), e.getRequestId(), e.getErrorCode());
    // The original exception, with its stack trace, stays reachable through getCause().
    initCause(e);
  }
}
