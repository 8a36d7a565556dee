/*
 * Declares the router Bluetooth operations. Each returns nothing and reports its outcome through
 * the CallbackInterface passed last, so results reach the caller only through that callback.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;

/**
 * Bluetooth of the router: on/off, search, pair, connect, visibility.
 */
public interface BluetoothManagerInterface extends BaseManagerInterface {
    void connectBluetoothDevice(String btDeviceName, boolean isADClient, CallbackInterface callback);

    void enableBluetooth(boolean enable, CallbackInterface callback);

    void getBluetoothInfo(CallbackInterface callback);

    void pairBluetoothDevice(String btDeviceName, boolean enable, CallbackInterface callback);

    void searchBluetoothDevice(CallbackInterface callback);

    void setBluetoothDiscoverable(boolean visible, CallbackInterface callback);
}
