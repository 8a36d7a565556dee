/*
 * Tests log collection. Entries written through MFLog land in today's log under LogFile's log
 * directory. filterLogFile keeps only files for the task's day, and zipLogFile packs them while
 * skipping extra files that do not exist. An empty request throws LogException.
 */
package cn.com.talletia.app.base.logger

import cn.com.talletia.app.base.logger.exception.LogException
import cn.com.talletia.app.base.logger.model.LogFile
import cn.com.talletia.app.base.logger.model.LogTask
import cn.com.talletia.app.base.ui.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LogCollectionTest {

    @Test
    fun moduleLogsAreCollectedByDateAndZipped() {
        val dir = File(LogFile.getZteLogDirPath(BaseApp.instance))
        // Clearing the directory leaves only today's log and the two planted files.
        dir.deleteRecursively()
        MFLog.createMFLogModule("/cn_com_talletia_rn", false).i("RNLog", "openNewRN")
        MFLog.e(msg = "failed", tr = IllegalStateException("x"))
        // Both planted files carry an old date in their name, so a task covering only now must
        // leave them out.
        File(dir, "zlog_20000101.xlog").writeText("old\n")
        File(dir, "crash_20000101.log").writeText("crash\n")

        val now = System.currentTimeMillis()
        // Start and end are both now, so only today's file matches; the old zlog and crash files
        // drop out, giving a size of one.
        val logs = LogFile.filterLogFile(LogTask(listOf(LogTask.MODULE_ALL), "t1", now, now))
        assertEquals(1, logs.size)
        val text = logs[0].readText()
        assertTrue(text.contains("I/cn_com_talletia_rn/RNLog: openNewRN"))
        // An error logged without a module is tagged app/app, with the throwable on the next line.
        assertTrue(text.contains("E/app/app: failed\njava.lang.IllegalStateException: x"))

        val zip = LogFile.zipLogFile("SmartHome", logs, listOf(File(dir, "missing.txt")))
        // The missing extra file is skipped, so the zip holds just the one log entry.
        ZipFile(zip).use { assertEquals(listOf(logs[0].name), it.entries().toList().map { e -> e.name }) }
        LogFile.cleanZip("SmartHome")
        assertTrue(!zip.exists())
    }

    @Test(expected = LogException::class)
    fun nothingToCollectIsAnError() {
        LogFile.zipLogFile("SmartHome", emptyList(), emptyList())
    }
}
