/*
 * One watcher listens to every field added through the add methods and, after each text change,
 * works out the button's state from all of the fields at once.
 */
package com.talletia.common.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a button only while every added field has input. The style ("white" or "black") is
 * the button's text colour when enabled; disabled text is grey.
 */
public class HasInputWacher implements TextWatcher {

    private final View button;
    private final String style;
    private final List<EditText> edits = new ArrayList<>();

    public HasInputWacher(View button, String style) {
        this.button = button;
        this.style = style;
    }

    public HasInputWacher addPhoneEdit(EditText edit) {
        return add(edit);
    }

    public HasInputWacher addPwdEdit(EditText edit) {
        return add(edit);
    }

    public HasInputWacher addPwdEditNew(EditText edit) {
        return add(edit);
    }

    public HasInputWacher addEmilEdit(EditText edit) {
        return add(edit);
    }

    public HasInputWacher addSmsEdit(EditText edit) {
        return add(edit);
    }

    /**
     * All five add methods end here, so they differ only in name; each field gets this watcher as
     * its listener, and returning this lets the calls be chained.
     */
    private HasInputWacher add(EditText edit) {
        edits.add(edit);
        edit.addTextChangedListener(this);
        return this;
    }

    /** Sets the given state now; input changes update it afterwards. */
    public void startWithInitState(boolean enabled) {
        // Nothing is checked here, so the state set now holds until the next edit in any watched
        // field.
        setState(enabled);
    }

    private void setState(boolean enabled) {
        button.setEnabled(enabled);
        if (button instanceof TextView) {
            // Any style other than "black", null included, gives white enabled text; a button that
            // is not a TextView only has its enabled state changed.
            int on = "black".equals(style) ? Color.BLACK : Color.WHITE;
            ((TextView) button).setTextColor(enabled ? on : Color.GRAY);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text of only spaces counts as empty because of trim; with no fields added the loop never
        // runs and the button is enabled.
        boolean all = true;
        for (EditText edit : edits) {
            if (edit.getText() == null || edit.getText().toString().trim().isEmpty()) {
                all = false;
                break;
            }
        }
        setState(all);
    }
}
