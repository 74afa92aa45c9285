package com.evletor.sdk.tencent.models;

/** Output settings of an aiart request (Resolution "W:H"); the served SDK's model. */
public class ResultConfig extends com.tencentcloudapi.aiart.v20221229.models.ResultConfig {
}
