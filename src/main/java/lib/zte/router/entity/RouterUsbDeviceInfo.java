/*
 * Groups the partitions of one USB disk; RouterUsbDeviceList puts each partition into a group by
 * its DiskIndex.
 */
package lib.zte.router.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RouterUsbDeviceInfo implements Serializable {

	public ArrayList<RouterUsbPartitionInfo> partitionList = new ArrayList<RouterUsbPartitionInfo>();

	public void add(RouterUsbPartitionInfo info) {
		partitionList.add(info);
	}

	public void clear() {
		partitionList.clear();
	}
}
