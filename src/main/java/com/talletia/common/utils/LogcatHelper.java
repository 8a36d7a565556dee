/*
 * Captures this process's logcat output into a file under a "log" directory in the app cache, with
 * one file for each capture session. getInstance builds one shared helper, whose constructor
 * resolves the directory into the static logDir. start then creates and launches a LogcatWriter
 * thread, which deletes log files older than a day, runs the logcat command and appends each
 * matching line with a timestamp prefix. stop only raises the writer's stop flag and drops the
 * reference. The thread closes its process, reader and file itself once its read loop ends.
 */
package com.talletia.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Process-wide logcat capture into dated files under the app's external cache "log" directory
 * (the internal cache when external storage is unavailable); obtain it through getInstance.
 */
public class LogcatHelper {
    public String TAG = "LogcatHelper";
    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public volatile static LogcatHelper instance;
    /**
     * Static and overwritten by every init call; it ends with a separator so file names can be
     * appended to it.
     */
    public static String logDir;
    /**
     * The process id, turned into text, becomes the writer's filter: only lines containing it are
     * written.
     */
    public int pid  ;

    public LogcatHelper(Context context) {
        init(context);
        pid = android.os.Process.myPid();
    }

    /**
     * The unlocked first check skips locking once the instance exists, and the second check inside
     * the lock stops two threads that both saw null from each building one. Only the first
     * caller's context decides logDir.
     */
    public static LogcatHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LogcatHelper.class){
                if(instance == null){
                    instance = new LogcatHelper(context);
                }
            }
        }
        return instance;
    }
    public LogcatWriter logThread = null;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, well inside int range.
     */
    public static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Runs at the start of each writer thread and deletes every entry in logDir last modified more
     * than one day ago. For example, a file touched 25 hours ago is removed and one touched 23
     * hours ago stays. Delete results are ignored.
     */
    public void deleteFilesNDaysAgo() {
        File folder = new File(logDir);
        if (!folder.exists()) {
            return;
        }
        // now is read again for each file, so the cutoff moves slightly during the scan.
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                long now = System.currentTimeMillis();
                return pathname.lastModified() < (now - ONE_DAY_MILLIS);
            }
        });
        // listFiles returns null on an I/O error or when the path is not a directory.
        if (files != null) {
            if (files.length > 0) {
                for (File fileDelete : files) {
                    fileDelete.delete();
                }
            }
        }
    }

    /**
     * 初始化目录
     */
    public void init(Context context) {
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used instead.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        logDir = cacheDir.getAbsolutePath() + File.separator + "log" + File.separator;
        File file = new File(logDir);
        if (!file.exists()) {
            // The mkdirs result is not checked; if it fails, opening the writer's file throws and
            // leaves outputStream null.
            file.mkdirs();
            Log.d(TAG, "init mkdirs:" + logDir);
        } else {
            Log.d(TAG, "not mkdirs");
        }
    }

    public void start() {
        Log.d(TAG, "start:" + logThread);
        try {
            if (null == logThread || logThread.getState() == Thread.State.TERMINATED) {
                // The writer is built once and reused until stop() clears it or it ends, so each
                // start after a stop opens a new log file.
                logThread = new LogcatWriter(String.valueOf(pid), logDir);
            }
            // A writer that is already alive is left as it is, so repeated start calls do not
            // launch extra threads.
            if (!logThread.isAlive()) {
                Log.d(TAG, "start");
                logThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        Log.d(TAG, "stop:" + logThread);
        try {
            if (logThread != null) {
                // The thread can stay blocked in readLine until the next logcat line arrives; only
                // then does it see the flag and clean up.
                logThread.stopLogging();
                logThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LogcatWriter extends Thread {
        public BufferedReader reader = null;
        public Process process = null;
        /**
         * Volatile so that stopLogging, called from another thread, is seen by the read loop.
         */
        public volatile boolean running = true;
        public String filterTag;
        public String command = null;
        public FileOutputStream outputStream = null;

        public LogcatWriter(String filterTag, String logDir) {
            this.filterTag = filterTag;
            try {
                // If the file cannot be opened, outputStream stays null and the read loop then
                // discards every line.
                File logFile = new File(logDir, "logcat" + "-" + MyDate.getFileName() + ".log");
                outputStream = new FileOutputStream(logFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.e(LogcatHelper.this.TAG, "FileNotFoundException");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(LogcatHelper.this.TAG, "Exception");
            }
            command = "logcat |" + " grep \"(" + this.filterTag + ")\"";
        }

        @Override
        public void run() {
            try {
                deleteFilesNDaysAgo();
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = null;
                // running is checked before and after each blocking read, so a stop during the
                // wait ends the loop without writing that line.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    if (outputStream == null) {
                        continue;
                    }
                    // Keeps any line containing the pid text anywhere; with pid 4321, a line
                    // holding "4321" in another field is kept as well.
                    if (!line.contains(filterTag)) {
                        continue;
                    }
                    // getBytes encodes with the platform default charset.
                    String out = MyDate.getDateEN() + "  " + line + "\n";
                    outputStream.write(out.getBytes());
                }
            }catch (IOException e){
                e.printStackTrace();
            }finally {
                // Releases the process, then the reader, then the file, so the logcat child is
                // ended even when reading threw.
                if (process != null) {
                    process.destroy();
                    process = null;
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputStream = null;
                }
            }
        }

        public void stopLogging() {
            running = false;
        }
    }
}
