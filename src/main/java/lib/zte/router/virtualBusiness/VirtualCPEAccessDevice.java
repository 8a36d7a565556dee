package lib.zte.router.virtualBusiness;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEAccessDevice;
import lib.zte.router.business.CPEDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Access-device manager backed by the "accessDevice" list ({Mac, Alias}) of the virtual router
 * data.
 */
public class VirtualCPEAccessDevice extends CPEAccessDevice {
	public static VirtualCPEAccessDevice instance;

	public VirtualCPEAccessDevice(CPEDevice cpe) {
		super(cpe);
	}

	public static VirtualCPEAccessDevice getInstance(CPEDevice cpe) {
		if (instance == null) {
			instance = new VirtualCPEAccessDevice(cpe);
		}
		return instance;
	}

	public static void clear() {
		instance = null;
	}

	private JSONArray devices() throws JSONException {
		JSONObject data = ZTERouterSDK.getVertualRouterData();
		if (!data.has("accessDevice")) {
			data.put("accessDevice", new JSONArray());
		}
		return data.getJSONArray("accessDevice");
	}

	/** Sets the alias of the device with this MAC, adding the device when it is not listed. */
	public void changeDeviceName(String mac, String alias) {
		try {
			JSONArray list = devices();
			for (int i = 0; i < list.length(); i++) {
				JSONObject dev = list.getJSONObject(i);
				if (dev.optString("Mac").equalsIgnoreCase(mac)) {
					dev.put("Alias", alias);
					return;
				}
			}
			list.put(new JSONObject().put("Mac", mac).put("Alias", alias));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The alias of the device with this MAC, or "" when it has none. */
	public String getAlias(String mac) {
		try {
			JSONArray list = devices();
			for (int i = 0; i < list.length(); i++) {
				JSONObject dev = list.getJSONObject(i);
				if (dev.optString("Mac").equalsIgnoreCase(mac)) {
					return dev.optString("Alias");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
