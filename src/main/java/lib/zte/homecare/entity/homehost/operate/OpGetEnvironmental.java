package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 获取传感器当前测试数值
 */
public class OpGetEnvironmental extends BaseOperate {
}
