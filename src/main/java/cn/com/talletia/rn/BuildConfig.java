package cn.com.talletia.rn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.com.talletia.rn";
  public static final String BUILD_TYPE = "release";
  public static final boolean Enable_Hermes = true;
  public static final String FLAVOR = "smartlifeOverseas";
}
