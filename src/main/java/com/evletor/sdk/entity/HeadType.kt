package com.evletor.sdk.entity

/**
 * An avatar festival type (app/heandimg/u/typeList).
 */
data class HeadType(var id: String = "", var name: String = "")
