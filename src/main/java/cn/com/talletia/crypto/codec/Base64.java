package cn.com.talletia.crypto.codec;

import java.nio.charset.StandardCharsets;

/**
 * Base64 in the form of android.util.Base64 with its DEFAULT flag (0), the one its callers pass:
 * output lines are 76 characters, each ended by "\n"; decoding skips line breaks.
 */
public class Base64 {
	private static final int LINE_LENGTH = 76;

	public static byte[] decode(String str, int flags) {
		return java.util.Base64.getMimeDecoder().decode(str.getBytes(StandardCharsets.US_ASCII));
	}

	public static String encodeToString(byte[] input, int flags) {
		String encoded = java.util.Base64.getEncoder().encodeToString(input);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < encoded.length(); i += LINE_LENGTH) {
			sb.append(encoded, i, Math.min(encoded.length(), i + LINE_LENGTH)).append('\n');
		}
		return sb.toString();
	}
}
