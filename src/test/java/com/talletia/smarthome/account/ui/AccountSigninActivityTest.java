package com.talletia.smarthome.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.SignupTask;
import com.talletia.smarthome.account.util.AesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stubs.hosts.AccountCloud;
import stubs.hosts.CloudServer;

/** DRAFT (not run yet: the activities wait on common's AppMainBackend/BaseHomeActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountSigninActivityTest {
    private final String email = "u" + System.nanoTime() + "@mail.example";

    @Before
    public void start() {
        CloudServer.start();
        AccountCloud.register();
        PreferenceUtils.setStringPreference(AppApplication.appContext, "select_country_code", "SG");
        AesUtils.writeToEncryptedFile();
        boolean[] done = {false};
        new SignupTask(AppApplication.appContext, email, "Passw0rd1", new Handler(Looper.getMainLooper(), m -> done[0] = true)).execute();
        waitFor(() -> done[0]);
    }

    private static void waitFor(BooleanSupplier what) {
        long end = System.currentTimeMillis() + 15_000;
        while (!what.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(what.getAsBoolean());
    }

    private AccountSigninActivity signIn(String pwd) {
        AccountSigninActivity a = Robolectric.buildActivity(AccountSigninActivity.class,
                new Intent("com.talletia.smarthome.action.signin")).setup().get();
        ((EditText) a.findViewById(R.id.input_email)).setText(email);
        ((EditText) a.findViewById(R.id.pwdinput_edit_pwd)).setText(pwd);
        a.findViewById(R.id.bt_signin).performClick();
        waitFor(() -> a.bitmapVerifyDialog != null);
        // Slide the piece to where the server put it, then let go.
        int x = AccountCloud.CAPTCHAS.values().iterator().next();
        a.bitmapVerifyDialog.seekBar.setProgress((int) Math.ceil(x * 10000.0 / 260));
        a.bitmapVerifyDialog.seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return a;
    }

    @Test
    public void registeredAccountSignsInAndGoesHome() {
        AccountSigninActivity a = signIn("Passw0rd1");
        waitFor(a::isFinishing);
        assertEquals("com.talletia.smarthome.action.home", Shadows.shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void wrongPasswordIsRefused() {
        AccountSigninActivity a = signIn("Wrong0pass");
        waitFor(() -> a.findViewById(R.id.tv_input_password_incorrect).isShown());
        assertTrue(!a.isFinishing());
    }
}
