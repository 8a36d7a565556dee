/*
 * Turns SD card sizes, given as block counts in strings, into byte sizes. It computes the share of
 * free space and converts the sizes into an SdCardCapacity.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.sdcard.SdCardCapacity;

import java.io.Serializable;

public class SDCardCapacity extends BeanBase implements Serializable {

    private String sd_card_total_size = "0";
    private String sd_card_avi_space = "0";
    private long sd_card_total_size_l = 0;
    private long sd_card_avi_size_l = 0;

    public SDCardCapacity() {

    }

    /**
     * Returns free bytes over total bytes as a truncated integer percentage, so 10 free blocks and
     * 40 total give 25. A zero total returns 0 to avoid division by zero.
     */
    public int getLeftPercent() {
        if (this.sd_card_total_size_l == 0) return 0;
        return (int) (sd_card_avi_size_l * 100 / sd_card_total_size_l);
    }

    public void setSd_card_avi_space(String sd_card_avi_space) {
        this.sd_card_avi_space = sd_card_avi_space;
        // Long.parseLong throws NumberFormatException on non-numeric input; by then the raw string
        // is already stored but the byte size is not updated. Each block counts as 32 KB, so "2"
        // gives 65536 bytes.
        long blocks_avi = Long.parseLong(sd_card_avi_space);
        long BLOCK_SZIE = 32;  //KB
        this.sd_card_avi_size_l = blocks_avi * BLOCK_SZIE * 1024; //转为字节
    }

    public void setSd_card_total_size(String sd_card_total_size) {
        this.sd_card_total_size = sd_card_total_size;
        long blocks_total = Long.parseLong(sd_card_total_size);
        long BLOCK_SZIE = 32;  //KB
        this.sd_card_total_size_l = blocks_total * BLOCK_SZIE * 1024; //转为字节
    }

    public long getSd_card_avi_size() {
        return sd_card_avi_size_l;
    }

    public long getSd_card_total_size() {
        return sd_card_total_size_l;
    }

    public SdCardCapacity toSdCardCapacity(){
        return new SdCardCapacity(sd_card_total_size_l, sd_card_avi_size_l);
    }
}
