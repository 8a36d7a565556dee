/*
 * Computes lowercase hex MD5 digests of strings, byte arrays and files, and checks a string
 * against a stored digest. The synchronized methods share one static MessageDigest built in the
 * static initializer. Each call feeds it input and then calls digest, which returns the hash and
 * resets the instance, so the lock keeps callers' input from mixing. fileMd5 and
 * transformMD5String create their own instance per call instead.
 */
package lib.zte.homecare.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     * Stays null if MD5 is unavailable at class load, and the methods that use it then throw
     * NullPointerException.
     */
    public static MessageDigest messagedigest = null;
    public static char[] hexDigits;

    /**
     * The high nibble is written first; for b = -1 the masks give 240 >> 4 = 15 and 15, so "ff" is
     * appended.
     */
    private static void appendHexPair(byte b, StringBuffer buffer) {
        char high = hexDigits[(b & 240) >> 4];
        char low = hexDigits[b & 15];
        buffer.append(high);
        buffer.append(low);
    }

    private static String bufferToHex(byte[] bytes) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    private static String bufferToHex(byte[] bytes, int offset, int length) {
        StringBuffer buffer = new StringBuffer(length * 2);
        int end = offset + length;

        for(int i = offset; i < end; ++i) {
            appendHexPair(bytes[i], buffer);
        }

        return buffer.toString();
    }

    /**
     * Matches only the lowercase hex form this class produces. A null md5String returns false, and
     * a null password throws from getBytes.
     */
    public static boolean checkPassword(String password, String md5String) {
        String hash = getMD5String(password);
        return md5String != null && MessageDigest.isEqual(hash.getBytes(StandardCharsets.UTF_8), md5String.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the file in 1024-byte blocks and hex-encodes the digest once read returns -1. A
     * missing file, algorithm or read error is printed and null is returned.
     */
    public static String fileMd5(String path) {
        String result = null;
        FileInputStream stream = null;

        try {
            File file = new File(path);
            stream = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];

            while(true) {
                int read = stream.read(buffer, 0, 1024);
                if (read == -1) {
                    result = bufferToHex(digest.digest());
                    break;
                }

                digest.update(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    /**
     * Unlike fileMd5, I/O errors reach the caller; the loop ends at the first read returning 0 or
     * -1.
     */
    public static synchronized String getFileMD5String(File file) throws IOException {
        InputStream stream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];

            int read;
            while((read = stream.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        return bufferToHex(messagedigest.digest());
    }

    /**
     * Encodes with the platform default charset and returns the raw 16-byte digest.
     */
    public static synchronized byte[] getMD5Bytes(String s) {
        messagedigest.update(s.getBytes());
        return messagedigest.digest();
    }

    public static String getMD5String(String s) {
        return getMD5String(s.getBytes());
    }

    public static synchronized String getMD5String(byte[] bytes) {
        messagedigest.update(bytes);
        return bufferToHex(messagedigest.digest());
    }

    /**
     * Returns "" for null or empty input or a missing algorithm. Otherwise each byte is masked to
     * 0..255 and zero-padded, so 0x0A becomes "0a" and the result has 32 characters.
     */
    public static String transformMD5String(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
            
            byte[] hash = digest.digest(s.getBytes());
            String result = "";

            for(byte b : hash) {
                String hex = Integer.toHexString(b & 255);
                if (hex.length() == 1) {
                    result = result + "0" + hex;
                } else {
                    result = result + hex;
                }
            }

            return result;
        }
    }

    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.err.println(MD5Util.class.getName() + "初始化失败，MessageDigest不支持MD5Util。");
            e.printStackTrace();
        }

        hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }
}
