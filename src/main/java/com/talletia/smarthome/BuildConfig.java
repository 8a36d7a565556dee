package com.talletia.smarthome;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talletia.smarthome.abroad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smartlifeOverseas";
  public static final int VERSION_CODE = 142;
  public static final String VERSION_NAME = "1.3.8.2411111942";
  public static final String APP_ID = "A00154";
  public static final String PRELOAD_RN_APP_ID = "A00045,A00051,A00054";
  public static final String PRELOAD_RN_APP_VERSION = "224,10018,10007";
  public static final String PRELOAD_RN_APP_ID_TEST = "A00045,A00051,A00054";
  public static final String ZTE_MALL = "default";
  public static final boolean ENABLE_CONSOLE_LOG = false;
  public static final boolean ENABLE_UPLODE_CRUMBLE_LOG = false;
  public static final String LOG_PROD_HOST = "";
  public static final String LOG_TEST_HOST = "";
  public static final String LOG_PUBKEY = "4cef5306f52b35387fdf9653d19c25c18f89f9051ad21133f9eef1d00890ce72f2e3b94cd4f19269513f80f7ebb844adbc309ecc6c2f1ba99aea6bb3435928a3";
  public static final boolean CHOOSE_LOGIN = true;
  public static final String VersionId = "9b9c0b176866492b822c701c002f28f1";
}
