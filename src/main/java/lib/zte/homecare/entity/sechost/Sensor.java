/*
 * Abstract serializable base for the sensor types; each subclass constructor sets type, while sn
 * and name stay null until set.
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public abstract class Sensor implements Serializable {
	/**
	 * The fields are public, so they can be set directly as well as through the setters.
	 */
	public String sn;
	public int type;// 防区类型，通过type来判断是何种防区，通过name作为具体的防区名字
	public String name;
	public int workstate;  //工作状态
	public int powerlevel; //电量

	/**
	 * This runs before subclass constructors, so every sensor starts with workstate Unset (1) and
	 * powerlevel FULL (5).
	 */
	public Sensor() {
		workstate = DefenceStatus.Unset;
		powerlevel = PowerLevel.FULL;
	}

	public String getName() {
		return name;
	}

	public int getPowerlevel() {
		return powerlevel;
	}

	public String getSn() {
		return sn;
	}

	public int getType() {
		return type;
	}

	public int getWorkstate() {
		return workstate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPowerlevel(int powerlevel) {
		this.powerlevel = powerlevel;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWorkstate(int workstate) {
		this.workstate = workstate;
	}
}
