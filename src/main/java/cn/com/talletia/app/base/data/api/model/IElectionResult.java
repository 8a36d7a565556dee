/*
 * Exposes getters for a name, id, integer type, icon and an extras JSON string.
 */
package cn.com.talletia.app.base.data.api.model;

public interface IElectionResult {


    String getEName();

    String getEId();

     int getEType();

     String getEIcon();

    /**
     * 扩展字段
     */
    String getEExtrasJson();
}
