/*
 * Runs ServerInfoSyncManager and ProductInfoSyncManager against CloudServer with CommonCloud's
 * handlers. The helper run sleeps in real time and advances the main looper's clock by the same
 * step, so replies and retries posted with a delay actually fire. The server-info test counts
 * requests while the endpoint fails, then syncs again once the normal handlers are back. The
 * catalogue test installs a newer catalogue, checks plugin lookups before and after the sync, and
 * checks when syncData agrees to fetch again.
 */
package com.talletia.common.backend.dataSync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.hosts.CloudServer;
import stubs.hosts.CommonCloud;

/** Background sync of the server info with its retry, and of the product catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ServerDataSyncManagerTest {

    @BeforeClass
    public static void server() {
        CloudServer.start();
        CommonCloud.register();
    }

    /** Lets real time and the main looper's clock run together for up to ms. */
    static void run(long ms, BooleanSupplier done) throws InterruptedException {
        // The loop advances in 100 ms steps up to ms and stops early once done holds. idleFor runs
        // the main-looper tasks that fall due in each step.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void failedServerInfoIsRetriedOnceASecondLaterThenSyncsAgain() throws Exception {
        AppMainBackendTest.signIn("13800000005");
        ServerInfoSyncManager sync = ServerInfoSyncManager.getInstance();
        AtomicInteger asked = new AtomicInteger();
        // Every server-info request is counted and answered with 503.
        CloudServer.on("/api/server-info", r -> {
            asked.incrementAndGet();
            return CloudServer.Reply.status(503, "busy");
        });
        // syncData returns true when it starts a sync.
        assertTrue(sync.syncData(false));
        // With a condition that is never met, the full 3 s elapse. Two requests means the first
        // one plus exactly one retry.
        run(3000, () -> false);
        assertEquals(2, asked.get());
        assertTrue(sync.isDataSyncFailed());

        // CommonCloud's handlers are registered again, and the next sync succeeds against them.
        CommonCloud.register();
        assertTrue(sync.syncData(false));
        // The wait lasts until the syncing flag clears.
        run(5000, () -> !sync.syncing);
        assertFalse(sync.isDataSyncFailed());
        assertEquals("https://ossx-asia.cloud.example:5443", AppMainBackend.getInstance().serverInfo.getEmcurl());
    }

    @Test
    public void newerCatalogueFromTheHelpServerReplacesTheBundledOneAndPicksPlugins() throws Exception {
        // Catalogue version 2 maps the Router model TR300 to the zlink2 plugin "router2", and
        // TR100 does not appear in it.
        CommonCloud.PRODUCT_INFO = "{\"version\":\"2\",\"content\":[{\"category\":\"Router\",\"categoryList\":[{\"subCategory\":\"Router\","
                + "\"products\":[{\"model\":\"TR300\",\"zlink2\":\"true\"}]}]}],"
                + "\"pluginInfos\":[{\"subCategory\":\"Router\",\"support\":\"zlink2\",\"pluginId\":\"router2\","
                + "\"NativeInit\":{\"Native\":\"1\",\"miniVersion\":\"1\"}}]}";
        ProductInfoSyncManager products = ProductInfoSyncManager.getInstance();
        // Before any sync, the bundled catalogue maps TR100 to "router".
        assertEquals("router", Utils.getPluginInfo("Router", "TR100").getPluginId());

        AppMainBackendTest.signIn("13800000006");
        products.syncData(false);
        // The wait lasts until the stored catalogue contains the new plugin id.
        run(5000, () -> PreferenceUtils.getStringPreference(AppApplication.appContext,
                ProductInfoSyncManager.KEY_PRODUCT_INFO_CONTENT, "").contains("router2"));
        assertEquals("router2", Utils.getPluginInfo("Router", "TR300").getPluginId());
        // Models missing from the new catalogue no longer resolve to a plugin.
        assertNull(Utils.getPluginInfo("Router", "TR100"));
        // the bundled catalogue is older, so it does not come back; within the hour nothing is fetched
        ProductInfoSyncManager.getInstance();
        assertEquals("router2", Utils.getPluginInfo("Router", "TR300").getPluginId());
        assertFalse(products.syncData(false));
        // Zeroing the stored last-update time makes the last fetch look old, so the next syncData
        // starts and returns true.
        PreferenceUtils.setLongPreference(AppApplication.appContext, "PRODUCT_INFO_UPDATE_TIME", 0);
        assertTrue(products.syncData(false));
    }
}
