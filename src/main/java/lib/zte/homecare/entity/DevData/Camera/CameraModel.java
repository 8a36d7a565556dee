package lib.zte.homecare.entity.DevData.Camera;

/**
 * Camera capability model of cloud replies.
 */
public class CameraModel extends lib.zte.homecare.entity.CameraModel {
}
