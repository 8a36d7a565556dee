package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;

public interface DeviceManagerInterface extends BaseManagerInterface {

    /**
     * 初始化并设置WiFi和Web密码
     *
     * @param initialSetupWifiAndWebPasswordBean
     * @param httpCallback
     */
    void setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean initialSetupWifiAndWebPasswordBean, CallbackInterface httpCallback);

    /**
     * 获取初始化向导标识
     * 设备是否在执行初始设置
     * true 已经执行过初始化设置
     * false 未执行过初始化设置
     *
     * @param httpCallback
     */
    void getInitialSetupFlag(CallbackInterface httpCallback);

    /**
     * 设置来宾WiFi使用时间
     * @param httpCallback
     */
    void setWifiGuestTimeDelay(CallbackInterface httpCallback);


    /**
     * 恢复出厂设置
     */
    void restoreFactorySettings();

    /**
     * 设置隐私选项
     * @param privacyPolicy
     * @param serviceImprovement
     * @param httpCallback
     */
    void setPrivacy(String privacyPolicy, String serviceImprovement, CallbackInterface httpCallback);

    /**
     * 获取RD信息
     *
     * @param httpCallback
     */
    void getRDInfo(CallbackInterface httpCallback);

    /**
     * 获取设备容量
     * @param httpCallback
     */
    void getDeviceCapacity(CallbackInterface httpCallback);

    /**
     * 设置机身灯光配置
     * @param status
     * @param httpCallback
     */
    void setBodyLightSetting(boolean status,CallbackInterface httpCallback);
    /**
     * 获取机身灯光配置
     * @param httpCallback
     */
    void getBodyLightSetting( CallbackInterface httpCallback);

    /**
     * 获取Led灯光开关状态
     * @param httpCallback
     */
    void getLedState(CallbackInterface httpCallback);

    /**
     * 获取电池使能状态
     * @param httpCallback
     */
    void getBatteryEnableState(CallbackInterface httpCallback);


    /**
     * 设置电池使能状态
     * @param status
     * @param httpCallback
     */
    void setBatteryEnableState(boolean status, CallbackInterface httpCallback);

    /**
     * 查询登录状态
     * @param httpCallback
     */
    void getLoginStatus(CallbackInterface httpCallback);

    /**
     * 登出
     * @param httpCallback
     */
    void logout(CallbackInterface httpCallback);


    /**
     * 添加设备到儿童组
     * @param mac
     * @param httpCallback
     */
    void addToChildren(String mac, CallbackInterface httpCallback);

    /**
     * 从儿童组移除设备
     * @param mac
     * @param httpCallback
     */
    void removeChildren(String mac, CallbackInterface httpCallback);

    /**
     * 获取儿童组列表
     * @param httpCallback
     */
    void getChildGroupList(CallbackInterface httpCallback);

    /**
     * 获取信号质量检测进度信息
     * @param httpCallback
     */
    void getSignalQualityProcessInfo(CallbackInterface httpCallback);

    /**
     * 获取用户改善开关
     * @param httpCallback
     */
    void getTR069UserImproveFlag(CallbackInterface httpCallback);

    /**
     * 设置用户改善标记
     * @param setimprovement
     * @param userhasInput
     * @param httpCallback
     */
    void setUserImprovement(boolean setimprovement,boolean userhasInput,CallbackInterface httpCallback);

    /**
     * 设置当前客户端 CPE
     * @param status
     */
    void setCurrentClient(boolean status);

    /**
     * 设置当前客户端Odu使用IP替代URL
     * @param enable  true 是, false 否
     */
    void setOduDeviceIpInsteadOfUrl(boolean enable);

    /**
     * 设置当前客户端Odu开关
     * @param enable  true OPEN, false Close
     */
    void setOduDeviceStatus(boolean enable);


    /**
     * 获取TR069的ACS URL 报文
     *
     * @param httpCallback
     */
    void getDeviceTR069URL(CallbackInterface httpCallback);

    /**
     * 设置TR069的ACS URL
     *
     * @param tr069ACSURL
     * @param httpCallback
     */
    void setDeviceTR069URL(String tr069ACSURL, CallbackInterface httpCallback);

    /**
     * 获取TR069开关 报文
     *
     * @param httpCallback
     */
    void getDeviceTR069Flag(CallbackInterface httpCallback);

    /**
     * 设置TR069开关
     *
     * @param tr069ACSFlag
     * @param httpCallback
     */
    void setDeviceTR069Flag(String tr069ACSFlag, CallbackInterface httpCallback);

    /**
     * 设置IPV6
     *
     * @param mode
     * @param httpCallback
     */
    void setIpv6(String mode, CallbackInterface httpCallback);

    /**
     * 设置WiFi5G
     *
     * @param mode
     * @param httpCallback
     */
    void setWifi5(String mode, CallbackInterface httpCallback);

    /**
     * 设置WAN模式
     *
     * @param opMode
     * @param lastSingleWanMode
     * @param httpCallback
     */
    void setWanMode(String opMode, String lastSingleWanMode, CallbackInterface httpCallback);

    /**
     * 设置SIP ALG开关
     *
     * @param enable
     * @param httpCallback
     */
    void setSipAlg(boolean enable, CallbackInterface httpCallback);

    /**
     * 关机
     *
     * @param httpCallback
     */
    void shutDown(CallbackInterface httpCallback);


    /**
     * 重启设备
     */
    void rebootDevice();

    /**
     * 设备变更时获取Web配置
     */
    void doGetWebConfigForDeviceChange();


    /**
     * 获取设备基本信息
     *
     * @param httpCallback
     */
    void getDeviceBasicInfo(final CallbackInterface httpCallback);

    /**
     * 获取设备拓展信息
     *
     * @param httpCallback
     */
    void getDeviceExtendInfo(CallbackInterface httpCallback);

    /**
     * 获取设备基本信息
     *
     * @param httpCallback
     */
    void getIduDeviceBasicInfo(final CallbackInterface httpCallback);
    /**
     * Same parameter and return shape as getIduDeviceBasicInfo. Callers choose this variant only
     * by calling it by name, since no argument selects the scheme.
     */
    void getIduDeviceBasicInfoHttps(final CallbackInterface httpCallback);
    /**
     * Counterpart of getIduDeviceBasicInfoHttps with an identical signature. A caller that needs a
     * particular variant must call that method directly, because nothing in the parameters tells
     * them apart.
     */
    void getIduDeviceBasicInfoHttp(final CallbackInterface httpCallback);

    /**
     * 获取设备基本信息
     *
     * @param httpCallback
     */
    void getOduDeviceBasicInfo(final CallbackInterface httpCallback);

    /**
     * 获取设备拓展信息
     *
     * @param httpCallback
     */
    void getIduDeviceExtendInfo(CallbackInterface httpCallback);

    /**
     * 获取设备拓展信息
     *
     * @param httpCallback
     */
    void getOduDeviceExtendInfo(CallbackInterface httpCallback);

    /**
     * 获取指示灯信息
     *
     * @param httpCallback
     */
    void getIndicateLightInfo(CallbackInterface httpCallback);

    /**
     * Query half of setIndicateLightInfoOdu. The Odu setter takes a single String value, while
     * setIndicateLightInfo takes an IndicateLightBean and a flag, so the two light settings do not
     * share a value type.
     */
    void getIndicateLightInfoOdu(CallbackInterface httpCallback);

    /**
     * 设置Odu指示灯信息
     *
     * @param value
     * @param httpCallback
     */
    void setIndicateLightInfoOdu(String value, CallbackInterface httpCallback);

    /**
     * 设置指示灯信息
     *
     * @param indicateLightBean
     * @param httpCallback
     */
    void setIndicateLightInfo(IndicateLightBean indicateLightBean, CallbackInterface httpCallback,boolean flag);

    /**
     * 获取自定义指示灯信息
     * @param httpCallback
     */
    void getIndicateLightInfoCustom(CallbackInterface httpCallback);

    /**
     * 设置自定义指示灯信息
     * @param circleLedLight
     * @param bodyLedBreath
     * @param httpCallback
     */
    void setIndicateLightInfoCustom(String circleLedLight,String bodyLedBreath,CallbackInterface httpCallback);

    /**
     * 设置自定义Mesh指示灯信息
     * @param meshReIndicateLightData
     * @param httpCallback
     */
    void setMeshReIndicateLightInfo(MeshReIndicateLightData meshReIndicateLightData,CallbackInterface httpCallback);

    /**
     * 获取Mesh自定义指示灯信息
     * @param httpCallback
     */
    void getMeshReIndicateLightList(CallbackInterface httpCallback);

    /**
     * 获取SIM状态信息
     *
     * @param httpCallback
     */
    void getSimCardStatus(CallbackInterface httpCallback);

    /**
     * 获取覆盖SN值
     *
     * @param httpCallback
     */
    void getDeviceSerialNumber(CallbackInterface httpCallback);

    /**
     * 获取覆盖CountryCode值
     *
     * @param httpCallback
     */
    void getDeviceCountryCode(CallbackInterface httpCallback);

    /**
     * 设置覆盖CountryCode值
     *
     * @param countrycode
     * @param httpCallback
     */
    void setDeviceCountryCode(String countrycode, CallbackInterface httpCallback);


    /**
     * 查询来宾WiFi的剩余时间
     *
     * @param callbackInterface
     */
    void getGuestWiFiLeftTime(CallbackInterface callbackInterface);


    /**
     * 获取Mesh拓扑结构的设备Mac信息
     *
     * @param httpCallback
     */
    void getTopoDataOfMeshedDevices(CallbackInterface httpCallback);


    /**
     * 获取设备MCC
     *
     * @param httpCallback
     */
    void getDeviceMCC(CallbackInterface httpCallback);

    /**
     * 搜索Mesh设备
     *
     * @param searchMeshDeviceParam 扫描参数
     * @param httpCallback
     */
    void searchMeshDevice(SearchMeshDeviceParam searchMeshDeviceParam, CallbackInterface httpCallback);


    /**
     * 从Mesh网络中移除设备
     *
     * @param deviceBody 移除参数
     * @param httpCallback
     */
    void removeMeshDevice(RemoveMeshDeviceParam deviceBody, CallbackInterface httpCallback);


    /**
     * 删除离线设备
     *
     * @param deviceMac
     * @param httpCallback
     */
    void deleteOfflineDevice(String deviceMac, CallbackInterface httpCallback);

    /**
     * 获取离线设备信息
     *
     * @param httpCallback
     */
    void getOfflineDevicesInfo(CallbackInterface httpCallback);


    /**
     * 获取在线Mesh设备
     *
     * @param httpCallback
     */
    void getOnlineMeshDevice(CallbackInterface httpCallback);


    /**
     * 获取已经组网的信息
     *
     * @param httpCallback
     */
    void getMeshDeployed(CallbackInterface httpCallback);

    /**
     * 获取历史组网的信息
     *
     * @param httpCallback
     */
    void getHistoryMeshDevice(CallbackInterface httpCallback);

    /**
     * 获取PPPoE move data 信息
     *
     * @param httpCallback
     */
    void getPPPoEMoveData(CallbackInterface httpCallback);

    /**
     * 添加Mac地址限时上网信息
     * @param macAddress mac
     * @param httpCallback
     */
    void addLimitNetworkInfo(String macAddress, LimitNetworkInfoBean networkInfoBean, CallbackInterface httpCallback);

    /**
     * 获取当前连接的设备的连接时长和数据统计
     * @param macAddress mac
     * @param httpCallback
     */
    void getConnectionData(String macAddress, CallbackInterface httpCallback);

    /**
     * 设置当前连接的设备的连接时长和数据统计
     * @param macAddress mac
     * @param type
     * @param httpCallback
     */
    void setConnectionData(String macAddress, String type, CallbackInterface httpCallback);

    /**
     * 删除Mac地址限时上网信息
     * @param macAddress mac
     * @param httpCallback
     */
    void deleteLimitNetworkInfo(String macAddress, CallbackInterface httpCallback);

    /**
     * 获取Mac地址限时上网信息
     * @param httpCallback
     */
    void getLimitNetworkInfo(String macAddress, CallbackInterface httpCallback);

    /**
     * 更新已经进行限制上网信息的MAC信息
     * @param macAddress mac
     * @param httpCallback
     */
    void updateLimitNetworkInfo(String macAddress, LimitNetworkInfoBean networkInfoBean, CallbackInterface httpCallback);


    /**
     * 获取PPPoE Move状态
     * 用于PPPoE拨测到信息。
     *
     * @param httpCallback
     */
    void getPPPoEMoveStatus(CallbackInterface httpCallback);

    /**
     * 开启PPPoE拨测操作
     *
     * @param httpCallback
     */
    void startPPPoEMove(CallbackInterface httpCallback);

    /**
     * 获取wifi Move数据
     * 用于WiFi拨测到信息。
     *
     * @param httpCallback
     */
    void getWifiMoveData(CallbackInterface httpCallback);


    /**
     * 获取wifi Move状态
     * 用于WiFi拨测到信息。
     *
     * @param httpCallback
     */
    void getWifiMoveStatus(CallbackInterface httpCallback);

    /**
     * 开启wifi Move检测操作
     * 用于WiFi拨测到信息。
     *
     * @param httpCallback
     */
    void startWifiMove(CallbackInterface httpCallback);


    /**
     * 开启通用WiFi设置
     *
     * @param guestMode
     * @param open
     * @param httpCallback
     */
    void openCommonWifiSetting(boolean guestMode, boolean open, CallbackInterface httpCallback);

    /**
     * 开启WPS
     *
     * @param accessPointInfo
     * @param wpsMode
     * @param pin
     * @param httpCallback
     */
    void startWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pin, CallbackInterface httpCallback);

    /**
     * 获取WiFi速率
     * @param httpCallback
     */
    void getWifiSpeed(CallbackInterface httpCallback);

    /**
     * 设置WiFi速率
     * @param enable
     * @param highMacList
     * @param lowMacList
     * @param httpCallback
     */
    void setWifiSpeed(boolean enable, String highMacList, String lowMacList, CallbackInterface httpCallback);

    /**
     * 获取URL列表
     * @param httpCallback
     */
    void getBlackUrlByMac(String macAddress, CallbackInterface httpCallback);

    /**
     * 设置URL列表
     * @param httpCallback
     */
    void setBlackUrlByMac(String macAddress, String blackurl, CallbackInterface httpCallback);

    /**
     * 删除信号质量记录
     * @param httpCallback
     */
    void deleteSignalQualityRecord(int index, CallbackInterface httpCallback);

    /**
     * 修改PIN码
     * @param httpCallback
     */
    void modifyPin(String oldPin, String newPin, CallbackInterface httpCallback);

    /**
     * 添加信号质量记录
     * @param location
     * @param httpCallback
     */
    void addSignalQualityRecord(int index, long date, String location, int quality, CallbackInterface httpCallback);

    /**
     * 获取信号质量记录
     * @param httpCallback
     */
    void getSignalQualityRecordInfo(CallbackInterface httpCallback);

    /**
     * PIN码使能
     * @param pin
     * @param enable
     * @param httpCallback
     */
    void enablePin(String pin, boolean enable, CallbackInterface httpCallback);

    /**
     * 解锁PIN码
     * @param pin
     * @param httpCallback
     */
    void unlockPin(String pin, CallbackInterface httpCallback);

    /**
     * 解锁PUK码
     * @param puk
     * @param newPin
     * @param httpCallback
     */
    void unlockPuk(String puk, String newPin, CallbackInterface httpCallback);

    /**
     * 获取主机名列表
     * @param httpCallback
     */
    void getHostNameList(final CallbackInterface httpCallback);

    /**
     * 开启信号质量检测
     * @param httpCallback
     */
    void startSignalQualityDetect(CallbackInterface httpCallback);

    /**
     * 取消信号质量检测
     * @param httpCallback
     */
    void cancelSignalQualityDetect(CallbackInterface httpCallback);

    /**
     * 获取当前信号质量检测结果
     * @param httpCallback
     */
    void getCurrentSignalQualityDetectResultInfo(CallbackInterface httpCallback);


    /**
     * 登录获取token
     *
     * @param password 密码
     * @param httpCallback
     */
    void login(String password, CallbackInterface httpCallback);

    /**
     * 登录获取token
     * @param username
     * @param password 密码
     * @param httpCallback
     */
    void loginWithUserName(String username, String password, CallbackInterface httpCallback);


    /**
     * 修改登录密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param multiUser   true: the multi-user password change for user admin is sent
     * @param httpCallback 回调函数
     */
    void modifyLoginPassword(String oldPassword, String newPassword,
                             boolean multiUser, CallbackInterface httpCallback);

    /**
     * 获取WiFi模块开关信息
     *
     * @param httpCallback
     */
    void getWiFiModuleSwitch(CallbackInterface httpCallback);

}
