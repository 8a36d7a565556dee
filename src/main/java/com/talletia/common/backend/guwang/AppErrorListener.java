/*
 * Receives error callbacks from the router library, logs the method and code, then routes by code.
 * The five account token codes go to AppMainBackend.onAccountError with the message. Codes 8000
 * and 8001 instead call AppMainBackend.getGuWangData(0, null), and any other code is only logged.
 * accountErrorCodes repeats the same five codes so isAccountError can answer outside onError.
 */
package com.talletia.common.backend.guwang;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.utils.ZLog;

import java.util.HashSet;

/**
 * 路由库错误监听
 */
public class AppErrorListener implements lib.zte.homecare.AppErrorListener {

    public static final int ACCOUNT_ERROR_TOKEN_EXPIRE = 9101;
    public static final int ACCOUNT_ERROR_TOKEN_KICKED_OUT = 9102;
    public static final int ACCOUNT_ERROR_TOKEN_NULL = 9100;
    public static final int ACCOUNT_ERROR_TOKEN_SIGNATURE_ERROR = 9300;
    public static final int ACCOUNT_ERROR_TOKEN_ZTE = 9106;
    /**
     * Public and mutable, so adding a code here changes isAccountError but not the switch in
     * onError; keep both in step when adding a code.
     */
    public static HashSet<Integer> accountErrorCodes;

    static {
        accountErrorCodes = new HashSet<>();
        accountErrorCodes.add(ACCOUNT_ERROR_TOKEN_EXPIRE);
        accountErrorCodes.add(ACCOUNT_ERROR_TOKEN_NULL);
        accountErrorCodes.add(ACCOUNT_ERROR_TOKEN_KICKED_OUT);
        accountErrorCodes.add(ACCOUNT_ERROR_TOKEN_SIGNATURE_ERROR);
        accountErrorCodes.add(ACCOUNT_ERROR_TOKEN_ZTE);
    }

    public final void doNothing() {
    }

    @Override
    public void onError(String method, int code, String msg) {
        ZLog.d("AppErrorListener", "onError(\"" + method + "\", " + code + ")");
        switch (code) {
            case ACCOUNT_ERROR_TOKEN_EXPIRE:
            case ACCOUNT_ERROR_TOKEN_NULL:
            case ACCOUNT_ERROR_TOKEN_KICKED_OUT:
            case ACCOUNT_ERROR_TOKEN_SIGNATURE_ERROR:
            case ACCOUNT_ERROR_TOKEN_ZTE:
                AppMainBackend.getInstance().onAccountError(code, msg);
                break;
            case 8000:
            case 8001:
                AppMainBackend.getInstance().getGuWangData(0, null);
                break;
            default:
                return;
        }
    }

    public static boolean isAccountError(int code) {
        return accountErrorCodes.contains(code);
    }
}
