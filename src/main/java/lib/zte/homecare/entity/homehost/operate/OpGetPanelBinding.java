package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 获取面板按键绑定信息
 */
public class OpGetPanelBinding extends BaseOperate {
}
