/*
 * Drives LoginDataManager against CommonCloud's account handlers, resetting the backend through
 * AppMainBackendTest.start before each test. Every listener-based call goes through run, which
 * installs a fresh Result with getInstance(listener), makes the call, and pumps the main looper
 * until the answer arrives. The SMS codes the calls need are read from CommonCloud.SMS right after
 * sendSmscode. The main test goes from SMS login to a reset password, a wrong password and the
 * right one, then loads the account and checks currentUser.
 */
package com.talletia.common.backend.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talletia.common.backend.AppMainBackendTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.hosts.CommonCloud;

/**
 * Phone-number login through LoginDataManager, ZTEAuthUtil and AuthUtilImpl against the account
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDataManagerTest {
    static final String PHONE = "13800000001";

    /** Collects one listener callback. */
    static class Result implements LoginDataManager.LoginDataManagerListener {
        /**
         * null means no answer yet. ok is written last in each callback, so once await sees it,
         * code or res is already visible through the volatile write.
         */
        volatile Boolean ok;
        volatile int code;
        volatile String res;

        @Override
        public void onFailed(int erroCode, String msg) {
            code = erroCode;
            ok = false;
        }

        @Override
        public void onSucceed(String r) {
            res = r;
            ok = true;
        }

        Result await() throws InterruptedException {
            // The loop waits up to 500 × 10 ms while idling the main looper, then fails with "no
            // answer".
            for (int i = 0; i < 500 && ok == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("no answer", ok);
            return this;
        }
    }

    @Before
    public void start() throws Exception {
        AppMainBackendTest.start();
    }

    static Result run(java.util.function.Consumer<LoginDataManager> call) throws InterruptedException {
        Result r = new Result();
        // Each run gets its own listener, so a late answer to an earlier call cannot settle this
        // Result.
        call.accept(LoginDataManager.getInstance(r));
        return r.await();
    }

    @Test
    public void smsLoginThenPasswordLoginAndAccountInfo() throws Exception {
        // 0 is the return value for a code that was sent.
        assertEquals(0, LoginDataManager.getInstance().sendSmscode(PHONE, "login"));
        String sms = CommonCloud.SMS.get(PHONE);
        Result login = run(m -> m.smsLogin(PHONE, sms));
        assertTrue(login.ok);

        // The "reset" purpose makes the server issue a new code, which resetPwd uses.
        assertEquals(0, LoginDataManager.getInstance().sendSmscode(PHONE, "reset"));
        assertTrue(run(m -> m.resetPwd(PHONE, CommonCloud.SMS.get(PHONE), "abc12345")).ok);

        Result wrong = run(m -> m.pwdLogin(PHONE, "other999"));
        assertEquals(Boolean.FALSE, wrong.ok);
        // The server answers a wrong password with 1002.
        assertEquals(1002, wrong.code);

        Result pwd = run(m -> m.pwdLogin(PHONE, "abc12345"));
        assertTrue(pwd.ok);
        assertTrue(run(m -> m.fetchAccountData(pwd.res)).ok);
        assertEquals(PHONE, LoginDataManager.currentUser.phone);
        // After fetchAccountData, currentUser holds the phone number and the token from the
        // password login.
        assertEquals(pwd.res, LoginDataManager.currentUser.token);
    }

    @Test
    public void smsCodeIsSentAfterRelease() throws Exception {
        LoginDataManager.getInstance().release();
        // Sending a code still works after release.
        assertEquals(0, LoginDataManager.getInstance().sendSmscode(PHONE, "login"));
    }

    @Test
    public void wrongSmsCodeFails() throws Exception {
        LoginDataManager.getInstance().sendSmscode(PHONE, "login");
        // Prefixing the code with "x" means it can never match, and the server answers with 1003.
        Result r = run(m -> m.verifyCode(PHONE, "x" + CommonCloud.SMS.get(PHONE), "login"));
        assertEquals(1003, r.code);
    }
}
