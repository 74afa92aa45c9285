package com.evletor.sdk.entity

import java.io.Serializable

/**
 * A user material: pathUrl is a video (contains "mp4", shown by coverImg) or an image.
 */
data class MaterialModel(
    var pathUrl: String? = null,
    var coverImg: String? = null,
    var avatar: String? = null,
    var nickname: String? = null
) : Serializable
