/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing the ciphertext
 * around as Base64 text; for the same key, decrypt reverses encrypt.
 */
package com.opera.ad.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * The key's UTF-8 bytes serve as both the AES key and the IV, so only a 16-byte key works. Any
     * other length, or a null key or data, ends in a reported exception and an empty result.
     * Base64.DEFAULT output contains line breaks.
     */
    public static String encrypt(String key, String data) {
        String result = "";
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));

            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return result;
    }

    /**
     * Returns an empty string when Base64 decoding, the key or the padding check fails, so a
     * failure can't be told apart from an empty plaintext.
     */
    public static String decrypt(String key, String encrypted) {
        String result  = "";
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(key.getBytes("UTF-8"));

            byte[] decodedBytes = Base64.decode(encrypted, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] resultBytes = cipher.doFinal(decodedBytes);

            result = new String(resultBytes, "UTF-8");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return result;
    }
}
