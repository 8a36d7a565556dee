/*
 * Models a cloud-access device that is either a camera or a router, and drives the chain of HTTP
 * requests that fills in its data. getDevState(int) picks the next request from the device kind
 * and what is already stored: the device URL first, then the camera capability or the router's
 * new-page flag, then the host info or the router details. Each reply comes back through onSuccess
 * or onError. These store the parsed Camera or Router as resided user data, may send the next
 * request, and call onDataUpdate with true when the chain is done or false while another reply is
 * awaited. canManageDevice and getDevState() read that stored data together with cameraVersion,
 * hasGetCapAbility and hasNewRouterInfo to decide whether the device can be opened and which state
 * to show.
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
import lib.zte.homecare.entity.DevData.Router.Router;
import lib.zte.homecare.utils.Utils;
import lib.zte.homecare.volley.ZResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ScpHost extends DevHost {
    private static final String TAG = "ScpHost";

    /**
     * Stored as given; getMastername strips a leading "0086" from it the first time it is read.
     */
    public String mastername;

    /**
     * Firmware version that the stored capability was fetched for. A camera whose reported
     * fwversion no longer matches is treated as lacking a capability, so it cannot be managed and
     * the capability is fetched again.
     */
    private String cameraVersion;
    /**
     * When true, getDevState() reports COVERED for a camera whose access type falls through to the
     * onlineStatus branch.
     */
    public boolean zlink2Shade = false;

    public String zlink2EthMac;

    public String zlink2StreamServiceType;

    public String zlink2StreamParam;

    public String zlink2RtspCapability;

    public String zlink2StreamAbility;

    private boolean reflashRealImage = true;

    public ScpHost() {
    }

    /**
     * Set once a "/api/use-new-page" reply arrives, even if it could not be parsed, or when no
     * such query can be sent, so router management is not blocked forever.
     */
    private boolean hasNewRouterInfo = false;

    /**
     * True when either the stored Router already carries a new-router flag or the field of the
     * same name has been set by a reply; the local variable shadows that field.
     */
    private boolean hasNewRouterInfo() {
        Router router = (Router) getResideUserData();
        boolean hasNewRouterInfo = false;
        if (router != null && router.getNewRouter() != null) {
            hasNewRouterInfo = true;
        }
        Log.d(TAG, "hasNewRouterInfo has:" + hasNewRouterInfo + "--hasNewRouterInfo:" + this.hasNewRouterInfo);
        return hasNewRouterInfo || this.hasNewRouterInfo;
    }

    @Override
    public boolean canManageDevice() {
        // A camera can be managed only when its capability has arrived, the firmware still matches
        // cameraVersion, and the data is not from cache.
        if (isCameraDevice()) {
            //判断是否足够信息去进入摄像头管理模块
            Camera camera = (Camera) getResideUserData();
            boolean check = false;
            if (camera != null) {
                CameraModel cm = camera.getCapAbility();
                if (cm != null && hasGetCapAbility) {
                    // A firmware change since the capability fetch means the stored capability may
                    // not fit, so management stays blocked until getDevState(int) fetches it
                    // again.
                    if (!camera.getCameraState().getFwversion().equals(cameraVersion)) {
                        Log.e(TAG, "canManageDevice hasGetCapAbility:" + hasGetCapAbility + "--getCapAbility:" + cm);
                    } else {
                        check = true;
                    }
                } else {
                    Log.e(TAG, "canManageDevice hasGetCapAbility:" + hasGetCapAbility + "--getCapAbility:" + cm);
                }
            }
            boolean canClick = check && !isCacheData;
            return canClick;
        } else if (isRouterDevice() && !AccessProtocolTypes.isZLink2Device(accessType)) {
            return super.canManageDevice() && hasNewRouterInfo();
        }

        return true;
    }

    public String getMastername() {
        // Null or empty names are returned unchanged. Otherwise one leading "0086" is removed and
        // written back to the field, so "0086abc" becomes "abc" and later calls return "abc" too.
        if (!TextUtils.isEmpty(mastername)) {
            if (mastername.startsWith("0086")) {
                mastername = mastername.substring(4);
            }
        }

        return mastername;
    }

    public void setMastername(String mastername) {
        this.mastername = mastername;
    }

    public void setReflashRealImage(boolean reflashRealImage) {
        this.reflashRealImage = reflashRealImage;
    }

    /**
     * False when no camera data is stored; otherwise CameraUtils decides from the stored camera.
     */
    public boolean isSupportShade() {
        Camera camera = (Camera) getResideUserData();

        if (camera != null) {
            return CameraUtils.isShadeMode(camera);
        }
        return false;
    }

    @Override
    public int getDevState() {
        // OFFLINE remains the result while the router or camera data has not arrived.
        int state = OFFLINE;
        if (AccessProtocolTypes.isFMRouter1(accessType) && isRouterDevice()) {
            if (getResideUserData() != null) {
                Router router = (Router) getResideUserData();
                state = router.getStatus();

                // A sleeping router is shown as online.
                if (state == SLEEP) {
                    state = ONLINE;
                }
            }
        } else if (AccessProtocolTypes.isFMCamera1(accessType) && isCameraDevice()) {
            if (getResideUserData() != null) {
                Camera camera = (Camera) getResideUserData();
                state = camera.getCameraState().getStatus();
                // Status 0 is kept. For any other status, sleep with anylock takes precedence over
                // cover with shade, and only status 1 maps to ONLINE; other raw values are
                // returned unchanged.
                if (state == 0) {
                    state = 0;
                } else {
                    if (CameraUtils.isSleepMode(camera) && camera.getCameraState().isAnylock()) {
                        state = SLEEP;                //摄像头-已休眠
                    } else if (CameraUtils.isShadeMode(camera) && camera.getCameraState().isShade()) {
                        state = COVERED;                //摄像头-已遮蔽    6
                    } else if (state == 1) {
                        state = ONLINE;
                    }
                }
            }
        } else {
            // Other access types rely on onlineStatus, and zlink2Shade overrides it with COVERED
            // for cameras.
            state = onlineStatus ? ONLINE : OFFLINE;
            if (zlink2Shade && isCameraDevice()) {
                state = COVERED;
            }
        }

        Log.d(TAG, "copyDetailFromDevHost getDevState:" + state + "--accessType:" + accessType + "--onlineStatus:" + onlineStatus+"--scp2:"+DevHost.isIsSCP2User());

        return state;
    }

    @Override
    public String getModule() {
        // Prefers the model field; otherwise uses the type of the stored Camera or Router. The
        // result is null when neither is available.
        String module = null;
        if (!TextUtils.isEmpty(model)) {
            module = model;
            Log.d(TAG, "getModule type:" + module);
        } else {
            Object o = getResideUserData();
            if (o != null) {
                if (isCameraDevice()) {
                    Camera camera = (Camera) o;
                    module = camera.getType();
                } else if (isRouterDevice()) {
                    Router router = (Router) o;
                    module = router.getType();
                }
            }
        }

        return module;
    }

    public boolean isShade() {
        if (isCameraDevice()) {
            int state = getDevState();
            // A sleeping camera counts as shaded too, so both SLEEP and COVERED return true.
            return state == COVERED || state == SLEEP;
        } else {
            return false;
        }
    }

    @Override
    public void copy(DevHost host) {
        super.copy(host);

        // Takes the name from host only when host has one; host must be an ScpHost.
        ScpHost h = (ScpHost) host;
        if (!TextUtils.isEmpty(h.mastername)) {
            // getMastername strips a leading "0086" from host's own field before the name is
            // copied. An empty name on host never overwrites this one.
            setMastername(h.getMastername());
        }
    }

    @Override
    public boolean isRemoteOnline() {
        // Sleeping and covered cameras count as remotely online, while routers must be ONLINE.
        // Other access types use onlineStatus directly.
        boolean isRemoteOnline = false;
        if (AccessProtocolTypes.isFMCamera1(accessType) && isCameraDevice()) {
            //摄像头-可用 3 休眠 1 遮蔽 6
            isRemoteOnline = getDevState() == ONLINE ||
                    getDevState() == SLEEP || getDevState() == COVERED;
        } else if (AccessProtocolTypes.isFMRouter1(accessType) && isRouterDevice()) {
            //路由-在线3
            isRemoteOnline = getDevState() == ONLINE;
        } else {
            isRemoteOnline = onlineStatus;
        }
        return isRemoteOnline;
    }

    /**
     * Runs one step of the request chain. Each reply re-enters through onSuccess or onError.
     * The step is appended to the command so isLegal can match the reply to this round.
     */
    @Override
    public boolean getDevState(int step) {
        // Only this exact access type sends no request and reports success at once.
        if ("SCP-ZLink2.0".equals(accessType)) {
            ZLogger.INSTANCE.d(TAG, "getDevState return:" + accessType, null);
            return true;
        } else if (AccessProtocolTypes.isFMRouter1(accessType) && isRouterDevice()) {
            // When the base class refuses the step, the chain ends here and listeners are told
            // that the update is complete.
            if (!super.getDevState(step)) {
                onDataUpdate(true);
                Log.d(TAG, "getDevState return false");
                return false;
            }

            // Without a device URL, the URL is fetched first. SCP2 users return without any
            // request.
            if (TextUtils.isEmpty(getUrl())) {
                Log.d(TAG, "getDevState getUrl");
                if(isIsSCP2User()){
                    return true;
                }
                getDevUrl(step);
            } else {
                Router r = (Router) getResideUserData();
                // A router whose stored data has no new-router flag, and whose firmware and type
                // qualify, gets the new-page query instead of the details request.
                if (r != null && r.getNewRouter() == null && canGetNewRouterInfo(r.getFwversion(), r.getType())) {
                    getNewRouterInfo(r.getFwversion(), r.getType());
                } else {
                    Log.d(TAG, "getDevState getRouterDev");
                    // With step 3 the command is "/api/v2/getrotdev3", which onSuccess and onError
                    // match through isLegal.
                    request = HttpAdapterManger.getRouterRequest().getRouterDev(this, new ZResponse("/api/v2/getrotdev" + step, ZResponse.UNTREATED, this));
                }
            }
            return true;
        } else if (AccessProtocolTypes.isFMCamera1(accessType) && isCameraDevice()) {
            if (!super.getDevState(step)) {
                // Besides ending the chain, posts a list refresh carrying this device's oid.
                eventBusRefresh();
                onDataUpdate(true);
                return false;
            }

            if (TextUtils.isEmpty(getUrl())) {
                if(isIsSCP2User()){
                    return true;
                }
                getDevUrl(step);
            } else {
                Camera camera = (Camera) getResideUserData();
                // The capability is fetched when it is missing or when the camera's firmware
                // differs from cameraVersion. Only after that is host info requested.
                if (camera != null && (camera.getCapAbility() == null || !camera.getCameraState().getFwversion().equals(cameraVersion))) {
                    Log.d(TAG, "getDevState getCapability");
                    getCapability(step, camera.getType(), camera.getCameraState().getFwversion());
                } else {
                    Log.d(TAG, "getDevState getCamerHostInfo");
                    request = HttpAdapterManger.getCameraRequest().getCamerHostInfo(this, new ZResponse("/api/v3/get-host-info" + step, ZResponse.UNTREATED, this));
                }
            }

            return true;
        }

        return true;
    }

    public void getCapability(int step, String type, String fwVersion) {
        // The reply arrives under "/api/ability" plus the step; onSuccess then sets cameraVersion
        // and hasGetCapAbility.
        request = HttpAdapterManger.getCapabilityRequest().getDevCapability(type, fwVersion, new ZResponse("/api/ability" + step, ZResponse.UNTREATED, this));
    }

    @Override
    public Object getCapability() {
        // Returns null for routers, when no data is stored, or when the cast fails.
        CameraModel capability = null;
        try {
            if (getResideUserData() != null && isCameraDevice()) {
                capability = ((Camera) getResideUserData()).getCapAbility();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return capability;
    }

    @Override
    public void setResideUserData(Object o) {
        // If the casts fail or o is null, the exception is caught and logged, and o is stored
        // anyway.
        if (isCameraDevice()) {
            try {
                Camera oldCamera = (Camera) getResideUserData();
                Camera camera = (Camera) o;
                // keep the capability already fetched when the new data carries none
                if (oldCamera != null && oldCamera.getCapAbility() != null && camera.getCapAbility() == null) {
                    camera.setCapAbility(oldCamera.getCapAbility());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.setResideUserData(o);
        } else {
            super.setResideUserData(o);
        }
    }

    @Override
    public boolean isUserDataOk() {
        if (isCameraDevice()) {
            // Cameras also need a capability reply, which onSuccess records through
            // hasGetCapAbility.
            return super.isUserDataOk() &&
                    hasGetCapAbility;

        }

        return super.isUserDataOk();
    }


    @Override
    public void onError(String cmd, int status, String errMsg) {
        super.onError(cmd, status, errMsg);
        Log.d(TAG, "onError:" + status + "--api:" + cmd);
        // The exact command without a step comes only from the refresh after a shade or anylock
        // reply, so an error there just ends control mode. Stepped polling commands are retried
        // after relayTime.
        if ("/api/v3/get-host-info".equals(cmd)) {
            inControl = false;
            onDataUpdate(true);
        } else if (request != null && isLegal("/api/v3/get-host-info", cmd)) {
            delayGetState(relayTime);
        } else if (request != null && isLegal("/api/ability", cmd)) {
            delayGetState(relayTime);
        } else if ("/api/v3/get-camera-snapshot".equals(cmd)) {
            // snapshot failures need no handling here
        } else if ("/api/v3/set-shade".equals(cmd) ||
                "/api/v3/set-anylock".equals(cmd)) {
            inControl = false;
            Log.d(TAG, "onError onDataUpdate");
            onDataUpdate(true);
        } else if (request != null && isLegal("/api/v2/getrotdev", cmd)) {
            delayGetState(relayTime);
        }
    }

    @Override
    public void onSuccess(String cmd, Object object) {
        super.onSuccess(cmd, object);
        Log.d(TAG, "onSuccess api" + cmd + "--object:" + object);
        if (isLegal("/api/v3/get-host-info", cmd) ||
                "/api/v3/get-host-info".equals(cmd)) {
            try {

                // Only the unstepped refresh after a control command ends control mode.
                if ("/api/v3/get-host-info".equals(cmd)) {
                    inControl = false;
                }

                JSONObject json = (JSONObject) object;
                JSONObject jo = json.getJSONObject("result");
                Gson gson = new Gson();
                Type type = new TypeToken<CameraOssx>() {
                }.getType();
                CameraOssx cm = gson.fromJson(jo.toString(), type);


                // A localtz of -1 is skipped; any other value is stored as a string in
                // Utils.timezoneOffset, keyed by the camera oid.
                if (cm != null && cm.getState() != null && cm.getState().getLocaltz() != -1) {
                    Utils.timezoneOffset.put(cm.getState().getOid(), String.valueOf(cm.getState().getLocaltz()));
                }

                if (cm != null && cm.getConfig() != null) {
                    cm.getConfig().setCameraState(cm.getState());
                    cm.getConfig().setName(getName());
                    Log.d(TAG, "onSuccess getDevState:" + getDevState());
                    // When this camera is the one CNetConfigManger flagged, the flag is cleared
                    // before a ReflashCameraMessageOK is posted, so the event fires once for each
                    // flag.
                    if (!TextUtils.isEmpty(CNetConfigManger.getInstance().getNeedRefreshCameraOid()) &&
                            TextUtils.equals(cm.getConfig().getOid(), CNetConfigManger.getInstance().getNeedRefreshCameraOid())) {
                        CNetConfigManger.getInstance().setNeedRefreshCameraOid("");
                        ReflashCameraMessageOK reflashCameraMessageOK = new ReflashCameraMessageOK();
                        EventBus.getDefault().post(reflashCameraMessageOK);
                    }

                    if (getResideUserData() != null) {
                        Camera camera = (Camera) getResideUserData();
                        CameraModel cameraModel = camera.getCapAbility();

                        // A capability still valid for the current firmware is carried into the
                        // new config and the chain ends. The return skips the refresh path below.
                        if (cameraModel != null && hasGetCapAbility) {
                            //将能力值恢复
                            if (camera.getCameraState().getFwversion().equals(cameraVersion)) {
                                cm.getConfig().setCapAbility(cameraModel);
                                updata(cm.getConfig(), ResideMenuState.RESIDE_MENU_STATE_OK);
                                onDataUpdate(true);
                                return;
                            }
                        }
                    }
                    // Otherwise the config is stored in refresh state and getDevState(requestStep)
                    // runs again, which sends the capability request; onDataUpdate(false) reports
                    // that more data is coming.
                    updata(cm.getConfig(), ResideMenuState.RESIDE_MENU_STATE_REFLASH);
                    getDevState(requestStep);
                    onDataUpdate(false);
                } else {
                    Log.d(TAG, "onSuccess onError no type");
                    // A reply with no config is handled as error status 2 for the same command,
                    // which retries a stepped round.
                    onError(cmd, 2, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(cmd, 2, null);
            }
        } else if (isLegal("/api/ability", cmd) &&
                isCameraDevice()) {
            try {
                JSONObject json = (JSONObject) object;
                JSONObject jo = json.getJSONObject("result");
                Gson gson = new Gson();
                Type type = new TypeToken<CameraModel>() {
                }.getType();
                CameraModel cm = gson.fromJson(jo.toString(), type);
                Camera camera = (Camera) getResideUserData();
                if (camera != null) {
                    // The firmware is read from the stored camera at this moment, which pairs the
                    // new capability with that version.
                    cameraVersion = camera.getCameraState().getFwversion();
                    camera.setCapAbility(cm);
                    updata(camera, ResideMenuState.RESIDE_MENU_STATE_OK);
                    hasGetCapAbility = true;
                } else {
                    // With no stored camera, hasGetCapAbility stays unset and the null data is
                    // passed on in failed state.
                    updata(camera, ResideMenuState.RESIDE_MENU_STATE_FAILT);
                }
                onDataUpdate(true);

            } catch (Exception e) {
                e.printStackTrace();
                onError(cmd, 2, null);
            }
        } else if ("/api/v3/set-shade".equals(cmd) ||
                "/api/v3/set-anylock".equals(cmd)) {
            Camera camera = (Camera) getResideUserData();
            HttpAdapterManger.getCameraRequest().getCamerHostInfo(
                    this,
                    new ZResponse("/api/v3/get-host-info", ZResponse.UNTREATED, this));
        } else if (isLegal("/api/v2/getrotdev", cmd)) {
            // Becomes true once the new-page query is sent, so that the finally block reports an
            // incomplete update and the chain waits for that reply.
            boolean asynReqCap = false;
            boolean haveSetReflashInfo = false;

            try {
                JSONObject json = (JSONObject) object;
                JSONObject jo = json.getJSONObject("result");
                this.deviceDevString = jo.toString();
                Gson gson = new Gson();
                Type type = new TypeToken<Router>() {
                }.getType();
                Router router = gson.fromJson(jo.toString(), type);
                Log.d(TAG, "onSuccess result:" + jo);
                if (getResideUserData() != null) {
                    Router oldRouter = (Router) getResideUserData();
                    // The capability and any known new-router flag from the previous Router are
                    // copied into the freshly parsed one, so they survive the replacement.
                    router.setRouterCapAbility(oldRouter.getRouterCapAbility());
                    Boolean newRouter = oldRouter.getNewRouter();
                    if (newRouter != null) {
                        Log.d(TAG, "onSuccess GetRouterDev hasNewInfo");
                        router.setNewRouter(newRouter);
                        haveSetReflashInfo = true;
                    }
                }

                // With a known flag, the router is stored through updata in OK state. Without one,
                // it is stored directly and the new-page query is sent if the router qualifies. If
                // it does not qualify, the flag field is set so that management is not blocked.
                if (haveSetReflashInfo) {
                    updata(router, ResideMenuState.RESIDE_MENU_STATE_OK);
                } else {
                    setResideUserData(router);
                    if (canGetNewRouterInfo(router.getFwversion(), router.getType())) {
                        asynReqCap = true;
                        getNewRouterInfo(router.getFwversion(), router.getType());
                    } else {
                        hasNewRouterInfo = true;
                        setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_OK);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even after a parse exception, so a failed reply still ends the chain with
                // onDataUpdate(true).
                if (!asynReqCap) {
                    onDataUpdate(true);
                } else {
                    onDataUpdate(false);
                }
            }
        } else if("/api/use-new-page".equals(cmd)){
            Log.d(TAG, "onSuccess GetUserNewPage:");

            try {
                JSONObject json = (JSONObject) object;
                JSONObject jo = json.getJSONObject("result");
                Log.d(TAG, "onSuccess GetUserNewPage:" + jo.toString());
                // optBoolean yields false when "resp" is absent or not a boolean.
                boolean resp = jo.optBoolean("resp");
                if (getResideUserData() != null) {
                    Router router = (Router) getResideUserData();
                    router.setNewRouter(resp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"onSuccess GetUserNewPage Exception");
            } finally {
                // Runs whether or not parsing succeeded, so the menu becomes OK and the chain ends
                // either way.
                hasNewRouterInfo = true;
                setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_OK);
                onDataUpdate(true);
            }
        }
    }

    private boolean canGetNewRouterInfo(String latestVersion, String type) {
        // Requires a non-empty version and type, and excludes one specific type name.
        return !TextUtils.isEmpty(latestVersion) &&
                !TextUtils.isEmpty(type) &&
                !"MC888 Pro".equals(type);
    }

    private void getNewRouterInfo(String fwVersion, String type) {
        // The reply comes back under the unstepped "/api/use-new-page" command.
        HttpAdapterManger.getOssxRequest().getUserNewPageWithOldServerHost(fwVersion,type, new ZResponse("/api/use-new-page", ZResponse.UNTREATED, this));
    }

    public void controlCamera(boolean on) {
        Log.d(TAG, "controlCamera on:" + on);
        // The target state is the inverse of the camera's current shade flag, and CameraUtils
        // chooses cover or sleep from the camera's shade mode. inControl stays true until the
        // set-shade or set-anylock reply is handled, or that request fails.
        try {
            Object o = getResideUserData();
            if (o != null) {
                Camera camera = (Camera) o;
                inControl = true;
                Log.d(TAG, "controlCamera isShade:" + camera.getCameraState().isShade());
                CameraUtils.setCameraSleepOrCover(CameraUtils.isShadeMode(camera), !camera.getCameraState().isShade(), this, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void eventBusRefresh() {
        // Posts a RefreshDeviceRecycleViewMessage carrying this host's oid on the default
        // EventBus.
        EventBus.getDefault().post(new RefreshDeviceRecycleViewMessage(oid));
    }

    @Override
    public String toString() {
        // Includes every instance field declared in this class and none from DevHost.
        return "ScpHost{" +
                "mastername='" + mastername + '\'' +
                ", cameraVersion='" + cameraVersion + '\'' +
                ", zlink2Shade=" + zlink2Shade +
                ", zlink2EthMac='" + zlink2EthMac + '\'' +
                ", zlink2StreamServiceType='" + zlink2StreamServiceType + '\'' +
                ", zlink2StreamParam='" + zlink2StreamParam + '\'' +
                ", zlink2RtspCapability='" + zlink2RtspCapability + '\'' +
                ", zlink2StreamAbility='" + zlink2StreamAbility + '\'' +
                ", reflashRealImage=" + reflashRealImage +
                ", hasNewRouterInfo=" + hasNewRouterInfo +
                '}';
    }
}
