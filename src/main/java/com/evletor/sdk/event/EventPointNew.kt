/*
 * Flag, integer rectangle, delete marker, and rotation angle that defaults to 0f.
 */
package com.evletor.sdk.event

data class EventPointNew(
    var flag: Int,
    var x: Int,
    var y: Int,
    var width: Int,
    var height: Int,
    var delete:Boolean,
    var angle:Float=0f//旋转的角度
)
