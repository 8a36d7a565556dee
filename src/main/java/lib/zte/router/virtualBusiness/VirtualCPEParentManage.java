/*
 * Simulates parental-control rules for a virtual router by keeping them in a JSON array loaded
 * from the SDK's virtual router data, with no device involved. Add, delete and edit change that
 * array in memory and then call refreshParentInfo, which rebuilds the inherited parentInfoDataList
 * from it. getParentList runs the same rebuild before its callback. Every listener callback
 * reports success once the work is done. One shared instance is created lazily by getInstance and
 * dropped by clear, after which the next getInstance loads again from the virtual data.
 */
package lib.zte.router.virtualBusiness;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEParentManage;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.ZUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCPEParentManage extends CPEParentManage {
	public static VirtualCPEParentManage instance;
	public JSONObject parentJson;
	/**
	 * Working copy of the rules. Each element is a JSONObject holding instName, parentName,
	 * parentMac, parentMode, parentWeek, the begin and end times, parentEnable, Alias and a logo.
	 * It stays null when the data has no parentControl entry, until the first add creates it.
	 */
	public JSONArray parentRulList;

	public VirtualCPEParentManage(CPEDevice cpe) {
		super(cpe);
		if (ZTERouterSDK.getVertualRouterData().has("parentControl")) {
			try {
				parentJson = ZTERouterSDK.getVertualRouterData().getJSONObject(
						"parentControl");
				// If parentList is missing, the exception leaves parentRulList null and the
				// refresh below yields an empty list. Without a parentControl entry no refresh is
				// run here at all.
				parentRulList = parentJson.getJSONArray("parentList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			refreshParentInfo();
		}
		
	}

	/**
	 * Once an instance exists, the cpe passed to later calls is ignored until clear resets it.
	 */
	public static VirtualCPEParentManage getInstance(CPEDevice cpe) {
		if (instance == null) {
			instance = new VirtualCPEParentManage(cpe);
		}
		return instance;
	}

	// 获取父母版本信息
	@Override
	public void GetParentVersion(GetVersiontListener getversiontListener) {
		// The map stays empty when there is no enableModel object or it lacks ParentCtrlVersion,
		// but the listener still receives it with SUPPORT.
		Map<String, String> m_versionInfo = new HashMap<String, String>();
		if (null != parentJson && parentJson.has("enableModel")) {
			try {
				m_versionInfo.put("ParentCtrlVersion", parentJson
						.getJSONObject("enableModel").getString(
								"ParentCtrlVersion"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (getversiontListener != null) {
			getversiontListener.onGetVersion(m_versionInfo,
					RouterToolStatus.SUPPORT);
		}
	}

	// 添加父母权限
	@Override
	public void AddParentInst(String InstName, Map<String, String> parentInfo,
			AddorEditParentListener addParentListener) {
		// When parentInfo is null this value reaches the listener unchanged, so callers get
		// Device.PCUser.0 with a success flag although no rule was added.
		String instName = "Device.PCUser.0";
		String routerRule = "";
		if (parentRulList != null) {
			routerRule = parentRulList.toString();
		}
		if (parentInfo != null) {
			JSONObject routerRuleJson = new JSONObject();
			int n = 1;
			try {
				// Picks the smallest n for which the text Device.PCUser.n does not occur anywhere
				// in the serialized rule list. With Device.PCUser.1 and Device.PCUser.2 stored, n
				// rises to 3, and an empty or missing list gives 1.
				while (true) {
					instName = "Device.PCUser.";
					if (routerRule.indexOf(instName + n) >= 0) {
						n++;
					} else {
						break;
					}
				}
				instName = instName + n;

				// The display name is the creation time as 14 digits, year down to second, in the
				// default time zone.
				String parentName = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new Date());

				routerRuleJson.put("instName", instName);
				routerRuleJson.put("parentName", parentName);

				routerRuleJson.put("parentMac", parentInfo.get("ChildId"));
				routerRuleJson.put("parentMode", parentInfo.get("FilterMode"));
				routerRuleJson.put("Alias",parentInfo.get("Alias"));
				// Also pushes the alias to the virtual access-device list, keyed by the MAC given
				// as ChildId. refreshParentInfo reads Alias back from there by MAC rather than
				// from this rule.
				VirtualCPEAccessDevice.getInstance(null).changeDeviceName(
						parentInfo.get("ChildId"), parentInfo.get("Alias"));
				routerRuleJson.put("parentWeek", parentInfo.get("Week"));

				// Hours and minutes are joined as given, without padding, so StartHour 8 and
				// StartMin 5 become "8:5". A missing key shows up as "null".
				routerRuleJson.put("parentBeginTime", parentInfo
						.get("StartHour")
						+ ":" + parentInfo.get("StartMin"));
				routerRuleJson.put("parentEndTime", parentInfo.get("EndHour")
						+ ":" + parentInfo.get("EndMin"));
				// Boolean.valueOf yields true only for "true" in any letter case, so a missing or
				// different Enable value stores false.
				routerRuleJson.put("parentEnable", Boolean.valueOf(parentInfo
						.get("Enable")));

				// refreshParentInfo recomputes the logo from parentMac through convertLogo, so
				// this stored value does not reach parentInfoDataList.
				routerRuleJson.put("parentDeviceLogo", ZTERouterSDK
						.getDrawableID("unknownicon"));

				if (parentRulList == null) {
					parentRulList = new JSONArray();
				}
				parentRulList.put(routerRuleJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		refreshParentInfo();
		if (addParentListener != null) {
			addParentListener.onAddorEdit(true, instName);
		}
	}

	// 删除父母权限
	@Override
	public void DelParentInst(String m_ParentRuleInst,
			DelParentInstListener DelParentInstlistener) {
		if (parentRulList != null) {
			for (int i = 0; i < parentRulList.length(); i++) {
				JSONObject pr;
				try {
					pr = (JSONObject) parentRulList.get(i);

					// Names match case-insensitively and only the first match is removed. The loop
					// breaks right after because the array has just been replaced and i no longer
					// refers into it. The listener gets true whether or not a rule matched.
					if (pr.getString("instName").equalsIgnoreCase(
							m_ParentRuleInst)) {
						parentRulList = ZUtil.JsonArrayRemove(parentRulList, i);
						refreshParentInfo();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (DelParentInstlistener != null) {
			DelParentInstlistener.onDelParentInst(true);
		}
	}

	// 编辑父母权限
	@Override
	public void EditParentInst(
			Map<String, Map<String, String>> parentCtrlInfo,
			AddorEditParentListener getEditParentInstListener) {
		String ruleInstName = "";
		Map<String, String> ruleInfo = null;
		JSONObject ruleJson = null;

		if (null != parentCtrlInfo) {
			// Only the first key is used. With several entries, which one is chosen depends on the
			// map's iteration order.
			for (String key : parentCtrlInfo.keySet()) {
				ruleInstName = key;
				ruleInfo = parentCtrlInfo.get(key);
				break;
			}
		}

		for (int i = 0; i < parentRulList.length(); i++) {
			JSONObject pr;
			try {
				pr = (JSONObject) parentRulList.get(i);
				if (pr.getString("instName").equalsIgnoreCase(ruleInstName)) {
					ruleJson = pr;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (null != ruleInfo && null != ruleJson) {
			try {
				String parentName = new SimpleDateFormat("yyyyMMddHHmmss")
						.format(new Date());

				ruleJson.put("instName", ruleInstName);
				// ChildId is written before Alias is handled, so when both are given,
				// changeDeviceName below uses the new MAC.
				if (ruleInfo.containsKey("ChildId")) {
					ruleJson.put("parentMac", ruleInfo.get("ChildId"));
				}

				if (ruleInfo.containsKey("FilterMode")) {
					ruleJson.put("parentMode", ruleInfo.get("FilterMode"));
				}
				if (ruleInfo.containsKey("Alias")) {
					ruleJson.put("Alias", ruleInfo.get("Alias"));
					VirtualCPEAccessDevice.getInstance(null).changeDeviceName(
							ruleJson.getString("parentMac"), ruleInfo.get("Alias"));
				}
				if (ruleInfo.containsKey("Week")) {
					ruleJson.put("parentWeek", ruleInfo.get("Week"));
				}

				// Each time field changes only when both its hour and minute keys are present.
				if (ruleInfo.containsKey("StartHour")
						&& ruleInfo.containsKey("StartMin")) {
					ruleJson.put("parentBeginTime", ruleInfo.get("StartHour")
							+ ":" + ruleInfo.get("StartMin"));
				}
				if (ruleInfo.containsKey("EndHour")
						&& ruleInfo.containsKey("EndMin")) {
					ruleJson.put("parentEndTime", ruleInfo.get("EndHour") + ":"
							+ ruleInfo.get("EndMin"));
				}

				if (ruleInfo.containsKey("Enable")) {
					ruleJson.put("parentEnable",
							Boolean.valueOf(ruleInfo.get("Enable")));
				}

				// Every successful edit renames the rule to the current timestamp, even if only
				// Enable changed.
				ruleJson.put("parentName", parentName);
				if (ruleInfo.containsKey("ChildId")) {
					ruleJson.put("parentDeviceLogo",
							convertLogo(ruleInfo.get("ChildId")));

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Runs and reports success even when no rule matched. ruleInstName is then whatever key
		// was passed, or empty for a null or empty map.
		refreshParentInfo();
		if (getEditParentInstListener != null) {
			getEditParentInstListener.onAddorEdit(
					true,
					ruleInstName);
		}
	}

	// 获取父母管控信息
	@Override
	public void getParentList(GetParentListListener getParentListListener) {
		refreshParentInfo();

		if (getParentListListener != null) {
			getParentListListener.onGetParentList();
		}
	}

	/**
	 * Rebuilds parentInfoDataList from scratch on each call. A rule lacking any key read here
	 * throws JSONException and is skipped, so it stays in parentRulList but not in the list
	 * callers see.
	 */
	public final void refreshParentInfo() {
		Map<String, Object> item = null;
		parentInfoDataList.clear();
		if (parentRulList != null) {
			for (int i = 0; i < parentRulList.length(); i++) {
				item = new HashMap<String, Object>();
				try {
					JSONObject pr = (JSONObject) parentRulList.get(i);

					item.put("instName", pr.getString("instName"));
					item.put("parentName", pr.getString("parentName"));
					item.put("parentEnable", pr.get("parentEnable"));
					item.put("parentMode", pr.get("parentMode"));
					item.put("parentMac", pr.getString("parentMac"));
					item.put("parentDeviceLogo",
							convertLogo(pr.getString("parentMac")));
					item.put("parentWeek", pr.get("parentWeek"));
					item.put("parentBeginTime", pr.get("parentBeginTime"));
					item.put("parentEndTime", pr.get("parentEndTime"));
					item.put("Alias", VirtualCPEAccessDevice.getInstance(null)
							.getAlias(pr.getString("parentMac")));
					parentInfoDataList.add(item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void clear() {
		instance = null;
	}
}
