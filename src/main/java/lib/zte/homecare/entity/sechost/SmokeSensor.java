/*
 * Smoke sensor with no extra fields; its constructor sets type to Smoke (3).
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;

public final class SmokeSensor extends Sensor implements Serializable {

	public SmokeSensor() {
		type = SecHostDevType.Smoke;
	}

}
