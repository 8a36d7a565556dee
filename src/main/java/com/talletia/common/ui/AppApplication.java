package com.talletia.common.ui;

import android.content.Context;

import cn.com.talletia.app.base.ui.BaseApp;

/**
 * The app's Application: a BaseApp whose context the backend and SDK classes reach through the
 * static appContext.
 */
public class AppApplication extends BaseApp {

    public static Context appContext;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        appContext = this;
    }
}
