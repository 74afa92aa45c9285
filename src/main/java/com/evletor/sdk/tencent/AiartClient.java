/*
 * Forwards image-to-image calls to the Tencent Cloud aiart client built from the same credential
 * and region, passing the request's library model and wrapping the reply in the local response
 * type.
 */
package com.evletor.sdk.tencent;

import com.evletor.sdk.tencent.common.Credential;
import com.evletor.sdk.tencent.common.exception.TencentCloudSDKException;
import com.evletor.sdk.tencent.models.ImageToImageRequest;
import com.evletor.sdk.tencent.models.ImageToImageResponse;

/** Tencent Cloud aiart (2022-12-29) client for the SDK screens; hands each call on to the served SDK's AiartClient. */
public class AiartClient {
  private final com.tencentcloudapi.aiart.v20221229.AiartClient client;

  public AiartClient(Credential credential, String region) {
    client = new com.tencentcloudapi.aiart.v20221229.AiartClient(credential, region);
  }

  public ImageToImageResponse ImageToImage(ImageToImageRequest req) throws TencentCloudSDKException {
    try {
      return new ImageToImageResponse(client.ImageToImage(req.getModel()));
    } catch (com.tencentcloudapi.common.exception.TencentCloudSDKException e) {
      // Library failures are rethrown as the local exception type, keeping message, request id,
      // error code and cause.
      throw new TencentCloudSDKException(e);
    }
  }
}
