/*
 * Wraps a consent dialog that cannot be cancelled: it is built in the constructor and shown on
 * request; each answer button dismisses it before calling back, while the link button opens the
 * privacy page and leaves the dialog up.
 */
package com.talletia.smarthome.ui.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talletia.smarthome.R;
import com.talletia.smarthome.settings.AboutActivity;

/**
 * Privacy consent shown by the splash screen. It cannot be cancelled: agree calls onPrivacyOk,
 * disagree calls onPrivacyDeny. isChanged shows the text for updated terms.
 */
public class PrivacyDialog {
    private final Dialog dialog;

    public PrivacyDialog(Activity activity, PrivacyCallback callback, boolean isChanged) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Together these block the back key and outside taps, so the dialog ends only through one
        // of the two answer buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView message = dialog.findViewById(R.id.privacy_message);
        message.setText(isChanged ? R.string.privacy_changed_message : R.string.privacy_message);
        dialog.findViewById(R.id.privacy_link).setOnClickListener(v ->
                activity.startActivity(AboutActivity.getPrivacyIntent(activity)));
        dialog.findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onPrivacyOk();
        });
        dialog.findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            callback.onPrivacyDeny();
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Checked first so that calling dismiss after an answer button already closed the dialog
        // does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
