package com.talletia.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.R;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.guwang.AppErrorListener;
import com.talletia.common.thirdparty.firebase.FireBaseAction;

/**
 * Base of the app's screens: the action bar with a back arrow, and the account-error dialog
 * shown while the screen is in front.
 */
public class BaseHomeActivity extends AppCompatActivity {
    public static final String HOME_ACTION = "com.talletia.smarthome.action.home";

    private AlertDialog accountErrorDialog;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppMainBackend.getInstance().accountErrorCode.observe(this, this::onAccountErrorCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // An error that came while the screen was not in front is shown now; once signed in again,
        // the code left from before is no longer current.
        if (!AppMainBackend.getInstance().isAppLogin()) {
            onAccountErrorCode(AppMainBackend.getInstance().accountErrorCode.getValue());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    private void onAccountErrorCode(Integer code) {
        if (code == null || !AppErrorListener.isAccountError(code) || !resumed
                || AppMainBackend.getInstance().isHasShowAccountError()) {
            return;
        }
        AppMainBackend.getInstance().setHasShowAccountError(true);
        if (accountErrorDialog != null && accountErrorDialog.isShowing()) {
            accountErrorDialog.dismiss();
        }
        accountErrorDialog = new AlertDialog.Builder(this)
                .setMessage(getAccountErrorMsg(this, code))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    LoginDataManager.getInstance().startLoginEntry(true);
                })
                .create();
        accountErrorDialog.show();
    }

    /** Reports the screen shown to analytics. */
    public void logScreen(String screenName, String screenClass) {
        FireBaseAction.logScreen(screenName, screenClass);
    }

    /** A message with one confirm button. */
    public void showAlertDialog(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Lays a list out in one column; screens override it for their own layout. */
    public void initGridList(RecyclerView gridList, RecyclerView.Adapter adapter) {
        gridList.setLayoutManager(new GridLayoutManager(this, 1));
        gridList.setAdapter(adapter);
    }

    /** The server's message for an account error code, else the app's own text. */
    public static String getAccountErrorMsg(Context context, int code) {
        String msg = AppMainBackend.getInstance().getMsgByErr(code);
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (code == AppErrorListener.ACCOUNT_ERROR_TOKEN_KICKED_OUT) {
            return context.getString(R.string.account_error_kicked_out);
        }
        if (code == AppErrorListener.ACCOUNT_ERROR_TOKEN_EXPIRE) {
            return context.getString(R.string.account_error_token_expire);
        }
        return context.getString(R.string.account_error_other);
    }

    /** Opens the home screen, closing the screens above it. */
    public static void goToHomeActivity(Context context) {
        Intent intent = new Intent(HOME_ACTION);
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | (context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        context.startActivity(intent);
    }

    public void initActionBar(ActionBar actionBar, int titleRes) {
        initActionBar(actionBar, getString(titleRes));
    }

    public void initActionBar(ActionBar actionBar, String title) {
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (accountErrorDialog != null && accountErrorDialog.isShowing()) {
            accountErrorDialog.dismiss();
        }
        super.onDestroy();
    }
}
