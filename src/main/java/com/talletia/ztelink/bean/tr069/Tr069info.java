/*
 * Holds one snapshot of device parameters as plain String fields, each named like a dotted
 * parameter path written with underscores, and carries part of that snapshot across Android
 * Parcels. Values enter through the setters: most store the argument unchanged, twenty-three
 * rewrite underscores in the value to dots, and the four WiFiKey setters Base64-decode their
 * input, so those getters return text that differs from what was passed in. writeToParcel and the
 * Tr069info(Parcel) constructor move thirteen fields in one fixed order, and CREATOR unparcels
 * through that constructor, so all other fields are null in an unparceled copy. No method
 * validates, parses or cross-checks values.
 */
package com.talletia.ztelink.bean.tr069;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.loopj.android.http.Base64;
import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * Implements Parcelable so an instance can travel inside an Intent or Bundle. Only CREATOR,
 * writeToParcel and the Parcel constructor take part in that transfer. No field has an
 * initializer, so a freshly built instance returns null from every getter until the matching
 * setter or the Parcel constructor fills it.
 */
public class Tr069info extends BeanBase implements Parcelable {
    /**
     * Evaluates to "Tr069info" through getSimpleName, so log lines follow the class if it is
     * renamed. Only the Host 1 IPv4 count setter logs under this tag.
     */
    private static final String TAG = Tr069info.class.getSimpleName();

    public void setDevice_DHCPv4_Server_Pool_1_IPRouters(String s) {
        // Goes through android.util.Log with the literal tag text "TAG", not the TAG constant, so
        // this line shows under that tag rather than under the class name.
        Log.d("TAG", "Device_DHCPv4_Server_Pool_1_IPRouters: " + s);
        // String.replace swaps every occurrence, not just the first. Input that already uses dots
        // passes through unchanged, so storing the setter's own output again gives the same value.
        Device_DHCPv4_Server_Pool_1_IPRouters = s.replace("_", ".");
    }


    /**
     * Uses the same underscore-to-dot rewrite as the address setters, here on a version string:
     * "V1_0_2" is stored as "V1.0.2". Every underscore in the input becomes a dot, with no
     * exception for any position.
     */
    public void setDevice_DeviceInfo_HardwareVersion(String s) {
        // On null input, replace throws before the assignment runs, so the earlier version string
        // stays in place. This field is ninth in parcel order, and the rewritten form is what gets
        // parcelled.
        Device_DeviceInfo_HardwareVersion = s.replace("_", ".");
    }

    /**
     * Stores host slot 1's address in dotted form. There is no plain setter for this field, so any
     * value read back through the getter has already passed through this rewrite.
     */
    public void setDevice_Hosts_Host_1_IPAddress(String s) {
        Device_Hosts_Host_1_IPAddress = s.replace("_", ".");
    }

    /**
     * Unlike the address setters around it, this stores the value verbatim, because a count such
     * as "2" has no underscores to convert. It also logs through SDKLog under the class-name TAG.
     * It is the only setter for Host 1's count; hosts 2 to 8 get plain, non-logging setters
     * further down.
     */
    public void setDevice_Hosts_Host_1_IPv4AddressNumberOfEntries(String s) {
        // Logging runs before the assignment. String concatenation renders a null argument as
        // "null", so this line does not throw, and the null is then stored.
        SDKLog.d(TAG, "setDevice_Hosts_Host_1_IPv4AddressNumberOfEntries: " + s);
        // The count is kept as text. Readers must parse it themselves; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text such as "".
        Device_Hosts_Host_1_IPv4AddressNumberOfEntries = s;
    }

    /**
     * The host slot is fixed by the method name. Callers pick slot 2 by calling this method; no
     * setter takes a slot number as an argument.
     */
    public void setDevice_Hosts_Host_2_IPAddress(String s) {
        Device_Hosts_Host_2_IPAddress = s.replace("_", ".");
    }

    /**
     * Same rewrite for slot 3. A null argument throws before assignment, as with the other
     * rewriting setters.
     */
    public void setDevice_Hosts_Host_3_IPAddress(String s) {
        Device_Hosts_Host_3_IPAddress = s.replace("_", ".");
    }

    /**
     * Slot 4 stores only the dotted form. Its AddressSource, HostName and PhysAddress siblings use
     * plain setters and keep their text exactly as given.
     */
    public void setDevice_Hosts_Host_4_IPAddress(String s) {
        Device_Hosts_Host_4_IPAddress = s.replace("_", ".");
    }

    public void setDevice_Hosts_Host_5_IPAddress(String s) {
        Device_Hosts_Host_5_IPAddress = s.replace("_", ".");
    }

    /**
     * Slot 6 follows the same pattern. Nothing checks that the result is a well-formed address, so
     * "abc_def" is stored as "abc.def".
     */
    public void setDevice_Hosts_Host_6_IPAddress(String s) {
        Device_Hosts_Host_6_IPAddress = s.replace("_", ".");
    }

    /**
     * Slot 7: replace returns a new String, and the field holds that new instance rather than the
     * argument.
     */
    public void setDevice_Hosts_Host_7_IPAddress(String s) {
        Device_Hosts_Host_7_IPAddress = s.replace("_", ".");
    }

    /**
     * Slot 8 is the highest host slot. No field exists for a ninth host, so the class can hold at
     * most eight host entries whatever HostNumberOfEntries says.
     */
    public void setDevice_Hosts_Host_8_IPAddress(String s) {
        Device_Hosts_Host_8_IPAddress = s.replace("_", ".");
    }

    /**
     * Rewrites to dotted form and is one of the parcelled fields (third in order). The Parcel
     * constructor assigns the field directly and does not run this rewrite again, so the parcel
     * carries the already converted text.
     */
    public void setDevice_IP_Interface_1_IPv4Address_1_IPAddress(String s) {
        Device_IP_Interface_1_IPv4Address_1_IPAddress = s.replace("_", ".");
    }

    /**
     * WANInfo 1 IPv4 address is rewritten and parcelled fourth. Its connect status and speed
     * siblings are stored verbatim and are not parcelled.
     */
    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address(String s) {
        Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address = s.replace("_", ".");
    }

    /**
     * Also runs the underscore rewrite. Colon-separated text contains no underscores and is stored
     * unchanged; only underscores in the input become dots. Parcelled first.
     */
    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address(String s) {
        Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address = s.replace("_", ".");
    }

    /**
     * WANInfo 2 IPv4 address: same rewrite as WANInfo 1, parcelled fifth.
     */
    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address(String s) {
        Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address = s.replace("_", ".");
    }

    /**
     * WANInfo 2 IPv6 address, parcelled second. The two WANInfo entries are independent fields,
     * and neither is derived from the other.
     */
    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address(String s) {
        Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address = s.replace("_", ".");
    }

