package lib.zte.homecare.entity.DevData.Camera;

import java.io.Serializable;

/**
 * Live state of a camera in cloud replies.
 */
public class CameraState implements Serializable {

    private String oid;
    private int status;
    private String fwversion;
    private int newmodebtndef;
    private boolean shade;
    private boolean anylock;
    private int localtz = -1;
    private String wlanmac;
    private String ethmac;
    private boolean fwrefresh;

    public String getOid() {
        return oid;
    }

    /** Whether a firmware upgrade is under way. */
    public boolean getFwrefresh() {
        return fwrefresh;
    }

    public int getStatus() {
        return status;
    }

    public String getFwversion() {
        return fwversion;
    }

    public int getNewmodebtndef() {
        return newmodebtndef;
    }

    public boolean isShade() {
        return shade;
    }

    public boolean isAnylock() {
        return anylock;
    }

    public int getLocaltz() {
        return localtz;
    }

    public String getWlanmac() {
        return wlanmac;
    }

    public String getEthmac() {
        return ethmac;
    }
}
