/*
 * Screen with no layout of its own. On creation it asks the login manager to open the web
 * management page with the current token, and if that call reports failure it toasts and closes.
 * Any result that later arrives in onActivityResult is passed on unchanged as this screen's own
 * result, and then the screen closes.
 */
package com.talletia.smarthome.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.R;

public class ZTEManagerHtml extends BaseHomeActivity {
    private static final String TAG = "ZTEManagerHtml";

    private void startManagerHtml(){
        // The token is read at call time, and openWebManager gets this activity but no listener.
        boolean flag = LoginDataManager.getInstance().openWebManager(AppMainBackend.getInstance().mToken.getValue(), this, null);
        if (!flag) {
            Toast.makeText(this, getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "onActivityResult: " + resultCode);
        setResult(resultCode,intent);
        finish();
    }


    @Override
    public void onCreate(Bundle bundle) {
        Log.d(TAG, "ZTEManagerHtml onCreate");
        super.onCreate(bundle);
        startManagerHtml();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
