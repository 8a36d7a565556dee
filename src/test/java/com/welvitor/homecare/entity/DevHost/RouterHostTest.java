/*
 * Checks how a RouterHost's device and menu state follow the cloud's router data when dataReflash
 * polls for it. setUp gives each test a new oid that points at the local cloud server, with ak1
 * and the FM_ROUTER1_SCP access type. The await helper moves the main looper's clock forward 20 ms
 * per round, so delayed work runs while the test waits. The state the host ends in depends on what
 * the cloud holds for the oid: reported alive through keepRouterLive, marked alive in the ALIVE
 * map directly, or absent.
 */
package com.welvitor.homecare.entity.DevHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.httpRequestAdapter.HttpAdapterManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ServerAPI;
import lib.zte.homecare.volley.ZResponse;
import stubs.hosts.CloudServer;
import stubs.hosts.HomecareCloud;

/** Detail polling of a bound router: the host asks the cloud for its router data and its state follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterHostTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own host and the setUp
     * values never carry over.
     */
    private final RouterHost host = new RouterHost();

    @Before
    public void setUp() {
        CloudServer.start();
        HomecareCloud.register();
        ZTEHomecareSDK.init(RuntimeEnvironment.getApplication(), null, "phone");
        // nanoTime in the oid keeps cloud entries from other tests or runs from matching this
        // host.
        host.setOid("RT" + System.nanoTime());
        host.setUrl(ServerAPI.getHOSTNAME());
        host.setAk("ak1");
        host.setAccessType(AccessProtocolTypes.FM_ROUTER1_SCP);
    }

    /**
     * Unlike a plain idle, idleFor advances the looper clock so delayed messages come due; on
     * timeout it returns without failing and leaves the check to the caller.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aRouterThatReportedAliveReadsOnline() throws Exception {
        boolean[] alive = {false};
        // The router is reported alive first, and the router data served after that marks the host
        // ONLINE.
        HttpAdapterManger.getRouterRequest().keepRouterLive(host, new ZResponse("alive", new ResponseListener() {
            @Override
            public void onSuccess(String api, Object object) {
                alive[0] = true;
            }

            @Override
            public void onError(String api, int code, String reason) {
            }
        }));
        await(() -> alive[0]);
        host.dataReflash();
        // dataReflash answers asynchronously; once the resident user data is set, the reply has
        // been applied.
        await(() -> host.getResideUserData() != null);
        assertEquals(DevHost.ONLINE, host.getDevState());
    }

    @Test
    public void aRouterWhoseFirmwareTheCloudDoesNotReportCanBeManaged() throws Exception {
        // the router data carries no firmware version or type, so no new-page query can be sent
        HomecareCloud.ALIVE.put(host.getOid(), System.currentTimeMillis());
        host.dataReflash();
        await(host::canManageDevice);
        assertTrue(host.canManageDevice());
        assertEquals(ResideMenuState.RESIDE_MENU_STATE_OK, host.getResideMenuState());
    }

    @Test
    public void aRouterTheCloudDoesNotKnowEndsInTheFailedState() throws Exception {
        // With no keepRouterLive call and no ALIVE entry, the cloud has nothing for this fresh
        // oid.
        host.dataReflash();
        await(() -> host.getResideMenuState() == ResideMenuState.RESIDE_MENU_STATE_FAILT);
        assertEquals(ResideMenuState.RESIDE_MENU_STATE_FAILT, host.getResideMenuState());
        assertEquals(DevHost.OFFLINE, host.getDevState());
    }
}
