/*
 * Translates network-selection calls into form parameters for the device's web interface and hands
 * each set, with the caller's handler, to the inherited sendRequest, returning its RequestHandle.
 * Queries post a cmd name plus multi_data=1 to /goform/goform_get_cmd_process, while changes post
 * a goformId to /goform/goform_set_cmd_process. getSelectedNetworkType goes through the inherited
 * doHttpQuery instead. No state is kept between calls apart from the lazily created shared
 * instance.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CheckSetHandNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.NetworkType;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkResult;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkStatus;
import com.talletia.ztelink.reserved.ahal.bean.SelectMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * @see HttpApiNetwork
 */
public class HttpApiNetworkWeb60 extends HttpApiNetwork {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static HttpApiNetworkWeb60 _instance;

    /**
     * Synchronized so that threads racing on the first call still end up with one instance; the
     * return type is the base class, so callers see only the HttpApiNetwork contract.
     */
    public static synchronized HttpApiNetwork getInstance() {
        if (_instance == null) {
            _instance = new HttpApiNetworkWeb60();
        }
        return _instance;
    }

    @Override
    public RequestHandle checkHandNetwork(RespHandler<CheckSetHandNetwork> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "m_netselect_result");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle checkSearchNetworkStatus(RespHandler<SearchNetworkStatus> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "m_netselect_status");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getAroundNetwork(RespHandler<SearchNetworkResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "m_netselect_contents");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getCurrentNetworkSelectedMode(RespHandler<SelectMode> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "net_select_mode");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Sends the SCAN_NETWORK command with no further parameters; the handler receives a
     * CommonResult, not the list of networks.
     */
    @Override
    public RequestHandle scanAroundNetwork(RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SCAN_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * The mode is sent as the enum constant's name in lower case; a null mode throws
     * NullPointerException before any request is made.
     */
    @Override
    public RequestHandle setCurrentNetworkSelectedMode(NetworkSelectedMode networkMode, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_NET_SELECT_MODE");
        params.add("net_select_mode", networkMode.name().toLowerCase());
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * Operator id and rat are sent as given. wan_scan_index is added only when it is non-null,
     * non-empty and not "-1", so null, "" and "-1" all produce the same request without that
     * field.
     */
    @Override
    public RequestHandle setHandNetwork(String operatorId, String rat, String wanScanIndex, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_NETWORK");
        params.add("NetworkNumber", operatorId);
        params.add("Rat", rat);
        if (wanScanIndex != null && !wanScanIndex.isEmpty() && !"-1".equals(wanScanIndex)) {
            params.add("wan_scan_index", wanScanIndex);
        }

        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle setSelectedNetworkType(String networkType, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_BEARER_PREFERENCE");
        params.add("BearerPreference", networkType);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * Builds no parameters here and relies on the inherited doHttpQuery, which receives only the
     * handler.
     */
    @Override
    public RequestHandle getSelectedNetworkType(RespHandler<NetworkType> respHandler) {
        return doHttpQuery(respHandler);
    }
}
