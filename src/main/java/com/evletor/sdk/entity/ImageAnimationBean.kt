package com.evletor.sdk.entity

/**
 * The image-to-video reply: code, message, and the result video in base64.
 */
data class ImageAnimationBean(var code: Int = 0, var message: String? = null, var data: Data? = null) {
    /**
     * video may be null. Check it before decoding the base64.
     */
    data class Data(var video: String? = null)
}
