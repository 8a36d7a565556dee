/*
 * Holds one polled snapshot of device and network status, split into six mutable groups (SMS, Ppp,
 * Device, Battery, Update, MeshedUpdate). All six are created with the outer object and are
 * reached only through getters, which return the live nested objects, so callers fill and read
 * them in place. Equality and hashing of the snapshot are built from each group's own equals and
 * hashCode, and several groups compare only a chosen subset of their fields. Reading the SMS group
 * has a side effect: when the Device group reports no login, it zeroes the unread count and
 * switches the Ppp traffic limit off before returning.
 */
package com.talletia.ztelink.bean.extra;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.bean.network.data.RoamStatus;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;

import java.io.Serializable;
import java.util.Objects;

/**
 * Snapshots compare by content, not identity. The getClass check in equals means an instance of a
 * subclass is never equal to a plain PollingData, even with identical groups.
 */
public class PollingData extends BeanBase implements Serializable {
    /**
     * Each group is created eagerly and no setter reassigns it, so every getter returns the same
     * non-null instance for the object's whole life. Callers mutate that instance rather than
     * replacing it.
     */
    private SMS _sMSInfo = new SMS();
    /**
     * Shared with getSmsInfo, which may clear this group's traffic-limit switch as a side effect
     * of reading the SMS group.
     */
    private Ppp _pppInfo = new Ppp();
    /**
     * Its login flag gates the reset done in getSmsInfo. A fresh Device reports not logged in, so
     * that reset applies until setIsLogin(true) is called on it.
     */
    private Device _deviceInfo = new Device();
    private Battery _BatteryInfo = new Battery();
    private Update _updateInfo = new Update();
    /**
     * Counted in equals and hashCode but left out of toString below, so two snapshots can print
     * the same text yet compare unequal.
     */
    private MeshedUpdate _meshedUpdateInfo = new MeshedUpdate();

    /**
     * Two snapshots are equal only when all six groups are equal by their own equals methods. Some
     * groups ignore many of their fields, so snapshots differing only in those fields still
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects.equals is null-safe, though the groups are never null here because each is
        // created with the object and never reassigned.
        if (obj != null && getClass() == obj.getClass()) {
            PollingData pollingData = (PollingData) obj;
            if (Objects.equals(this._sMSInfo, pollingData._sMSInfo) && Objects.equals(this._pppInfo, pollingData._pppInfo) && Objects.equals(this._deviceInfo, pollingData._deviceInfo) && Objects.equals(this._BatteryInfo, pollingData._BatteryInfo) && Objects.equals(this._updateInfo, pollingData._updateInfo) && Objects.equals(this._meshedUpdateInfo, pollingData._meshedUpdateInfo)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns the live SMS group, but first, if the Device group says the user is not logged in,
     * it forces the unread count to 0 and turns the Ppp traffic-limit switch off. These writes
     * persist, so the call changes later results of getPppInfo, equals and hashCode. Example: with
     * isLogin false, unreadNum 5 and the switch on, one call leaves unreadNum 0 and the switch
     * off.
     */
    public SMS getSmsInfo() {
        if (!getDeviceInfo().isLogined()) {
            this._sMSInfo.setUnreadNum(0);
            // The reset reaches past the SMS group into the Ppp group. A caller that needs the
            // polled traffic-limit flag must read getPppInfo().getTrafficLimitSwitch() before
            // calling this method.
            this._pppInfo.setTrafficLimitSwitch(false);
        }
        return this._sMSInfo;
    }

    public Battery getBatteryInfo() {
        return this._BatteryInfo;
    }

    /**
     * Returns the same Device instance every time. Setting its login flag here decides whether
     * getSmsInfo resets the unread count and traffic limit.
     */
    public Device getDeviceInfo() {
        return this._deviceInfo;
    }

    public MeshedUpdate getMeshedUpdateInfo() {
        return this._meshedUpdateInfo;
    }

    /**
     * Unlike getSmsInfo, this applies no login check. It returns whatever the Ppp group holds,
     * including any traffic-limit switch already cleared by an earlier getSmsInfo call.
     */
    public Ppp getPppInfo() {
        return this._pppInfo;
    }

    public Update getUpdateInfo() {
        return this._updateInfo;
    }

    /**
     * Hashes the same six groups that equals compares, so equal snapshots get equal hashes.
     * Because the groups are mutable and reached through getters, changing one after the snapshot
     * is stored in a hash-based collection changes its hash too. The side effect of getSmsInfo can
     * do this as well.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this._sMSInfo, this._pppInfo, this._deviceInfo, this._BatteryInfo, this._updateInfo, this._meshedUpdateInfo});
    }

    /**
     * Prints five of the six groups. MeshedUpdate is omitted, so its contents never show in this
     * text.
     */
    public String toString() {
        return "PollingData{_sMSInfo=" + this._sMSInfo + ", _pppInfo=" + this._pppInfo + ", _deviceInfo=" + this._deviceInfo + ", _BatteryInfo=" + this._BatteryInfo + ", _updateInfo=" + this._updateInfo + '}';
    }

    /**
     * Battery state reported by a poll: charge level, charging flag and presence flag. All three
     * fields take part in equals and hashCode.
     */
    public static class Battery implements Serializable {
        /**
         * No range is enforced. The setter stores whatever int it gets, so values outside 0 to 100
         * pass through unchanged.
         */
        private int batteryPercent = 0;
        private boolean batteryCharging = false;
        private boolean batteryExist = false;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Battery battery = (Battery) obj;
            // All three fields must match. A present, charging battery at 80 differs from an
            // absent one at 80.
            if (this.batteryPercent != battery.batteryPercent || this.batteryCharging != battery.batteryCharging || this.batteryExist != battery.batteryExist) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Standard 31-multiplier fold over the three fields, with booleans as 1 or 0. Example:
            // percent 80, charging true, present true gives (80*31+1)*31+1 = 2481*31+1 = 76912.
            return (((this.batteryPercent * 31) + (this.batteryCharging ? 1 : 0)) * 31) + (this.batteryExist ? 1 : 0);
        }

