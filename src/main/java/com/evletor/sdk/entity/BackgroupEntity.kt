/*
 * Serializable background item with a zip reference, four cover-image width variants and pixel
 * dimensions.
 */
package com.evletor.sdk.entity

import java.io.Serializable

data class BackgroupEntity(
    var id: String,
    var zip: String,
    var coverImgW100: String,
    var coverImgW300: String,
    var coverImgW500: String,
    var coverImgW1000: String,
    var width: Int,
    var height: Int
) : Serializable
