/*
 * Mutable pair of integers with value-based equality and copy from data class.
 */
package com.evletor.sdk.event

data class EventPalace(
    var type:Int,
    var position:Int
)
