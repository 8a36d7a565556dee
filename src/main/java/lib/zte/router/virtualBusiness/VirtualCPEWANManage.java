/*
 * Simulates a router's WAN connection from JSON in the SDK's virtual router data. The constructor
 * loads the routerWan object and a speed-test level. loadWANConfig copies routerWan into the
 * inherited m_CPEWAN, and both the getter and trySetWANConfig run it so m_CPEWAN follows the JSON.
 * Setters write into that JSON or nowhere and report success; no device is contacted.
 */
package lib.zte.router.virtualBusiness;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEWANManage;
import lib.zte.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCPEWANManage extends CPEWANManage {
	/**
	 * Static, so it outlives clear(). A rebuilt instance reassigns it only when the data still
	 * contains routerWan.
	 */
	public static JSONObject routerWanJson;
	public static JSONObject speedTestJson;
	/**
	 * Stays 0 when the data has no speedTest object or its level is missing.
	 */
	public int speedLevel;
	public static VirtualCPEWANManage instance;

	public VirtualCPEWANManage(CPEDevice cpe) {
		super(cpe);
		if (ZTERouterSDK.getVertualRouterData().has("routerWan")) {
			try {
				routerWanJson = ZTERouterSDK.getVertualRouterData()
						.getJSONObject("routerWan");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			loadWANConfig();
		}
		
		if (ZTERouterSDK.getVertualRouterData().has("speedTest")) {
			try {
				speedTestJson = ZTERouterSDK.getVertualRouterData()
						.getJSONObject("speedTest");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				speedLevel = speedTestJson.getInt("level");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static VirtualCPEWANManage getInstance(CPEDevice cpe) {
		if (instance == null) {
			instance = new VirtualCPEWANManage(cpe);
		}
		return instance;
	}

	public final void loadWANConfig() {
		// Created once with an UnKnown type. Later calls overwrite its fields in place, so anyone
		// holding the object sees the updates.
		if (m_CPEWAN == null) {
			m_CPEWAN = new CPEWAN(WANType.UnKnown);

		}

		if (null != routerWanJson) {

			// Fields are copied in order, and the first missing key or wrong type throws. That
			// leaves earlier fields updated and later ones at their previous values: without
			// Username, Type, Status and V4Status change but Password through V6Enable do not.
			try {
				m_CPEWAN.setWANType(WANType.valueOf(routerWanJson
						.getInt("Type")));

				m_CPEWAN.setWANStatus(WANStatus.valueOf(routerWanJson
						.getInt("Status")));

				m_CPEWAN.setWANV4Status(WANV4Status.valueOf(routerWanJson
						.getInt("V4Status")));

				m_CPEWAN.setUserName(routerWanJson.getString("Username"));
				m_CPEWAN.setPasswrod(routerWanJson.getString("Password"));
				m_CPEWAN.setWANErrorDesc(WANErrorDesc.valueOf(routerWanJson
						.getInt("ErrorDesc")));
				m_CPEWAN.setIPAddress(routerWanJson.getString("IPAddress"));
				m_CPEWAN.setSubnetMask(routerWanJson.getString("SubnetMask"));
				m_CPEWAN.setGateway(routerWanJson.getString("Gateway"));
				m_CPEWAN.setDns1(routerWanJson.getString("Dns1"));
				m_CPEWAN.setDns2(routerWanJson.getString("Dns2"));
				m_CPEWAN.setCurrentMode(CurrentMode.valueOf(routerWanJson
						.getInt("CurrentMode")));
				m_CPEWAN.setUpTime(routerWanJson.getString("UpTime"));
				m_CPEWAN.setMacAddr(routerWanJson.getString("MacAddr"));
				m_CPEWAN.setWANV6Status(WANV6Status.valueOf(routerWanJson
						.getInt("V6Status")));
				m_CPEWAN.setGUA1(routerWanJson.getString("GUA1"));
				m_CPEWAN.setGUA2(routerWanJson.getString("GUA2"));
				m_CPEWAN.setGUA3(routerWanJson.getString("GUA3"));
				m_CPEWAN.setGatewayV6(routerWanJson.getString("GatewayV6"));
				m_CPEWAN.setIAPDPrefix(routerWanJson.getString("IAPD_prefix"));
				m_CPEWAN.setIAPDPrefixLen(routerWanJson
						.getString("IAPD_prefix_len"));
				m_CPEWAN.setDns1v6(routerWanJson.getString("Dns1v6"));
				m_CPEWAN.setDns2v6(routerWanJson.getString("Dns2v6"));
				m_CPEWAN.setDns3v6(routerWanJson.getString("Dns3v6"));
				m_CPEWAN.setRAPrefix1(routerWanJson.getString("RA_prefix1"));
				m_CPEWAN.setRAPrefix1Len(routerWanJson
						.getString("RA_prefix1_len"));
				m_CPEWAN.setRAPrefix2(routerWanJson.getString("RA_prefix2"));
				m_CPEWAN.setRAPrefix2Len(routerWanJson
						.getString("RA_prefix2_len"));
				m_CPEWAN.setRAPrefix3(routerWanJson.getString("RA_prefix3"));
				m_CPEWAN.setRAPrefix3Len(routerWanJson
						.getString("RA_prefix3_len"));
				m_CPEWAN.setWANV6Error(WANV6ErrorDesc.valueOf(routerWanJson
						.getInt("ErrorDescV6")));
				m_CPEWAN.setWANV6Enable(WANV6Enable.valueOf(routerWanJson
						.getInt("V6Enable")));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void tryGetWANConfigStatus(GetWANConfigListener getwanConfiglistener) {

		// Reloads first so that changes made through trySetWANConfig appear in the result.
		loadWANConfig();
		if (getwanConfiglistener != null) {
			getwanConfiglistener.onGetWANConfig(m_CPEWAN);
		}
	}

	@Override
	public void trySetWANConfig(CPEWAN wanConfig,
			SetWANConfigListener WANConfiglistener) {

		// Without routerWan data nothing is stored, yet the listener below still receives true.
		if (null != routerWanJson) {

			try {
				// Only the fields for the chosen type are written, and the rest keep their last
				// JSON values. Switching to DHCP therefore leaves old PPPoE credentials and static
				// addresses in place. Type is stored as its numeric value, matching how
				// loadWANConfig reads it back.
				routerWanJson.put("Type", wanConfig.getWANType()
						.getWANTypeValue());
				if (wanConfig.getWANType() == WANType.PPPoE) {
					routerWanJson.put("Username", wanConfig.getUserName());
					routerWanJson.put("Password", wanConfig.getPassword());
				} else if (wanConfig.getWANType() == WANType.Static) {
					routerWanJson.put("IPAddress", wanConfig.getIPAddress());
					routerWanJson.put("SubnetMask", wanConfig.getSubnetMask());
					routerWanJson.put("Gateway", wanConfig.getGateway());
					routerWanJson.put("Dns1", wanConfig.getDns1());
					routerWanJson.put("Dns2", wanConfig.getDns2());
				} else if (wanConfig.getWANType() == WANType.DHCP) {

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Re-reads the JSON so that m_CPEWAN matches what was just written.
			loadWANConfig();

		}

		if (WANConfiglistener != null) {
			WANConfiglistener.onSetWANConfigResult(true, "");
		}
	}

	public static void clear() {
		instance = null;
	}

	@Override
	public void getWanSpeed(GetWanSpeedListener wanSpeedListener) {
		// Returns the level loaded at construction; setWanSpeedInfo never changes it.
		wanSpeedListener.onGetWanSpeed(speedLevel, RouterToolStatus.SUPPORT);

	}

	@Override
	public void setWanSpeedInfo(String value, SetWanSpeedListener setWanSpeedlistener) {
		
		// Reports success without touching speedLevel or the JSON.
		setWanSpeedlistener.onSetWanSpeed(true);

	}

}
