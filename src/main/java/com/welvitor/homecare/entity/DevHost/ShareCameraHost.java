/*
 * Camera host for a shared camera. The constructor marks it as shared, and the share status string
 * decides how far the request chain goes: only status "1" fetches the capability or host info and
 * lets the entry expand. Any other status ends the chain with the menu OK and sends no camera
 * request. copy also takes the share status from the source, which must be a ShareCameraHost.
 */
package com.welvitor.homecare.entity.DevHost;

import android.text.TextUtils;

import com.httpRequestAdapter.HttpAdapterManger;

import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.volley.ZResponse;

public final class ShareCameraHost extends CameraHost {
    private String status;

    public ShareCameraHost() {
        setShare(true);
    }

    @Override
    public void copy(DevHost devHost) {
        super.copy(devHost);

        ShareCameraHost shareHost = (ShareCameraHost) devHost;
        setShareStatus(shareHost.getShareStatus());
    }

    /**
     * Refreshed from the resided data on each step whose status is "1".
     */
    private Camera camera;

    @Override
    public boolean getDevState(int step) {
        if (!super.getDevState(step)) {
            return false;
        }

        if (TextUtils.isEmpty(getUrl())) {
            if(isIsSCP2User()){
                return true;
            }
            getDevUrl(step);
        } else {
            if ("1".equals(getShareStatus())) {
                camera = (Camera) getResideUserData();

                // Only a missing capability triggers the fetch; the firmware version is not
                // compared here.
                if (camera != null && camera.getCapAbility()==null) {
                    super.getCapability(step, camera.getType(), camera.getCameraState().getFwversion());
                } else {
                    request = HttpAdapterManger.getCameraRequest().getCamerHostInfo(this, new ZResponse("/api/v3/get-host-info" + step, ZResponse.UNTREATED, this));
                }
            } else {
                setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_OK);
                onDataUpdate(true);
            }
        }

        return true;
    }

    @Override
    public boolean canExpand() {
        return "1".equals(getShareStatus());
    }

    @Override
    public String getShareStatus() {
        return status;
    }

    @Override
    public void setShareStatus(String status) {
        this.status = status;
    }
}
