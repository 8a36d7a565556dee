/*
 * Signs into AppMainBackend against CloudServer running with CommonCloud's handlers. start resets
 * the singleton state that an earlier test may have left behind. signIn goes through logout, an
 * SMS code and loading the account. await polls a condition and idles Robolectric's paused main
 * looper between polls, so results posted to the main thread are delivered. Other test classes
 * reuse start, signIn and await as public statics. The tests check that login loads sign info and
 * bound devices and that logout clears them, that start loads request URLs and region servers, and
 * how a token error is reported.
 */
package com.talletia.common.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.dataSync.BaseDataSyncModule;
import com.talletia.common.backend.dataSync.ProductInfoSyncManager;
import com.talletia.common.backend.dataSync.ServerInfoSyncManager;
import com.talletia.common.backend.push.MessageInfoRepository;
import com.talletia.common.backend.push.SignInfoRepository;
import com.talletia.common.backend.guwang.AppErrorListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stubs.hosts.CloudServer;
import stubs.hosts.CommonCloud;

/**
 * Session, sign info and the bound-device list of AppMainBackend against the account and device
 * cloud stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMainBackendTest {

    @BeforeClass
    public static void server() {
        // This runs once, before any test in the class.
        CloudServer.start();
        CommonCloud.register();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop polls up to 500 times, 10 ms apart, idling the main looper each time, so
        // results posted there get delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check turns a timeout into a failure.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The start as SplashActivity runs it, on the host: the cloud stand-in up (the tests' app gives the
     * Wi-Fi this machine as its gateway).
     */
    public static void start() throws Exception {
        // The server is started here as well, so callers from classes without this class's
        // @BeforeClass get it too.
        CloudServer.start();
        CommonCloud.register();
        AppMainBackend.getInstance().initData();
        // initData completes asynchronously, so the backend is awaited until it reports itself
        // initialised.
        await(AppMainBackend.getInstance()::isInited);
        // the backend singleton outlives the Application of an earlier test: it works in this one's
        AppMainBackend.getInstance().context = RuntimeEnvironment.getApplication();
        // and a test that set the cloud SDK up itself has left it at its default host
        AppMainBackend.getInstance().setServerEnv();
        // a reply that an earlier test's looper never delivered leaves its module syncing, and the
        // device list's request pending: each run starts them afresh
        for (BaseDataSyncModule m : new BaseDataSyncModule[]{SignInfoRepository.getInstance(),
                ServerInfoSyncManager.getInstance(), MessageInfoRepository.getInstance(), ProductInfoSyncManager.getInstance()}) {
            m.syncing = false;
        }
        // The repository's static instance field is cleared by reflection.
        Field devices = DeviceInfoRepository.class.getDeclaredField("sInstance");
        devices.setAccessible(true);
        devices.set(null, null);
    }

    /** Signs out of an earlier account, then signs in by SMS code and loads the account, as the login screens do. */
    public static void signIn(String phone) throws Exception {
        start();
        LoginDataManager m = LoginDataManager.getInstance();
        m.logout();
        // Idling lets the logout's main-thread work finish before the new login begins.
        shadowOf(Looper.getMainLooper()).idle();
        // CommonCloud records the code it sends under the phone number, and CommonCloud.SMS is
        // read for it on the next call.
        m.sendSmscode(phone, "login");
        String[] token = new String[1];
        LoginDataManager.getInstance(new LoginDataManager.LoginDataManagerListener() {
            public void onFailed(int code, String msg) {
                // A failure also ends the wait. Its text then goes to fetchAccountData, isAppLogin
                // never turns true, and the second await fails.
                token[0] = "failed " + code;
            }

            public void onSucceed(String res) {
                token[0] = res;
            }
        }).smsLogin(phone, CommonCloud.SMS.get(phone));
        await(() -> token[0] != null);
        m.fetchAccountData(token[0]);
        await(() -> AppMainBackend.getInstance().isAppLogin());
    }

    @Test
    public void loginLoadsSignInfoAndBoundDevicesAndLogoutClears() throws Exception {
        String phone = "13800000002";
        JsonObject router = new JsonObject();
        router.addProperty("oid", "R-1");
        router.addProperty("name", "Living room");
        router.addProperty("model", "TR100");
        router.addProperty("odm", "1");
        // The router is added to this phone's device map before sign-in, so the device list the
        // backend fetches contains it.
        CommonCloud.DEVICES.computeIfAbsent(phone, k -> new ConcurrentHashMap<>()).put("R-1", router);

        AppMainBackend backend = AppMainBackend.getInstance();
        signIn(phone);
        await(backend::hasSignInfo);
        await(() -> backend.getBondDeviceByOid(true, "R-1") != null);
        assertEquals("Living room", backend.getBondDeviceByOid(true, "R-1").devHost.getName());

        LoginDataManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(backend.isAppLogin());
        // Logout leaves the device lookup empty as well as the login flag false.
        assertNull(backend.getBondDeviceByOid(true, "R-1"));
    }

    @Test
    public void startLoadsRequestUrlsServerInfoAndRegionServers() throws Exception {
        AppMainBackend backend = AppMainBackend.getInstance();
        start();
        // A host name is the key to its full request URL.
        assertEquals("https://help-asia.cloud.example:28001/", AppMainBackend.requestUrl.getString("help.ztehome.com.cn"));
        assertNotNull(backend.serverInfo);
        assertEquals("https://ossx-asia.cloud.example:5443", backend.getGuwangServer());
        // Choosing the "eu" region switches the server URL and the RN update URL.
        backend.setProdServerUrl("eu");
        assertEquals("https://ossx-eu.cloud.example:5443", backend.getGuwangServer());
        assertEquals("https://eupricenter.example/", AppMainBackend.rnUpdateServerUrl);
        // With this preference set to the test value, setServerEnv switches to the test server
        // URL.
        PreferenceUtils.setIntPreference(backend.context, "key_server_type", AppMainBackend.GUWAGN_TEST);
        backend.setServerEnv();
        assertEquals(AppMainBackend.testGuwangServerUrl, backend.getGuwangServer());
        // Restoring the preference and clearing the region protects the tests that follow.
        PreferenceUtils.setIntPreference(backend.context, "key_server_type", AppMainBackend.DEFAULT_SERVER);
        backend.setProdServerUrl("");
    }

    @Test
    public void tokenErrorIsReportedAsAccountError() throws Exception {
        signIn("13800000003");
        // The error comes with a request path, the token-expired code and a message.
        new AppErrorListener().onError("/api/device-manage/ztelife2.0/query-list", AppErrorListener.ACCOUNT_ERROR_TOKEN_EXPIRE, "expired");
        assertEquals(Integer.valueOf(AppErrorListener.ACCOUNT_ERROR_TOKEN_EXPIRE), AppMainBackend.getInstance().accountErrorCode.getValue());
        assertEquals("expired", AppMainBackend.getInstance().getMsgByErr(AppErrorListener.ACCOUNT_ERROR_TOKEN_EXPIRE));
        assertNotNull(AppMainBackend.getInstance().devHostList.getValue());
        // The device list stays non-null and becomes empty.
        assertTrue(AppMainBackend.getInstance().devHostList.getValue().isEmpty());
    }
}
