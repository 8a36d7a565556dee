package lib.zte.homecare.entity.operate;

import java.io.Serializable;

/**
 * One operation link of a device: its href and method.
 */
public class BaseOperate implements Serializable {
}
