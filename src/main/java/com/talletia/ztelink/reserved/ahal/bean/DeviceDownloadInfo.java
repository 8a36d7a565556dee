/*
 * Holds a downloaded size and a total package size, either of which may be unset, and turns them
 * into a whole-number progress percentage; the getters substitute 0 for unset values.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.io.Serializable;

public class DeviceDownloadInfo extends BeanBase implements Serializable {

    private static final long serialVersionUID = -4582283574940043510L;

    private Integer download_size;
    private Integer pack_total_size;

    /**
     * Adds half a unit to the downloaded count, divides by the total and truncates. For example,
     * 512 of 1024 gives 512.5 / 1024 * 100 = 50.05, so 50. A null or non-positive count or total
     * returns 0 before any division happens.
     */
    public int getProgress() {
        if (download_size == null || download_size <= 0)
            return 0;

        if (pack_total_size == null || pack_total_size <= 0)
            return 0;

        return (int) (((double) download_size + 0.5) / pack_total_size * 100);
    }

    public Integer getDownload_size() {
        return download_size == null ? 0 : download_size;
    }

    public Integer getPack_total_size() {
        return pack_total_size == null ? 0 : pack_total_size;
    }

    public void setDownload_size(Integer download_size) {
        this.download_size = download_size;
    }

    public void setPack_total_size(Integer pack_total_size) {
        this.pack_total_size = pack_total_size;
    }
}
