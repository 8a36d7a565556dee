package lib.zte.homecare.entity.homehost.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 配置面板按键绑定信息
 */
public class OpSetPanelBinding extends BaseOperate {
}
