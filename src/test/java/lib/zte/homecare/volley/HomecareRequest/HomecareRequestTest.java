/*
 * Sends one call through each of a range of the cloud SDK's request classes to the local cloud
 * server and checks what comes back through the ZResponse. setUp registers an app-level error
 * listener that collects codes into appErrors, and gives a ZDevHost a fresh oid, ak1 and the host
 * URL. response stores the success object or the error code in results under the call's name, and
 * await pumps the main looper until it appears. The first test writes several settings for the oid
 * and then reads them all back at once from HomecareCloud.SETTINGS.
 */
package lib.zte.homecare.volley.HomecareRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.httpRequestAdapter.HttpAdapterManger;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.CameraModel;
import lib.zte.homecare.entity.DevData.Router.Router;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.Login.Serverkeys;
import lib.zte.homecare.entity.Login.SigninInfo;
import lib.zte.homecare.entity.ServerInfo;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ServerAPI;
import lib.zte.homecare.volley.ZResponse;
import stubs.hosts.CloudServer;
import stubs.hosts.HomecareCloud;

/** Every request class of the cloud SDK through MyVolley to the OSSX stand-in and back to its ZResponse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomecareRequestTest {
    /**
     * Entries are not removed on read, so each name is used once per test.
     */
    private final Map<String, Object> results = new ConcurrentHashMap<>();
    /**
     * Codes handed to the SDK's app-level error listener; the tests compare this list to show
     * which failures reach the app.
     */
    private final List<Integer> appErrors = new CopyOnWriteArrayList<>();
    private final ZDevHost cam = new ZDevHost();

    @Before
    public void setUp() {
        CloudServer.start();
        HomecareCloud.register();
        ZTEHomecareSDK.init(RuntimeEnvironment.getApplication(), (api, code, msg) -> appErrors.add(code), "phone");
        // With response codes switched on, a cloud error code reaches onError and the app
        // listener, as the last test checks.
        ZTEHomecareSDK.setResponseCodeSwitch(true);
        cam.setOid("cam-" + System.nanoTime());
        cam.setAk("ak1");
        cam.setUrl(ServerAPI.getHOSTNAME());
    }

    private ZResponse response(String api) {
        return new ZResponse(api, new ResponseListener() {
            @Override
            public void onSuccess(String api, Object object) {
                results.put(api, object);
            }

            @Override
            public void onError(String api, int code, String reason) {
                results.put(api, code);
            }
        });
    }

    /**
     * Polls up to 300 rounds of a 20 ms sleep and a looper idle, and returns null on timeout,
     * leaving the failure to the caller's checks.
     */
    private Object await(String api) throws InterruptedException {
        for (int i = 0; i < 300 && !results.containsKey(api); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results.get(api);
    }

    @Test
    public void eachRequestClassReachesTheCloudAndAnswersThroughItsZResponse() throws Exception {
        HttpAdapterManger.getOssxRequest().getServerInfo(response("info"));
        // The server info is stored in the SDK before the later calls; its hcmurl must end in port
        // 5443.
        ZTEHomecareSDK.setServerInfo((ServerInfo) await("info"));
        assertTrue(ZTEHomecareSDK.getServerInfo().getHcmurl().endsWith(":5443"));

        // Each call from here to the push request stores one setting under the oid; only their
        // arrival is awaited here, and the values are checked together after the host query.
        HttpAdapterManger.getOssxRequest().OssxSetNickName(cam.getOid(), "Attic mesh 2", "1", response("name"));
        await("name");
        HttpAdapterManger.getCameraRequest().SetVoiceSetting(cam, 1, response("voice"));
        await("voice");
        LockRequest.getInstence().setLockVoice(cam, "proxy1", "2", "s1", response("lock"));
        await("lock");
        Diagnostics.getInstance().SetdiagEnable("wifi", "{\"oid\":\"" + cam.getOid() + "\",\"diag\":\"on\"}", response("diag"));
        await("diag");
        // A sign-in record with a message-centre server key is installed before the push request.
        SigninInfo sign = new SigninInfo();
        sign.setServerkeys(new Serverkeys());
        sign.getServerkeys().setMessagecenter("mc-key");
        ZTEHomecareSDK.setSigninfo(sign);
        HttpAdapterManger.getPushRequest().setMessageNickNameChange(cam.getOid(), "Porch", response("push"));
        await("push");
        HttpAdapterManger.getOssxRequest().getOssxDevinfo(cam.getOid(), "1", response("host"));
        ZDevHost host = (ZDevHost) await("host");
        assertEquals(cam.getOid(), host.getOid());
        // The stored settings are turned into JSON with Gson, so each value is read with
        // getString.
        JSONObject settings = new JSONObject(new com.google.gson.Gson().toJson(stubs.hosts.HomecareCloud.SETTINGS.get(cam.getOid())));
        assertEquals("Attic mesh 2", settings.getString("name"));
        assertEquals("1", settings.getString("enable"));
        assertEquals("2", settings.getString("voicestyle"));
        assertEquals("on", settings.getString("diag"));
        assertEquals("Porch", settings.getString("nickname"));

        HttpAdapterManger.getMessageRequest().listEmcSummary(1, cam.getOid(), response("emc"));
        assertTrue(await("emc") instanceof lib.zte.homecare.entity.emc.EventListMessages);
        // getTsGroups itself returns a boolean, asserted true, besides answering through its
        // ZResponse.
        assertTrue(CloudRequest.getInstence().getTsGroups(cam, 0L, 28800000, response("ts")));
        assertTrue(await("ts") instanceof lib.zte.homecare.entity.TsListGroups);
        Discoveryrequest.getInstence().getDiscovery(response("market"));
        assertTrue(((JSONObject) await("market")).getString("locale").startsWith("en_"));
        HttpAdapterManger.getCapabilityRequest().getDevCapability("camera", "C1", response("ability"));
        assertEquals("camera", ((CameraModel) await("ability")).type);
        // The banner name includes the oid, so a count of 1 reflects only this call.
        new AdvRequest().sendAdvState("Banner-" + cam.getOid(), "u", 1, true, "e1", response("ad"));
        assertEquals(1, ((JSONObject) await("ad")).getInt("count"));
        // keepRouterLive runs first, so the router query that follows finds the device and answers
        // with status 3.
        HttpAdapterManger.getRouterRequest().keepRouterLive(cam, response("alive"));
        await("alive");
        HttpAdapterManger.getRouterRequest().getRouterDev(cam, response("router"));
        assertEquals(3, ((Router) await("router")).getStatus());
        // None of the calls above passed an error code to the app listener.
        assertTrue(appErrors.isEmpty());
    }

    @Test
    public void lockVoiceStyleAndLanguageGoToTheirOwnPaths() throws Exception {
        // Style and language take the same proxy and session arguments, yet the log must show two
        // distinct paths.
        LockRequest.getInstence().setLockVoice(cam, "proxy1", "2", "s1", response("style"));
        await("style");
        LockRequest.getInstence().setLockVoiceLanguage(cam, "proxy1", "en", "s1", response("language"));
        await("language");
        assertTrue(CloudServer.LOG.contains("GET /api/setvoicestyle"));
        assertTrue(CloudServer.LOG.contains("GET /api/setvoicelanguage"));
        assertEquals("en", HomecareCloud.SETTINGS.get(cam.getOid()).get("voicelanguage").getAsString());
    }

    @Test
    public void aCloudErrorCodeGoesToOnErrorAndToTheAppListener() throws Exception {
        // Without an earlier keepRouterLive, the cloud has no router data for the fresh oid and
        // answers 8002, which reaches both onError and the app listener.
        HttpAdapterManger.getRouterRequest().getRouterDev(cam, response("router"));
        assertEquals(8002, await("router"));
        assertEquals(List.of(8002), appErrors);
    }
}
