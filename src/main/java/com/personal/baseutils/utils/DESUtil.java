/*
 * Encrypts text with single DES in ECB mode under a fixed built-in key and returns the result as
 * Base64.
 */
package com.personal.baseutils.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES (ECB, PKCS5 padding) with the app key, Base64 output. */
public class DESUtil {
    private static final String KEY = "doctors8";

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of the key. In ECB mode, equal 8-byte blocks of input
        // give equal output blocks.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        // Any cipher error reaches the caller through the declared Exception.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
