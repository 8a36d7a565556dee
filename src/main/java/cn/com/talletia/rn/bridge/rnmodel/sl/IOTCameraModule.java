/*
 * React Native module for the IoT camera page. It starts the camera streaming service and looks up
 * the device, and it exposes orientation constants and methods to read and switch the screen
 * orientation. It also starts and stops voice talk on the app side and on the camera side.
 * setOrientation acts only on the LANDSCAPE (0) and PORTRAIT (1) values published in getConstants
 * and ignores any other value. Each voice method calls back 1 when the CameraService call returns
 * and 0 when it throws. Their string argument is not read.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.MapBuilder;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.zlink2devicemodule.CameraService;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * 物联网摄像头页面的Native方法
 */

public class IOTCameraModule extends ReactContextBaseJavaModule {

    //竖屏
    private static final String ORIENTATION_PORTRAIT_KEY = "PORTRAIT";
    //横屏
    private static final String ORIENTATION_LANDSCAPE_KEY = "LANDSCAPE";
    /**
     * Used only as the log tag. getName returns the same literal as the module name.
     */
    private String TAG ="IOTCameraModule";
    public IOTCameraModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "IOTCameraModule";
    }

    /**
     * 建立连接
     */
    @ReactMethod
    public void connectDevice(String oid, Callback callback){
        // Starts the streaming service before looking up the device by oid. callback is never
        // invoked here.
        CameraService.initStreamingService();
        AppMainBackend.getInstance().getDeviceInfoFromListAll(oid);
    }


    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = MapBuilder.newHashMap();
        // These 0/1 codes are this module's own. initOrientation and getRequestedOrientation
        // report the Configuration value instead, where portrait is 1 and landscape is 2.
        constants.put(ORIENTATION_LANDSCAPE_KEY, 0);
        constants.put(ORIENTATION_PORTRAIT_KEY, 1);
        // Read once, when React Native collects the module constants, so it reflects the
        // orientation at that moment.
        constants.put("initOrientation", getReactApplicationContext().getResources().getConfiguration().orientation);
        return constants;
    }

    @ReactMethod
    public void getRequestedOrientation(final Callback readableMapCallback) {
        // Reports the current configuration orientation, not the value last passed to
        // setOrientation.
        int currentOrientation = getReactApplicationContext().getResources().getConfiguration().orientation;
        readableMapCallback.invoke(currentOrientation);
    }

    /**
     * 切换屏幕状态
     * @param orientation 要切换的屏幕当前状态
     */
    @ReactMethod
    public void setOrientation(final int orientation) {
        // Activity and window changes must run on the UI thread, while React Native calls module
        // methods on its own native-modules thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = getCurrentActivity();
                // With no current activity the request is dropped silently.
                if (activity == null) {
                    return;
                }
                // Landscape also sets FLAG_FULLSCREEN to hide the status bar, and portrait clears
                // it, so fullscreen follows the orientation.
                if (orientation == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    final Window window = activity.getWindow();
                    final WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    // The modified attributes take effect only once they are set back on the
                    // window.
                    window.setAttributes(attrs);
                } else if (orientation == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    final Window window = activity.getWindow();
                    final WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(attrs);
                }
            }
        });
    }

    /**
     * 建立apk端对讲
     */
    @ReactMethod
    public void startAppVoiceTalk(String str, Callback callback) {
        Log.e(TAG,"startApplVoiceTalk");
        try {
            CameraService.startAppVoic();
            // 1 is sent only when startAppVoic returns without throwing. Any exception sends 0.
            callback.invoke(1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(0);
        }
    }

    /**
     * 建立摄像头端对讲
     */
    @ReactMethod
    public void startCameraVoiceTalk(String str, Callback callback){
        Log.e(TAG,"startCameraVoiceTalk");
        try {
            CameraService.startCameraVoic();
            // Same 1/0 result convention as startAppVoiceTalk.
            callback.invoke(1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(0);
        }
    }

    /**
     * 关闭apk端对讲
     */
    @ReactMethod
    public void stopAppVoiceTalk(String str, Callback callback){
        Log.e(TAG,"stopAppVoiceTalk");
        try {
            CameraService.stopAppVoic();
            // Same 1/0 result convention as startAppVoiceTalk.
            callback.invoke(1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(0);
        }
    }

    /**
     * 关闭摄像头端对讲
     */
    @ReactMethod
    public void stopCameraVoiceTalk(String str, Callback callback){
        Log.e(TAG,"stopCameraVoiceTalk");
        try {
            CameraService.stopCameraVoic();
            // Same 1/0 result convention as startAppVoiceTalk.
            callback.invoke(1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(0);
        }
    }
}
