/*
 * Checks the app-level notification switch through NotificationManagerCompat and shows a dialog
 * that either opens the app's notification settings or closes; outside the push settings screen,
 * closing also stores a preference that turns the reminder off.
 */
package com.talletia.smarthome.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.slui.AlertDialog;
import com.talletia.smarthome.R;

/**
 * Checks whether the system lets the app post notifications and offers its settings page.
 */
public class NotificationHelper {

    public static boolean isNotificationEnabled(Context context) {
        // This is the app-wide switch; it says nothing about individual notification channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * From the push settings the second button only cancels; elsewhere it turns the reminder off
     * ("NOTIFICATION_ALERT", read by HomeActivity).
     */
    public static AlertDialog showNotificationAlertDialog(Activity activity, boolean fromSettings) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.notification_disabled_msg);
        builder.setPositiveButton(R.string.notification_open_settings, (dialog, which) -> {
            dialog.dismiss();
            // Opens the system's per-app notification page; the package extra tells it which app
            // to show.
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        });
        builder.setNegativeButton(fromSettings ? android.R.string.cancel : R.string.notification_no_remind, (dialog, which) -> {
            dialog.dismiss();
            if (!fromSettings) {
                PreferenceUtils.setBooleanPreference(activity.getApplicationContext(), "NOTIFICATION_ALERT", false);
            }
        });
        // The shown dialog is returned so the caller can keep it and dismiss it later.
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
