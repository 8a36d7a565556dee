package lib.zte.homecare.entity.DevData.Camera;

import java.io.Serializable;

/**
 * Camera bean of cloud replies.
 */
public class CameraToken implements Serializable {
}
