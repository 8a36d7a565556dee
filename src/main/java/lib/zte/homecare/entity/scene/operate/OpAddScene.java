/*
 * Operation type for creating a security scene; it adds nothing to BaseOperate.
 */
package lib.zte.homecare.entity.scene.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 创建安防场景
 */
public class OpAddScene extends BaseOperate{

	public OpAddScene(){
	
	}
}
