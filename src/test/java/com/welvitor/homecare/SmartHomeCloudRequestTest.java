/*
 * Checks the signed cloud requests of SmartHomeCloudRequest (GET, POST, POST with an ak, and
 * DELETE) against a local cloud server. Each request gets a ResponseHandler built by handler,
 * whose listener puts the success object or the error code into the shared results map under the
 * request's name. await then pumps the main looper until that name appears and removes it, so the
 * same name can be reused for a later call. The test also records the codes passed to the SDK's
 * app-level error listener and checks how often an error reaches it.
 */
package com.welvitor.homecare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ServerAPI;
import lib.zte.homecare.volley.ZResponse;
import stubs.hosts.CloudServer;
import stubs.hosts.HomecareCloud;

/** The RN bridge's signed cloud calls: GET, POST, POST with an ak and DELETE, each back through its handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartHomeCloudRequestTest {
    /**
     * Holds one pending outcome per request name: the success object, or the error code as an
     * Integer.
     */
    private final Map<String, Object> results = new ConcurrentHashMap<>();

    private ResponseHandler handler(String api) {
        return new ResponseHandler(new ZResponse(api, new ResponseListener() {
            @Override
            public void onSuccess(String api, Object object) {
                results.put(api, object);
            }

            @Override
            public void onError(String api, int code, String reason) {
                results.put(api, code);
            }
        }));
    }

    /**
     * Polls up to 300 rounds of a 20 ms sleep and a looper idle (about 6 seconds), returns null if
     * nothing arrived, and removes the entry so a repeated name waits for a fresh answer.
     */
    private Object await(String api) throws InterruptedException {
        for (int i = 0; i < 300 && !results.containsKey(api); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.remove(api);
    }

    @Test
    public void signedCallsReachTheCloudAndAnAccountErrorIsReportedOnce() throws Exception {
        CloudServer.start();
        HomecareCloud.register();
        List<Integer> appErrors = new CopyOnWriteArrayList<>();
        ZTEHomecareSDK.init(RuntimeEnvironment.getApplication(), (api, code, msg) -> appErrors.add(code), "phone");
        // The account-error flag starts cleared and response codes are switched on; the error
        // counts asserted at the end depend on this state.
        ZTEHomecareSDK.setAccountError(false);
        ZTEHomecareSDK.setResponseCodeSwitch(true);
        // a token the cloud never handed out
        ZTEHomecareSDK.setAccessToken("expired-" + System.nanoTime());
        // A fresh oid per run means the name and enable values read back later can only be the
        // ones this test wrote.
        String host = ServerAPI.getHOSTNAME(), oid = "dev-" + System.nanoTime();
        SmartHomeCloudRequest request = SmartHomeCloudRequest.getInstance();
        Map<String, String> params = new HashMap<>(Map.of("oid", oid, "name", "Hall"));
        request.sendCloudPostRequest(host + "/api/upsert-hostname", params, new JSONObject(), handler("post"));
        await("post");
        request.sendCloudPostRequestAk(host, "/api/v3/set-voice-reminder", "ak1", new HashMap<>(Map.of("oid", oid, "enable", "1")), new JSONObject(), handler("ak"));
        await("ak");
        // The GET returns what both POSTs stored: the name "Hall" from the first and enable "1"
        // from the ak call.
        request.sendCloudGetRequest(host + "/api/host-info", new HashMap<>(Map.of("oid", oid)), handler("get"));
        JSONObject got = (JSONObject) await("get");
        assertEquals("Hall", got.getString("name"));
        assertEquals("1", got.getString("enable"));

        request.sendCloudDeleteRequest(host + "/api/device-manage/unbind", new HashMap<>(Map.of("oid", oid)), new JSONObject(), handler("delete"));
        // Both deletes fail with 9101, yet appErrors holds it only once, so only the first of the
        // two reaches the app-level listener.
        assertEquals(9101, await("delete"));
        request.sendCloudDeleteRequest(host + "/api/device-manage/unbind", new HashMap<>(Map.of("oid", oid)), new JSONObject(), handler("delete"));
        assertEquals(9101, await("delete"));
        assertEquals(List.of(9101), appErrors);
    }
}
