/*
 * Holds one USB partition's disk index, name, capacity and free space as strings, plus a selection
 * flag.
 */
package lib.zte.router.entity;

import java.io.Serializable;

public class RouterUsbPartitionInfo implements Serializable {
	/** 硬盘编号 */
	public String DiskIndex;
	/** 磁盘名称 */
	public String DiskPath;
	/** 容量信息 */
	public String Capacity;
	/** 可用空间 */
	public String Available;
	/** USB设备是否已选中 */
	public boolean bSelected;
}
