/*
 * Serializable pair of a name and an unparsed colour-value string.
 */
package com.evletor.sdk.entity

import java.io.Serializable

data class ColorEntity(var name: String, var colorValue: String) : Serializable
