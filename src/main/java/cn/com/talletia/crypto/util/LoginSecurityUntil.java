/*
 * Wraps Encrypt's paired encrypt and decrypt calls around two configurable keys: the common key
 * for employee-number/password pairs, and the save-pass key for tokens, stored database passwords
 * and auto-login keys. Auto-login keys append "|" and the current time to the password before
 * encryption. Decrypting one splits at the last "|", so a password containing "|" comes back whole
 * as long as the date format has no "|". Instances come from a lazily created shared instance or
 * from getNew.
 */
package cn.com.talletia.crypto.util;

import cn.com.talletia.crypto.encdec.Encrypt;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginSecurityUntil {

    private String CommonKey="CHANGE01";
    private String SavePassKey="CHANGE02";

    private String defaultFormat = "yyyy-MM-dd HH:mm:ss";


    /**
     * Created on the first getInstance call and returned to every later caller, so setters called
     * on it change the keys and format for all of them.
     */
    private static LoginSecurityUntil defaultLoginSecurityUntil  = null;

    public static LoginSecurityUntil getInstance() {
        if (defaultLoginSecurityUntil == null) {
            defaultLoginSecurityUntil = new LoginSecurityUntil();
        }
        return defaultLoginSecurityUntil;
    }

    public String getDefaultFormat() {
        return defaultFormat;
    }

    public void setDefaultFormat(String defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    // Empty arguments keep the default values.
    public static LoginSecurityUntil getNew(String CommonKey,String SavePassKey,String defaultFormat) {

        LoginSecurityUntil loginSecurityUntil = new LoginSecurityUntil();
        // Each argument must be non-null because equals is called on it; an empty string leaves
        // that field at its default.
        if (!CommonKey.equals("")) {
            loginSecurityUntil.setCommonKey(CommonKey);
        }
        if (!SavePassKey.equals("")) {
            loginSecurityUntil.setSavePassKey(SavePassKey);
        }
        if (!defaultFormat.equals("")) {
            loginSecurityUntil.setDefaultFormat(defaultFormat);
        }

        return loginSecurityUntil;
    }

    public String EncryptEmployeeNoAndPasword(String EmployeeNo,String Password) {
        return Encrypt.EncryptEmployeeNoAndPasword(EmployeeNo,Password,CommonKey);
    }


    public String EncryptToken(String EmployeeNo,String Password) {
        return Encrypt.EncryptEmployeeNoAndPasword(EmployeeNo,Password,SavePassKey);
    }


    public String[] DecryptEmployeeAndPass(String AutoLoginKey) {
        return Encrypt.DecryptEmployeeAndPass(AutoLoginKey,CommonKey);
    }


    // Returns {employeeNo, password, timestamp}; the second part is "password|timestamp".
    public String[] DecryptAutoLoginKey(String AutoLoginKey) {


        String[] STR =Encrypt.DecryptEmployeeAndPass(AutoLoginKey,SavePassKey) ;

        String[] R= new String[3];


        R[0] = STR[0];
        // R[1] and R[2] stay null when the second part is missing or holds no "|".
        if (STR.length>=2 && STR[1] != null) {

            int sep = STR[1].lastIndexOf('|');

            // For example, "a|b|t" splits at the last "|" into password "a|b" and time "t".
            if (sep >= 0) {

                R[1] = STR[1].substring(0, sep);
                R[2] = STR[1].substring(sep + 1);

            }

        }

        return R;
    }



    public String EncryptAutoLoginKey(String EmployeeNo,String Password) {


        // Uses the same save-pass key as EncryptToken and EncryptDBPasword, so these values
        // decrypt with the same method.
        String STR = Password + "|" + GetDatetimeNow();

        return Encrypt.EncryptEmployeeNoAndPasword(EmployeeNo,STR,SavePassKey);
    }



    public String EncryptDBPasword(String EmployeeNo,String Password) {
        return Encrypt.EncryptEmployeeNoAndPasword(EmployeeNo,Password,SavePassKey);
    }



    public String DecryptDBPassWord(String DBPassword) {
        String[] STR =Encrypt.DecryptEmployeeAndPass(DBPassword,SavePassKey) ;

        // Any result that does not have exactly two parts yields "" rather than a partial value.
        if (STR.length == 2 ) {
            return STR[1];
        }

        return "";
    }



    public String DecryptPassWord(String AuthorizationPassword) {
        String[] STR = DecryptEmployeeAndPass(AuthorizationPassword) ;
        if (STR.length == 2 ) {
            return STR[1];
        }
        return "";
    }






    public String EncryptPasword(String EmployeeNo,String Password) {
        return EncryptEmployeeNoAndPasword(EmployeeNo,Password);
    }



    public String GetDatetimeNow() {

        // A new formatter is built on each call, so any change made through setDefaultFormat
        // applies immediately.
        SimpleDateFormat sdf = new SimpleDateFormat(defaultFormat);

        String str = sdf.format(new Date(System.currentTimeMillis()));

        return str;
    }


    public String getCommonKey() {
        return CommonKey;
    }
    public void setCommonKey(String commonKey) {
        CommonKey = commonKey;
    }
    public String getSavePassKey() {
        return SavePassKey;
    }
    public void setSavePassKey(String savePassKey) {
        SavePassKey = savePassKey;
    }


    public static void main(String[] args) {

    }
}
