/*
 * Maps the selected country code to server settings and cloud support using JSON assets under
 * custom/. CountryInfo.json is parsed into the static countryInfoMap on the first lookup that
 * finds the map empty. Each lookup falls back to the "other" entry when the code has no entry of
 * its own. getServerCode then reads a per-region file named after the entry's server region to get
 * its serverCode.
 */
package com.talletia.common.custom.country;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.custom.country.entity.CountryInfo;
import com.talletia.common.custom.country.entity.CountryInfoList;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class CountryPramsParse {
	public static final String TAG = "CountryPramsParse";
	/**
	 * Keyed by country code. It stays empty if loading fails, so each later lookup tries the load
	 * again.
	 */
	public static HashMap<String, CountryInfo> countryInfoMap = new HashMap<>();

	/**
	 * Lines are appended with no separators, since readLine strips terminators. Returns null on
	 * any IOException, such as a missing asset.
	 */
	public static String readAssetFile(Context context, String fileName) {
		try {
			AssetManager assetManager = context.getAssets();
			InputStreamReader is = new InputStreamReader(assetManager.open(fileName), "UTF-8");
			BufferedReader br = new BufferedReader(is);
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			is.close();
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * 获取国家码对应的服务器代码
	 */
	public static String getServerCode(Context context, String countryCode) {
		if (TextUtils.isEmpty(countryCode)) {
			//默认
			return "asia";
		}
		// Example: an empty code returns asia without reading assets. A code whose lookup yields
		// no region reads custom/Singapore.json. A missing or empty region file gives an empty
		// string.
		String serverRegion = getServerRegion(context, countryCode);
		if (TextUtils.isEmpty(serverRegion)) {
			serverRegion = "Singapore";
		}

		String json = readAssetFile(context, "custom" + File.separator + serverRegion + ".json");
		if (TextUtils.isEmpty(json)) {
			return "";
		}
		JSONObject jb = JSON.parseObject(json);
		String serverCode = jb.getString("serverCode");
		return serverCode;
	}

	/**
	 * 获取相应的json文件名
	 */
	public static String getServerRegion(Context context, String countryCode) {
		if (countryInfoMap.isEmpty()) {
			initCountyInfoList(context);
		}
		if (countryInfoMap.isEmpty()) {
			return "";
		}
		CountryInfo countryInfo = countryInfoMap.get(countryCode);
		if (countryInfo == null) {
			countryInfo = countryInfoMap.get("other");
		}
		if (countryInfo == null || countryInfo.getServerRegion() == null || countryInfo.getServerRegion().isEmpty()) {
			return "";
		}
		return countryInfo.getServerRegion();
	}

	public static void initCountyInfoList(Context context) {
		try {
			String json = readAssetFile(context, "custom" + File.separator + "CountryInfo.json");
			if (TextUtils.isEmpty(json)) {
				return;
			}
			CountryInfoList countryInfoList = new Gson().fromJson(json, CountryInfoList.class);
			if (countryInfoList == null || countryInfoList.getCountryInfoList() == null) {
				return;
			}
			// A later entry with the same country code replaces an earlier one. An exception
			// partway leaves the entries added so far in the map.
			for (int j = 0; j < countryInfoList.getCountryInfoList().size(); j++) {
				CountryInfo countryInfo = countryInfoList.getCountryInfoList().get(j);
				countryInfoMap.put(countryInfo.getCountryCode(), countryInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static boolean isSupportCloud(Context context) {
		String countryCode = getSelectedCountryCode();//当前选中的国家码
		ZLog.d(TAG, "countryCode is : " + countryCode);
		if (countryInfoMap.isEmpty()) {
			initCountyInfoList(context);
		}
		if (countryInfoMap.isEmpty()) {
			return false;
		}
		CountryInfo countryInfo = countryInfoMap.get(countryCode);
		if (countryInfo == null) {
			countryInfo = countryInfoMap.get("other");
		}
		if (countryInfo == null || countryInfo.getCategory() == null) {
			return false;
		}
		// True only when the resolved entry's category contains "Cloud". No loaded data, no entry
		// or a null category gives false.
		return countryInfo.getCategory().contains("Cloud");
	}


	/**
	 * 是否支持某项功能
	 */
	public static boolean isSupportFeature(Context context, String feature) {
		String countryCode = getSelectedCountryCode();//当前选中的国家码
		ZLog.d(TAG, "isSupportFeature countryCode:" + countryCode + "--feature:" + feature);
		if (TextUtils.isEmpty(feature)) {
			ZLog.d(TAG, "isSupportFeature mCountryHashMap true 1");
			return true;
		}
		// Unlike isSupportCloud, missing data or a missing entry here yields true.
		if (countryInfoMap.isEmpty()) {
			initCountyInfoList(context);
		}
		if (countryInfoMap.isEmpty()) {
			ZLog.d(TAG, "isSupportFeature mCountryHashMap true mCountryHashMap.isEmpty");
			return true;
		}
		CountryInfo countryInfo = countryInfoMap.get(countryCode);
		if (countryInfo == null) {
			countryInfo = countryInfoMap.get("other");
		}
		if (countryInfo == null) {
			ZLog.d(TAG, "isSupportFeature mCountryHashMap true countryInfo null");
			return true;
		}
		ZLog.d(TAG, "isSupportFeature end true");
		return true;
	}

	public static String getSelectedCountryCode() {
		// Defaults to an empty string when no country was chosen. Unless some entry has an empty
		// code, that resolves to the other entry.
		return PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", "");
	}

}
