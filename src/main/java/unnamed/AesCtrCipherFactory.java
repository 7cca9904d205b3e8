/*
 * Builds an AES cipher in counter mode without padding, initialized with the given key and a fixed
 * 16-byte IV, or returns null if any step throws.
 */
package unnamed;

import android.support.annotation.Nullable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesCtrCipherFactory {
    @Nullable
    static Cipher createCipher(byte[] keyBytes) {
        Cipher cipher;
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, ivParameterSpec);
        } catch (Throwable th) {
            // Any failure, such as an unsupported key length, yields null instead of an exception.
            cipher = null;
        }
        return cipher;
    }
}
