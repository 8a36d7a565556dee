/*
 * Wraps each lock-service endpoint in a method that fills a new string map, usually with deviceId
 * taken from the host's oid and a caller-supplied proxyId. The method then asks CylaRo for the
 * query string for that path and appends it to getServerURL(base, path). The URL goes to the
 * inherited sendGetRequest, or to sendPostRequest with a JSON body, together with a new
 * ResponseHandler around the caller's ZResponse. Most calls take their base URL and ak from the
 * ZDevHost. The two binding calls have no host, so they derive an ak from the SDK access token and
 * the raw device id. Read calls attach a Gson TypeToken only when the ZResponse has the TREATED
 * flavour, so the handler knows which entity to parse. Apart from the lazily created singleton,
 * calls keep no state between them.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.DevData.Lock.LockAddPerson;
import lib.zte.homecare.entity.DevData.Lock.LockBindUrl;
import lib.zte.homecare.entity.DevData.Lock.LockDuressAlarm;
import lib.zte.homecare.entity.DevData.Lock.LockDuressHelp;
import lib.zte.homecare.entity.DevData.Lock.LockFamilyMemberKeys;
import lib.zte.homecare.entity.DevData.Lock.LockHostUpgrade;
import lib.zte.homecare.entity.DevData.Lock.LockMainSet;
import lib.zte.homecare.entity.DevData.Lock.LockSafeGoHome;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.RscuploadToken;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the lock-service calls. Each call puts its parameters in a string map, has CylaRo build
 * the query for the endpoint path with the device's ak, appends it to the server URL and sends it
 * through BaseRequest. ZResponse gets the result through a ResponseHandler.
 */
public class LockRequest extends BaseRequest {
    /**
     * Shared instance handed out by getInstence; it stays null until the first call, and because
     * it is public and non-final any code can read, replace or clear it.
     */
    public static LockRequest lockRequest = null;
    /**
     * Each path constant is used twice per call: once to build the server URL and once to build
     * the query. A method must pass the same constant in both places, or the query will be built
     * for a different endpoint than the one it is sent to.
     */
    public static final String SetLockReset ="/api/setrestore";
    public static final String SetLockReboot ="/api/setreboot";
    public static final String SetLockMode ="/api/setlockmode";
    public static final String SetLockDeleteDevice ="/api/unregister";
    public static final String SetLockAddProxiedDevice ="/api/register";
    public static final String GetLockOpenLog ="/api/commonlog";
    public static final String GetLockWarning ="/api/warninglog/v2";
    public static final String GetLockDevice ="/api/lockinfo/v2";
    public static final String SetLockVoiceStyle ="/api/setvoicestyle";
    public static final String SetLockVoiceLanguage ="/api/setvoicelanguage";
    public static final String SetLockAddHelpFriend ="/api/addhelpfriend";
    public static final String SetLockDelHelpFriend ="/api/delhelpfriend";
    public static final String SetLockHelpMessage ="/api/sethelpcontent";
    public static final String SetLockDuressHelp ="/api/sethelpenable";//是否开启胁迫求助报警
    public static final String SetLockHelpPassword ="/api/sethelppassword";
    public static final String SetLockAddPerson ="/api/addperson";
    public static final String SetLockDelPerson ="/api/delperson";
    public static final String SetLockPersonKeys ="/api/changeperson";
    public static final String GetLockListPerson ="/api/listperson";
    public static final String GetLockListKeys ="/api/listkeys";
    public static final String GetLockPersonKeys ="/api/getperson";
    public static final String GetLockBindUrl = "/api/getServerUrl";
    public static final String GetLockDuressHelp ="/api/gethelpinfo";
    public static final String SetWarnReadFlag = "/api/readflag";
    public static final String GetLockSafeGoHome = "/api/getsafegohome";
    public static final String SetLockSafeGoHomeRule = "/api/v2/setsafegohome";
    public static final String Delsafegohome = "/api/v2/delsafegohome";
    public static final String SetSafegohomeenable = "/api/v2/setSafegohomeenable";
    public static final String SetModifyLockKeys =  "/api/modifylock";
    public static final String Setpushstatus = "/api/setpushstatus";
    public static final String GetHostUpgrade = "/api/gethostupgrade";
    public static final String  SetHostUpgrade = "/api/sethostupgrade";
    public static final String GetTotalHelpInfo = "/api/getTotalHelpInfo";
    public static final String SetKeyHelpEnable = "/api/setKeyHelpEnable";
    public static final String SetFingerHelpEnable = "/api/setFingerHelpEnable";
    public static final String SetKeyHelpInfo = "/api/setKeyHelpInfo";
    public static final String SetFingerHelpInfo = "/api/setFingerHelpInfo";
    public static final String DelFingerHelpInfo = "/api/delFingerHelpInfo";
    public static final String GetPortraitRscuploadToken = "/api/get-rscupload-token";
    /**
     * The constructor is public, so getInstence is not the only way to get an instance; nothing
     * here stops callers from creating more.
     */
    public LockRequest() {

    }

