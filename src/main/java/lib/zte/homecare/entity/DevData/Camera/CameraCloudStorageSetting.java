package lib.zte.homecare.entity.DevData.Camera;

import java.io.Serializable;
import java.util.List;

import lib.zte.homecare.entity.StorageTrigger;

/**
 * Cloud storage setting of a camera: record triggers, strategy and quality.
 */
public class CameraCloudStorageSetting implements Serializable {

    private List<StorageTrigger> triggers;
    private int pristrategy;
    private int quality;

    public List<StorageTrigger> getTriggers() {
        return triggers;
    }

    public int getPristrategy() {
        return pristrategy;
    }

    public int getQuality() {
        return quality;
    }
}
