/*
 * Exposes a native library to Java: the static initializer loads JniHomecare when the class is
 * first initialized, and every instance method is declared native, so its behavior is defined in
 * that library rather than here. Callers obtain one shared instance from getInstence and invoke
 * the native methods on it. setBuildDebug only assigns the public static buildDebug flag.
 */
package lib.zte.homecare.znative;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;

public class CylaRo {

    /**
     * Created lazily by getInstence and stays null until its first call.
     */
    private static CylaRo cylaRo = null;
    public static boolean buildDebug = false;

    static {
        // Runs once during class initialization, before any native method can be reached; if the
        // library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("JniHomecare");

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CylaRo getInstence(){
        if (cylaRo==null)
            cylaRo = new CylaRo();
        return cylaRo;
    }

    /**
     * 设置正式版本 buildDebug=false 测试版本 buildDebug=true
     * @param buildDebug
     */
    public static void setBuildDebug(boolean buildDebug){
        CylaRo.buildDebug = buildDebug;
    }

    /**
     * The byte-array natives take and return raw arrays, and no Java code checks their arguments
     * or results.
     */
    public native byte[] enOperator(byte[] reg3, byte[] nativeBuffer);
    public native byte[] deOperator(byte[] reg3, byte[] nativeBuffer);
    public native void initRouterSSL(KeyStore trustStore, KeyStore keyStore, KeyManagerFactory keyManagerFactory, InputStream mPlanText, InputStream mPublicKey);
    public native byte[] getShaBytes(String mPlanText);
    public native int checkSignature();
    public native String getSSlMessage();
    public native String getPhoneNumber();
    public native void initUmenSDK();
    public native String getCertificateResouce();
    public native String getRouterWebName();
    public native String getRsync();
    public native String getClientSecret();
    public native String getClientID();
    public native String getSignation(int a, String b, String c, String d);
    public native String getPassword();
    public native String getNeteaseUUSalt();
    public native String getNeteaseUUType();
    public native String getAes();
    public native String getOnlyAes();
    public native String getloginAK();
    public native String getLockAK(String a, String b);
    public native String getFixrsy();
    public native String getBlowfishKey();
    public native String getBlowfishKeyWithServer();

    /**
     * These pass Java Map objects straight to the native side, with no copying or validation in
     * Java before the call.
     */
    public native String getQuery(Map<String, String> map);
    public native String getLandingQuery(Map<String, String> map);
    public native String getPostBusinessQuery(String a, String b, String c, Map<String, String> d);
    public native String getBusinessQuery(String a, String b, Map<String, String> c);
    public native String getLoginMessage(String a, Map<String, String> b);

    //工具类
    public native String getOriginCapital();
    public native String getOriginLower();
    public native String getOriginNumber();
    public native String getBase16Lower();
    public native String getBase16Upper();
    public native String getAesTV();
    public native String getAesShare();
    public native String getAesTag();
    public native String getWebPwd(String a, String b);
    public native String getCiphermode();
    public native byte[] getSectetKey(String a, String b, String c, byte[] d,int e);

    /**
     * Hands the key and value to the native library; nothing is stored on the Java side.
     */
    public native void setStringMap(String key, String value);
}
