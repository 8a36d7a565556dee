package lib.zte.homecare.entity.DevData.Camera;

import java.io.Serializable;

/**
 * Host info of a camera: its configuration and its state.
 */
public class CameraOssx implements Serializable {

    private Camera config;
    private CameraState state;

    public Camera getConfig() {
        return config;
    }

    public CameraState getState() {
        return state;
    }
}
