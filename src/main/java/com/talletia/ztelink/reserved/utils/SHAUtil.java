package com.talletia.ztelink.reserved.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-256 hex digests, as the router's login and AD token expect them.
 */
public class SHAUtil {

    /**
     * @return lower-case hex SHA-256 of the UTF-8 bytes of str, or "" for null
     */
    public static String sha256Encrypt(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
