/*
 * Carries the WeChat Pay parameters that arrive nested in a CloudOrder, each read as a String from
 * its JSON key by Gson.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付实体
 * 
 * @see CloudOrder
 * 
 */
public class CloudWechatPay {

	@SerializedName("appid")
	private String appID;
	/**
	 * Read from the "noncestr" key; the Java name differs from the key, so the annotation must
	 * stay when renaming.
	 */
	@SerializedName("noncestr")
	private String nonce;
	@SerializedName("partnerid")
	private String partnerID;
	/**
	 * The JSON key "package" is a Java keyword, so the field is named pkg and the annotation
	 * supplies the key.
	 */
	@SerializedName("package")
	private String pkg;
	@SerializedName("prepayid")
	private String prepayID;
	@SerializedName("sign")
	private String sign;
	/**
	 * Held as a String, so no numeric parsing happens here.
	 */
	@SerializedName("timestamp")
	private String timestamp;

	public String getAppID() {
		return appID;
	}

	public String getNonce() {
		return nonce;
	}

	public String getPartnerID() {
		return partnerID;
	}

	public String getPkg() {
		return pkg;
	}

	public String getPrepayID() {
		return prepayID;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public void setPartnerID(String partnerID) {
		this.partnerID = partnerID;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public void setPrepayID(String prepayID) {
		this.prepayID = prepayID;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
}
