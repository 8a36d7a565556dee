/*
 * Parses a semicolon-separated list of comma-separated network records into NetworkData and
 * converts them to ScanNetworkResult. getData does the parsing and also sets current.
 * toScanNetworkResult calls getData, so either call refreshes current.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.network.ScanNetworkResult;
import com.talletia.ztelink.bean.network.data.NetworkDataStatus;
import com.talletia.ztelink.bean.network.data.NetworkDataType;

import java.util.ArrayList;

public class SearchNetworkResult extends BeanBase {
	public int			current				= 0;

	public String		m_netselect_contents	= "";

	/**
	 * The caller must already have checked for at least four fields. A fifth field becomes the
	 * scan index; exactly four fields, or more than five, give "-1".
	 */
	private NetworkData getNetworkData(String networkData) {
		String resultStrings[] = networkData.split(",");
		NetworkData data = new NetworkData();
		data.setNetworkStatus(resultStrings[0]);
		data.setOperator(resultStrings[1]);
		data.setMccmnc(resultStrings[2]);
		data.setNetworkType(resultStrings[3]);
		if (resultStrings.length == 5) {
			data.setWan_scan_index(resultStrings[4]);
		}else {
			data.setWan_scan_index("-1");
		}
		return data;
	}

	private boolean isNetworkDataValid(String netWorkData) {
		String resultStrings[] = netWorkData.split(",");
		if (resultStrings.length >= 4) {
			return true;
		} else {
			return false;
		}
	}

	public ArrayList<NetworkData> getData() {
		ArrayList<NetworkData> result = new ArrayList<NetworkData>();
		// Example "2,A,1,7;x;1,B,2,3,4": "x" has one field and is skipped, the first record gets
		// index "-1" and the third gets "4". An empty string splits into one empty record, which
		// fails the check, so the result is empty.
		String[] networkDatas = m_netselect_contents.split(";");
		for (int i = 0; i < networkDatas.length; i++) {
			if (isNetworkDataValid(networkDatas[i])) {
				result.add(getNetworkData(networkDatas[i]));
				// current takes the position i in the split array, which counts skipped records,
				// of the last record whose status is 2. It is not reset, so without a match it
				// keeps its earlier value.
				if (result.get(result.size() - 1).getIntegerStatus() == 2)
					current = i;
			}

		}
		return result;
	}
	
	public ScanNetworkResult toScanNetworkResult() {
		ArrayList<com.talletia.ztelink.bean.network.NetworkData> dataList = new ArrayList<com.talletia.ztelink.bean.network.NetworkData>();
		com.talletia.ztelink.bean.network.NetworkData networkData;
		for(NetworkData data : getData()) {
			// The scan index is dropped in this conversion.
			networkData = new com.talletia.ztelink.bean.network.NetworkData(NetworkDataStatus.fromStringValue(data.getNetworkStatus()),
																		data.getOperator(),
																		data.getMccmnc(),
																		NetworkDataType.fromStringValue(data.getNetworkType()));
			dataList.add(networkData);
		}
		return new ScanNetworkResult(dataList);
	}

	public int getCurrent() {
		return current;
	}

	/**
	 * @param m_netselect_contents
	 *            the m_netselect_contents to set
	 */
	public void setM_netselect_contents(String m_netselect_contents) {
		this.m_netselect_contents = m_netselect_contents;
	}
}
