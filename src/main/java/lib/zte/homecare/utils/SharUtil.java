/*
 * Hashing helpers: an HMAC-SHA1 returned as lowercase hex, a raw SHA-256 digest, and short hex
 * codes for the host app's signing certificates, read through the context held by ZTEHomecareSDK.
 * Each method creates its own Mac or MessageDigest, so calls share no state.
 */
package lib.zte.homecare.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lib.zte.homecare.ZTEHomecareSDK;

public class SharUtil {
    public SharUtil() {
    }

    /**
     * Key and message are both UTF-8 encoded. Any failure, including a null argument, is printed
     * and returns "" instead of throwing.
     */
    public static String hmac_sha1(String keyStr, String valueStr) {
        try {
            byte[] keyBytes = keyStr.getBytes("UTF-8");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(valueStr.getBytes("UTF-8"));
            return HEXUtil.toHex(rawHmac).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the platform default charset and returns the 32-byte digest, or null if SHA-256 is
     * missing.
     */
    public static byte[] sha256(String str) {
        byte[] msgDigest = null;
        byte[] data = str.getBytes();

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data);
            msgDigest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        return msgDigest;
    }

    /**
     * Returns an empty array if the context is null, the package lookup fails or there are no
     * signatures.
     */
    public static String[] getAppSignature() {
        Context appcontext = ZTEHomecareSDK.getContext();
        ArrayList<String> appSign = new ArrayList<>();

        try {
            PackageInfo packageinfo = appcontext.getPackageManager().getPackageInfo(appcontext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sign = packageinfo.signatures;
            if (sign != null && sign.length > 0) {
                Signature[] signs = sign;
                int count = sign.length;

                for(int index = 0; index < count; ++index) {
                    Signature signature = signs[index];
                    // The code is the hex of String.hashCode, not a digest, and it is not
                    // zero-padded: a hash of 0xABCD gives "abcd", while a negative hash gives
                    // eight digits.
                    int hash = signature.toCharsString().hashCode();
                    String hashString = Integer.toHexString(hash);
                    appSign.add(hashString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (String[])appSign.toArray(new String[appSign.size()]);
    }
}
