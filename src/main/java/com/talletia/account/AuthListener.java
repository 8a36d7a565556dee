package com.talletia.account;

/**
 * Result of an account login or account page: a token, an error, or a cancel.
 */
public interface AuthListener {
    void onZTEAuthSuccess(String token);

    void onZTEAuthError(int code, String msg);

    void onZTEAuthCancel();
}
