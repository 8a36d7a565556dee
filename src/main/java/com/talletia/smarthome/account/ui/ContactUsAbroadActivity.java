/*
 * Contact page that shows an email address. A long press on the contact area opens a small centred
 * dialog, and tapping that dialog copies the address text to the clipboard. The dialog is built
 * once, the first time it is needed, and reused after that. sendEmail builds a mailto intent that
 * is pinned to Gmail when that app is installed and is always shown through a chooser.
 */
package com.talletia.smarthome.account.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.ZLog;
import com.talletia.slui.AlertDialog;
import com.talletia.smarthome.account.R;

public class ContactUsAbroadActivity extends BaseHomeActivity {
    private static final String TAG = "ContactUsAbroadActivity";
    /**
     * Built lazily by createCopyDialog and kept for the life of the activity.
     */
    private AlertDialog copyDialog;
    private TextView emailTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_abroad);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.item_contact_us);

        initView();
        logScreen("联系我们页面", TAG);
    }

    private void initView() {
        emailTextView = (TextView) findViewById(R.id.email_tv);

        // Returning true consumes the long press, so no ordinary click follows it.
        findViewById(R.id.ll_contact_us).setOnLongClickListener(view -> {
            try {
                createCopyDialog();
                if (copyDialog != null) {
                    // The window's background, gravity and size are set after show(), once the
                    // window exists.
                    copyDialog.show();
                    Window window = copyDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(getDrawable(R.drawable.bg_copy_dialog));
                        window.setGravity(Gravity.CENTER);

                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);

                        WindowManager.LayoutParams lp = window.getAttributes();
                        // Half the display width, e.g. 1080 px gives a 540 px wide dialog; height
                        // follows its content.
                        lp.width = size.x / 2;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this,"Exception : " + e.getMessage(),Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Exception : " + e.getMessage());
            }
            return true;
        });
    }

    /**
     * Surrounding whitespace is trimmed before copying, and the clip has no label.
     */
    private void copy(String paramString) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, paramString.trim());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, getResources().getString(R.string.copy_email_succ), Toast.LENGTH_SHORT).show();
    }

    private void createCopyDialog() {
        // The early return keeps a single dialog instance, so its listener is attached only once.
        if (copyDialog != null) return;
        View copyDialogContentView = LayoutInflater.from(this).inflate(R.layout.copy_dialog, null);
        TextView tv = (TextView) copyDialogContentView.findViewById(R.id.copy_text);
        tv.setText(getResources().getString(R.string.copy_email));
        copyDialogContentView.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        copyDialog = new AlertDialog.Builder(this).setContentView(copyDialogContentView).create();
        // The whole content view is the tap target; it reads the email text at tap time and closes
        // the dialog after copying.
        copyDialogContentView.setOnClickListener(v -> {
            copy(emailTextView.getText().toString());
            copyDialog.dismiss();
        });
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps; the address is also put in
     * EXTRA_EMAIL as a plain String.
     */
    private void sendEmail(String mailAddress) {
        Uri uri = Uri.parse("mailto:" + mailAddress);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, mailAddress);

        Boolean isGmailExist = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leaves isGmailExist false.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.google.android.gm", 0);
            isGmailExist = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            ZLog.i(TAG, "Gmail not found.");
            e.printStackTrace();
        }

        if (isGmailExist){
            // Restricts the intent to Gmail; the chooser is still shown whether or not it is
            // restricted.
            emailIntent.setPackage("com.google.android.gm");
        }
        startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.select_email_app)));
    }
}
