/*
 * Maps an algorithm name, matched without regard to case, to a new ICrypto instance on each call.
 * A null or blank name, or an unrecognized one, yields null.
 */
package cn.com.talletia.crypto.encdec;

import cn.com.talletia.crypto.encdec.impl.CryptoDes;
import cn.com.talletia.crypto.encdec.impl.CryptoRabin;

/**
 * 算法工厂
 */
public class CryptoFactory {
	public static final String ALG_NAME_AES = "aes";
	public static final String ALG_NAME_RABIN = "rabin";
	public static final String ALG_NAME_DES = "des";

	/**
	 * 根据具体算法名字获取相应的算法实例对象
	 * 
	 * @param arithName 算法名字
	 * @return 具体算法实例对象
	 */
	public static ICrypto getInstance(String arithName) {
		ICrypto crypto = null;
		// Blankness is tested on the trimmed name, but matching uses the name as given, so " des "
		// returns null.
		if ((arithName == null) || (arithName.trim().length() == 0)) {
			return crypto;
		}
		if (ALG_NAME_RABIN.equalsIgnoreCase(arithName)) {
			crypto = new CryptoRabin();
		}else if(ALG_NAME_DES.equalsIgnoreCase(arithName)){
			crypto = new CryptoDes();
		}else if(ALG_NAME_AES.equalsIgnoreCase(arithName)){
			crypto = new CryptoDes();
		}
		return crypto;
	}

	public static void main(String[] args) {

	}
}
