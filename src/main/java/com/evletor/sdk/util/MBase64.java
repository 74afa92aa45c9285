package com.evletor.sdk.util;

import android.util.Base64;

/**
 * Decodes the backend's replies, which are Base64 text of JSON.
 */
public class MBase64 {

    /** The decoded bytes, or null when the text is null or not Base64. */
    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data.trim(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
