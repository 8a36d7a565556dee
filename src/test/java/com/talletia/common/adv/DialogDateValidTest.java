/*
 * Checks DialogDateValid's static rules. isValid decides from ISO UTC start and end strings, a
 * frequency and an id whether a notice may show, and saveShowInfo records that it was shown.
 * Pruning needs a set order of calls: each notice still delivered is marked with the five-argument
 * isValid passing true, then changeNewDataFlagToFalse is called, then the current delivery is
 * marked again, and finally deleteInvalideData drops the records of ids that were not marked after
 * the reset. A second test checks that a start time is read as UTC whatever the default time zone
 * is.
 */
package com.talletia.common.adv;

import static com.talletia.common.adv.DialogDateValid.EVERY_TIME;
import static com.talletia.common.adv.DialogDateValid.ONCE_A_DAY;
import static com.talletia.common.adv.DialogDateValid.ONLY_ONCE;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a dated notice or splash ad may show again, by its date range and frequency. */
@RunWith(RobolectricTestRunner.class)
public class DialogDateValidTest {
    /**
     * These dates lie far in the past and the future, so the range holds whenever the test runs.
     */
    static final String PAST = "2000-01-01T00:00:00.000Z";
    static final String FUTURE = "2999-01-01T00:00:00.000Z";

    @Test
    public void dateRangeAndFrequencyDecideAndStaleNoticesAreForgotten() {
        // An empty date leaves that side of the range open. A start in the future, or an end in
        // the past, blocks the notice.
        assertTrue(DialogDateValid.isValid("", "", 0, "free"));
        assertFalse(DialogDateValid.isValid(FUTURE, "", ONLY_ONCE, "later"));
        assertFalse(DialogDateValid.isValid("", PAST, ONLY_ONCE, "over"));

        assertTrue(DialogDateValid.isValid(PAST, FUTURE, ONLY_ONCE, "once"));
        DialogDateValid.saveShowInfo(PAST, FUTURE, ONLY_ONCE, "once");
        assertFalse(DialogDateValid.isValid(PAST, FUTURE, ONLY_ONCE, "once"));
        DialogDateValid.saveShowInfo(PAST, FUTURE, ONCE_A_DAY, "daily");
        // A daily notice that was saved today is blocked for the rest of the day.
        assertFalse(DialogDateValid.isValid(PAST, FUTURE, ONCE_A_DAY, "daily"));
        DialogDateValid.saveShowInfo(PAST, FUTURE, EVERY_TIME, "every");
        // Notices shown every time ignore their saved record.
        assertTrue(DialogDateValid.isValid(PAST, FUTURE, EVERY_TIME, "every"));

        // a notice the server no longer delivers loses its records; one still delivered keeps them
        DialogDateValid.isValid(PAST, FUTURE, ONCE_A_DAY, "daily", true);
        DialogDateValid.isValid(PAST, FUTURE, ONLY_ONCE, "once", true);
        DialogDateValid.changeNewDataFlagToFalse();
        DialogDateValid.isValid(PAST, FUTURE, ONCE_A_DAY, "daily", true);
        DialogDateValid.deleteInvalideData();
        assertTrue(DialogDateValid.isValid(PAST, FUTURE, ONLY_ONCE, "once"));
        assertFalse(DialogDateValid.isValid(PAST, FUTURE, ONCE_A_DAY, "daily"));
    }

    @Test
    public void aNoticeStartsAtItsUtcTimeInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            SimpleDateFormat utc = DialogDateValid.createIsoDateFormat();
            // Here the time is two hours ahead, written in UTC. A parser using the GMT+8 default
            // would read this string as eight hours earlier, six hours ago, and wrongly let the
            // notice start.
            String inTwoHours = utc.format(System.currentTimeMillis() + 2 * 3600_000L);
            assertFalse(DialogDateValid.isValid(inTwoHours, FUTURE, EVERY_TIME, "starts soon"));
        } finally {
            // Restoring the zone keeps other tests in the same JVM unaffected.
            TimeZone.setDefault(zone);
        }
    }
}
