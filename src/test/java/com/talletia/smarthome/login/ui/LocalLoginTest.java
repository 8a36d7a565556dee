/*
 * Tests the phone login screens under Robolectric against CommonCloud, which keeps the last SMS
 * code per phone in SMS and the wx codes in WX_CODES. smsLogin drives the SMS-code login opened by
 * LOCAL_LOGIN_ACTION and is public so other test classes can sign in with it. The tests set a
 * password by SMS and sign in with it, check that the code countdown survives recreation, link and
 * unlink a wx account, and open the account pages that receive the session token.
 */
package com.talletia.smarthome.login.ui;

import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.click;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.clickNext;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.next;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.open;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.shown;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.type;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.smarthome.account.ui.AccountSigninActivityTest;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.smarthome.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.hosts.CommonCloud;

/** Job 10 of the account screens: phone-number login, reset by SMS, WeChat link and the web account manager. */
@RunWith(RobolectricTestRunner.class)
public class LocalLoginTest {
    /**
     * An eleven-digit number from 139 and the clock's last eight digits, zero-padded.
     */
    final String phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);

    @Before
    public void start() {
        AccountSigninActivityTest.started();
        CommonCloud.register();
    }

    /** The SMS-code login, from the screen that LOCAL_LOGIN_ACTION names. */
    LocalLogin smsLogin() {
        return smsLogin(phone);
    }

    public static LocalLogin smsLogin(String phone) {
        // The screen is built through a controller so it can be paused, stopped and destroyed once
        // the login finishes.
        ActivityController<LocalLogin> screen = Robolectric.buildActivity(LocalLogin.class, new Intent(LoginDataManager.LOCAL_LOGIN_ACTION)).setup();
        LocalLogin a = screen.get();
        type(a, R.id.page_smslogin_phone_edit, "12345");
        click(a, R.id.smscode_btn_getsmscode);
        // "12345" must be refused with the invalid-number toast; the full number then gets a code,
        // read from SMS once it arrives.
        assertEquals("Phone Number is inValid", ShadowToast.getTextOfLatestToast());
        type(a, R.id.page_smslogin_phone_edit, phone);
        click(a, R.id.smscode_btn_getsmscode);
        waitFor(() -> CommonCloud.SMS.containsKey(phone));
        type(a, R.id.smscode_edit_smscode, CommonCloud.SMS.get(phone));
        click(a, R.id.page_smslogin_ok_btn);
        waitFor(a::isFinishing);
        // The finished screen goes through pause, stop and destroy, and the cached user must then
        // carry this phone.
        screen.pause().stop().destroy();
        assertEquals(phone, AppMainBackend.getInstance().getCacheUser().getPhone());
        return a;
    }

    @Test
    public void smsLoginThenPasswordSetBySmsSignsIn() {
        smsLogin();
        LocalLogin b = open(LocalLogin.class, new Intent(LoginDataManager.LOCAL_LOGIN_ACTION));
        VerifyBySmscode v = open(VerifyBySmscode.class, clickNext(b, R.id.mfv_loginother_forget1));
        type(v, R.id.page_smslogin_phone_edit, phone);
        // The login's code is removed so the wait ends only on the new code.
        CommonCloud.SMS.remove(phone);
        click(v, R.id.smscode_btn_getsmscode);
        waitFor(() -> CommonCloud.SMS.containsKey(phone));
        type(v, R.id.smscode_edit_smscode, CommonCloud.SMS.get(phone));
        click(v, R.id.next_btn);
        // page_verify hides once the code is accepted, and the same screen moves on to the
        // password fields.
        waitFor(() -> !shown(v, R.id.page_verify));
        type(v, R.id.pwdinput_edit_pwd, "abc12345");
        type(v, R.id.pwdinput2_edit_pwd, "abc12345");
        click(v, R.id.mfv_setpwd_ok_btn);
        waitFor(v::isFinishing);

        click(b, R.id.btn_pwdlogin);
        EditText pwd = b.findViewById(R.id.pwdinput_edit_pwd);
        assertTrue(pwd.isShown());
        // Password login must mask its field as a text password.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        type(b, R.id.page_pwdlogin_edit, phone);
        type(b, R.id.pwdinput_edit_pwd, "abc");
        // The three-character password is refused with the web login password tip, and the SMS-set
        // one then signs in.
        click(b, R.id.page_pwdlogin_ok_btn);
        assertEquals(b.getString(R.string.function_web_login_password), ShadowToast.getTextOfLatestToast());
        type(b, R.id.pwdinput_edit_pwd, "abc12345");
        click(b, R.id.page_pwdlogin_ok_btn);
        waitFor(b::isFinishing);
    }

    @Test
    public void smsCodeCountdownGoesOnWhenTheScreenTurns() {
        ActivityController<VerifyBySmscode> screen = Robolectric.buildActivity(VerifyBySmscode.class).setup();
        type(screen.get(), R.id.page_smslogin_phone_edit, phone);
        click(screen.get(), R.id.smscode_btn_getsmscode);
        // The countdown starts at 59 seconds; the recreated screen must show 58, so the remaining
        // time carries over rather than restarting.
        waitFor(() -> ((TextView) screen.get().findViewById(R.id.smscode_btn_getsmscode)).getText().toString().endsWith("(59s)"));
        screen.recreate();
        assertTrue(((TextView) screen.get().findViewById(R.id.smscode_btn_getsmscode)).getText().toString().endsWith("(58s)"));
    }

    @Test
    public void weChatIsLinkedAndUnlinked() {
        smsLogin();
        OtherAccountActivity o = open(OtherAccountActivity.class, new Intent());
        // WeChat's answer to the authorisation request, with the code its stand-in handed out
        CommonCloud.WX_CODES.put("wx-" + phone, "openid-" + phone);
        // The result is delivered straight to onActivityResult with the code extra; the screen
        // then starts a binded_confirm screen, whose dialog shows the binding message, and marks
        // the account as linked.
        o.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("code", "wx-" + phone));
        waitFor(() -> shadowOf(o).peekNextStartedActivity() != null);
        Intent linked = next(o);
        assertEquals("binded_confirm", linked.getStringExtra("type"));
        open(BindConfirm.class, linked);
        assertEquals(o.getString(R.string.binding_wx), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(o.wxBinded);

        // The first row of the list starts the unbind confirm, and a RESULT_OK fed back unlinks
        // and shows the success toast.
        RecyclerView list = o.findViewById(R.id.body_list);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent confirm = next(o);
        assertEquals("unbind_confirm", confirm.getStringExtra("type"));
        shadowOf(o).receiveResult(confirm, Activity.RESULT_OK, null);
        waitFor(() -> o.getString(R.string.unbind_sucess).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!o.wxBinded);
    }

    @Test
    public void webAccountManagerAndUnregisterOpenTheAccountPageWithTheToken() {
        smsLogin();
        ZTEManagerHtml m = open(ZTEManagerHtml.class, new Intent(LoginDataManager.MANAGER_ACTION));
        // The manager screen starts the account page with the session token, and a RESULT_OK from
        // that page closes it.
        Intent page = next(m);
        assertEquals(com.talletia.account.ZTEManagerHtml.class.getName(), page.getComponent().getClassName());
        assertEquals(AppMainBackend.getInstance().mToken.getValue(), page.getStringExtra("token"));
        shadowOf(m).receiveResult(page, Activity.RESULT_OK, null);
        assertTrue(m.isFinishing());

        // unregistering goes to the same page; the error it answers closes the screen with a toast
        ZTEUnregisterHtml u = open(ZTEUnregisterHtml.class, new Intent(LoginDataManager.UNREGISTER_ACTION));
        page = next(u);
        assertEquals(AppMainBackend.getInstance().mToken.getValue(), page.getStringExtra("token"));
        // An error_code and error_msg in the result give a toast that joins the unregister-failed
        // text and the message, and the screen closes.
        shadowOf(u).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("error_code", 5).putExtra("error_msg", "expired"));
        assertEquals(u.getString(R.string.unregister_failed) + "\uff1a expired", ShadowToast.getTextOfLatestToast());
        assertTrue(u.isFinishing());
    }
}
