/*
 * Checks that after init and startCrashCheck the track SDK's CrashHandler becomes the default
 * uncaught-exception handler. A crash handed to it must be written to errordata.txt as a JSON
 * record carrying error_type "crash", the system code and the exception text. The previous default
 * handler is restored in finally so later tests keep theirs.
 */
package cn.com.talletia.android.track.handler

import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.app.base.ui.BaseApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(what())
    }

    @Test
    fun uncaughtCrashIsKeptForTheNextUpload() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            // Android always has a default handler (the runtime's) for this one to chain to
            Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
            TrackAgent.init(BaseApp.instance, "key", "https://track.cloud.example/", "u1", "SYS_CRASH", "agent", "SmartHome")
            TrackAgent.startCrashCheck()
            // The handler is installed asynchronously, so the test polls until it is in place.
            waitFor { Thread.getDefaultUncaughtExceptionHandler() is CrashHandler }
            val file = CommonUtil.trackFile(BaseApp.instance, "errordata.txt")
            // Deleting the file first means the later check can only see this crash.
            file.delete()

            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))

            waitFor { file.exists() && file.readText().contains("boom") }
            // Records are separated by "@_@", so the text before the first separator is this
            // crash's record.
            val record = JSONObject(file.readText().substringBefore("@_@"))
            assertEquals("crash", record.getString("error_type"))
            assertEquals("SYS_CRASH", record.getString("system_code"))
            // error_msg must begin with the exception's toString form: the class name, then the
            // message.
            assertTrue(record.getString("error_msg").startsWith("java.lang.IllegalStateException: boom"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
