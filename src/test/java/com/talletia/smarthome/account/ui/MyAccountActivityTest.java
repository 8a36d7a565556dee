/*
 * Drives the account screens end to end under Robolectric. Before each test a fresh e-mail account
 * is registered and signed in through the sign-in screens. Each test then types and clicks through
 * one screen and follows the intents it starts to the next. The helpers borrowed from the sign-in
 * test open activities, wait on conditions and read started intents. AccountCloud.lastCode maps
 * each address to the last code mailed to it, and verifyByCode reads that map to complete a
 * verification.
 */
package com.talletia.smarthome.account.ui;

import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.click;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.clickNext;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.inDialog;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.next;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.open;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.register;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.shown;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.signIn;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.type;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.smarthome.account.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.hosts.AccountCloud;

/** Jobs 4 to 9 of the account screens, signed in through the screens against the account stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    /**
     * The nanosecond stamp gives each test an address of its own, since setup registers again
     * before every test.
     */
    final String email = "m" + System.nanoTime() + "@mail.example";

    @Before
    public void signedIn() {
        // Registration must finish before sign-in starts, and each waitFor blocks until that
        // screen closes itself, which the test takes as success.
        AccountSigninActivityTest.started();
        waitFor(register(email, "Passw0rd1")::isFinishing);
        waitFor(signIn(email, "Passw0rd1")::isFinishing);
    }

    /**
     * Returns the account screen only once its user-name view shows this test's e-mail, so the
     * signed-in profile has loaded before any test reads or clicks it.
     */
    MyAccountActivity myAccount() {
        MyAccountActivity a = open(MyAccountActivity.class, new Intent());
        waitFor(() -> email.equals(((TextView) a.findViewById(R.id.tv_user_name)).getText().toString()));
        return a;
    }

    /** The emailed code screen: asks for a code to the account's email and sends it back. */
    static GetCodeVerifyActivity verifyByCode(Intent intent, String to) {
        GetCodeVerifyActivity v = open(GetCodeVerifyActivity.class, intent);
        // The old entry is dropped first so the wait below cannot be met by a code sent to the
        // same address by an earlier request.
        AccountCloud.lastCode.remove(to);
        click(v, R.id.smscode_btn_getsmscode);
        waitFor(() -> AccountCloud.lastCode.containsKey(to));
        // The code is typed only after it has arrived, and the confirm button then sends it;
        // callers wait on the screen's own outcome.
        type(v, R.id.smscode_edit_smscode, AccountCloud.lastCode.get(to));
        click(v, R.id.bt_get_email_code);
        return v;
    }

    @Test
    public void renameThenSignOut() {
        MyAccountActivity a = myAccount();
        // a new account's name is its e-mail, which may be changed
        assertTrue(a.findViewById(R.id.ll_user_name).isClickable());
        ChangeUserNameActivity c = open(ChangeUserNameActivity.class, clickNext(a, R.id.ll_user_name));
        assertEquals(email, ((TextView) c.findViewById(R.id.input_user_name)).getText().toString());
        // "9lives" must be refused with the first input tip while the screen stays open; "Alice01"
        // is then accepted and the screen finishes.
        type(c, R.id.input_user_name, "9lives");
        click(c, R.id.bt_ok);
        assertEquals(c.getString(R.string.user_name_input_tip1), ((TextView) c.findViewById(R.id.tv_user_name_incorrect)).getText().toString());
        type(c, R.id.input_user_name, "Alice01");
        click(c, R.id.bt_ok);
        waitFor(c::isFinishing);
        // A fresh account screen is opened because the first was loaded before the rename; its
        // user-name item must show the new name.
        MyAccountActivity again = open(MyAccountActivity.class, new Intent());
        waitFor(() -> "Alice01".equals(((TextView) again.findViewById(R.id.item_username_tv)).getText().toString()));

        click(again, R.id.bt_logout);
        // Sign-out needs the dialog's confirm, after which the screen finishes and the backend
        // reports no login.
        inDialog(R.id.ok_action).performClick();
        assertTrue(again.isFinishing());
        assertFalse(AppMainBackend.getInstance().isAppLogin());
    }

    @Test
    public void boundEmailIsChangedWithCodesToOldAndNew() {
        BoundEmailActivity b = open(BoundEmailActivity.class, new Intent());
        // The change button starts verification of the current address, and the intent is kept so
        // the verify screen's result can be handed back to b.
        Intent verifyOld = clickNext(b, R.id.bt_change_email);
        GetCodeVerifyActivity v = verifyByCode(verifyOld, email);
        waitFor(v::isFinishing);
        // Robolectric does not pass results between activities by itself, so the verify result
        // code is delivered to b by hand; b then starts the new-address screen that next(b) reads.
        shadowOf(b).receiveResult(verifyOld, shadowOf(v).getResultCode(), null);

        String newEmail = "n" + email;
        GetCodeVerifyNewEmailActivity n = open(GetCodeVerifyNewEmailActivity.class, next(b));
        type(n, R.id.et_input_email, newEmail);
        click(n, R.id.smscode_btn_getsmscode);
        waitFor(() -> AccountCloud.lastCode.containsKey(newEmail));
        type(n, R.id.smscode_edit_smscode, AccountCloud.lastCode.get(newEmail));
        click(n, R.id.bt_verify_email_code);
        waitFor(n::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        // Signing in with the new address and the unchanged password shows the change reached the
        // account.
        waitFor(signIn(newEmail, "Passw0rd1")::isFinishing);
    }

    @Test
    public void passwordIsResetWhileSignedIn() {
        MyAccountActivity a = myAccount();
        GetCodeVerifyActivity v = verifyByCode(clickNext(a, R.id.ll_reset_password), email);
        // The verify screen starts the reset screen once the code is accepted; waiting for that
        // intent keeps next(v) from returning null.
        waitFor(() -> shadowOf(v).peekNextStartedActivity() != null);
        ResetPasswordActivity r = open(ResetPasswordActivity.class, next(v));
        type(r, R.id.pwdinput_edit_pwd, "Again0pass");
        type(r, R.id.pwdinput2_edit_pwd, "Again0pass");
        click(r, R.id.bt_reset_password);
        // The reset is confirmed in a dialog that appears after the request, and its OK is clicked
        // before the result code is checked.
        waitFor(() -> inDialog(R.id.ok_action) != null);
        inDialog(R.id.ok_action).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        waitFor(signIn(email, "Again0pass")::isFinishing);
    }

    @Test
    public void accountIsDeletedAfterPasswordAndCode() {
        MyAccountActivity a = myAccount();
        PasswordVerifyActivity p = open(PasswordVerifyActivity.class, clickNext(a, R.id.ll_delete_account));
        type(p, R.id.pwdinput_edit_pwd, "Wrong0pass");
        // Emptying the queue makes the null check after the wrong password meaningful, since any
        // leftover intent would fail it.
        while (next(p) != null) {
            // screens started before this one
        }
        // Counting toasts before the click lets the wait notice the new one for the wrong
        // password, even when earlier toasts exist.
        int toasts = ShadowToast.shownToastCount();
        click(p, R.id.bt_verify_password);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(shadowOf(p).peekNextStartedActivity() == null);
        type(p, R.id.pwdinput_edit_pwd, "Passw0rd1");
        // The right password starts the delete screen, whose intent the wait below looks for.
        click(p, R.id.bt_verify_password);
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        DeleteAccountActivity d = open(DeleteAccountActivity.class, next(p));
        // Deletion also needs a mailed code; on success the verify screen starts the success
        // screen with the deleted address in the account extra, and the app is signed out.
        GetCodeVerifyActivity v = verifyByCode(clickNext(d, R.id.bt_confirm_delete), email);
        waitFor(() -> shadowOf(v).peekNextStartedActivity() != null);
        Intent done = next(v);
        assertEquals(DeleteSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(email, done.getStringExtra("account"));
        assertFalse(AppMainBackend.getInstance().isAppLogin());
        AccountSigninActivity s = signIn(email, "Passw0rd1");
        // Signing in with the old credentials must show the incorrect-password message.
        waitFor(() -> shown(s, R.id.tv_input_password_incorrect));
    }

    @Test
    public void contactUsCopiesTheEmailOnLongPress() {
        ContactUsAbroadActivity c = open(ContactUsAbroadActivity.class, new Intent());
        // The long press opens a dialog whose copy text's parent view is clicked; the clipboard
        // must then hold the shown e-mail without surrounding spaces.
        c.findViewById(R.id.ll_contact_us).performLongClick();
        ((android.view.View) inDialog(R.id.copy_text).getParent()).performClick();
        ClipboardManager clip = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) c.findViewById(R.id.email_tv)).getText().toString().trim(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
