/*
 * Holds the reply to a cloud service order request: Gson fills the order, order number and pay
 * method strings from their JSON keys, and the nested "wechatpay" object becomes a CloudWechatPay
 * that a caller reads through getWechatPay.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 创建云服务订单后返回的实体
 */
@SuppressWarnings("unused")
public class CloudOrder implements Serializable {

	@SerializedName("order")
	private String order;
	/** order no */
	@SerializedName("orderNo")
	private String orderNo;
	@SerializedName("paymethod")
	private String paymethod;
	/** wechat pay info */
	@SerializedName("wechatpay")
	private CloudWechatPay wechatPay;

	public String getOrder() {
		return order;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPaymethod() {
		return paymethod;
	}

	/**
	 * Stays null when the reply has no "wechatpay" object.
	 */
	public CloudWechatPay getWechatPay() {
		return wechatPay;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}

	public void setWechatPay(CloudWechatPay wechatPay) {
		this.wechatPay = wechatPay;
	}

}
