/*
 * Helpers shared by the bus: the local IPv4 address that goes into every announced URI, and the
 * AES key with the encrypt and decrypt pair for the AES channel. The key sits in one static field,
 * so setAesKey must run before encrypt or decrypt, and the last call sets the key for every
 * device.
 */
package com.talletia.distbus.coap.util;

import android.util.Base64;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CoapUtil {
    private static final String TAG = "CoapUtil";
    private static SecretKeySpec aesKey;

    /**
     * The pre-shared key of the AES bus; both sides derive the AES-128 key from it.
     */
    public static void setAesKey(String psk) throws Exception {
        // Any psk string maps to a fixed 16-byte key, the first half of its SHA-256 digest, so
        // both sides get the same key from the same text.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(psk.getBytes(StandardCharsets.UTF_8));
        aesKey = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    /**
     * First IPv4 address of a wlan, eth0, ap0 or br0 interface (the ones the discover server
     * listens on); empty when there is none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces are tried in the order the system lists them; the first matching
            // interface that is up and has an IPv4 address wins, and IPv6 addresses are skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                if (!ni.isUp() || !(name.startsWith("wlan") || name.equals("eth0") || name.equals("ap0") || name.equals("br0"))) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getIpAddress: " + e);
        }
        return "";
    }

    /**
     * AES/CBC with a random IV put before the cipher text, Base64 encoded.
     */
    public static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // The layout is the IV followed by the cipher text: 5 plain bytes pad to one 16-byte
        // block, which gives 32 bytes and 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) throws Exception {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is read back from the first 16 bytes and the rest is decrypted; bad padding makes
        // doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
