/*
 * Each setter writes straight into one library request model created with this object, and
 * AiartClient sends that model via getModel, so the request holds whatever the setters wrote
 * before the call.
 */
package com.evletor.sdk.tencent.models;

/** Request of aiart ImageToImage, filled into the served SDK's model. */
public class ImageToImageRequest {
  private final com.tencentcloudapi.aiart.v20221229.models.ImageToImageRequest model =
      new com.tencentcloudapi.aiart.v20221229.models.ImageToImageRequest();

  public com.tencentcloudapi.aiart.v20221229.models.ImageToImageRequest getModel() {
    return model;
  }

  public void setInputImage(String base64) {
    model.setInputImage(base64);
  }

  public void setPrompt(String prompt) {
    model.setPrompt(prompt);
  }

  public void setNegativePrompt(String negativePrompt) {
    model.setNegativePrompt(negativePrompt);
  }

  public void setLogoAdd(Long logoAdd) {
    model.setLogoAdd(logoAdd);
  }

  public void setStrength(Float strength) {
    model.setStrength(strength);
  }

  public void setStyles(String[] styles) {
    model.setStyles(styles);
  }

  public void setResultConfig(ResultConfig config) {
    // Passes the library object held by ResultConfig, reachable here because both classes share
    // this package.
    model.setResultConfig(config.model);
  }
}
