package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.update.PackageInfo;

/**
 * The update package the router found: its version and description.
 */
public class UpdatePackageInfo extends BeanBase {
    private String dm_new_version = "";
    private String dm_description = "";

    public PackageInfo toPackageInfo() {
        PackageInfo info = new PackageInfo();
        info.setVersionCode(dm_new_version);
        info.setDescription(dm_description);
        return info;
    }
}
