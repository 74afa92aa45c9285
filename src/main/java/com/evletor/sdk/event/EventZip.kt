package com.evletor.sdk.event

/**
 * A background template zip was picked; "" means no template.
 */
data class EventZip(var url: String)
