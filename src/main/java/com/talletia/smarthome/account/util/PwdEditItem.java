package com.talletia.smarthome.account.util;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The account screens' password eye: the same item as the login screens' one.
 */
public class PwdEditItem extends com.talletia.smarthome.login.ui.PwdEditItem {

    public PwdEditItem(Activity activity) {
        super(activity);
    }

    public PwdEditItem(ImageView imgEdit, EditText pwdEdit) {
        super(imgEdit, pwdEdit);
    }
}
