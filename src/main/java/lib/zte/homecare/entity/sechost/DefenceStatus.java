/*
 * Int codes for the host's defence mode.
 */
package lib.zte.homecare.entity.sechost;

/**
 * 安防模式的四种子模式：
 */
public interface DefenceStatus {

	public static final int Outside = 0; // 外出模式

	public static final int Unset = 1; // 撤防模式

	public static final int StayIn = 2; // 留守模式

	public static final int NoCare = 3; // 全时模式

	/**
	 * Offline (-1) is left out of _VALS, which holds only the four modes 0 to 3.
	 */
	public static final int Offline = -1;
	
	public static final int _VALS[] = {Outside,Unset,StayIn,NoCare};

}
