/*
 * Builds the router's Bluetooth requests. The info read hands only the handler to doHttpQuery.
 * Every write posts a goformId form to goform_set_cmd_process: either through set or, where a
 * device name goes with it, built inline.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.bean.BtInfo;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Router web API for Bluetooth.
 */
public class HttpApiBluetooth extends AbstractHttpApiBase {

    /**
     * With key null only goformId is sent, which is how searchBluetoothDevice issues a bare
     * command. Otherwise exactly one key/value pair follows.
     */
    private RequestHandle set(String goformId, String key, String value, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", goformId);
        if (key != null) {
            params.add(key, value);
        }
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle connectBluetoothDevice(String btDeviceName, boolean isADClient, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        // isADClient chooses BT_CONNECT_AD over BT_CONNECT; the device name goes as bt_dev_name
        // either way.
        params.add("goformId", isADClient ? "BT_CONNECT_AD" : "BT_CONNECT");
        params.add("bt_dev_name", btDeviceName);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle enableBluetooth(boolean enable, RespHandler<CommonResult> respHandler) {
        // true sends bt_enabled "1" and false sends "0".
        return set("BT_ENABLE", "bt_enabled", enable ? "1" : "0", respHandler);
    }

    public RequestHandle getBluetoothInfo(RespHandler<BtInfo> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle pairBluetoothDevice(String btDeviceName, boolean enable, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        // The same call pairs or unpairs: enable false sends BT_UNPAIR for the same bt_dev_name.
        params.add("goformId", enable ? "BT_PAIR" : "BT_UNPAIR");
        params.add("bt_dev_name", btDeviceName);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle searchBluetoothDevice(RespHandler<CommonResult> respHandler) {
        return set("BT_SEARCH", null, null, respHandler);
    }

    public RequestHandle setBluetoothDiscoverable(boolean visible, RespHandler<CommonResult> respHandler) {
        // The discoverable flag uses the same "1"/"0" form as enableBluetooth, under
        // bt_discoverable.
        return set("BT_DISCOVERABLE", "bt_discoverable", visible ? "1" : "0", respHandler);
    }
}
