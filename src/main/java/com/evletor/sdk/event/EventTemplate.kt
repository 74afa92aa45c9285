/*
 * Only bgUrl is required; frontUrl defaults to null, id to empty string.
 */
package com.evletor.sdk.event

data class EventTemplate(
    /**
     * 背景图
     */
    var bgUrl: String,
    /**
     * 前景图：可选
     */
    var frontUrl: String? = null,
    /**
     * 模板Id：可选
     */
    var id: String = ""
)
