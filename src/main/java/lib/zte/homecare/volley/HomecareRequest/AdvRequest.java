/*
 * Reports an ad impression to the ad-statistics server. sendAdvState builds a JSON body from the
 * ad fields and a device label, then posts it through BaseRequest.sendPostRequest, which uses a 10
 * s timeout and one retry; the result goes to the caller's ZResponse.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvRequest extends BaseRequest {

    /**********************************************广告相关***********************************************/

    /**
     * 广告统计
     */
    public static final String SetAdvStat = "/api/ad-stat/v1/report";

    public void sendAdvState(String title, String url, Integer opened, Boolean showed, String emid, @NonNull ZResponse response) {
        JSONObject obj = new JSONObject();
        try {
            // Empty or null title, url and emid are left out of the body rather than sent as empty
            // strings.
            if (!TextUtils.isEmpty(title)) {
                obj.put("title", title);
            }
            if (!TextUtils.isEmpty(url)) {
                obj.put("url", url);
            }
            if (!TextUtils.isEmpty(emid)) {
                obj.put("emid", emid);
            }
            // With no SDK device name set, the label is brand and model with spaces removed, e.g.
            // brand "Foo Bar" and model "X 1" give "FooBar-X1".
            if (ZTEHomecareSDK.getDevName().length() == 0) {
                obj.put("udev", Build.BRAND.replace(" ", "") + "-" + Build.MODEL.replace(" ", ""));
            } else {
                obj.put("udev", ZTEHomecareSDK.getDevName());
            }
            // Both values go through put(String, Object), so a null opened or showed removes that
            // key from the body instead of sending null.
            obj.put("opened", opened);
            obj.put("showed", showed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseHandler handler = new ResponseHandler(response);
        sendPostRequest(getAdstatUrl() + SetAdvStat, obj, handler);
    }

    public final String getAdstatUrl() {
        return ZTEHomecareSDK.getServerInfo().getAdstaturl();
    }
}
