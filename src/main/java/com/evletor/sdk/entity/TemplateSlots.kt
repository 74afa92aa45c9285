/*
 * Both strings default to empty, so a no-argument constructor is available.
 */
package com.evletor.sdk.entity

data class TemplateSlots(
    var name: String = "",
    var fullname: String = ""
)
