package com.nordanix.plugins.astats.utils;

/**
 * Base64 without line breaks, through android.util.Base64.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
