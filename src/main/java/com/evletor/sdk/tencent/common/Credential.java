package com.evletor.sdk.tencent.common;

/** The Tencent Cloud key pair under the package the SDK screens import; hands on to the served SDK's Credential. */
public class Credential extends com.tencentcloudapi.common.Credential {
  public Credential(String secretId, String secretKey) {
    // This works anywhere the served SDK expects a Credential, because it extends it.
    super(secretId, secretKey);
  }
}
