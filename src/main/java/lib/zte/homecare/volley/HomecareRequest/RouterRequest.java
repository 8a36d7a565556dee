/*
 * Sends requests directly to a router device host: one fetches router device info, the other
 * reports that the router is alive. Both methods send the host's oid and a udev name for this
 * device. Both take the base URL from the host, and both build the query through CylaRo using the
 * host's ak rather than a message-center key. getRouterDev returns the JsonObjectRequest from
 * sendGetRequest, while keepRouterLive discards it.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.DevData.Router.Router;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

public class RouterRequest extends BaseRequest {
    /**
     * The shared instance returned by getInstence, created there on the first call.
     */
    public static RouterRequest routerRequest;

    public static RouterRequest getInstence() {

        if (routerRequest == null) {
            routerRequest = new RouterRequest();
        }
        return routerRequest;
    }

    /**
     * 接口：/api/v2/getrotdev
     */
    public static final String GetRouterDev = "/api/v2/getrotdev";

    /**
     * 路由上报接口
     */
    public static final String RouterKeepLive = "/api/keeplive";

    /**
     * 获取路由器设备信息
     *
     * @param host 路由器设备
     */
    public JsonObjectRequest getRouterDev(@NonNull ZDevHost host, @NonNull final ZResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());

        // udev is the SDK device name when one is set. When the name is empty, udev is the brand
        // and model with spaces removed, joined by a hyphen; for example, brand "AB C" and model
        // "X 10" give ABC-X10. getDevName must not return null, or length() throws.
        if (ZTEHomecareSDK.getDevName().length() == 0) {

            map.put("udev", Build.BRAND.replace(" ", "")
                + "-" + Build.MODEL.replace(" ", ""));
        } else {
            map.put("udev", ZTEHomecareSDK.getDevName());
        }

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);

        // 返回值类型
        if (response != null && response.getFlavour() == ZResponse.TREATED) {
            // Only a TREATED ZResponse gets the body parsed as Router.
            responseHandler.setListType(new TypeToken<Router>() {
            }.getType());
        }
        // The host supplies both the base URL and the key passed to getBusinessQuery, so each
        // router is addressed with its own ak.
        String url = BaseRequest.getServerURL(host.getUrl(),GetRouterDev);
        StringBuilder builder = new StringBuilder(url);
        builder.append(CylaRo.getInstence().getBusinessQuery(GetRouterDev, host.getAk(), map));
        url = builder.toString();
        // The request object is returned to the caller as sendGetRequest gives it.
        return sendGetRequest(url, responseHandler);
    }

    /**
     * 路由上报
     *
     * @param host 路由器设备
     */
    public void keepRouterLive(@NonNull ZDevHost host, @NonNull final ZResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", host.getOid());
        // This uses the same udev rule as getRouterDev.
        if (ZTEHomecareSDK.getDevName().length() == 0) {

            map.put("udev", Build.BRAND.replace(" ", "")
                + "-" + Build.MODEL.replace(" ", ""));
        } else {
            map.put("udev", ZTEHomecareSDK.getDevName());
        }

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);

        // No target type is set here for any response flavour.
        String url = BaseRequest.getServerURL(host.getUrl(),RouterKeepLive);
        StringBuilder builder = new StringBuilder(url);
        builder.append(CylaRo.getInstence().getBusinessQuery(RouterKeepLive, host.getAk(), map));
        url = builder.toString();
        sendGetRequest(url, responseHandler);
    }

}
