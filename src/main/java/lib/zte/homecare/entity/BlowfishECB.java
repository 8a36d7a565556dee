/*
 * Encrypts and decrypts strings with Blowfish in ECB mode, using a key taken from the UTF-8 bytes
 * of a string. Encryption returns hex text made by Base16, and decryption reads such hex back.
 * Both directions return null when the cipher or the hex decoding fails.
 */
package lib.zte.homecare.entity;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lib.zte.homecare.utils.Base16;

/**
 * Blowfish in ECB mode with PKCS5 padding; cipher text travels as lower-case hex.
 */
public class BlowfishECB {

    private final SecretKeySpec key;

    public BlowfishECB(String key) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish");
    }

    private byte[] run(int mode, byte[] data) throws Exception {
        // A new Cipher is made on each call, so instances share no cipher state between calls.
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(mode, key);
        // In ECB mode, equal plain text under one key always gives equal cipher text.
        return cipher.doFinal(data);
    }

    public String encrypt(String plain) {
        try {
            return Base16.encode(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)), false);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed, not thrown.
            return null;
        }
    }

    /**
     * The form the server expects for user names; the same cipher text as encrypt.
     */
    public String encryptWithServer(String plain) {
        return encrypt(plain);
    }

    public String decrypt(String hex) {
        // A failed decode or decrypt passes through as null rather than an empty string.
        byte[] plain = decryptByte(hex);
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    public byte[] decryptByte(String hex) {
        try {
            return run(Cipher.DECRYPT_MODE, Base16.decode(hex));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
