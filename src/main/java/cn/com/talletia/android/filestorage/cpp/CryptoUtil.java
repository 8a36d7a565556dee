package cn.com.talletia.android.filestorage.cpp;

/**
 * Loads the native library once, when the class is first initialised, so every native method below
 * has it; if it is missing, class initialisation fails with UnsatisfiedLinkError.
 */
public class CryptoUtil {
    /**
     * loading .so library
     **/
    static {
        System.loadLibrary("filestorage-crypt");
    }

    /**
     * interface of jni for test secret key
     **/
    public static native String getTestSecretKey();
    /**
     * interface of jni for default secret key
     **/
    public static native String getDefSecKey();

    /**
     * interface of jni for long secret key
     **/
    public static native String getLongKey();

    /**
     * interface of jni for short secret key
     **/
    public static native String getShortKey();

    /**
     * interface of jni for init salt string
     **/
    public static native String getStrSalt();

    /**
     * interface of jni for initialization vector
     **/
    public static native String getIVX();
}
