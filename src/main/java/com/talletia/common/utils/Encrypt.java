/*
 * Wraps raw key bytes as a Blowfish key and runs a whole buffer through a fresh Cipher on each
 * call, so a caller passes the same Key from toKey to both encrypt and decrypt.
 */
package com.talletia.common.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish (ECB, PKCS5 padding) for the legacy saved login records.
 */
public class Encrypt {

    private static final String ALGORITHM = "Blowfish";

    public static Key toKey(byte[] key) {
        return new SecretKeySpec(key, ALGORITHM);
    }

    public static byte[] encrypt(byte[] data, Key key) throws Exception {
        // PKCS5 padding rounds the output up to the next 8-byte block: 5 bytes in give 8 out, and
        // 8 bytes in give 16.
        Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
