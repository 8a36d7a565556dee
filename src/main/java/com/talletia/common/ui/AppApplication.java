package com.talletia.common.ui;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.DefaultLogger;

import java.lang.reflect.Method;

import cn.com.talletia.app.base.ui.BaseApp;

/**
 * The app's Application: a BaseApp whose context the backend and SDK classes reach through the
 * static appContext.
 */
public class AppApplication extends BaseApp {

    public static Context appContext;

    /** The route tables arouter-compiler generates: ARouter's own and this app's. */
    private static final String[] ROUTE_TABLES = {
            "Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app", "Interceptors$$app"};

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        appContext = this;
    }

    @Override
    public void onCreate() {
        registerRoutes();
        super.onCreate();
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or has them registered by
     * name at build time by its Gradle plugin; here they are registered by name before
     * ARouter.init, as that plugin does.
     */
    private static void registerRoutes() {
        // register logs through ARouter's logger, which ARouter.init replaces with its own
        ARouter.logger = new DefaultLogger(Consts.TAG);
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, Consts.ROUTE_ROOT_PAKCAGE + "." + Consts.SDK_NAME + Consts.SEPARATOR + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
