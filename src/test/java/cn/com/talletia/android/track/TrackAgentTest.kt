/*
 * Robolectric tests of TrackAgent against CloudServer and CnAndroidCloud. Each test initialises
 * the agent with a system code unique to the run. It then triggers an event, an error, a history
 * upload, a trace or a settings refresh, and polls what CnAndroidCloud keeps per path until the
 * expected record appears. The unique code lets received() pick this run's record out of
 * everything the server has collected.
 */
package cn.com.talletia.android.track

import android.os.Looper
import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.app.base.ui.BaseApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.hosts.CloudServer
import stubs.hosts.CnAndroidCloud

@RunWith(RobolectricTestRunner::class)
class TrackAgentTest {
    /**
     * The nanoTime suffix makes the code distinct for each test instance, so records left by
     * earlier tests never match.
     */
    private val system = "SYS" + System.nanoTime()

    @Before
    fun start() {
        CloudServer.start()
        CnAndroidCloud.register()
        // User "u1" passed here is the value the posted event must carry back as user_id.
        TrackAgent.init(BaseApp.instance, "key", "https://track.cloud.example/", "u1", system, "agent", "SmartHome")
    }

    /**
     * Polls for up to 15 s, idling the main looper each round so callbacks posted there run. The
     * final assert makes a timeout fail the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    /**
     * Returns the first record under this path whose system_code equals this run's code, or null
     * when the path has none or every record belongs to another run.
     */
    private fun received(path: String): JsonObject? =
        CnAndroidCloud.TRACKED[path]?.firstOrNull { it.get("system_code").asString == system }

    @Test
    fun eventIsPostedToTheTrackServer() {
        // With POST_NOW the ended event is expected at mobile/event without any history upload.
        TrackAgent.setDefaultReportPolicy(BaseApp.instance, TrackAgent.SendPolicy.POST_NOW)
        TrackAgent.onEventStart(BaseApp.instance, "open_device")
        TrackAgent.onEventEnd(BaseApp.instance, "open_device", "home/devices", "open", "click")

        waitFor { received("mobile/event") != null }
        val event = received("mobile/event")!!
        assertEquals("open_device", event.get("event_id").asString)
        assertEquals("u1", event.get("user_id").asString)
        // The event's session id must equal what CommonUtil reports for the same context.
        assertEquals(CommonUtil.getSessionId(BaseApp.instance), event.get("session_id").asString)
    }

    @Test
    fun recordsKeptOfflineAreSentByTheHistoryUpload() {
        // With POST_ONSTART the ended event goes to eventdata.txt instead of the server. The test
        // waits for that file and checks that nothing has arrived yet.
        TrackAgent.setDefaultReportPolicy(BaseApp.instance, TrackAgent.SendPolicy.POST_ONSTART)
        TrackAgent.onEventStart(BaseApp.instance, "rename")
        TrackAgent.onEventEnd(BaseApp.instance, "rename", "device/settings", "rename", "click")
        val file = CommonUtil.trackFile(BaseApp.instance, "eventdata.txt")
        waitFor { file.exists() }
        assertEquals(null, received("mobile/event"))

        // The history upload must send the saved record and then delete the file, as the asserts
        // below check.
        TrackAgent.postHistoryLog()

        waitFor { received("mobile/event") != null }
        assertEquals("rename", received("mobile/event")!!.get("event_id").asString)
        assertFalse(file.exists())
    }

    @Test
    fun aTruncatedSavedRecordDoesNotStopTheHistoryUpload() {
        val file = CommonUtil.trackFile(BaseApp.instance, TrackConstants.SAVE_FILE_EVENT)
        file.parentFile!!.mkdirs()
        // The file holds one complete record, the separator TrackConstants.fileSep and a cut-off
        // second record. Only the complete one must reach the server, and the file must still be
        // removed.
        file.writeText("{\"event_id\":\"unbind\",\"system_code\":\"$system\"}" + TrackConstants.fileSep + "{\"event_id\":\"ren")

        TrackAgent.postHistoryLog()

        waitFor { received("mobile/event") != null }
        assertEquals("unbind", received("mobile/event")!!.get("event_id").asString)
        assertFalse(file.exists())
    }

    @Test
    fun anErrorWhoseCustomDataIsNotAnObjectIsStillReported() {
        TrackAgent.setDefaultReportPolicy(BaseApp.instance, TrackAgent.SendPolicy.POST_NOW)
        // The custom data "[1]" is a JSON array, not an object, yet the error must still be
        // reported with its message.
        TrackAgent.onErrorCustom(BaseApp.instance, "bind failed", "[1]")

        waitFor { received("mobile/error") != null }
        assertEquals("bind failed", received("mobile/error")!!.get("error_msg").asString)
    }

    @Test
    fun aRequestWithNoResponseEndsItsTraceWithoutACrash() {
        // A null response must end the trace without throwing; the test passes simply by
        // returning.
        TrackAgent.httpHeaderTrackEventEnd(BaseApp.instance, "load_devices", "trace1", null)
    }

    @Test
    fun overlappingRequestsOfOneEventAreEachTraced() {
        // A fresh event name keeps traces from other tests out of this one.
        val event = "load_devices" + System.nanoTime()
        // The start call returns the headers as JSON; the trace ID header of this first call
        // identifies the first request.
        val first = JsonParser.parseString(TrackAgent.httpHeaderTrackEventStart(BaseApp.instance, event))
                .asJsonObject.get("Pinpoint-TraceID").asString
        // A second start for the same event comes before the first ends. Ending the first must
        // still report the first trace id rather than the second's.
        TrackAgent.httpHeaderTrackEventStart(BaseApp.instance, event)
        TrackAgent.httpHeaderTrackEventEnd(BaseApp.instance, event, first, "{}")

        waitFor {
            // Waits for an uploaded trace whose requestDto.httpTraceId equals the first request's
            // id.
            CnAndroidCloud.TRACKED["tingyun/pinpoint"]?.any { it.getAsJsonObject("requestDto").get("httpTraceId").asString == first } == true
        }
    }

    @Test
    fun customParametersFromTheServerAreReadBack() {
        // The settings are keyed by this run's system code, so the refresh must read "off" for
        // upload_images back through getConfigParameter.
        CnAndroidCloud.TRACK_SETTINGS[system] = JsonObject().apply {
            add("parameters", JsonObject().apply { addProperty("upload_images", "off") })
        }
        TrackAgent.updateCustomParameters(BaseApp.instance)
        waitFor { TrackAgent.getConfigParameter("upload_images") == "off" }
    }
}
