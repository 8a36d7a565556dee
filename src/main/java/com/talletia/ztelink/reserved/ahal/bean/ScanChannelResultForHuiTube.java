/*
 * Keeps scanned access point entries in two lists, EX_APLIST_24 and EX_APLIST_5, and derives a
 * filtered view of the second one. The count getters report list sizes, counting a null list as
 * zero. getProcessed_EX_APLIST_5 rebuilds its result on each call.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

public class ScanChannelResultForHuiTube extends BeanBase{

	private List<ApChannelInfoForHuiTube> EX_APLIST_24 = new ArrayList<ApChannelInfoForHuiTube>();
	private List<ApChannelInfoForHuiTube> EX_APLIST_5 = new ArrayList<ApChannelInfoForHuiTube>();

	/**
	 * DFS信道只保留isp_flag为1的项（信号值清零）；若一个都没有，则在末尾补一个DFS信道占位项。
	 */
	public List<ApChannelInfoForHuiTube> getProcessed_EX_APLIST_5() {
		List<ApChannelInfoForHuiTube> newApChannelInfo5 = new ArrayList<ApChannelInfoForHuiTube>();
		boolean isFound = false;
		// Entries keep their input order. The zeroing below changes the same objects held in
		// EX_APLIST_5, so the stored list also shows the cleared values afterwards.
		for (ApChannelInfoForHuiTube channel : EX_APLIST_5) {
			if (channel.isDfsChannel()) {
				if (1 == channel.getIsp_flag()) {
					channel.setChannel_rssi_level(0);
					channel.setAp_rssi(0);
					newApChannelInfo5.add(channel);
					isFound = true;
				}
			} else {
				newApChannelInfo5.add(channel);
			}
		}

		// Example: non-DFS A, DFS B with flag 0 and DFS C with flag 1 give [A, C]. Without C the
		// result is [A, placeholder], and an empty input gives only the placeholder.
		if (!isFound) {
			ApChannelInfoForHuiTube item = new ApChannelInfoForHuiTube();
			item.setAp_rssi(0);
			item.setChannel(ApChannelInfoForHuiTube.maxDfsChannel);
			item.setIsp_flag(0);
			item.setChannel_rssi_level(0);
			item.setSsid("");
			item.setMac_addr("");
			newApChannelInfo5.add(item);
		}

		return newApChannelInfo5;
	}

	public int getApChannelCount24(){
		return EX_APLIST_24 == null ? 0 : EX_APLIST_24.size();
	}

	public int getApChannelCount5(){
		return EX_APLIST_5 == null ? 0 : EX_APLIST_5.size();
	}

	public List<ApChannelInfoForHuiTube> getEX_APLIST_24() {
		return EX_APLIST_24;
	}

	public List<ApChannelInfoForHuiTube> getEX_APLIST_5() {
		return EX_APLIST_5;
	}

	public void setEX_APLIST_24(List<ApChannelInfoForHuiTube> eX_APLIST_24) {
		EX_APLIST_24 = eX_APLIST_24;
	}

	public void setEX_APLIST_5(List<ApChannelInfoForHuiTube> eX_APLIST_5) {
		EX_APLIST_5 = eX_APLIST_5;
	}
}
