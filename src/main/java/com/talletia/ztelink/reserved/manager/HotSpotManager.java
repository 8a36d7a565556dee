/*
 * Forwards every hotspot call's arguments unchanged, in the order they arrived, to handleData on
 * one lazily created shared instance, and also computes local Wi-Fi option tables through the
 * nested Utils class. The forwarding methods keep no state and do no checks, so argument order and
 * types are the only contract between this facade and whatever handleData passes them to. Utils
 * needs no router: it builds its mode, bandwidth, country and channel lists from constants. Each
 * Utils call returns a new array or map, so a caller may change one without affecting later calls.
 */
package com.talletia.ztelink.reserved.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import java.util.List;
import com.talletia.ztelink.reserved.manager.interfaces.HotspotManagerInterface;

/**
 * Hotspot facade: each call goes to HotSpotManagerImplement through handleData.
 */
public class HotSpotManager extends BaseManager implements HotspotManagerInterface {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static HotSpotManager _instance;

    /** Static Wi-Fi tables: modes, bandwidths, countries and their channels. */
    public Utils utils = new Utils();

    /**
     * Modes are WirelessModeCode values (0 b/g/n, 1 a only, 2 n only), bandwidths
     * HotSpotChannelCode values (0 20 MHz, 1 20/40 MHz); channels map to their centre frequency
     * in MHz.
     */
    public static class Utils {
        /**
         * Code and English name pairs shared by both bands; getCountryList24G copies them into a
         * LinkedHashMap, so callers see them in this order: CN, DE, GB, JP, US.
         */
        private static final String[][] COUNTRIES = {
                {"CN", "China"}, {"DE", "Germany"}, {"GB", "United Kingdom"}, {"JP", "Japan"}, {"US", "United States"}};

        /**
         * The 2.4 GHz band offers mode 0 (b/g/n) and mode 2 (n only), but not mode 1, which is 5
         * GHz only.
         */
        public int[] getWifiNetworkModeList24G() {
            return new int[]{0, 2};
        }

        /**
         * The 5 GHz band offers mode 1 (a only) and mode 2 (n only).
         */
        public int[] getWifiNetworkModeList5G() {
            return new int[]{1, 2};
        }

        /**
         * Only mode 1 is limited to 20 MHz (0); every other id, including one that appears in
         * neither mode list, gets both 20 MHz and 20/40 MHz, as in {0, 1}.
         */
        public int[] getBandwidthListByWifiNetworkMode(int modeId) {
            return modeId == 1 ? new int[]{0} : new int[]{0, 1};
        }

        /**
         * Builds a new map on each call from COUNTRIES, so code-to-name lookups work and the
         * insertion order stays fixed.
         */
        public Map<String, String> getCountryList24G() {
            Map<String, String> countries = new LinkedHashMap<>();
            for (String[] country : COUNTRIES) {
                countries.put(country[0], country[1]);
            }
            return countries;
        }

        /**
         * Both bands share one country table; a new copy is still returned on each call.
         */
        public Map<String, String> getCountryList5G() {
            return getCountryList24G();
        }

        /**
         * Maps each channel number to its centre frequency in MHz, in ascending channel order.
         */
        public Map<Integer, Integer> getChannelList24GByCountryCode(String countryCode) {
            Map<Integer, Integer> channels = new LinkedHashMap<>();
            // Only "US" stops at channel 11; any other code, including null or an unknown one,
            // runs to 13, and the equals call on the literal keeps null from throwing.
            int last = "US".equals(countryCode) ? 11 : 13;
            for (int channel = 1; channel <= last; channel++) {
                // The centre frequency is 2407 + 5 × channel: channel 1 gives 2412, 6 gives 2437,
                // 13 gives 2472.
                channels.put(channel, 2407 + 5 * channel);
            }
            return channels;
        }

