/*
 * Holds one group's streamts and streamte values, frame rate, oid, stream and vframe URL, along
 * with an encryption method and media key for cloud and another pair for vframe. Gson reads these
 * from the snake_case JSON keys named in the annotations. Groups sort by ascending streamts.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TsGroup implements Serializable, Comparable {
	/**
	 * Stays 0 when the JSON has no fps key, because Gson leaves unmatched fields at their initial
	 * value.
	 */
	@SerializedName("fps")
	private int fps = 0;
	@SerializedName("cloud_encryptmethod")
	private int cloudEncryptmethod;
	@SerializedName("cloud_mediakey")
	private String cloudMEdiakey;
	@SerializedName("vframe_encryptmethod")
	private int frameEncryptmethod;
	@SerializedName("vframe_mediakey")
	private String frameMediakey;
	private String oid;
	private String stream;
	/**
	 * Boxed Long, so both values stay null when absent from the JSON, unlike the int fields, which
	 * stay 0.
	 */
	private Long streamte;
	private Long streamts;
	private String vframeurl;

	@Override
	public int compareTo(Object o) {
		return this.streamts.compareTo(((TsGroup) o).getStreamts());
	}

	public int getCloudEncryptmethod() {
		return cloudEncryptmethod;
	}

	public String getCloudMEdiakey() {
		return cloudMEdiakey;
	}

	public int getFps() {
		return fps;
	}

	public int getFrameEncryptmethod() {
		return frameEncryptmethod;
	}

	public String getFrameMediakey() {
		return frameMediakey;
	}

	public String getOid() {
		return oid;
	}

	public String getStream() {
		return stream;
	}

	public Long getStreamte() {
		return streamte;
	}

	public Long getStreamts() {
		return streamts;
	}

	public String getVframeurl() {
		return vframeurl;
	}

	public void setCloudEncryptmethod(int cloud_encryptmethod) {
		this.cloudEncryptmethod = cloud_encryptmethod;
	}

	public void setCloudMEdiakey(String cloud_mediakey) {
		this.cloudMEdiakey = cloud_mediakey;
	}

	public void setFps(int fps) {
		this.fps = fps;
	}

	public void setFrameEncryptmethod(int vframe_encryptmethod) {
		this.frameEncryptmethod = vframe_encryptmethod;
	}

	public void setFrameMediakey(String vframe_mediakey) {
		this.frameMediakey = vframe_mediakey;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

	public void setStreamte(Long streamte) {
		this.streamte = streamte;
	}

	public void setStreamts(Long streamts) {
		this.streamts = streamts;
	}

	public void setVframeurl(String vframeurl) {
		this.vframeurl = vframeurl;
	}

}
