/*
 * Sends user-environment requests to the message-center server: per-device message nicknames and
 * the push setting. setAllMessageNickName posts a JSON body that lists the oid and nickname of
 * each device host. The other two methods send GET requests, whose query string CylaRo builds from
 * the endpoint path, the message-center server key and a parameter map. getInstence hands out one
 * shared instance, created on the first call.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.AliPush;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushRequest extends BaseRequest {
    /**
     * The shared instance returned by getInstence. It is public and static, so other code can also
     * assign it directly.
     */
    public static PushRequest pushRequest;

    public static PushRequest getInstence() {

        if (pushRequest == null) {
            pushRequest = new PushRequest();
        }
        return pushRequest;
    }

    /**
     * 修改指定设备的消息昵称
     */
    public static final String SetMessageNickName = "/api/v3/userenv/change-nickname";

    /**
     * 修改用户环境,同步多个设备的昵称
     */
    public static final String SetAllMessageNickName = "/api/v3/userenv/set-userenv";
    /**
     * 设置推送
     */
    public static final String SetPushSetting = "/api/v3/userenv/set-pushtoken";

    /**
     * 修改用户环境，上报所有设备的昵称
     *
     * @param devices 设备列表，只处理其中的ZDevHost
     */
    public void setAllMessageNickName(List devices, @NonNull ZResponse response) {


        // Any exception while building the body or sending is caught and only printed. If it
        // happens before sendPostRequest, the caller's ZResponse never hears of the failure.
        try {

            JSONObject json = new JSONObject();
            JSONArray array = new JSONArray();
            json.put("uid", ZTEHomecareSDK.getSigninfo().getUser().getUid());
            // devices is a raw List, and entries that are not ZDevHost are skipped. For example,
            // two hosts and one other object give a devices array of length two.
            for (Object dev : devices) {
                if (dev instanceof ZDevHost) {
                   ZDevHost ent =  (ZDevHost)dev;
                    JSONObject object = new JSONObject();
                    object.put("oid",ent.getOid());
                    object.put("nickname",ent.getName());
                    array.put(object);
                }

            }
            json.put("devices", array);
            // The query map stays empty; uid and devices are carried only in the JSON body.
            Map<String, String> map = new HashMap<String, String>();

            // 处理返回值
            ResponseHandler responseHandler = new ResponseHandler(response);
            String servername = BaseRequest.getServerURL(getMessageCenterUrl(), SetAllMessageNickName);

            String query = CylaRo.getInstence().getPostBusinessQuery(SetAllMessageNickName, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                    json.toString(), map);
            sendPostRequest(servername + query, json, responseHandler);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 修改指定设备的昵称
     *
     * @param oid      oid
     * @param nickname 昵称
     */
    public void setMessageNickNameChange(String oid, String nickname, @NonNull ZResponse response) {

        // oid and nickname go into the query unchecked, including null or empty values.
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", oid);
        map.put("nickname", nickname);

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), SetMessageNickName);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
                CylaRo.getInstence().getBusinessQuery(SetMessageNickName, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                        map));
        url = builder.toString();
        sendGetRequest(url, responseHandler);
    }

    /**
     * 设置是否接收推送及推送token
     *
     * @param accept    是否接收推送，为null时不上报
     * @param pushToken 推送token
     * @param model     推送通道，为空时使用ali
     */

    public void setPushSetting(Boolean accept, String pushToken, String model,
                               @NonNull ZResponse response) {

        Map<String, String> map = new HashMap<String, String>();
        // accept controls both keys. null omits acceptpush but still sends pushtoken. true sends
        // acceptpush=true together with pushtoken. false sends acceptpush=false and no token. A
        // null token is sent as an empty string.
        if (accept != null) {
            map.put("acceptpush", accept ? "true" : "false");
        }
        if (accept == null || accept) {
            map.put("pushtoken", pushToken == null ? "" : pushToken);
        }
        map.put("osname", "android");
        map.put("model", TextUtils.isEmpty(model) ? "ali" : model);

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        // 返回值类型
        if (response != null && response.getFlavour() == ZResponse.TREATED) {
            // Only a TREATED ZResponse gets the body parsed as AliPush.
            responseHandler.setListType(new TypeToken<AliPush>() {
            }.getType());
        }
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), SetPushSetting);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
                CylaRo.getInstence().getBusinessQuery(SetPushSetting, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(), map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
    }
}
