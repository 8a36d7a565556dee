package cn.com.talletia.crypto.encdec;

/**
 * 加解密算法接口
 */
public interface ICrypto {
	/**
	 * 加密
	 */
	String encrypt(String srcStr, String keys);

	/**
	 * 解密
	 */
	String decrypt(String cptStr, String keys);

	/**
	 * 生成密钥，[0] 加密用，[1] 解密用
	 */
	String[] initKeys();
}
