/*
 * Plain class with no state, so instances compare equal only by identity.
 */
package com.evletor.sdk.event

class EventFinish {

}
