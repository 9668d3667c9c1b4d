/*
 * Encrypts a UTF-8 string with a DES key held in the class and returns the result as Base64 text.
 */
package com.fensaza.cheweidai.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密 (DES/ECB/PKCS5Padding), 结果为 Base64 文本
 */
public class DesUtil {

    private static final String KEY = "skytkn20";

    public static String encode(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec needs at least eight key bytes and uses only the first eight.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
        // Base64.DEFAULT inserts a line break every 76 characters and a trailing newline, so the
        // result is not a single line of text.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.DEFAULT);
    }
}
