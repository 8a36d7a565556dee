/*
 * Screen with one switch that turns background push messages on or off. The switch starts from the
 * stored push setting, and each toggle writes the new value back and records an open or close
 * statistics event. Turning it on while system notifications are disabled for the app shows an
 * alert, which is kept in a field so it can be dismissed when the screen is destroyed.
 */
package com.talletia.smarthome.message.ui;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.push.PushSetting;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.StatisticsUtils;
import com.talletia.slui.AlertDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.message.NotificationHelper;

public class MessageSettingsActivity extends BaseHomeActivity {
    public Switch switchButton;
    public AlertDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.message_settings);

        switchButton = (Switch) findViewById(R.id.push_switch);
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not trigger a write or a statistics event.
        switchButton.setChecked(PushSetting.getInstance().backgroundPush);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PushSetting.getInstance().backgroundPush = isChecked;
                PushSetting.getInstance().setPush(isChecked);

                if (isChecked)
                {
                    StatisticsUtils.countEvent("push_open");
                    if(!NotificationHelper.isNotificationEnabled(getApplicationContext()))
                    {
                        dialog = NotificationHelper.showNotificationAlertDialog(MessageSettingsActivity.this, true);
                    }
                }
                else
                {
                    StatisticsUtils.countEvent("push_close");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to a finished activity window;
        // dialog stays null if the alert was never shown.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
