/*
 * Produces hex-encoded MD5 and SHA-256 digests of strings. The input is encoded as UTF-8, digested
 * with MessageDigest and written as two hex digits per byte. Null or empty input and any digest
 * failure yield null rather than an exception.
 */
package com.opera.ad.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Hash {
    public static String sha256(String data) {
        return hashString(data, "SHA-256", false);
    }

    private static String hashString( String input, String algorithm,
                                      boolean upperCase ) {
        byte[] bytes = digestUtf8( input, algorithm);
        return bytes == null ? null : toHex(bytes, upperCase);
    }

    public static String md5(String data, boolean uppercase) {
        return hashString(data, "MD5", uppercase);
    }

    /**
     * The shifted value is masked because a negative byte sign-extends. For 0xAB (-85), >> 4 gives
     * -6, and & 0xF turns that into 10, written as 'a'. The output is always twice as long as the
     * byte count.
     */
    private static String toHex(final byte[] buffer, final boolean uppercase) {
        final StringBuilder sb = new StringBuilder(buffer.length << 1);
        for (byte b : buffer) {
            char c = Character.forDigit((b >> 4) & 0xF, 16);
            sb.append(uppercase ? Character.toUpperCase(c) : c);
            c = Character.forDigit((b & 0xF), 16);
            sb.append(uppercase ? Character.toUpperCase(c) : c);
        }
        return sb.toString();
    }

    private static byte[] digestUtf8(final String input, final String algorithm) {
        try {
            // Null or empty input returns null, so hashing "" never yields the algorithm's
            // empty-input digest.
            return TextUtils.isEmpty(input) ? null : digest(input.getBytes("UTF-8"), algorithm);
        } catch (final UnsupportedEncodingException e) {
            return null;
        }
    }

    private static byte[] digest(final byte[] buffer, final String algorithm) {
        try {
            final MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            digest.update(buffer);
            return digest.digest();
        } catch (final Exception e) {
            return null;
        }
    }
}
