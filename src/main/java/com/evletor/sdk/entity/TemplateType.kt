/*
 * Mutable id and title pair; both are required and non-null.
 */
package com.evletor.sdk.entity

data class TemplateType(
    var id: String,
    var title: String
)
