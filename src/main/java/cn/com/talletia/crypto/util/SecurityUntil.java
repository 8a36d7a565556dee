/*
 * Builds an eight-character string of decimal digits from SecureRandom; each digit is appended
 * separately, so leading zeros stay, as in 04182735.
 */
package cn.com.talletia.crypto.util;

import java.security.SecureRandom;

public class SecurityUntil {
	private static final int RANDOM_NUMBER_LENGTH = 8;

	/**
	 * 生成随机数字串（8 位）
	 */
	public static String GenerateRandomNumber() {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < RANDOM_NUMBER_LENGTH; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
