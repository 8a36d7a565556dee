/*
 * Describes one numbered storage trigger with an enabled flag, a day-part string, a weekdays
 * string and a format code, and sorts by its number. The no-argument constructor sets format to 1,
 * while the full constructor takes every value from the caller.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public final class StorageTrigger implements Serializable, Comparable {

	private String daypart;
	private boolean enabled;
	private int no;
	private String weekdays;
	private int format;

	public StorageTrigger() {
		format = 1;
	}

	public StorageTrigger(int no, boolean enabled, String daypart, String weekdays, int format) {
		super();
		this.no = no;
		this.enabled = enabled;
		this.daypart = daypart;
		this.weekdays = weekdays;
		this.format = format;
	}

	@Override
	public int compareTo(Object another) {
		if (!(another instanceof StorageTrigger)) {
			throw new ClassCastException();
		}
		int objNo = ((StorageTrigger) another).getNo();
		return no - objNo;
	}

	public String getDaypart() {
		return daypart;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public int getFormat() {
		return format;
	}

	public int getNo() {
		return no;
	}

	public String getWeekdays() {
		return weekdays;
	}

	public void setDaypart(String daypart) {
		this.daypart = daypart;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}

}
