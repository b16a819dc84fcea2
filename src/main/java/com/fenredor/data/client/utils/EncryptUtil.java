/*
 * Encrypts and decrypts bytes with AES in the ECB/PKCS5Padding transformation, using a key derived
 * from a password string. All four public overloads funnel into encryptDecypt, which derives the
 * key and creates and initialises a new Cipher on every call, so calls share no mutable state.
 */
package com.fenredor.data.client.utils;

import java.io.IOException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static final String AES = "AES";
    private static final String AES_SPECIFIC = "AES/ECB/PKCS5Padding";
    private static final int AES_KEY_LENGTH = 128;

    public static byte[] encrypt(String data, String key) throws Exception {
        return encryptDecypt(data.getBytes(), key, Cipher.ENCRYPT_MODE);
    }

    public static byte[] encrypt(byte[] data, String key) throws Exception {
        return encryptDecypt(data, key, Cipher.ENCRYPT_MODE);
    }

    /**
     * Returns null for null data instead of passing it on; otherwise the string is converted with
     * getBytes before decrypting.
     */
    public static byte[] decrypt(String data, String key) throws IOException, Exception {
        if (data == null)
            return null;
        return encryptDecypt(data.getBytes(), key, Cipher.DECRYPT_MODE);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        return encryptDecypt(data, key, Cipher.DECRYPT_MODE);
    }

    private static byte[] encryptDecypt(byte[] data, String key, int mode) throws Exception {
        SecretKey secretKey = getSecretKeySpec(key);
        // Rewraps the derived key's encoded bytes as an AES key spec for Cipher.init.
        SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), AES);
        Cipher cipher = Cipher.getInstance(AES_SPECIFIC);
        cipher.init(mode, secretKeySpec);
        return cipher.doFinal(data);
    }

    private static SecretKeySpec getSecretKeySpec(String key) {
        // 128 / 8 gives a 16-byte key. A shorter password leaves the trailing bytes zero and a
        // longer one is cut off: a 5-byte password fills bytes 0-4 and bytes 5-15 stay 0, while a
        // 20-byte password keeps only its first 16 bytes.
        byte[] encodeFormat = new byte[AES_KEY_LENGTH / 8]; // 16字节=128位
        Arrays.fill(encodeFormat, (byte) 0);
        // A null key throws NullPointerException here, before any Cipher is created.
        byte[] passwordBytes = key.getBytes();
        System.arraycopy(passwordBytes, 0, encodeFormat, 0,
                passwordBytes.length < encodeFormat.length ? passwordBytes.length : encodeFormat.length);
        return new SecretKeySpec(encodeFormat, AES);
    }
}
