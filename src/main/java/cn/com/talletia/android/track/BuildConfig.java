package cn.com.talletia.android.track;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.com.talletia.android.track";
  public static final String BUILD_TYPE = "release";
  // Fields from build type: release
  public static final String BASE_URI = "";
}
