package com.evletor.sdk.tencent.models;

/** Output settings of an aiart request (Resolution "W:H"), handed on to the served SDK's model. */
public class ResultConfig {
  final com.tencentcloudapi.aiart.v20221229.models.ResultConfig model =
      new com.tencentcloudapi.aiart.v20221229.models.ResultConfig();

  /**
   * The format is "W:H", for example "768:1024".
   */
  public void setResolution(String resolution) {
    model.setResolution(resolution);
  }
}
