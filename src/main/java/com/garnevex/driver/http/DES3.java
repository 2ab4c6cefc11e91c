/*
 * Decrypts Base64 text with Triple DES in CBC mode with PKCS5 padding, using a fixed key and IV
 * taken as UTF-8 bytes, and returns the plaintext decoded as UTF-8.
 */
package com.garnevex.driver.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 接口 data 字段的 3DES 解密 (CBC, PKCS5, Base64 文本)
 */
public class DES3 {

    private static final String SECRET_KEY = "garnevexdriverappsecret0";
    private static final String IV = "01234567";

    public static String decode(String cipherText) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // DESedeKeySpec reads the first 24 key bytes and throws InvalidKeyException if there are
        // fewer; the IV must be 8 bytes, the DES block size.
        cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        // Malformed Base64, a wrong key or bad padding raise an exception here, and decode passes
        // it on to the caller.
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
