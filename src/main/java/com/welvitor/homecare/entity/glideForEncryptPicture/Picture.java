/*
 * Describes an encrypted picture by URL, encryption method and media key, and serves as the Glide
 * model and cache key for ImageLoader.
 */
package com.welvitor.homecare.entity.glideForEncryptPicture;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class Picture {
    private int encryptMethod;
    private byte[] mediaKey;
    private String picUrl;

    public Picture(String picUrl, int encryptMethod, byte[] mediaKey) {
        this.picUrl = picUrl;
        this.encryptMethod = encryptMethod;
        this.mediaKey = mediaKey;
    }

    public int getEncryptMethod() {
        return encryptMethod;
    }

    public byte[] getMediaKey() {
        return mediaKey;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setEncryptMethod(int encryptMethod) {
        this.encryptMethod = encryptMethod;
    }

    public void setMediaKey(byte[] mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * A String equals this Picture when it matches picUrl, and another Picture matches when picUrl
     * and encryptMethod are both equal, ignoring mediaKey. A null picUrl never equals anything.
     */
    @Override
    public boolean equals(@Nullable Object o) {

        if (o instanceof String) {
            if (this.picUrl != null && this.picUrl.equals(o)) {
                return true;
            } else {
                return false;
            }
        } else {
            Picture p = o instanceof Picture ? (Picture) o : null;
            if (this.picUrl == null || p == null || !this.picUrl.equals(p.picUrl) || this.encryptMethod != p.encryptMethod) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String toString() {
        return "Picture{" +
                "encryptMethod=" + encryptMethod +
                ", mediaKey=" + Arrays.toString(mediaKey) +
                ", picUrl='" + picUrl + '\'' +
                '}';
    }

    /**
     * Agrees with equals for Picture arguments because both use only picUrl and encryptMethod: a
     * URL hash of 100 with method 2 gives 102. A null picUrl throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return picUrl.hashCode() + encryptMethod;
    }
}
