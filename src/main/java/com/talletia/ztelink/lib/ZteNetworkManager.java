/*
 * Forwards network-selection requests to the NetworkManager singleton: reading the selected mode
 * and the selection type, scanning, manual registration and changing the selection mode. Every
 * method passes its arguments and callback through unchanged and returns at once, so results
 * arrive only through the SdkCallback. Apart from its lazily created instance and a public static
 * int, the class keeps no state.
 */
package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.network.ScanNetworkResult;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.bean.network.data.NetworkSelectedMode;
import com.talletia.ztelink.bean.network.data.NetworkSelectionType;
import com.talletia.ztelink.reserved.manager.NetworkManager;

/**
 * Network 网络模块
 */
public final class ZteNetworkManager {

    public static ZteNetworkManager instance;

    public static int defaultValue = 100;

    /**
     * Synchronized so that concurrent first calls build one shared instance, and later calls
     * return the stored object.
     */
    public static synchronized ZteNetworkManager getInstance() {

        if (instance == null) {
            instance = new ZteNetworkManager();
        }

        return instance;
    }

    /**
     * 获取当前运营商
     *
     * @param callback 结果回调
     */
    public void getCurrentNetworkSelectedMode(SdkCallback<NetworkSelectedMode> callback) {
        // Despite the Javadoc wording about the current operator, the result delivered to the
        // callback is a NetworkSelectedMode.
        NetworkManager.getInstance().getCurrentNetworkSelectedMode(callback);
    }

    /**
     * 获取当前网络选择模式
     *
     * @param callback callback
     */
    public void getNetworkSelectionType(SdkCallback<NetworkSelectionType> callback) {
        NetworkManager.getInstance().getNetworkSelectionType(callback);
    }

    /**
     * 手动注册网络
     *
     * @param mnc             网络代码
     * @param networkDataType 网络类型
     * @param callback        回调
     */
    public void registerNetwork(String mnc,
                                NetworkDataType networkDataType,
                                SdkCallback<Result> callback) {
        // mnc and networkDataType are forwarded exactly as given, with no validation or null check
        // at this layer.
        NetworkManager.getInstance().registerNetwork(mnc, networkDataType, callback);
    }

    /**
     * 扫描网络
     *
     * @param callback 回调
     */
    public void scanNetwork(SdkCallback<ScanNetworkResult> callback) {
        NetworkManager.getInstance().scanNetwork(callback);
    }

    /**
     * 配置网络选择模式
     *
     * @param selectionCode 选择代码
     * @param callback      结果回调
     */
    public void setNetworkSelectionType(String selectionCode, SdkCallback<Result> callback) {
        // selectionCode is a raw String that is passed through unchanged and not checked here.
        NetworkManager.getInstance().setNetworkSelectionType(selectionCode, callback);
    }

}