        public Map<Integer, Integer> getChannelList5GByCountryCode(String countryCode) {
            Map<Integer, Integer> channels = new LinkedHashMap<>();
            // The upper block from 149 to 165 is added for US and CN only.
            boolean upper = "US".equals(countryCode) || "CN".equals(countryCode);
            // The last channel of the lower blocks is 48 for US, 64 for CN, and 140 for any other
            // code, null included.
            int lowLast = "US".equals(countryCode) ? 48 : "CN".equals(countryCode) ? 64 : 140;
            // The step jumps from 64 to 100, skipping 68 to 96, and is 4 otherwise. So US gives 36
            // to 48, CN gives 36 to 64, and any other code gives 36 to 64 followed by 100 to 140.
            for (int channel = 36; channel <= lowLast; channel += channel == 64 ? 36 : 4) {
                // The centre frequency is 5000 + 5 × channel: 36 gives 5180, 100 gives 5500, 149
                // gives 5745.
                channels.put(channel, 5000 + 5 * channel);
            }
            // The condition includes upper, so for other countries the body never runs. For US and
            // CN it adds 149, 153, 157, 161 and 165.
            for (int channel = 149; upper && channel <= 165; channel += 4) {
                channels.put(channel, 5000 + 5 * channel);
            }
            return channels;
        }
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized HotSpotManager getInstance() {
        if (_instance == null) {
            _instance = new HotSpotManager();
        }
        return _instance;
    }

    @Override
    public void getAccessPointList(final CallbackInterface httpCallback) {
        // Carries only the callback; the access point list comes back through it.
        handleData(httpCallback);
    }

    @Override
    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface httpCallback) {
        // Passes the access point first and the callback last, the same order as most writes here.
        handleData(accessPointInfo, httpCallback);
    }

