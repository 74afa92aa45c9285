/*
 * Serializable, mutable template record; only fileFront may be omitted or null.
 */
package com.evletor.sdk.entity

import java.io.Serializable

data class TemplateModel(
    var id: String,
    var file: String,
    var fileFront: String? = null,
    var cover: String,
    var coverHd: String
) :
    Serializable
