/*
 * Runs ZTEAuthUtil three ways: SMS and password login and account info against the common cloud
 * server, reading each issued code from CommonCloud.SMS; binding the account app's service through
 * a package and bind mapping installed in Robolectric's shadows; and the web login page, whose
 * activity results are fed back through onActivityResult into a Listener. Calls return JSON
 * strings whose code fields the tests parse and assert.
 */
package com.talletia.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.talletia.account.AuthListener;
import com.talletia.account.ZTEAuthHtml;
import com.talletia.account.ZTEAuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zx.AuthComp.IMyService;

import org.json.JSONObject;

import stubs.hosts.CloudServer;
import stubs.hosts.CommonCloud;

/**
 * Phone-number login against the account server stand-in; the on-device account app (stand-in
 * service) and the web login fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthUtilImplTest {

    /** Records what the login reports. */
    static class Listener implements AuthListener {
        String token;
        /**
         * Starts at -1 so a test can tell that no error was reported.
         */
        int error = -1;
        boolean cancel;

        public void onZTEAuthSuccess(String t) {
            token = t;
        }

        public void onZTEAuthError(int code, String msg) {
            error = code;
        }

        public void onZTEAuthCancel() {
            cancel = true;
        }
    }

    @Test
    public void phoneLoginAgainstAccountServer() throws Exception {
        CloudServer.start();
        CommonCloud.register();
        String phone = "13800000008";
        ZTEAuthUtil util = new ZTEAuthUtil("app-1", RuntimeEnvironment.getApplication());
        assertEquals(0, new JSONObject(util.sendSmscode(phone, "login", 1L)).getInt("code"));
        String code = CommonCloud.SMS.get(phone);
        // Prefixing the issued code with "x" makes it wrong, which the server answers with 1003,
        // while the right code returns data.token.
        assertEquals(1003, new JSONObject(util.smsLogin(phone, "x" + code, 2L)).getInt("code"));
        String token = new JSONObject(util.smsLogin(phone, code, 3L)).getJSONObject("data").getString("token");
        assertEquals(phone, new JSONObject(util.getAccountInfo(token, null, null)).getString("phone"));

        // a password is set by SMS code, then the MD5 of it signs in
        util.sendSmscode(phone, "reset", 4L);
        // The password is set with a fresh reset code; pwdLogin then expects its MD5 from
        // StringUtils.getMD5, and a wrong value gets 1002.
        util.resetPassword(phone, CommonCloud.SMS.get(phone), "abc12345", 5L);
        assertEquals(1002, new JSONObject(util.pwdLogin(phone, "wrong", 6L)).getInt("code"));
        String md5 = com.talletia.ztelink.reserved.utils.StringUtils.getMD5("abc12345");
        assertTrue(new JSONObject(util.pwdLogin(phone, md5, 7L)).getJSONObject("data").has("token"));
        // an unknown token gets the server's error body back
        assertEquals(9101, new JSONObject(util.getAccountInfo("none", null, null)).getInt("code"));
    }

    @Test
    public void accountAppServiceAndWebLoginFallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = AuthUtilImpl.AuthComp;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = AuthUtilImpl.AuthComp;
        // A package named AuthUtilImpl.AuthComp is installed and an explicit bind intent for
        // org.zx.AuthComp.IMyService is mapped to the binder below, so the util's bindService
        // reaches it.
        shadowOf(app.getPackageManager()).installPackage(pi);
        IMyService.Stub service = new IMyService.Stub() {
            public String getUser() {
                return "{\"mobile\":\"13800000009\"}";
            }

            public Bitmap getUserImage() {
                return null;
            }

            public Bundle startAccountManagerActivity() {
                return new Bundle();
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("org.zx.AuthComp.IMyService").setPackage(AuthUtilImpl.AuthComp),
                new ComponentName(AuthUtilImpl.AuthComp, "AuthService"), service);

        ZTEAuthUtil util = new ZTEAuthUtil("app-1", app);
        // The service connection is delivered on the main looper, so it is idled before asking
        // whether the service is alive.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(util.isServiceAlive());
        assertTrue(util.isAccountOn());
        assertEquals("{\"mobile\":\"13800000009\"}", util.getAuthUser());

        // the account app has no login screen here, so the web page opens
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener();
        // With no login screen in the account app, auth starts ZTEAuthHtml for a result, passing
        // the app id as the appid extra.
        util.auth(host, "Smart Life", null, listener);
        Intent web = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ZTEAuthHtml.class.getName(), web.getComponent().getClassName());
        assertEquals("app-1", web.getStringExtra("appid"));

        // the host hands the page's results on
        util.onActivityResult(1212, Activity.RESULT_OK, new Intent().putExtra("error_code", 7));
        assertEquals(7, listener.error);
        util.onActivityResult(1212, Activity.RESULT_CANCELED, null);
        assertTrue(listener.cancel);
        util.onActivityResult(1212, Activity.RESULT_OK, new Intent().putExtra("access_token", "T-1"));
        assertEquals("T-1", listener.token);

        // After release the listener gets no more results, so the later token leaves T-1 in place.
        util.release();
        util.onActivityResult(1212, Activity.RESULT_OK, new Intent().putExtra("access_token", "T-2"));
        assertEquals("T-1", listener.token);
    }

    @Test
    public void aResetPasswordWithAmpersandAndPlusSignsIn() throws Exception {
        CloudServer.start();
        CommonCloud.register();
        String phone = "13800000010";
        ZTEAuthUtil util = new ZTEAuthUtil("app-1", RuntimeEnvironment.getApplication());
        util.sendSmscode(phone, "login", 1L);
        util.smsLogin(phone, CommonCloud.SMS.get(phone), 2L);
        util.sendSmscode(phone, "reset", 3L);
        // '&' and '+' have meanings in form-encoded bodies; signing in with the MD5 of the exact
        // password shows the reset kept it unchanged.
        util.resetPassword(phone, CommonCloud.SMS.get(phone), "pass&word+1", 4L);
        String md5 = com.talletia.ztelink.reserved.utils.StringUtils.getMD5("pass&word+1");
        assertTrue(new JSONObject(util.pwdLogin(phone, md5, 5L)).getJSONObject("data").has("token"));
    }

    @Test
    public void anOkResultWithoutDataIsReportedAsAnError() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Listener listener = new Listener();
        ZTEAuthUtil util = new ZTEAuthUtil("app-1", RuntimeEnvironment.getApplication());
        util.auth(host, "Smart Life", null, listener);
        // RESULT_OK without an Intent carries neither a token nor an error code and is reported as
        // error 4.
        util.onActivityResult(1212, Activity.RESULT_OK, null);
        assertEquals(4, listener.error);
    }
}
