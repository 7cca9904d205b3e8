/*
 * AES-CBC encryption and decryption, PBKDF2 key derivation with HMAC-SHA1, SHA-256 hashing, HMAC
 * signing and public-key signature checking, all as static helpers. Each helper catches the
 * checked exceptions it names and reports failure as null or false instead of throwing them.
 * Signature checking has to be called in order: initVerify returns a Signature bound to the public
 * key, update feeds it data any number of times, and verify checks the signature bytes against
 * everything fed so far.
 */
package com.opera.android.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Keep;
import unnamed.UsedByNative;

@Keep
class Crypto {

	@UsedByNative
	private static byte[] crypt(boolean encrypt, byte[] key, byte[] iv, byte[] source) {
		final IvParameterSpec iv_spec = new IvParameterSpec(iv);
		final SecretKeySpec key_spec = new SecretKeySpec(key, "AES");
		byte[] result = null;
		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
			// The key length picks the AES variant (16, 24 or 32 bytes), and the IV must be 16
			// bytes for CBC. A wrong key or IV length, or bad padding on decryption, is caught and
			// leaves result null.
			c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key_spec, iv_spec);
			result = c.doFinal(source);
		} catch (BadPaddingException | IllegalBlockSizeException | InvalidAlgorithmParameterException |
		         InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
		}
		return result;
	}

	@UsedByNative
	private static byte[] deriveKey(String password, byte[] salt, int iterationCount, int keyLength) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// keyLength is in bits, so 256 yields a 32-byte array.
			KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength);
			byte[] derived = factory.generateSecret(spec).getEncoded();
			return derived;
		} catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
		}
		return null;
	}

	@UsedByNative
	private static Signature initVerify(String signatureAlgorithm, String keyAlgorithm, byte[] encodedKey) {
		try {
			Signature sig = Signature.getInstance(signatureAlgorithm);
			KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
			PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
			sig.initVerify(publicKey);
			return sig;
		} catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException e) {
			return null;
		}
	}

	@UsedByNative
	private static byte[] sha256(byte[] source) {
		try {
			MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
			// The digest is always 32 bytes, whatever the length of source.
			return sha256.digest(source);
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

	@UsedByNative
	private static byte[] signHMAC(int type, byte[] key, byte[] message) {
		// A type of 1 selects HMAC-SHA1, which gives a 20-byte result. Any other value selects
		// HMAC-SHA256, which gives 32 bytes.
		final SecretKey hmacKey = new SecretKeySpec(key, type == 1 ? "HmacSHA1" : "HmacSHA256");
		byte[] result = null;
		try {
			final Mac hmac = Mac.getInstance(hmacKey.getAlgorithm());
			hmac.init(hmacKey);
			result = hmac.doFinal(message);
		} catch (InvalidKeyException | NoSuchAlgorithmException ignored) {
		}
		return result;
	}

	@UsedByNative
	private static void update(Signature signature, byte[] source) {
		try {
			// A SignatureException here means the Signature was not initialized for verifying. It
			// is ignored, so the call then adds no data.
			signature.update(source);
		} catch (SignatureException ignored) {
		}
	}

	@UsedByNative
	private static boolean verify(Signature signature, byte[] sign) {
		try {
			// verify resets the Signature to its state right after initVerify, so it can check
			// another message for the same key.
			return signature.verify(sign);
		} catch (SignatureException ignored) {
		}
		return false;
	}

}
