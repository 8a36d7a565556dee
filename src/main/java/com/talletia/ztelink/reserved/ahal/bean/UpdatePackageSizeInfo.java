package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.update.DownloadProgress;

/**
 * How much of the update package the router has downloaded, in bytes.
 */
public class UpdatePackageSizeInfo extends BeanBase {
    private Integer fota_pkg_total_size = 0;
    private Integer fota_dl_pkg_size = 0;

    public DownloadProgress toDownloadProgress() {
        DownloadProgress progress = new DownloadProgress();
        progress.setTotalSize(fota_pkg_total_size == null ? 0 : fota_pkg_total_size);
        progress.setDownloadSize(fota_dl_pkg_size == null ? 0 : fota_dl_pkg_size);
        return progress;
    }
}
