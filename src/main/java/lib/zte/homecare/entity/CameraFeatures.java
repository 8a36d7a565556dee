package lib.zte.homecare.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Features of a camera model.
 */
public class CameraFeatures implements Serializable {

    private int ethconfig;
    private int shade;
    private String[] wificonfig;
    private List<VideoQualityCapability> videoQualityCapability;
    private int modekeyconfig;
    private int[] modekey;
    private int[] newModekey;
    private int sounddetect;
    private int persondetect;

    /** 1 when the model detects sound. */
    public int getSounddetect() {
        return sounddetect;
    }

    /** 1 when the model detects people. */
    public int getPersondetect() {
        return persondetect;
    }

    public int getShade() {
        return shade;
    }

    public int getEthconfig() {
        return ethconfig;
    }

    public String[] getWificonfig() {
        return wificonfig;
    }

    public List<VideoQualityCapability> getVideoQualityCapability() {
        return videoQualityCapability;
    }

    public int getModekeyconfig() {
        return modekeyconfig;
    }

    public int[] getModekey() {
        return modekey;
    }

    public int[] getNewModekey() {
        return newModekey;
    }
}
