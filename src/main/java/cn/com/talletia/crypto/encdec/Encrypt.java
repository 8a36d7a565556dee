/*
 * Packs strings into DES ciphertext and unpacks them again. Encrypt interleaves a source with a
 * key string, and EncryptEmployeeNoAndPasword interleaves an employee number, a password and a
 * random number, with '#' padding the shorter inputs. EncryptDES runs DES in CBC mode with Keys as
 * IV and Base64-encodes the result twice. The decrypt methods reverse this through DecryptDES,
 * split characters by position and trim the '#' padding. Overloads without a key use the static
 * KeyValue.
 */
package cn.com.talletia.crypto.encdec;

import cn.com.talletia.crypto.codec.Base64;
import cn.com.talletia.crypto.util.SecurityUntil;

import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Encrypt {    
    /**
     * Reassigning this changes the key for every later call to the keyless overloads, and text
     * made under the old value no longer decrypts through them.
     */
    public static String KeyValue = "CHANGEME";    
    /**
     * Eight bytes, one DES block, used as the CBC IV by both EncryptDES and DecryptDES.
     */
    private static byte[] Keys = { (byte) 0x33, (byte) 0x63, (byte) 0x37,
    (byte) 0x62, (byte) 0xA1, (byte) 0xA7, (byte) 0xA4, (byte) 0xBF };    
    public static String Encrypt(String sourceText) {    
    	// The UUID only fills the odd positions of the packed text, which Decrypt discards, so it
    	// never needs to be kept.
    	String key=UUID.randomUUID().toString();
        return Encrypt(key,sourceText);    
    }    
    public static String Encrypt(String keyValue, String sourceText) {   
    	try{
        	String encryptString="";
    		if(sourceText!=null&&sourceText.length()!=0&&keyValue!=null&&keyValue.length()!=0){
    			int sourceTextLength=sourceText.length();
        		int keyLength=keyValue.length();
        		int maxLength=sourceTextLength>keyLength?sourceTextLength:keyLength;
        		// Each round appends one source character and one key character, with '#' for
        		// whichever input has run out. For source "ab" and key "xyz" the result is
        		// "axby#z".
        		for(int i=0;i<maxLength;i++){
        			String encryptEmployeeNo=i<sourceTextLength?String.valueOf(sourceText.charAt(i)):"#";
        			String encryptPassword=i<keyLength?String.valueOf(keyValue.charAt(i)):"#";
        			encryptString=encryptString+encryptEmployeeNo+encryptPassword;
        		}
    		}
    		// keyValue is only interleaved. The DES key here is always the static KeyValue.
    		String edStr= EncryptDES(encryptString);
    		return edStr;
    	}catch (Exception e){
    		return "";
    	}
    }    
    public static String EncryptDES(String encryptString) {    
        return EncryptDES(encryptString, KeyValue);    
    }    
    public static String DecryptDES(String decryptString) {    
        return DecryptDES(decryptString, KeyValue);    
    }    
    public static String Decrypt(String sourceText) {
    	if(sourceText==null||sourceText.length()==0){
			return "";
		}
    	// DecryptDES yields null on any failure, so failure and empty input both give the empty
    	// string.
    	String encryptString=DecryptDES(sourceText);
    	if(encryptString==null||encryptString.length()==0){
			return "";
		}
    	String decryptEmployeeNo="";
    	String decryptPassword="";
    	// Even positions hold the source. "axby#z" gives "ab#" here, which is trimmed to "ab" and
    	// returned.
    	for(int i=0;i<encryptString.length();i++){
    		boolean first=i%2==0;
    		if(first){
    			decryptEmployeeNo=decryptEmployeeNo+encryptString.charAt(i);
    		}else{
    			decryptPassword=decryptPassword+encryptString.charAt(i);
    		}
    	}
    	decryptEmployeeNo=trimEnd(decryptEmployeeNo,"#");
        return decryptEmployeeNo;
        
    }
    /**
     * Removes characters from the end while the last occurrence of trimStr is at the final index,
     * so it assumes a one-character trimStr. A trailing '#' in real data is removed along with the
     * padding.
     */
    private static String trimEnd(String srcStr,String trimStr){
    	while(srcStr.length()>0){
    		int lastIndex=srcStr.lastIndexOf(trimStr);
    		if(lastIndex==srcStr.length()-1){
    			srcStr=srcStr.substring(0, srcStr.length()-1);
    		}else{
    			break;
    		}
    	}
    	return srcStr;
    }
    public static String EncryptEmployeeNoAndPasword(String employeeNo,String password) {    
    	return EncryptEmployeeNoAndPasword(employeeNo,password, KeyValue); 
    } 
    public static String EncryptEmployeeNoAndPasword(String employeeNo,String password,String keyValue) {    
    	// keyValue is not checked here. A null key, or one shorter than eight UTF-8 bytes,
    	// surfaces as IllegalStateException from EncryptDES.
    	if(employeeNo==null||employeeNo.length()==0||password==null||password.length()==0){
    		return "";
    	}
    	String randomNumber=SecurityUntil.GenerateRandomNumber();
    	int employeeNoLength=employeeNo.length();
    	int passwordLength=password.length();
    	int keyLength=randomNumber.length();
    	int maxLength=employeeNoLength>passwordLength?(employeeNoLength>keyLength?employeeNoLength:keyLength):(passwordLength>keyLength?passwordLength:keyLength);
    	String encryptString="";
    	// Each round writes an employee character, a password character and a random character,
    	// with '#' padding. For "12", "abc" and random "R" this gives "1aR2b##c#".
    	for(int i=0;i<maxLength;i++){
    		String encryptEmployeeNo=i<employeeNoLength?String.valueOf(employeeNo.charAt(i)):"#";
    		String encryptPassword=i<passwordLength?String.valueOf(password.charAt(i)):"#";
    		String encryptKey=i<keyLength?String.valueOf(randomNumber.charAt(i)):"#";
    		encryptString=encryptString+encryptEmployeeNo+encryptPassword+encryptKey;
    	}
		String edStr= EncryptDES(encryptString, keyValue);
		return edStr;
    }    
    public static String[] DecryptEmployeeAndPass(String sourceText) {    
        return DecryptEmployeeAndPass(sourceText,KeyValue);    
    }    
    public static String[] DecryptEmployeeAndPass(String sourceText,String keyValue) {    
    	// On empty input or failed decryption, both slots come back null rather than empty.
    	String[] decrypt=new String[2];
    	if(sourceText==null||sourceText.length()==0){
			return decrypt;
		}
    	String encryptString=DecryptDES(sourceText,keyValue);
    	if(encryptString==null||encryptString.length()==0){
			return decrypt;
		}
    	String decryptEmployeeNo="";
    	String decryptPassword="";
    	String decryptKey="";
    	// Position modulo 3 routes characters back to their streams. "1aR2b##c#" yields "12#",
    	// "abc" and "R##", which are trimmed to "12", "abc" and "R".
    	for(int i=0;i<encryptString.length();i++){
    		int j=i%3;
    		if(j==0){
    			decryptEmployeeNo=decryptEmployeeNo+encryptString.charAt(i);
    		}else if(j==1){
    			decryptPassword=decryptPassword+encryptString.charAt(i);
    		}else if(j==2){
    			decryptKey=decryptKey+encryptString.charAt(i);
    		}
    	}
    	decryptEmployeeNo=trimEnd(decryptEmployeeNo,"#");
    	decryptPassword=trimEnd(decryptPassword,"#");
    	decryptKey=trimEnd(decryptKey,"#");
    	decrypt[0]=decryptEmployeeNo;
    	decrypt[1]=decryptPassword;
        return decrypt;
        
    }    
    /**
     * Builds the key from the first eight bytes of password in the platform charset and uses the
     * provider's default transformation for "DES". It does not read the CBC, double-Base64 format
     * of DecryptDES.
     */
    private byte[] decrypt(byte[] src, String password) throws Exception {    
        // DES算法要求有一个可信任的随机数源    
        SecureRandom sr = new SecureRandom();    
        // 从原始密匙数据创建DESKeySpec对象    
        DESKeySpec dks = new DESKeySpec(password.getBytes());    
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成    
        // 一个SecretKey对象    
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");    
        SecretKey key = keyFactory.generateSecret(dks); 
       
        // Cipher对象实际完成解密操作    
        Cipher cipher = Cipher.getInstance("DES");   
        // 用密匙初始化Cipher对象    
        cipher.init(Cipher.DECRYPT_MODE, key, sr);    
        // 正式执行解密操作    
        return cipher.doFinal(src);    
    }    
    /**
     * Encryption counterpart of decrypt, with the same key derivation. Any failure, including a
     * password under eight bytes, is rethrown as IllegalStateException.
     */
    public byte[] desCrypto(byte[] datasource, String password) {    
        try{    
        // DES算法要求有一个可信任的随机数源    
            SecureRandom random = new SecureRandom();    
        // 创建一个DESKeySpec对象    
            DESKeySpec desKey = new DESKeySpec(password.getBytes());    
        // 创建一个密匙工厂    
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");    
           
        // 将DESKeySpec对象转换成SecretKey对象    
            SecretKey securekey =keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES");    
        // 用密匙初始化Cipher对象    
            cipher.init(cipher.ENCRYPT_MODE, securekey, random);    
       
        // 现在，获取数据并加密    
        // 正式执行加密操作    
            return cipher.doFinal(datasource);    
        }catch(Throwable e){    
            e.printStackTrace();     
            throw new IllegalStateException("DES encryption failed", e);
        }    
    }    
    /** 
    *  解密算法 
     */  
    public static String DecryptDES(String decryptString, String decryptKey)  {    
                try {    
                    // Only the first eight UTF-8 bytes of decryptKey form the key. Fewer make
                    // DESKeySpec throw, which lands in the catch below.
                    DESKeySpec desKeySpec = new DESKeySpec(decryptKey.getBytes("UTF-8"));    
                    SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");    
                    SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);    
                    Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");    
                    IvParameterSpec iv = new IvParameterSpec(Keys);    
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);    
                    // 密文经过两次Base64编码
                    byte[] decryptStr = Base64.decode(decryptString, 0);    
                    // The first decode yields the inner Base64 text as bytes, which is rebuilt as
                    // a String and decoded again into the ciphertext.
                    decryptStr = Base64.decode(new String(decryptStr), 0);    
                    return new String(cipher.doFinal(decryptStr), "UTF-8");    
                } catch (Exception e) {    
                    e.printStackTrace();    
                }    
                // A bad Base64 input, wrong key or bad padding ends here with null instead of an
                // exception, so callers must test for null.
                return null;    
    }    
    public static String EncryptDES(String encryptString, String encryptKey)  {    
        try {    
            DESKeySpec desKeySpec = new DESKeySpec(encryptKey.getBytes("UTF-8"));    
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");    
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);    
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");    
            IvParameterSpec iv = new IvParameterSpec(Keys);    
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);    
            byte[] encryptStr=cipher.doFinal(encryptString.getBytes("UTF-8"));
            // The ciphertext is Base64-encoded, then that text is encoded once more. DecryptDES
            // undoes both layers.
            String hexStrResult1=Base64.encodeToString(encryptStr, 0);
            encryptStr=hexStrResult1.getBytes("UTF-8");
            String hexStr=Base64.encodeToString(encryptStr, 0);
            return hexStr;
        } catch (Throwable e) {    
            e.printStackTrace();    
            throw new IllegalStateException("DES encryption failed", e);
        }    
    }    
    public static void main(String[] args){
    }
}
