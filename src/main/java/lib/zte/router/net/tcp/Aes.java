/*
 * Provides symmetric encryption for the TCP request channel, plus hex helpers. Every cipher
 * setting (algorithm names, mode string, IV and key text) is read once from CylaRo when the class
 * initialises. So encrypt and decrypt always use the same fixed key and IV, and each reverses the
 * other. toHex and generateKey take their hex digits from the characters of initVector, while
 * parseByte2HexStr and parseHexStr2Byte use standard hexadecimal.
 */
package lib.zte.router.net.tcp;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lib.zte.homecare.znative.CylaRo;

public class Aes {
	public final static String randomAlgorithm = CylaRo.getInstence()
			.getAesShare();
	public final static String initVector = CylaRo.getInstence().getAesTV();// 加密向量
	public final static String keyAlgorithm = CylaRo.getInstence().getAesTag();
	public final static String cipherMode = CylaRo.getInstence().getCiphermode();// 加密算法/工作模式/填充方式
	public final static String password = CylaRo.getInstence().getPassword();// 用户密码

	/**
	 * 解密方法
	 * 
	 * @param src
	 * @return
	 */
	public static byte[] decrypt(byte[] src) throws Exception {
		// The key bytes are the password text in the platform default charset, and Cipher.init
		// throws if their length does not suit keyAlgorithm.
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(),
				keyAlgorithm);

		// keyAlgorithm为加密算法，cipherMode为加密算法/工作模式/填充方式，
		Cipher cipher = Cipher.getInstance(cipherMode);
		// The IV is the same on every call, and its byte length must suit cipherMode or init
		// throws.
		IvParameterSpec iv = new IvParameterSpec(initVector.getBytes());

		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		return cipher.doFinal(src);
	}

	/**
	 * 加密方法
	 * 
	 * @param src
	 * @return
	 */
	public static byte[] encrypt(byte[] src) throws Exception {
		// keyAlgorithm为加密算法，cipherMode为加密算法/工作模式/填充方式，
		SecretKeySpec skeySpec = new SecretKeySpec(password.getBytes(),
				keyAlgorithm);
		Cipher cipher = Cipher.getInstance(cipherMode);

		IvParameterSpec iv = new IvParameterSpec(initVector.getBytes());

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		return cipher.doFinal(src);
	}

	/*
	 * 生成20字节随机密钥并转换为字符串
	 */
	public static String generateKey() {
		try {
			// Only NoSuchAlgorithmException is handled, and it makes the method return null, so
			// callers must check the result for null.
			SecureRandom sr = SecureRandom.getInstance(randomAlgorithm);
			// The 20 random bytes become 40 characters, two per byte, through toHex.
			byte[] randomKey = new byte[20];
			sr.nextBytes(randomKey);
			return toHex(randomKey);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * 获取aes字节密钥
	 * 
	 * @param seed
	 * @return
	 * @throws Exception
	 */
	public static byte[] getRawKey(byte[] seed) throws Exception {
		KeyGenerator kgen = null;
		kgen = KeyGenerator.getInstance(keyAlgorithm);

		SecureRandom sr = null;
		// This requests the provider named Crypto specifically, and if that provider is missing,
		// NoSuchProviderException reaches the caller.
		sr = SecureRandom.getInstance(randomAlgorithm, "Crypto");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] raw = skey.getEncoded();
		return raw;

	}

	/**
	 * 二进制转字符串（用于字节流传送）
	 * 
	 * @param buf
	 * @return
	 */
	public static String parseByte2HexStr(byte buf[]) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < buf.length; i += 1) {
			// Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
			// "ffffffff", and a single digit such as "a" is padded to "0A".
			String hex = Integer.toHexString(buf[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			builder.append(hex.toUpperCase());
		}
		return builder.toString();
	}

	/**
	 * s字符串转换为二进制（用于字节流传送）
	 * 
	 * @param hexStr
	 * @return
	 */
	public static byte[] parseHexStr2Byte(String hexStr) {
		// An empty string returns null, an odd length ignores the last character, and any non-hex
		// character makes Integer.parseInt throw.
		if (hexStr.length() < 1) {
			return null;
		}
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length() / 2; i++) {
			int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
			int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2),
					16);
			// For example, "1A" gives high 1 and low 10, so 1*16+10 = 26, and "FF" gives 255,
			// which the cast stores as -1.
			result[i] = (byte) (high * 16 + low);
		}
		return result;
	}

	public static String toHex(byte buf[]) {
		// A null array gives an empty string instead of an exception.
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHexByte(result, buf[i]);
		}
		return result.toString();
	}

	// 以initVector中的字符作为十六进制字符表
	public static void appendHexByte(StringBuffer buf, byte b) {
		// The high nibble is shifted down and masked, so negative bytes still index 0 to 15. For
		// example, b = -1 picks initVector index 15 twice, so initVector must hold at least 16
		// characters.
		buf.append(initVector.charAt((b >> 4) & 0x000f)).append(
				initVector.charAt(b & 0x000f));
	}
}
