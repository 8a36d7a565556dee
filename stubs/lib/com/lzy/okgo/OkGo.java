/*
 * Stand-in for OkGo (com.lzy.okgo), an HTTP library not served by Maven Central: the one member
 * the app calls, keeping the Application it is started with.
 */
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    private static final OkGo instance = new OkGo();
    private Application context;

    public static OkGo getInstance() {
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }
}
