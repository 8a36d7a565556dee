/*
 * Holds the service addresses and related settings for the app, filled from JSON through Gson,
 * with a bundled default JSON in the raw resource serverinfo as the fallback. Most getters return
 * the server value when it is present. Otherwise they copy the same key from
 * getDefaultServerInfo() into the field, so later calls reuse it. Several getters then adjust the
 * result by stripping one trailing slash, appending a locale or OS query, or adding a scheme. The
 * default JSON is cached in a static field shared by every instance, and the locale getters read
 * ZTEHomecareSDK's context on each call.
 */
package lib.zte.homecare.entity;

import android.content.Context;
import android.text.TextUtils;

import com.example.libhomecare.R;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import lib.zte.homecare.ZTEHomecareSDK;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerInfo implements Serializable {

	/**
	 * Parsed bundled default JSON, shared by all instances; it stays null until a getter first
	 * needs a fallback, and it holds an empty object after a failed or empty load.
	 */
	private static JSONObject defaultServerInfo;

	/**
	 * Gson matches this field to the JSON key app-res, whose hyphen cannot appear in a Java name;
	 * fields without an annotation are matched by their own name.
	 */
	@SerializedName("app-res")
	private String app_res;

	@SerializedName("cloud_storage_disclaimer")
	private String cloudStorageDisclaimer;

	@SerializedName("h5localurl")
	private String h5localurl;
	/**
	 * Public fields like this one can also be assigned directly; their getters replace the value
	 * with the default only while it is null.
	 */
	public String helpurl;
	public String agreementurl;
	public String m3u8url;
	@SerializedName("notice_all")
	private String notice_all;

	public String app_act;

	public String router_ability;
	public String router_device_image;

	public String zteqqhelpurl;
	public String qqhelpurl;
	public String forumurl;
	public String[] stunservers;
	public String splashadurl;
	public String camofflinehelpurl;
	public String pubcamvcodetimeoutfaqurl;

	public String onlinestoretmallurl;

	public String cloudstoragehelpurl;

	@SerializedName("ifttturl")
	private String ifttturl;

	private String cloudstorageurl;
	private String adstaturl;
	private String emcurl;
	private String experiencecameraurl;

	/** 上传云端的列表接口 */
	public String clouduploadurl;

	private String homecare_apprls_android;

	private String vshareurl;

	private String privacyUrl;

	private String insuranceurl;

	@SerializedName("homehosturl")
	private String homehosturl;

	/** 下载服务地址预留字段 */
	@SerializedName("appRDUrl")
	private String disUrl;

	private String privacyVersion;

	private String routerreportcardurl;

	private String ztemall;

	private String getlockbusinessurl;

	private String hcmurl;

	private String newPrivacyVersion;

	@SerializedName("officialnoticeurl")
	private String officialNoticeURL;

	@SerializedName("remotediagnosis_privacy")
	private String remotediagnosis_privacy;
	public String rmtaddress;
	public String pubcamappurl;

	/**
	 * Returns the cached default JSON, loading and parsing the raw resource on first use. On an IO
	 * or JSON error it stores and returns an empty JSONObject, so a normal return is never null
	 * and optString on the result yields an empty string for any key.
	 */
	public static JSONObject getDefaultServerInfo() {
		// An empty object counts as not loaded, so a failed or empty earlier load is attempted
		// again on each call until one yields at least one key.
		if (defaultServerInfo == null || defaultServerInfo.length() == 0) {
			InputStream ins = null;
			try {
				Context context = ZTEHomecareSDK.getContext();
				ins = context.getResources().openRawResource(R.raw.serverinfo);
				// The buffer is sized by available() and filled by a single read; a read of zero
				// or fewer bytes stores an empty object instead of parsing.
				byte[] buffer = new byte[ins.available()];
				int readlen = ins.read(buffer);
				if (readlen > 0) {
					// The bytes are decoded as UTF-8 before parsing, and text that is not valid
					// JSON ends in the catch below.
					String content = EncodingUtils.getString(buffer, "UTF-8");
					defaultServerInfo = new JSONObject(content);
				}else {
					defaultServerInfo = new JSONObject();
				}
			} catch (IOException | JSONException e) {
				e.printStackTrace();
				defaultServerInfo = new JSONObject();
			} finally {
				// The stream is closed whether or not the read succeeded; a close failure is only
				// logged and leaves the cached result as it is.
				if (ins != null) {
					try {
						ins.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return defaultServerInfo;
	}

	/**
	 * isEmpty means both a null and an empty server value fall back to the default. One trailing
	 * slash is removed from the returned value without changing the stored field: "h/a/" gives
	 * "h/a", while "h/a//" gives "h/a/".
	 */
	public String getAdstaturl() {
		if (TextUtils.isEmpty(adstaturl)) {
			adstaturl = getDefaultServerInfo().optString("adstaturl");
		}

		if (adstaturl.endsWith("/")) {
			return adstaturl.substring(0, adstaturl.length() - 1);
		}
		return adstaturl;
	}

	/**
	 * The fallback applies only when the field is null, so an empty server value is kept and just
	 * gets the locale query. The suffix joins the device language and country with an underscore:
	 * language zh and country CN give agreementurl + "?locale=zh_CN", and an empty country gives
	 * "?locale=en_".
	 */
	public String getAgreementurl() {
		if (agreementurl == null) {
			agreementurl = getDefaultServerInfo().optString("agreementurl");
		}

		return agreementurl + "?locale=" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage() + "_" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
	}

	public String getApp_act() {
		if (app_act == null) {
			app_act = getDefaultServerInfo().optString("app_act");
		}
		return app_act;
	}

	public String getAppres() {
		if (app_res == null) {
			app_res = getDefaultServerInfo().optString("app-res");
		}
		return app_res;
	}

	public String getCamofflinehelpurl() {
		if (camofflinehelpurl == null) {
			camofflinehelpurl = getDefaultServerInfo().optString("camofflinehelpurl");
		}
		return camofflinehelpurl;
	}

	/**
	 * Same null-only fallback and locale query as getAgreementurl, applied to the disclaimer
	 * address.
	 */
	public String getCloudStorageDisclaimer() {
		if (cloudStorageDisclaimer == null) {
			cloudStorageDisclaimer = getDefaultServerInfo().optString("cloud_storage_disclaimer");
		}
		return cloudStorageDisclaimer + "?locale=" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage() + "_" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
	}

	public String getCloudstoragehelpurl() {
		if (cloudstoragehelpurl == null) {
			cloudstoragehelpurl = getDefaultServerInfo().optString("cloudstoragehelpurl");
		}
		return cloudstoragehelpurl + "?locale=" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage() + "_" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
	}

	/**
	 * Same null-or-empty fallback and single trailing-slash trim as getAdstaturl; the same pattern
	 * appears in getEmcurl, getHcmurl and getM3u8url.
	 */
	public String getCloudstorageurl() {
		if (TextUtils.isEmpty(cloudstorageurl)) {
			cloudstorageurl = getDefaultServerInfo().optString("cloudstorageurl");
		}
		if (cloudstorageurl.endsWith("/")) {
			return cloudstorageurl.substring(0, cloudstorageurl.length() - 1);
		}
		return cloudstorageurl;
	}

	public String getClouduploadurl() {
		if (clouduploadurl == null) {
			clouduploadurl = getDefaultServerInfo().optString("clouduploadurl");
		}
		return clouduploadurl;
	}

	public String getDisUrl() {
		if (TextUtils.isEmpty(disUrl)){
		}

    	return disUrl;
	}

	public String getEmcurl() {
		if (TextUtils.isEmpty(emcurl)) {
			emcurl = getDefaultServerInfo().optString("emcurl");
		}
		if (emcurl.endsWith("/")) {
			return emcurl.substring(0, emcurl.length() - 1);
		}
		return emcurl;
	}

	public String getExperiencecameraurl() {
		if (TextUtils.isEmpty(experiencecameraurl)) {
			experiencecameraurl = getDefaultServerInfo().optString("experiencecameraurl");
		}

		return experiencecameraurl;
	}

	public String getForumurl() {
		if (forumurl == null) {
			forumurl = getDefaultServerInfo().optString("forumurl");
		}
		return forumurl;
	}

	public String getGetlockbusinessurl() {
		if (TextUtils.isEmpty(getlockbusinessurl)) {
			getlockbusinessurl = getDefaultServerInfo().optString("getlockbusinessurl");
		}
		return getlockbusinessurl;
	}

	public String getH5LocalUrl() {
		if (h5localurl == null) {
			h5localurl = getDefaultServerInfo().optString("h5localurl");
		}
		return h5localurl;
	}

	public String getHcmurl() {
		if (TextUtils.isEmpty(hcmurl)){
			hcmurl = getDefaultServerInfo().optString("hcmurl");
		}
		if (hcmurl.endsWith("/")){
			return hcmurl.substring(0,hcmurl.length()-1);
		}

		return hcmurl;
	}

	/**
	 * Unlike the other trimming getters, this one writes the trimmed value back into the public
	 * field before appending the locale query, so after the first call helpurl itself has no
	 * trailing slash.
	 */
	public String getHelpurl() {
		if (helpurl == null) {
			helpurl = getDefaultServerInfo().optString("helpurl");
		}
		if (helpurl.endsWith("/"))
			helpurl = helpurl.substring(0, helpurl.length() - 1);
		return helpurl + "?locale=" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage() + "_" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
	}

	public String getHomecare_apprls_android() {
		if (TextUtils.isEmpty(homecare_apprls_android)) {
			homecare_apprls_android = getDefaultServerInfo().optString("homecare_apprls_android");
		}
		return homecare_apprls_android;
	}

	public String getInsuranceurl() {
		if (TextUtils.isEmpty(insuranceurl)) {
			insuranceurl = getDefaultServerInfo().optString("insuranceurl");
		}

		return insuranceurl;
	}

	public String getM3u8url() {
		if (TextUtils.isEmpty(m3u8url)) {
			m3u8url = getDefaultServerInfo().optString("m3u8url");
		}
		if (m3u8url.endsWith("/")) {
			return m3u8url.substring(0, m3u8url.length() - 1);
		}
		return m3u8url;
	}

	/**
	 * Parses the server string as an int and returns 0 when it is null, empty or not a number,
	 * because any exception is caught. This value has no default-JSON fallback.
	 */
	public int getNewPrivacyVersion() {
		int version = 0;
		if (!TextUtils.isEmpty(newPrivacyVersion)){
			try {
				version = Integer.parseInt(newPrivacyVersion);
			}catch (Exception e){
				version = 0;
			}
		}
		return version;
	}

	/**
	 * After the null-or-empty fallback, one trailing slash is dropped and the osname query is
	 * always appended: "h/n/" becomes "h/n?osname=android", and "h/n" gives the same result.
	 */
	public String getNotice_all() {
		if (TextUtils.isEmpty(notice_all)) {
			notice_all = getDefaultServerInfo().optString("notice_all");
		}
		if (notice_all.endsWith("/")) {
			return notice_all.substring(0, notice_all.length() - 1) + "?osname=android";
		}
		return notice_all + "?osname=android";
	}

	public String getOfficialNoticeURL() {
		if (TextUtils.isEmpty(officialNoticeURL)) {
			officialNoticeURL = getDefaultServerInfo().optString("officialnoticeurl");
		}

		return officialNoticeURL;
	}

	public String getOnlinestoretmallurl() {
		if (onlinestoretmallurl == null) {
			onlinestoretmallurl = getDefaultServerInfo().optString("onlinestoretmallurl");
		}
		return onlinestoretmallurl;
	}

	public String getPrivacyUrl() {
		if (privacyUrl == null) {
			privacyUrl = getDefaultServerInfo().optString("privacyUrl");
		}

		return privacyUrl + "?locale=" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage() + "_" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
	}

	/**
	 * Gives 0 for null, empty or non-numeric text, as getNewPrivacyVersion does; an empty string
	 * reaches 0 through the NumberFormatException catch. There is no default-JSON fallback.
	 */
	public int getPrivacyVersion() {
		if (privacyVersion != null) {
			try {
				return Integer.parseInt(privacyVersion);
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}

	public String getPubcamappurl() {
		if (pubcamappurl == null){
			pubcamappurl = getDefaultServerInfo().optString("pubcamappurl");
		}
		return pubcamappurl;
	}

	public String getPubcamvcodetimeoutfaqurl() {
		if (pubcamvcodetimeoutfaqurl == null) {
			pubcamvcodetimeoutfaqurl = getDefaultServerInfo().optString("pubcamvcodetimeoutfaqurl");
		}
		return pubcamvcodetimeoutfaqurl + "?locale=" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getLanguage() + "_" + ZTEHomecareSDK.getContext().getResources().getConfiguration().locale.getCountry();
	}

	public String getQqhelpurl() {
		if (qqhelpurl == null) {
			qqhelpurl = getDefaultServerInfo().optString("qqhelpurl");
		}
		return qqhelpurl;
	}

	public String getRouterreportcardurl() {
		if (TextUtils.isEmpty(routerreportcardurl)) {
			routerreportcardurl = getDefaultServerInfo().optString("routerreportcardurl");
		}

		if (!routerreportcardurl.startsWith("http")) {
			routerreportcardurl = "https://" + routerreportcardurl;
		}

		return routerreportcardurl;
	}

	public String getSplashadurl() {
		if (splashadurl == null) {
			splashadurl = getDefaultServerInfo().optString("splashadurl");
		}
		return splashadurl;
	}

	public String getVshareurl() {
		if (TextUtils.isEmpty(vshareurl)) {
			vshareurl = getDefaultServerInfo().optString("vshareurl");
		}

		return vshareurl;
	}

	public String getZteQqhelpurl() {
		if (zteqqhelpurl == null) {
			zteqqhelpurl = getDefaultServerInfo().optString("zteqqhelpurl");
		}
		return zteqqhelpurl;
	}

	/**
	 * Falls back only on null, then trims one trailing slash from the returned value while the
	 * stored field keeps it.
	 */
	public String getZtemall() {
		if (ztemall == null) {
			ztemall = getDefaultServerInfo().optString("ztemall");
		}
		if (ztemall.endsWith("/")) {
			return ztemall.substring(0, ztemall.length() - 1);
		}
		return ztemall;
	}

	public void setAdstaturl(String adstaturl) {
		this.adstaturl = adstaturl;
	}

	public void setApp_act(String app_act) {
		this.app_act = app_act;
	}

	public void setAppres(String app_res) {
		this.app_res = app_res;
	}

	public void setCloudStorageDisclaimer(String cloudStorageDisclaimer) {
		this.cloudStorageDisclaimer = cloudStorageDisclaimer;
	}

	public void setCloudstorageurl(String cloudstorageurl) {
		this.cloudstorageurl = cloudstorageurl;
	}

	public void setEmcurl(String emcurl) {
		this.emcurl = emcurl;
	}

	public void setGetlockbusinessurl(String getlockbusinessurl) {
		this.getlockbusinessurl = getlockbusinessurl;
	}

	public void setHcmurl(String hcmurl) {
		this.hcmurl = hcmurl;
	}

	public void setInsuranceurl(String insuranceurl) {
		this.insuranceurl = insuranceurl;
	}

	public void setNotice_all(String notice_all) {
		this.notice_all = notice_all;
	}

	public void setOfficialNoticeURL(String officialNoticeURL) {
		this.officialNoticeURL = officialNoticeURL;
	}

	public void setPrivacyUrl(String privacyUrl) {
		this.privacyUrl = privacyUrl;
	}

	public void setPrivacyVersion(String privacyVersion) {
		this.privacyVersion = privacyVersion;
	}

	public void setRemotediagnosis_privacy(String remotediagnosis_privacy) {
		this.remotediagnosis_privacy = remotediagnosis_privacy;
	}

	public void setRouter_ability(String router_ability) {
		this.router_ability = router_ability;
	}

	public void setRouter_device_image(String router_device_image) {
		this.router_device_image = router_device_image;
	}

	public void setZtemall(String ztemall) {
		this.ztemall = ztemall;
	}

	/**
	 * Falls back on null or empty but does not store the default, so every call without a server
	 * value reads the cached default JSON again.
	 */
	public String getHomehostURL() {
		return TextUtils.isEmpty(homehosturl) ? getDefaultServerInfo().optString("homehosturl") : homehosturl;
	}

	/**
	 * Uses the same non-storing fallback as getHomehostURL.
	 */
	public String getIFTTTURL() {
		return TextUtils.isEmpty(ifttturl) ? getDefaultServerInfo().optString("ifttturl") : ifttturl;
	}

	/**
	 * This getter and the ones after it return the server values as they are, with no default-JSON
	 * fallback, so they are null when the JSON lacked the key.
	 */
	public String getRemotediagnosis_privacy() {
		return remotediagnosis_privacy;
	}

	public String getRmtaddress() {
		return rmtaddress;
	}

	public String getRouter_ability() {
		return router_ability;
	}

	public String getRouter_device_image() {
		return router_device_image;
	}

	public String[] getStunservers() {
		return stunservers;
	}
}
