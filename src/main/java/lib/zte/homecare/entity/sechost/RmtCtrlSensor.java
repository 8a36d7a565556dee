/*
 * Remote-control sensor whose constructor sets type RmtCtrl (8) and starts the SOS enable flag at
 * 1 rather than 0.
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public final class RmtCtrlSensor extends Sensor implements Serializable {

	private int enablesos;

	public RmtCtrlSensor() {
		type = SecHostDevType.RmtCtrl;
		enablesos = 1;
	}

	public int getEnablesos() {
		return enablesos;
	}

	public void setEnablesos(int enablesos) {
		this.enablesos = enablesos;
	}
}
