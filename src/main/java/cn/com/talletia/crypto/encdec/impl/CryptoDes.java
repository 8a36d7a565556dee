/*
 * Adapts the static DES helpers in Encrypt to ICrypto, using interSample as the DES key and
 * creating keys as random 8-character strings. When debug_flag is set, inputs and outputs are
 * printed to standard output. Failures in either direction are reported as IllegalStateException.
 */
package cn.com.talletia.crypto.encdec.impl;

import cn.com.talletia.crypto.encdec.Encrypt;
import cn.com.talletia.crypto.encdec.ICrypto;

import java.security.SecureRandom;
import java.util.Random;

public class CryptoDes implements ICrypto {
public static boolean debug_flag=false;
	
	
	/**
	 * 生成随机字符串
	 * @param length 生成的字符数
	 */
	public static String genRandomNum(int length)
	{
		char[] seed = { 'a', 'b', 'c', 'd',
				'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
				'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
				'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', '!', '#', '$', '^', '*', '_' };
		StringBuffer strBuff = new StringBuffer("");
		Random rand = new SecureRandom();
		for (int i = 0; i < length;) {
			// nextInt(42) returns 0 to 41, matching the 42 entries of seed, so each pass appends
			// exactly one character.
			int num = Math.abs(rand.nextInt(42));
			if ((num >= 0) && (num < seed.length)) {
				strBuff.append(seed[num]);
				i++;
			}
		}
		return strBuff.toString();
	} 
	/**
	 * 加密
	 */
	@Override
	public String encrypt(String srcStr,String interSample){
		String strEnc="";
		try {
			if(debug_flag){
				System.out.println("srcStr  ="+srcStr);
			}
	        // Carriage returns and newlines anywhere in the Base64 output are removed, along with
	        // leading and trailing whitespace.
	        strEnc=Encrypt.EncryptDES(srcStr,interSample).trim().replaceAll("\r","").replaceAll("\n","");
	        if(debug_flag){
	        	System.out.println("strEnc  ="+strEnc);
	        }
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("DES encryption failed", e);
		}
		return strEnc;
	}
	/**
	 * 解密
	 */
	@Override
	public String decrypt(String intStr,String interSample){
		
		String srcEnc="";
		try {
			if(debug_flag){
				System.out.println("decStr  ="+intStr);
			}
			// DecryptDES returns null on failure, so trim throws NullPointerException, which the
			// catch turns into IllegalStateException.
			srcEnc=Encrypt.DecryptDES(intStr,interSample).trim();
			if(debug_flag){
				System.out.println("srcEnc  ="+srcEnc);
	        }
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("DES decryption failed", e);
		}
		return srcEnc;
	}
	/**
	 * 生成密钥（两项相同）
	 */
	@Override
	public String[] initKeys(){
		String keysStr[]=new String[2];
		// Eight ASCII characters give the eight UTF-8 bytes DESKeySpec needs. Both slots carry the
		// same key because DES uses one key both ways.
		String newKey=genRandomNum(8);
		keysStr[0]=String.valueOf(newKey);
		keysStr[1]=String.valueOf(newKey);
		return keysStr;
	}
	public static void main(String[] args) {
		
	}
}
