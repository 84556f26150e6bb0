package com.soldelio.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Seals a password before it goes into shared preferences, with an AES key that stays in the
 * Android key store, so the preferences file holds no password in plain text.
 */
public class PasswordCipher {

	private static final String KEY_STORE = "AndroidKeyStore";
	private static final String KEY_ALIAS = "soldelio_password_key";
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";

	/**
	 * Returns the AES key stored under KEY_ALIAS. It is generated on the first call only, so every
	 * later call seals and opens with the same key.
	 */
	private static SecretKey key() throws Exception {
		KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
		// The Android key store takes no load parameter, and load(null) only readies it for
		// lookups.
		keyStore.load(null);
		if (keyStore.containsAlias(KEY_ALIAS)) {
			return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
		}
		KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
		generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
		return generator.generateKey();
	}

	/** "iv:sealed", both Base64; null when there is no password or the key store fails. */
	public static String encrypt(String password) {
		if (password == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// No IV is given here, so a fresh one is chosen for each seal. It has to be read back
			// from the cipher and stored next to the sealed bytes.
			cipher.init(Cipher.ENCRYPT_MODE, key());
			byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The password from encrypt's form. A value saved in plain text before passwords were sealed
	 * does not open, and is returned as it was stored until the next login saves it sealed.
	 */
	public static String decrypt(String stored) {
		if (stored == null) {
			return null;
		}
		try {
			// Base64 never contains ':', so the first colon separates the IV from the sealed
			// bytes. A plain-text value without a colon makes parts[1] throw, and the catch
			// returns it unchanged.
			String[] parts = stored.split(":", 2);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The tag length is 128 bits, the length that encrypt's GCM seal produced.
			cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
			return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return stored;
		}
	}
}