        public boolean getBatteryCharging() {
            return this.batteryCharging;
        }

        public boolean getBatteryExist() {
            return this.batteryExist;
        }

        public int getBatteryPercent() {
            return this.batteryPercent;
        }

        public void setBatteryCharging(boolean batteryCharging) {
            this.batteryCharging = batteryCharging;
        }

        public void setBatteryExist(boolean batteryExist) {
            this.batteryExist = batteryExist;
        }

        /**
         * Plain store with no clamping or validation.
         */
        public void setBatteryPercent(int batteryPercent) {
            this.batteryPercent = batteryPercent;
        }

        public String toString() {
            return "Battery{batteryPercent=" + this.batteryPercent + ", batteryCharging=" + this.batteryCharging + ", batteryExist=" + this.batteryExist + '}';
        }
    }

    /**
     * Device and connection state from a poll. Only twelve of its fields take part in equals,
     * hashCode and toString: login, WAN link, modem state, CPE mode, mesh role, Wi-Fi start mode,
     * DHCP and static WAN status, WAN auto mode, PPPoE status and the two improvement flags.
     * Changes limited to the remaining string fields and cableMode leave two Device objects equal
     * with the same hash.
     */
    public static class Device implements Serializable {
        private String alg_sip_enable = "";
        private CableMode cableMode = CableMode.UNKNOW;
        private CpeMode cpeConnectionMode = CpeMode.WIRELESS;
        /**
         * This string defaults to "0", while staticWanStatus defaults to "1". Both are compared as
         * text, so a caller that sets "0" here on a fresh Device leaves equals unaffected.
         */
        private String dhcpWanStatus = "0";
        private String hybrid_mode_enable = "";
        private String ipv6_switch_enable = "";
        private String is_night_mode = "";
        private boolean isLogin = false;
        private boolean isWanNetworkingConnect = false;
        /**
         * Starts as null, as do opms_wan_auto_mode and wifiStartMode. Equality and hashing go
         * through Objects.equals, Objects.hash and reference comparison, so an unset value
         * compares and hashes without error.
         */
        private String meshRole;
        private String mesh_deploying_status = "";
        /**
         * The default is modem_undetected. That constant is distinct from each constant the four
         * SIM checks look for, so all of them return false until a state is set.
         */
        private ModemStatusCode modemState = ModemStatusCode.modem_undetected;
        private HttpApiData.AUTO_MODE opms_wan_auto_mode;
        private String port_status = "";
        private String pppoeStatus = "ppp_disconnected";
        private String privacy_read_flag = "";
        private String sntp_hour = "";
        private String sntp_minute = "";
        private String staticWanStatus = "1";
        /**
         * The improvement flag and the link flag default to "-1", and the notify flag defaults to
         * "0". Only the first two of these three take part in equals.
         */
        private String tr069UserImprovFlag = "-1";
        private String tr069UserImprovNotifyFlag = "0";
        private String tr069ZteLinkFlag = "-1";
        private String web_last_single_wan_mode = "";
        private String web_wifi5_compatible_switch = "";
        private WifiStartMode wifiStartMode;
        private String wifi_attr_chip2_support_ssid_num = "";
        private String wifi_attr_support_speed_control = "";
        private String wifi_beamform_enable = "";
        private String wifi_lbd_enable = "";
        private String wifi_mesh_deployed = "";
        private String wifi_syncparas_flag = "";
        private String wifi_syncparas_guest_flag = "";
        private String zte_sales_register_enable = "";

        /**
         * Returns false for null, for a different runtime class, or when any of the twelve listed
         * fields differs. Any other field is ignored.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                Device device = (Device) obj;
                // The three enum-typed fields, plus the AUTO_MODE value, are compared by
                // reference, which is exact for enum constants and treats two nulls as equal. The
                // string fields go through Objects.equals so null-safe text comparison applies.
                if (this.isLogin != device.isLogin || this.isWanNetworkingConnect != device.isWanNetworkingConnect || this.modemState != device.modemState || this.cpeConnectionMode != device.cpeConnectionMode || !Objects.equals(this.meshRole, device.meshRole) || this.wifiStartMode != device.wifiStartMode || !Objects.equals(this.dhcpWanStatus, device.dhcpWanStatus) || !Objects.equals(this.staticWanStatus, device.staticWanStatus) || this.opms_wan_auto_mode != device.opms_wan_auto_mode || !Objects.equals(this.pppoeStatus, device.pppoeStatus) || !Objects.equals(this.tr069UserImprovFlag, device.tr069UserImprovFlag) || !Objects.equals(this.tr069UserImprovNotifyFlag, device.tr069UserImprovNotifyFlag)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Hashes exactly the twelve fields that equals checks, in a fixed order, boxing the
            // two booleans. Fields outside that set never affect the hash.
            return Objects.hash(new Object[]{this.modemState, Boolean.valueOf(this.isLogin), this.cpeConnectionMode, this.meshRole, Boolean.valueOf(this.isWanNetworkingConnect), this.wifiStartMode, this.dhcpWanStatus, this.staticWanStatus, this.opms_wan_auto_mode, this.pppoeStatus, this.tr069UserImprovFlag, this.tr069UserImprovNotifyFlag});
        }

        public String getAlg_sip_enable() {
            return this.alg_sip_enable;
        }

        public CableMode getCableMode() {
            return this.cableMode;
        }

        public CpeMode getCpeConnectionMode() {
            return this.cpeConnectionMode;
        }

        public String getDhcpWanStatus() {
            return this.dhcpWanStatus;
        }

        public String getHybrid_mode_enable() {
            return this.hybrid_mode_enable;
        }

        public String getIpv6_switch_enable() {
            return this.ipv6_switch_enable;
        }

        public String getIs_night_mode() {
            return this.is_night_mode;
        }

        public String getMeshRole() {
            return this.meshRole;
        }

        public String getMesh_deploying_status() {
            return this.mesh_deploying_status;
        }

        public ModemStatusCode getModemState() {
            return this.modemState;
        }

        public HttpApiData.AUTO_MODE getOpmsWanAutoMode() {
            return this.opms_wan_auto_mode;
        }

        public String getPort_status() {
            return this.port_status;
        }

        public String getPppoeStatus() {
            return this.pppoeStatus;
        }

        public String getPrivacy_read_flag() {
            return this.privacy_read_flag;
        }

        public String getSntp_hour() {
            return this.sntp_hour;
        }

        public String getSntp_minute() {
            return this.sntp_minute;
        }

        public String getStaticWanStatus() {
            return this.staticWanStatus;
        }

        public String getTr069UserImprovFlag() {
            return this.tr069UserImprovFlag;
        }

        public String getTr069UserImprovNotifyFlag() {
            return this.tr069UserImprovNotifyFlag;
        }

        public String getTr069ZteLinkFlag() {
            return this.tr069ZteLinkFlag;
        }

        public String getWeb_last_single_wan_mode() {
            return this.web_last_single_wan_mode;
        }

        public String getWeb_wifi5_compatible_switch() {
            return this.web_wifi5_compatible_switch;
        }

        public WifiStartMode getWifiStartMode() {
            return this.wifiStartMode;
        }

        public String getWifi_attr_chip2_support_ssid_num() {
            return this.wifi_attr_chip2_support_ssid_num;
        }

        public String getWifi_attr_support_speed_control() {
            return this.wifi_attr_support_speed_control;
        }

        public String getWifi_beamform_enable() {
            return this.wifi_beamform_enable;
        }

        public String getWifi_lbd_enable() {
            return this.wifi_lbd_enable;
        }

        public String getWifi_mesh_deployed() {
            return this.wifi_mesh_deployed;
        }

        public String getWifi_syncparas_flag() {
            return this.wifi_syncparas_flag;
        }

        public String getWifi_syncparas_guest_flag() {
            return this.wifi_syncparas_guest_flag;
        }

        public String getZte_sales_register_enable() {
            return this.zte_sales_register_enable;
        }

        /**
         * Read by PollingData.getSmsInfo to decide whether to reset the unread count and the
         * traffic-limit switch. It defaults to false.
         */
        public boolean isLogined() {
            return this.isLogin;
        }

        public boolean isSimInitComplete() {
            // True only for modem_init_complete. Every other state, including null, gives false.
            return this.modemState == ModemStatusCode.modem_init_complete;
        }

        public boolean isSimLocked() {
            // Treats both modem_waitpin and modem_waitpuk as locked. Copying the field into a
            // local reads it once for both comparisons.
            ModemStatusCode modemStatusCode = this.modemState;
            return modemStatusCode == ModemStatusCode.modem_waitpin || modemStatusCode == ModemStatusCode.modem_waitpuk;
        }

        public boolean isSimUndetected() {
            // True only for modem_sim_undetected. That same state also makes isSimUnknown true, so
            // callers testing both must order their checks accordingly.
            return this.modemState == ModemStatusCode.modem_sim_undetected;
        }

        public boolean isSimUnknown() {
            ModemStatusCode modemStatusCode = this.modemState;
            // Covers modem_sim_destroy and modem_sim_undetected. A destroyed SIM makes only this
            // check true, while an undetected SIM makes this check and isSimUndetected both true.
            return modemStatusCode == ModemStatusCode.modem_sim_destroy || modemStatusCode == ModemStatusCode.modem_sim_undetected;
        }

        public boolean isWanNetworkingConnect() {
            return this.isWanNetworkingConnect;
        }

        public void setAlg_sip_enable(String algSipEnable) {
            this.alg_sip_enable = algSipEnable;
        }

        public void setCableMode(CableMode cableMode) {
            this.cableMode = cableMode;
        }

        public void setCpeConnectionMode(CpeMode cpeMode) {
            this.cpeConnectionMode = cpeMode;
        }

        public void setDhcpWanStatus(String dhcpWanStatus) {
            this.dhcpWanStatus = dhcpWanStatus;
        }

        public void setHybrid_mode_enable(String hybridModeEnable) {
            this.hybrid_mode_enable = hybridModeEnable;
        }

        public void setIpv6_switch_enable(String ipv6SwitchEnable) {
            this.ipv6_switch_enable = ipv6SwitchEnable;
        }

        /**
         * Besides being part of equality, this flag controls whether getSmsInfo zeroes the unread
         * count and disables the traffic limit. Set it before reading SMS info if those values
         * must survive.
         */
        public void setIsLogin(boolean isLogin) {
            this.isLogin = isLogin;
        }

        public void setIs_night_mode(String isNightMode) {
            this.is_night_mode = isNightMode;
        }

        public void setMeshRole(String meshRole) {
            this.meshRole = meshRole;
        }

        public void setMesh_deploying_status(String meshDeployingStatus) {
            this.mesh_deploying_status = meshDeployingStatus;
        }

        /**
         * Null is stored as given. With a null state, none of the four SIM checks matches, so all
         * of them return false.
         */
        public void setModemState(ModemStatusCode modemStatusCode) {
            this.modemState = modemStatusCode;
        }

        public void setOpmsWanAutoMode(HttpApiData.AUTO_MODE autoMode) {
            this.opms_wan_auto_mode = autoMode;
        }

        public void setPort_status(String portStatus) {
            this.port_status = portStatus;
        }

        public void setPppoeStatus(String pppoeStatus) {
            this.pppoeStatus = pppoeStatus;
        }

        public void setPrivacy_read_flag(String privacyReadFlag) {
            this.privacy_read_flag = privacyReadFlag;
        }

        public void setSntp_hour(String sntpHour) {
            this.sntp_hour = sntpHour;
        }

        public void setSntp_minute(String sntpMinute) {
            this.sntp_minute = sntpMinute;
        }

        public void setStaticWanStatus(String staticWanStatus) {
            this.staticWanStatus = staticWanStatus;
        }

        public void setTr069UserImprovFlag(String tr069UserImprovFlag) {
            this.tr069UserImprovFlag = tr069UserImprovFlag;
        }

        public void setTr069UserImprovNotifyFlag(String tr069UserImprovNotifyFlag) {
            this.tr069UserImprovNotifyFlag = tr069UserImprovNotifyFlag;
        }

        public void setTr069ZteLinkFlag(String tr069ZteLinkFlag) {
            this.tr069ZteLinkFlag = tr069ZteLinkFlag;
        }

        public void setWanNetworkingConnect(boolean isWanNetworkingConnect) {
            this.isWanNetworkingConnect = isWanNetworkingConnect;
        }

        public void setWeb_last_single_wan_mode(String webLastSingleWanMode) {
            this.web_last_single_wan_mode = webLastSingleWanMode;
        }

        public void setWeb_wifi5_compatible_switch(String webWifi5CompatibleSwitch) {
            this.web_wifi5_compatible_switch = webWifi5CompatibleSwitch;
        }

        public void setWifiStartMode(WifiStartMode wifiStartMode) {
            this.wifiStartMode = wifiStartMode;
        }

        public void setWifi_attr_chip2_support_ssid_num(String wifiAttrChip2SupportSsidNum) {
            this.wifi_attr_chip2_support_ssid_num = wifiAttrChip2SupportSsidNum;
        }

        public void setWifi_attr_support_speed_control(String wifiAttrSupportSpeedControl) {
            this.wifi_attr_support_speed_control = wifiAttrSupportSpeedControl;
        }

        public void setWifi_beamform_enable(String wifiBeamformEnable) {
            this.wifi_beamform_enable = wifiBeamformEnable;
        }

        public void setWifi_lbd_enable(String wifiLbdEnable) {
            this.wifi_lbd_enable = wifiLbdEnable;
        }

        public void setWifi_mesh_deployed(String wifiMeshDeployed) {
            this.wifi_mesh_deployed = wifiMeshDeployed;
        }

        public void setWifi_syncparas_flag(String wifiSyncparasFlag) {
            this.wifi_syncparas_flag = wifiSyncparasFlag;
        }

        public void setWifi_syncparas_guest_flag(String wifiSyncparasGuestFlag) {
            this.wifi_syncparas_guest_flag = wifiSyncparasGuestFlag;
        }

        public void setZte_sales_register_enable(String zteSalesRegisterEnable) {
            this.zte_sales_register_enable = zteSalesRegisterEnable;
        }

        public String toString() {
            // Prints the same twelve fields that equals compares. Changes to other fields do not
            // appear in the output.
            return "Device{modemState=" + this.modemState + ", isLogin=" + this.isLogin + ", cpeConnectionMode=" + this.cpeConnectionMode + ", meshRole='" + this.meshRole + '\'' + ", isWanNetworkingConnect=" + this.isWanNetworkingConnect + ", wifiStartMode=" + this.wifiStartMode + ", dhcpWanStatus='" + this.dhcpWanStatus + '\'' + ", staticWanStatus='" + this.staticWanStatus + '\'' + ", opms_wan_auto_mode=" + this.opms_wan_auto_mode + ", pppoeStatus='" + this.pppoeStatus + '\'' + ", tr069UserImprovFlag='" + this.tr069UserImprovFlag + '\'' + ", tr069UserImprovNotifyFlag='" + this.tr069UserImprovNotifyFlag + '\'' + '}';
        }
    }

    /**
     * Description and information strings for a master device and three numbered slave slots. All
     * eight take part in equals and hashCode. There is no toString override, so printing one shows
     * Object's default class-and-hash text.
     */
    public static class MeshedUpdate implements Serializable {
        private String dm_description = "";
        private String master_device_information = "";
        private String slaver_device_information_1 = "";
        private String slaver_device_information_2 = "";
        private String slaver_device_information_3 = "";
        private String slaver_dm_description_1 = "";
        private String slaver_dm_description_2 = "";
        private String slaver_dm_description_3 = "";

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MeshedUpdate other = (MeshedUpdate) obj;
            // Every one of the eight strings must match through null-safe comparison. A null and
            // an empty string count as different, so setting a slot to null breaks equality with a
            // freshly created instance, whose slots start as "".
            return Objects.equals(this.dm_description, other.dm_description) && Objects.equals(this.master_device_information, other.master_device_information) && Objects.equals(this.slaver_device_information_1, other.slaver_device_information_1) && Objects.equals(this.slaver_device_information_2, other.slaver_device_information_2) && Objects.equals(this.slaver_device_information_3, other.slaver_device_information_3) && Objects.equals(this.slaver_dm_description_1, other.slaver_dm_description_1) && Objects.equals(this.slaver_dm_description_2, other.slaver_dm_description_2) && Objects.equals(this.slaver_dm_description_3, other.slaver_dm_description_3);
        }

        public int hashCode() {
            // Hashes all eight strings in declaration order. Objects.hash tolerates null entries.
            return Objects.hash(new Object[]{this.dm_description, this.master_device_information, this.slaver_device_information_1, this.slaver_device_information_2, this.slaver_device_information_3, this.slaver_dm_description_1, this.slaver_dm_description_2, this.slaver_dm_description_3});
        }

        public String getDm_description() {
            return this.dm_description;
        }

        public String getMaster_device_information() {
            return this.master_device_information;
        }

        public String getSlaver_device_information_1() {
            return this.slaver_device_information_1;
        }

        public String getSlaver_device_information_2() {
            return this.slaver_device_information_2;
        }

        public String getSlaver_device_information_3() {
            return this.slaver_device_information_3;
        }

        public String getSlaver_dm_description_1() {
            return this.slaver_dm_description_1;
        }

        public String getSlaver_dm_description_2() {
            return this.slaver_dm_description_2;
        }

        public String getSlaver_dm_description_3() {
            return this.slaver_dm_description_3;
        }

        public void setDm_description(String dmDescription) {
            this.dm_description = dmDescription;
        }

        public void setMaster_device_information(String masterDeviceInformation) {
            this.master_device_information = masterDeviceInformation;
        }

        public void setSlaver_device_information_1(String slaverDeviceInformation) {
            this.slaver_device_information_1 = slaverDeviceInformation;
        }

        public void setSlaver_device_information_2(String slaverDeviceInformation) {
            this.slaver_device_information_2 = slaverDeviceInformation;
        }

        public void setSlaver_device_information_3(String slaverDeviceInformation) {
            this.slaver_device_information_3 = slaverDeviceInformation;
        }

        public void setSlaver_dm_description_1(String slaverDmDescription) {
            this.slaver_dm_description_1 = slaverDmDescription;
        }

        public void setSlaver_dm_description_2(String slaverDmDescription) {
            this.slaver_dm_description_2 = slaverDmDescription;
        }

        public void setSlaver_dm_description_3(String slaverDmDescription) {
            this.slaver_dm_description_3 = slaverDmDescription;
        }
    }

    /**
     * Traffic, rate, address, roaming and WAN-link state from a poll. Only fifteen fields decide
     * equality and hashing: monthly data and time, upload and download rates, the three
     * traffic-limit values and the limit unit, dataSwitchState, the two main WAN addresses,
     * roamState, network type and provider, and connectionState. The per-WLAN rates and addresses,
     * the mwan fields and the remaining flags are ignored there.
     */
    public static class Ppp implements Serializable {
        private long monthlyUsedData = 0;
        private long monthlyUsedTime = 0;
        private long uploadRate = 0;
        private long downloadRate = 0;
        /**
         * The four per-WLAN rates are stored and returned by their own accessors but never
         * compared, hashed or printed.
         */
        private long mWlan1DownloadRate = 0;
        private long mWlan1UploadRate = 0;
        private long mWlan2DownloadRate = 0;
        private long mWlan2UploadRate = 0;
        /**
         * PollingData.getSmsInfo sets this to false whenever the device is not logged in, so it
         * may change without any direct call to setTrafficLimitSwitch.
         */
        private boolean trafficLimitSwitch = false;
        private long trafficLimitSize = 0;
        /**
         * Defaults to 100, unlike the other numeric fields, which default to 0. The setter stores
         * any long without a range check.
         */
        private long trafficLimitAlertPercent = 100;
        private TrafficLimitType dataVolumeLimitUnit = TrafficLimitType.DATA;
        /**
         * Still compared in equals, folded into hashCode and printed by toString despite the
         * deprecation. Changing it through the deprecated setter still changes equality.
         */
        @Deprecated
        private Integer dataSwitchState = 0;
        private String wanIpaddr = "";
        private String ipv6WanIpaddr = "";
        private String wlan1WanIpaddr = "";
        private String wlan1Ipv6WanIpaddr = "";
        private String wlan2WanIpaddr = "";
        private String wlan2Ipv6WanIpaddr = "";
        private RoamStatus roamState = RoamStatus.HOME;
        private String networkType = "";
        private String networkProvider = "";
        /**
         * Defaults to PPP_DISCONNECTED and is the last field checked in equals and hashed.
         */
        private PppStatus connectionState = PppStatus.PPP_DISCONNECTED;
        private String mwan_wanlan1_link_state = "";
        private String mwan_wanlan1_user_mode = "";
        private String mwan_wanlan1_pppoe_username = "";
        private String mwan_wanlan1_pppoe_password = "";
        private String mwan_wanlan2_link_state = "";
        private String mwan_wanlan2_user_mode = "";
        private String mwan_wanlan2_pppoe_username = "";
        private String mwan_wanlan2_pppoe_password = "";
        private String wifi_attr_support_ap_scan = "";
        private String DDNS_function_enable = "";
        private String NAT_setting_function_enable = "";
        private String web_wifi_nfc_switch = "";
        private String web_wifi_nfc_flag = "";
        /**
         * These four speeds are primitives that default to 0, while their setters take a boxed
         * Long and unbox it.
         */
        private long mwan_wanlan1_linkup_speed;
        private long mwan_wanlan1_linkdown_speed;
        private long mwan_wanlan2_linkup_speed;
        private long mwan_wanlan2_linkdown_speed;
        /**
         * Both of these are public fields and also have a getter and setter, so they can be
         * changed either way. Neither one takes part in equals, hashCode or toString.
         */
        public String select_op = "";
        public String if_has_select = "";
        /**
         * The only string field in this group that starts as null rather than "". Its getter can
         * therefore return null before the first set.
         */
        private String wifi_2g_acs_time;

        /**
         * Checks the fifteen equality fields through nested conditions. Any mismatch falls through
         * to a false return.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && getClass() == obj.getClass()) {
                Ppp ppp = (Ppp) obj;
                // Primitive numbers, the switch and the enum unit are compared first. Enum
                // identity is exact for constants, and two null units compare equal.
                if (this.monthlyUsedData == ppp.monthlyUsedData && this.monthlyUsedTime == ppp.monthlyUsedTime && this.uploadRate == ppp.uploadRate && this.downloadRate == ppp.downloadRate && this.trafficLimitSwitch == ppp.trafficLimitSwitch && this.trafficLimitSize == ppp.trafficLimitSize && this.trafficLimitAlertPercent == ppp.trafficLimitAlertPercent && this.dataVolumeLimitUnit == ppp.dataVolumeLimitUnit) {
                    Integer dataSwitchState = this.dataSwitchState;
                    // Null-safe comparison: two nulls are equal, one null is unequal, otherwise
                    // String or Integer equals decides. The same pattern repeats for each
                    // reference field below.
                    if (dataSwitchState != null ? dataSwitchState.equals(ppp.dataSwitchState) : ppp.dataSwitchState == null) {
                        String wanIpaddr = this.wanIpaddr;
                        if (wanIpaddr != null ? wanIpaddr.equals(ppp.wanIpaddr) : ppp.wanIpaddr == null) {
                            String ipv6WanIpaddr = this.ipv6WanIpaddr;
                            if (ipv6WanIpaddr != null ? ipv6WanIpaddr.equals(ppp.ipv6WanIpaddr) : ppp.ipv6WanIpaddr == null) {
                                // Roaming state is compared by reference, which is exact for enum
                                // constants.
                                if (this.roamState == ppp.roamState) {
                                    String networkType = this.networkType;
                                    if (networkType != null ? networkType.equals(ppp.networkType) : ppp.networkType == null) {
                                        String networkProvider = this.networkProvider;
                                        if (networkProvider != null ? networkProvider.equals(ppp.networkProvider) : ppp.networkProvider == null) {
                                            // The final check. Reaching it means all fourteen
                                            // earlier fields matched, so the connection state
                                            // alone decides the result.
                                            if (this.connectionState != ppp.connectionState) {
                                                return false;
                                            }
                                            return true;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        /**
         * Combines the same fifteen fields as equals, in the same order, with the 31-multiplier
         * scheme. Equal Ppp objects therefore hash equally.
         */
        public int hashCode() {
            long monthlyUsedData = this.monthlyUsedData;
            long monthlyUsedTime = this.monthlyUsedTime;
            long uploadRate = this.uploadRate;
            long downloadRate = this.downloadRate;
            // Each long is folded to an int as (int)(v ^ (v >>> 32)), the same folding
            // Long.hashCode uses. Example: 5000000000 has high word 1 and low word 705032704,
            // giving 705032705 for that term.
            int i = ((((((((((int) (monthlyUsedData ^ (monthlyUsedData >>> 32))) * 31) + ((int) (monthlyUsedTime ^ (monthlyUsedTime >>> 32)))) * 31) + ((int) (uploadRate ^ (uploadRate >>> 32)))) * 31) + ((int) (downloadRate ^ (downloadRate >>> 32)))) * 31) + (this.trafficLimitSwitch ? 1 : 0)) * 31;
            long trafficLimitSize = this.trafficLimitSize;
            long trafficLimitAlertPercent = this.trafficLimitAlertPercent;
            // Stays 0 when connectionState is null, matching the null-as-zero rule used for each
            // reference field below.
            int connectionStateHash = 0;
            // A null limit unit contributes 0 instead of failing. Each step multiplies the running
            // value by 31 before adding the next field.
            int hashCode = (((((i + ((int) (trafficLimitSize ^ (trafficLimitSize >>> 32)))) * 31) + ((int) (trafficLimitAlertPercent ^ (trafficLimitAlertPercent >>> 32)))) * 31) + (this.dataVolumeLimitUnit != null ? this.dataVolumeLimitUnit.hashCode() : 0)) * 31;
            Integer dataSwitchState = this.dataSwitchState;
            int hashCode2 = (hashCode + (dataSwitchState != null ? dataSwitchState.hashCode() : 0)) * 31;
            String wanIpaddr = this.wanIpaddr;
            int hashCode3 = (hashCode2 + (wanIpaddr != null ? wanIpaddr.hashCode() : 0)) * 31;
            String ipv6WanIpaddr = this.ipv6WanIpaddr;
            int hashCode4 = (hashCode3 + (ipv6WanIpaddr != null ? ipv6WanIpaddr.hashCode() : 0)) * 31;
            RoamStatus roamStatus = this.roamState;
            int hashCode5 = (hashCode4 + (roamStatus != null ? roamStatus.hashCode() : 0)) * 31;
            String networkType = this.networkType;
            int hashCode6 = (hashCode5 + (networkType != null ? networkType.hashCode() : 0)) * 31;
            String networkProvider = this.networkProvider;
            int hashCode7 = (hashCode6 + (networkProvider != null ? networkProvider.hashCode() : 0)) * 31;
            PppStatus pppStatus = this.connectionState;
            if (pppStatus != null) {
                connectionStateHash = pppStatus.hashCode();
            }
            // Int arithmetic throughout may overflow and wrap, which is harmless for a hash value.
            return hashCode7 + connectionStateHash;
        }

        public PppStatus getConnectionState() {
            return this.connectionState;
        }

        public String getDDNS_function_enable() {
            return this.DDNS_function_enable;
        }

        /**
         * Still part of equals, hashCode and toString, so reading or writing it still matters for
         * comparisons.
         */
        @Deprecated
        public Integer getDataSwitchState() {
            return this.dataSwitchState;
        }

        public TrafficLimitType getDataVolumeLimitUnit() {
            return this.dataVolumeLimitUnit;
        }

        public long getDownloadRate() {
            return this.downloadRate;
        }

        public String getIf_has_select() {
            return this.if_has_select;
        }

        public String getIpv6WanIpaddr() {
            return this.ipv6WanIpaddr;
        }

        public long getMonthlyUsedData() {
            return this.monthlyUsedData;
        }

        public long getMonthlyUsedTime() {
            return this.monthlyUsedTime;
        }

        public String getMwan_wanlan1_link_state() {
            return this.mwan_wanlan1_link_state;
        }

        public long getMwan_wanlan1_linkdown_speed() {
            return this.mwan_wanlan1_linkdown_speed;
        }

        public long getMwan_wanlan1_linkup_speed() {
            return this.mwan_wanlan1_linkup_speed;
        }

        public String getMwan_wanlan1_pppoe_password() {
            return this.mwan_wanlan1_pppoe_password;
        }

        public String getMwan_wanlan1_pppoe_username() {
            return this.mwan_wanlan1_pppoe_username;
        }

        public String getMwan_wanlan1_user_mode() {
            return this.mwan_wanlan1_user_mode;
        }

        public String getMwan_wanlan2_link_state() {
            return this.mwan_wanlan2_link_state;
        }

        public long getMwan_wanlan2_linkdown_speed() {
            return this.mwan_wanlan2_linkdown_speed;
        }

        public long getMwan_wanlan2_linkup_speed() {
            return this.mwan_wanlan2_linkup_speed;
        }

        public String getMwan_wanlan2_pppoe_password() {
            return this.mwan_wanlan2_pppoe_password;
        }

        public String getMwan_wanlan2_pppoe_username() {
            return this.mwan_wanlan2_pppoe_username;
        }

        public String getMwan_wanlan2_user_mode() {
            return this.mwan_wanlan2_user_mode;
        }

        public String getNAT_setting_function_enable() {
            return this.NAT_setting_function_enable;
        }

        public String getNetworkProvider() {
            return this.networkProvider;
        }

        public String getNetworkType() {
            return this.networkType;
        }

        public RoamStatus getRoamState() {
            return this.roamState;
        }

        public String getSelect_op() {
            return this.select_op;
        }

        public long getTrafficLimitAlertPercent() {
            return this.trafficLimitAlertPercent;
        }

        public long getTrafficLimitSize() {
            return this.trafficLimitSize;
        }

        public boolean getTrafficLimitSwitch() {
            return this.trafficLimitSwitch;
        }

        public long getUploadRate() {
            return this.uploadRate;
        }

        public String getWanIpaddr() {
            return this.wanIpaddr;
        }

        public String getWeb_wifi_nfc_flag() {
            return this.web_wifi_nfc_flag;
        }

        public String getWeb_wifi_nfc_switch() {
            return this.web_wifi_nfc_switch;
        }

        public String getWifi_2g_acs_time() {
            return this.wifi_2g_acs_time;
        }

        public String getWifi_attr_support_ap_scan() {
            return this.wifi_attr_support_ap_scan;
        }

        public long getWlan1DownloadRate() {
            return this.mWlan1DownloadRate;
        }

        public String getWlan1Ipv6WanIpaddr() {
            return this.wlan1Ipv6WanIpaddr;
        }

        public long getWlan1UploadRate() {
            return this.mWlan1UploadRate;
        }

        public String getWlan1WanIpaddr() {
            return this.wlan1WanIpaddr;
        }

        public long getWlan2DownloadRate() {
            return this.mWlan2DownloadRate;
        }

        public String getWlan2Ipv6WanIpaddr() {
            return this.wlan2Ipv6WanIpaddr;
        }

        public long getWlan2UploadRate() {
            return this.mWlan2UploadRate;
        }

        public String getWlan2WanIpaddr() {
            return this.wlan2WanIpaddr;
        }

        /**
         * Only INTERNAL and INTERNATIONAL count as roaming. The default HOME, any other constant
         * and null all return false.
         */
        public boolean isRoam() {
            return this.roamState == RoamStatus.INTERNAL || this.roamState == RoamStatus.INTERNATIONAL;
        }

        public void setConnectionState(PppStatus pppStatus) {
            this.connectionState = pppStatus;
        }

        public void setDDNS_function_enable(String ddnsFunctionEnable) {
            this.DDNS_function_enable = ddnsFunctionEnable;
        }

        @Deprecated
        public void setDataSwitchState(Integer dataSwitchState) {
            this.dataSwitchState = dataSwitchState;
        }

        public void setDataVolumeLimitUnit(TrafficLimitType trafficLimitType) {
            this.dataVolumeLimitUnit = trafficLimitType;
        }

        public void setDownloadRate(long downloadRate) {
            this.downloadRate = downloadRate;
        }

        public void setIf_has_select(String ifHasSelect) {
            this.if_has_select = ifHasSelect;
        }

        public void setIpv6WanIpaddr(String ipv6WanIpaddr) {
            this.ipv6WanIpaddr = ipv6WanIpaddr;
        }

        public void setMonthlyUsedData(long monthlyUsedData) {
            this.monthlyUsedData = monthlyUsedData;
        }

        public void setMonthlyUsedTime(long monthlyUsedTime) {
            this.monthlyUsedTime = monthlyUsedTime;
        }

        public void setMwan_wanlan1_link_state(String linkState) {
            this.mwan_wanlan1_link_state = linkState;
        }

        /**
         * The Long argument is unboxed with longValue, so passing null throws NullPointerException
         * and leaves the old speed in place. The other three speed setters behave the same way.
         */
        public void setMwan_wanlan1_linkdown_speed(Long linkdownSpeed) {
            this.mwan_wanlan1_linkdown_speed = linkdownSpeed.longValue();
        }

        public void setMwan_wanlan1_linkup_speed(Long linkupSpeed) {
            this.mwan_wanlan1_linkup_speed = linkupSpeed.longValue();
        }

        public void setMwan_wanlan1_pppoe_password(String pppoePassword) {
            this.mwan_wanlan1_pppoe_password = pppoePassword;
        }

        public void setMwan_wanlan1_pppoe_username(String pppoeUsername) {
            this.mwan_wanlan1_pppoe_username = pppoeUsername;
        }

        public void setMwan_wanlan1_user_mode(String userMode) {
            this.mwan_wanlan1_user_mode = userMode;
        }

        public void setMwan_wanlan2_link_state(String linkState) {
            this.mwan_wanlan2_link_state = linkState;
        }

        public void setMwan_wanlan2_linkdown_speed(Long linkdownSpeed) {
            this.mwan_wanlan2_linkdown_speed = linkdownSpeed.longValue();
        }

        public void setMwan_wanlan2_linkup_speed(Long linkupSpeed) {
            this.mwan_wanlan2_linkup_speed = linkupSpeed.longValue();
        }

        public void setMwan_wanlan2_pppoe_password(String pppoePassword) {
            this.mwan_wanlan2_pppoe_password = pppoePassword;
        }

        public void setMwan_wanlan2_pppoe_username(String pppoeUsername) {
            this.mwan_wanlan2_pppoe_username = pppoeUsername;
        }

        public void setMwan_wanlan2_user_mode(String userMode) {
            this.mwan_wanlan2_user_mode = userMode;
        }

        public void setNAT_setting_function_enable(String natSettingFunctionEnable) {
            this.NAT_setting_function_enable = natSettingFunctionEnable;
        }

        public void setNetworkProvider(String networkProvider) {
            this.networkProvider = networkProvider;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setRoamState(RoamStatus roamStatus) {
            this.roamState = roamStatus;
        }

        public void setSelect_op(String selectOp) {
            this.select_op = selectOp;
        }

        public void setTrafficLimitAlertPercent(long trafficLimitAlertPercent) {
            this.trafficLimitAlertPercent = trafficLimitAlertPercent;
        }

        public void setTrafficLimitSize(long trafficLimitSize) {
            this.trafficLimitSize = trafficLimitSize;
        }

        /**
         * Also called indirectly: getSmsInfo on the outer snapshot sets this to false whenever the
         * device is not logged in.
         */
        public void setTrafficLimitSwitch(boolean trafficLimitSwitch) {
            this.trafficLimitSwitch = trafficLimitSwitch;
        }

        public void setUploadRate(long uploadRate) {
            this.uploadRate = uploadRate;
        }

        public void setWanIpaddr(String wanIpaddr) {
            this.wanIpaddr = wanIpaddr;
        }

        public void setWeb_wifi_nfc_flag(String webWifiNfcFlag) {
            this.web_wifi_nfc_flag = webWifiNfcFlag;
        }

        public void setWeb_wifi_nfc_switch(String webWifiNfcSwitch) {
            this.web_wifi_nfc_switch = webWifiNfcSwitch;
        }

        public void setWifi_2g_acs_time(String wifi2gAcsTime) {
            this.wifi_2g_acs_time = wifi2gAcsTime;
        }

        public void setWifi_attr_support_ap_scan(String wifiAttrSupportApScan) {
            this.wifi_attr_support_ap_scan = wifiAttrSupportApScan;
        }

        public void setWlan1DownloadRate(long wlan1DownloadRate) {
            this.mWlan1DownloadRate = wlan1DownloadRate;
        }

        public void setWlan1Ipv6WanIpaddr(String wlan1Ipv6WanIpaddr) {
            this.wlan1Ipv6WanIpaddr = wlan1Ipv6WanIpaddr;
        }

        public void setWlan1UploadRate(long wlan1UploadRate) {
            this.mWlan1UploadRate = wlan1UploadRate;
        }

        public void setWlan1WanIpaddr(String wlan1WanIpaddr) {
            this.wlan1WanIpaddr = wlan1WanIpaddr;
        }

        public void setWlan2DownloadRate(long wlan2DownloadRate) {
            this.mWlan2DownloadRate = wlan2DownloadRate;
        }

        public void setWlan2Ipv6WanIpaddr(String wlan2Ipv6WanIpaddr) {
            this.wlan2Ipv6WanIpaddr = wlan2Ipv6WanIpaddr;
        }

        public void setWlan2UploadRate(long wlan2UploadRate) {
            this.mWlan2UploadRate = wlan2UploadRate;
        }

        public void setWlan2WanIpaddr(String wlan2WanIpaddr) {
            this.wlan2WanIpaddr = wlan2WanIpaddr;
        }

        public String toString() {
            // Prints the fifteen fields that equals compares. The mwan fields, including the PPPoE
            // credentials, and the per-WLAN values are not included.
            return "Ppp{monthlyUsedData=" + this.monthlyUsedData + ", monthlyUsedTime=" + this.monthlyUsedTime + ", uploadRate=" + this.uploadRate + ", downloadRate=" + this.downloadRate + ", trafficLimitSwitch=" + this.trafficLimitSwitch + ", trafficLimitSize=" + this.trafficLimitSize + ", trafficLimitAlertPercent=" + this.trafficLimitAlertPercent + ", dataVolumeLimitUnit=" + this.dataVolumeLimitUnit + ", dataSwitchState=" + this.dataSwitchState + ", wanIpaddr='" + this.wanIpaddr + '\'' + ", ipv6WanIpaddr='" + this.ipv6WanIpaddr + '\'' + ", roamState=" + this.roamState + ", networkType='" + this.networkType + '\'' + ", networkProvider='" + this.networkProvider + '\'' + ", connectionState=" + this.connectionState + '}';
        }
    }

    /**
     * SMS state from a poll: a received flag and an unread count. Both fields take part in equals
     * and hashCode.
     */
    public static class SMS implements Serializable {
        private boolean receivedFlag = false;
        private int unreadNum = 0;

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SMS sms = (SMS) obj;
            // Both fields must match for two instances to be equal.
            if (this.receivedFlag != sms.receivedFlag || this.unreadNum != sms.unreadNum) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The flag maps to 1 or 0 before the multiply. Example: flag true, 3 unread gives 31 +
            // 3 = 34, the same hash as flag false with 34 unread. Equals still tells the two
            // apart.
            return ((this.receivedFlag ? 1 : 0) * 31) + this.unreadNum;
        }

        public boolean getReceivedFlag() {
            return this.receivedFlag;
        }

        public int getUnreadNum() {
            return this.unreadNum;
        }

        public void setReceivedFlag(boolean receivedFlag) {
            this.receivedFlag = receivedFlag;
        }

        /**
         * Stores any int, including negatives. PollingData.getSmsInfo calls this with 0 when the
         * device is not logged in, overwriting the polled count.
         */
        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String toString() {
            return "SMS{receivedFlag=" + this.receivedFlag + ", unreadNum=" + this.unreadNum + '}';
        }
    }

    /**
     * Update state: a status code and a success-time string, both compared and hashed.
     */
    public static class Update implements Serializable {
        private UpdateStatusCode updateStatusCode = UpdateStatusCode.UPDATE_IDLE;
        /**
         * Starts as the string "0", not null or empty, so a fresh Update equals another fresh one.
         */
        private String updateSuccessfulTime = "0";

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Update update = (Update) obj;
            // The enum is compared by reference and the time string by null-safe equals. Both must
            // match.
            if (this.updateStatusCode != update.updateStatusCode || !Objects.equals(this.updateSuccessfulTime, update.updateSuccessfulTime)) {
                return false;
            }
            return true;
        }

        public UpdateStatusCode getUpdateStatus() {
            return this.updateStatusCode;
        }

        public String getUpdateSuccessfulTime() {
            return this.updateSuccessfulTime;
        }

        public int hashCode() {
            // Hashes the same two fields equals uses, so equal objects hash alike.
            return Objects.hash(new Object[]{this.updateStatusCode, this.updateSuccessfulTime});
        }

        public void setUpdateStatusCode(UpdateStatusCode updateStatusCode) {
            this.updateStatusCode = updateStatusCode;
        }

        public void setUpdateSuccessfulTime(String updateSuccessfulTime) {
            this.updateSuccessfulTime = updateSuccessfulTime;
        }

        public String toString() {
            return "Update{updateStatusCode=" + this.updateStatusCode + ", updateSuccessfulTime='" + this.updateSuccessfulTime + '\'' + '}';
        }
    }
}
