package cn.com.talletia.app.base.crash

import cn.com.talletia.app.base.logger.model.LogFile
import cn.com.talletia.app.base.ui.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class CrashHandlerTest {

    /** The handler ends the process after writing; here that exit is turned into an exception. */
    private class NoExit : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) = throw SecurityException("exit $status")
    }

    @Test
    fun anUncaughtCrashIsWrittenToTheCrashDirectory() {
        val app = BaseApp.instance
        val dir = File(LogFile.getCrashLogFileDir(app))
        dir.deleteRecursively()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Android always has a default handler (the runtime's) for this one to keep
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        CrashHandler.instance.init(app)
        @Suppress("DEPRECATION")
        System.setSecurityManager(NoExit())
        try {
            Thread.getDefaultUncaughtExceptionHandler()!!
                .uncaughtException(Thread.currentThread(), IllegalStateException("boom", RuntimeException("root")))
        } catch (e: SecurityException) {
            assertEquals("exit -1", e.message)
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        val report = dir.listFiles()!!.single()
        assertTrue(LogFile.isCrashLog(report))
        val text = report.readText()
        assertTrue(text.startsWith("java.lang.IllegalStateException: boom"))
        assertTrue(text.contains("java.lang.RuntimeException: root"))
        assertTrue(text.contains("    at cn.com.talletia.app.base.crash.CrashHandlerTest."))
    }
}
