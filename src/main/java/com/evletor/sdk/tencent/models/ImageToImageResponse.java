package com.evletor.sdk.tencent.models;

/** Reply of aiart ImageToImage: ResultImage (base64) and RequestId, copied from the served SDK's reply. */
public class ImageToImageResponse extends com.tencentcloudapi.aiart.v20221229.models.ImageToImageResponse {
  public ImageToImageResponse(com.tencentcloudapi.aiart.v20221229.models.ImageToImageResponse source) {
    // This wraps the reply returned by the served SDK's ImageToImage.
    super(source);
  }
}
