/*
 * Holds one smart-lock event as plain fields and turns its epoch-millisecond ctime into the
 * display strings a list row needs: a date heading, a clock time and a localized weekday name. All
 * three read ctime and isFakeData, so set both before calling them. For fake data, the heading
 * gets an extra localized label, and the time and weekday are empty. Dates are formatted in the
 * device's default time zone and locale.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lib.zte.homecare.ZTEHomecareSDK;

/**
 * @Description: 智能锁事件
 */
public class LockCommonEvent implements Serializable {
	private int action;
	private int cate;
	/**
	 * Epoch milliseconds, since the formatting methods pass it straight to new Date and
	 * Calendar.setTimeInMillis.
	 */
	private long ctime; // 时间戳
	private String eventId;
	private int flag;
	private long locklinkTime; // 时间戳
	private String locklinkURL;
	private long ocfTime;
	/**
	 * Starts as an empty object so getParams is non-null until setParams replaces it, possibly
	 * with null.
	 */
	private LockEventType params = new LockEventType();
	private int section;
	private boolean isFakeData; // 是否为假数据
	
	/**
	 * Formats ctime as yyyy.MM.dd. For fake data it then adds a space and the label from the SDK's
	 * string lookup. For example, ctime 0 in a UTC zone gives "1970.01.01". Any exception is
	 * printed and leaves the result as "".
	 */
	public String getHeadDate() {
		String date = "";
		try {
			Date dat = new Date(ctime);
			if (!isFakeData) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
				date = formatter.format(dat);
			} else {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
				date = formatter.format(dat) + " "
						+ ZTEHomecareSDK.getString("zhsdk_http_smartlock_main_lock_fake_event_time");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Gives a 24-hour HH:mm time, so 13:05 is "13:05" and not "1:05". On an exception it gives "".
	 */
	public String getTime(){
		if(isFakeData){
			return "";
		}
		String time = "";
		try {
			Date dat = new Date(ctime);
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			time = format.format(dat);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return time;
	}
	
	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Each day maps to its
	 * localized name from the SDK string table, so ctime 0 in UTC, a Thursday, gives the Thursday
	 * string.
	 */
	public String getWeekday(){
		if(isFakeData){
			return "";
		}
		String date = "";
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ctime);
		int dayForWeek = 0;
		dayForWeek = c.get(Calendar.DAY_OF_WEEK);
		switch (dayForWeek) {
		case 1:
			date = ZTEHomecareSDK.getString("zhsdk_http_sunday");
			break;
		case 2:
			date = ZTEHomecareSDK.getString("zhsdk_http_monday");
			break;
		case 3:
			date = ZTEHomecareSDK.getString("zhsdk_http_tuesday");
			break;
		case 4:
			date = ZTEHomecareSDK.getString("zhsdk_http_wednesday");
			break;
		case 5:
			date = ZTEHomecareSDK.getString("zhsdk_http_thursday");
			break;
		case 6:
			date = ZTEHomecareSDK.getString("zhsdk_http_friday");
			break;
		case 7:
			date = ZTEHomecareSDK.getString("zhsdk_http_saturday");
			break;

		default:
			break;
		}

		return date;
	}
	
	public int getAction() {
		return action;
	}
	public int getCate() {
		return cate;
	}
	public long getCtime() {
		return ctime;
	}
	public String getEventId() {
		return eventId;
	}
	public int getFlag() {
		return flag;
	}
	public long getLocklinkTime() {
		return locklinkTime;
	}
	public String getLocklinkURL() {
		return locklinkURL;
	}
	public long getOcfTime() {
		return ocfTime;
	}
	public LockEventType getParams() {
		return params;
	}
	public int getSection() {
		return section;
	}
	public boolean isFakeData() {
		return isFakeData;
	}
	public void setAction(int action) {
		this.action = action;
	}
	public void setCate(int cate) {
		this.cate = cate;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	public void setFakeData(boolean isFakeData) {
		this.isFakeData = isFakeData;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setLocklinkTime(long locklinkTime) {
		this.locklinkTime = locklinkTime;
	}
	public void setLocklinkURL(String locklinkURL) {
		this.locklinkURL = locklinkURL;
	}
	public void setOcfTime(long ocfTime) {
		this.ocfTime = ocfTime;
	}
	public void setParams(LockEventType params) {
		this.params = params;
	}
	public void setSection(int section) {
		this.section = section;
	}
}
