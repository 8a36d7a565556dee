/*
 * Singleton front for cellular network selection: reading and setting the selection mode and type,
 * scanning, and registering on a network. Each method forwards its arguments to the inherited
 * handleData and returns nothing, so results reach the caller only through its callback.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;
import com.talletia.ztelink.reserved.manager.interfaces.NetworkWifiManagerInterface;

/**
 * 关于网络管理事宜
 */
public class NetworkManager extends BaseManager implements NetworkWifiManagerInterface {
    private static NetworkManager _instance;

    /**
     * Private, so getInstance is the only way other classes get an instance.
     */
    private NetworkManager() {
    }

    public static synchronized NetworkManager getInstance() {
        if (_instance == null) {
            _instance = new NetworkManager();
        }

        return _instance;
    }

    @Override
    public void getCurrentNetworkSelectedMode(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getNetworkSelectionType(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The PLMN numeric string is forwarded as given, followed by the network type, with no check
     * on its length or digits.
     */
    @Override
    public void registerNetwork(String plmnNumeric, NetworkDataType networkType, CallbackInterface callback) {
        handleData(plmnNumeric, networkType, callback);
    }

    @Override
    public void scanNetwork(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setCurrentNetworkSelectedMode(NetworkSelectedMode mode, CallbackInterface callback) {
        handleData(mode, callback);
    }

    /**
     * The selection type here is a plain String. setCurrentNetworkSelectedMode instead takes a
     * NetworkSelectedMode enum.
     */
    @Override
    public void setNetworkSelectionType(String selectType, CallbackInterface callback) {
        handleData(selectType, callback);
    }
}
