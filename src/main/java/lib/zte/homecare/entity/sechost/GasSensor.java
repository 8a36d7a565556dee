/*
 * Gas sensor with no extra fields; its constructor sets type to Gas (4).
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public final class GasSensor extends Sensor implements Serializable{

	public GasSensor() {
		type = SecHostDevType.Gas;
	}

}
