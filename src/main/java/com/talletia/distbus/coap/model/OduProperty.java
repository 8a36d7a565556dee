/*
 * Keeps at most one IPv4 address in a list, together with heartbeat interval and timeout values.
 * setIpv4 replaces whatever address was held, clear empties the list, and isOduIpExist reports
 * whether an address is present.
 */
package com.talletia.distbus.coap.model;

import java.util.ArrayList;
import java.util.List;

public class OduProperty {

    private List<String> ipv4List = new ArrayList<>();
    private int heartBeatInterval;
    private int timeout;

    public String getIpv4() {
        // An empty list and a null stored through setIpv4 both yield null here, which makes
        // isOduIpExist false.
        return ipv4List.size() > 0 ? ipv4List.get(0): null;
    }

    public void setIpv4(String ipv4) {
        this.ipv4List.clear();
        this.ipv4List.add(ipv4);
    }

    public void clear() {
        this.ipv4List.clear();
    }

    public int getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isOduIpExist() {
        return getIpv4() != null;
    }

    public void setHeartBeatInterval(int heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
