package lib.zte.homecare.entity.scene.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 情景成员查询
 */
public class OpSceneMembers extends BaseOperate{
	
}
