/*
 * Static helpers that query the system for the class name or component of the top activity in the
 * most recent task, and for whether the currently active network is available and connected. Each
 * helper accepts a null context and then returns an empty or negative result instead of failing.
 */
package com.talletia.common.backend;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talletia.common.utils.ZLog;

import java.util.List;

public class BackendUtils {
    public static final String TAG = "Utils";

    /**
     * Reads the top activity of the first task returned by getRunningTasks(1). Returns "" for a
     * null context, for an empty task list, or after any exception, which is printed.
     */
    public static String getRunningActivityName(Context context) {
        String runningActivityName = "";
        try {
            if (context != null) {
                ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
                if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
                    ComponentName topActivity = runningTaskInfo.get(0).topActivity;
                    runningActivityName = topActivity.getClassName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZLog.d(TAG,"getRunningActivityName----" + runningActivityName);
        return runningActivityName;
    }

    /**
     * Same lookup as getRunningActivityName, but returns the ComponentName itself, or null in the
     * same cases.
     */
    public static ComponentName getRunningActivityInfo(Context context) {
        ComponentName runningActivityName = null;
        try {
            if (context != null) {
                ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
                if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
                    runningActivityName = runningTaskInfo.get(0).topActivity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZLog.d(TAG,"getRunningActivityName----" + runningActivityName);
        return runningActivityName;
    }


    /**
     * 判断当前是否打开流量
     * @param context
     * @return
     */
    public static boolean isDataConnectionOpen(Context context) {
        // True only when an active network exists and reports both available and connected. The
        // network type is logged but not checked, so Wi-Fi counts as well as mobile data. A null
        // context gives false.
        boolean isOpen = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                boolean isAvailable = info.isAvailable();
                boolean isConnected = info.isConnected();
                ZLog.d(TAG,
                        "isDataConnectionOpen--info.getType():" + info.getType() +
                                "--info.isAvailable():" +isAvailable +
                                "--connected:" + isConnected);
                if ( isAvailable && isConnected){
                    isOpen = true;
                }
            }
        }
        ZLog.d(TAG, "isDataConnectionOpen result:" + isOpen);
        return isOpen;
    }
}
