package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ApChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel scan reply; ResponseList starts empty rather than null.
 */
public class ScanChannelResult extends BeanBase{

	private List<ApChannelItem> ResponseList = new ArrayList<ApChannelItem>();
	
	public static class ApChannelItem extends BeanBase{

		/**
		 * The -1 defaults pass through unchanged when the reply leaves a field unset.
		 */
		public Integer  ApRssi = -1;	
		public Integer  Channel = -1;	
		public Integer	ChannelRssiLevel = -1;	
		/**
		 * Only 1 is treated as "is me"; the default 0 and any other value map to false.
		 */
		public Integer	IsMe = 0;	
		public String	MacAddr = "";	
		public String	Ssid = "";

		/**
		 * @param apRssi the apRssi to set
		 */
		public void setApRssi(Integer apRssi) {
			ApRssi = apRssi;
		}

		/**
		 * @param channel the channel to set
		 */
		public void setChannel(Integer channel) {
			Channel = channel;
		}

		/**
		 * @param channelRssiLevel the channelRssiLevel to set
		 */
		public void setChannelRssiLevel(Integer channelRssiLevel) {
			ChannelRssiLevel = channelRssiLevel;
		}

		/**
		 * @param isMe the isMe to set
		 */
		public void setIsMe(Integer isMe) {
			IsMe = isMe;
		}

		/**
		 * @param macAddr the macAddr to set
		 */
		public void setMacAddr(String macAddr) {
			MacAddr = macAddr;
		}

		/**
		 * @param ssid the ssid to set
		 */
		public void setSsid(String ssid) {
			Ssid = ssid;
		}
	}

	/**
	 * Builds a new list on each call, one ApChannelInfo per item, in ResponseList order.
	 */
	public List<ApChannelInfo> getApChannelInfoList() {
		List<ApChannelInfo> list = new ArrayList<ApChannelInfo>();

		for (ApChannelItem apChannelItem : ResponseList) {
			list.add(new ApChannelInfo()
					// 设置AP的信号强度
					.setApRssi(apChannelItem.ApRssi)
					// 设置AP的信道号
					.setChannel(apChannelItem.Channel)
					// 设置AP的信道强度等级
					.setChannelRssiLevel(apChannelItem.ChannelRssiLevel)
					// 设置该AP是否是ME
					.setIsMe(apChannelItem.IsMe == 1)
					// 设置该AP的Mac地址
					.setMacAddress(apChannelItem.MacAddr)
					// 设置该AP的SSID
					.setSsid(apChannelItem.Ssid));
		}

		return list;
	}

	/**
	 * @return the responseList
	 */
	public List<ApChannelItem> getResponseList() {
		// Returns the live list, so changes made by the caller show up in this object.
		return ResponseList;
	}

	/**
	 * @param responseList
	 *            the responseList to set
	 */
	public void setResponseList(List<ApChannelItem> responseList) {
		ResponseList = responseList;
	}
}
