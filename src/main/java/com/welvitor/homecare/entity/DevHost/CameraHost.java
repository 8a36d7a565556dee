/*
 * Camera device host that tracks online, sleep and cover state and fetches host info and
 * capability data over HTTP. Polling runs through getDevState(step), which picks one request per
 * step: the device URL, the capability model, or the host info. The responses land in onSuccess
 * and onError, which update the stored Camera, set the menu state and can start another step or a
 * delayed retry. Capability data is trusted only while the camera's firmware version equals
 * cameraVersion. A change of firmware therefore forces a fresh capability fetch, and
 * canManageDevice stays false until that fetch completes.
 */
package com.welvitor.homecare.entity.DevHost;

import android.text.TextUtils;
import android.util.Log;

import cn.com.talletia.framework.data.logger.ZLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.httpRequestAdapter.HttpAdapterManger;
import com.welvitor.homecare.smartcamera.bussiness.CNetConfigManger;
import com.welvitor.homecare.smartcamera.bussiness.ReflashCameraMessageOK;
import com.welvitor.homecare.smartcamera.bussiness.RefreshDeviceRecycleViewMessage;
import com.welvitor.homecare.utils.CameraUtils;

import java.lang.reflect.Type;

import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.entity.DevData.Camera.CameraModel;
import lib.zte.homecare.entity.DevData.Camera.CameraOssx;
import lib.zte.homecare.utils.Utils;
import lib.zte.homecare.volley.ZResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CameraHost extends DevHost {
    private static final String TAG = "CameraHost";
    private final int CLOUD_NOBUY = -1;
    private final int CLOUD_BUY = 0;                   //已购买，状态正常
    private final int CLOUD_EXPIRE = 1;                 //已过期，停止使用
    private final int CLOUD_WILL_EXPIRE = 2;            //即将过期，正常使用
    /**
     * The cloud constants and these fields are not read by any method in this class.
     */
    private int expireDays;
    private long curDateMills;
    private boolean reflashRealImage = true;
    /**
     * Firmware version recorded when the capability model was last stored; a different version in
     * the current state marks that capability as stale.
     */
    private String cameraVersion; //全局判断相机固件版本

    //zlink2
    public String zlink2StreamParam;
    public String zlink2RtspCapability;
    public String zlink2StreamAbility;
    public String zlink2StreamServiceType;
    public String zlink2EthMac;
    /**
     * Set elsewhere; for hosts that are not FM camera 1 it turns the reported state into COVERED
     * whether the host is online or not.
     */
    public boolean zlink2Shade = false;
    public String mastername;

    public CameraHost() {
        canExpand = true;
    }


    /**
     * Linear search; a null array gives false, and an empty array gives false without looping.
     */
    private boolean findKey(int key, int[] array) {
        if (array == null) {
            return false;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == key) {
                return true;
            }
        }
        return false;
    }

    public void setMastername(String mastername) {
        this.mastername = mastername;
    }

    /**
     * Strips the prefix and stores the shorter value, so each call removes at most one prefix:
     * 00860086123 becomes 0086123 on the first call and 123 on the second.
     */
    public String getMastername() {
        if (!TextUtils.isEmpty(mastername) && mastername.startsWith("0086")) {
            mastername = mastername.substring(4);
        }
        return mastername;
    }

    /**
     * 获得设备的类型
     *
     * @return 摄像机类型
     */
    @Override
    public String getModule() {
        // The explicit model field wins; otherwise the Camera's type is used, and the result is
        // null when no user data is stored.
        if (!TextUtils.isEmpty(model)) {
            Log.d(TAG,  "getModule type:" + model);
            return model;
        } else {
            return getResideUserData() != null ? ((Camera) getResideUserData()).getType() : null;
        }
    }

    @Override
    public void copy(DevHost deviceHost) {
        super.copy(deviceHost);
        // Copies the other host's master name only when that host has one; deviceHost must be a
        // CameraHost or the cast throws.
        if (!TextUtils.isEmpty(((CameraHost) deviceHost).mastername)) {
            setMastername(((CameraHost) deviceHost).getMastername());
        }
    }

    @Override
    public int getDevState() {
        int status;
        // FM camera 1 hosts take their state from the Camera's own status, while every other
        // protocol uses only the onlineStatus flag.
        if (AccessProtocolTypes.isFMCamera1(accessType)) {
            if (getResideUserData() == null) {
                status = OFFLINE;
            } else {
                Camera camera = (Camera) getResideUserData();
                status = camera.getCameraState().getStatus();
                // A status of 0 is returned unchanged. Sleep takes priority over cover, and a
                // status other than 1 that matches neither mode is passed through as it is.
                if (status != 0) {
                    if (CameraUtils.isSleepMode(camera) && camera.getCameraState().isAnylock()) {   //sleep model
                        status = SLEEP;
                    } else if (CameraUtils.isShadeMode(camera) && camera.getCameraState().isShade()) { //cover mode
                        status = COVERED;
                    } else if (status == 1) {
                        status = ONLINE;
                    }
                }
            }
        } else {
            boolean openCamera = onlineStatus;
            status = openCamera ? ONLINE : OFFLINE;
            if (zlink2Shade) {
                status = COVERED;
            }
        }
        Log.d(TAG,  "copyDetailFromDevHost getDevState:" + status + "--accessType:" + accessType + "--onlineStatus:" + onlineStatus + "--scp2:" + isIsSCP2User());
        return status;
    }

    /**
     * Returns false only when the base check fails, after posting a list refresh and reporting the
     * update. A true result means the step was either handled or skipped.
     */
    @Override
    public boolean getDevState(int step) {
        // ZLink2 cameras are not polled through this path.
        if (AccessProtocolTypes.isZLink2Device(accessType)) {
            ZLogger.INSTANCE.d(TAG,  "getDevState return:" + accessType, null);
            return true;
        }
        if (!super.getDevState(step)) {
            eventBusRefresh();
            onDataUpdate(true);
            return false;
        }
        // Without a URL the device address is requested first; SCP2 users skip that request.
        if (TextUtils.isEmpty(getUrl())) {
            if (isIsSCP2User()) {
                return true;
            }
            getDevUrl(step);
        } else {
            Camera camera = (Camera) getResideUserData();
            // Fetches capability when none is stored or when the firmware version changed since
            // the last fetch; otherwise it asks for host info. The step number is appended to the
            // API name so responses can be matched to the step.
            if (camera != null && (camera.getCapAbility() == null || !camera.getCameraState().getFwversion().equals(cameraVersion))) {
                Log.d(TAG,  "getDevState getCapability");
                getCapability(step, camera.getType(), camera.getCameraState().getFwversion());
            } else {
                Log.d(TAG,  "getDevState getCamerHostInfo");
                request = HttpAdapterManger.getCameraRequest().getCamerHostInfo(this, new ZResponse("/api/v3/get-host-info" + step, ZResponse.UNTREATED, this));
            }
        }

        return true;
    }


    /**
     * Also requires that a capability response has been stored at least once.
     */
    @Override
    public boolean isUserDataOk() {
        return super.isUserDataOk() && hasGetCapAbility;
    }


    /**
     * true 代表摄像机能力已获取、可以操作，false 代表摄像机接入暂不可用
     */
    @Override
    public boolean canManageDevice() {
        boolean canManageDevice = true;
        Camera camera = (Camera) getResideUserData();
        CameraModel cameraModel = null;
        if (camera != null) {
            cameraModel = camera.getCapAbility();

            // The firmware comparison calls equals on the state's version, so that version is
            // expected to be non-null here.
            if (cameraModel == null || (!hasGetCapAbility)
                    || (!camera.getCameraState().getFwversion().equals(cameraVersion))) {
                canManageDevice = false;
                Log.e(TAG, "canManageDevice hasGetCapAbility:" + hasGetCapAbility + "--getCapAbility:" + cameraModel);
            }
        } else {
            canManageDevice = false;
        }

        // Cached data is never treated as manageable, even with a complete capability.
        return canManageDevice && !isCacheData;
    }

    @Override
    public boolean canExpand() {
      return false;
    }


    public void getCapability(int step, String model, String fwVersion) {
        request = HttpAdapterManger.getCapabilityRequest().getDevCapability(model, fwVersion, new ZResponse("/api/ability" + step, ZResponse.UNTREATED, this));
    }

    /**
     * The exact unstepped host-info name is the request sent after a shade or anylock change;
     * stepped names are matched through isLegal.
     */
    @Override
    public void onSuccess(String api, Object object) {
        super.onSuccess(api, object);
        Log.d(TAG, "onSuccess api" + api + "--object:" + object);
        if (isLegal("/api/v3/get-host-info", api) || "/api/v3/get-host-info".equals(api)) {
            try {
                // Only the unstepped request ends a control operation, so only that response
                // clears inControl.
                if ("/api/v3/get-host-info".equals(api)) {
                    inControl = false;
                }
                JSONObject data = ((JSONObject) object).getJSONObject("result");
                Gson gson = new Gson();
                Type type = new TypeToken<CameraOssx>() {
                }.getType();

                CameraOssx camera = gson.fromJson(data.toString(), type);
                // A local time zone of -1 is skipped, so the static offset map keeps whatever
                // entry it already had for that oid.
                if (camera!= null && camera.getState()!=null && camera.getState().getLocaltz()!= -1) {
                    Utils.timezoneOffset.put(camera.getState().getOid(),String.valueOf(camera.getState().getLocaltz()));
                }
                if (camera == null || camera.getConfig() == null) {
                    Log.d(TAG, "onSuccess onError no type");
                    onError(api, 2, null);
                    return;
                }
                // Copies the reported state into the config and keeps the name already shown, so
                // server data does not overwrite it.
                camera.getConfig().setCameraState(camera.getState());
                camera.getConfig().setName(getName());
                Log.d(TAG, "onSuccess getDevState:" + getDevState());
                //刷新加网成功的相机
                if (!TextUtils.isEmpty(CNetConfigManger.getInstance().getNeedRefreshCameraOid()) && TextUtils.equals(camera.getConfig().getOid(),CNetConfigManger.getInstance().getNeedRefreshCameraOid())) {
                    CNetConfigManger.getInstance().setNeedRefreshCameraOid("");
                    EventBus.getDefault().post(new ReflashCameraMessageOK());
                }

                // When a capability already exists for the same firmware, it is carried over and
                // the update finishes as OK without another request.
                if (getResideUserData() != null) {
                    Camera cData = (Camera) getResideUserData();
                    CameraModel model = cData.getCapAbility();
                    if (model != null && hasGetCapAbility && cData.getCameraState().getFwversion().equals(cameraVersion)) {
                        camera.getConfig().setCapAbility(model);
                        updata(camera.getConfig(), ResideMenuState.RESIDE_MENU_STATE_OK);
                        onDataUpdate(true);
                        return;
                    }
                }
                // Otherwise the data is marked for refresh and the poll step runs again, which
                // then requests capability because the new data has none.
                updata(camera.getConfig(), ResideMenuState.RESIDE_MENU_STATE_REFLASH);
                getDevState(requestStep);
                onDataUpdate(false);
            } catch (Exception e) {
                e.printStackTrace();
                onError(api, 2, null);
            }
        } else if (isLegal("/api/ability", api)) {
            try {
                // Capability response: the firmware version is recorded together with the model,
                // which lets later checks detect a firmware change.
                JSONObject data = ((JSONObject) object).getJSONObject("result");
                Gson gson = new Gson();
                Type type = new TypeToken<CameraModel>() {
                }.getType();

                CameraModel model = gson.fromJson(data.toString(), type);
                Camera camera = (Camera) getResideUserData();
                if (camera != null) {
                    cameraVersion = camera.getCameraState().getFwversion();
                    camera.setCapAbility(model);
                    updata(camera, ResideMenuState.RESIDE_MENU_STATE_OK);
                    hasGetCapAbility = true;
                } else {
                    updata(camera, ResideMenuState.RESIDE_MENU_STATE_FAILT);
                }
                onDataUpdate(true);
            } catch (Exception e) {
                e.printStackTrace();
                onError(api, 2, null);
            }
        } else if ("/api/v3/set-shade".equals(api) || "/api/v3/set-anylock".equals(api)) {
            // After a shade or anylock change succeeds, the unstepped host-info request fetches
            // the new state and clears inControl when it returns.
            Camera cData = (Camera) getResideUserData();
            HttpAdapterManger.getCameraRequest().getCamerHostInfo(this, new ZResponse("/api/v3/get-host-info", ZResponse.UNTREATED, this));
        }
    }

    @Override
    public void onError(String api, int result, String msg) {
         super.onError(api, result, msg);
        Log.d(TAG,  "onError:" + result + "--api:" + api);
        // Failed stepped host-info or capability requests are retried after relayTime, as long as
        // a request object exists.
        if (request != null && (isLegal("/api/v3/get-host-info", api))) {
            delayGetState(relayTime);
        } else if (request != null && isLegal("/api/ability", api)) {
            delayGetState(relayTime);
        } else if ("/api/v3/get-camera-snapshot".equals(api)) {
            // snapshot errors are ignored
        } else if ("/api/v3/set-shade".equals(api) || "/api/v3/set-anylock".equals(api)
                || "/api/v3/get-host-info".equals(api)) {
            inControl = false;
            Log.d(TAG,  "onError onDataUpdate");
            onDataUpdate(true);
        }
    }


    @Override
    public Object getCapability() {
        return getResideUserData() != null ? ((Camera) getResideUserData()).getCapAbility() : null;
    }

    /**
     * If the new Camera lacks a capability, the one already stored is kept. A failed cast is only
     * logged, and the new data is stored anyway.
     */
    @Override
    public void setResideUserData(Object cData) {
        try {
            Camera camera = (Camera) getResideUserData();
            Camera upData = (Camera) cData;
            if (camera != null && camera.getCapAbility() != null && upData.getCapAbility() == null) {
                upData.setCapAbility(camera.getCapAbility());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        super.setResideUserData(cData);
    }

    /**
     *  刷新设备列表推送广播
     */
    public void eventBusRefresh() {
        EventBus.getDefault().post(new RefreshDeviceRecycleViewMessage(this.oid));
    }

    /**
     * Sleep counts as shaded as well as cover.
     */
    public boolean isShade() {
        int state = getDevState();

        return state == COVERED || state == SLEEP;
    }

    /**
     * 判断摄像机是否可以遮蔽隐藏
     */
    public boolean isSupportShade() {
        Camera cData = (Camera) getResideUserData();
        if (cData != null) {
            return CameraUtils.isShadeMode(cData);
        }
        return false;
    }


    /**
     * For FM camera 1, online, sleeping and covered cameras all count as reachable; each
     * comparison calls getDevState again.
     */
    @Override
    public boolean isRemoteOnline() {
        boolean openCamera ;
        if (AccessProtocolTypes.isFMCamera1(accessType)) {
            openCamera = getDevState() == ONLINE || getDevState() == SLEEP || getDevState() == COVERED;
        } else {
            openCamera = onlineStatus;
        }
        return openCamera;
    }

    public void setReflashRealImage(boolean reflashRealImage) {
        this.reflashRealImage = reflashRealImage;
    }

    /**
     * Toggles the cover or sleep flag by requesting the opposite of the current shade state.
     * inControl stays true until a shade, anylock or unstepped host-info response clears it.
     */
    public void controlCamera(boolean isOpen) {
        Log.d(TAG,  "controlCamera on:" + isOpen);
        try {
            Object tmp = getResideUserData();
            if (tmp == null) {
                return;
            }
            Camera camera = (Camera) tmp;
            inControl = true;
            Log.d(TAG, "controlCamera isShade:" + camera.getCameraState().isShade());
            CameraUtils.setCameraSleepOrCover(CameraUtils.isShadeMode(camera), !camera.getCameraState().isShade(), this, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
