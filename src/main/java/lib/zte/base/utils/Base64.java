package lib.zte.base.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 in the form the preference and object-compare helpers call: decode a string, encode bytes
 * in one line or in MIME lines of 76 characters.
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decodeBase64(String data) {
        return data == null ? null : java.util.Base64.getMimeDecoder().decode(data.getBytes(StandardCharsets.US_ASCII));
    }

    public static byte[] encodeBase64(byte[] data, boolean isChunked) {
        return isChunked ? java.util.Base64.getMimeEncoder().encode(data) : java.util.Base64.getEncoder().encode(data);
    }
}
