/*
 * Fetches capability data with GET requests. One call reads it for a device type and firmware
 * version from the getHcmurl base; the other reads it for a router from the main ServerAPI host,
 * with locale, access token and client ID in the query. The class offers a lazily created shared
 * instance. For TREATED responses, each method gives the ResponseHandler the entity type to parse
 * into.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.DevData.Camera.CameraModel;
import lib.zte.homecare.entity.DevData.Router.RouterCapAbility;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ServerAPI;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

public class CapabilityRequest extends BaseRequest {
    /*******************************************能力集相关**********************************************/
    public static CapabilityRequest capabilityRequest;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static CapabilityRequest getInstence() {
        if (capabilityRequest == null) {
            capabilityRequest = new CapabilityRequest();
        }
        return capabilityRequest;
    }

    //传感器能力集
    public static final String GetDevCapability = "/api/ability";

    /**
     * 获取传感器能力集接口
     *
     * @param type
     * @param fwVersion
     * @param response 返回结果
     * @return JsonObjectRequest
     */
    public JsonObjectRequest getDevCapability(String type, String fwVersion, @NonNull ZResponse response) {
        ResponseHandler rh = new ResponseHandler(response);

        // Only TREATED responses get a target type, here CameraModel; UNTREATED ones reach the
        // handler without one.
        if (null != response && response.getFlavour() == ZResponse.TREATED) {
            rh.setListType(new TypeToken<CameraModel>() {
            }.getType());
        }

        String api;
        // type and fwVersion are joined as raw path segments without encoding, and no '?' is added
        // since no query follows.
        api = ZTEHomecareSDK.getServerInfo().getHcmurl() + "/api/ability" + "/" + type + "/" + fwVersion;

        return sendGetRequest(api, rh);
    }

    public JsonObjectRequest getRouterCapability(String type, String nid, String oid, @NonNull ZResponse response) {
        ResponseHandler rh = new ResponseHandler(response);

        if (null != response && response.getFlavour() == ZResponse.TREATED) {
            rh.setListType(new TypeToken<RouterCapAbility>() {
            }.getType());
        }
        String locale = "";
        // The locale is the language plus "_country" only when a country is set, e.g. "zh_CN", or
        // just "en" when the country is empty.
        String country = ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            country = "_" + country;
        }
        locale = ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage() + country;
        // The path ends in the fixed segment "/5", and the whole query is written out here rather
        // than through getServerURL.
        String api = ServerAPI.getHOSTNAME() + GetDevCapability + "/" + type + "/" + nid + "/5?" + "oid=" + oid + "&locale=" + locale + "&access_token=" + ZTEHomecareSDK.getAccessToken() + "&clientid=" + CylaRo.getInstence().getClientID();

        return sendGetRequest(api, rh);
    }
}
