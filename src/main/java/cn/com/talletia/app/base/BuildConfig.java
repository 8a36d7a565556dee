package cn.com.talletia.app.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.com.talletia.app.base";
  public static final String BUILD_TYPE = "release";
  // Fields from build type: release
  public static final String ApproveRNAppID = "A03063";
  public static final boolean isDebug = false;
  public static final String libraryVersion = "1.0.0";
  public static final String RnDetailPackageName = "com.talletia.rn.Approval";
  public static final String Privacy_HEAD = "";
  public static final String Wechat_Url = "";
}
