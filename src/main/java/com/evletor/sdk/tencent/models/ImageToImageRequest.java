package com.evletor.sdk.tencent.models;

/** Request of aiart ImageToImage (InputImage, Prompt, Styles, Strength, ResultConfig...); the served SDK's model. */
public class ImageToImageRequest extends com.tencentcloudapi.aiart.v20221229.models.ImageToImageRequest {
}
