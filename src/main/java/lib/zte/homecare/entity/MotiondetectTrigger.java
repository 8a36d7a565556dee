/*
 * Describes one numbered motion detection schedule entry with an enabled flag, day part, weekdays
 * and mode strings, and sorts entries by their number.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public final class MotiondetectTrigger implements Serializable, Comparable{
	private boolean enabled;
	private int no;
	private String daypart;
	private String weekdays;
	private String mode;

	/**
	 * The no-argument constructor leaves no at 0, enabled false and the strings null.
	 */
	public MotiondetectTrigger(){}
	/**
	 * Orders ascending by no: an entry with no 3 compared to one with no 1 returns 2, so 1 sorts
	 * first; any other type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		  if (o instanceof MotiondetectTrigger) {  
			  MotiondetectTrigger entity = (MotiondetectTrigger) o;  
		    return no -entity.getNo();
		    } else {  
		      throw new ClassCastException();  
		    }  
	}

	public MotiondetectTrigger(int no, boolean enabled, String daypart, String weekdays, String mode){
		this.no = no;
		this.enabled = enabled;
		this.daypart = daypart;
		this.weekdays = weekdays;
		this.mode = mode;
	}
	
	public String getDaypart() {
		return daypart;
	}
	
	public boolean getEnabled() {
		return enabled;
	}
	
	public String getMode() {
		return mode;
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
	
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public void setNo(int no) {
		this.no = no;
	}
	
	public void setWeekdays(String weekdays) {
		this.weekdays = weekdays;
	}
	
}
