/*
 * Exposes the "router" and "routerHost" sections of the SDK's virtual router data. Each getter
 * returns a new empty JSONObject when its section is absent or cannot be read as an object, so
 * callers never receive null.
 */
package lib.zte.router.virtualBusiness;

import lib.zte.router.ZTERouterSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualRouterHost {


    public static JSONObject getRouter() {
        if (ZTERouterSDK.getVertualRouterData().has("router")) {
            try {
                return ZTERouterSDK.getVertualRouterData().getJSONObject("router");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public static JSONObject getRouterHost() {
        if (ZTERouterSDK.getVertualRouterData().has("routerHost")) {
            try {
                return ZTERouterSDK.getVertualRouterData().getJSONObject("routerHost");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}
