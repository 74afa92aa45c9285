package com.evletor.sdk.entity

/**
 * A tag tab of the avatar list (app/mito/u/tagList).
 */
data class TabTitle(var id: String? = null, var title: String? = null)