    @Override
    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface httpCallback) {
        // Same argument shape as setAccessPointInfo, so the two calls differ only in which method
        // handleData is invoked from.
        handleData(accessPointInfo, httpCallback);
    }

    @Override
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo5G, AccessPointInfo accessPointInfo2_4G, CallbackInterface httpCallback) {
        // The 5 GHz access point goes before the 2.4 GHz one, and receivers rely on that position
        // to tell the bands apart.
        handleData(accessPointInfo5G, accessPointInfo2_4G, httpCallback);
    }

    @Override
    public void getMacFilterInfo(CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void savePmfSettings(int pmfMode, CallbackInterface httpCallback) {
        // The PMF mode is passed as a raw int; no range is checked here.
        handleData(pmfMode, httpCallback);
    }

    @Override
    public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation whiteListOperation, CallbackInterface httpCallback) {
        // The white-list operation travels with the filter itself, so one call carries both what
        // to write and how.
        handleData(macFilterInfo, whiteListOperation, httpCallback);
    }

    @Override
    public void getWpsStatus(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getWifiDfsSwitch(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void switchWifiDfs(boolean enable, final CallbackInterface httpCallback) {
        // The boolean comes before the callback, matching the other switch-style calls.
        handleData(enable, httpCallback);
    }

    @Override
    public void getDfsStatus(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void setNfcOpenMode(boolean nfcWps, int handover, CallbackInterface httpCallback) {
        // The NFC flag, then the handover value, then the callback, passed unchanged.
        handleData(nfcWps, handover, httpCallback);
    }

    @Override
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pin, CallbackInterface httpCallback) {
        // The PIN is passed as given, even when the WPS mode may not use it; no check is done
        // here.
        handleData(accessPointInfo, wpsMode, pin, httpCallback);
    }

    @Override
    public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int guestAtime, CallbackInterface httpCallback) {
        // The guest time value is passed next to the access point, without being checked or
        // converted.
        handleData(accessPointInfo, guestAtime, httpCallback);
    }

    @Override
    public void setGuestHotspotAccessExpireSpan(boolean isEnableTimeLimit, int guestAccessMins, CallbackInterface httpCallback) {
        // The limit flag and the minute count are passed separately, so minutes still travel when
        // the flag is false.
        handleData(isEnableTimeLimit, guestAccessMins, httpCallback);
    }

    @Override
    public void setGuestAccessTime(int time, CallbackInterface httpCallback) {
        handleData(time, httpCallback);
    }

    @Override
    public void removeMacFromGuestBlockList(List<HostItem> macDeviceList, CallbackInterface httpCallback) {
        // The list is passed as the same reference, not copied, so changes the caller makes before
        // the call is handled may be visible.
        handleData(macDeviceList, httpCallback);
    }

    @Override
    public void getGuestHotspotAccessLimitation(CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getGuestLimitationInfo(CallbackInterface callbackInterface) {
        handleData(callbackInterface);
    }

    @Override
    public void getConnectedDeviceDuration(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getCurrentlyConnectedWiredDevicesInfo(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getCurrentlyConnectedWirelessDevicesInfo(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void setCurrentlyConnectedDeviceAlias(String deviceMac, String deviceHostName, final CallbackInterface httpCallback) {
        // The MAC address comes before the alias name; swapping them would still compile, because
        // both are String.
        handleData(deviceMac, deviceHostName, httpCallback);
    }

    @Override
    public void getRestartAndRestartTimeInfo(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void setRestartAndRestartTimeInfo(RetartAndRestartTime smartRebootControl, final CallbackInterface httpCallback) {
        // The reboot schedule bean is passed unchanged.
        handleData(smartRebootControl, httpCallback);
    }

    @Override
    public void getWakeupAndSleepTime(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void setWakeupAndSleepTime(WakeupAndSleepTime smartWakeSleepControl, final CallbackInterface httpCallback) {
        // The wake and sleep bean is passed unchanged; the weekly variant below uses a separate
        // bean and a separate method.
        handleData(smartWakeSleepControl, httpCallback);
    }

    @Override
    public void getHotspotWakeSleepWeekInfo(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void setHotspotWakeSleepWeekInfo(HotspotWakeSleepWeekInfo smartWakeSleepWeekControl, final CallbackInterface httpCallback) {
        handleData(smartWakeSleepWeekControl, httpCallback);
    }

    @Override
    public void setSleepTime(int sleepTime, final CallbackInterface httpCallback) {
        // The sleep time is passed as a raw int, with no unit or range checked here.
        handleData(sleepTime, httpCallback);
    }

    @Override
    public void getSleepTime(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void setMaxConnectionNum(int maxConnectionNumber, int chipIndex, boolean mainAccessPoint, CallbackInterface httpCallback) {
        // Four values in a fixed order: count, chip index, whether it is the main access point,
        // then the callback.
        handleData(maxConnectionNumber, chipIndex, mainAccessPoint, httpCallback);
    }

    @Override
    public void getQrcImage(String path, CallbackInterface httpCallback) {
        // The path string is passed as given, with no check.
        handleData(path, httpCallback);
    }

    @Override
    public void getHotspotModuleCapability(CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getZteHotspotModuleCapability(CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getChipCapabilityList(CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getChipAdvancedInfoList(CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, final CallbackInterface httpCallback) {
        handleData(chipAdvancedInfo, httpCallback);
    }

    @Override
    public void switchHotspotChip(ChipGroup chipGroup, boolean isEnable, final CallbackInterface callbackInterface) {
        // The chip group comes before the enable flag and the callback.
        handleData(chipGroup, isEnable, callbackInterface);
    }

    @Override
    public void closeHotspotModule() {
        // Takes no callback and passes no arguments, so this method gives the caller no outcome.
        handleData();
    }

    @Override
    public void openHotspotModuleLbd(final CallbackInterface httpCallback, boolean isOpenLbd) {
        // Unlike the other methods, the callback comes first here and the flag after it; the order
        // is kept as received.
        handleData(httpCallback, isOpenLbd);
    }

    @Override
    public void getWanMode(CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getAutoOptimizeWifiChannelStatus(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void getWanLinkStatus(final CallbackInterface httpCallback) {
        handleData(httpCallback);
    }

    @Override
    public void scanWifiChannel(int band, CallbackInterface httpCallback) {
        // The band is a raw int here, not a band code type.
        handleData(band, httpCallback);
    }

    @Override
    public void selectWifiChannelManually(int band, int channel, CallbackInterface httpCallback) {
        // The band comes before the channel; both are ints, so swapping them would still compile.
        handleData(band, channel, httpCallback);
    }

    @Override
    public void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface httpCallback) {
        // Takes a chip index, whereas scanWifiChannel takes a band.
        handleData(chipIndex, httpCallback);
    }

    @Override
    public void setAutoOptimizeWifiChannelStatus(boolean enable, CallbackInterface callbackInterface) {
        handleData(enable, callbackInterface);
    }

    @Override
    public void wifiManualOptimize(CallbackInterface callbackInterface) {
        handleData(callbackInterface);
    }

    @Override
    public void setHotspotCoverage(HotspotCoverageCode hotspotCoverageCode, CallbackInterface callbackInterface) {
        // The coverage code is passed unchanged.
        handleData(hotspotCoverageCode, callbackInterface);
    }

    @Override
    public void getHotspotCoverage(CallbackInterface callbackInterface) {
        handleData(callbackInterface);
    }
}
