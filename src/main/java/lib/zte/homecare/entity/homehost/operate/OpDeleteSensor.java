package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 移除传感器操作
 */
public class OpDeleteSensor extends BaseOperate {
}
