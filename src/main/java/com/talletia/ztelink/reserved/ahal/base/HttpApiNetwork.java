/*
 * Declares nine abstract mobile-network requests for subclasses to implement. Each returns the
 * RequestHandle and passes the parsed reply to its RespHandler. Reads come back as their own
 * beans, such as SelectMode, NetworkType and SearchNetworkResult, and writes as CommonResult.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;
import com.talletia.ztelink.reserved.ahal.bean.CheckSetHandNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.NetworkType;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkResult;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkStatus;
import com.talletia.ztelink.reserved.ahal.bean.SelectMode;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Router web API for the mobile network: selection mode, scan and manual register.
 */
public abstract class HttpApiNetwork extends AbstractHttpApiBase {
    public abstract RequestHandle checkHandNetwork(RespHandler<CheckSetHandNetwork> respHandler);

    public abstract RequestHandle checkSearchNetworkStatus(RespHandler<SearchNetworkStatus> respHandler);

    public abstract RequestHandle getAroundNetwork(RespHandler<SearchNetworkResult> respHandler);

    public abstract RequestHandle getCurrentNetworkSelectedMode(RespHandler<SelectMode> respHandler);

    public abstract RequestHandle scanAroundNetwork(RespHandler<CommonResult> respHandler);

    /**
     * Takes the enum, not text. On the read side, NetworkSelectedMode.fromStringValue turns
     * "manual_select" into MANUAL_SELECT and anything else into AUTO_SELECT.
     */
    public abstract RequestHandle setCurrentNetworkSelectedMode(NetworkSelectedMode networkMode, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setHandNetwork(String operatorId, String rat, String wanScanIndex, RespHandler<CommonResult> respHandler);

    /**
     * The type goes as a String while the read side returns a NetworkType bean.
     * NetworkSelectionType.fromStringValue matches constant names exactly, case included, and
     * gives UNKNOWN for anything else.
     */
    public abstract RequestHandle setSelectedNetworkType(String networkType, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getSelectedNetworkType(RespHandler<NetworkType> respHandler);
}
