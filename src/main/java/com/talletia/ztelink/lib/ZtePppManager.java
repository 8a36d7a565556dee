/*
 * Groups PPP operations into four sub-modules (Apn, Cpe, Dial and Traffic), each reached through a
 * field or getter on the lazily created ZtePppManager singleton. Every sub-module method forwards
 * its arguments and callback unchanged to the PppManager singleton and returns at once, so
 * outcomes come back only through the SdkCallback. The sub-modules hold no fields. Their
 * constructors are private, so only this outer class creates them: during field initialization and
 * in the getter fallbacks.
 */
package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.ApnConfigExtraParameter;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.reserved.manager.PppManager;

/**
 * PPP模块
 */
public final class ZtePppManager {

    public static ZtePppManager instance;

    /**
     * The sub-module fields are public and non-final, so callers can use them directly. The
     * get...Module methods below cover the case where one has been set to null.
     */
    public Dial dial = new Dial();

    public Apn apn = new Apn();

    public Traffic traffic = new Traffic();

    public Cpe cpe = new Cpe();

    /**
     * Synchronized so that concurrent first calls produce a single instance, whose sub-module
     * fields are then initialized once.
     */
    public static synchronized ZtePppManager getInstance() {
        if (instance == null) {
            instance = new ZtePppManager();
        }

        return instance;
    }

    /**
     * 获取APN模块
     *
     * @return APN模块
     */
    public Apn getApnModule() {
        // Returns the stored Apn when there is one. If the field was set to null, a new Apn is
        // returned but not stored back, so each such call yields a different object. Because Apn
        // has no fields and only delegates to PppManager, that object behaves exactly like the
        // original.
        if (apn != null) {
            return apn;
        }
        return new Apn();

    }

    /**
     * 获取CPE模块
     *
     * @return CPE模块
     */
    public Cpe getCpeModule() {
        // Same fallback as getApnModule: a replacement Cpe is not written back to the cpe field.
        if (cpe != null) {
            return cpe;
        }
        return new Cpe();
    }

    /**
     * 获取Dial模块
     *
     * @return Dial模块
     */
    public Dial getDialModule() {
        // Same fallback pattern, applied to the dial field.
        if (dial != null) {
            return dial;
        }

        return new Dial();
    }

    /**
     * 获取Traffic模块
     *
     * @return TRAFFIC模块
     */
    public Traffic getTrafficModule() {
        // Same fallback pattern, applied to the traffic field.
        if (traffic != null) {
            return traffic;
        }

        return new Traffic();
    }

    // APN模块
    public static class Apn {
        /**
         * Private, yet still callable from ZtePppManager, because an enclosing class can reach the
         * private members of its nested classes. Outside code must therefore obtain an Apn from
         * the manager.
         */
        private Apn() {

        }

        /**
         * 创建一个APN连接配置
         *
         * @param createApn 配置信息
         * @param callback  结果回调
         */
        public void createApn(APNConfigItem createApn,
                              SdkCallback<Result> callback) {
            // createApn and updateApn both take an APNConfigItem. Nothing at this layer tells a
            // new profile from an existing one, so the method called decides which request is
            // made.
            PppManager.getInstance().createApn(createApn, callback);
        }

        /**
         * 删除APN连接配置
         *
         * @param profileId profileId
         * @param callback  结果回调
         */
        public void deleteApn(int profileId,
                              SdkCallback<Result> callback) {
            // profileId is passed as a raw int with no range check here.
            PppManager.getInstance().deleteApn(profileId, callback);
        }

        /**
         * 读取高级参数
         *
         * @param callback 回调
         */
        public void getApnExtraSettings(SdkCallback<ApnConfigExtraParameter> callback) {
            PppManager.getInstance().getApnExtraSettings(callback);
        }

        /**
         * 读取APN配置
         *
         * @param callback 结果回调
         */
        public void getApnProfileInfo(SdkCallback<ApnProfile> callback) {
            PppManager.getInstance().getApnProfileInfo(callback);
        }

        /**
         * 设置为自动模式
         *
         * @param callback 回调
         */
        public void setAutoDefaultApn(SdkCallback<Result> callback) {
            // Auto mode takes no profile id, whereas setManualDefaultApn needs both a profile id
            // and a PdpType.
            PppManager.getInstance().setAutoDefaultApn(callback);
        }

        /**
         * 设置为手动模式
         *
         * @param profileId   apn配置id
         * @param networkType PDP类型
         * @param callback    回调
         */
        public void setManualDefaultApn(int profileId, PdpType networkType,SdkCallback<Result> callback) {
            // profileId and networkType are forwarded unchanged, with no null check on the PdpType
            // at this layer.
            PppManager.getInstance().setManualDefaultApn(profileId, networkType, callback);
        }

        /**
         * 更新APN连接配置
         *
         * @param updateApn 配置信息
         * @param callback  结果回调
         */
        public void updateApn(APNConfigItem updateApn,
                              SdkCallback<Result> callback) {
            PppManager.getInstance().updateApn(updateApn, callback);
        }
    }

    // Cpe模块
    public static class Cpe {

        /**
         * Private for the same reason as Apn: only ZtePppManager creates Cpe objects.
         */
        private Cpe() {

        }