    /**
     * Mesh node addresses get the dotted rewrite. Their hostname and macaddr siblings use plain
     * setters, so a MAC given with underscores keeps them.
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_ipaddr = s.replace("_", ".");
    }

    /**
     * Mesh node 2: like the other mesh ipaddr fields, it is not parcelled, so the dotted value is
     * lost in an unparceled copy.
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_ipaddr = s.replace("_", ".");
    }

    /**
     * Mesh node 3: a null argument throws NullPointerException from replace and leaves the old
     * address in place.
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_ipaddr = s.replace("_", ".");
    }

    /**
     * Mesh node 4 uses the same conversion. An empty string is stored as an empty string, because
     * replace on "" returns "".
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_ipaddr = s.replace("_", ".");
    }

    /**
     * Mesh node 5: the node number is fixed by the method name, matching the host setters'
     * pattern.
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_ipaddr = s.replace("_", ".");
    }

    /**
     * Mesh node 6: the conversion happens once, at set time; the getter returns the stored text
     * without further work.
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_ipaddr = s.replace("_", ".");
    }

    /**
     * Mesh node 7 uses the same rewrite. Nothing here checks that node slots are filled in order,
     * so node 7 can hold a value while node 3 is null.
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_ipaddr = s.replace("_", ".");
    }

    /**
     * Mesh node 8 is the highest mesh slot. There is no field for a ninth node.
     */
    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_ipaddr(String s) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_ipaddr = s.replace("_", ".");
    }


    /**
     * Returns the stored text: whatever the rewriting setter produced, whatever the Parcel
     * constructor read first, or null if neither has run.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address;
    }

    /**
     * Returns the second value in parcel order. It is already dotted if it came through the
     * setter.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address;
    }

    /**
     * Returns the interface address that the rewriting setter stored, or the third string read
     * from a parcel.
     */
    public String getDevice_IP_Interface_1_IPv4Address_1_IPAddress() {
        return Device_IP_Interface_1_IPv4Address_1_IPAddress;
    }

    /**
     * Returns the dotted WANInfo 1 IPv4 text, or null if it was never set.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address;
    }

    /**
     * Returns the dotted WANInfo 2 IPv4 text. It survives parcelling as the fifth string.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address;
    }

    /**
     * Returns the DHCP router value after the underscore rewrite. This is the value logged before
     * conversion in its setter.
     */
    public String getDevice_DHCPv4_Server_Pool_1_IPRouters() {
        return Device_DHCPv4_Server_Pool_1_IPRouters;
    }

    /**
     * No rewrite applies to the IMSI. The value is what its plain setter stored, or the seventh
     * string read from a parcel.
     */
    public String getDevice_DeviceInfo_X_ZTE_IMSI() {
        return Device_DeviceInfo_X_ZTE_IMSI;
    }

    /**
     * Returns the IMEI exactly as set; it is parcelled eighth.
     */
    public String getDevice_DeviceInfo_X_ZTE_IMEI() {
        return Device_DeviceInfo_X_ZTE_IMEI;
    }

    /**
     * Returns the hardware version in dotted form, because its setter rewrites underscores.
     * Parcelled ninth.
     */
    public String getDevice_DeviceInfo_HardwareVersion() {
        return Device_DeviceInfo_HardwareVersion;
    }

    /**
     * Modem firmware version is stored verbatim, unlike the hardware version, so an underscore
     * here stays an underscore. Parcelled tenth.
     */
    public String getDevice_DeviceInfo_ModemFirmwareVersion() {
        return Device_DeviceInfo_ModemFirmwareVersion;
    }

    /**
     * Returns the MSISDN as set; parcelled eleventh.
     */
    public String getDevice_Cellular_Interface_1_MSISDN() {
        return Device_Cellular_Interface_1_MSISDN;
    }

    /**
     * Model name is parcelled thirteenth, the last value written and read.
     */
    public String getDevice_DeviceInfo_ModelName() {
        return Device_DeviceInfo_ModelName;
    }

    /**
     * Software version is parcelled twelfth and stored verbatim, so it is not converted the way
     * the hardware version is.
     */
    public String getDevice_DeviceInfo_SoftwareVersion() {
        return Device_DeviceInfo_SoftwareVersion;
    }



    /**
     * The thirteen fields declared first are exactly the ones writeToParcel and the Parcel
     * constructor handle, and they appear here in that same order. This makes it easy to check the
     * write list and the read list against this block when adding a field.
     */
    private String Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address;
    private String Device_IP_Interface_1_IPv4Address_1_IPAddress;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address;
    private String Device_DHCPv4_Server_Pool_1_IPRouters;
    /**
     * Neither the IMSI nor the IMEI is transformed on the way in, and both cross the parcel.
     */
    private String Device_DeviceInfo_X_ZTE_IMSI;
    private String Device_DeviceInfo_X_ZTE_IMEI;
    private String Device_DeviceInfo_HardwareVersion;
    private String Device_DeviceInfo_ModemFirmwareVersion;
    private String Device_Cellular_Interface_1_MSISDN;
    /**
     * Software version and model name close the parcelled block. A new field added to the parcel
     * must be written and read at the same position in both methods.
     */
    private String Device_DeviceInfo_SoftwareVersion;
    private String Device_DeviceInfo_ModelName;
    /**
     * Every field from here down is outside the parcel. An instance rebuilt through CREATOR has
     * all of them null even if the sender had set them.
     */
    private String Device_Cellular_Interface_1_CurrentAccessTechnology;
    private String Device_Cellular_Interface_1_NetworkInUse;
    private String Device_Cellular_Interface_1_RoamingStatus;
    /**
     * The statistics fields are all Strings. Percent, time, volume and rate carry no unit or
     * numeric type here, so conversion and unit handling fall to whoever reads them.
     */
    private String Device_Cellular_Interface_1_Stats_AlertPercent;
    private String Device_Cellular_Interface_1_Stats_AvailableTime;
    private String Device_Cellular_Interface_1_Stats_AvailableVolume;
    private String Device_Cellular_Interface_1_Stats_CurrentDownstreamRate;
    private String Device_Cellular_Interface_1_Stats_CurrentUpstreamRate;
    /**
     * Named DataStarDate, with the spelling as it stands; the getter and setter use the same
     * spelling, so code that looks it up by name must match it exactly.
     */
    private String Device_Cellular_Interface_1_Stats_DataStarDate;
    private String Device_Cellular_Interface_1_Stats_LastClearDate;
    private String Device_Cellular_Interface_1_Stats_ParamsSwitchStatus;
    private String Device_Cellular_Interface_1_Stats_StatisticsMethod;
    /**
     * Monthly and total usage are separate fields. Nothing in this class derives one from the
     * other or checks that the monthly figure is no larger than the total.
     */
    private String Device_Cellular_Interface_1_Stats_UsedTimeMonthly;
    private String Device_Cellular_Interface_1_Stats_UsedTimeTotally;
    private String Device_Cellular_Interface_1_Stats_UsedVolumeMonthly;
    private String Device_Cellular_Interface_1_Stats_UsedVolumeTotally;
    /**
     * Signal level and RAT are kept as opaque text, so any mapping to bars or labels happens
     * outside this class.
     */
    private String Device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel;
    private String Device_Cellular_Interface_1_X_ZTE_COM_RAT;
    /**
     * The nine FOTA fields hold update status as text. A progress figure needs both sizes parsed:
     * a CurrentSize of "512" and a TotalSize of "2048" give 25 percent only after the caller
     * converts them.
     */
    private String Device_FOTA_AutoUpdate;
    private String Device_FOTA_Command;
    private String Device_FOTA_CurrentSize;
    private String Device_FOTA_Description;
    private String Device_FOTA_LastUpdateTime;
    private String Device_FOTA_NewVersion;
    private String Device_FOTA_State;
    private String Device_FOTA_TotalSize;
    private String Device_FOTA_UpgradeState;
    /**
     * Kept separately from the eight host slots below. Nothing here keeps them consistent; a count
     * of "3" does not clear slots 4 to 8.
     */
    private String Device_Hosts_HostNumberOfEntries;
    /**
     * Each host slot has nine fields, and eight slots give seventy-two. In this block, only the
     * IPAddress fields go through a rewriting setter.
     */
    private String Device_Hosts_Host_1_AddressSource;
    private String Device_Hosts_Host_1_Alias;
    private String Device_Hosts_Host_1_HostName;
    private String Device_Hosts_Host_1_IPAddress;
    private String Device_Hosts_Host_1_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_1_Layer1Interface;
    private String Device_Hosts_Host_1_PhysAddress;
    private String Device_Hosts_Host_1_x_AccessTime;
    private String Device_Hosts_Host_1_x_DurationTime;
    private String Device_Hosts_Host_2_AddressSource;
    private String Device_Hosts_Host_2_Alias;
    private String Device_Hosts_Host_2_HostName;
    private String Device_Hosts_Host_2_IPAddress;
    private String Device_Hosts_Host_2_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_2_Layer1Interface;
    private String Device_Hosts_Host_2_PhysAddress;
    private String Device_Hosts_Host_2_x_AccessTime;
    private String Device_Hosts_Host_2_x_DurationTime;
    private String Device_Hosts_Host_3_AddressSource;
    private String Device_Hosts_Host_3_Alias;
    private String Device_Hosts_Host_3_HostName;
    private String Device_Hosts_Host_3_IPAddress;
    private String Device_Hosts_Host_3_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_3_Layer1Interface;
    private String Device_Hosts_Host_3_PhysAddress;
    private String Device_Hosts_Host_3_x_AccessTime;
    private String Device_Hosts_Host_3_x_DurationTime;
    private String Device_Hosts_Host_4_AddressSource;
    private String Device_Hosts_Host_4_Alias;
    private String Device_Hosts_Host_4_HostName;
    private String Device_Hosts_Host_4_IPAddress;
    private String Device_Hosts_Host_4_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_4_Layer1Interface;
    private String Device_Hosts_Host_4_PhysAddress;
    private String Device_Hosts_Host_4_x_AccessTime;
    private String Device_Hosts_Host_4_x_DurationTime;
    private String Device_Hosts_Host_5_AddressSource;
    private String Device_Hosts_Host_5_Alias;
    private String Device_Hosts_Host_5_HostName;
    private String Device_Hosts_Host_5_IPAddress;
    private String Device_Hosts_Host_5_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_5_Layer1Interface;
    private String Device_Hosts_Host_5_PhysAddress;
    private String Device_Hosts_Host_5_x_AccessTime;
    private String Device_Hosts_Host_5_x_DurationTime;
    private String Device_Hosts_Host_6_AddressSource;
    private String Device_Hosts_Host_6_Alias;
    private String Device_Hosts_Host_6_HostName;
    private String Device_Hosts_Host_6_IPAddress;
    private String Device_Hosts_Host_6_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_6_Layer1Interface;
    private String Device_Hosts_Host_6_PhysAddress;
    private String Device_Hosts_Host_6_x_AccessTime;
    private String Device_Hosts_Host_6_x_DurationTime;
    private String Device_Hosts_Host_7_AddressSource;
    private String Device_Hosts_Host_7_Alias;
    private String Device_Hosts_Host_7_HostName;
    private String Device_Hosts_Host_7_IPAddress;
    private String Device_Hosts_Host_7_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_7_Layer1Interface;
    private String Device_Hosts_Host_7_PhysAddress;
    private String Device_Hosts_Host_7_x_AccessTime;
    private String Device_Hosts_Host_7_x_DurationTime;
    private String Device_Hosts_Host_8_AddressSource;
    private String Device_Hosts_Host_8_Alias;
    private String Device_Hosts_Host_8_HostName;
    private String Device_Hosts_Host_8_IPAddress;
    private String Device_Hosts_Host_8_IPv4AddressNumberOfEntries;
    private String Device_Hosts_Host_8_Layer1Interface;
    private String Device_Hosts_Host_8_PhysAddress;
    private String Device_Hosts_Host_8_x_AccessTime;
    private String Device_Hosts_Host_8_x_DurationTime;
    /**
     * The four night-mode fields keep their start and end times as text, and nothing here compares
     * them or checks their order.
     */
    private String Device_LEDS_NightMode_Enable;
    private String Device_LEDS_NightMode_EndTime;
    private String Device_LEDS_NightMode_IsNightMode;
    private String Device_LEDS_NightMode_StartTime;
    /**
     * The schedule fields split the reboot time into separate hour and minute strings. Days, weeks
     * and restart_rule are independent fields with no cross-check.
     */
    private String Device_REBOOTSCHEDULE_days;
    private String Device_REBOOTSCHEDULE_enable;
    private String Device_REBOOTSCHEDULE_reboot_hour;
    private String Device_REBOOTSCHEDULE_reboot_min;
    private String Device_REBOOTSCHEDULE_restart_rule;
    private String Device_REBOOTSCHEDULE_weeks;
    /**
     * The four sleep and wake fields pair a switch with a time. The switch does not gate the time,
     * so a time can be set while its switch is off.
     */
    private String Device_SLEEP_web_sleep_switch;
    private String Device_SLEEP_web_sleep_time;
    private String Device_SLEEP_web_wake_switch;
    private String Device_SLEEP_web_wake_time;
    /**
     * Each access point has nine associated-device MAC slots followed by seven settings. Four
     * access points give sixty-four fields.
     */
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress;
    private String Device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress;
    private String Device_WiFi_AccessPoint_1_Enable;
    private String Device_WiFi_AccessPoint_1_IsolationEnable;
    private String Device_WiFi_AccessPoint_1_MaxAssociatedDevices;
    private String Device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled;
    /**
     * The passphrase is stored exactly as given, unlike the WiFiKey fields at the end of this
     * list, which are Base64-decoded on the way in.
     */
    private String Device_WiFi_AccessPoint_1_Security_KeyPassphrase;
    private String Device_WiFi_AccessPoint_1_Security_ModeEnabled;
    private String Device_WiFi_AccessPoint_1_Security_ModesSupported;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress;
    private String Device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress;
    private String Device_WiFi_AccessPoint_2_Enable;
    private String Device_WiFi_AccessPoint_2_IsolationEnable;
    private String Device_WiFi_AccessPoint_2_MaxAssociatedDevices;
    private String Device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled;
    private String Device_WiFi_AccessPoint_2_Security_KeyPassphrase;
    private String Device_WiFi_AccessPoint_2_Security_ModeEnabled;
    private String Device_WiFi_AccessPoint_2_Security_ModesSupported;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress;
    private String Device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress;
    private String Device_WiFi_AccessPoint_3_Enable;
    private String Device_WiFi_AccessPoint_3_IsolationEnable;
    private String Device_WiFi_AccessPoint_3_MaxAssociatedDevices;
    private String Device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled;
    private String Device_WiFi_AccessPoint_3_Security_KeyPassphrase;
    private String Device_WiFi_AccessPoint_3_Security_ModeEnabled;
    private String Device_WiFi_AccessPoint_3_Security_ModesSupported;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress;
    private String Device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress;
    private String Device_WiFi_AccessPoint_4_Enable;
    private String Device_WiFi_AccessPoint_4_IsolationEnable;
    private String Device_WiFi_AccessPoint_4_MaxAssociatedDevices;
    private String Device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled;
    private String Device_WiFi_AccessPoint_4_Security_KeyPassphrase;
    private String Device_WiFi_AccessPoint_4_Security_ModeEnabled;
    private String Device_WiFi_AccessPoint_4_Security_ModesSupported;
    /**
     * The band-steer support flag and the enable flag are separate. Nothing stops the enable flag
     * from being set when support reports otherwise.
     */
    private String Device_WiFi_BandSteer_BandSteerSupport;
    private String Device_WiFi_BandSteer_Enable;
    /**
     * Radio 1 has six fields, including the guest timers and transmit power. Radios 2 to 4 each
     * carry only an Enable field.
     */
    private String Device_WiFi_Radio_1_AutoChannelEnable;
    private String Device_WiFi_Radio_1_Enable;
    private String Device_WiFi_Radio_1_GuestInfo_GuestActiveTime;
    private String Device_WiFi_Radio_1_GuestInfo_GuestTargetTime;
    private String Device_WiFi_Radio_1_TransmitPower;
    private String Device_WiFi_Radio_1_TransmitPowerSupported;
    private String Device_WiFi_Radio_2_Enable;
    private String Device_WiFi_Radio_3_Enable;
    private String Device_WiFi_Radio_4_Enable;
    /**
     * The guest SSID support field has no radio number, unlike the guest timers stored under Radio
     * 1.
     */
    private String Device_WiFi_Radio_GuestInfo_GuestSSIDSupport;
    /**
     * There are four SSID names, one per access point index, stored verbatim.
     */
    private String Device_WiFi_SSID_1_SSID;
    private String Device_WiFi_SSID_2_SSID;
    private String Device_WiFi_SSID_3_SSID;
    private String Device_WiFi_SSID_4_SSID;
    /**
     * There are two WANInfo entries, each with a connect status and downlink and uplink speeds as
     * text. The IPv4 and IPv6 addresses for these entries are declared at the top of the field
     * list because they are parcelled.
     */
    private String Device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed;
    private String Device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed;
    /**
     * There are two distinct WanMode fields, one under WANInfo and one directly under ROUTER. Each
     * has its own accessor pair, and setting one leaves the other untouched.
     */
    private String Device_X_ZTE_COM_ROUTER_WANInfo_WanMode;
    private String Device_X_ZTE_COM_ROUTER_WanMode;
    /**
     * Eight mesh node slots, each with hostname, ipaddr and macaddr. Only ipaddr is rewritten on
     * input.
     */
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_macaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_macaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_macaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_macaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_macaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_macaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_macaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_hostname;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_ipaddr;
    private String Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_macaddr;
    /**
     * The mesh history list is held as a single String. Any structure inside it is left for the
     * caller to parse.
     */
    private String Device_X_ZTE_COM_WLAN_RELATIVENV_meshHistoryList;
    private String Device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode;
    private String Device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled;
    private String Device_X_ZTE_COM_WLAN_WiFiChannelAcs_timestamp;
    /**
     * The four WiFiKey fields hold text after Base64 decoding, so they never contain the encoded
     * form that was passed to their setters.
     */
    private String Device_X_ZTE_COM_WLAN_WiFiKey_1_Key;
    private String Device_X_ZTE_COM_WLAN_WiFiKey_2_Key;
    private String Device_X_ZTE_COM_WLAN_WiFiKey_3_Key;
    private String Device_X_ZTE_COM_WLAN_WiFiKey_4_Key;

    /**
     * Cellular access technology is returned as set. It is not parcelled.
     */
    public String getDevice_Cellular_Interface_1_CurrentAccessTechnology() {
        return Device_Cellular_Interface_1_CurrentAccessTechnology;
    }

    /**
     * Plain assignment: null is accepted and replaces any earlier value, unlike the rewriting
     * setters, which throw on null.
     */
    public void setDevice_Cellular_Interface_1_CurrentAccessTechnology(String device_Cellular_Interface_1_CurrentAccessTechnology) {
        Device_Cellular_Interface_1_CurrentAccessTechnology = device_Cellular_Interface_1_CurrentAccessTechnology;
    }

    /**
     * The MSISDN setter stores its argument unchanged, and the value crosses the parcel as the
     * eleventh string.
     */
    public void setDevice_Cellular_Interface_1_MSISDN(String device_Cellular_Interface_1_MSISDN) {
        Device_Cellular_Interface_1_MSISDN = device_Cellular_Interface_1_MSISDN;
    }

    /**
     * The model name is stored verbatim and is the last string written by writeToParcel.
     */
    public void setDevice_DeviceInfo_ModelName(String device_DeviceInfo_ModelName) {
        Device_DeviceInfo_ModelName = device_DeviceInfo_ModelName;
    }

    /**
     * No underscore rewrite here, so a modem firmware text "A_1" stays "A_1", while the hardware
     * version setter would turn it into "A.1".
     */
    public void setDevice_DeviceInfo_ModemFirmwareVersion(String device_DeviceInfo_ModemFirmwareVersion) {
        Device_DeviceInfo_ModemFirmwareVersion = device_DeviceInfo_ModemFirmwareVersion;
    }

    /**
     * The software version is stored verbatim, in the same way as the modem firmware version.
     */
    public void setDevice_DeviceInfo_SoftwareVersion(String device_DeviceInfo_SoftwareVersion) {
        Device_DeviceInfo_SoftwareVersion = device_DeviceInfo_SoftwareVersion;
    }

    /**
     * The IMEI setter does a plain assignment; the value is parcelled eighth.
     */
    public void setDevice_DeviceInfo_X_ZTE_IMEI(String device_DeviceInfo_X_ZTE_IMEI) {
        Device_DeviceInfo_X_ZTE_IMEI = device_DeviceInfo_X_ZTE_IMEI;
    }

    /**
     * The IMSI setter does a plain assignment; the value is parcelled seventh, just before the
     * IMEI.
     */
    public void setDevice_DeviceInfo_X_ZTE_IMSI(String device_DeviceInfo_X_ZTE_IMSI) {
        Device_DeviceInfo_X_ZTE_IMSI = device_DeviceInfo_X_ZTE_IMSI;
    }

    /**
     * Network in use is returned as stored. Not parcelled.
     */
    public String getDevice_Cellular_Interface_1_NetworkInUse() {
        return Device_Cellular_Interface_1_NetworkInUse;
    }

    /**
     * A plain setter with no trimming or validation, so surrounding whitespace is kept.
     */
    public void setDevice_Cellular_Interface_1_NetworkInUse(String device_Cellular_Interface_1_NetworkInUse) {
        Device_Cellular_Interface_1_NetworkInUse = device_Cellular_Interface_1_NetworkInUse;
    }

    /**
     * Roaming status is text, so a caller that needs a boolean must interpret the string itself.
     */
    public String getDevice_Cellular_Interface_1_RoamingStatus() {
        return Device_Cellular_Interface_1_RoamingStatus;
    }

    public void setDevice_Cellular_Interface_1_RoamingStatus(String device_Cellular_Interface_1_RoamingStatus) {
        Device_Cellular_Interface_1_RoamingStatus = device_Cellular_Interface_1_RoamingStatus;
    }

    /**
     * The alert percentage is text; comparing it with usage needs both values parsed first, and a
     * null from an unset field makes Integer.parseInt throw NumberFormatException.
     */
    public String getDevice_Cellular_Interface_1_Stats_AlertPercent() {
        return Device_Cellular_Interface_1_Stats_AlertPercent;
    }

    public void setDevice_Cellular_Interface_1_Stats_AlertPercent(String device_Cellular_Interface_1_Stats_AlertPercent) {
        Device_Cellular_Interface_1_Stats_AlertPercent = device_Cellular_Interface_1_Stats_AlertPercent;
    }

    /**
     * Available time is returned as set, with no unit attached.
     */
    public String getDevice_Cellular_Interface_1_Stats_AvailableTime() {
        return Device_Cellular_Interface_1_Stats_AvailableTime;
    }

    public void setDevice_Cellular_Interface_1_Stats_AvailableTime(String device_Cellular_Interface_1_Stats_AvailableTime) {
        Device_Cellular_Interface_1_Stats_AvailableTime = device_Cellular_Interface_1_Stats_AvailableTime;
    }

    /**
     * Available volume is returned unchanged. The class does not subtract used volume from it.
     */
    public String getDevice_Cellular_Interface_1_Stats_AvailableVolume() {
        return Device_Cellular_Interface_1_Stats_AvailableVolume;
    }

    public void setDevice_Cellular_Interface_1_Stats_AvailableVolume(String device_Cellular_Interface_1_Stats_AvailableVolume) {
        Device_Cellular_Interface_1_Stats_AvailableVolume = device_Cellular_Interface_1_Stats_AvailableVolume;
    }

    /**
     * The current downstream rate is a text snapshot from whenever the setter last ran; nothing
     * refreshes it.
     */
    public String getDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate() {
        return Device_Cellular_Interface_1_Stats_CurrentDownstreamRate;
    }

    public void setDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate(String device_Cellular_Interface_1_Stats_CurrentDownstreamRate) {
        Device_Cellular_Interface_1_Stats_CurrentDownstreamRate = device_Cellular_Interface_1_Stats_CurrentDownstreamRate;
    }

    /**
     * The upstream rate is stored independently of the downstream rate.
     */
    public String getDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate() {
        return Device_Cellular_Interface_1_Stats_CurrentUpstreamRate;
    }

    public void setDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate(String device_Cellular_Interface_1_Stats_CurrentUpstreamRate) {
        Device_Cellular_Interface_1_Stats_CurrentUpstreamRate = device_Cellular_Interface_1_Stats_CurrentUpstreamRate;
    }

    /**
     * Returns the start-date field under its own spelling, with no date parsing.
     */
    public String getDevice_Cellular_Interface_1_Stats_DataStarDate() {
        return Device_Cellular_Interface_1_Stats_DataStarDate;
    }

    public void setDevice_Cellular_Interface_1_Stats_DataStarDate(String device_Cellular_Interface_1_Stats_DataStarDate) {
        Device_Cellular_Interface_1_Stats_DataStarDate = device_Cellular_Interface_1_Stats_DataStarDate;
    }

    /**
     * The last clear date is kept in whatever format arrived.
     */
    public String getDevice_Cellular_Interface_1_Stats_LastClearDate() {
        return Device_Cellular_Interface_1_Stats_LastClearDate;
    }

    public void setDevice_Cellular_Interface_1_Stats_LastClearDate(String device_Cellular_Interface_1_Stats_LastClearDate) {
        Device_Cellular_Interface_1_Stats_LastClearDate = device_Cellular_Interface_1_Stats_LastClearDate;
    }

    /**
     * The params switch status is opaque text.
     */
    public String getDevice_Cellular_Interface_1_Stats_ParamsSwitchStatus() {
        return Device_Cellular_Interface_1_Stats_ParamsSwitchStatus;
    }

    public void setDevice_Cellular_Interface_1_Stats_ParamsSwitchStatus(String device_Cellular_Interface_1_Stats_ParamsSwitchStatus) {
        Device_Cellular_Interface_1_Stats_ParamsSwitchStatus = device_Cellular_Interface_1_Stats_ParamsSwitchStatus;
    }

    /**
     * The statistics method is returned as set; nothing here chooses between the monthly and total
     * figures based on it.
     */
    public String getDevice_Cellular_Interface_1_Stats_StatisticsMethod() {
        return Device_Cellular_Interface_1_Stats_StatisticsMethod;
    }

    public void setDevice_Cellular_Interface_1_Stats_StatisticsMethod(String device_Cellular_Interface_1_Stats_StatisticsMethod) {
        Device_Cellular_Interface_1_Stats_StatisticsMethod = device_Cellular_Interface_1_Stats_StatisticsMethod;
    }

    /**
     * Monthly used time is independent of the total field.
     */
    public String getDevice_Cellular_Interface_1_Stats_UsedTimeMonthly() {
        return Device_Cellular_Interface_1_Stats_UsedTimeMonthly;
    }

    public void setDevice_Cellular_Interface_1_Stats_UsedTimeMonthly(String device_Cellular_Interface_1_Stats_UsedTimeMonthly) {
        Device_Cellular_Interface_1_Stats_UsedTimeMonthly = device_Cellular_Interface_1_Stats_UsedTimeMonthly;
    }

    /**
     * Total used time is returned as set.
     */
    public String getDevice_Cellular_Interface_1_Stats_UsedTimeTotally() {
        return Device_Cellular_Interface_1_Stats_UsedTimeTotally;
    }

    public void setDevice_Cellular_Interface_1_Stats_UsedTimeTotally(String device_Cellular_Interface_1_Stats_UsedTimeTotally) {
        Device_Cellular_Interface_1_Stats_UsedTimeTotally = device_Cellular_Interface_1_Stats_UsedTimeTotally;
    }

    /**
     * Monthly used volume has no unit here.
     */
    public String getDevice_Cellular_Interface_1_Stats_UsedVolumeMonthly() {
        return Device_Cellular_Interface_1_Stats_UsedVolumeMonthly;
    }

    public void setDevice_Cellular_Interface_1_Stats_UsedVolumeMonthly(String device_Cellular_Interface_1_Stats_UsedVolumeMonthly) {
        Device_Cellular_Interface_1_Stats_UsedVolumeMonthly = device_Cellular_Interface_1_Stats_UsedVolumeMonthly;
    }

    /**
     * Total used volume; callers that compare it with the monthly figure must parse both.
     */
    public String getDevice_Cellular_Interface_1_Stats_UsedVolumeTotally() {
        return Device_Cellular_Interface_1_Stats_UsedVolumeTotally;
    }

    public void setDevice_Cellular_Interface_1_Stats_UsedVolumeTotally(String device_Cellular_Interface_1_Stats_UsedVolumeTotally) {
        Device_Cellular_Interface_1_Stats_UsedVolumeTotally = device_Cellular_Interface_1_Stats_UsedVolumeTotally;
    }

    /**
     * The LED signal level is text, not an integer.
     */
    public String getDevice_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel() {
        return Device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel;
    }

    public void setDevice_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel(String device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel) {
        Device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel = device_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel;
    }

    /**
     * The RAT value is returned as stored.
     */
    public String getDevice_Cellular_Interface_1_X_ZTE_COM_RAT() {
        return Device_Cellular_Interface_1_X_ZTE_COM_RAT;
    }

    public void setDevice_Cellular_Interface_1_X_ZTE_COM_RAT(String device_Cellular_Interface_1_X_ZTE_COM_RAT) {
        Device_Cellular_Interface_1_X_ZTE_COM_RAT = device_Cellular_Interface_1_X_ZTE_COM_RAT;
    }

    /**
     * The FOTA auto-update flag is stored as text, so "1", "true" or "on" are all stored as given.
     */
    public String getDevice_FOTA_AutoUpdate() {
        return Device_FOTA_AutoUpdate;
    }

    public void setDevice_FOTA_AutoUpdate(String device_FOTA_AutoUpdate) {
        Device_FOTA_AutoUpdate = device_FOTA_AutoUpdate;
    }

    /**
     * FOTA command: setting it only changes this field; nothing in this class acts on the value.
     */
    public String getDevice_FOTA_Command() {
        return Device_FOTA_Command;
    }

    public void setDevice_FOTA_Command(String device_FOTA_Command) {
        Device_FOTA_Command = device_FOTA_Command;
    }

    /**
     * Current size pairs with the total size to give progress, for example 1024 of 4096 is 25
     * percent once both are parsed.
     */
    public String getDevice_FOTA_CurrentSize() {
        return Device_FOTA_CurrentSize;
    }

    public void setDevice_FOTA_CurrentSize(String device_FOTA_CurrentSize) {
        Device_FOTA_CurrentSize = device_FOTA_CurrentSize;
    }

    /**
     * The FOTA description is free text, returned unchanged.
     */
    public String getDevice_FOTA_Description() {
        return Device_FOTA_Description;
    }

    public void setDevice_FOTA_Description(String device_FOTA_Description) {
        Device_FOTA_Description = device_FOTA_Description;
    }

    /**
     * The last update time is kept as received, with no time zone handling here.
     */
    public String getDevice_FOTA_LastUpdateTime() {
        return Device_FOTA_LastUpdateTime;
    }

    public void setDevice_FOTA_LastUpdateTime(String device_FOTA_LastUpdateTime) {
        Device_FOTA_LastUpdateTime = device_FOTA_LastUpdateTime;
    }

    /**
     * The new version is stored as given. It is not rewritten like the hardware version.
     */
    public String getDevice_FOTA_NewVersion() {
        return Device_FOTA_NewVersion;
    }

    public void setDevice_FOTA_NewVersion(String device_FOTA_NewVersion) {
        Device_FOTA_NewVersion = device_FOTA_NewVersion;
    }

    /**
     * The FOTA state and the upgrade state are separate fields, and neither updates the other.
     */
    public String getDevice_FOTA_State() {
        return Device_FOTA_State;
    }

    public void setDevice_FOTA_State(String device_FOTA_State) {
        Device_FOTA_State = device_FOTA_State;
    }

    /**
     * The total size is the divisor for progress. A "0" value would divide by zero in a caller
     * that computes a ratio with integers.
     */
    public String getDevice_FOTA_TotalSize() {
        return Device_FOTA_TotalSize;
    }

    public void setDevice_FOTA_TotalSize(String device_FOTA_TotalSize) {
        Device_FOTA_TotalSize = device_FOTA_TotalSize;
    }

    /**
     * The upgrade state is returned as set.
     */
    public String getDevice_FOTA_UpgradeState() {
        return Device_FOTA_UpgradeState;
    }

    public void setDevice_FOTA_UpgradeState(String device_FOTA_UpgradeState) {
        Device_FOTA_UpgradeState = device_FOTA_UpgradeState;
    }

    /**
     * Returns the host count as text, independent of how many host slots are filled.
     */
    public String getDevice_Hosts_HostNumberOfEntries() {
        return Device_Hosts_HostNumberOfEntries;
    }

    /**
     * Stores the count unchanged. It does not resize or clear the host slot fields.
     */
    public void setDevice_Hosts_HostNumberOfEntries(String device_Hosts_HostNumberOfEntries) {
        Device_Hosts_HostNumberOfEntries = device_Hosts_HostNumberOfEntries;
    }

    /**
     * Host 1 address source is returned as stored.
     */
    public String getDevice_Hosts_Host_1_AddressSource() {
        return Device_Hosts_Host_1_AddressSource;
    }

    public void setDevice_Hosts_Host_1_AddressSource(String device_Hosts_Host_1_AddressSource) {
        Device_Hosts_Host_1_AddressSource = device_Hosts_Host_1_AddressSource;
    }

    /**
     * Host 1 alias, plain text.
     */
    public String getDevice_Hosts_Host_1_Alias() {
        return Device_Hosts_Host_1_Alias;
    }

    public void setDevice_Hosts_Host_1_Alias(String device_Hosts_Host_1_Alias) {
        Device_Hosts_Host_1_Alias = device_Hosts_Host_1_Alias;
    }

    /**
     * Host 1 host name, kept verbatim, so underscores in names are preserved.
     */
    public String getDevice_Hosts_Host_1_HostName() {
        return Device_Hosts_Host_1_HostName;
    }

    public void setDevice_Hosts_Host_1_HostName(String device_Hosts_Host_1_HostName) {
        Device_Hosts_Host_1_HostName = device_Hosts_Host_1_HostName;
    }

    /**
     * Returns Host 1's address in dotted form, because only the rewriting setter writes this
     * field.
     */
    public String getDevice_Hosts_Host_1_IPAddress() {
        return Device_Hosts_Host_1_IPAddress;
    }

    /**
     * Reads the count written by the logging setter near the top of the class.
     */
    public String getDevice_Hosts_Host_1_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_1_IPv4AddressNumberOfEntries;
    }

    /**
     * The Layer 1 interface reference is stored as text.
     */
    public String getDevice_Hosts_Host_1_Layer1Interface() {
        return Device_Hosts_Host_1_Layer1Interface;
    }

    public void setDevice_Hosts_Host_1_Layer1Interface(String device_Hosts_Host_1_Layer1Interface) {
        Device_Hosts_Host_1_Layer1Interface = device_Hosts_Host_1_Layer1Interface;
    }

    /**
     * The physical address is stored as given, with no underscore rewrite and no format check.
     */
    public String getDevice_Hosts_Host_1_PhysAddress() {
        return Device_Hosts_Host_1_PhysAddress;
    }

    public void setDevice_Hosts_Host_1_PhysAddress(String device_Hosts_Host_1_PhysAddress) {
        Device_Hosts_Host_1_PhysAddress = device_Hosts_Host_1_PhysAddress;
    }

    /**
     * Access time is text; its format is whatever was supplied.
     */
    public String getDevice_Hosts_Host_1_x_AccessTime() {
        return Device_Hosts_Host_1_x_AccessTime;
    }

    public void setDevice_Hosts_Host_1_x_AccessTime(String device_Hosts_Host_1_x_AccessTime) {
        Device_Hosts_Host_1_x_AccessTime = device_Hosts_Host_1_x_AccessTime;
    }

    /**
     * Duration time is text and is not computed from the access time.
     */
    public String getDevice_Hosts_Host_1_x_DurationTime() {
        return Device_Hosts_Host_1_x_DurationTime;
    }

    public void setDevice_Hosts_Host_1_x_DurationTime(String device_Hosts_Host_1_x_DurationTime) {
        Device_Hosts_Host_1_x_DurationTime = device_Hosts_Host_1_x_DurationTime;
    }

    /**
     * Host 2 block starts here, with the same nine-field layout as Host 1.
     */
    public String getDevice_Hosts_Host_2_AddressSource() {
        return Device_Hosts_Host_2_AddressSource;
    }

    public void setDevice_Hosts_Host_2_AddressSource(String device_Hosts_Host_2_AddressSource) {
        Device_Hosts_Host_2_AddressSource = device_Hosts_Host_2_AddressSource;
    }

    public String getDevice_Hosts_Host_2_Alias() {
        return Device_Hosts_Host_2_Alias;
    }

    public void setDevice_Hosts_Host_2_Alias(String device_Hosts_Host_2_Alias) {
        Device_Hosts_Host_2_Alias = device_Hosts_Host_2_Alias;
    }

    public String getDevice_Hosts_Host_2_HostName() {
        return Device_Hosts_Host_2_HostName;
    }

    public void setDevice_Hosts_Host_2_HostName(String device_Hosts_Host_2_HostName) {
        Device_Hosts_Host_2_HostName = device_Hosts_Host_2_HostName;
    }

    /**
     * Returns Host 2's address after the dotted rewrite.
     */
    public String getDevice_Hosts_Host_2_IPAddress() {
        return Device_Hosts_Host_2_IPAddress;
    }

    public String getDevice_Hosts_Host_2_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_2_IPv4AddressNumberOfEntries;
    }

    /**
     * Unlike Host 1, the Host 2 count setter does not log. It just stores the value.
     */
    public void setDevice_Hosts_Host_2_IPv4AddressNumberOfEntries(String device_Hosts_Host_2_IPv4AddressNumberOfEntries) {
        Device_Hosts_Host_2_IPv4AddressNumberOfEntries = device_Hosts_Host_2_IPv4AddressNumberOfEntries;
    }

    public String getDevice_Hosts_Host_2_Layer1Interface() {
        return Device_Hosts_Host_2_Layer1Interface;
    }

    public void setDevice_Hosts_Host_2_Layer1Interface(String device_Hosts_Host_2_Layer1Interface) {
        Device_Hosts_Host_2_Layer1Interface = device_Hosts_Host_2_Layer1Interface;
    }

    /**
     * Host 2 physical address is stored verbatim.
     */
    public String getDevice_Hosts_Host_2_PhysAddress() {
        return Device_Hosts_Host_2_PhysAddress;
    }

    public void setDevice_Hosts_Host_2_PhysAddress(String device_Hosts_Host_2_PhysAddress) {
        Device_Hosts_Host_2_PhysAddress = device_Hosts_Host_2_PhysAddress;
    }

    public String getDevice_Hosts_Host_2_x_AccessTime() {
        return Device_Hosts_Host_2_x_AccessTime;
    }

    public void setDevice_Hosts_Host_2_x_AccessTime(String device_Hosts_Host_2_x_AccessTime) {
        Device_Hosts_Host_2_x_AccessTime = device_Hosts_Host_2_x_AccessTime;
    }

    public String getDevice_Hosts_Host_2_x_DurationTime() {
        return Device_Hosts_Host_2_x_DurationTime;
    }

    public void setDevice_Hosts_Host_2_x_DurationTime(String device_Hosts_Host_2_x_DurationTime) {
        Device_Hosts_Host_2_x_DurationTime = device_Hosts_Host_2_x_DurationTime;
    }

    /**
     * Host 3 fields mirror the Host 2 layout.
     */
    public String getDevice_Hosts_Host_3_AddressSource() {
        return Device_Hosts_Host_3_AddressSource;
    }

    public void setDevice_Hosts_Host_3_AddressSource(String device_Hosts_Host_3_AddressSource) {
        Device_Hosts_Host_3_AddressSource = device_Hosts_Host_3_AddressSource;
    }

    public String getDevice_Hosts_Host_3_Alias() {
        return Device_Hosts_Host_3_Alias;
    }

    public void setDevice_Hosts_Host_3_Alias(String device_Hosts_Host_3_Alias) {
        Device_Hosts_Host_3_Alias = device_Hosts_Host_3_Alias;
    }

    public String getDevice_Hosts_Host_3_HostName() {
        return Device_Hosts_Host_3_HostName;
    }

    public void setDevice_Hosts_Host_3_HostName(String device_Hosts_Host_3_HostName) {
        Device_Hosts_Host_3_HostName = device_Hosts_Host_3_HostName;
    }

    /**
     * Host 3 address, dotted by its setter.
     */
    public String getDevice_Hosts_Host_3_IPAddress() {
        return Device_Hosts_Host_3_IPAddress;
    }

    public String getDevice_Hosts_Host_3_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_3_IPv4AddressNumberOfEntries;
    }

    /**
     * Host 3 count is kept as text, with no logging.
     */
    public void setDevice_Hosts_Host_3_IPv4AddressNumberOfEntries(String device_Hosts_Host_3_IPv4AddressNumberOfEntries) {
        Device_Hosts_Host_3_IPv4AddressNumberOfEntries = device_Hosts_Host_3_IPv4AddressNumberOfEntries;
    }

    public String getDevice_Hosts_Host_3_Layer1Interface() {
        return Device_Hosts_Host_3_Layer1Interface;
    }

    public void setDevice_Hosts_Host_3_Layer1Interface(String device_Hosts_Host_3_Layer1Interface) {
        Device_Hosts_Host_3_Layer1Interface = device_Hosts_Host_3_Layer1Interface;
    }

    public String getDevice_Hosts_Host_3_PhysAddress() {
        return Device_Hosts_Host_3_PhysAddress;
    }

    public void setDevice_Hosts_Host_3_PhysAddress(String device_Hosts_Host_3_PhysAddress) {
        Device_Hosts_Host_3_PhysAddress = device_Hosts_Host_3_PhysAddress;
    }

    public String getDevice_Hosts_Host_3_x_AccessTime() {
        return Device_Hosts_Host_3_x_AccessTime;
    }

    public void setDevice_Hosts_Host_3_x_AccessTime(String device_Hosts_Host_3_x_AccessTime) {
        Device_Hosts_Host_3_x_AccessTime = device_Hosts_Host_3_x_AccessTime;
    }

    public String getDevice_Hosts_Host_3_x_DurationTime() {
        return Device_Hosts_Host_3_x_DurationTime;
    }

    public void setDevice_Hosts_Host_3_x_DurationTime(String device_Hosts_Host_3_x_DurationTime) {
        Device_Hosts_Host_3_x_DurationTime = device_Hosts_Host_3_x_DurationTime;
    }

    /**
     * Host 4 fields follow the same pattern.
     */
    public String getDevice_Hosts_Host_4_AddressSource() {
        return Device_Hosts_Host_4_AddressSource;
    }

    public void setDevice_Hosts_Host_4_AddressSource(String device_Hosts_Host_4_AddressSource) {
        Device_Hosts_Host_4_AddressSource = device_Hosts_Host_4_AddressSource;
    }

    public String getDevice_Hosts_Host_4_Alias() {
        return Device_Hosts_Host_4_Alias;
    }

    public void setDevice_Hosts_Host_4_Alias(String device_Hosts_Host_4_Alias) {
        Device_Hosts_Host_4_Alias = device_Hosts_Host_4_Alias;
    }

    public String getDevice_Hosts_Host_4_HostName() {
        return Device_Hosts_Host_4_HostName;
    }

    public void setDevice_Hosts_Host_4_HostName(String device_Hosts_Host_4_HostName) {
        Device_Hosts_Host_4_HostName = device_Hosts_Host_4_HostName;
    }

    /**
     * Host 4 address is returned as rewritten.
     */
    public String getDevice_Hosts_Host_4_IPAddress() {
        return Device_Hosts_Host_4_IPAddress;
    }

    public String getDevice_Hosts_Host_4_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_4_IPv4AddressNumberOfEntries;
    }

    public void setDevice_Hosts_Host_4_IPv4AddressNumberOfEntries(String device_Hosts_Host_4_IPv4AddressNumberOfEntries) {
        Device_Hosts_Host_4_IPv4AddressNumberOfEntries = device_Hosts_Host_4_IPv4AddressNumberOfEntries;
    }

    public String getDevice_Hosts_Host_4_Layer1Interface() {
        return Device_Hosts_Host_4_Layer1Interface;
    }

    public void setDevice_Hosts_Host_4_Layer1Interface(String device_Hosts_Host_4_Layer1Interface) {
        Device_Hosts_Host_4_Layer1Interface = device_Hosts_Host_4_Layer1Interface;
    }

    /**
     * Host 4 physical address, no conversion.
     */
    public String getDevice_Hosts_Host_4_PhysAddress() {
        return Device_Hosts_Host_4_PhysAddress;
    }

    public void setDevice_Hosts_Host_4_PhysAddress(String device_Hosts_Host_4_PhysAddress) {
        Device_Hosts_Host_4_PhysAddress = device_Hosts_Host_4_PhysAddress;
    }

    public String getDevice_Hosts_Host_4_x_AccessTime() {
        return Device_Hosts_Host_4_x_AccessTime;
    }

    public void setDevice_Hosts_Host_4_x_AccessTime(String device_Hosts_Host_4_x_AccessTime) {
        Device_Hosts_Host_4_x_AccessTime = device_Hosts_Host_4_x_AccessTime;
    }

    public String getDevice_Hosts_Host_4_x_DurationTime() {
        return Device_Hosts_Host_4_x_DurationTime;
    }

    public void setDevice_Hosts_Host_4_x_DurationTime(String device_Hosts_Host_4_x_DurationTime) {
        Device_Hosts_Host_4_x_DurationTime = device_Hosts_Host_4_x_DurationTime;
    }

    /**
     * Host 5 fields follow the same pattern.
     */
    public String getDevice_Hosts_Host_5_AddressSource() {
        return Device_Hosts_Host_5_AddressSource;
    }

    public void setDevice_Hosts_Host_5_AddressSource(String device_Hosts_Host_5_AddressSource) {
        Device_Hosts_Host_5_AddressSource = device_Hosts_Host_5_AddressSource;
    }

    public String getDevice_Hosts_Host_5_Alias() {
        return Device_Hosts_Host_5_Alias;
    }

    public void setDevice_Hosts_Host_5_Alias(String device_Hosts_Host_5_Alias) {
        Device_Hosts_Host_5_Alias = device_Hosts_Host_5_Alias;
    }

    public String getDevice_Hosts_Host_5_HostName() {
        return Device_Hosts_Host_5_HostName;
    }

    public void setDevice_Hosts_Host_5_HostName(String device_Hosts_Host_5_HostName) {
        Device_Hosts_Host_5_HostName = device_Hosts_Host_5_HostName;
    }

    /**
     * Host 5 address in dotted form.
     */
    public String getDevice_Hosts_Host_5_IPAddress() {
        return Device_Hosts_Host_5_IPAddress;
    }

    public String getDevice_Hosts_Host_5_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_5_IPv4AddressNumberOfEntries;
    }

    /**
     * Host 5 count setter: plain assignment, so null is accepted.
     */
    public void setDevice_Hosts_Host_5_IPv4AddressNumberOfEntries(String device_Hosts_Host_5_IPv4AddressNumberOfEntries) {
        Device_Hosts_Host_5_IPv4AddressNumberOfEntries = device_Hosts_Host_5_IPv4AddressNumberOfEntries;
    }

    public String getDevice_Hosts_Host_5_Layer1Interface() {
        return Device_Hosts_Host_5_Layer1Interface;
    }

    public void setDevice_Hosts_Host_5_Layer1Interface(String device_Hosts_Host_5_Layer1Interface) {
        Device_Hosts_Host_5_Layer1Interface = device_Hosts_Host_5_Layer1Interface;
    }

    public String getDevice_Hosts_Host_5_PhysAddress() {
        return Device_Hosts_Host_5_PhysAddress;
    }

    public void setDevice_Hosts_Host_5_PhysAddress(String device_Hosts_Host_5_PhysAddress) {
        Device_Hosts_Host_5_PhysAddress = device_Hosts_Host_5_PhysAddress;
    }

    public String getDevice_Hosts_Host_5_x_AccessTime() {
        return Device_Hosts_Host_5_x_AccessTime;
    }

    public void setDevice_Hosts_Host_5_x_AccessTime(String device_Hosts_Host_5_x_AccessTime) {
        Device_Hosts_Host_5_x_AccessTime = device_Hosts_Host_5_x_AccessTime;
    }

    public String getDevice_Hosts_Host_5_x_DurationTime() {
        return Device_Hosts_Host_5_x_DurationTime;
    }

    public void setDevice_Hosts_Host_5_x_DurationTime(String device_Hosts_Host_5_x_DurationTime) {
        Device_Hosts_Host_5_x_DurationTime = device_Hosts_Host_5_x_DurationTime;
    }

    /**
     * Host 6 fields follow the same pattern.
     */
    public String getDevice_Hosts_Host_6_AddressSource() {
        return Device_Hosts_Host_6_AddressSource;
    }

    public void setDevice_Hosts_Host_6_AddressSource(String device_Hosts_Host_6_AddressSource) {
        Device_Hosts_Host_6_AddressSource = device_Hosts_Host_6_AddressSource;
    }

    public String getDevice_Hosts_Host_6_Alias() {
        return Device_Hosts_Host_6_Alias;
    }

    public void setDevice_Hosts_Host_6_Alias(String device_Hosts_Host_6_Alias) {
        Device_Hosts_Host_6_Alias = device_Hosts_Host_6_Alias;
    }

    public String getDevice_Hosts_Host_6_HostName() {
        return Device_Hosts_Host_6_HostName;
    }

    public void setDevice_Hosts_Host_6_HostName(String device_Hosts_Host_6_HostName) {
        Device_Hosts_Host_6_HostName = device_Hosts_Host_6_HostName;
    }

    /**
     * Host 6 address is returned as rewritten.
     */
    public String getDevice_Hosts_Host_6_IPAddress() {
        return Device_Hosts_Host_6_IPAddress;
    }

    public String getDevice_Hosts_Host_6_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_6_IPv4AddressNumberOfEntries;
    }

    public void setDevice_Hosts_Host_6_IPv4AddressNumberOfEntries(String device_Hosts_Host_6_IPv4AddressNumberOfEntries) {
        Device_Hosts_Host_6_IPv4AddressNumberOfEntries = device_Hosts_Host_6_IPv4AddressNumberOfEntries;
    }

    public String getDevice_Hosts_Host_6_Layer1Interface() {
        return Device_Hosts_Host_6_Layer1Interface;
    }

    public void setDevice_Hosts_Host_6_Layer1Interface(String device_Hosts_Host_6_Layer1Interface) {
        Device_Hosts_Host_6_Layer1Interface = device_Hosts_Host_6_Layer1Interface;
    }

    public String getDevice_Hosts_Host_6_PhysAddress() {
        return Device_Hosts_Host_6_PhysAddress;
    }

    public void setDevice_Hosts_Host_6_PhysAddress(String device_Hosts_Host_6_PhysAddress) {
        Device_Hosts_Host_6_PhysAddress = device_Hosts_Host_6_PhysAddress;
    }

    public String getDevice_Hosts_Host_6_x_AccessTime() {
        return Device_Hosts_Host_6_x_AccessTime;
    }

    public void setDevice_Hosts_Host_6_x_AccessTime(String device_Hosts_Host_6_x_AccessTime) {
        Device_Hosts_Host_6_x_AccessTime = device_Hosts_Host_6_x_AccessTime;
    }

    public String getDevice_Hosts_Host_6_x_DurationTime() {
        return Device_Hosts_Host_6_x_DurationTime;
    }

    public void setDevice_Hosts_Host_6_x_DurationTime(String device_Hosts_Host_6_x_DurationTime) {
        Device_Hosts_Host_6_x_DurationTime = device_Hosts_Host_6_x_DurationTime;
    }

    /**
     * Host 7 fields follow the same pattern.
     */
    public String getDevice_Hosts_Host_7_AddressSource() {
        return Device_Hosts_Host_7_AddressSource;
    }

    public void setDevice_Hosts_Host_7_AddressSource(String device_Hosts_Host_7_AddressSource) {
        Device_Hosts_Host_7_AddressSource = device_Hosts_Host_7_AddressSource;
    }

    public String getDevice_Hosts_Host_7_Alias() {
        return Device_Hosts_Host_7_Alias;
    }

    public void setDevice_Hosts_Host_7_Alias(String device_Hosts_Host_7_Alias) {
        Device_Hosts_Host_7_Alias = device_Hosts_Host_7_Alias;
    }

    public String getDevice_Hosts_Host_7_HostName() {
        return Device_Hosts_Host_7_HostName;
    }

    public void setDevice_Hosts_Host_7_HostName(String device_Hosts_Host_7_HostName) {
        Device_Hosts_Host_7_HostName = device_Hosts_Host_7_HostName;
    }

    /**
     * Host 7 address, dotted.
     */
    public String getDevice_Hosts_Host_7_IPAddress() {
        return Device_Hosts_Host_7_IPAddress;
    }

    public String getDevice_Hosts_Host_7_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_7_IPv4AddressNumberOfEntries;
    }

    public void setDevice_Hosts_Host_7_IPv4AddressNumberOfEntries(String device_Hosts_Host_7_IPv4AddressNumberOfEntries) {
        Device_Hosts_Host_7_IPv4AddressNumberOfEntries = device_Hosts_Host_7_IPv4AddressNumberOfEntries;
    }

    public String getDevice_Hosts_Host_7_Layer1Interface() {
        return Device_Hosts_Host_7_Layer1Interface;
    }

    public void setDevice_Hosts_Host_7_Layer1Interface(String device_Hosts_Host_7_Layer1Interface) {
        Device_Hosts_Host_7_Layer1Interface = device_Hosts_Host_7_Layer1Interface;
    }

    public String getDevice_Hosts_Host_7_PhysAddress() {
        return Device_Hosts_Host_7_PhysAddress;
    }

    public void setDevice_Hosts_Host_7_PhysAddress(String device_Hosts_Host_7_PhysAddress) {
        Device_Hosts_Host_7_PhysAddress = device_Hosts_Host_7_PhysAddress;
    }

    public String getDevice_Hosts_Host_7_x_AccessTime() {
        return Device_Hosts_Host_7_x_AccessTime;
    }

    public void setDevice_Hosts_Host_7_x_AccessTime(String device_Hosts_Host_7_x_AccessTime) {
        Device_Hosts_Host_7_x_AccessTime = device_Hosts_Host_7_x_AccessTime;
    }

    public String getDevice_Hosts_Host_7_x_DurationTime() {
        return Device_Hosts_Host_7_x_DurationTime;
    }

    public void setDevice_Hosts_Host_7_x_DurationTime(String device_Hosts_Host_7_x_DurationTime) {
        Device_Hosts_Host_7_x_DurationTime = device_Hosts_Host_7_x_DurationTime;
    }

    /**
     * Host 8 is the last host block; there are no accessors for a ninth host.
     */
    public String getDevice_Hosts_Host_8_AddressSource() {
        return Device_Hosts_Host_8_AddressSource;
    }

    public void setDevice_Hosts_Host_8_AddressSource(String device_Hosts_Host_8_AddressSource) {
        Device_Hosts_Host_8_AddressSource = device_Hosts_Host_8_AddressSource;
    }

    public String getDevice_Hosts_Host_8_Alias() {
        return Device_Hosts_Host_8_Alias;
    }

    public void setDevice_Hosts_Host_8_Alias(String device_Hosts_Host_8_Alias) {
        Device_Hosts_Host_8_Alias = device_Hosts_Host_8_Alias;
    }

    public String getDevice_Hosts_Host_8_HostName() {
        return Device_Hosts_Host_8_HostName;
    }

    public void setDevice_Hosts_Host_8_HostName(String device_Hosts_Host_8_HostName) {
        Device_Hosts_Host_8_HostName = device_Hosts_Host_8_HostName;
    }

    /**
     * Host 8 address in dotted form.
     */
    public String getDevice_Hosts_Host_8_IPAddress() {
        return Device_Hosts_Host_8_IPAddress;
    }

    public String getDevice_Hosts_Host_8_IPv4AddressNumberOfEntries() {
        return Device_Hosts_Host_8_IPv4AddressNumberOfEntries;
    }

    public void setDevice_Hosts_Host_8_IPv4AddressNumberOfEntries(String device_Hosts_Host_8_IPv4AddressNumberOfEntries) {
        Device_Hosts_Host_8_IPv4AddressNumberOfEntries = device_Hosts_Host_8_IPv4AddressNumberOfEntries;
    }

    public String getDevice_Hosts_Host_8_Layer1Interface() {
        return Device_Hosts_Host_8_Layer1Interface;
    }

    public void setDevice_Hosts_Host_8_Layer1Interface(String device_Hosts_Host_8_Layer1Interface) {
        Device_Hosts_Host_8_Layer1Interface = device_Hosts_Host_8_Layer1Interface;
    }

    public String getDevice_Hosts_Host_8_PhysAddress() {
        return Device_Hosts_Host_8_PhysAddress;
    }

    public void setDevice_Hosts_Host_8_PhysAddress(String device_Hosts_Host_8_PhysAddress) {
        Device_Hosts_Host_8_PhysAddress = device_Hosts_Host_8_PhysAddress;
    }

    public String getDevice_Hosts_Host_8_x_AccessTime() {
        return Device_Hosts_Host_8_x_AccessTime;
    }

    public void setDevice_Hosts_Host_8_x_AccessTime(String device_Hosts_Host_8_x_AccessTime) {
        Device_Hosts_Host_8_x_AccessTime = device_Hosts_Host_8_x_AccessTime;
    }

    /**
     * Host 8 duration time is the last host accessor pair, returned as stored.
     */
    public String getDevice_Hosts_Host_8_x_DurationTime() {
        return Device_Hosts_Host_8_x_DurationTime;
    }

    public void setDevice_Hosts_Host_8_x_DurationTime(String device_Hosts_Host_8_x_DurationTime) {
        Device_Hosts_Host_8_x_DurationTime = device_Hosts_Host_8_x_DurationTime;
    }

    /**
     * The night-mode enable flag is stored as text.
     */
    public String getDevice_LEDS_NightMode_Enable() {
        return Device_LEDS_NightMode_Enable;
    }

    public void setDevice_LEDS_NightMode_Enable(String device_LEDS_NightMode_Enable) {
        Device_LEDS_NightMode_Enable = device_LEDS_NightMode_Enable;
    }

    /**
     * The end time is compared with nothing here, so an end before the start is stored as given.
     */
    public String getDevice_LEDS_NightMode_EndTime() {
        return Device_LEDS_NightMode_EndTime;
    }

    public void setDevice_LEDS_NightMode_EndTime(String device_LEDS_NightMode_EndTime) {
        Device_LEDS_NightMode_EndTime = device_LEDS_NightMode_EndTime;
    }

    /**
     * The IsNightMode flag is separate from Enable. The class does not compute it from the times.
     */
    public String getDevice_LEDS_NightMode_IsNightMode() {
        return Device_LEDS_NightMode_IsNightMode;
    }

    public void setDevice_LEDS_NightMode_IsNightMode(String device_LEDS_NightMode_IsNightMode) {
        Device_LEDS_NightMode_IsNightMode = device_LEDS_NightMode_IsNightMode;
    }

    public String getDevice_LEDS_NightMode_StartTime() {
        return Device_LEDS_NightMode_StartTime;
    }

    public void setDevice_LEDS_NightMode_StartTime(String device_LEDS_NightMode_StartTime) {
        Device_LEDS_NightMode_StartTime = device_LEDS_NightMode_StartTime;
    }

    /**
     * Days and weeks are separate schedule fields, with no check that they agree.
     */
    public String getDevice_REBOOTSCHEDULE_days() {
        return Device_REBOOTSCHEDULE_days;
    }

    public void setDevice_REBOOTSCHEDULE_days(String device_REBOOTSCHEDULE_days) {
        Device_REBOOTSCHEDULE_days = device_REBOOTSCHEDULE_days;
    }

    /**
     * The reboot schedule enable flag is text.
     */
    public String getDevice_REBOOTSCHEDULE_enable() {
        return Device_REBOOTSCHEDULE_enable;
    }

    public void setDevice_REBOOTSCHEDULE_enable(String device_REBOOTSCHEDULE_enable) {
        Device_REBOOTSCHEDULE_enable = device_REBOOTSCHEDULE_enable;
    }

    /**
     * The hour and minute are separate strings. A caller building a time such as 3:05 must combine
     * "3" and "05" itself.
     */
    public String getDevice_REBOOTSCHEDULE_reboot_hour() {
        return Device_REBOOTSCHEDULE_reboot_hour;
    }

    public void setDevice_REBOOTSCHEDULE_reboot_hour(String device_REBOOTSCHEDULE_reboot_hour) {
        Device_REBOOTSCHEDULE_reboot_hour = device_REBOOTSCHEDULE_reboot_hour;
    }

    /**
     * The minute is returned as stored, with no zero padding added.
     */
    public String getDevice_REBOOTSCHEDULE_reboot_min() {
        return Device_REBOOTSCHEDULE_reboot_min;
    }

    public void setDevice_REBOOTSCHEDULE_reboot_min(String device_REBOOTSCHEDULE_reboot_min) {
        Device_REBOOTSCHEDULE_reboot_min = device_REBOOTSCHEDULE_reboot_min;
    }

    /**
     * The restart rule is opaque text.
     */
    public String getDevice_REBOOTSCHEDULE_restart_rule() {
        return Device_REBOOTSCHEDULE_restart_rule;
    }

    public void setDevice_REBOOTSCHEDULE_restart_rule(String device_REBOOTSCHEDULE_restart_rule) {
        Device_REBOOTSCHEDULE_restart_rule = device_REBOOTSCHEDULE_restart_rule;
    }

    public String getDevice_REBOOTSCHEDULE_weeks() {
        return Device_REBOOTSCHEDULE_weeks;
    }

    public void setDevice_REBOOTSCHEDULE_weeks(String device_REBOOTSCHEDULE_weeks) {
        Device_REBOOTSCHEDULE_weeks = device_REBOOTSCHEDULE_weeks;
    }

    /**
     * The sleep switch is independent of the sleep time.
     */
    public String getDevice_SLEEP_web_sleep_switch() {
        return Device_SLEEP_web_sleep_switch;
    }

    public void setDevice_SLEEP_web_sleep_switch(String device_SLEEP_web_sleep_switch) {
        Device_SLEEP_web_sleep_switch = device_SLEEP_web_sleep_switch;
    }

    public String getDevice_SLEEP_web_sleep_time() {
        return Device_SLEEP_web_sleep_time;
    }

    public void setDevice_SLEEP_web_sleep_time(String device_SLEEP_web_sleep_time) {
        Device_SLEEP_web_sleep_time = device_SLEEP_web_sleep_time;
    }

    /**
     * The wake switch pairs with the wake time in the same way.
     */
    public String getDevice_SLEEP_web_wake_switch() {
        return Device_SLEEP_web_wake_switch;
    }

    public void setDevice_SLEEP_web_wake_switch(String device_SLEEP_web_wake_switch) {
        Device_SLEEP_web_wake_switch = device_SLEEP_web_wake_switch;
    }

    public String getDevice_SLEEP_web_wake_time() {
        return Device_SLEEP_web_wake_time;
    }

    public void setDevice_SLEEP_web_wake_time(String device_SLEEP_web_wake_time) {
        Device_SLEEP_web_wake_time = device_SLEEP_web_wake_time;
    }

    /**
     * Access point 1, associated device slot 1 MAC, stored verbatim.
     */
    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress;
    }

    /**
     * Slot 5 of access point 1. Slots are filled by separate setters, so gaps are possible.
     */
    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress;
    }

    /**
     * Slot 9 is the last MAC slot for access point 1.
     */
    public String getDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress() {
        return Device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress(String device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress) {
        Device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress = device_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress;
    }

    /**
     * The access point enable flag is text.
     */
    public String getDevice_WiFi_AccessPoint_1_Enable() {
        return Device_WiFi_AccessPoint_1_Enable;
    }

    public void setDevice_WiFi_AccessPoint_1_Enable(String device_WiFi_AccessPoint_1_Enable) {
        Device_WiFi_AccessPoint_1_Enable = device_WiFi_AccessPoint_1_Enable;
    }

    /**
     * The isolation flag is stored independently of the enable flag.
     */
    public String getDevice_WiFi_AccessPoint_1_IsolationEnable() {
        return Device_WiFi_AccessPoint_1_IsolationEnable;
    }

    public void setDevice_WiFi_AccessPoint_1_IsolationEnable(String device_WiFi_AccessPoint_1_IsolationEnable) {
        Device_WiFi_AccessPoint_1_IsolationEnable = device_WiFi_AccessPoint_1_IsolationEnable;
    }

    /**
     * The maximum device count is text. Nothing here limits the nine MAC slots to this number.
     */
    public String getDevice_WiFi_AccessPoint_1_MaxAssociatedDevices() {
        return Device_WiFi_AccessPoint_1_MaxAssociatedDevices;
    }

    public void setDevice_WiFi_AccessPoint_1_MaxAssociatedDevices(String device_WiFi_AccessPoint_1_MaxAssociatedDevices) {
        Device_WiFi_AccessPoint_1_MaxAssociatedDevices = device_WiFi_AccessPoint_1_MaxAssociatedDevices;
    }

    /**
     * SSID advertisement flag, returned unchanged.
     */
    public String getDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled() {
        return Device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled;
    }

    public void setDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled(String device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled) {
        Device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled = device_WiFi_AccessPoint_1_SSIDAdvertisementEnabled;
    }

    /**
     * Returns the passphrase exactly as set, with no decoding, unlike the WiFiKey getters.
     */
    public String getDevice_WiFi_AccessPoint_1_Security_KeyPassphrase() {
        return Device_WiFi_AccessPoint_1_Security_KeyPassphrase;
    }

    /**
     * Stores the passphrase verbatim. Passing Base64 text here keeps it encoded.
     */
    public void setDevice_WiFi_AccessPoint_1_Security_KeyPassphrase(String device_WiFi_AccessPoint_1_Security_KeyPassphrase) {
        Device_WiFi_AccessPoint_1_Security_KeyPassphrase = device_WiFi_AccessPoint_1_Security_KeyPassphrase;
    }

    public String getDevice_WiFi_AccessPoint_1_Security_ModeEnabled() {
        return Device_WiFi_AccessPoint_1_Security_ModeEnabled;
    }

    public void setDevice_WiFi_AccessPoint_1_Security_ModeEnabled(String device_WiFi_AccessPoint_1_Security_ModeEnabled) {
        Device_WiFi_AccessPoint_1_Security_ModeEnabled = device_WiFi_AccessPoint_1_Security_ModeEnabled;
    }

    /**
     * The supported modes list is one String. The class does not check that the enabled mode
     * appears in it.
     */
    public String getDevice_WiFi_AccessPoint_1_Security_ModesSupported() {
        return Device_WiFi_AccessPoint_1_Security_ModesSupported;
    }

    public void setDevice_WiFi_AccessPoint_1_Security_ModesSupported(String device_WiFi_AccessPoint_1_Security_ModesSupported) {
        Device_WiFi_AccessPoint_1_Security_ModesSupported = device_WiFi_AccessPoint_1_Security_ModesSupported;
    }

    /**
     * The access point 2 block repeats the sixteen-field layout of access point 1.
     */
    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress;
    }

    /**
     * Access point 2, MAC slot 9, the last slot.
     */
    public String getDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress() {
        return Device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress(String device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress) {
        Device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress = device_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_2_Enable() {
        return Device_WiFi_AccessPoint_2_Enable;
    }

    public void setDevice_WiFi_AccessPoint_2_Enable(String device_WiFi_AccessPoint_2_Enable) {
        Device_WiFi_AccessPoint_2_Enable = device_WiFi_AccessPoint_2_Enable;
    }

    public String getDevice_WiFi_AccessPoint_2_IsolationEnable() {
        return Device_WiFi_AccessPoint_2_IsolationEnable;
    }

    public void setDevice_WiFi_AccessPoint_2_IsolationEnable(String device_WiFi_AccessPoint_2_IsolationEnable) {
        Device_WiFi_AccessPoint_2_IsolationEnable = device_WiFi_AccessPoint_2_IsolationEnable;
    }

    public String getDevice_WiFi_AccessPoint_2_MaxAssociatedDevices() {
        return Device_WiFi_AccessPoint_2_MaxAssociatedDevices;
    }

    public void setDevice_WiFi_AccessPoint_2_MaxAssociatedDevices(String device_WiFi_AccessPoint_2_MaxAssociatedDevices) {
        Device_WiFi_AccessPoint_2_MaxAssociatedDevices = device_WiFi_AccessPoint_2_MaxAssociatedDevices;
    }

    public String getDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled() {
        return Device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled;
    }

    public void setDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled(String device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled) {
        Device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled = device_WiFi_AccessPoint_2_SSIDAdvertisementEnabled;
    }

    /**
     * The access point 2 passphrase is stored verbatim.
     */
    public String getDevice_WiFi_AccessPoint_2_Security_KeyPassphrase() {
        return Device_WiFi_AccessPoint_2_Security_KeyPassphrase;
    }

    public void setDevice_WiFi_AccessPoint_2_Security_KeyPassphrase(String device_WiFi_AccessPoint_2_Security_KeyPassphrase) {
        Device_WiFi_AccessPoint_2_Security_KeyPassphrase = device_WiFi_AccessPoint_2_Security_KeyPassphrase;
    }

    public String getDevice_WiFi_AccessPoint_2_Security_ModeEnabled() {
        return Device_WiFi_AccessPoint_2_Security_ModeEnabled;
    }

    public void setDevice_WiFi_AccessPoint_2_Security_ModeEnabled(String device_WiFi_AccessPoint_2_Security_ModeEnabled) {
        Device_WiFi_AccessPoint_2_Security_ModeEnabled = device_WiFi_AccessPoint_2_Security_ModeEnabled;
    }

    public String getDevice_WiFi_AccessPoint_2_Security_ModesSupported() {
        return Device_WiFi_AccessPoint_2_Security_ModesSupported;
    }

    public void setDevice_WiFi_AccessPoint_2_Security_ModesSupported(String device_WiFi_AccessPoint_2_Security_ModesSupported) {
        Device_WiFi_AccessPoint_2_Security_ModesSupported = device_WiFi_AccessPoint_2_Security_ModesSupported;
    }

    /**
     * The access point 3 block follows the same layout.
     */
    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress() {
        return Device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress(String device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress) {
        Device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress = device_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_3_Enable() {
        return Device_WiFi_AccessPoint_3_Enable;
    }

    public void setDevice_WiFi_AccessPoint_3_Enable(String device_WiFi_AccessPoint_3_Enable) {
        Device_WiFi_AccessPoint_3_Enable = device_WiFi_AccessPoint_3_Enable;
    }

    public String getDevice_WiFi_AccessPoint_3_IsolationEnable() {
        return Device_WiFi_AccessPoint_3_IsolationEnable;
    }

    public void setDevice_WiFi_AccessPoint_3_IsolationEnable(String device_WiFi_AccessPoint_3_IsolationEnable) {
        Device_WiFi_AccessPoint_3_IsolationEnable = device_WiFi_AccessPoint_3_IsolationEnable;
    }

    public String getDevice_WiFi_AccessPoint_3_MaxAssociatedDevices() {
        return Device_WiFi_AccessPoint_3_MaxAssociatedDevices;
    }

    public void setDevice_WiFi_AccessPoint_3_MaxAssociatedDevices(String device_WiFi_AccessPoint_3_MaxAssociatedDevices) {
        Device_WiFi_AccessPoint_3_MaxAssociatedDevices = device_WiFi_AccessPoint_3_MaxAssociatedDevices;
    }

    public String getDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled() {
        return Device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled;
    }

    public void setDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled(String device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled) {
        Device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled = device_WiFi_AccessPoint_3_SSIDAdvertisementEnabled;
    }

    /**
     * The access point 3 passphrase, no decoding.
     */
    public String getDevice_WiFi_AccessPoint_3_Security_KeyPassphrase() {
        return Device_WiFi_AccessPoint_3_Security_KeyPassphrase;
    }

    public void setDevice_WiFi_AccessPoint_3_Security_KeyPassphrase(String device_WiFi_AccessPoint_3_Security_KeyPassphrase) {
        Device_WiFi_AccessPoint_3_Security_KeyPassphrase = device_WiFi_AccessPoint_3_Security_KeyPassphrase;
    }

    public String getDevice_WiFi_AccessPoint_3_Security_ModeEnabled() {
        return Device_WiFi_AccessPoint_3_Security_ModeEnabled;
    }

    public void setDevice_WiFi_AccessPoint_3_Security_ModeEnabled(String device_WiFi_AccessPoint_3_Security_ModeEnabled) {
        Device_WiFi_AccessPoint_3_Security_ModeEnabled = device_WiFi_AccessPoint_3_Security_ModeEnabled;
    }

    public String getDevice_WiFi_AccessPoint_3_Security_ModesSupported() {
        return Device_WiFi_AccessPoint_3_Security_ModesSupported;
    }

    public void setDevice_WiFi_AccessPoint_3_Security_ModesSupported(String device_WiFi_AccessPoint_3_Security_ModesSupported) {
        Device_WiFi_AccessPoint_3_Security_ModesSupported = device_WiFi_AccessPoint_3_Security_ModesSupported;
    }

    /**
     * The access point 4 block is the last access point.
     */
    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress() {
        return Device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress;
    }

    public void setDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress(String device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress) {
        Device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress = device_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress;
    }

    public String getDevice_WiFi_AccessPoint_4_Enable() {
        return Device_WiFi_AccessPoint_4_Enable;
    }

    public void setDevice_WiFi_AccessPoint_4_Enable(String device_WiFi_AccessPoint_4_Enable) {
        Device_WiFi_AccessPoint_4_Enable = device_WiFi_AccessPoint_4_Enable;
    }

    public String getDevice_WiFi_AccessPoint_4_IsolationEnable() {
        return Device_WiFi_AccessPoint_4_IsolationEnable;
    }

    public void setDevice_WiFi_AccessPoint_4_IsolationEnable(String device_WiFi_AccessPoint_4_IsolationEnable) {
        Device_WiFi_AccessPoint_4_IsolationEnable = device_WiFi_AccessPoint_4_IsolationEnable;
    }

    public String getDevice_WiFi_AccessPoint_4_MaxAssociatedDevices() {
        return Device_WiFi_AccessPoint_4_MaxAssociatedDevices;
    }

    public void setDevice_WiFi_AccessPoint_4_MaxAssociatedDevices(String device_WiFi_AccessPoint_4_MaxAssociatedDevices) {
        Device_WiFi_AccessPoint_4_MaxAssociatedDevices = device_WiFi_AccessPoint_4_MaxAssociatedDevices;
    }

    public String getDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled() {
        return Device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled;
    }

    public void setDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled(String device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled) {
        Device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled = device_WiFi_AccessPoint_4_SSIDAdvertisementEnabled;
    }

    /**
     * The access point 4 passphrase is returned as set.
     */
    public String getDevice_WiFi_AccessPoint_4_Security_KeyPassphrase() {
        return Device_WiFi_AccessPoint_4_Security_KeyPassphrase;
    }

    public void setDevice_WiFi_AccessPoint_4_Security_KeyPassphrase(String device_WiFi_AccessPoint_4_Security_KeyPassphrase) {
        Device_WiFi_AccessPoint_4_Security_KeyPassphrase = device_WiFi_AccessPoint_4_Security_KeyPassphrase;
    }

    public String getDevice_WiFi_AccessPoint_4_Security_ModeEnabled() {
        return Device_WiFi_AccessPoint_4_Security_ModeEnabled;
    }

    public void setDevice_WiFi_AccessPoint_4_Security_ModeEnabled(String device_WiFi_AccessPoint_4_Security_ModeEnabled) {
        Device_WiFi_AccessPoint_4_Security_ModeEnabled = device_WiFi_AccessPoint_4_Security_ModeEnabled;
    }

    public String getDevice_WiFi_AccessPoint_4_Security_ModesSupported() {
        return Device_WiFi_AccessPoint_4_Security_ModesSupported;
    }

    /**
     * The access point 4 supported modes is the last access point accessor.
     */
    public void setDevice_WiFi_AccessPoint_4_Security_ModesSupported(String device_WiFi_AccessPoint_4_Security_ModesSupported) {
        Device_WiFi_AccessPoint_4_Security_ModesSupported = device_WiFi_AccessPoint_4_Security_ModesSupported;
    }

    /**
     * Band steer support is text.
     */
    public String getDevice_WiFi_BandSteer_BandSteerSupport() {
        return Device_WiFi_BandSteer_BandSteerSupport;
    }

    public void setDevice_WiFi_BandSteer_BandSteerSupport(String device_WiFi_BandSteer_BandSteerSupport) {
        Device_WiFi_BandSteer_BandSteerSupport = device_WiFi_BandSteer_BandSteerSupport;
    }

    public String getDevice_WiFi_BandSteer_Enable() {
        return Device_WiFi_BandSteer_Enable;
    }

    public void setDevice_WiFi_BandSteer_Enable(String device_WiFi_BandSteer_Enable) {
        Device_WiFi_BandSteer_Enable = device_WiFi_BandSteer_Enable;
    }

    /**
     * Radio 1 auto-channel flag.
     */
    public String getDevice_WiFi_Radio_1_AutoChannelEnable() {
        return Device_WiFi_Radio_1_AutoChannelEnable;
    }

    public void setDevice_WiFi_Radio_1_AutoChannelEnable(String device_WiFi_Radio_1_AutoChannelEnable) {
        Device_WiFi_Radio_1_AutoChannelEnable = device_WiFi_Radio_1_AutoChannelEnable;
    }

    /**
     * Radio 1 enable flag, one of four radio enable fields.
     */
    public String getDevice_WiFi_Radio_1_Enable() {
        return Device_WiFi_Radio_1_Enable;
    }

    public void setDevice_WiFi_Radio_1_Enable(String device_WiFi_Radio_1_Enable) {
        Device_WiFi_Radio_1_Enable = device_WiFi_Radio_1_Enable;
    }

    /**
     * The guest active time and target time are separate and are not compared here.
     */
    public String getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime() {
        return Device_WiFi_Radio_1_GuestInfo_GuestActiveTime;
    }

    public void setDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime(String device_WiFi_Radio_1_GuestInfo_GuestActiveTime) {
        Device_WiFi_Radio_1_GuestInfo_GuestActiveTime = device_WiFi_Radio_1_GuestInfo_GuestActiveTime;
    }

    public String getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime() {
        return Device_WiFi_Radio_1_GuestInfo_GuestTargetTime;
    }

    public void setDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime(String device_WiFi_Radio_1_GuestInfo_GuestTargetTime) {
        Device_WiFi_Radio_1_GuestInfo_GuestTargetTime = device_WiFi_Radio_1_GuestInfo_GuestTargetTime;
    }

    /**
     * The transmit power is not checked against the supported list.
     */
    public String getDevice_WiFi_Radio_1_TransmitPower() {
        return Device_WiFi_Radio_1_TransmitPower;
    }

    public void setDevice_WiFi_Radio_1_TransmitPower(String device_WiFi_Radio_1_TransmitPower) {
        Device_WiFi_Radio_1_TransmitPower = device_WiFi_Radio_1_TransmitPower;
    }

    /**
     * The supported transmit power values arrive as one String, to be split by the caller.
     */
    public String getDevice_WiFi_Radio_1_TransmitPowerSupported() {
        return Device_WiFi_Radio_1_TransmitPowerSupported;
    }

    public void setDevice_WiFi_Radio_1_TransmitPowerSupported(String device_WiFi_Radio_1_TransmitPowerSupported) {
        Device_WiFi_Radio_1_TransmitPowerSupported = device_WiFi_Radio_1_TransmitPowerSupported;
    }

    /**
     * Radio 2 carries only an enable flag.
     */
    public String getDevice_WiFi_Radio_2_Enable() {
        return Device_WiFi_Radio_2_Enable;
    }

    public void setDevice_WiFi_Radio_2_Enable(String device_WiFi_Radio_2_Enable) {
        Device_WiFi_Radio_2_Enable = device_WiFi_Radio_2_Enable;
    }

    /**
     * Radio 3 enable flag.
     */
    public String getDevice_WiFi_Radio_3_Enable() {
        return Device_WiFi_Radio_3_Enable;
    }

    public void setDevice_WiFi_Radio_3_Enable(String device_WiFi_Radio_3_Enable) {
        Device_WiFi_Radio_3_Enable = device_WiFi_Radio_3_Enable;
    }

    /**
     * Radio 4 enable flag.
     */
    public String getDevice_WiFi_Radio_4_Enable() {
        return Device_WiFi_Radio_4_Enable;
    }

    public void setDevice_WiFi_Radio_4_Enable(String device_WiFi_Radio_4_Enable) {
        Device_WiFi_Radio_4_Enable = device_WiFi_Radio_4_Enable;
    }

    /**
     * Guest SSID support flag, with no radio index.
     */
    public String getDevice_WiFi_Radio_GuestInfo_GuestSSIDSupport() {
        return Device_WiFi_Radio_GuestInfo_GuestSSIDSupport;
    }

    public void setDevice_WiFi_Radio_GuestInfo_GuestSSIDSupport(String device_WiFi_Radio_GuestInfo_GuestSSIDSupport) {
        Device_WiFi_Radio_GuestInfo_GuestSSIDSupport = device_WiFi_Radio_GuestInfo_GuestSSIDSupport;
    }

    /**
     * SSID 1 name, stored verbatim.
     */
    public String getDevice_WiFi_SSID_1_SSID() {
        return Device_WiFi_SSID_1_SSID;
    }

    public void setDevice_WiFi_SSID_1_SSID(String device_WiFi_SSID_1_SSID) {
        Device_WiFi_SSID_1_SSID = device_WiFi_SSID_1_SSID;
    }

    public String getDevice_WiFi_SSID_2_SSID() {
        return Device_WiFi_SSID_2_SSID;
    }

    public void setDevice_WiFi_SSID_2_SSID(String device_WiFi_SSID_2_SSID) {
        Device_WiFi_SSID_2_SSID = device_WiFi_SSID_2_SSID;
    }

    public String getDevice_WiFi_SSID_3_SSID() {
        return Device_WiFi_SSID_3_SSID;
    }

    public void setDevice_WiFi_SSID_3_SSID(String device_WiFi_SSID_3_SSID) {
        Device_WiFi_SSID_3_SSID = device_WiFi_SSID_3_SSID;
    }

    /**
     * SSID 4 name, the last SSID field.
     */
    public String getDevice_WiFi_SSID_4_SSID() {
        return Device_WiFi_SSID_4_SSID;
    }

    public void setDevice_WiFi_SSID_4_SSID(String device_WiFi_SSID_4_SSID) {
        Device_WiFi_SSID_4_SSID = device_WiFi_SSID_4_SSID;
    }

    /**
     * WANInfo 1 connect status is text and is not parcelled.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus(String device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus) {
        Device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus = device_X_ZTE_COM_ROUTER_WANInfo_1_ConnectStatus;
    }

    /**
     * Downlink speed as text, with no unit.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed(String device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed) {
        Device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed = device_X_ZTE_COM_ROUTER_WANInfo_1_DownlinkCurrentSpeed;
    }

    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed(String device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed) {
        Device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed = device_X_ZTE_COM_ROUTER_WANInfo_1_UplinkCurrentSpeed;
    }

    /**
     * WANInfo 2 connect status, independent of entry 1.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus(String device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus) {
        Device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus = device_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus;
    }

    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed(String device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed) {
        Device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed = device_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed;
    }

    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed(String device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed) {
        Device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed = device_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed;
    }

    /**
     * This WanMode sits under WANInfo. The next pair reads a different field.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WANInfo_WanMode() {
        return Device_X_ZTE_COM_ROUTER_WANInfo_WanMode;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WANInfo_WanMode(String device_X_ZTE_COM_ROUTER_WANInfo_WanMode) {
        Device_X_ZTE_COM_ROUTER_WANInfo_WanMode = device_X_ZTE_COM_ROUTER_WANInfo_WanMode;
    }

    /**
     * This is the ROUTER-level WanMode, a separate field from the WANInfo one.
     */
    public String getDevice_X_ZTE_COM_ROUTER_WanMode() {
        return Device_X_ZTE_COM_ROUTER_WanMode;
    }

    public void setDevice_X_ZTE_COM_ROUTER_WanMode(String device_X_ZTE_COM_ROUTER_WanMode) {
        Device_X_ZTE_COM_ROUTER_WanMode = device_X_ZTE_COM_ROUTER_WanMode;
    }

    /**
     * Mesh node 1 host name, stored verbatim.
     */
    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_hostname;
    }

    /**
     * Returns node 1's address already dotted by its setter.
     */
    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_ipaddr;
    }

    /**
     * The node MAC is returned as set, without conversion.
     */
    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_1_macaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_hostname;
    }

    /**
     * Mesh node 2 address, dotted.
     */
    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_ipaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_2_macaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_hostname;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_ipaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_3_macaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_hostname;
    }

    /**
     * Mesh node 4 address, dotted.
     */
    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_ipaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_4_macaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_hostname;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_ipaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_5_macaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_hostname;
    }

    /**
     * Mesh node 6 address, dotted.
     */
    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_ipaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_6_macaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_hostname;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_ipaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_7_macaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_hostname() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_hostname;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_hostname(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_hostname) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_hostname = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_hostname;
    }

    /**
     * Mesh node 8 address, the last mesh slot.
     */
    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_ipaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_ipaddr;
    }

    public String getDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_macaddr() {
        return Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_macaddr;
    }

    public void setDevice_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_macaddr(String device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_macaddr) {
        Device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_macaddr = device_X_ZTE_COM_WLAN_MESHLIST_MESHNODE_8_macaddr;
    }

    /**
     * The history list is one opaque String.
     */
    public String getDevice_X_ZTE_COM_WLAN_RELATIVENV_meshHistoryList() {
        return Device_X_ZTE_COM_WLAN_RELATIVENV_meshHistoryList;
    }

    public void setDevice_X_ZTE_COM_WLAN_RELATIVENV_meshHistoryList(String device_X_ZTE_COM_WLAN_RELATIVENV_meshHistoryList) {
        Device_X_ZTE_COM_WLAN_RELATIVENV_meshHistoryList = device_X_ZTE_COM_WLAN_RELATIVENV_meshHistoryList;
    }

    /**
     * The Wi-Fi start mode is returned as stored.
     */
    public String getDevice_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode() {
        return Device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode;
    }

    public void setDevice_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode(String device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode) {
        Device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode = device_X_ZTE_COM_WLAN_RELATIVENV_wifiStartMode;
    }

    /**
     * The ACL enable flag is text.
     */
    public String getDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled() {
        return Device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled;
    }

    public void setDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled(String device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled) {
        Device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled = device_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled;
    }

    /**
     * The channel timestamp is kept as text, with no time parsing.
     */
    public String getDevice_X_ZTE_COM_WLAN_WiFiChannelAcs_timestamp() {
        return Device_X_ZTE_COM_WLAN_WiFiChannelAcs_timestamp;
    }

    public void setDevice_X_ZTE_COM_WLAN_WiFiChannelAcs_timestamp(String device_X_ZTE_COM_WLAN_WiFiChannelAcs_timestamp) {
        Device_X_ZTE_COM_WLAN_WiFiChannelAcs_timestamp = device_X_ZTE_COM_WLAN_WiFiChannelAcs_timestamp;
    }

    /**
     * Returns the decoded key text, not the Base64 string that was passed to the setter.
     */
    public String getDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key() {
        return Device_X_ZTE_COM_WLAN_WiFiKey_1_Key;

    }

    /**
     * Decodes its Base64 argument with the loopj Base64 helper and stores the resulting bytes as a
     * String. Every four Base64 characters give three bytes, so a twelve-character input without
     * padding stores nine bytes' worth of text.
     */
    public void setDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key(String device_X_ZTE_COM_WLAN_WiFiKey_1_Key) {
        // new String(byte[]) uses the platform default charset, which is UTF-8 on Android. The
        // bytes are therefore read as UTF-8 text before they are stored.
        Device_X_ZTE_COM_WLAN_WiFiKey_1_Key = new String(Base64.decode(device_X_ZTE_COM_WLAN_WiFiKey_1_Key, Base64.NO_WRAP));
    }

    /**
     * Key 2 getter returns decoded text.
     */
    public String getDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key() {
        return Device_X_ZTE_COM_WLAN_WiFiKey_2_Key;
    }

    /**
     * Key 2 decodes the same way as key 1. The stored value is text, so calling this setter again
     * with that text would try to decode it a second time.
     */
    public void setDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key(String device_X_ZTE_COM_WLAN_WiFiKey_2_Key) {
        Device_X_ZTE_COM_WLAN_WiFiKey_2_Key = new String(Base64.decode(device_X_ZTE_COM_WLAN_WiFiKey_2_Key, Base64.NO_WRAP));
    }

    /**
     * Key 3 getter.
     */
    public String getDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key() {
        return Device_X_ZTE_COM_WLAN_WiFiKey_3_Key;
    }

    /**
     * Key 3 setter: Base64 decode, then a default-charset String.
     */
    public void setDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key(String device_X_ZTE_COM_WLAN_WiFiKey_3_Key) {
        Device_X_ZTE_COM_WLAN_WiFiKey_3_Key = new String(Base64.decode(device_X_ZTE_COM_WLAN_WiFiKey_3_Key, Base64.NO_WRAP));
    }

    /**
     * Key 4 getter, for the last of the four keys.
     */
    public String getDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key() {
        return Device_X_ZTE_COM_WLAN_WiFiKey_4_Key;
    }

    /**
     * Key 4 setter, which decodes like the others. The WiFiKey fields are not parcelled.
     */
    public void setDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key(String device_X_ZTE_COM_WLAN_WiFiKey_4_Key) {
        Device_X_ZTE_COM_WLAN_WiFiKey_4_Key = new String(Base64.decode(device_X_ZTE_COM_WLAN_WiFiKey_4_Key, Base64.NO_WRAP));
    }


    /**
     * Writes thirteen strings in a fixed order. The Parcel constructor must read them back in
     * exactly this order, because a Parcel holds values by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position 1. Parcel.writeString accepts null, and readString returns it as null.
        dest.writeString(this.Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address);
        dest.writeString(this.Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address);
        dest.writeString(this.Device_IP_Interface_1_IPv4Address_1_IPAddress);
        dest.writeString(this.Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address);
        dest.writeString(this.Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address);
        dest.writeString(this.Device_DHCPv4_Server_Pool_1_IPRouters);
        // The IMSI and IMEI are written seventh and eighth.
        dest.writeString(this.Device_DeviceInfo_X_ZTE_IMSI);
        dest.writeString(this.Device_DeviceInfo_X_ZTE_IMEI);
        dest.writeString(this.Device_DeviceInfo_HardwareVersion);
        dest.writeString(this.Device_DeviceInfo_ModemFirmwareVersion);
        dest.writeString(this.Device_Cellular_Interface_1_MSISDN);
        dest.writeString(this.Device_DeviceInfo_SoftwareVersion);
        // The model name is the thirteenth and last string. Adding a field means appending here
        // and in the constructor at the same position.
        dest.writeString(this.Device_DeviceInfo_ModelName);

    }

    /**
     * The no-argument constructor leaves every field null; it is the normal way to create an
     * instance before calling the setters.
     */
    public Tr069info() {
    }

    /**
     * Restores the thirteen parcelled fields by direct assignment, bypassing the setters, so no
     * underscore rewrite or logging runs. The order matches writeToParcel line for line.
     */
    public Tr069info(Parcel in) {
        // It reads the first string, and the order must stay in step with the writes: swapping two
        // reads would silently put one address into another field.
        this.Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address = in.readString();
        this.Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address = in.readString();
        this.Device_IP_Interface_1_IPv4Address_1_IPAddress = in.readString();
        this.Device_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address = in.readString();
        this.Device_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address = in.readString();
        this.Device_DHCPv4_Server_Pool_1_IPRouters = in.readString();
        this.Device_DeviceInfo_X_ZTE_IMSI = in.readString();
        this.Device_DeviceInfo_X_ZTE_IMEI = in.readString();
        this.Device_DeviceInfo_HardwareVersion = in.readString();
        this.Device_DeviceInfo_ModemFirmwareVersion = in.readString();
        this.Device_Cellular_Interface_1_MSISDN = in.readString();
        this.Device_DeviceInfo_SoftwareVersion = in.readString();
        // The model name is the last read. Every field outside these thirteen stays null.
        this.Device_DeviceInfo_ModelName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Tr069info> CREATOR = new Parcelable.Creator<Tr069info>() {
        @Override
        public Tr069info createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the thirteen fields.
            return new Tr069info(source);
        }

        @Override
        public Tr069info[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Android to fill.
            return new Tr069info[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
