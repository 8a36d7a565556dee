package com.talletia.smarthome.adv;

import android.content.Context;
import android.os.AsyncTask;

import com.talletia.common.adv.AdvViewUtils;
import com.talletia.smarthome.ui.home.HomeActivity;

/**
 * Home screen's ad request: loads the splash ad parameters and the operation notices that the
 * last ad answer stored, for the next splash and the device list's notice dialog.
 */
public class RequestAdvInfoTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;

    public RequestAdvInfoTask(HomeActivity activity) {
        context = activity.getApplicationContext();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        AdvViewUtils.init(context);
        AdvViewUtils.getSystemNotice(context);
        return AdvViewUtils.isShow;
    }
}
