/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.evletor.sdk.event;

public class AlbumEvent {
}
