/*
 * Copies a string character by character through an identity mapping into a new string with the
 * same characters; a null input throws on toCharArray.
 */
package cn.com.talletia.android.util;

public class CleanStringUtil {
    public static char identityChar(char c){
        return c;
    }
    public static String verifyNonNullString(String str){
        char[] charArray = str.toCharArray();
        char[] chars = new char[charArray.length];
        int i = 0;
        while (i < chars.length) {
            chars[i] = identityChar(charArray[i]);
            i++;
        }
        return new String(chars);
    }
}
