/*
 * Base class for the host and sensor link sets. It binds the self, resources and rename operation
 * objects that both device kinds carry, and the subclasses add their device-specific operations.
 */
package lib.zte.homecare.entity.homehost.links;

import com.google.gson.annotations.SerializedName;

import lib.zte.homecare.entity.operate.OpRename;
import lib.zte.homecare.entity.operate.OpResources;
import lib.zte.homecare.entity.operate.OpSelf;

/**
 * 主机和传感器Links的基类
 */
public abstract class BaseDeviceLinks {
    @SerializedName("self")
    private OpSelf self;
    @SerializedName("resources")
    private OpResources resources;
    @SerializedName("rename")
    private OpRename rename;
}
