/*
 * Holds MAC filter settings as semicolon-separated MAC and name strings for a black list and a
 * white list, plus an AclMode value compared against the FILTER_MODE constants. getBlackList and
 * getWhiteList both go through getHostItem, which pairs the two strings by position into HostItem
 * objects.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.HostItem;

import java.util.ArrayList;
import java.util.List;

public class MacFilterList extends BeanBase {
    public String BlackMacList = "";

    public String BlackNameList = "";

    public String WhiteMacList = "";

    public String WhiteNameList = "";

    public Integer AclMode = 0;

    /**
     * disabled
     */
    public static final int FILTER_MODE_DISABLED = 0;

    /**
     * 原白名单，已作废
     */
    @Deprecated
    public static final int FILTER_MODE_ALLOW = 1;

    /**
     * 原黑名单，拒绝连接
     */
    public static final int FILTER_MODE_DENY = 2;

    /**
     * Splits both strings on ';' and builds one HostItem per MAC entry, setting a hostname only
     * when a name exists at the same index. For example, "a;b;c" with "x;y" gives three items, and
     * the third has no hostname. An empty MAC string still yields one item, because split returns
     * a single empty element.
     */
    private List<HostItem> getHostItem(String macList, String nameList) {
        List<HostItem> items = new ArrayList<HostItem>();
        String[] mac = macList.split(";");
        String[] name = nameList.split(";");
        // 以mac数量为准，设备名不足时不设置
        for (int i = 0; i < mac.length; i++){
            HostItem item = new HostItem();
            if (i < name.length){
                item.setHostname(name[i]);
            }
            item.setMac(mac[i]);
            items.add(item);
        }
        return items;
    }

    public int getAclMode() {
        return this.AclMode;
    }

    public List<HostItem> getBlackList() {
        return getHostItem(this.BlackMacList, this.BlackNameList);
    }

    public String getBlackMacList() {
        return BlackMacList;
    }

    public String getBlackNameList() {
        return BlackNameList;
    }

    public List<HostItem> getWhiteList() {
        return getHostItem(this.WhiteMacList, this.WhiteNameList);
    }

    public String getWhiteMacList() {
        return this.WhiteMacList;
    }

    public String getWhiteNameList() {
        return WhiteNameList;
    }

    public void setAclMode(Integer aclMode) {
        this.AclMode = aclMode;
    }

    public void setBlackMacList(String blackMacList) {
        BlackMacList = blackMacList;
    }

    public void setBlackNameList(String blackNameList) {
        BlackNameList = blackNameList;
    }

    @Deprecated
    public void setWhiteMacList(String whiteMacList) {
        WhiteMacList = whiteMacList;
    }

    @Deprecated
    public void setWhiteNameList(String whiteNameList) {
        WhiteNameList = whiteNameList;
    }
}
