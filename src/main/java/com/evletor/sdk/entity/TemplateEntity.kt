/*
 * Holds a name, an integer type, an x/y position, a width and a height.
 */
package com.evletor.sdk.entity

data class TemplateEntity(
    var fullname: String,
    var type: Int,
    var x: Int,
    var y: Int,
    var width: Int,
    var height: Int
)
