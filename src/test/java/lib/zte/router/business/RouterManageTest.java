/*
 * Tests RouterManage's latest-version handling with no network: setUp swaps in a subclass whose
 * getLatestVersion only keeps the listener and counts calls, then makes the first request. Each
 * test feeds replies through answer(). A reply with VerSearchState "-2" should cause another
 * request, at most two retries. After that the version is reported anyway, and retryCount is back
 * at zero.
 */
package lib.zte.router.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.util.ZNetResult;

/** The latest-version query's answers, retried while the router is still searching ("-2"). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class RouterManageTest {
    private int requests;
    private RouterManage manage;
    private final AtomicReference<String> told = new AtomicReference<>();

    @Before
    public void setUp() {
        ZTERouterSDK.init(RuntimeEnvironment.getApplication(), null);
        // Counts the requests instead of sending them; each answer is handed in by the test.
        manage = new RouterManage(null) {
            @Override
            public void getLatestVersion(GetLatestVersionListener listener) {
                latestVersionListener = listener;
                requests++;
            }
        };
        // This first request makes requests start each test at 1; the listener writes "available
        // version" into told.
        manage.getLatestVersion((available, version) -> told.set(available + " " + version));
    }

    /**
     * Builds the reply that the handler reads: a "result" object announcing version 2.0 as new,
     * with the given search state.
     */
    private void answer(String searchState) throws Exception {
        ZNetResult result = new ZNetResult(SmartAPI.SEND_TYPE.SEND_TCP);
        result.response = new JSONObject().put("result", new JSONObject().put("IsNewVersion", "1")
                .put("Version", "2.0").put("Description", "").put("VerSearchState", searchState));
        manage.handleGetLatestVersionResult(result);
    }

    @Test
    public void theAnswerAfterARetryIsReported() throws Exception {
        answer("-2");
        // This is the first request plus one retry, and nothing is reported while the router is
        // still searching.
        assertEquals(2, requests);
        assertNull(told.get());
        answer("0");
        assertEquals("true 2.0", told.get());
        assertEquals(0, manage.retryCount);
    }

    @Test
    public void aRouterStillSearchingAfterTwoRetriesIsReported() throws Exception {
        answer("-2");
        answer("-2");
        answer("-2");
        // The third "-2" brings no fourth request and is reported as it is.
        assertEquals(3, requests);
        assertEquals("true 2.0", told.get());
        assertEquals(0, manage.retryCount);
    }
}
