/*
 * Pairs a hostname with a MAC address for use as an entry in the guest block list and the MAC
 * black and white lists, with equality and hashing over both fields.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class HostItem extends BeanBase {
    public String hostname = "";
    public String mac = "";

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        HostItem that = (HostItem) obj;

        // String.equals is case-sensitive, so MACs that differ only in letter case count as
        // different hosts; null matches only null.
        if (this.hostname != null ? !this.hostname.equals(that.hostname) : that.hostname != null)
            return false;
        if (this.mac != null ? !this.mac.equals(that.mac) : that.mac != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (hostname != null ? hostname.hashCode() : 0);
        // Uses the same two fields as equals, so list equality in the filter and guest classes
        // depends on both.
        result = 31 * result + (mac != null ? mac.hashCode() : 0);
        return result;
    }

    public String getHostname() {
        return this.hostname;
    }

    public String getMac() {
        return this.mac;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "HostItem{" +
                "hostname='" + hostname + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
