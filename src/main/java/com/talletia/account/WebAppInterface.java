package com.talletia.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

/**
 * The object the account pages call from script. Each call becomes a Message to the page's
 * handler: what 0 an error (arg1 code, obj text), 1 a login (obj token, data "encUser"), 2 a
 * close, 3 a change (arg1 the change type).
 */
public class WebAppInterface {
    public static final int MSG_ERROR = 0;
    public static final int MSG_LOGIN = 1;
    public static final int MSG_CLOSE = 2;
    public static final int MSG_CHANGED = 3;

    private final Activity activity;
    private final Handler handler;
    private final int requestCode;
    private final String appid;
    private final String token;

    public WebAppInterface(Activity activity, Handler handler, int requestCode, String appid, String token) {
        this.activity = activity;
        this.handler = handler;
        this.requestCode = requestCode;
        this.appid = appid;
        this.token = token;
    }

    @JavascriptInterface
    public String getAppId() {
        return appid;
    }

    @JavascriptInterface
    public String getToken() {
        return token;
    }

    @JavascriptInterface
    public int getRequestCode() {
        return requestCode;
    }

    @JavascriptInterface
    public void onError(int code, String msg) {
        handler.sendMessage(handler.obtainMessage(MSG_ERROR, code, 0, msg));
    }

    @JavascriptInterface
    public void onLogin(String accessToken, String encUser) {
        Message msg = handler.obtainMessage(MSG_LOGIN, accessToken);
        msg.getData().putString("encUser", encUser);
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void close() {
        handler.sendEmptyMessage(MSG_CLOSE);
    }

    @JavascriptInterface
    public void onChanged(int type) {
        handler.sendMessage(handler.obtainMessage(MSG_CHANGED, type, 0));
    }
}
