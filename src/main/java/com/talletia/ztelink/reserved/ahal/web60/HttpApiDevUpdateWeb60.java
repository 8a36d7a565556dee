/*
 * Sends firmware update commands and queries to the router's 6.0 web API. Queries pass only the
 * handler to the inherited doHttpQuery. Commands all go through set, which posts a goformId plus
 * key/value pairs to the set-command endpoint. Auto-update settings travel as the string flags of
 * UpdateSetting, and mesh updates add the target's MAC address and mesh type.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevUpdate;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.UpdateLastCheckTime;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdatePackageSizeInfo;
import com.talletia.ztelink.reserved.ahal.bean.UpdateSetting;
import com.talletia.ztelink.reserved.ahal.bean.UpdateStatusInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Firmware update (FOTA) of web API version 6.0: queries ask for the fields of the reply bean;
 * the user's choice goes as select_op, as the polled real-time status reports it.
 */
public class HttpApiDevUpdateWeb60 extends HttpApiDevUpdate {
    private static HttpApiDevUpdateWeb60 _instance;

    /**
     * Lazy singleton, also handed out by AhalFactoryWeb60 for the DevUpdate module; synchronized
     * so concurrent first calls create only one instance.
     */
    public static synchronized HttpApiDevUpdateWeb60 getInstance() {
        if (_instance == null) {
            _instance = new HttpApiDevUpdateWeb60();
        }
        return _instance;
    }

    /**
     * keyValues is read in pairs, key then value, and the condition i + 1 < length drops a
     * trailing unpaired key. Example: setAutoUpdateSetting with mode on, 7 days and roaming off
     * sends goformId=SetUpgAutoSetting, UpgMode=1, UpgIntervalDay=7, UpgRoamPermission=0. With no
     * pairs only goformId is sent.
     */
    private RequestHandle set(String goformId, RespHandler<CommonResult> respHandler, String... keyValues) {
        RequestParams params = new RequestParams();
        params.add("goformId", goformId);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(keyValues[i], keyValues[i + 1]);
        }
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getLastUpdateCheckTime(RespHandler<UpdateLastCheckTime> respHandler) {
        return doHttpQuery(respHandler);
    }

    @Override
    public RequestHandle selectOperation(UserChoice choice, RespHandler<CommonResult> respHandler) {
        // Uses the same select_op encoding as the two mesh commands below; only the goformId and
        // the extra target keys differ.
        return set("IF_UPGRADE", respHandler, "select_op", UserChoice.toStringValue(choice));
    }

    @Override
    public RequestHandle getUpdateStatus(RespHandler<UpdateStatusInfo> respHandler) {
        return doHttpQuery(respHandler);
    }

    @Override
    public RequestHandle getAutoUpdateSetting(RespHandler<UpdateSetting> lanRespHandler) {
        return doHttpQuery(lanRespHandler);
    }

    @Override
    public RequestHandle getPackageInfo(RespHandler<UpdatePackageInfo> respHandler) {
        return doHttpQuery(respHandler);
    }

    @Override
    public RequestHandle setAutoUpdateSetting(UpdateSetting choice, RespHandler<CommonResult> respHandler) {
        // getUpgIntervalDay turns a null interval into 0, so String.valueOf never sends "null";
        // the two flags go as the "1" or "0" strings that UpdateSetting holds.
        return set("SetUpgAutoSetting", respHandler, "UpgMode", choice.getUpgMode(),
                "UpgIntervalDay", String.valueOf(choice.getUpgIntervalDay()), "UpgRoamPermission", choice.getUpgRoamPermission());
    }

    @Override
    public RequestHandle getPackageSizeInfo(RespHandler<UpdatePackageSizeInfo> respHandler) {
        return doHttpQuery(respHandler);
    }

    @Override
    public RequestHandle selectMeshedUpdateOperation(UserChoice choice, RespHandler<CommonResult> respHandler) {
        return set("IF_MESH_UPGRADE", respHandler, "select_op", UserChoice.toStringValue(choice));
    }

    @Override
    public RequestHandle meshFotaUpdateByMac(MeshDeviceUpdateParam choice, UserChoice update, RespHandler<CommonResult> respHandler) {
        // Targets one mesh node by its MAC address and mesh type, with select_op carrying the
        // choice in the same encoding as selectOperation.
        return set("MESH_FOTA_UPDATE_BY_MAC", respHandler, "mac_addr", choice.getMacAddress(),
                "web_mesh_type", choice.getWeb_mesh_type(), "select_op", UserChoice.toStringValue(update));
    }

    @Override
    public RequestHandle getMeshFotaInfoBegin(RespHandler<CommonResult> respHandler) {
        // Sends no parameter besides goformId; the reply arrives as a CommonResult like the other
        // commands.
        return set("MESH_FOTA_INFO_BEGIN", respHandler);
    }
}
