package cn.com.talletia.app.base.crash

import cn.com.talletia.app.base.logger.model.LogFile
import cn.com.talletia.app.base.ui.BaseApp
import com.talletia.smarthome.SmartLifeApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    /**
     * The handler ends the process after writing; here that exit is recorded and turned into an
     * exception, which nothing handles any more, as nothing would after an exit.
     */
    private class NoExit : SecurityManager() {
        @Volatile var status: Int? = null
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) {
            Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
            this.status = status
            throw SecurityException("exit $status")
        }
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(what())
    }

    @Test
    fun anUncaughtCrashInTheRunningAppIsWrittenToTheCrashDirectory() {
        val app = BaseApp.instance
        val dir = File(LogFile.getCrashLogFileDir(app))
        dir.deleteRecursively()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Android always has a default handler (the runtime's) for the app's to keep
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        // what the app starts once the privacy terms are accepted: the track SDK's handler comes last
        SmartLifeApp.initThirdPartySdk(app)
        waitFor { Thread.getDefaultUncaughtExceptionHandler() is cn.com.talletia.android.track.handler.CrashHandler }
        val noExit = NoExit()
        @Suppress("DEPRECATION")
        System.setSecurityManager(noExit)
        try {
            Thread.getDefaultUncaughtExceptionHandler()!!
                .uncaughtException(Thread.currentThread(), IllegalStateException("boom", RuntimeException("root")))
            waitFor { noExit.status != null }
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertEquals(-1, noExit.status)
        val report = dir.listFiles()!!.single()
        assertTrue(LogFile.isCrashLog(report))
        val text = report.readText()
        assertTrue(text.startsWith("java.lang.IllegalStateException: boom"))
        assertTrue(text.contains("java.lang.RuntimeException: root"))
        assertTrue(text.contains("    at cn.com.talletia.app.base.crash.CrashHandlerTest."))
    }
}
