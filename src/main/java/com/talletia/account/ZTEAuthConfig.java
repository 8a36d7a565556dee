/*
 * Holds the account server's page addresses in static fields that screens such as ZTEAuthHtml
 * read. setUrl replaces all four at once, and a null or empty argument restores that field's
 * default from Const.
 */
package com.talletia.account;

import android.text.TextUtils;

import com.talletia.utils.Const;

/**
 * Web page addresses of the account server. An empty value keeps the default from Const.
 */
public class ZTEAuthConfig {
    public static String authUrl = Const.zteAuthUrl;
    public static String managerUrl = Const.zteAccountManagerUrl;
    /**
     * The unregister page defaults to the manager page's address.
     */
    public static String unregisterUrl = Const.zteAccountManagerUrl;
    public static String updateUrl = Const.UpdateUrl;

    public static void setUrl(String auth, String manager, String unregister, String update) {
        authUrl = TextUtils.isEmpty(auth) ? Const.zteAuthUrl : auth;
        managerUrl = TextUtils.isEmpty(manager) ? Const.zteAccountManagerUrl : manager;
        unregisterUrl = TextUtils.isEmpty(unregister) ? Const.zteAccountManagerUrl : unregister;
        updateUrl = TextUtils.isEmpty(update) ? Const.UpdateUrl : update;
    }
}
