package com.welvitor.homecare.smartcamera.bussiness;

/**
 * State of a camera being added to the network: its oid, and the camera whose list entry
 * is refreshed once its details arrive.
 */
public class CNetConfigManger {

    private static CNetConfigManger instance;
    private boolean addDeviceToConfigNet;
    private String oid;
    private String needRefreshCameraOid;

    public static synchronized CNetConfigManger getInstance() {
        if (instance == null) {
            instance = new CNetConfigManger();
        }
        return instance;
    }

    public void setAddDeviceToConfigNet(boolean addDeviceToConfigNet) {
        this.addDeviceToConfigNet = addDeviceToConfigNet;
        needRefreshCameraOid = addDeviceToConfigNet ? oid : needRefreshCameraOid;
    }

    public void setOid(String oid) {
        this.oid = oid;
        if (addDeviceToConfigNet) {
            needRefreshCameraOid = oid;
        }
    }

    public String getNeedRefreshCameraOid() {
        return needRefreshCameraOid;
    }

    public void setNeedRefreshCameraOid(String needRefreshCameraOid) {
        this.needRefreshCameraOid = needRefreshCameraOid;
    }
}
