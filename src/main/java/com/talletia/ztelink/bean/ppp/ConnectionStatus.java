/*
 * Wraps a single PppStatus and answers connection questions about it. isConnected delegates to the
 * static isConnectedStatus, which treats three values as connected, while the IPv4 and IPv6 checks
 * each accept a two-value subset. Equality and hashing depend on the status alone.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.PppStatus;

public class ConnectionStatus extends BeanBase {
    public PppStatus connectionStatus;

    /**
     * @param status {@link PppStatus}
     */
    public ConnectionStatus(PppStatus status) {
        this.connectionStatus = status;
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ConnectionStatus))
            return false;
        return connectionStatus == ((ConnectionStatus) obj).connectionStatus;
    }

    /**
     * Static, so callers can test a raw PppStatus without a wrapper. Null or any value other than
     * the three listed yields false.
     */
    public static boolean isConnectedStatus(PppStatus status) {
        return (PppStatus.PPP_CONNECTED == status ||
                PppStatus.IPV6_CONNECTED == status ||
                PppStatus.IPV4_IPV6_CONNECTED == status);
    }

    /**
     * Get current connection status.
     *
     * @return
     */
    public PppStatus getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        return (null != connectionStatus ? connectionStatus.hashCode() : 0);
    }

    public boolean isConnected() {
        return isConnectedStatus(connectionStatus);
    }

    /**
     * IPV4_IPV6_CONNECTED counts for both families, so that status makes this and isIPv6Connected
     * true together, while PPP_CONNECTED alone counts as IPv4 only.
     */
    public boolean isIPv4Connected() {
        return (PppStatus.PPP_CONNECTED == connectionStatus
                || PppStatus.IPV4_IPV6_CONNECTED == connectionStatus);
    }

    public boolean isIPv6Connected() {
        return (PppStatus.IPV6_CONNECTED == connectionStatus
                || PppStatus.IPV4_IPV6_CONNECTED == connectionStatus);
    }


    /**
     * @hide
     */
    @Override
    public String toString() {
        return "ConnectionStatus{" +
                "_connectionStatus=" + connectionStatus +
                '}';
    }
}
