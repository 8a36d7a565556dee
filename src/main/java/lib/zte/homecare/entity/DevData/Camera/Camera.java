package lib.zte.homecare.entity.DevData.Camera;

import java.io.Serializable;

/**
 * A camera's configuration in cloud replies, with its state and capability model.
 */
public class Camera implements Serializable {

    private String oid;
    private String name;
    private String type;
    private CameraModel capAbility;
    private CameraState cameraState;
    private CameraCloudStorageSetting cloudStorageSetting;

    public String getOid() {
        return oid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public CameraModel getCapAbility() {
        return capAbility;
    }

    public void setCapAbility(CameraModel capAbility) {
        this.capAbility = capAbility;
    }

    public CameraState getCameraState() {
        return cameraState;
    }

    public void setCameraState(CameraState cameraState) {
        this.cameraState = cameraState;
    }

    public CameraCloudStorageSetting getCloudStorageSetting() {
        return cloudStorageSetting;
    }
}