        /**
         * 获取CPE Cable参数
         *
         * @param callback 回调
         */
        public void getCpeCableParameter(SdkCallback<CableParameters> callback) {
            PppManager.getInstance().getCpeCableParameter(callback);
        }

        /**
         * 获取CPE连接模式
         *
         * @param callback 回调
         */
        public void getCpeConnectionMode(SdkCallback<CpeConnectionMode> callback) {
            PppManager.getInstance().getCpeConnectionMode(callback);
        }

        /**
         * 设置CPE连接模式
         *
         * @param cpeMode  cpe模式
         * @param callback 回调
         */
        public void setCpeConnectionMode(CpeMode cpeMode,
                                         SdkCallback<Result> callback) {
            // Besides this general mode setter, three dedicated setters below request DHCP, PPPoE
            // or Static mode. The PPPoE and Static setters also carry the nested parameter types
            // from CableParameters.
            PppManager.getInstance().setCpeConnectionMode(cpeMode, callback);
        }

        /**
         * 设置CPE-DHCP模式
         *
         * @param callback 回调
         */
        public void setCpeDhcpMode(SdkCallback<Result> callback) {
            PppManager.getInstance().setCpeDhcpMode(callback);
        }

        /**
         * 设置CPE-PPPoE模式和参数
         *
         * @param cpePppoeParam cpePppoe
         * @param callback      回调
         */
        public void setCpePppoeModeAndParameter(CableParameters.CpePppoeParam cpePppoeParam,
                                                SdkCallback<Result> callback) {
            // cpePppoeParam is forwarded as-is, with no null check at this layer.
            PppManager.getInstance().setCpePppoeModeAndParameter(cpePppoeParam, callback);
        }

        /**
         * 设置CPE-Static模式和参数
         *
         * @param cpeStaticParam cpe静态
         * @param callback       回调
         */
        public void setCpeStaticModeAndParameter(CableParameters.CpeStaticParam cpeStaticParam,
                                                 SdkCallback<Result> callback) {
            PppManager.getInstance().setCpeStaticModeAndParameter(cpeStaticParam, callback);
        }

    }

    // Dial模块
    public static class Dial {
        private Dial() {

        }


        /**
         * 连接指定拨号
         *
         * @param callback 回调
         */
        public void connect(SdkCallback<Result> callback) {
            // connect and disconnect take only a callback, so no argument here names which
            // connection they act on.
            PppManager.getInstance().connect(callback);
        }

        /**
         * 断开指定拨号
         *
         * @param callback 回调
         */
        public void disconnect(SdkCallback<Result> callback) {
            PppManager.getInstance().disconnect(callback);
        }

        /**
         * 读取PPP连接模式
         *
         * @param callback 回调
         */
        public void getDialMode(SdkCallback<ConnectionMode> callback) {
            PppManager.getInstance().getDialMode(callback);
        }

        /**
         * 读取PPP状态
         *
         * @param callback 回调
         */
        public void getPppStatus(SdkCallback<PppStatus> callback) {
            PppManager.getInstance().getPppStatus(callback);
        }

        /**
         * 设置PPP连接模式
         *
         * @param connType 拨号类型
         * @param callback 回调
         */
        public void setDialMode(ConnectionMode connType,
                                SdkCallback<Result> callback) {
            // connType has the same ConnectionMode type that getDialMode delivers, so a value read
            // there can be passed back here unchanged.
            PppManager.getInstance().setDialMode(connType, callback);
        }

    }

    // Traffic模块
    public static class Traffic {
        /**
         * Private for the same reason as Apn: only ZtePppManager creates Traffic objects.
         */
        private Traffic() {

        }

        /**
         * 清除流量统计信息
         *
         * @param callback 回调
         */
        public void clearTrafficStatisticInfo(SdkCallback<Result> callback) {
            // The clear request returns immediately, and whether it succeeded is reported only
            // through the callback.
            PppManager.getInstance().clearTrafficStatisticInfo(callback);
        }

        /**
         * 获取当前流量信息
         *
         * @param callback 回调
         */
        public void getDataTrafficInfo(SdkCallback<DataTrafficInfo> callback) {
            PppManager.getInstance().getDataTrafficInfo(callback);
        }

        /**
         * 设置流量限制、警告和统计信息
         *
         * @param dataLimited     流量
         * @param dataLimitUseMon 天-月
         * @param dataLimitCount  数值
         * @param callback        回调
         */
        public void setDataUsageInfo(TrafficLimitType dataLimited,
                                     int dataLimitUseMon,
                                     long dataLimitCount,
                                     SdkCallback<Result> callback) {
            // The three limit values are forwarded in the same order without conversion.
            // dataLimitCount stays a long, so large counts are not narrowed at this layer.
            PppManager.getInstance().setDataUsageInfo(dataLimited, dataLimitUseMon, dataLimitCount,
                    callback);
        }

        /**
         * 设置流量报警信息
         *
         * @param trafficAlertInfo trafficAlert
         * @param callback         回调
         */
        public void setTrafficAlertInfo(TrafficAlertInformation trafficAlertInfo,
                                        SdkCallback<Result> callback) {
            PppManager.getInstance().setTrafficAlertInfo(trafficAlertInfo, callback);
        }

    }
}
