package com.talletia.smarthome.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.util.AesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.hosts.AccountCloud;
import stubs.hosts.CloudServer;
import stubs.hosts.CommonCloud;

/** Jobs 1 to 3 of the account screens against the account server stand-in: sign-in, register, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSigninActivityTest {
    /**
     * A nanoTime suffix gives each test instance its own address, so an account registered in one
     * test does not collide with one registered earlier.
     */
    final String email = "u" + System.nanoTime() + "@mail.example";

    @Before
    public void start() {
        started();
    }

    /** What the start does before the screens: region chosen, account key, the backend's SDKs; the account server and the device cloud up. */
    public static void started() {
        CloudServer.start();
        AccountCloud.register();
        CommonCloud.register();
        PreferenceUtils.setStringPreference(AppApplication.appContext, PreferenceUtils.KEY_SELECT_COUNTRY, "SG");
        AesUtils.writeToEncryptedFile();
        AppMainBackend.getInstance().initData();
    }

    public static void waitFor(BooleanSupplier what) {
        // The deadline is 15 seconds of wall-clock time; the final assertTrue turns a condition
        // that never held into a failure.
        long end = System.currentTimeMillis() + 15_000;
        // a bounded number of main-thread tasks a round, so that a screen that animates forever
        // (a loading dialog left open) still lets the condition be checked
        while (!what.getAsBoolean() && System.currentTimeMillis() < end) {
            for (int i = 0; i < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // The 20 ms pause between rounds leaves time for work on other threads to post its
            // results to the main looper.
            SystemClock.sleep(20);
        }
        assertTrue(what.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A view of the showing dialog that has it, or null. */
    public static View inDialog(int id) {
        // Dialogs are scanned newest first and only showing ones count, so a closed dialog holding
        // the same view id is skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The sign-in screen with the intent LoginDataManager.startLoginEntry(true) builds. */
    public static AccountSigninActivity signinScreen() {
        return open(AccountSigninActivity.class, new Intent("com.talletia.smarthome.action.signin").putExtra("goHomeAfterLogin", true));
    }

    /** Job 2 from the sign-in screen: the emailed code, its check, the sign-up. */
    public static AccountRegisterActivity register(String email, String pwd) {
        // clickNext taps sign-up on a fresh sign-in screen, and the intent that tap started opens
        // the register screen.
        AccountRegisterActivity a = open(AccountRegisterActivity.class, clickNext(signinScreen(), R.id.bt_signup));
        type(a, R.id.input_email, email);
        type(a, R.id.pwdinput_edit_pwd, pwd);
        type(a, R.id.pwdinput2_edit_pwd, pwd);
        click(a, R.id.smscode_btn_getsmscode);
        waitFor(() -> AccountCloud.lastCode.containsKey(email));
        type(a, R.id.smscode_edit_smscode, AccountCloud.lastCode.get(email));
        click(a, R.id.bt_signup);
        return a;
    }

    /** Job 1: email and password, then the slider moved to where the server put the piece. */
    public static AccountSigninActivity signIn(String email, String pwd) {
        AccountSigninActivity a = signinScreen();
        type(a, R.id.input_email, email);
        type(a, R.id.pwdinput_edit_pwd, pwd);
        AccountCloud.CAPTCHAS.clear();
        click(a, R.id.bt_signin);
        waitFor(() -> inDialog(R.id.seekBar1) != null && !AccountCloud.CAPTCHAS.isEmpty());
        SeekBar bar = (SeekBar) inDialog(R.id.seekBar1);
        int x = AccountCloud.CAPTCHAS.values().iterator().next();
        // The offset is scaled by 10000 / (300 - 40): for x = 130 that is 130 × 10000 / 260 =
        // 5000, rounded to the nearest integer.
        bar.setProgress((int) Math.round(x * 10000.0 / (300 - 40)));
        // setProgress delivers no touch, so an ACTION_UP event is dispatched to the bar, as when a
        // finger lifts.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return a;
    }

    public static Intent clickNext(Activity a, int id) {
        click(a, id);
        return next(a);
    }

    @Test
    public void registeredAccountSignsInAndGoesHome() {
        AccountRegisterActivity r = register(email, "Passw0rd1");
        // Registration is done once its screen finishes; sign-in must then finish too and start
        // the home action.
        waitFor(r::isFinishing);
        AccountSigninActivity a = signIn(email, "Passw0rd1");
        waitFor(a::isFinishing);
        assertEquals("com.talletia.smarthome.action.home", next(a).getAction());
        assertEquals(email, AppMainBackend.getInstance().getCacheUser().getEmail());
    }

    @Test
    public void wrongPasswordShortPasswordAndMalformedEmailAreRefused() {
        waitFor(register(email, "Passw0rd1")::isFinishing);
        AccountSigninActivity a = signIn(email, "Wrong0pass");
        waitFor(() -> shown(a, R.id.tv_input_password_incorrect));
        assertFalse(a.isFinishing());
        // After a wrong password the sign-in button is disabled and the screen stays open.
        assertFalse(a.findViewById(R.id.bt_signin).isEnabled());
        // the error tells the tries left; the password was typed hidden
        assertTrue(((TextView) a.findViewById(R.id.tv_input_password_incorrect)).getText().toString().contains("4"));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) a.findViewById(R.id.pwdinput_edit_pwd)).getInputType());

        // The register screen is opened with an empty intent, and both error labels start hidden.
        AccountRegisterActivity r = open(AccountRegisterActivity.class, new Intent());
        assertFalse(shown(r, R.id.tv_email_address_incorrect) || shown(r, R.id.tv_code_incorrect));
        type(r, R.id.input_email, "not-an-email");
        type(r, R.id.pwdinput_edit_pwd, "Passw0rd1");
        type(r, R.id.pwdinput2_edit_pwd, "Passw0rd1");
        click(r, R.id.smscode_btn_getsmscode);
        // A malformed address is refused on the spot with a toast, and the get-code button stays
        // enabled.
        assertEquals("email is inValid", ShadowToast.getTextOfLatestToast());
        assertTrue(r.findViewById(R.id.smscode_btn_getsmscode).isEnabled());
        type(r, R.id.pwdinput_edit_pwd, "short1");
        type(r, R.id.pwdinput2_edit_pwd, "short1");
        type(r, R.id.smscode_edit_smscode, "123456");
        click(r, R.id.bt_signup);
        // The six-character password "short1" fails on sign-up: the label shows the password_rules
        // text and the screen stays open.
        assertEquals(r.getString(R.string.password_rules), ((TextView) r.findViewById(R.id.tv_input_password_incorrect)).getText().toString());
        assertFalse(r.isFinishing());
    }

    @Test
    public void resetPasswordOffTheRulesIsRefusedOnTap() {
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, new Intent().putExtra("accountId", "a1"));
        type(reset, R.id.pwdinput_edit_pwd, "short1");
        type(reset, R.id.pwdinput2_edit_pwd, "short1");
        click(reset, R.id.bt_reset_password);
        // The rules are checked on the tap itself, so the label is already shown with no waitFor.
        assertTrue(shown(reset, R.id.tv_input_password_incorrect));
    }

    @Test
    public void accountInfoReasonOnlyInAnotherLanguageShowsAnError() {
        waitFor(register(email, "Passw0rd1")::isFinishing);
        // the account server gives its reason in Chinese only
        CloudServer.on("/account/info/detail/query.serv", r -> CloudServer.Reply.json("{\"code\":\"1201\",\"reason\":{\"zh_CN\":\"Sign in again\"}}"));
        try {
            AccountSigninActivity a = signIn(email, "Passw0rd1");
            waitFor(() -> a.getString(R.string.account_network_error).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(a.isFinishing());
        } finally {
            AccountCloud.register();
        }
    }

    @Test
    public void forgottenPasswordIsResetByEmailCode() {
        waitFor(register(email, "Passw0rd1")::isFinishing);
        GetCodeVerifyNewEmailActivity f = open(GetCodeVerifyNewEmailActivity.class, clickNext(signinScreen(), R.id.tv_forget_password));
        // An address without a domain, "nobody@", is refused at once by showing
        // tv_email_address_incorrect.
        type(f, R.id.et_input_email, "nobody@");
        click(f, R.id.smscode_btn_getsmscode);
        assertTrue(shown(f, R.id.tv_email_address_incorrect));
        // register already left a code for this address in lastCode, so it is removed first;
        // otherwise the wait below would pass at once and type the old code.
        AccountCloud.lastCode.remove(email);
        type(f, R.id.et_input_email, email);
        click(f, R.id.smscode_btn_getsmscode);
        waitFor(() -> AccountCloud.lastCode.containsKey(email));
        type(f, R.id.smscode_edit_smscode, AccountCloud.lastCode.get(email));
        click(f, R.id.bt_verify_email_code);
        waitFor(f::isFinishing);

        // The reset screen is opened with the intent the verify screen started as it finished.
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, next(f));
        type(reset, R.id.pwdinput_edit_pwd, "Newpass22");
        type(reset, R.id.pwdinput2_edit_pwd, "Newpass22");
        click(reset, R.id.bt_reset_password);
        waitFor(() -> inDialog(R.id.ok_action) != null);
        inDialog(R.id.ok_action).performClick();
        // The reset screen is finishing right after the dialog's ok is tapped, with no wait.
        assertTrue(reset.isFinishing());

        AccountSigninActivity a = signIn(email, "Newpass22");
        waitFor(a::isFinishing);
    }
}
