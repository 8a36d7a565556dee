/*
 * Holds the guest access limits of a WiFi AP: an on/off flag, an expiry span and a list of
 * HostItem entries blocked for guests. clear restores the defaults, and equals and hashCode cover
 * all three fields, with the block list compared element by element through HostItem.equals.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The guest limitation information of the WiFi AP.
 */
public class GuestLimitationInfo extends BeanBase {
    /**
     * List of hosts blocked for guests
     */
    public List<HostItem> guestBlockList = new ArrayList<>();

    // Whether guest limitation is enabled
    public boolean guestLimitationEnabled = false;

    /**
     * Starts at 1, and clear resets it to 1, not 0.
     */
    public int guestAccessExpireSpan = 1;

    public void clear() {
        // Empties the current list in place, so a list handed in through setGuestBlockList is
        // emptied for its other holders too; a null list would throw NullPointerException here.
        this.guestBlockList.clear();
        this.guestLimitationEnabled = false;
        this.guestAccessExpireSpan = 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        GuestLimitationInfo that = (GuestLimitationInfo) obj;

        if (this.guestLimitationEnabled != that.guestLimitationEnabled)
            return false;
        if (this.guestAccessExpireSpan != that.guestAccessExpireSpan)
            return false;
        // Null-safe: two null lists are equal; otherwise List.equals compares size and elements in
        // order.
        if (this.guestBlockList != null ? !this.guestBlockList.equals(that.guestBlockList) : that.guestBlockList != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (guestBlockList != null ? guestBlockList.hashCode() : 0);

        result = 31 * result + (guestLimitationEnabled ? 1 : 0);
        result = 31 * result + guestAccessExpireSpan;

        return result;
    }

    public int getGuestAccessExpireSpan() {
        return this.guestAccessExpireSpan;
    }

    /**
     * Returns the live list, so adding to it changes this object's equality and hash code.
     */
    public List<HostItem> getGuestBlockList() {
        return this.guestBlockList;
    }

    public boolean isGuestLimitationEnabled() {
        return this.guestLimitationEnabled;
    }

    public GuestLimitationInfo setGuestAccessExpireSpan(int guestAccessExpireSpan) {
        this.guestAccessExpireSpan = guestAccessExpireSpan;
        return this;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public GuestLimitationInfo setGuestBlockList(List<HostItem> guestBlockList) {
        this.guestBlockList = guestBlockList;
        return this;
    }

    public GuestLimitationInfo setGuestLimitationEnabled(boolean guestLimitationEnabled) {
        this.guestLimitationEnabled = guestLimitationEnabled;
        return this;
    }

    @Override
    public String toString() {
        return "GuestLimitationInfo{" +
                "guestBlockList=" + guestBlockList +
                ", guestLimitationEnabled=" + guestLimitationEnabled +
                ", guestAccessExpireSpan=" + guestAccessExpireSpan +
                '}';
    }
}
