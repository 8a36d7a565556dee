/*
 * Screen with no layout that asks the login manager to start the unregister page with the current
 * token. Activity results are forwarded to the login manager, and the outcome arrives through
 * UnregisterAuthCallback. Each of its three branches closes the screen, but only success also logs
 * the user out.
 */
package com.talletia.smarthome.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talletia.account.AuthListener;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;

public class ZTEUnregisterHtml extends BaseHomeActivity {
    private static final String TAG = "ZTEUnregisterHtml";


    private void startUnregisterHtml(){
        boolean flag = LoginDataManager.getInstance().startUnRegisterHtml(AppMainBackend.getInstance().mToken.getValue(), this, new UnregisterAuthCallback());
        // If the page cannot be started, the screen toasts and closes without waiting for a
        // callback.
        if (!flag) {
            Toast.makeText(this, getString(R.string.unregister_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the shared manager; this screen does not inspect any
        // result itself.
        LoginDataManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle bundle) {
        ZLog.d(TAG, "ZTEUnregisterHtml onCreate");
        super.onCreate(bundle);
        startUnregisterHtml();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passed to startUnregisterHtml; every callback ends by calling finish.
     */
    public class UnregisterAuthCallback implements AuthListener {
        @Override
        public void onZTEAuthCancel() {
            ZLog.d(TAG, "onZTEUnregisterCancel");
            finish();
        }

        @Override
        public void onZTEAuthError(int errCode, String msg) {
            ZLog.d(TAG, "onZTEUnregisterError,  errorCode:" + errCode + ",errorMsg:" + msg);
            // The error text from the callback is appended to the unregister_failed message; the
            // application context is used because the screen finishes right after.
            Toast.makeText(getApplicationContext(), getString(R.string.unregister_failed) + "\uff1a " + msg, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onZTEAuthSuccess(String token) {
            ZLog.d(TAG, "onZTEUnregisterSuccess");
            Toast.makeText(getApplicationContext(), getString(R.string.unregister_suc), Toast.LENGTH_SHORT).show();
            // Logs out through the shared manager before closing, since the account no longer
            // exists after a successful unregister.
            LoginDataManager.getInstance().logout(false);
            finish();
        }
    }
}
