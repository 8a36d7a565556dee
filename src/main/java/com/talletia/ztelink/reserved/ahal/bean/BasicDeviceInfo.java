/*
 * Keeps the basic identity of a device: product type, API versions, model, manufacturer, login
 * info and serial strings. These are filled through setters and read back through getters. The
 * constructor and deinit share one reset path, so a reused instance can be returned to the same
 * defaults a new one has. setProduct_type turns the incoming string into a ProductType. isLogined
 * passes the stored loginfo to RealTimeStatus to decide the login state.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.data.ProductType;

/**
 * 设备基本信息
 */

public class BasicDeviceInfo extends BeanBase {

    private ProductType product_type;
    private String web_api_version;
    private String wa_inner_version;
    private String model_name;
    private String manufacturer;
    private String loginfo;
    private String IOT_product_type;
    private int wifi_nv_api_version;
    private String modem_msn;
    /**
     * setModem_msn also writes this field, so whichever of setModem_msn and setFsn_no_get runs
     * last decides its value.
     */
    private String fsn_no_get = "";

    public BasicDeviceInfo() {
        deinit();
    }

    /**
     * Restores every field to its default, including product type UFI and web API version 6.0.
     * Calling it after the setters discards every value they stored.
     */
    public void deinit() {
        product_type = ProductType.UFI;
        web_api_version = "6.0";
        wa_inner_version = "";
        model_name = "";
        manufacturer = "";
        loginfo = "";
        IOT_product_type = "";
        wifi_nv_api_version = 1;
        modem_msn = "";
        fsn_no_get = "";
    }

    public String getFsn_no_get() {
        return fsn_no_get;
    }

    public String getIOT_product_type() {
        return IOT_product_type;
    }

    public String getLoginfo() {
        return loginfo;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getModem_msn() {
        return modem_msn;
    }

    public ProductType getProduct_type() {
        return product_type;
    }

    public String getWa_inner_version() {
        return wa_inner_version;
    }

    public String getWeb_api_version() {
        return web_api_version;
    }

    public int getWifi_nv_api_version() {
        return wifi_nv_api_version;
    }

    public boolean isLogined() {
        return RealTimeStatus.isLogined(loginfo);
    }

    public void setFsn_no_get(String fsn_no_get) {
        this.fsn_no_get = fsn_no_get;
    }

    public void setIOT_product_type(String IOT_product_type) {
        this.IOT_product_type = IOT_product_type;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setModem_msn(String modem_msn) {
        this.modem_msn = modem_msn;
        fsn_no_get = modem_msn;
    }

    public void setProduct_type(String product_type) {
        this.product_type = ProductType.fromStringValue(product_type);
    }

    public void setWa_inner_version(String wa_inner_version) {
        this.wa_inner_version = wa_inner_version;
    }

    public void setWeb_api_version(String web_api_version) {
        this.web_api_version = web_api_version;
    }

    /**
     * The Integer is unboxed into an int field, so a null argument throws NullPointerException.
     */
    public void setWifi_nv_api_version(Integer wifi_nv_api_version) {
        this.wifi_nv_api_version = wifi_nv_api_version;
    }

}
