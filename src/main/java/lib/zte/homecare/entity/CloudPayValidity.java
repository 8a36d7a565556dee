/*
 * Describes one paid service period of a device as Gson reads it from JSON: start and end times,
 * device model and ID, order number, and the bought package's ID, label, months and storage days.
 * Each field is filled through its @SerializedName key, and the getters and setters only read and
 * write those fields.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 支付服务的时间段
 */
public class CloudPayValidity {

	/** 到期时间 */
	@SerializedName("end")
	private int endTime;
	/** 设备型号 */
	@SerializedName("odm")
	private int odm;
	/** 设备ID */
	@SerializedName("oid")
	private String oid;
	/** 订单号 */
	@SerializedName("orderno")
	private String orderNo;
	/** 套餐ID */
	@SerializedName("pkgid")
	private String pkgID;
	/** 套餐名 */
	@SerializedName("pkglabel")
	private String pkgLabel;
	/** 套餐有效期 */
	@SerializedName("pkgmonths")
	private int pkgmonths;
	/** 云存储天数 */
	@SerializedName("reservedays")
	private int reserveDays;
	/** 服务生效时间 */
	@SerializedName("start")
	private int startTime;

	/**
	 * Read from the "end" key and kept as an int, in the same form as getStartTime.
	 */
	public int getEndTime() {
		return endTime;
	}

	public int getOdm() {
		return odm;
	}

	public String getOid() {
		return oid;
	}

	/**
	 * Mapped from the lowercase "orderno" key, unlike CloudOrder, which reads "orderNo".
	 */
	public String getOrderNo() {
		return orderNo;
	}

	public String getPkgID() {
		return pkgID;
	}

	public String getPkgLabel() {
		return pkgLabel;
	}

	public int getPkgmonths() {
		return pkgmonths;
	}

	public int getReserveDays() {
		return reserveDays;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setOdm(int odm) {
		this.odm = odm;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPkgID(String pkgID) {
		this.pkgID = pkgID;
	}

	public void setPkgLabel(String pkgLabel) {
		this.pkgLabel = pkgLabel;
	}

	public void setPkgmonths(int pkgmonths) {
		this.pkgmonths = pkgmonths;
	}

	public void setReserveDays(int reserveDays) {
		this.reserveDays = reserveDays;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

}
