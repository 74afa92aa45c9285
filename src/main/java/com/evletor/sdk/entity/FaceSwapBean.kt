package com.evletor.sdk.entity

/**
 * The face-swap reply: code, message, and the result image in base64.
 */
data class FaceSwapBean(var code: Int = 0, var message: String? = null, var data: Data? = null) {
    /**
     * image may be null. Check it before decoding the base64.
     */
    data class Data(var image: String? = null)
}
