/*
 * Simulates a router's Wi-Fi settings from JSON in the SDK's virtual router data: 2.4 GHz, 5 GHz
 * and guest SSIDs, transmit power and the sleep schedule. The constructor keeps each JSON section
 * in a static field and calls refreshWlanInfo, which copies them into the inherited SSID, radio,
 * power and schedule objects. Most setters write into the JSON, rerun refreshWlanInfo and report
 * success. The getters hand back this object itself. State lives in the static fields, so clear()
 * resets only the instance.
 */
package lib.zte.router.virtualBusiness;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;
import lib.zte.router.business.CPEWLANManage;
import lib.zte.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCPEWlanManage extends CPEWLANManage {

	public static VirtualCPEWlanManage instance;
	public static JSONObject ssid2gJson;
	public static JSONObject ssid5gJson;
	public static JSONObject guestSsidJson;
	public static JSONObject wlanPowerJson;

	public static JSONObject routerSleepJson;

	public VirtualCPEWlanManage(CPEDevice cpe) {

		super(cpe);
		// A section missing from the data leaves its field as it was, which is null on first load.
		// refreshWlanInfo then fails at that section.
		if (ZTERouterSDK.getVertualRouterData().has("2gSSID")) {
			try {
				ssid2gJson = ZTERouterSDK.getVertualRouterData().getJSONObject(
						"2gSSID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (ZTERouterSDK.getVertualRouterData().has("5gSSID")) {
			try {
				ssid5gJson = ZTERouterSDK.getVertualRouterData().getJSONObject(
						"5gSSID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (ZTERouterSDK.getVertualRouterData().has("guestSSID")) {
			try {
				guestSsidJson = ZTERouterSDK.getVertualRouterData()
						.getJSONObject("guestSSID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (ZTERouterSDK.getVertualRouterData().has("wlanPower")) {
			try {
				wlanPowerJson = ZTERouterSDK.getVertualRouterData().getJSONObject(
						"wlanPower");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (ZTERouterSDK.getVertualRouterData().has("routerSleep")) {
			try {
				routerSleepJson = ZTERouterSDK.getVertualRouterData()
						.getJSONObject("routerSleep");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		refreshWlanInfo();
	}

	public static VirtualCPEWlanManage getInstance(CPEDevice cpe) {
		if (instance == null) {
			instance = new VirtualCPEWlanManage(cpe);
		}
		return instance;
	}

	/**
	 * Sections are filled in a fixed order inside one try: guest, 2.4 GHz, 5 GHz, power, radios,
	 * schedule. The first missing section or key therefore aborts every later one, and without
	 * guestSSID nothing is filled at all. A null section raises NullPointerException, which the
	 * general handler catches.
	 */
	public final void refreshWlanInfo(){
		try {
			// Objects are created once with the instName current at that time. Later refreshes
			// only update their fields, so a changed instName is not picked up. Guest settings
			// fill only the 2.4 GHz guest object.
			if (m_2GGuestSSID == null) {
				m_2GGuestSSID = new RadioSSID(guestSsidJson.getString("instName"),
						CPEManage.getInstance().getCurrentCPEDeivce());
			}
			m_2GGuestSSID.Enable = guestSsidJson.getBoolean("enable");
			m_2GGuestSSID.Name = guestSsidJson.getString("name");
			m_2GGuestSSID.pd = guestSsidJson.getString("password");
			m_2GGuestSSID.MaxUpRate = guestSsidJson.getInt("maxUpRate");
			m_2GGuestSSID.MaxDownRate = guestSsidJson.getInt("maxDownRate");
			
			if (m_2GSSID == null) {
				m_2GSSID = new RadioSSID(ssid2gJson.getString("instName"),
						CPEManage.getInstance().getCurrentCPEDeivce());
			}
			m_2GSSID.Enable = ssid2gJson.getBoolean("enable");
			m_2GSSID.Name = ssid2gJson.getString("name");
			m_2GSSID.pd = ssid2gJson.getString("password");
			
			if (m_5GSSID == null) {
				m_5GSSID = new RadioSSID(ssid5gJson.getString("instName"),
						CPEManage.getInstance().getCurrentCPEDeivce());
			}
			m_5GSSID.Enable = ssid5gJson.getBoolean("enable");
			m_5GSSID.Name = ssid5gJson.getString("name");
			m_5GSSID.pd = ssid5gJson.getString("password");
			
			if (m_WlanPower == null) {
				m_WlanPower = new T_WLANPowerCfg();
			}
			m_WlanPower.PowerUpEnable = wlanPowerJson.getBoolean("PowerUpEnable");
			m_WlanPower.TxPower = wlanPowerJson.getString("TxPower");
			
			// The radios reuse the SSID instNames and take m_CPEDevice, while the SSIDs above take
			// the device from CPEManage.
			if (m_5GRadio == null) {
				m_5GRadio = new WLANRadio(ssid5gJson.getString("instName"),
						m_CPEDevice);
			}
			
			if (m_2GRadio == null) {
				m_2GRadio = new WLANRadio(ssid2gJson.getString("instName"),
						m_CPEDevice);
			}
			
			if (m_WLANSchedule == null) {
				m_WLANSchedule = new T_WLANScheduleCfg();
			}
			m_WLANSchedule.TimerEnable = routerSleepJson.getBoolean("TimerEnable");
			m_WLANSchedule.StartTime = routerSleepJson.getInt("StartTime");
			m_WLANSchedule.EndTime = routerSleepJson.getInt("EndTime");
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void tryGetWLANInfo(GetWLANInfoListener getWlanInfoListener) {
		// Returns the fields as of the last refresh, which the setters that change data run
		// themselves.
		if (getWlanInfoListener != null) {
			getWlanInfoListener
					.onGetWLANInfo(this, RouterToolStatus.SUPPORT);
		}
	}

	@Override
	public void tryGetWLANPowerInfo(GetWLANPowerListener getWlanPowerListener) {
		if (getWlanPowerListener != null) {
			getWlanPowerListener.onGetWLANPowerInfo(this,
					RouterToolStatus.SUPPORT);
		}
	}

	@Override
	public void tryGetWLANScheduleInfo(
			GetWLANScheduleInfoListener getWlanScheduleListener) {

		// Unlike the other getters, this one rereads the JSON first.
		refreshWlanInfo();

		if (getWlanScheduleListener != null) {
			getWlanScheduleListener.onGetWLANScheduleInfo(this,
					RouterToolStatus.SUPPORT);
		}
	}

	@Override
	public boolean trySetWLANGuestSSIDEnable(FrequencyBands frequency,
			boolean enable, SetWLANSSIDListener setWlanSSIDListener) {

		try {
			// Every band value writes the same single guest enable flag.
			guestSsidJson.put("enable", enable);
			refreshWlanInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (setWlanSSIDListener != null) {
			setWlanSSIDListener.onSetWLANSSID(true, false);
		}
		return true;
	}

	@Override
	public boolean trySetWLANGuestSSIDNamePassword(T_SSIDCfg guest2G,
			T_SSIDCfg guest5G, SetWLANSSIDListener setWlanSSIDListener) {
		// Only the 2.4 GHz config is stored, with Upstream and Downstream mapped to maxUpRate and
		// maxDownRate. With guest2G null nothing is written or refreshed, yet the listener still
		// gets true.
		if (guest2G != null) {
			try {
				guestSsidJson.put("enable", guest2G.Enable);
				guestSsidJson.put("name", guest2G.Name);
				guestSsidJson.put("password", guest2G.pd);
				guestSsidJson.put("maxUpRate", guest2G.Upstream);
				guestSsidJson.put("maxDownRate", guest2G.Downstream);
				
				refreshWlanInfo();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		if (setWlanSSIDListener != null) {
			setWlanSSIDListener.onSetWLANSSID(true, false);
		}
		
		return true;
	}

	@Override
	public boolean trySetWLANPowerInfo(boolean powerUpEnable,
			String wifiPoweridx, SetWLANPowerListener setPowerListener) {

		try {
			wlanPowerJson.put("PowerUpEnable", powerUpEnable);
			wlanPowerJson.put("TxPower", wifiPoweridx);
			refreshWlanInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (setPowerListener != null) {
			setPowerListener.onSetWLANPowerInfo(true, false);
		}
		return true;
	}

	@Override
	public boolean trySetWLANSSIDNamePassword(T_SSIDCfg wifi_2G,
			T_SSIDCfg wifi_5G, SetWLANSSIDListener setWlanSSIDListener) {
		// Each band is written only when given, and a failure on one band does not stop the other.
		// The refresh afterwards runs in every case.
		if (wifi_2G != null) {
			try {
				ssid2gJson.put("enable", wifi_2G.Enable);
				ssid2gJson.put("name", wifi_2G.Name);
				ssid2gJson.put("password", wifi_2G.pd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (wifi_5G != null) {
			try {
				ssid5gJson.put("enable", wifi_5G.Enable);
				ssid5gJson.put("name", wifi_5G.Name);
				ssid5gJson.put("password", wifi_5G.pd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		}
		refreshWlanInfo();
		if (setWlanSSIDListener != null) {
			setWlanSSIDListener.onSetWLANSSID(true, false);
		}

		return true;
	}

	@Override
	public boolean trySetWLANSchedule(Boolean TimerEnable, Integer StartTime,
			Integer EndTime, SetWLANSSIDListener setWlanSSIDListener) {

		try {
			// These boxed values go through JSONObject.put(String, Object), where null removes the
			// key. refreshWlanInfo then stops at the removed key, leaving it and the later
			// schedule fields at their old values.
			routerSleepJson.put("TimerEnable", TimerEnable);
			routerSleepJson.put("StartTime", StartTime);
			routerSleepJson.put("EndTime", EndTime);
			refreshWlanInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (setWlanSSIDListener != null) {
			setWlanSSIDListener.onSetWLANSSID(true, false);
		}
		return true;
	}

	@Override
	public boolean trySetOneKeyOptimize(boolean enable,
			SetWLANSSIDListener setWlanSSIDListener) {
		// Changes no state and only reports success.
		if (setWlanSSIDListener != null) {
			setWlanSSIDListener.onSetWLANSSID(true, false);
		}
		return true;
	}

	/**
	 * Only the instance is reset and the static JSON sections are left as they are. A new instance
	 * reassigns those sections that are present in the virtual data.
	 */
	public static void clear() {
		instance = null;
	}

}
