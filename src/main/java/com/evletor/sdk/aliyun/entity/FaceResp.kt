package com.evletor.sdk.aliyun.entity

/**
 * A Baidu image reply: error_code 0 means success; the image is in image or in result.
 */
data class FaceResp(
    var error_code: Int = 0,
    var error_msg: String? = null,
    var image: String? = null,
    var result: Result? = null
) {
    /**
     * Either image field may be null, so check both before decoding.
     */
    data class Result(var image: String? = null, var merge_image: String? = null)
}
