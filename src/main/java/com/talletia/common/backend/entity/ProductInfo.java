/*
 * Plain data holder for one product entry: display title and icon, model module, help URL and a
 * deviceType code. The code is normally one of the TYPE strings, for example TYPE_CAMERA "1".
 * Constructors of increasing length fill more fields, and the rest keep their defaults.
 * isCameraDevice is the only logic and compares deviceType against that code.
 */
package com.talletia.common.backend.entity;

public class ProductInfo {
    public static final String TYPE_ROUTER = "5";
    public static final String TYPE_ROUTER_ZTE = "5_1";
    public static final String TYPE_ROUTER_MBB = "5_mbb";
    public static final String TYPE_CAMERA = "1";
    public static final String TYPE_SPEAKER = "6";
    public String title;
    public String module;
    public String deviceType;
    public String iconUrl;
    public int icon;
    public String helpUrl;
    /**
     * Set only by the five-argument constructor; otherwise 0.
     */
    public int belongTo;
    /**
     * No constructor sets this, so it stays 0 unless assigned directly.
     */
    public int supportVersion = 0;

    public ProductInfo() {
    }

    public ProductInfo(int icon, String title, String deviceType) {
        this.icon = icon;
        this.title = title;
        this.deviceType = deviceType;
    }

    public ProductInfo(int icon, String title, String deviceType, String module) {
        this.icon = icon;
        this.title = title;
        this.deviceType = deviceType;
        this.module = module;
    }

    public ProductInfo(int icon, String title, String deviceType, String module, int belongTo) {
        this.icon = icon;
        this.title = title;
        this.deviceType = deviceType;
        this.module = module;
        this.belongTo = belongTo;
    }

    /**
     * Null-safe: a null deviceType gives false; "1" gives true and "5" gives false.
     */
    public boolean isCameraDevice() {
        return deviceType != null && deviceType.equals(TYPE_CAMERA);
    }

    /**
     * deviceType, belongTo and supportVersion are not printed.
     */
    @Override
    public String toString() {
        return "ProductInfo{" +
                "title='" + title + '\'' +
                ", module='" + module + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", icon='" + icon + '\'' +
                ", helpUrl='" + helpUrl + '\'' +
                '}';
    }

}