    /**
     * Lazy creation: the first call builds the instance and stores it in the static field, and
     * every later call returns that stored object until something resets the field.
     */
    public static LockRequest getInstence(){
        if (lockRequest == null)
            lockRequest = new LockRequest();
        return lockRequest;
    }

    /**
     * Sends a GET carrying deviceId, proxyId and sessionId. No TypeToken is set whatever the
     * flavour, so the handler receives no target type for parsing.
     */
    public void setLockReset(@NonNull ZDevHost devHost, String proxyId, String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("sessionId", sessionId);

        // A new handler is made per call, so responses from concurrent calls never share a
        // handler.
        ResponseHandler handler = new ResponseHandler(zResponse);
        // The full URL is the server base for this path followed by the query built from the same
        // path, the host's ak and the argument map. A change to the host's url or ak therefore
        // affects both halves.
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockReset) + CylaRo.getInstence().getBusinessQuery(SetLockReset, devHost.getAk(), args), handler);
    }

    public void setLockReboot(@NonNull ZDevHost devHost, String proxyId, String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("sessionId", sessionId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockReboot) + CylaRo.getInstence().getBusinessQuery(SetLockReboot, devHost.getAk(), args), handler);
    }

    /**
     * This is the only method here that returns the Volley request from sendGetRequest, so the
     * caller can keep it, for example to cancel it. The int number becomes text through
     * concatenation, so 20 is sent as "20". Unlike most calls, no proxyId is sent.
     */
    public JsonObjectRequest getLockDevice(@NonNull ZDevHost devHost, int number, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("number", number + "");

        ResponseHandler handler = new ResponseHandler(zResponse);
        // @NonNull is not enforced at runtime. The null check keeps getFlavour from being called
        // on a null ZResponse, while the handler is still built with whatever was passed.
        if (null != zResponse){
            // Only the TREATED flavour gets a target type, here LockMainSet; for any other flavour
            // setListType is never called.
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockMainSet>() {}.getType());
        }
        return sendGetRequest(getServerURL(devHost.getUrl(), GetLockDevice) + CylaRo.getInstence().getBusinessQuery(GetLockDevice, devHost.getAk(), args), handler);
    }

    /**
     * Pages the warning log by count and ctime. Both numbers are turned into decimal strings, so
     * number 10 and ctime 0 become "10" and "0". A TREATED reply is parsed as LockMainSet, the
     * same type that getLockDevice uses.
     */
    public void getLockWarning(@NonNull ZDevHost devHost, String proxyId, int number, long ctime, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("number", number + "");
        args.put("ctime", ctime + "");

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockMainSet>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetLockWarning) + CylaRo.getInstence().getBusinessQuery(GetLockWarning, devHost.getAk(), args), handler);
    }

    /**
     * Shorthand that passes empty strings for querytype, day and nickname. The full overload skips
     * empty values, so those keys are left out of the query rather than sent empty.
     */
    public void getLockOpenLog(@NonNull ZDevHost devHost, String proxyId, int number, long ctime, @NonNull ZResponse zResponse){
        getLockOpenLog(devHost, proxyId, number, ctime, "", "", "", zResponse);
    }

    public void getLockOpenLog(@NonNull ZDevHost devHost, String proxyId, int number, long ctime, String querytype, String day, String nickname, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("number", number + "");
        args.put("ctime", ctime + "");
        // TextUtils.isEmpty is true for both null and "", so either one omits the key. For
        // example, querytype "" with day "d" adds only day.
        if (!TextUtils.isEmpty(querytype)) {
            args.put("querytype", querytype);
        }
        if (!TextUtils.isEmpty(day)) {
            args.put("day", day);
        }
        if (!TextUtils.isEmpty(nickname)) {
            args.put("nickname", nickname);
        }
        // The time zone is read from the device default at call time, not cached. With daylight
        // set to false, getDisplayName returns the standard-time short name even while summer time
        // is in effect.
        TimeZone timeZone = TimeZone.getDefault();
        args.put("timeZone", timeZone.getDisplayName(false, TimeZone.SHORT));

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockMainSet>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetLockOpenLog) + CylaRo.getInstence().getBusinessQuery(GetLockOpenLog, devHost.getAk(), args), handler);
    }

    /**
     * The path is SetLockMode, while the value goes under the key modesecurity; the method name
     * matches neither.
     */
    public void setLockSecurity(@NonNull ZDevHost devHost, String proxyId, String modesecurity, String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("modesecurity", modesecurity);
        args.put("sessionId", sessionId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockMode) + CylaRo.getInstence().getBusinessQuery(SetLockMode, devHost.getAk(), args), handler);
    }

    /**
     * Sends the style under the voicestyle key to the SetLockVoiceStyle path, along with proxyId
     * and sessionId.
     */
    public void setLockVoice(@NonNull ZDevHost devHost, String proxyId, String voicestyle, String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("voicestyle", voicestyle);
        args.put("sessionId", sessionId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockVoiceStyle) + CylaRo.getInstence().getBusinessQuery(SetLockVoiceStyle, devHost.getAk(), args), handler);
    }

    public void setLockVoiceLanguage(@NonNull ZDevHost devHost, String proxyId, String voicelanguage, String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("voicelanguage", voicelanguage);
        args.put("sessionId", sessionId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockVoiceLanguage) + CylaRo.getInstence().getBusinessQuery(SetLockVoiceLanguage, devHost.getAk(), args), handler);
    }

    /**
     * Here number is a String and goes into the map unchanged, unlike the int counts elsewhere. No
     * sessionId is sent.
     */
    public void setLockAddHelpFriend(@NonNull ZDevHost devHost, String proxyId, String name, String number, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("name", name);
        args.put("number", number);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockAddHelpFriend) + CylaRo.getInstence().getBusinessQuery(SetLockAddHelpFriend, devHost.getAk(), args), handler);
    }

    /**
     * Takes the same name and number pair as the add call, so the caller has to supply the values
     * the friend was added with.
     */
    public void setLockDelHelpFriend(@NonNull ZDevHost devHost, String proxyId, String name, String number, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("name", name);
        args.put("number", number);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockDelHelpFriend) + CylaRo.getInstence().getBusinessQuery(SetLockDelHelpFriend, devHost.getAk(), args), handler);
    }

    /**
     * Both bounds are sent as given, with no check here on their format or order.
     */
    public void setLockHelpPassword(@NonNull ZDevHost devHost, String proxyId, String startPassword, String endPassword, String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("startPassword", startPassword);
        args.put("endPassword", endPassword);
        args.put("sessionId", sessionId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockHelpPassword) + CylaRo.getInstence().getBusinessQuery(SetLockHelpPassword, devHost.getAk(), args), handler);
    }
    /**
     * Unregisters the device under the host's oid. No TypeToken is set, so the reply is not mapped
     * to an entity.
     */
    public void setLockDeleteDevice(@NonNull ZDevHost devHost, String proxyId,String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("sessionId", sessionId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockDeleteDevice) + CylaRo.getInstence().getBusinessQuery(SetLockDeleteDevice, devHost.getAk(), args), handler);
    }

    /**
     * Has no ZDevHost, so the ak comes from getLockAK, fed with the SDK access token and the raw
     * deviceId, and the base URL comes from the caller's serverURL. The access token must already
     * be available before this call.
     */
    public void setLockAddProxiedDevice(String proxyId, String username, String deviceId, String serverURL, @NonNull ZResponse zResponse){
        String AK = CylaRo.getInstence().getLockAK(ZTEHomecareSDK.getAccessToken(), deviceId);
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", deviceId);
        args.put("proxyId", proxyId);
        // When no device name is set, udev is built from the build brand and model with spaces
        // removed, joined by a dash; brand "Ab Cd" and model "X 1" give "AbCd-X1". Otherwise the
        // configured name is sent as is.
        if (ZTEHomecareSDK.getDevName().length() == 0)
            args.put("udev", android.os.Build.BRAND.replace(" ", "") + "-" + android.os.Build.MODEL.replace(" ", ""));
        else
            args.put("udev", ZTEHomecareSDK.getDevName());
        // The map carries the fixed "app-lock" string as _ak, while the computed AK goes to the
        // query builder as a separate argument.
        args.put("_ak", "app-lock");
        args.put("username", username);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(serverURL, SetLockAddProxiedDevice) + CylaRo.getInstence().getBusinessQuery(SetLockAddProxiedDevice, AK, args), handler);
    }

    /**
     * POST variant: the fields go into a JSON body instead of the query map. The query builder is
     * given the body's text as well, so the query depends on the exact body that is sent.
     */
    public void setLockHelpMessage(@NonNull ZDevHost devHost, String proxyId, String mailContent, @NonNull ZResponse zResponse){
        JSONObject jsonObject = new JSONObject();
        // The map stays empty because every parameter travels in the JSON body; it is still passed
        // to the query builder.
        Map<String, String> args = new HashMap<>();

        try {
            jsonObject.put("deviceId", devHost.getOid());
            jsonObject.put("proxyId", proxyId);
            jsonObject.put("mailContent", mailContent);
            // Reads uid through getSigninfo().getUser() with no checks, so a user must be signed
            // in before this is called.
            jsonObject.put("uid", ZTEHomecareSDK.getSigninfo().getUser().getUid());
        } catch (JSONException e) {
            // A JSONException is only printed. The request is still sent, with whatever fields
            // were put before the failure.
            e.printStackTrace();
        }

        ResponseHandler handler = new ResponseHandler(zResponse);
        // The body text used for the query and the body object that is sent come from the same
        // jsonObject with nothing changing it in between, so the two stay consistent.
        sendPostRequest(getServerURL(devHost.getUrl(), SetLockHelpMessage) + CylaRo.getInstence().getPostBusinessQuery(SetLockHelpMessage, devHost.getAk(), jsonObject.toString(), args), jsonObject, handler);
    }

    /**
     * enable is passed through as a string; no particular values are enforced here.
     */
    public void setLockDuressHelp(@NonNull ZDevHost devHost, String proxyId, String enable, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("enable", enable);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockDuressHelp) + CylaRo.getInstence().getBusinessQuery(SetLockDuressHelp, devHost.getAk(), args), handler);
    }

    /**
     * pictureUrl takes priority. The index is sent only when the URL is null or empty, so
     * pictureUrl null with pictureIndex "3" sends pictureindex=3 and no pictureUrl. The index key
     * here is the lower-case pictureindex. A TREATED reply is parsed as LockAddPerson.
     */
    public void setLockAddPerson(@NonNull ZDevHost devHost, String proxyId, String nickname, String pictureIndex, String pictureUrl, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("nickname", nickname);
        if (!TextUtils.isEmpty(pictureUrl)){
            args.put("pictureUrl", pictureUrl);
        }else {
            args.put("pictureindex", pictureIndex);
        }

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockAddPerson>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockAddPerson) + CylaRo.getInstence().getBusinessQuery(SetLockAddPerson, devHost.getAk(), args), handler);
    }

    /**
     * Deletes the person identified by uuid, scoped by deviceId and proxyId. No TypeToken is set
     * for the reply.
     */
    public void setLockDelPerson(@NonNull ZDevHost devHost, String proxyId, String uuid, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("uuid", uuid);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetLockDelPerson) + CylaRo.getInstence().getBusinessQuery(SetLockDelPerson, devHost.getAk(), args), handler);
    }

    /**
     * The caller supplies the whole JSON body, and no deviceId is added here, so any ids the
     * server needs have to already be in that body. jsonObject must not be null, because toString
     * is called on it.
     */
    public void setLockPersonKeys(@NonNull ZDevHost devHost, JSONObject jsonObject, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendPostRequest(getServerURL(devHost.getUrl(), SetLockPersonKeys) + CylaRo.getInstence().getPostBusinessQuery(SetLockPersonKeys, devHost.getAk(), jsonObject.toString(), args), jsonObject, handler);
    }

    /**
     * ctime is a String here but a long in the log queries, so callers must format it themselves
     * before passing it.
     */
    public void setWarnReadFlag(@NonNull ZDevHost devHost, String proxyId, String ctime, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("ctime", ctime);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetWarnReadFlag) + CylaRo.getInstence().getBusinessQuery(SetWarnReadFlag, devHost.getAk(), args), handler);
    }

    /**
     * Lists the people on the lock; a TREATED reply is parsed as LockFamilyMemberKeys.
     */
    public void getLockListPerson(@NonNull ZDevHost devHost, String proxyId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockFamilyMemberKeys>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetLockListPerson) + CylaRo.getInstence().getBusinessQuery(GetLockListPerson, devHost.getAk(), args), handler);
    }

    /**
     * Uses the same ak derivation and udev rule as setLockAddProxiedDevice but sends no username.
     * The base URL is the lock business URL from the SDK server info, not from a host, so this can
     * run before any ZDevHost exists. A TREATED reply is parsed as LockBindUrl.
     */
    public void getBindServerURL(String proxyId, String deviceId, @NonNull ZResponse zResponse){
        String AK = CylaRo.getInstence().getLockAK(ZTEHomecareSDK.getAccessToken(), deviceId);
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", deviceId);
        args.put("proxyId", proxyId);
        if (ZTEHomecareSDK.getDevName().length() == 0)
            args.put("udev", android.os.Build.BRAND.replace(" ", "") + "-" + Build.MODEL.replace(" ", ""));
        else
            args.put("udev", ZTEHomecareSDK.getDevName());
        args.put("_ak", "app-lock");

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockBindUrl>() {}.getType());
        }
        sendGetRequest(getServerURL(ZTEHomecareSDK.getServerInfo().getGetlockbusinessurl(), GetLockBindUrl) + CylaRo.getInstence().getBusinessQuery(GetLockBindUrl, AK, args), handler);
    }

    /**
     * Reads the duress-help info for one proxy and parses a TREATED reply as LockDuressAlarm.
     * getTotalHelpInfo uses LockDuressHelp instead.
     */
    public void getLockDuressHelp(@NonNull ZDevHost devHost, String proxyId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockDuressAlarm>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetLockDuressHelp) + CylaRo.getInstence().getBusinessQuery(GetLockDuressHelp, devHost.getAk(), args), handler);
    }
    /**
     * Reads the safe-go-home setting for one proxy; a TREATED reply is parsed as LockSafeGoHome.
     */
    public void getLockSafeGoHome(@NonNull ZDevHost devHost, String proxyId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockSafeGoHome>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetLockSafeGoHome) + CylaRo.getInstence().getBusinessQuery(GetLockSafeGoHome, devHost.getAk(), args), handler);
    }
    /**
     * POST with a caller-built body and an empty map, following the same rules as
     * setLockPersonKeys: the body must carry every field, including ids.
     */
    public void setLockSafeGoHomeRule(@NonNull ZDevHost devHost, JSONObject jsonObject, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendPostRequest(getServerURL(devHost.getUrl(), SetLockSafeGoHomeRule) + CylaRo.getInstence().getPostBusinessQuery(SetLockSafeGoHomeRule, devHost.getAk(), jsonObject.toString(), args), jsonObject, handler);
    }

    /**
     * Identifies the rule by shortId and sends no proxyId, unlike the older paths.
     */
    public void delsafegohome(@NonNull ZDevHost devHost, String shortId,@NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("shortId", shortId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), Delsafegohome) + CylaRo.getInstence().getBusinessQuery(Delsafegohome, devHost.getAk(), args), handler);
    }

    /**
     * Turns one rule on or off by shortId; enable is passed as the caller's string.
     */
    public void setSafegohomeenable(@NonNull ZDevHost devHost, String shortId, String enable, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("shortId", shortId);
        args.put("enable", enable);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetSafegohomeenable) + CylaRo.getInstence().getBusinessQuery(SetSafegohomeenable, devHost.getAk(), args), handler);
    }

    /**
     * nickname is always put, even when null or empty. pictureIndex, index, type and uuid are
     * added only when non-empty, so callers can change just some fields. This key is camel-case
     * pictureIndex, unlike pictureindex in setLockAddPerson. A TREATED reply is parsed as
     * LockAddPerson.
     */
    public void setModifyLockKeys(@NonNull ZDevHost devHost, String proxyId, String nickname, String index, String type, String uuid, String pictureIndex, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("nickname", nickname);
        if (!TextUtils.isEmpty(pictureIndex)) args.put("pictureIndex", pictureIndex);
        if (!TextUtils.isEmpty(index)) args.put("index", index);
        if (!TextUtils.isEmpty(type)) args.put("type", type);
        if (!TextUtils.isEmpty(uuid)) args.put("uuid", uuid);

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockAddPerson>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), SetModifyLockKeys) + CylaRo.getInstence().getBusinessQuery(SetModifyLockKeys, devHost.getAk(), args), handler);

    }
    /**
     * Sends only deviceId and pushStatus, with no proxyId or sessionId.
     */
    public void setpushstatus(@NonNull ZDevHost devHost, String pushStatus, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("pushStatus", pushStatus);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), Setpushstatus) + CylaRo.getInstence().getBusinessQuery(Setpushstatus, devHost.getAk(), args), handler);
    }
    /**
     * Queries the host's upgrade state for one proxy; a TREATED reply is parsed as
     * LockHostUpgrade.
     */
    public void getHostUpgrade(@NonNull ZDevHost devHost, String proxyId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockHostUpgrade>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetHostUpgrade) + CylaRo.getInstence().getBusinessQuery(GetHostUpgrade, devHost.getAk(), args), handler);
    }
    /**
     * Sends the upgrade request with a sessionId; no TypeToken is set for the reply.
     */
    public void setHostUpgrade(@NonNull ZDevHost devHost, String proxyId, String sessionId, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("proxyId", proxyId);
        args.put("sessionId", sessionId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetHostUpgrade) + CylaRo.getInstence().getBusinessQuery(SetHostUpgrade, devHost.getAk(), args), handler);
    }

    /**
     * Sends only deviceId. A TREATED reply is parsed as LockDuressHelp, not the LockDuressAlarm
     * used by getLockDuressHelp.
     */
    public void getTotalHelpInfo(@NonNull ZDevHost devHost, @NonNull ZResponse zResponse) {
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse) {
            if (zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<LockDuressHelp>() {
                }.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetTotalHelpInfo) + CylaRo.getInstence().getBusinessQuery(GetTotalHelpInfo, devHost.getAk(), args), handler);
    }
    /**
     * Sends the key enable flag; setFingerHelpEnable below differs only in path.
     */
    public void setKeyHelpEnable(@NonNull ZDevHost devHost, String enable, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("enable", enable);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetKeyHelpEnable) + CylaRo.getInstence().getBusinessQuery(SetKeyHelpEnable, devHost.getAk(), args), handler);
    }
    public void setFingerHelpEnable(@NonNull ZDevHost devHost, String enable, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("enable", enable);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), SetFingerHelpEnable) + CylaRo.getInstence().getBusinessQuery(SetFingerHelpEnable, devHost.getAk(), args), handler);
    }

    /**
     * Caller-built POST body with an empty map, sharing its shape with setFingerHelpInfo; only the
     * path differs.
     */
    public void setKeyHelpInfo(@NonNull ZDevHost devHost, JSONObject jsonObject, @NonNull ZResponse zResponse) {
        Map<String, String> args = new HashMap<>();

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendPostRequest(getServerURL(devHost.getUrl(), SetKeyHelpInfo) + CylaRo.getInstence().getPostBusinessQuery(SetKeyHelpInfo, devHost.getAk(), jsonObject.toString(), args), jsonObject, handler);
    }

    public void setFingerHelpInfo(@NonNull ZDevHost devHost, JSONObject jsonObject, @NonNull ZResponse zResponse) {
        Map<String, String> args = new HashMap<>();

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendPostRequest(getServerURL(devHost.getUrl(), SetFingerHelpInfo) + CylaRo.getInstence().getPostBusinessQuery(SetFingerHelpInfo, devHost.getAk(), jsonObject.toString(), args), jsonObject, handler);
    }

    /**
     * Removes one finger help entry by itemId, scoped only by deviceId.
     */
    public void delFingerHelpInfo(@NonNull ZDevHost devHost, String itemId,@NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("itemId", itemId);

        ResponseHandler handler = new ResponseHandler(zResponse);
        sendGetRequest(getServerURL(devHost.getUrl(), DelFingerHelpInfo) + CylaRo.getInstence().getBusinessQuery(DelFingerHelpInfo, devHost.getAk(), args), handler);
    }
    /**
     * Requests an upload token for the given key; a TREATED reply is parsed as RscuploadToken.
     */
    public void getPortraitRscuploadToken(@NonNull ZDevHost devHost, String key, @NonNull ZResponse zResponse){
        Map<String, String> args = new HashMap<>();
        args.put("deviceId", devHost.getOid());
        args.put("key", key);

        ResponseHandler handler = new ResponseHandler(zResponse);
        if (null != zResponse){
            if(zResponse.getFlavour() == ZResponse.TREATED)
                handler.setListType(new TypeToken<RscuploadToken>() {}.getType());
        }
        sendGetRequest(getServerURL(devHost.getUrl(), GetPortraitRscuploadToken) + CylaRo.getInstence().getBusinessQuery(GetPortraitRscuploadToken, devHost.getAk(), args), handler);
    }


}
