/*
 * Turns a JSON SD card file listing into SDCardFileInfo entries and then into the
 * SdCardFileInfoList type. setResult keeps the raw text, reads totalRecord and the fileInfo array,
 * and passes the array to parseJsonArrayToList. getPageNumber, getFileInfo and
 * toSdCardFileInfoList only read what that call left behind, so they reflect a response only after
 * setResult has run.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.sdcard.SdCardFileInfo;
import com.talletia.ztelink.bean.sdcard.SdCardFileInfoList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SDCardFileInfoList extends BeanBase {

	/**
	 * Stays null until setResult parses a fileInfo array; toSdCardFileInfoList treats null as an
	 * empty list.
	 */
	private List<SDCardFileInfo>	fileInfo	= null;
	private String					result;
	private int						totalRecord;

	/**
	 * Each element needs fileName, attribute, size and lastUpdateTime. One element that fails to
	 * parse empties the list and stops the loop, so the result holds all entries or none.
	 */
	private List<SDCardFileInfo> parseJsonArrayToList(JSONArray jsonArrayFileInfo) {

		List<SDCardFileInfo> dataList = new ArrayList<SDCardFileInfo>();

		for (int i = 0; i < jsonArrayFileInfo.length(); i++) {
			JSONObject jsonObjectFileInfo;
			try {
				jsonObjectFileInfo = jsonArrayFileInfo.getJSONObject(i);
				SDCardFileInfo fileInfo = new SDCardFileInfo();
				fileInfo.setFileName(jsonObjectFileInfo.getString("fileName"));
				fileInfo.setAttribute(jsonObjectFileInfo.getString("attribute"));
				fileInfo.setSize(jsonObjectFileInfo.getLong("size"));
				fileInfo.setLastUpdateTime(jsonObjectFileInfo
						.getLong("lastUpdateTime"));
				dataList.add(fileInfo);
			} catch (JSONException e) {
				e.printStackTrace();
				dataList.clear();
				break;
			}
		}
		return dataList;
	}
	
	/**
	 * 十条一页
	 */
	public int getPageNumber() {
		// Rounds up to whole pages of ten: 25 records gives 2 + 1 = 3, 20 gives 2, and 0 gives 0.
		if(totalRecord%10 > 0) {
			return totalRecord/10+1;
		}else {
			return totalRecord/10;
		}
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(String result) {
		this.result = result;
		JSONTokener jsonParser = new JSONTokener(this.result);
		JSONObject jsonObject = null;
		try {
			jsonObject = (JSONObject) jsonParser.nextValue();
			// A missing or mistyped key jumps to the catch, which leaves this field and the later
			// ones at their earlier values.
			totalRecord = jsonObject.getInt("totalRecord");
			JSONArray jsonArrayFileInfo = jsonObject.getJSONArray("fileInfo");
			this.fileInfo = parseJsonArrayToList(jsonArrayFileInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public SdCardFileInfoList toSdCardFileInfoList() {
		List<SdCardFileInfo> sdCardFileInfos = new ArrayList<SdCardFileInfo>();
		for(SDCardFileInfo fileInfo : getFileInfo() != null ? getFileInfo() : new ArrayList<SDCardFileInfo>()) {
			sdCardFileInfos.add(fileInfo.toSdCardFileInfo());
		}
		return new SdCardFileInfoList(sdCardFileInfos, getTotalRecord());
	}
	
	/**
	 * @return the fileInfo
	 */
	public List<SDCardFileInfo> getFileInfo() {
		return fileInfo;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
	/**
	 * @return the totalRecord
	 */
	public int getTotalRecord() {
		return totalRecord;
	}

}
