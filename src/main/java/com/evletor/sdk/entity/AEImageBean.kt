package com.evletor.sdk.entity

/**
 * A backend picture (avatar, greeting, face template): its URL and title.
 */
data class AEImageBean(var path: String? = null, var name: String? = null)
