/*
 * Pairs a password EditText with an eye ImageView so that tapping the icon toggles whether the
 * password shows, changing the icon and the input type together; getText returns the current text.
 */
package com.talletia.smarthome.login.ui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talletia.smarthome.R;

public class PwdEditItem {
    public ImageView imgEdit;
    public EditText pwdEdit;
    public boolean isPwdVisible = false;

    public class MyClickListener implements View.OnClickListener {

        public void onClick(View v) {
            isPwdVisible = !isPwdVisible;
            // The caret position is read before setInputType and set again afterwards, so the
            // cursor stays where the user left it.
            int index = pwdEdit.getSelectionStart();
            imgEdit.setImageResource(isPwdVisible ? R.drawable.ic_visibility : R.drawable.ic_visibility_off);
            pwdEdit.setInputType(isPwdVisible ? 0x91 : 0x81);
            pwdEdit.setSelection(index);
        }
    }

    public PwdEditItem(Activity activity) {
        // Looks both views up by fixed ids in the activity's layout, so setContentView must have
        // run first or findViewById returns null.
        imgEdit = (ImageView) activity.findViewById(R.id.pwdinput_img_eye);
        imgEdit.setOnClickListener(new MyClickListener());
        pwdEdit = (EditText) activity.findViewById(R.id.pwdinput_edit_pwd);
    }

    public PwdEditItem(ImageView imgEdit, EditText pwdEdit) {
        this.imgEdit = imgEdit;
        this.pwdEdit = pwdEdit;
        imgEdit.setOnClickListener(new MyClickListener());
    }

    public String getText() {
        return pwdEdit.getText().toString();
    }
}
