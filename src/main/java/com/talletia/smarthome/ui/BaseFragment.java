/*
 * Base class for fragments that keeps lazily created dialogs (loading, Wi-Fi prompt, one-button
 * alert) so subclasses can show them through shared helpers, and dismisses any of them that exist
 * in onDestroyView. The loading dialog is dropped after each removal and rebuilt on the next show,
 * the Wi-Fi dialog is built once and reused, and the alert dialog is rebuilt on every call.
 * curBindDevice is kept for subclasses; nothing in this class reads it.
 */
package com.talletia.smarthome.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.slui.AlertDialog;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;

/**
 * <p>
 * fragment的父类，提供部分UI和公共方法
 * <p>
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    public LoadingDialog loadingDialog;
    public AlertDialog openWiFiDialog;
    public AlertDialog alertWithOneConfirmDialog;
    public CompoundDeviceInfo curBindDevice;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dialogs are built on the fragment's context, so they are closed here before the view
        // goes away.
        removeLoadingDialog();

        if (openWiFiDialog != null) {
            openWiFiDialog.dismiss();
        }

        if (alertWithOneConfirmDialog != null) {
            alertWithOneConfirmDialog.dismiss();
        }
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        if (loadingDialog == null) {
            // Uses getContext(), so this needs the fragment to be attached.
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        // Message and cancelable are reapplied on every call, so one instance serves different
        // messages.
        loadingDialog.setCancelable(cancelable);
    }

    public void removeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Cleared so the next showLoadingDialog builds a fresh dialog.
        loadingDialog = null;
    }

    public void showWifiDialog() {
        // Built only on first use; later calls show the same instance again.
        if (openWiFiDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.alert_title);
            builder.setMessage(R.string.open_wifi_content);
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Opens the system Wi-Fi settings through UiUtils.
                            UiUtils.startSettingsWiFiActivity(getContext());
                        }
                    });
            openWiFiDialog = builder.create();
        }
        openWiFiDialog.show();
    }

    public void dissmissWiFiDialog(){
        if(openWiFiDialog != null){
            openWiFiDialog.dismiss();
        }
    }
    public void showAlertDialog(String msg) {
        // Rebuilt on every call so the dialog shows the current message.
        if (alertWithOneConfirmDialog != null) {
            alertWithOneConfirmDialog.dismiss();
            alertWithOneConfirmDialog = null;
        }
        if (alertWithOneConfirmDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.alert_title);
            builder.setMessage(msg);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            Log.d(TAG, "showAlertDialog dialogInterface.dismiss");
                        }
                    });
            alertWithOneConfirmDialog = builder.create();
        }
        alertWithOneConfirmDialog.show();
    }

    public void startBindDevice(String qr){
        // Subclasses calling this get a non-cancelable loading dialog with the binding message,
        // which stays until removeLoadingDialog or onDestroyView.
        showLoadingDialog(getContext().getString(R.string.binding), false);
    }
}
