/*
 * Integer result codes: zero means success and each failure is negative, from -1 to -5, with
 * ERROR_LOCAL an alias equal to ERROR_OFFLINE (-5).
 */
package com.talletia.zlink2devicemodule.data;

public class ResultCode {

    public static final int OK = 0;             //成功

    public static final int ERROR_DEVICE_ID =  -1;              // 无法在服务器侧鉴权的设备
    public static final int ERROR_UNKNOWN   = -2;             //发生本地未知错误，不应该出现
    public static final int ERROR_REMOTE_NETWORK  = -3;       //因为网络问题造成的请求出错
    public static final int ERROR_REMOTE_OTHER = -4;         //服务器端返回的未知错误

    public static final int ERROR_OFFLINE = -5;                   //当前手机离线
    public static final int ERROR_LOCAL = ERROR_OFFLINE;              //在本地出错，因为没网而无法请求网
}
