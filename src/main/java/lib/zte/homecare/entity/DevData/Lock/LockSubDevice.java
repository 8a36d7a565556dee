package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;

/**
 * Sub-device of a lock.
 */
public class LockSubDevice implements Serializable {
}
