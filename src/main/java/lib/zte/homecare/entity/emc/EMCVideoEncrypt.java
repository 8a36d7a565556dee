package lib.zte.homecare.entity.emc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * EMCVideoEncrypt
 * 
 * 
 */
public class EMCVideoEncrypt implements Serializable {
    /**
     * 加扰算法
     */
    @SerializedName(value = "video_encryptmethod")
    private int video_encryptmethod = 0;
    /**
     * 解扰秘钥
     */
    @SerializedName(value = "video_mediakey")
    private String video_mediakey;
    /**
     * 端侧加扰对应原始媒体文件的fileid
     */
    @SerializedName(value = "video")
    private String video;


    /**
     * @return the video
     */
    public String getVideo() {
        // Reads the JSON key video and is null when it is absent.
        return video;
    }
    /**
     * @return the video_encryptmethod
     */
    public int getVideo_encryptmethod() {
        // Stays 0 from the field initializer when video_encryptmethod is absent from the JSON.
        return video_encryptmethod;
    }
    /**
     * @return the video_mediakey
     */
    public String getVideo_mediakey() {
        // Keys here carry the video_ prefix, so an image payload leaves these fields unset.
        return video_mediakey;
    }

    /**
     * @param video the video to set
     */
    public void setVideo(String video) {
        this.video = video;
    }
    /**
     * @param video_encryptmethod the video_encryptmethod to set
     */
    public void setVideo_encryptmethod(int video_encryptmethod) {
        this.video_encryptmethod = video_encryptmethod;
    }
    /**
     * @param video_mediakey the video_mediakey to set
     */
    public void setVideo_mediakey(String video_mediakey) {
        this.video_mediakey = video_mediakey;
    }

    

}
