package lib.zte.homecare.entity.scene.operate;

import lib.zte.homecare.entity.operate.BaseOperate;

/**
 * 执行情景
 */
public class OpExcute extends BaseOperate{
	
	//no arguements
	public OpExcute(){
		
	}
	
}
