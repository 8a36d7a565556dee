package com.talletia.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talletia.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "smartlifeOverseas";
  public static final String SMARTLIFE_SERVER = "";
  public static final String FM_SERVER1_DEV = "";
  public static final String FM_SERVER2_TEST = "";
  public static final String ACCOUNT_SERVER = "";
  public static final String SMARTLIFE_UPDATE_URL = "";
  public static final String SMARTLIFE_APPUPDATE_URL = "";
  public static final String CAMERA_HELP_DEFAULT = "";
  public static final boolean SL_OVERSEAS = true;
  public static final boolean FM_ROUTER_RN = false;
}
