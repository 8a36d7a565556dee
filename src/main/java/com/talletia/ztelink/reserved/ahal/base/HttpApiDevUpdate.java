/*
 * Declares the device-update requests an HTTP API module must provide. These cover the last check
 * time, update status, auto-update settings, package information and size, the user's update
 * choice, and mesh firmware actions. Each method takes a RespHandler typed to the bean its
 * response is parsed into and returns a RequestHandle. Subclasses can build the requests on the
 * query and send helpers inherited from AbstractHttpApiBase.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UpdateLastCheckTime;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageSizeInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdateSetting;
import com.talletia.ztelink.reserved.ahal.bean.UpdateStatusInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

public abstract class HttpApiDevUpdate extends AbstractHttpApiBase {

    public abstract RequestHandle getLastUpdateCheckTime(
            RespHandler<UpdateLastCheckTime> respHandler);

    public abstract RequestHandle selectOperation(UserChoice choice,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getUpdateStatus(RespHandler<UpdateStatusInfo> respHandler);

    public abstract RequestHandle getAutoUpdateSetting(RespHandler<UpdateSetting> lanRespHandler);

    public abstract RequestHandle getPackageInfo(RespHandler<UpdatePackageInfo> respHandler);

    /**
     * Takes the same UpdateSetting type that getAutoUpdateSetting parses, so a value read from the
     * device can be changed and sent back.
     */
    public abstract RequestHandle setAutoUpdateSetting(UpdateSetting choice,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getPackageSizeInfo(RespHandler<UpdatePackageSizeInfo> respHandler);
    public abstract RequestHandle selectMeshedUpdateOperation(UserChoice choice, RespHandler<CommonResult> respHandler);
    /**
     * Takes a mesh device update parameter and a separate UserChoice. The result comes back only
     * as a CommonResult.
     */
    public abstract RequestHandle meshFotaUpdateByMac(MeshDeviceUpdateParam choice,UserChoice update, RespHandler<CommonResult> respHandler );
    public abstract RequestHandle getMeshFotaInfoBegin(RespHandler<CommonResult> respHandler);
}
