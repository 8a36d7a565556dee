package lib.zte.homecare.entity.emc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * EMCImageEncrypt
 * 
 * 
 */
public class EMCImageEncrypt implements Serializable {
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
    @SerializedName(value = "imageurl")
    private String imageurl;

    /**
     * @return the image_encryptmethod
     */
    public int getImage_encryptmethod() {
        // Gson uses the implicit no-argument constructor, so this stays 0 when image_encryptmethod
        // is absent.
        return image_encryptmethod;
    }

    /**
     * @return the image_mediakey
     */
    public String getImage_mediakey() {
        // Null when image_mediakey is absent from the JSON.
        return image_mediakey;
    }

    /**
     * @return the imageurl
     */
    public String getImageurl() {
        // The wire name is fixed by @SerializedName, so renaming the Java field leaves the JSON
        // key unchanged.
        return imageurl;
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
     * @param imageurl the imageurl to set
     */
    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    
}
