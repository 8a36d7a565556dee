package com.talletia.smarthome.addDevice.ui;

import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.click;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.inDialog;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.next;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.open;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.type;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.utils.Utils;
import com.talletia.dsp.iot.IoTService;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;
import com.talletia.smarthome.account.ui.AccountSigninActivityTest;
import com.talletia.smarthome.login.ui.LocalLoginTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.hosts.AddDeviceCloud;
import stubs.hosts.CommonCloud;

/** Jobs 1 to 3 of adding devices: the LAN scan from the device list, the router login and binding, the rename. */
@RunWith(RobolectricTestRunner.class)
public class AutoScanDeviceActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The nanosecond suffix gives each test a router oid of its own.
     */
    final String id = "ZL2R" + System.nanoTime();
    AddDeviceCloud.BusRouter router;

    @Before
    public void start() {
        AccountSigninActivityTest.started();
        CommonCloud.register();
        AddDeviceCloud.register();
        router = new AddDeviceCloud.BusRouter(id, 15683);
        router.start();
        // the phone is on the router's Wi-Fi; the bus searches this machine instead of the gateway
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registers a connected Wi-Fi network with the connectivity service, so the app sees the
        // phone on Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        IoTService.getInstance().init(app, 4, "phone", "phone-test");
        IoTService.getInstance().setExtraDeviceIp("127.0.0.1", 1);
    }

    @After
    public void stop() {
        // The router is stopped after every test, so the next test starts its own.
        router.stop();
        // signed out again, as later tests expect to start
        LoginDataManager.getInstance().logout();
        // Idling the main looper runs what is still queued on the main thread before the next test
        // begins.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The scan as the device list opens it, until the router is listed; its row clicked. */
    AutoScanDeviceActivity scanAndPick() {
        // Opens the scan with the app's internal intent for it, then waits until the found list is
        // visible and this router's row is laid out.
        AutoScanDeviceActivity a = open(AutoScanDeviceActivity.class, Utils.getInterIntent(app, AutoScanDeviceActivity.class));
        AddDeviceFragment f = (AddDeviceFragment) a.getSupportFragmentManager().findFragmentByTag("AddDeviceFragment");
        waitFor(() -> f.foundDeviceList.getVisibility() == View.VISIBLE && row(f) >= 0);
        f.foundDeviceList.getChildAt(row(f)).performClick();
        return a;
    }

    /** The bus router's row among the found devices (the router at the gateway may be listed too), or -1. */
    int row(AddDeviceFragment f) {
        List<CompoundDeviceInfo> found = ((FoundDeviceAdapter) f.foundDeviceList.getAdapter()).deviceList;
        // Only indexes below both the adapter list's size and the laid-out child count are tried,
        // so any index returned is a row getChildAt can click; a null list gives -1.
        for (int i = 0; found != null && i < found.size() && i < f.foundDeviceList.getChildCount(); i++) {
            if (id.equals(found.get(i).basicDeviceInfo.oid)) return i;
        }
        return -1;
    }

    @Test
    public void scanFindsTheRouterAndSignedOutAsksToSignInFirst() {
        LoginDataManager.getInstance().logout();
        scanAndPick();
        // Signed out, the pick shows the dialog asking to sign in rather than starting the router
        // login.
        assertEquals(app.getString(R.string.login_hint_message), ((TextView) inDialog(R.id.alert_message)).getText().toString());
    }

    @Test
    public void signedInTheRouterIsLoggedInBoundAndRenamed() throws Exception {
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        // Signing in by SMS first lets the pick start the router login, carrying this router's
        // oid.
        LocalLoginTest.smsLogin(phone);
        Intent login = next(scanAndPick());
        assertEquals(id, login.getStringExtra("oid"));
        LoginAndBindingActivity l = open(LoginAndBindingActivity.class, login);
        type(l, R.id.enter_password, "wrong-pass");
        click(l, R.id.bt_confirm);
        // A wrong router password must show the error view; the router's own password then binds
        // it and closes the screen.
        waitFor(() -> l.passwordErrorView.getVisibility() == View.VISIBLE);
        type(l, R.id.enter_password, router.password);
        click(l, R.id.bt_confirm);
        waitFor(l::isFinishing);
        // bound to this account, in the device list the app reads next
        assertEquals(phone, CommonCloud.owner(id));
        Intent rename = next(l);
        // After binding, the login screen starts the rename action for the same oid.
        assertEquals("com.talletia.smarthome.action.rename", rename.getAction());
        assertEquals(id, rename.getStringExtra("oid"));
    }

    @Test
    public void routerIsRenamedOnTheCloud() throws Exception {
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        AppMainBackendTest.signIn(phone);
        // The router is bound directly through CommonCloud with the signed-in token, and caller is
        // a bare activity that only receives the started rename intent.
        CommonCloud.bind(AppMainBackend.getInstance().getToken(), id, "5", null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OuterInterfaceEntry.getInstance().startRenameActivity(caller, id, false, "5", "Home Router 1");
        RenameDeviceActivity r = open(RenameDeviceActivity.class, next(caller));
        type(r, R.id.rename, "Attic mesh 2");
        click(r, R.id.save);
        // The new name must reach the device entry kept under this phone, after which the screen
        // starts the home action.
        waitFor(() -> "Attic mesh 2".equals(CommonCloud.DEVICES.get(phone).get(id).get("name").getAsString()));
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        assertEquals("com.talletia.smarthome.action.home", next(r).getAction());
    }
}
