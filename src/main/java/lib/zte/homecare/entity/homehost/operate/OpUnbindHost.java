package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 主机解绑操作
 */
public class OpUnbindHost extends BaseOperate {
}
