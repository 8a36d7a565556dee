/*
 * Shows the contact screen: sets the toolbar as the action bar with the contact-us title, looks up
 * the email row and its value view, and makes the row clickable with this activity as its
 * listener.
 */
package com.talletia.smarthome.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.R;

/**
 * 联系我们界面
 *
 */
public class ContactUsActivity extends BaseHomeActivity  implements View.OnClickListener {

    private RelativeLayout emailLayout;

    private TextView emailValueView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_abroad);

        initView();
    }

    private void initView(){

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // Must come before initActionBar so getSupportActionBar() returns the action bar backed by
        // this toolbar.
        setSupportActionBar(toolbar);

        initActionBar(getSupportActionBar(), R.string.contact_us);

        emailLayout = findViewById(R.id.emailLayout);
        emailValueView = findViewById(R.id.emailValue);

        emailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
