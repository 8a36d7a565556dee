package com.talletia.common.ui.ViewModel;

import com.talletia.common.R;

/**
 * Results of a local router login as BaseRouterModel reports them, and the text of each failure.
 */
public class LocalLoginResult {
    public static final int SUCCESS = 0;
    public static final int PASSWORD_ERROR = 1;
    public static final int FAILED = 2;
    public static final int LOCKED = 3;
    public static final int OTHER_ERROR = 4;
    public static final int TIMEOUT = 5;

    /** The string resource of a failed login's message. */
    public static int getLoginErrorString(int result) {
        switch (result) {
            case PASSWORD_ERROR:
                return R.string.local_login_password_error;
            case LOCKED:
                return R.string.local_login_locked;
            case TIMEOUT:
                return R.string.local_login_timeout;
            default:
                return R.string.local_login_failed;
        }
    }
}
