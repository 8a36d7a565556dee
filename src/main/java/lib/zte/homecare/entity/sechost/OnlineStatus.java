/*
 * Online-state codes use the values 0, 1, 2 and 4, with 3 unused, and _VALS lists all four.
 */
package lib.zte.homecare.entity.sechost;

public interface OnlineStatus {

	public static final int OFFLINE = 0; // 离线
	public static final int MASTERONLINE = 1; // 在线
	public static final int FW_UPGRADE = 2; // 升级
	public static final int SLAVEONLINE = 4; // 从设备在线
	
	public static final int[] _VALS = {OFFLINE,MASTERONLINE,FW_UPGRADE,SLAVEONLINE};

}
