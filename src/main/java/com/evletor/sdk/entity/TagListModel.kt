package com.evletor.sdk.entity

/**
 * A material tag (app/aepsd/u/taglist).
 */
data class TagListModel(var id: String? = null, var name: String? = null)
