package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * Home host operation link.
 */
public class OpAddSensor extends BaseOperate {
}
