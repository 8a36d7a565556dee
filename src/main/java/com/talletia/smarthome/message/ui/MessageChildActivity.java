/*
 * Hosts MessageChildFragment under a toolbar and picks the toolbar title from the intent's cate
 * extra. It falls back to message_detail when the extra is missing (-1) or unlisted. The fragment
 * is added only on first creation, because after recreation the fragment manager restores it and
 * adding again would stack a second copy. For cate 90 or 95 it also sends a mark-read request, and
 * this activity listens to that request.
 */
package com.talletia.smarthome.message.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.smarthome.R;

import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

public class MessageChildActivity extends BaseHomeActivity implements ResponseListener {

    private TextView myTitle;

    public void setMyTitle(TextView myTitle) {
        this.myTitle = myTitle;
    }

    public TextView getMyTitle() {
        return myTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_child);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, MessageChildFragment.newInstance()).commit();
        }
        int cate = getIntent().getIntExtra("cate", -1);
        int title = R.string.message_detail;
        switch (cate) {
            case 90:
                title = R.string.message_center_system;
                break;
            case 95:
                title = R.string.message_advert;
                break;
            case 41:
                title = R.string.message_center_adminstrator_password;
                break;
            case 42:
                title = R.string.message_center_wifi_password;
                break;
            case 43:
                title = R.string.family_concern_title;
                break;
            default:
                break;
        }
        initActionBar(getSupportActionBar(), title);
        // The action extra defaults to -1 when absent, and that value is still sent with the
        // request.
        if (90 == cate || 95 == cate) {
            int action = getIntent().getIntExtra("action", -1);
            HttpAdapterManger.getMessageRequest().SetSystemMessageRead(action, cate,
                    new ZResponse("/api/v3/emc/set-system-message-read", this));
        }
    }

    /**
     * The mark-read outcome is ignored. Neither callback changes the screen.
     */
    @Override
    public void onSuccess(String requireId, Object response) {

    }

    @Override
    public void onError(String url, int requestID, String error) {

    }

}
