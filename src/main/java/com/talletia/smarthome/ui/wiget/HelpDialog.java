/*
 * Builds a single-button alert from a title and a body once, in the constructor; show may then be
 * called whenever needed.
 */
package com.talletia.smarthome.ui.wiget;

import android.content.Context;
import android.text.Spanned;

import com.talletia.slui.AlertDialog;

/**
 * A help text (title and formatted body) with one confirm button.
 */
public class HelpDialog {
    private final AlertDialog dialog;

    public HelpDialog(Context context, String title, Spanned content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content.toString());
        // The only button just closes the dialog; no callback is reported to the caller.
        builder.setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss());
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
