package lib.zte.homecare.entity.scene.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 修改情景
 */
public class OpUpdate extends BaseOperate {

}
