package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 电机绑定操作
 */
public class OpBindMotor extends BaseOperate {
}
