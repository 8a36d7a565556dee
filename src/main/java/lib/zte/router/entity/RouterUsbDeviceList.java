/*
 * Sorts USB partitions into per-disk groups, keyed by the DiskIndex of each group's first
 * partition, and counts every partition added in size.
 */
package lib.zte.router.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RouterUsbDeviceList implements Serializable {

	public ArrayList<RouterUsbDeviceInfo> list = new ArrayList<RouterUsbDeviceInfo>();
	public int size = 0;

	public void add(RouterUsbPartitionInfo pinfo) {

		if (list.size() == 0) {
			RouterUsbDeviceInfo dinfo = new RouterUsbDeviceInfo();
			dinfo.add(pinfo);
			list.add(dinfo);
		} else {
			boolean isNew = true;
			for (int i = 0; i < list.size(); i++) {
				// Matching uses equals on the strings, so "1" and "1" share a group while "1" and
				// "01" start separate disks.
				if (list.get(i).partitionList.get(0).DiskIndex
						.equals(pinfo.DiskIndex)) {
					isNew = false;
					list.get(i).partitionList.add(pinfo);
					break;
				}
			}
			if (isNew) {
				RouterUsbDeviceInfo dinfo = new RouterUsbDeviceInfo();
				dinfo.add(pinfo);
				list.add(dinfo);
			}
		}

		// size counts partitions, not disks: two partitions of one disk give size 2 but
		// list.size() 1.
		size++;
	}

	public void clear() {
		list.clear();
		size = 0;
	}

}
