/*
 * Holds the account server's endpoint URLs and web page addresses as constants, each formed from
 * BASE_URL plus a path, so every endpoint moves together when BASE_URL changes.
 */
package com.talletia.utils;

/**
 * Addresses of the phone-number account server. Parameters are appended directly to every URL
 * but LogoutAccountUrl, which gets its own "?".
 */
public class Const {
    /**
     * These are compile-time constants, so Java copies their values into the classes that use
     * them; those classes must be recompiled after a change here.
     */
    public static final String BASE_URL = "https://auth.cloud.example";

    public static final String pwdloginUrl = BASE_URL + "/api/v1/pwdlogin?";
    public static final String smscodeUrl = BASE_URL + "/api/v1/smscode?";
    public static final String smsloginUrl = BASE_URL + "/api/v1/smslogin?";
    public static final String verifycodeUrl = BASE_URL + "/api/v1/verifycode?";
    public static final String resetpwdUrl = BASE_URL + "/api/v1/resetpwd?";
    public static final String GetAccountInfoUrl = BASE_URL + "/api/v1/accountinfo?";
    public static final String CheckTokenUrl = BASE_URL + "/api/v1/checktoken?";
    public static final String LogoutAccountUrl = BASE_URL + "/api/v1/logout";
    public static final String WechatLoginUrl = BASE_URL + "/api/v1/wechat/login?";
    public static final String WechatBindUrl = BASE_URL + "/api/v1/wechat/bind?";
    public static final String WechatUnBindUrl = BASE_URL + "/api/v1/wechat/unbind?";
    public static final String UpdateUrl = BASE_URL + "/download/account-app";
    /** Web pages: account login and account management. */
    public static final String zteAuthUrl = BASE_URL + "/web/login";
    public static final String zteAccountManagerUrl = BASE_URL + "/web/manager";
}
