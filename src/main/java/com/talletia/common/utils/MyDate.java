package com.talletia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for log files and log lines.
 */
public class MyDate {

    /** File name part, for example 2024-01-31_13-05-09. */
    public static String getFileName() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
    }

    /** Line prefix, for example 2024-01-31 13:05:09.123. */
    public static String getDateEN() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
