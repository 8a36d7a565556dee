/*
 * The three states of a DeviceConnection; a new one starts at CONNECTING.
 */
package com.talletia.dsp.iot.conn;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
