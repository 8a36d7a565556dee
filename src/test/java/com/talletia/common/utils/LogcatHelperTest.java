/*
 * Checks that starting capture deletes log files older than a day, keeps newer ones and opens one
 * new file, and that stopping clears the log thread.
 */
package com.talletia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Local log capture, as the log settings screen starts and stops it. */
@RunWith(RobolectricTestRunner.class)
public class LogcatHelperTest {

    @Test
    public void captureOpensANewFileAndDropsDayOldOnes() throws Exception {
        // the singleton outlives Robolectric's Application of an earlier test
        LogcatHelper.instance = null;
        LogcatHelper helper = LogcatHelper.getInstance(RuntimeEnvironment.getApplication());
        File dir = new File(LogcatHelper.logDir);
        File old = new File(dir, "logcat-old.log");
        File recent = new File(dir, "logcat-recent.log");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // Two days back is well past ONE_DAY_MILLIS, while the recent file keeps the current time;
        // the loop then waits up to 100 × 20 ms = 2 s for the deletion, and the count of 2 is the
        // recent file plus the new capture file.
        old.setLastModified(System.currentTimeMillis() - 2L * LogcatHelper.ONE_DAY_MILLIS);

        helper.start();
        for (int i = 0; i < 100 && old.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(!old.exists() && recent.exists());
        assertEquals(2, dir.list().length);
        helper.stop();
        assertNull(helper.logThread);
    }
}
