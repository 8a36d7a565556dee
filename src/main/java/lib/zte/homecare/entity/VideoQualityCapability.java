package lib.zte.homecare.entity;

import java.io.Serializable;

/**
 * One video quality a camera offers, by channel.
 */
public class VideoQualityCapability implements Serializable {

    private int channel;

    public int getChannel() {
        return channel;
    }
}
