/*
 * Models one paid cloud storage package: its two amounts, lifetime, storage days, state and texts.
 * No field carries @SerializedName, so under Gson the field names are the JSON keys, and renaming
 * a field changes what is read. compareTo sets the order used when package lists are sorted.
 */
package lib.zte.homecare.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 付费套餐实体
 */
public class CloudPkg implements Comparable, Serializable{

	/** 描述信息 */
	private String body;
	/** 支付金额 */
	private double curamount;
	/** 套餐过期时间（天） */
	private int expiredays;
	/** 套餐标签 */
	private String label;
	/** 套餐有效期（月） */
	private int months;
	/** 平台价格 */
	private double oriamount;
	/** 套餐ID */
	private String pkgid;
	/** 云存储天数 */
	private int reservedays;
	/** 套餐启用状态 */
	private int state;
	/** 订单标题 */
	private String subject;

	/**
	 * Sorts by reservedays ascending and, on equal days, by oriamount ascending; any other case
	 * returns 1. Example: 7 days at 30.0 against 7 days at 50.0 gives -1, while 30 days at 10.0
	 * against 7 days at 30.0 gives 1.
	 */
	@Override
	public int compareTo(@NonNull Object arg0) {
		// Throws ClassCastException when the argument is not a CloudPkg.
		CloudPkg pkg = (CloudPkg) arg0;
		if (reservedays < pkg.reservedays
				|| (reservedays == pkg.reservedays && oriamount < pkg.oriamount))
			return -1;
		else
			return 1;
	}

	public String getBody() {
		return body;
	}

	public double getCuramount() {
		return curamount;
	}

	public int getExpiredays() {
		return expiredays;
	}

	public String getLabel() {
		return label;
	}

	public int getMonths() {
		return months;
	}

	public double getOriamount() {
		return oriamount;
	}

	public String getPkgid() {
		return pkgid;
	}

	public int getReservedays() {
		return reservedays;
	}

	public int getState() {
		return state;
	}

	public String getSubject() {
		return subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCuramount(double curamount) {
		this.curamount = curamount;
	}

	public void setExpiredays(int expiredays) {
		this.expiredays = expiredays;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setMonths(int months) {
		this.months = months;
	}

	public void setOriamount(double oriamount) {
		this.oriamount = oriamount;
	}

	public void setPkgid(String pkgid) {
		this.pkgid = pkgid;
	}

	public void setReservedays(int reservedays) {
		this.reservedays = reservedays;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
