package com.evletor.sdk.event

/**
 * Carries the first picture path of a loaded greeting list.
 */
data class EventBusType(var path: String?)
