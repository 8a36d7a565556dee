/*
 * Builds and sends the HTTP calls a camera client needs: stream tokens, snapshots, pan-tilt moves,
 * media, storage and alarm settings, cloud-storage plans and payment, firmware refresh and network
 * diagnostics. Nearly every public method follows one pattern. It rejects a null host, collects
 * string parameters under "oid" and call-specific keys, and wraps the caller's ZResponse in a
 * fresh ResponseHandler. It may give that handler a type to decode the reply into, then passes the
 * finished URL to the inherited sendGetRequest. Each endpoint path constant is used twice per
 * call, once for the base URL and once for the CylaRo query, so both uses must name the same
 * constant. setCardPay and setAlarmSetting instead send a JSON body through sendPostRequest and
 * getPostBusinessQuery. The only shared state is the static cameraRequest instance; every call
 * otherwise works on its own local map and handler.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.CameraTFStatus;
import lib.zte.homecare.entity.CloudOSSToken;
import lib.zte.homecare.entity.CloudOrder;
import lib.zte.homecare.entity.CloudPayValidity;
import lib.zte.homecare.entity.CloudPkgArray;
import lib.zte.homecare.entity.DevData.Camera.CameraAlarmSettingModel;
import lib.zte.homecare.entity.DevData.Camera.CameraCloudCalender;
import lib.zte.homecare.entity.DevData.Camera.CameraCloudStorageValiditys;
import lib.zte.homecare.entity.DevData.Camera.CameraOssx;
import lib.zte.homecare.entity.DevData.Camera.CameraSnap;
import lib.zte.homecare.entity.DevData.Camera.CameraToken;
import lib.zte.homecare.entity.DevData.Camera.CameraVideoSquare;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.NetworkDiagnResult;
import lib.zte.homecare.entity.RscuploadToken;
import lib.zte.homecare.entity.RsyncLocalStroeRelay;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the camera endpoints. Each method puts its parameters in a map, asks CylaRo to build
 * a query for the endpoint path with the host's ak, appends that query to getServerURL(host URL,
 * path) and sends the request. A boolean return only says whether the request was handed off. It
 * is not the server's answer, which arrives through the ZResponse.
 */
public class CameraRequest extends BaseRequest {
    public static final String TAG4 = "CameraRequest";
    /**
     * Holds the object handed out by getInstence. It starts as null and is filled on the first
     * getInstence call; it is public and not final, so code outside this class can also replace
     * it.
     */
    public static CameraRequest cameraRequest = null;
    /**
     * A payment-method string. Nothing in this class reads it; the four-argument getPayInfo sends
     * whatever paymethod text the caller passes.
     */
    public static final String PAYMENT_WECHAT = "wechatpay";

    /**
     * Endpoint paths, relative to the host's server URL. Several constants share a name with a
     * method (ClearNotifyStaus, SetVoiceSetting, SetWifienhanced). Java keeps fields and methods
     * in separate namespaces, so inside those methods the bare name means the String field.
     */
    public static final String ClearNotifyStaus = "/api/v3/clear-notify-status";
    public static final String FormatTFCard = "/api/v3/set-format-sdc";
    public static final String GetCamerHostInfo = "/api/v3/get-host-info";
    public static final String GetCameraSnap = "/api/v3/get-camera-snapshot";
    public static final String GetLocalStroeRelay = "/api/v3/get-local-stor-sync-channel";
    public static final String GetNetworkDiagnoseResult = "/api/v3/get-diagnose-result";
    public static final String GetRscuploadToken = "/api/v3/get-rscupload-token";
    public static final String GetStreamTokenUrl = "/api/v3/get-stream-token";
    public static final String GetSyslogUrl = "/api/v3/report-camera-syslog";
    public static final String GetTFStatus = "/api/v3/get-sdc-state";
    public static final String GetVideoSquareInfo = "/api/v3/vsquare/get-pubcam";
    public static final String PtzCtrl = "/api/v3/ptz-ctrl";
    public static final String RemoveCameraViewAngles = "/api/v3/remove-camera-viewangles";
    public static final String Reset = "/api/v3/reset-camera";
    public static final String Restart = "/api/v3/restart-camera";
    public static final String SendCameraVoice = "/api/v3/send-camera-voice";
    public static final String SetAnyLock = "/api/v3/set-anylock";
    public static final String SetAutotrackSetting = "/api/v3/set-autotrack-setting";
    public static final String SetCameraViewAngle = "/api/v3/set-camera-viewangle";
    public static final String SetCloudSetting = "/api/v3/set-cloud-storage-setting";
    public static final String SetCover = "/api/v3/set-shade";
    public static final String SetHelloVideoEnable = "/api/v3/set-ivideo-status";
    public static final String SetLiveSwitching = "/api/v3/set-service-enabled";
    public static final String SetMediaSetting = "/api/v3/set-media-setting";
    public static final String SetModebtnDef = "/api/v3/set-modebtn-def";
    public static final String SetMotiondetectSetting = "/api/v3/set-motiondetect-setting";
    public static final String SetNewSensitivitySetting = "/api/v3/set-alarm-susceptiveness";
    public static final String SetRemoveLocalStor = "/api/v3/remove-local-stor";
    public static final String SetRtmpStatus = "/api/v3/set-rtmp-status";
    public static final String SetStorageSetting = "/api/v3/set-storage-setting";
    public static final String SetSusceptiveness = "/api/v3/set-susceptiveness";
    public static final String SetTFSetting = "/api/v3/send-sdc-cmd";
    public static final String SetTimezone = "/api/v3/set-timezone";
    public static final String SetVoiceSetting = "/api/v3/set-voice-reminder";
    public static final String SetWifienhanced = "/api/v3/set-wifistrength";
    public static final String TurnView = "/api/v3/turn-view-setting";
    public static final String getShade = "/api/v3/get-shade";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * Nothing else in this class writes cameraRequest.
     */
    public static CameraRequest getInstence() {
        if (cameraRequest == null)
            cameraRequest = new CameraRequest();
        return cameraRequest;
    }

