package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 获取传感器环境标准值
 */
public class OpGetEnvironmentalStandard extends BaseOperate {
}
