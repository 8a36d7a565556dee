/*
 * SOS sensor with a work mode that starts at 0 and type set to SOS (7).
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public final class SOSSensor extends Sensor implements Serializable {

	private int workmode;

	public SOSSensor() {
		type = SecHostDevType.SOS;
	}

	public int getWorkmode() {
		return workmode;
	}

	public void setWorkmode(int workmode) {
		this.workmode = workmode;
	}

}