    public final static String GetTsInfo = "/api/v3/cloud/get-camera-tsinfos";

    /**
     * Requests a stream token. method and quality go out as decimal text, so method 1 and quality
     * 2 give reqtype=1 and quality=2. When the reply flavour is TREATED, it is decoded into
     * CameraToken.
     */
    public boolean getToken(@NonNull ZDevHost host, int method, int quality, int encryptMethod, @NonNull ZResponse zResponse) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check is what keeps
        // host.getOid() from throwing. A null host means nothing is sent and false comes back.
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("reqtype", method + "");
        map.put("quality", quality + "");
        // -1 works as "not given": the encryptmode key is left out of the query entirely rather
        // than sent as "-1". Any other value, including 0, is sent.
        if (encryptMethod != -1)
            map.put("encryptmode", encryptMethod + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        // Only a TREATED response gets a target type; any other flavour, or a null zResponse,
        // leaves the handler without one. The null test matters because @NonNull does not stop a
        // null here, and the handler has already been built with it.
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            // The anonymous TypeToken subclass captures the generic argument, which getType then
            // returns as a java.lang.reflect.Type the handler can decode into.
            Type type = new TypeToken<CameraToken>() {
            }.getType();
            responseHandler.setListType(type);
        }
        // No separator is added between the base URL and the CylaRo query in this line, so
        // whatever joins them must come from getServerURL or getBusinessQuery.
        sendGetRequest(getServerURL(host.getUrl(), GetStreamTokenUrl) + CylaRo.getInstence().getBusinessQuery(GetStreamTokenUrl, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Sends only oid to the card-state path. A TREATED reply is decoded into CameraTFStatus.
     */
    public boolean getTFStatus(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<CameraTFStatus>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetTFStatus) + CylaRo.getInstence().getBusinessQuery(GetTFStatus, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Unlike the boolean methods, this returns the JsonObjectRequest produced by sendGetRequest,
     * so the caller can keep a handle on it, for example to cancel it through Volley. A null host
     * yields null rather than false. A TREATED reply is decoded into CameraOssx.
     */
    public JsonObjectRequest getCamerHostInfo(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null) return null;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<CameraOssx>() {
            }.getType();
            responseHandler.setListType(type);
        }
        return sendGetRequest(getServerURL(host.getUrl(), GetCamerHostInfo) + CylaRo.getInstence().getBusinessQuery(GetCamerHostInfo, host.getAk(), map), responseHandler);
    }

    /**
     * encryptmethod is always sent. Unlike getToken, there is no sentinel value that drops it, so
     * -1 would be sent as "-1". A TREATED reply is decoded into CameraSnap.
     */
    public boolean getSnapShot(@NonNull ZDevHost host, int encryptmethod, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("encryptmethod", encryptmethod + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<CameraSnap>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetCameraSnap) + CylaRo.getInstence().getBusinessQuery(GetCameraSnap, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Sends a pan-tilt move. action goes under "action" and the parameter sequcebce goes under the
     * key "sequence", both as decimal text. No reply type is set, so the handler gets no decoding
     * target whatever the flavour.
     */
    public boolean ptzControl(@NonNull ZDevHost host, int action, int sequcebce, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("action", action + "");
        map.put("sequence", sequcebce + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), PtzCtrl) + CylaRo.getInstence().getBusinessQuery(PtzCtrl, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * file is put into the map as given. HashMap accepts null values, so a null file becomes a
     * null entry in the map handed to getBusinessQuery.
     */
    public boolean getSyslogUrl(@NonNull ZDevHost host, String file, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("file", file);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), GetSyslogUrl) + CylaRo.getInstence().getBusinessQuery(GetSyslogUrl, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * enable goes out as decimal text, for example 1 becomes enable=1. In this method the bare
     * name SetVoiceSetting is the path constant, not the method.
     */
    public boolean SetVoiceSetting(@NonNull ZDevHost host, int enable, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enable", enable + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetVoiceSetting) + CylaRo.getInstence().getBusinessQuery(SetVoiceSetting, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * The only method here that adds the SDK-wide access token alongside the host's ak. The token
     * is read from ZTEHomecareSDK at call time, so a token that changes later is picked up by the
     * next call.
     */
    public boolean SetWifienhanced(@NonNull ZDevHost host, int enable, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enable", enable + "");
        map.put("access_token", ZTEHomecareSDK.getAccessToken());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetWifienhanced) + CylaRo.getInstence().getBusinessQuery(SetWifienhanced, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * String.valueOf gives the same decimal text as the + "" used elsewhere. The key here is
     * "enabled", while SetVoiceSetting and setAutoTrack use "enable", so each endpoint's key
     * spelling has to be kept exactly.
     */
    public boolean SetiVideoStatus(@NonNull ZDevHost host, String devtype,int enabled, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enabled", String.valueOf(enabled));
        map.put("devtype", devtype);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetHelloVideoEnable) + CylaRo.getInstence().getBusinessQuery(SetHelloVideoEnable, host.getAk(), map), responseHandler);
        return true;
    }



    /**
     * cmd, devtype and fwversion are forwarded unchanged as strings, and null ones become null map
     * values. No reply type is set.
     */
    public boolean setTFSetting(@NonNull ZDevHost host, String cmd, String devtype,String fwversion, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("cmd", cmd);
        map.put("devtype", devtype);
        map.put("fwversion", fwversion);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetTFSetting) + CylaRo.getInstence().getBusinessQuery(SetTFSetting, host.getAk(), map), responseHandler);
        return  true;
    }

    /**
     * Sends the flag as decimal text under "enable"; no reply type is set.
     */
    public boolean setAutoTrack(@NonNull ZDevHost host, int enable, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enable", enable + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetAutotrackSetting) + CylaRo.getInstence().getBusinessQuery(SetAutotrackSetting, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * The int parameter is named enable but is sent under the key "value", for example 1 gives
     * value=1.
     */
    public boolean setAnyLock(@NonNull ZDevHost host, int enable, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("value", enable + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetAnyLock) + CylaRo.getInstence().getBusinessQuery(SetAnyLock, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * The boolean is sent as the text "true" or "false", not 1 or 0, and strategy goes under
     * pristrategy. setNewCloudSetting posts to the same SetCloudSetting path with a larger
     * parameter set.
     */
    public boolean setCloudSetting(@NonNull ZDevHost host, boolean enable, int strategy, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enabled", enable + "");
        map.put("pristrategy", strategy + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetCloudSetting) + CylaRo.getInstence().getBusinessQuery(SetCloudSetting, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * A TREATED reply is decoded into RscuploadToken.
     */
    public boolean setCameraViewAngle(@NonNull ZDevHost host, String url, String seq, Integer encryptmethod, String mediakey, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("url", url);
        map.put("seq", seq);
        // encryptmethod and mediakey are paired: both are sent only when both are non-null, so
        // passing just one sends neither. For example, encryptmethod 1 with a null mediakey sends
        // only oid, url and seq.
        if (encryptmethod != null && mediakey != null) {
            map.put("encryptmethod", encryptmethod + "");
            map.put("mediakey", mediakey);
        }
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<RscuploadToken>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), SetCameraViewAngle) + CylaRo.getInstence().getBusinessQuery(SetCameraViewAngle, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Sends oid and the given url. A TREATED reply is decoded into RscuploadToken, the same type
     * setCameraViewAngle and getMediaUrl use.
     */
    public boolean setCameraVoice(@NonNull ZDevHost host, String url, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("url", url);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<RscuploadToken>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), SendCameraVoice) + CylaRo.getInstence().getBusinessQuery(SendCameraVoice, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Sends only oid to the reset path. No reply type is set, and the call returns as soon as the
     * GET is handed off.
     */
    public boolean setCameraReset(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), Reset) + CylaRo.getInstence().getBusinessQuery(Reset, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Sends only oid to the restart path, with the same handling as setCameraReset.
     */
    public boolean setCameraRestart(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), Restart) + CylaRo.getInstence().getBusinessQuery(Restart, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * seqs is sent as one string, so any list formatting of several positions is up to the caller.
     * A TREATED reply is decoded into RscuploadToken.
     */
    public boolean removeCameraViewAngles(@NonNull ZDevHost host, String seqs, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("seqs", seqs);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<RscuploadToken>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), RemoveCameraViewAngles) + CylaRo.getInstence().getBusinessQuery(RemoveCameraViewAngles, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * value goes out as decimal text; no reply type is set.
     */
    public boolean setCover(@NonNull ZDevHost host, int value, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("value", value + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetCover) + CylaRo.getInstence().getBusinessQuery(SetCover, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Like getCamerHostInfo, this returns the request object, or null for a null host. No reply
     * type is set here, whatever the flavour.
     */
    public JsonObjectRequest getShadeStatus(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null) return null;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        return sendGetRequest(getServerURL(host.getUrl(), getShade) + CylaRo.getInstence().getBusinessQuery(getShade, host.getAk(), map), responseHandler);
    }

    /**
     * def goes out as decimal text under "def".
     */
    public boolean setModebtnDef(@NonNull ZDevHost host, int def, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("def", def + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetModebtnDef) + CylaRo.getInstence().getBusinessQuery(SetModebtnDef, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * The host's ak is used twice: as the "signature" parameter in the map and as the key argument
     * to getBusinessQuery. A TREATED reply is decoded into CameraVideoSquare.
     */
    public boolean getSharedCamera(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("signature", host.getAk());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<CameraVideoSquare>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetVideoSquareInfo) + CylaRo.getInstence().getBusinessQuery(GetVideoSquareInfo, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * seq goes out as decimal text; no reply type is set.
     */
    public boolean turnView(@NonNull ZDevHost host, int seq, @NonNull ZResponse zResponse) {
        if (host == null) return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("seq", seq + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), TurnView) + CylaRo.getInstence().getBusinessQuery(TurnView, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Also returns false, before building anything, when the host's URL is null or empty
     * (TextUtils.isEmpty covers both). The other methods check only for a null host.
     */
    public boolean ClearNotifyStaus(@NonNull ZDevHost host, int action, @NonNull ZResponse zResponse) {
        if (host == null || TextUtils.isEmpty(host.getUrl()))
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        // Joining with "" turns a null odm into the four-character text "null". getMediaUrl,
        // setTimezone and setLiveSwitching put getOdm() in directly, so there a null stays a null
        // map value.
        map.put("odm", host.getOdm() + "");
        map.put("action", action + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), ClearNotifyStaus) + CylaRo.getInstence().getBusinessQuery(ClearNotifyStaus, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Sends rsctype, file and odm to the rscupload-token path. A TREATED reply is decoded into
     * RscuploadToken.
     */
    public boolean getMediaUrl(@NonNull ZDevHost host, String rsctype, String file, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("rsctype", rsctype);
        map.put("file", file);
        map.put("odm", host.getOdm());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<RscuploadToken>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetRscuploadToken) + CylaRo.getInstence().getBusinessQuery(GetRscuploadToken, host.getAk(), map), responseHandler);
        return true;
    }



    /**
     * Carries two schedule slots, each with its own enabled flag, daypart string and weekdays
     * string, plus a master flag and a wholeday flag. The booleans go out as "true" or "false".
     * All strings are forwarded unchanged with no format check.
     */
    public boolean setMotiondetectSetting(@NonNull ZDevHost host,String devtype, boolean enable,boolean enable1,boolean enable2, boolean wholeday, String daypart1,String daypart2,String weekdays1,String weekdays2,String fwversion, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enabled", enable + "");
        map.put("enabled1", enable1 + "");
        map.put("daypart1",daypart1);
        map.put("weekdays1",weekdays1);
        map.put("enabled2", enable2 + "");
        map.put("daypart2",daypart2);
        map.put("weekdays2",weekdays2);
        map.put("wholeday",wholeday +"");
        map.put("fwversion", fwversion);
        map.put("devtype", devtype);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetMotiondetectSetting) + CylaRo.getInstence().getBusinessQuery(SetMotiondetectSetting, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * action goes out as decimal text; no reply type is set.
     */
    public boolean setRtmpStatus(@NonNull ZDevHost host, int action, @NonNull ZResponse zResponse){
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("action", action + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetRtmpStatus) + CylaRo.getInstence().getBusinessQuery(SetRtmpStatus, host.getAk(), map), responseHandler);

        return  true;
    }

    /**
     * Sends date, filelist, devtype and fwversion unchanged. The overload without a ZResponse
     * sends the same parameters to the same path.
     */
    public boolean setRemoveLocalStor(@NonNull ZDevHost host, String date, String filelist,String devtype,String fwversion, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("date",date);
        map.put("filelist",filelist);
        map.put("devtype",devtype);
        map.put("fwversion",fwversion);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetRemoveLocalStor) + CylaRo.getInstence().getBusinessQuery(SetRemoveLocalStor, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Both sensitivities go out together as decimal text to the alarm-susceptiveness path.
     * setSusceptiveness sends a single value to a different path.
     */
    public boolean setNewSensitivitySetting(@NonNull ZDevHost host, int motiondetect_susceptiveness, int sounddetect_susceptiveness, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("motiondetect_susceptiveness", motiondetect_susceptiveness + "");
        map.put("sounddetect_susceptiveness", sounddetect_susceptiveness + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetNewSensitivitySetting) +
                CylaRo.getInstence().getBusinessQuery(SetNewSensitivitySetting, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Each of the five Integer settings is optional. For example, setMedia(host, null, 1, null,
     * null, null, r) sends only oid and nightmode=1. With all five null, a request still goes out
     * carrying just oid.
     */
    public boolean setMedia(@NonNull ZDevHost host, Integer brightness, Integer nightmode, Integer quality, Integer mirror, Integer volume, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        // The null checks come before the + "", because concatenating a null Integer would send
        // the text "null".
        if (nightmode != null)
            map.put("nightmode", nightmode + "");
        if (brightness != null)
            map.put("brightness", brightness + "");
        if (quality != null)
            map.put("quality", quality + "");
        if (mirror != null)
            map.put("mirror", mirror + "");
        if (volume != null)
            map.put("volume", volume + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetMediaSetting) + CylaRo.getInstence().getBusinessQuery(SetMediaSetting, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Sends one value under "susceptiveness"; no reply type is set.
     */
    public boolean setSusceptiveness(@NonNull ZDevHost host, int susceptiveness, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("susceptiveness", susceptiveness + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetSusceptiveness) + CylaRo.getInstence().getBusinessQuery(SetSusceptiveness, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * type is fixed to "rsync". A TREATED reply is decoded into RsyncLocalStroeRelay.
     */
    public boolean GetLocalRsyncRelay(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("type", "rsync");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<RsyncLocalStroeRelay>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetLocalStroeRelay) + CylaRo.getInstence().getBusinessQuery(GetLocalStroeRelay, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String GetOSSToken = "/api/v3/get-ossupload-token";

    /**
     * rsctype is fixed to "vshare" and storedays to "7"; only ext comes from the caller. A TREATED
     * reply is decoded into CloudOSSToken. Unlike the other methods, a null host is also reported
     * through the listener, not only by returning false.
     */
    public boolean getOSSToken(@NonNull ZDevHost host, String ext, @NonNull ZResponse zResponse) {
        // This branch calls getListener().onError with no null check, so when host is null,
        // zResponse and its listener must both be non-null. The api name comes from
        // zResponse.getApi() and the message is empty.
        if (host == null) {
            // report the missing host to the listener before giving up
            zResponse.getListener().onError(zResponse.getApi(), 521215, "");
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("rsctype", "vshare");
        map.put("ext", ext);
        map.put("storedays", "7");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<CloudOSSToken>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetOSSToken) + CylaRo.getInstence().getBusinessQuery(GetOSSToken, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String GetCloudPkgs = "/api/v3/cloud/get-storage-pkgs";

    /**
     * The map is empty, with not even oid, so the query holds only what CylaRo builds from the
     * path and the ak. Only the host's URL and ak affect the request.
     */
    public boolean getCloudPkgs(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        // The test is getFlavour() == 0 rather than ZResponse.TREATED. Changing the TREATED
        // constant would therefore not change which responses get the CloudPkgArray type here, and
        // the same holds in the other payment methods.
        if (zResponse != null && zResponse.getFlavour() == 0) {
            Type type = new TypeToken<CloudPkgArray>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetCloudPkgs) + CylaRo.getInstence().getBusinessQuery(GetCloudPkgs, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String GetCloudPayInfo = "/api/v3/cloud/get-storage-payinfo";

    /**
     * devtype is fixed to "android". When the flavour is 0, the reply is decoded into CloudOrder.
     */
    public boolean getPayInfo(@NonNull ZDevHost host, String pkgid, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("pkgid", pkgid);
        map.put("devtype","android");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == 0) {
            Type type = new TypeToken<CloudOrder>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetCloudPayInfo) + CylaRo.getInstence().getBusinessQuery(GetCloudPayInfo, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String GetCloudPayValidity = "/api/v3/cloud/get-storage-validity";

    /**
     * orderNo is forwarded unchanged. When the flavour is 0, the reply is decoded into
     * CloudPayValidity.
     */
    public boolean getPayValidity(@NonNull ZDevHost host, String orderNo, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("orderNo", orderNo);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == 0) {
            Type type = new TypeToken<CloudPayValidity>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetCloudPayValidity) + CylaRo.getInstence().getBusinessQuery(GetCloudPayValidity, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String GetCloudPkgType = "/api/v3/cloud/get-cloud-storage-curpkgs";

    /**
     * devtype is fixed to "android". When the flavour is 0, the reply is decoded into
     * CameraCloudStorageValiditys.
     */
    public boolean getCloudPkgType(@NonNull ZDevHost host, boolean filter, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("devtype", "android");
        // A false filter leaves the history key out completely rather than sending 0.
        if (filter)
            map.put("history", "1");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == 0) {
            Type type = new TypeToken<CameraCloudStorageValiditys>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetCloudPkgType) + CylaRo.getInstence().getBusinessQuery(GetCloudPkgType, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String GetStorageCalendar = "/api/v3/cloud/get-storage-calendar";

    /**
     * Sends only oid. A TREATED reply is decoded into CameraCloudCalender.
     */
    public boolean getCloudCalendar(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED) {
            Type type = new TypeToken<CameraCloudCalender>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetStorageCalendar) + CylaRo.getInstence().getBusinessQuery(GetStorageCalendar, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String RemoveStorageCalendar = "/api/v3/cloud/remove-storage-calendar";

    public boolean removeCloudCalendar(@NonNull ZDevHost host, String date, @NonNull ZResponse zResponse) {
        // A null or empty date also returns false without sending, since TextUtils.isEmpty covers
        // both cases.
        if (host == null || TextUtils.isEmpty(date))
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("date", date);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), RemoveStorageCalendar) + CylaRo.getInstence().getBusinessQuery(RemoveStorageCalendar, host.getAk(), map), responseHandler);
        return true;
    }

    public static final String SetCardPay = "/api/v3/cloud/card-pay";

    /**
     * Returns nothing and has no null check on host, so a null host throws NullPointerException at
     * host.getOid(). The JSON body holds oid, sn and pin.
     */
    public void setCardPay(@NonNull ZDevHost host, String sn, String pin, @NonNull ZResponse zResponse) {
        JSONObject param = new JSONObject();
        Map<String, String> map = new HashMap<String, String>();
        try {
            param.put("oid", host.getOid());
            param.put("sn", sn);
            param.put("pin", pin);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request below is still sent with whatever
            // keys were already added.
            e.printStackTrace();
        }
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        // The body text is passed to getPostBusinessQuery as well as sent, so the query is built
        // from the same content that goes out. The map stays empty.
        sendPostRequest(getServerURL(host.getUrl(), SetCardPay) + CylaRo.getInstence().getPostBusinessQuery(SetCardPay, host.getAk(), param.toString(), map), param, responseHandler);
    }

    /**
     * Sends fwversion, oid and devtype unchanged; no reply type is set.
     */
    public boolean formatTFCard(@NonNull ZDevHost host,  String fwversion,String devtype,@NonNull ZResponse zResponse) {
        if (host == null)
            return false;

        Map<String, String> map = new HashMap<String, String>();
        map.put("fwversion",fwversion);
        map.put("oid", host.getOid());
        map.put("devtype",devtype);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), FormatTFCard) + CylaRo.getInstence().getBusinessQuery(FormatTFCard, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Overload without a callback. It sends the same parameters to the same path as the version
     * that takes a ZResponse.
     */
    public boolean setRemoveLocalStor(@NonNull ZDevHost host, String date, String filelist,String devtype,String fwversion) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("date",date);
        map.put("filelist",filelist);
        map.put("devtype",devtype);
        map.put("fwversion",fwversion);
        // The handler is built with null, so no listener hears the result, and no reply type could
        // be set.
        ResponseHandler responseHandler = new ResponseHandler(null);
        sendGetRequest(getServerURL(host.getUrl(), SetRemoveLocalStor) + CylaRo.getInstence().getBusinessQuery(SetRemoveLocalStor, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * quality, type, devtype, path, fwversion and the schedule strings are forwarded unchanged.
     * mode goes out as decimal text.
     */
    public boolean setStorageSetting(@NonNull ZDevHost host, String quality, Boolean enable, boolean enable1, boolean enable2,boolean wholeday,boolean write_on_trigger, int mode ,
                                     String daypart1,String daypart2,
                                     String weekdays1,String weekdays2,
                                     String devtype,String type, String fwversion,String path,boolean dlnaStatus, @NonNull  ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("quality", quality);
        map.put("oid", host.getOid());
        // enable is the only optional flag: a null Boolean leaves "enabled" out, while the
        // primitive booleans are always sent as "true" or "false".
        if (enable != null)
            map.put("enabled",enable +"");
        map.put("enabled1", enable1 + "");
        map.put("daypart1",daypart1);
        map.put("weekdays1",weekdays1);
        map.put("enabled2", enable2 + "");
        map.put("daypart2",daypart2);
        map.put("weekdays2",weekdays2);
        map.put("wholeday",wholeday + "");
        map.put("mode",mode + "");
        map.put("write_on_trigger",write_on_trigger + "");
        map.put("fwversion",fwversion);
        map.put("type",type);
        map.put("devtype",devtype);
        map.put("path",path);
        // dlnaStatus is the one boolean sent as a digit: true gives dlnastatus=1 and false gives
        // dlnastatus=0.
        map.put("dlnastatus",(dlnaStatus ? 1:0) + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetStorageSetting) + CylaRo.getInstence().getBusinessQuery(SetStorageSetting, host.getAk(), map), responseHandler);
        return  true;
    }

    /**
     * Sends a fuller cloud-storage schedule to the same SetCloudSetting path that setCloudSetting
     * uses. Here the per-slot flags use the keys trigger_enabled1 and trigger_enabled2, not the
     * enabled1 and enabled2 of the storage and motion-detection calls. No reply type is set.
     */
    public boolean setNewCloudSetting(@NonNull ZDevHost host,
                                      String devtype,
                                      boolean enabled,
                                      int pristrategy,
                                      String quality,
                                      boolean wholeday,
                                      boolean trigger_enabled1,
                                      boolean trigger_enabled2,
                                      String daypart1,
                                      String daypart2,
                                      String weekdays1,
                                      String weekdays2,
                                      @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enabled", enabled + "");
        map.put("pristrategy", pristrategy + "");
        map.put("quality", quality);
        map.put("trigger_enabled1", trigger_enabled1 + "");
        map.put("daypart1",daypart1);
        map.put("weekdays1",weekdays1);
        map.put("trigger_enabled2", trigger_enabled2 + "");
        map.put("daypart2",daypart2);
        map.put("weekdays2",weekdays2);
        map.put("wholeday",wholeday + "");
        map.put("devtype",devtype);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetCloudSetting) + CylaRo.getInstence().getBusinessQuery(SetCloudSetting, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * zoneIndex goes out as decimal text under "zoneindex"; odm is put in as returned, so null
     * stays null.
     */
    public boolean setTimezone(@NonNull ZDevHost host, int zoneIndex, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("odm", host.getOdm());
        map.put("zoneindex", zoneIndex + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetTimezone) + CylaRo.getInstence().getBusinessQuery(SetTimezone, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * service and enabled are taken as strings, so, unlike the int and boolean toggles elsewhere,
     * the caller decides the exact text sent for enabled.
     */
    public boolean setLiveSwitching(@NonNull ZDevHost host, String service, String enabled, String devtype,String fwversion, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("odm", host.getOdm());
        map.put("service", service);
        map.put("enabled", enabled);
        map.put("devtype", devtype);
        map.put("fwversion",fwversion);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(host.getUrl(), SetLiveSwitching) + CylaRo.getInstence().getBusinessQuery(SetLiveSwitching, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Adds paymethod and a fixed trade_type of "APP" to the same GetCloudPayInfo path the
     * three-argument getPayInfo uses. Both versions decode into CloudOrder when the flavour is 0.
     */
    public boolean getPayInfo(@NonNull ZDevHost host, String pkgid, String paymethod, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("pkgid", pkgid);
        map.put("paymethod", paymethod);
        map.put("devtype","android");
        map.put("trade_type","APP");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == 0) {
            Type type = new TypeToken<CloudOrder>() {
            }.getType();
            responseHandler.setListType(type);
        }
        sendGetRequest(getServerURL(host.getUrl(), GetCloudPayInfo) + CylaRo.getInstence().getBusinessQuery(GetCloudPayInfo, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String SetCameraFwrefresh = "/api/v3/set-camera-fwrefresh";

    /**
     * No reply type is set; the result arrives through the handler built from zResponse.
     */
    public boolean cameraRomUpdate(@NonNull ZDevHost host, String fwrlsid, String fwrlsver, @NonNull ZResponse zResponse) {
        if (host == null) {
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        // A null fwrlsid or fwrlsver is replaced by "", so both keys are always present. For
        // example, a null fwrlsver sends fwrlsver with an empty value.
        map.put("fwrlsid", fwrlsid == null ? "" : fwrlsid);
        map.put("fwrlsver", fwrlsver == null ? "" : fwrlsver);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), SetCameraFwrefresh) + CylaRo.getInstence().getBusinessQuery(SetCameraFwrefresh, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String editAngleName = "/api/v3/update-viewangle-name";

    /**
     * The path constant shares this method's name. Inside the method, editAngleName as a value
     * means the String field, and seq goes out as decimal text.
     */
    public boolean editAngleName(@NonNull ZDevHost host, String name, int seq, @NonNull ZResponse zResponse) {
        if (host == null) {
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("name", name);
        map.put("seq", seq + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), editAngleName) + CylaRo.getInstence().getBusinessQuery(editAngleName, host.getAk(), map), responseHandler);
        return true;
    }

    /**
     * Builds the URL first and the handler second. A TREATED reply is decoded into
     * NetworkDiagnResult.
     */
    public boolean getNetworkDiagnResult(@NonNull ZDevHost host, @NonNull ZResponse zResponse) {
        if (host == null) {
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        String url = getServerURL(host.getUrl(), GetNetworkDiagnoseResult) + CylaRo.getInstence().getBusinessQuery(GetNetworkDiagnoseResult, host.getAk(), map);
        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        // Unlike the other methods, there is no null test on zResponse before getFlavour. A null
        // zResponse throws NullPointerException here, after the URL is built and before anything
        // is sent.
        if (zResponse.getFlavour() == ZResponse.TREATED) {
            Type t = new TypeToken<NetworkDiagnResult>() {
            }.getType();
            responseHandler.setListType(t);
        }
        sendGetRequest(url, responseHandler);
        return true;
    }

    public final static String setDianosis = "/api/v3/set-diagnosischannel";

    /**
     * The int parameter is named enabled but goes under the key "enable", as decimal text.
     */
    public boolean setDianosis(@NonNull ZDevHost host, int enabled, @NonNull ZResponse zResponse) {
        if (host == null) {
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("enable", enabled + "");
        ResponseHandler responseHandler = new ResponseHandler(zResponse);

        sendGetRequest(getServerURL(host.getUrl(), setDianosis) + CylaRo.getInstence().getBusinessQuery(setDianosis, host.getAk(), map), responseHandler);
        return true;
    }

    public final static String SetNewAlarmSetting = "/api/v3/set-alarm-setting";

    /**
     * Turns the model into a JSONObject and POSTs it. The query gets null instead of the body
     * text, and the map holds only oid.
     */
    public boolean setAlarmSetting(@NonNull ZDevHost host, CameraAlarmSettingModel cameraAlarmSettingModel, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        JSONObject root = null;
        try {
            Gson gson = new Gson();
            // The model is serialized with Gson and the text is parsed back by org.json. A null
            // model gives the text "null", which JSONObject rejects with a JSONException. That
            // leaves root null, and the POST still goes out with a null body object.
            root = new JSONObject(gson.toJson(cameraAlarmSettingModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        sendPostRequest(getServerURL(host.getUrl(), SetNewAlarmSetting) +
                CylaRo.getInstence().getPostBusinessQuery(SetNewAlarmSetting, host.getAk(), null, map), root, responseHandler);
        return true;
    }

    public final static String SetNetworkDiagnoseStart = "/api/v3/start-diagnose-test";

    /**
     * devtype and fwversion are forwarded unchanged. The handler is created inline with no reply
     * type, so the reply reaches zResponse undecoded.
     */
    public boolean setNetworkDiagnStart(@NonNull ZDevHost host, String devtype,String fwversion, @NonNull ZResponse zResponse) {
        if (host == null)
            return false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        map.put("devtype",devtype);
        map.put("fwversion",fwversion);
        sendGetRequest(getServerURL(host.getUrl(), SetNetworkDiagnoseStart) + CylaRo.getInstence().getBusinessQuery(SetNetworkDiagnoseStart, host.getAk(), map), new ResponseHandler(zResponse));
        return true;
    }
}
