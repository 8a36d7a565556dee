/*
 * Fetches the discovery page data with a single GET to the getApp_act base URL, passing the device
 * locale as the only query parameter, through a lazily created shared instance.
 */
package lib.zte.homecare.volley.HomecareRequest;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.JsonObjectRequest;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;

public class Discoveryrequest extends BaseRequest{

    //发现页业务
    public static final String GetDiscoveryInfo = "/api/v1/marketall"; /*发现页请求*/


    /**
     * 发现相关
     **/
    public static Discoveryrequest discoveryRequest;

    public static Discoveryrequest getInstence() {
        if (discoveryRequest == null)
            discoveryRequest = new Discoveryrequest();
        return discoveryRequest;
    }


    /**
     * 获取发现页信息
     */
    public JsonObjectRequest getDiscovery( @NonNull ZResponse response) {

        ResponseHandler rh = new ResponseHandler(response);

        // The underscore is always added, so an empty country gives a locale such as "en_"; with a
        // country it reads e.g. "zh_CN".
        String locale = ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage()+"_"+ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
        String api = ZTEHomecareSDK.getServerInfo().getApp_act() + GetDiscoveryInfo + "?locale=" + locale;
        return sendGetRequest(api, rh);
    }


}
