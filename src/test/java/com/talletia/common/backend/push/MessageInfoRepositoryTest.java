/*
 * Seeds the common cloud with one bound router and four events for a phone number, signs in,
 * forces a fresh server-info fetch and checks the message summary the backend posts. It then turns
 * the push switch on and off and checks the stored preference and the push channel's account. The
 * cloud server and its registration are static and started once for the class, so the test leaves
 * the account signed out for the tests after it.
 */
package com.talletia.common.backend.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.AppApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import lib.zte.homecare.entity.emc.EventMessage;
import stubs.hosts.CloudServer;
import stubs.hosts.CommonCloud;

/** The message summary and new-message flag, and the push switch, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageInfoRepositoryTest {

    @BeforeClass
    public static void server() {
        CloudServer.start();
        CommonCloud.register();
    }

    /**
     * Polls up to 100 times, each round sleeping 50 ms of real time for background threads and
     * advancing Robolectric's main looper by 50 ms so posted LiveData updates run, which gives
     * about 5 s before the final assertion fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds one event in the shape the cloud returns; a null oid still yields an empty params
     * object, so notices without a device keep the same structure.
     */
    static JsonObject event(int cate, int action, String oid, long atime) {
        JsonObject e = new JsonObject();
        e.addProperty("cate", cate);
        e.addProperty("action", action);
        e.addProperty("atime", atime);
        JsonObject params = new JsonObject();
        if (oid != null) params.addProperty("oid", oid);
        e.add("params", params);
        return e;
    }

    @Test
    public void summaryKeepsKnownEventsOfBoundDevicesAndPushSwitchReachesCloudAndChannel() throws Exception {
        String phone = "13800000007";
        JsonObject router = new JsonObject();
        router.addProperty("oid", "R-7");
        router.addProperty("name", "Hall");
        router.addProperty("odm", "1");
        // computeIfAbsent keeps any devices already registered for this phone and adds the router
        // under its oid, which sign-in then reports as a bound device.
        CommonCloud.DEVICES.computeIfAbsent(phone, k -> new ConcurrentHashMap<>()).put("R-7", router);
        JsonArray events = new JsonArray();
        events.add(event(41, 4027, "R-7", 0));        // a bound router's, unread
        events.add(event(41, 4027, "R-OTHER", 0));    // a device not bound to this account
        events.add(event(12, 9999, null, 5));         // a notice without a device
        events.add(event(99, 9999, null, 5));         // an unknown kind
        CommonCloud.MESSAGES.put(phone, events);

        AppMainBackend backend = AppMainBackend.getInstance();
        AppMainBackendTest.signIn(phone);
        await(() -> backend.getBondDeviceByOid(true, "R-7") != null);
        // the server info arrives as at a region change, and brings the summary with it
        backend.messageList.setValue(null);
        // Because messageList was nulled just before, the wait below only passes once this fetch
        // posts a new summary, not an earlier one.
        backend.clearServerInfo();
        await(() -> backend.messageList.getValue() != null);
        List<EventMessage> list = backend.messageList.getValue();
        // Two of the four events are expected to survive, the unbound device's and the unknown
        // kind's being dropped, with the category 41 router event first.
        assertEquals(2, list.size());
        assertEquals(41, list.get(0).getCate());
        assertTrue(backend.hasNewMessage.getValue());

        PushSetting push = PushSetting.getInstance();
        push.setPush(true);
        // Each wait passes getBooleanPreference the opposite of the value it waits for as the
        // default, so a missing key can never satisfy it; the wait after switching off uses true
        // for the same reason.
        await(() -> PreferenceUtils.getBooleanPreference(AppApplication.appContext, "background_push", false));
        assertEquals(phone, CloudPushService.getInstance().account);
        push.setPush(false);
        await(() -> !PreferenceUtils.getBooleanPreference(AppApplication.appContext, "background_push", true));
        assertFalse(push.backgroundPush);
        // signed out again, as later tests expect to start
        com.talletia.common.backend.account.LoginDataManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
