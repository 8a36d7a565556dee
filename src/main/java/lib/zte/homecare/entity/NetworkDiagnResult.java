/*
 * Holds one router network diagnosis result read by Gson: WAN type, progress status, signal,
 * speed, false frame rate and a time value, with int constants for the status and WAN type codes.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 云端返回的路由器网络诊断实体
 */
public class NetworkDiagnResult implements Serializable {

	/**
	 * Value 0 is also what the int field holds when the JSON has no "edstatus" key, so a missing
	 * status reads as STATUS_INIT.
	 */
	public static final int STATUS_INIT = 0;
	/** 检测中 */
	public static final int STATUS_WORKING = 1;
	/** 检测完成 */
	public static final int STATUS_SUCCESS = 2;
	/** 检测失败 */
	public static final int STATUS_FAIL = 3;

	/** 错帧率上限 */
	public static final int FALSECCA_UPPER_LIMIT = 1000;

	@SerializedName("wantype")
	private int wantype;
	@SerializedName("edstatus")
	private int status;

	/**
	 * Read from "rssi" and exposed as signal; status and timestamp likewise come from "edstatus"
	 * and "edtime", so keep the annotations when renaming.
	 */
	@SerializedName("rssi")
	private int signal;
	@SerializedName("speed")
	private int speed;

	/** 错帧率 */
	@SerializedName("falsecca")
	private int falsecca;

	@SerializedName("edtime")
	private long timestamp;

	/**
	 * A missing "wantype" key leaves the field at 0, which matches WANTYPE_UNKNOWN.
	 */
	public static final int WANTYPE_UNKNOWN = 0;
	public static final int WANTYPE_ETH = 1;
	public static final int WANTYPE_WLAN = 2;

	public int getFalsecca() {
		return falsecca;
	}

	public int getSignal() {
		return signal;
	}

	public int getSpeed() {
		return speed;
	}

	/**
	 * {@link #STATUS_INIT}<br>
	 * {@link #STATUS_SUCCESS}<br>
	 * {@link #STATUS_FAIL}<br>
	 */
	public int getStatus() {
		return status;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/** 返回WANTYPE_ETH, WANTYPE_WLAN, etc. */
	public int getWantype() {
		return wantype;
	}

	public void setFalsecca(int falsecca) {
		this.falsecca = falsecca;
	}

	public void setSignal(int signal) {
		this.signal = signal;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setWantype(int wantype) {
		this.wantype = wantype;
	}

}
