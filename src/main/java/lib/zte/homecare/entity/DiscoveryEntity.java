/*
 * Holds one discovery entry: an Android image and URL, title, content, a date range and two int
 * type codes. The public fields have no annotation, so Gson matches them by their exact names,
 * while the private dates and freqType use @SerializedName keys.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscoveryEntity implements Serializable {

	public String android_image;
	public String android_url;
	public String content;
	@SerializedName(value = "endDate")
	private String endDate;
	@SerializedName(value = "freqType")
	private int freqType;
	@SerializedName(value = "startDate")
	private String startDate;
	public String title;
	public int urlType;
	
	public String getAndroid_image() {
		return android_image;
	}
	
	public String getAndroid_url() {
		return android_url;
	}
	
	public String getContent() {
		return content;
	}
	
	public String getEndDate() {
		return endDate;
	}
	
	public int getFreqType() {
		return freqType;
	}
	
	public String getStartDate() {
		return startDate;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getUrlType() {
		return urlType;
	}
	
	public void setAndroid_image(String android_image) {
		this.android_image = android_image;
	}
	
	public void setAndroid_url(String android_url) {
		this.android_url = android_url;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public void setFreqType(int freqType) {
		this.freqType = freqType;
	}
	
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}
	
	/**
	 * Joins the fields in a fixed order with no separators, and a null field prints as "null"; for
	 * example url "u", image "i", title "t", content "c", dates "s" and "e", freqType 1 and
	 * urlType 2 give "uitcse12".
	 */
	@Override
	public String toString() {
		return android_url + android_image + title + content + startDate + endDate + freqType + urlType;
	}
	
}
