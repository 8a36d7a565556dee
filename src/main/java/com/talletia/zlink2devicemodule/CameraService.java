/*
 * Static entry points for camera voice and video playback that, as shown, only write their own
 * name to ZLog at error level. startPlayVideo is the one method that chains calls.
 */
package com.talletia.zlink2devicemodule;

import android.view.View;

import com.talletia.common.utils.ZLog;

public class CameraService {
    public static String TAG = CameraService.class.getSimpleName();

    public static void startCameraVoic() {
        ZLog.e(TAG, "startCameraVoic");
    }


    public static void stopCameraVoic() {
        ZLog.e(TAG, "stopCameraVoic");
    }

    public static void startAppVoic() {
        ZLog.e(TAG, "startAppVoic");
    }


    public static void stopAppVoic() {
        ZLog.e(TAG, "stopAppVoic");
    }

    public static void startPlayVideo() {
        ZLog.e(TAG, "startPlayVideo");
        // App voice is stopped before camera voice, and an exception from either is logged here
        // rather than passed to the caller.
        try {
            stopAppVoic();
            stopCameraVoic();
        } catch (Exception e) {
            ZLog.e(TAG, e.getMessage().toString());
        }
    }

    public static void stopPlayVideo() {
        ZLog.e(TAG, "stopPlayVideo");
    }

    public static void initStreamingService() {
    }


    public static boolean isConnect = false;

    public static void getProperty(View view) {
    }

    public static void setProperty(View view) {
    }
}
