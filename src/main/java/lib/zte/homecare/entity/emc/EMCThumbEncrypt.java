package lib.zte.homecare.entity.emc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * EMCThumbEncrypt
 * 
 * 
 */
public class EMCThumbEncrypt implements Serializable {
    public EMCThumbEncrypt() {
        // Gson calls this constructor, so the field initializer runs and image_encryptmethod stays
        // 0 when the key is absent.
        super();
    }
    /**
         * 加扰算法
         */
    @SerializedName(value = "image_encryptmethod")
    private int image_encryptmethod = 0;
    /**
     * 解扰秘钥
     */
    @SerializedName(value = "image_mediakey")
    private String image_mediakey;
    /**
     * 端侧加扰对应原始媒体文件的fileid
     */
    @SerializedName(value = "thumbs")
    private String thumbs;
    /**
     * @return the image_encryptmethod
     */
    public int getImage_encryptmethod() {
        return image_encryptmethod;
    }
    /**
     * @return the image_mediakey
     */
    public String getImage_mediakey() {
        // Uses the same image_mediakey key as EMCImageEncrypt, so one JSON object can fill both
        // classes.
        return image_mediakey;
    }
    /**
     * @return the thumbs
     */
    public String getThumbs() {
        // Reads the JSON key thumbs and is null when it is absent.
        return thumbs;
    }
    /**
     * @param image_encryptmethod the image_encryptmethod to set
     */
    public void setImage_encryptmethod(int image_encryptmethod) {
        this.image_encryptmethod = image_encryptmethod;
    }
    /**
     * @param image_mediakey the image_mediakey to set
     */
    public void setImage_mediakey(String image_mediakey) {
        this.image_mediakey = image_mediakey;
    }
    /**
     * @param thumbs the thumbs to set
     */
    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

}
