/*
 * Base class for per-resource link sets; it binds the "fetch" operation that each subclass
 * inherits.
 */
package lib.zte.homecare.entity.homehost.links;

import com.google.gson.annotations.SerializedName;

import lib.zte.homecare.entity.operate.OpFetch;

/**
 * 资源Links的基类，包含fetch操作
 */
public abstract class BaseResourceLinks {
    @SerializedName("fetch")
    private OpFetch opFetch;
}
