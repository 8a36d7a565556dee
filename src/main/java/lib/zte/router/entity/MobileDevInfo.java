/*
 * Supplies a device UUID: it is read from ZRouterPreferenceManager, or generated randomly and
 * saved there when none is stored, then cached in mUUID.
 */
package lib.zte.router.entity;

import java.util.UUID;

import lib.zte.router.util.ZRouterPreferenceManager;

public class MobileDevInfo {

    public String mUUID = "";

    public String getUUID() {
        try {
            if (mUUID.isEmpty()) {
                mUUID = ZRouterPreferenceManager.getInstance().getRouterUUID();
                if (mUUID.isEmpty()) {
                    mUUID = UUID.randomUUID().toString();
                    ZRouterPreferenceManager.getInstance().setRouterUUID(mUUID);
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the caller may get back whatever mUUID held at that
            // point.
            e.printStackTrace();
        }

        return mUUID;
    }

    public void setUUID(String uuid) {
        mUUID = uuid;
    }
}
