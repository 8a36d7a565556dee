/*
 * Defines string constants that name configuration keys. Only the string values take part in any
 * comparison, so editing a value, not a constant name, changes what is matched.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class WebConfig {
    /**
     * The 5G variant on the next line is a separate key and is not derived from this one.
     */
    public static final String CONFIG_KEY_MAX_STATION_NUMBER = "MAX_STATION_NUMBER";
    public static final String CONFIG_KEY_MAX_STATION_NUMBER_5G = "MAX_STATION_NUMBER_5G";
    //是否支持wifi mesh
    public static final String CONFIG_KEY_SUPPORT_WIFI_MESH = "WIFI_MESH_SUPPORT";
    /**
     * Unlike the CONFIG_KEY constants, this one and the next few use the key text itself as the
     * constant name.
     */
    public static final String AUTH_MODES="AUTH_MODES";
    public static final String BAND_STEERING_SWITCH="BAND_STEERING_SWITCH";
    public static final String LIGHT_SUPPORT="LIGHT_SUPPORT";  //是否支持灯控功能
    public static final String WIFI_SLEEP_SUPPORT="WIFI_SLEEP_SUPPORT";  //是否支持wifi定时休眠功能
    /**
     * The stored text IS_SUPPORT_MULIT_USER differs in spelling from the constant name, so a
     * search using the constant name's wording will not find the value.
     */
    public static final String CONFIG_KEY_SUPPORT_MULTI_USER = "IS_SUPPORT_MULIT_USER"; //是否支持多用户
    public static final String PRODUCT_TYPE = "PRODUCT_TYPE";

    //是否显示手机整改端
    public static final String IS_APP_DISPLAY_MOBILEUI = "IS_APP_DISPLAY_MOBILEUI";
    public static final String TSW_SUPPORT="TSW_SUPPORT";
    //是否配置最优摆放位置
    public static final String SUGGESTED_POSITION_SUPPORT="SUGGESTED_POSITION_SUPPORT";
//是否支持家长控制新接口
    public static final String PARENTAL_CONTROL_NEW_INTERFACE_SUPPORT="PARENTAL_CONTROL_NEW_INTERFACE_SUPPORT";
//是否支持远程中心
    public static final String IS_SUPPORT_REMOTE="IS_SUPPORT_REMOTE";
    public static final String CONFIG_KEY_HAS_USER_IMPROVEMENT = "HAS_USER_IMPROVEMENT";
    public static final String CONFIG_KEY_INCLUDE_MOBILE = "INCLUDE_MOBILE";

public static final String IS_SUPPORT_NEW_ZTELINK = "IS_SUPPORT_NEW_ZTELINK";

//产品型号
public static final String CONFIG_KEY_DEVICE_MODEL = "DEVICE_MODEL";
}
