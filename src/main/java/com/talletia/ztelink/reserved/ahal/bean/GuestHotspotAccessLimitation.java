/*
 * Holds guest hotspot limits as raw values, with the block list kept as JSON text, and assembles
 * them into a GuestLimitationInfo on request. The block list is parsed only when
 * getGuestLimitationInfo runs, so a malformed string surfaces then as a shortened or empty list
 * rather than at set time.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuestHotspotAccessLimitation extends BeanBase {
    private Integer GuestAccessExpireSpan;
    private String GuestBlockList;
    private Integer GuestLimitationEnabled;

    public GuestHotspotAccessLimitation() {
        this.GuestLimitationEnabled = 0;
        this.GuestAccessExpireSpan = 0;
        this.GuestBlockList = "";
    }

    /**
     * Expects a JSON array of objects with "Hostname" and "MacAddr". Any exception is printed and
     * ends parsing, keeping the items read before it: if the second object lacks "MacAddr", only
     * the first is returned. The default "" fails to parse and yields an empty list.
     */
    private List<HostItem> getBlackList() {
        List<HostItem> guestBlockList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(GuestBlockList);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);

                HostItem hostItem = new HostItem();
                hostItem.setHostname(jsonObject.getString("Hostname"));
                hostItem.setMac(jsonObject.getString("MacAddr"));
                guestBlockList.add(hostItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return guestBlockList;
    }

    public GuestLimitationInfo getGuestLimitationInfo() {
        GuestLimitationInfo info = new GuestLimitationInfo();
        // Enabled only when the flag is exactly 1. Comparing the Integer unboxes it, so a null
        // flag set through the setter would throw NullPointerException here.
        info.setGuestLimitationEnabled(GuestLimitationEnabled == 1)
            .setGuestAccessExpireSpan(GuestAccessExpireSpan)
            .setGuestBlockList(getBlackList());
        return info;
    }

    public void setGuestAccessExpireSpan(Integer guestAccessExpireSpan) {
        this.GuestAccessExpireSpan = guestAccessExpireSpan;
    }

    public void setGuestBlockList(String guestBlockList) {
        this.GuestBlockList = guestBlockList;
    }

    public void setGuestLimitationEnabled(Integer guestLimitationEnabled) {
        this.GuestLimitationEnabled = guestLimitationEnabled;
    }
}
