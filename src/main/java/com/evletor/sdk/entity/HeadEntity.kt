/*
 * Holds an id and an image string, both as mutable properties.
 */
package com.evletor.sdk.entity

data class HeadEntity(
    var id: String,
    var heandImg: String
)
