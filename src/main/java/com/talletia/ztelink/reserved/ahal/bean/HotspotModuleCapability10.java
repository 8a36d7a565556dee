package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Reply of the router web API (first generation): QR code and Wi-Fi switch support of its one
 * chip, which filters by black or white list.
 */
public class HotspotModuleCapability10 extends BeanBase {
    private Integer wifi_attr_support_qr_code = 0;
    private Integer wifi_attr_support_manual_switch = 0;

    public HotspotModuleCapability toHotspotModuleCapability() {
        return new HotspotModuleCapability(Integer.valueOf(1).equals(wifi_attr_support_qr_code),
                Integer.valueOf(1).equals(wifi_attr_support_manual_switch), 1, 2);
    }
}
