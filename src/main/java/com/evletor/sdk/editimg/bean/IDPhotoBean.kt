package com.evletor.sdk.editimg.bean

import java.io.Serializable

/**
 * An ID-photo size spec (app/papersSpec/u/specList).
 */
data class IDPhotoBean(
    var specName: String? = null,
    var widthMm: Int? = null,
    var heightMm: Int? = null,
    var widthPx: Int? = null,
    var heightPx: Int? = null
) : Serializable
