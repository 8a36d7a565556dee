/*
 * Holds one picture or video entry of a camera message as plain fields, filled through setters; of
 * these fields, only oid has a getter in this class.
 */
package com.welvitor.homecare.entity;

import java.io.Serializable;

import lib.zte.homecare.entity.emc.EMCImageEncrypt;
import lib.zte.homecare.entity.emc.EMCThumbEncrypt;
import lib.zte.homecare.entity.emc.EMCVideoEncrypt;

/**
 * One picture or video of a camera message, as the phone's image list shows it.
 */
public class PhoneImageListData implements Serializable {

    /**
     * Identifier of the entry; getOid is the only way this class reads a field back.
     */
    private String oid;
    private String emid;
    /**
     * Kept as the raw int given to setRestype; no values are checked here.
     */
    private int restype;
    private String detailTime;
    private String imagePath;
    private String thumbUrl;
    private String videoPath;
    /**
     * A double, so fractional durations are kept as given.
     */
    private double videoDurationTime;
    /**
     * The class is Serializable, so the classes of these three EMC fields must also be
     * serializable for an instance to be written.
     */
    private EMCImageEncrypt emcImageEncrypt;
    private EMCThumbEncrypt emcThumbEncrypt;
    private EMCVideoEncrypt emcVideoEncrypt;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setEmid(String emid) {
        this.emid = emid;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public void setDetailTime(String detailTime) {
        this.detailTime = detailTime;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoDurationTime(double videoDurationTime) {
        this.videoDurationTime = videoDurationTime;
    }

    public void setEmcImageEncrypt(EMCImageEncrypt emcImageEncrypt) {
        this.emcImageEncrypt = emcImageEncrypt;
    }

    public void setEmcThumbEncrypt(EMCThumbEncrypt emcThumbEncrypt) {
        this.emcThumbEncrypt = emcThumbEncrypt;
    }

    public void setEmcVideoEncrypt(EMCVideoEncrypt emcVideoEncrypt) {
        this.emcVideoEncrypt = emcVideoEncrypt;
    }
}
