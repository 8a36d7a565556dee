/*
 * Holds fixed tag strings for device kinds and the client platform as plain constants with no
 * behaviour.
 */
package com.talletia.smarthome.router.alipush;

public class AlibabaPushTag {
    public static final String lockType="LOCK";
    public static final String cpeType="CPE";
    public static final String cameraType="HN1";
    public static final String routerType="HN5";
    public static final String platform="Android";
}
