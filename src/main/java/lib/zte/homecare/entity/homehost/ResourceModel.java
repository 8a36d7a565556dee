/*
 * Describes one resource entry in a ResourceAnswer: its href, its lists of resource types,
 * interfaces and media types, an instance number, a Policy and its own links. The list fields bind
 * from JSON arrays of strings, while "_links" is kept as an untyped JsonObject.
 */
package lib.zte.homecare.entity.homehost;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceModel {
    @SerializedName("href")
    private String href;
    /**
     * Gson expects a JSON array for a List field, so a single resource type must still arrive
     * wrapped in an array.
     */
    @SerializedName("rt")
    private List<String> resourceTypes;
    @SerializedName("if")
    private List<String> interfaces;
    @SerializedName("type")
    private List<String> mediaTypes;
    /**
     * This is a primitive int, so a missing "ins" key reads as 0 and cannot be told apart from a
     * real instance 0.
     */
    @SerializedName("ins")
    private int instance;
    @SerializedName("p")
    private Policy policy;
    /**
     * This is kept as a raw JsonObject rather than a typed links class such as SwitchLinks, so
     * callers must read the entries they need by key.
     */
    @SerializedName("_links")
    private JsonObject links;

    public String getHref() {
        return href;
    }

    public int getInstance() {
        return instance;
    }

    public List<String> getInterfaces() {
        return interfaces;
    }

    public JsonObject getLinks() {
        return links;
    }

    public List<String> getMediaTypes() {
        return mediaTypes;
    }

    public Policy getPolicy() {
        return policy;
    }

    public List<String> getResourceTypes() {
        return resourceTypes;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setInstance(int instance) {
        this.instance = instance;
    }

    public void setInterfaces(List<String> interfaces) {
        this.interfaces = interfaces;
    }

    public void setLinks(JsonObject links) {
        this.links = links;
    }

    public void setMediaTypes(List<String> mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public void setResourceTypes(List<String> resourceTypes) {
        this.resourceTypes = resourceTypes;
    }
}
