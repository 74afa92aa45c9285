package com.evletor.sdk.entity

/**
 * A style-transfer option: service id and shown name.
 */
data class ImageStyle(var id: String, var name: String)
