/*
 * Encrypts and decrypts strings with AES-GCM under one 256-bit key held in a static field, and
 * hashes strings with SHA-256. The key is read from, or generated and saved as Base64 to, a file
 * in the app's files directory; encrypt and decrypt call getKey, which runs that load first if no
 * key is held yet.
 */
package com.talletia.smarthome.account.util;

import android.util.Base64;

import com.talletia.common.ui.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM of the account fields the server takes encrypted, and the SHA-256 check codes.
 * The key is made at first use and kept in the app's files (writeToEncryptedFile).
 */
public class AesUtils {
    private static final String KEY_FILE = "account_aes.key";
    private static final int IV_LEN = 12;
    private static SecretKey key;

    /** Makes the key file at the app's start if it is not there yet. */
    public static synchronized void writeToEncryptedFile() {
        File file = new File(AppApplication.appContext.getFilesDir(), KEY_FILE);
        try {
            // An existing file wins: its key replaces any key already in memory.
            if (file.exists()) {
                key = new SecretKeySpec(Base64.decode(Files.readAllBytes(file.toPath()), Base64.NO_WRAP), "AES");
                return;
            }
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.encode(key.getEncoded(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // A failure is only printed, so the key may stay null and the next encrypt or decrypt
            // then throws IllegalStateException from the cipher's init.
            e.printStackTrace();
        }
    }

    private static synchronized SecretKey getKey() {
        if (key == null) {
            writeToEncryptedFile();
        }
        return key;
    }

    /** Base64 of IV followed by the cipher text. */
    public static String aesGcmEncrypt(String plain) {
        try {
        // A fresh random 12-byte IV on each call, so the same text gives different output each
        // time.
        byte[] iv = new byte[IV_LEN];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(128, iv));
        byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // Example: 5 bytes of text give 21 bytes with the 16-byte tag; with the 12-byte IV that is
        // 33 bytes, 44 Base64 characters.
        byte[] out = new byte[IV_LEN + enc.length];
        System.arraycopy(iv, 0, out, 0, IV_LEN);
        System.arraycopy(enc, 0, out, IV_LEN, enc.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String aesGcmDecrypt(String encrypted) {
        try {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is the first 12 bytes of the decoded input and the rest is cipher text and tag; a
        // wrong key or altered input fails the tag check and throws.
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, in, 0, IV_LEN));
        return new String(cipher.doFinal(in, IV_LEN, in.length - IV_LEN), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex of SHA-256 of the UTF-8 text. */
    public static String sha256Encrypt(String raw) {
        try {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // Java formats a negative byte as its unsigned value, so each byte gives two
            // characters and the result is always 64.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
