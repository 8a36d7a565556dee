/*
 * Holds an algorithm name, "rabin" by default, and on each encrypt or decrypt call asks
 * CryptoFactory for a fresh ICrypto, passing the text and the interSample key through unchanged.
 */
package cn.com.talletia.crypto.encdec;

/**
 * 加密算法选择
 */
public class CryptoOperator {

	private String algo = ALG_NAME_RABIN;// 加密、解密算法名称

	public static final String ALG_NAME_RABIN = "rabin";

	/**
	 * 解密
	 */
	public String decrypt(String cptStr,String interSample){
		String deptStr = null;
		try {
			// If algo is null, blank or unknown, the factory returns null and this line throws
			// NullPointerException, which is printed and rethrown like any other failure.
			deptStr = CryptoFactory.getInstance(algo).decrypt(cptStr,interSample);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return deptStr;
	}

	/**
	 * 加密算法
	 */
	public String encrypt(String srcStr, String interSample) {

		String cptStr = null;
		try {
			cptStr = CryptoFactory.getInstance(algo).encrypt(srcStr,interSample);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return cptStr;
	}

	public CryptoOperator(String algo) {
		super();
		this.algo = algo;
	}

	public CryptoOperator() {
		super();
	}

	public static void main(String[] args) {

	}

	public String getAlgo() {
		return algo;
	}

	public void setAlgo(String algo) {
		this.algo = algo;
	}

}
