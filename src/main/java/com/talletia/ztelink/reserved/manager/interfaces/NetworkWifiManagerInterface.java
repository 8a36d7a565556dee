/*
 * Declares mobile network selection. A scan is followed by registerNetwork with a chosen PLMN and
 * data type. Separate get/set pairs cover the selection mode and the selection type. Every method
 * reports through its callback instead of returning a value.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;

/**
 * Mobile network selection, scan and manual register.
 */
public interface NetworkWifiManagerInterface extends BaseManagerInterface {
    /**
     * plmn and type name the network to register on, as chosen from a scan result.
     */
    void registerNetwork(String plmn, NetworkDataType type, CallbackInterface callback);

    void scanNetwork(CallbackInterface callback);

    void getCurrentNetworkSelectedMode(CallbackInterface callback);

    void getNetworkSelectionType(CallbackInterface callback);

    void setCurrentNetworkSelectedMode(NetworkSelectedMode setting, CallbackInterface callback);

    void setNetworkSelectionType(String networkType, CallbackInterface callback);
}
