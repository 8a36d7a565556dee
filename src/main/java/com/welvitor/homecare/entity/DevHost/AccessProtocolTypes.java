/*
 * Sorts the access-protocol strings a device reports into device families, using static predicates
 * that other classes call with a host's access type. A null or empty type counts as a member of
 * every family except ZLink2. FM_SHCP also belongs to several families at once: Zlink1 router, FM
 * camera 1 and FM router 1.
 */
package com.welvitor.homecare.entity.DevHost;

import android.text.TextUtils;

public class AccessProtocolTypes {
    public static final String FM_SHCP = "FM_SHCP";
    public static final String FM_ZLINK2_SCP = "SCP-ZLink2.0";
    public static final String FM_IPC1_SCP = "SCP-WSSV1.0";
    public static final String FM_IPC1_SHCP = "SHCP-IPC";
    public static final String FM_ROUTER1_SHCP = "SHCP-MQTT";
    public static final String FM_ROUTER1_SCP = "SCP-MQTTV1.0";
    public static final String MBB_ZTELINK = "MBB_ZTELINK";
    public static final String MBB_SCP_TR069 = "SCP-TR069";


    /**
     * Matches by substring, so both SHCP-IPC and SHCP-MQTT count, as does any other string
     * containing SHCP.
     */
    public static boolean isSHCPDevice(String accessType) {
        if ((accessType != null && accessType.contains("SHCP")) ||
                TextUtils.isEmpty(accessType)) {
            return true;
        }
        return false;
    }

    public static boolean isZlink1Router(String accessType) {
        // The isFMRouter1 call already accepts FM_SHCP and an empty type, so the later checks add
        // only the ZTELINK substring match and TR-069.
        if((accessType != null && accessType.contains("ZTELINK")) ||
                MBB_SCP_TR069.equals(accessType) ||
                isFMRouter1(accessType) ||
                FM_SHCP.equals(accessType) ||
                TextUtils.isEmpty(accessType)) {
            return true;
        }
        return false;
    }

    public static boolean isFMCamera1(String accessType) {
        if (FM_IPC1_SHCP.equals(accessType) ||
            FM_IPC1_SCP.equals(accessType) ||
            FM_SHCP.equals(accessType) ||
            TextUtils.isEmpty(accessType)) {
            return true;
        }
        return false;
    }

    public static boolean isFMRouter1(String accessType) {
        if (FM_ROUTER1_SHCP.equals(accessType) ||
                FM_ROUTER1_SCP.equals(accessType) ||
                FM_SHCP.equals(accessType) ||
                TextUtils.isEmpty(accessType)) {
            return true;
        }
        return false;
    }

    /**
     * Only an exact match counts; a null or empty type gives false here.
     */
    public static boolean isZLink2Device(String accessType) {
        return FM_ZLINK2_SCP.equals(accessType);
    }

}
