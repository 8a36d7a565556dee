package com.talletia.smarthome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talletia.common.ui.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.talletia.app.base.ui.BaseApp;
import cn.com.talletia.router.appupdate.AppUpdateInterface;

/** The Application from the manifest starts: attachBaseContext, the delegate, onCreate with ARouter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmartLifeApp.class)
public class SmartLifeAppTest {

    @Test
    public void startsWithItsDelegateAndRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, BaseApp.Companion.getInstance());
        assertSame(app, AppApplication.appContext);
        assertNotNull(((BaseApp) app).appDelegate);
        // the route tables registered at start reach the update service
        assertNotNull(ARouter.getInstance().navigation(AppUpdateInterface.class));
    }
}
