/*
 * Screen that shows one of two fixed texts about third-party SDKs under a matching title. Callers
 * build the launch Intent with startSdkInfoActivity, whose boolean extra selects the SDK list when
 * true and the sharing info when false or absent. resolveIntent applies that choice in onCreate
 * and again in onNewIntent.
 */
package com.talletia.smarthome.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.talletia.common.ui.BaseHomeActivity;

public class SdkInfoActivity extends BaseHomeActivity {

    public TextView contentView;

    private static final String KEY_SDK_LIST = "SDK_LIST";

    private void resolveIntent(Intent intent) {

        boolean isSdkList = intent.getBooleanExtra(KEY_SDK_LIST, false);
        Log.d("SdkInfoActivity", "resolveIntent");
        int title = R.string.third_sdk_share_list;
        int contentText = R.string.sdk_share_info;
        if(isSdkList)
        {
            title = R.string.third_sdk_list;
            contentText = R.string.sdk_list_info;
        }

        initActionBar(getSupportActionBar(), title);
        contentView.setText(contentText);
    }

    /**
     * Returns the Intent without starting it; the caller passes it to startActivity.
     */
    public  static Intent startSdkInfoActivity(Context context, boolean isSdkList){
        Intent intent = new Intent(context, SdkInfoActivity.class);
        intent.putExtra(KEY_SDK_LIST, isSdkList);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_sdk_info_layout);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // contentView must be found before resolveIntent, which sets its text.
        contentView = findViewById(R.id.sdk_info);

        resolveIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onNewIntent delivers a new Intent to an existing instance, so the title and text are
        // refreshed from its extra.
        super.onNewIntent(intent);
        // 更新数据
        resolveIntent(intent);
    }
}
