package com.evletor.sdk.editimg.bean

/**
 * An ID-photo spec category.
 */
data class IDPhotoTitle(var id: String? = null, var typeName: String? = null)
