/*
 * Shows the sign-in help string in a TextView created in code and set as the whole content view,
 * with no layout file and no action bar setup.
 */
package com.talletia.smarthome.login.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talletia.smarthome.R;

/**
 * Sign-in help, from LocalLogin's help entry.
 */
public class LoginHelp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.login_help_text);
        setContentView(text);
    }
}
