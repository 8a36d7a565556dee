package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the router web API (first generation): the one chip's country code, rate, band ("a"
 * for 5 GHz) and bandwidth, as flat fields.
 */
public class ChipAdvancedInfoList10 extends BeanBase {
    private String CountryCode = "";
    private String HT_MCS = "";
    private String wifi_band = "";
    private Integer wifi_11n_cap = 0;

    public List<ChipAdvancedInfo> getChipAdvancedInfoList() {
        List<ChipAdvancedInfo> list = new ArrayList<>();
        list.add(new ChipAdvancedInfo(0).setCountryCode(CountryCode).setBand(wifi_band).setBandWidth(wifi_11n_cap));
        return list;
    }
}
