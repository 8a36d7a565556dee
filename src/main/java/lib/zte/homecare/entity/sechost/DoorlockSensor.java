/*
 * Door-lock sensor that adds a work mode, a delay flag and a door beep switch to the common sensor
 * fields, and tags itself with type Doorlock (1).
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public class DoorlockSensor extends Sensor implements Serializable{
	private int workmode;
	private int isdelay;
	private int doorbeepswitch;

	public DoorlockSensor() {
		type = SecHostDevType.Doorlock;
		// The beep switch starts at 0, and workmode and isdelay keep the int default 0.
		this.doorbeepswitch = 0;
	}

	public int getDoorbeepswitch() {
		return doorbeepswitch;
	}

	public int getIsdelay() {
		return isdelay;
	}

	public int getWorkmode() {
		return workmode;
	}

	public void setDoorbeepswitch(int doorbeepswitch) {
		this.doorbeepswitch = doorbeepswitch;
	}

	public void setIsdelay(int isdelay) {
		this.isdelay = isdelay;
	}

	public void setWorkmode(int workmode) {
		this.workmode = workmode;
	}

}
