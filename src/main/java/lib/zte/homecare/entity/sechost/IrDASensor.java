/*
 * IrDA sensor with a work mode and a delay flag, both starting at 0, and type set to IrDA (2) in
 * the constructor.
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public class IrDASensor extends Sensor implements Serializable{
	private int workmode;
	private int isdelay;

	public IrDASensor() {
		type = SecHostDevType.IrDA;
	}

	public int getIsdelay() {
		return isdelay;
	}

	public int getWorkmode() {
		return workmode;
	}

	public void setIsdelay(int isdelay) {
		this.isdelay = isdelay;
	}

	public void setWorkmode(int workmode) {
		this.workmode = workmode;
	}

}
