/*
 * Lets the user opt in or out of the experience-improvement program with a checkbox stored under
 * the "experience_refine" preference, default false. Each change writes the preference and passes
 * the new state to StatisticsUtils.setPrivacy. The tips text gets a clickable span over a link
 * phrase, and a tap on it opens the privacy page in the in-app web view. context is set in
 * onCreate before initView, and the span reads it when drawn or tapped.
 */
package com.talletia.smarthome.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.ui.HomeWebViewActivity;
import com.talletia.common.utils.StatisticsUtils;

public class ExperienceRefineSettings extends BaseHomeActivity {
    
    public CheckBox checkBox;
    
    public Context context;
    
    public TextView tvTips;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.experience_settings);
	Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	setSupportActionBar(toolbar);
	ActionBar actionBar = getSupportActionBar();
	initActionBar(actionBar, R.string.user_experience_refine);
	
	// Must be set before initView and before the span draws, as both read context.
	context = this;
	
	checkBox = (CheckBox)findViewById(R.id.agree_check);
	
	// Restores the stored choice before the listener is attached, so this first setChecked neither
	// writes the preference nor reports to statistics.
	boolean isChecked = PreferenceUtils.getBooleanPreference(getApplicationContext(), "experience_refine", false);
	checkBox.setChecked(isChecked);
	
	Log.d("ExperienceSettings", "setPrivacy setOnCheckedChangeListener");
	checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		    
		    Log.d("ExperienceSettings", "setPrivacy onCheckedChanged:" + isChecked);
		    PreferenceUtils.setBooleanPreference(getApplicationContext(), "experience_refine", isChecked);
		    // The first argument is always true; the second carries the new opt-in state.
		    StatisticsUtils.setPrivacy(true,isChecked);
		}
	    });
	
	tvTips = (TextView)findViewById(R.id.tv_tips);
	initView();

    }

    /**
     * Draws the link in a green color resource with an underline and opens the privacy page on
     * tap.
     */
    private ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.zte_green));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View view) {
            startPrivacyActivity();
        }
    };

    private void initView() {
        String product_name = context.getResources().getString(R.string.app_name);
        // htmltext is the link phrase, expected to appear inside the instruction text built with
        // the same product name.
        String htmltext = context.getResources().getString(R.string.htmltext1, product_name);
        String text = context.getResources().getString(R.string.experience_instruction,product_name);
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(text);
        // Spans the last occurrence of the phrase; e.g. a 14-character phrase found at index 40
        // covers 40 to 54. If the phrase is absent, lastIndexOf gives -1 and setSpan throws
        // IndexOutOfBoundsException.
        ssb.setSpan(privacySpan, text.lastIndexOf(htmltext), text.lastIndexOf(htmltext) + htmltext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
        // never responds.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(ssb);
    }

    private void startPrivacyActivity() {
        // Uses the same privacy link and title as AboutActivity.getPrivacyIntent.
        String privacy_url = context.getString(R.string.privacy_link);
        Intent intent = HomeWebViewActivity.getWebViewActivityIntent(context,context.getString(R.string.privacy_title), privacy_url);
        context.startActivity(intent);
    }
};
