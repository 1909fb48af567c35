package com.personal.baseutils.utils;

import android.util.Base64;

public class Base64DES {
    /** Base64 text of the bytes (no line breaks). */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
