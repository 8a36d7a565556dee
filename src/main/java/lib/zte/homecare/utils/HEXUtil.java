package lib.zte.homecare.utils;

/**
 * Upper-case hex of bytes.
 */
public class HEXUtil {

    public static String toHex(byte[] data) {
        return Base16.encode(data, true);
    }
}
