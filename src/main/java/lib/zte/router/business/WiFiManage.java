/*
 * Wraps Android's WifiManager in one shared instance that also listens for Wi-Fi broadcasts. The
 * constructor caches the WifiManager and the current WifiInfo, then registers itself for
 * adapter-state and connection-state broadcasts. onReceive records the adapter state, and when the
 * connected flag flips it refreshes the cached info and posts a status message to every registered
 * Handler. startScan fills the cached scan list and the saved-network list; findTargetSSID then
 * searches them to reuse or build a configuration, and connectSSID and reConnectWifi use that
 * configuration to connect. Most public methods catch exceptions and return a fallback such as
 * null, false, an empty string or 0.
 */
package lib.zte.router.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.util.Connectivity;
import lib.zte.router.util.WiFiStatusChangeCallback;

public class WiFiManage extends BroadcastReceiver {
    /**
     * Saved networks as of the last startScan call; null until startScan runs.
     */
    private List<WifiConfiguration> mWifiConfiguration;
    /**
     * Connection snapshot read by all the plain getters; refreshWiFi sets it only in the
     * constructor and when the connected flag changes.
     */
    private WifiInfo mWifiInfo;
    /**
     * Scan results as of the last startScan call; null until then.
     */
    private List<ScanResult> mWifiList;
    private WifiManager mWifiManager;
    /**
     * Created on demand by creatWifiLock and released after a successful reConnectWifi.
     */
    public WifiManager.WifiLock mWifiLock;
    /**
     * Shared instance, built on the first getInstance call.
     */
    private static WiFiManage m_Intance = null;
    private Context m_Context = null;
    /**
     * Last connected flag seen in a STATE_CHANGE broadcast; it starts false, so the first
     * CONNECTED broadcast counts as a change.
     */
    private boolean m_IsConnected = false;
    /**
     * Last adapter state from a WIFI_STATE_CHANGED broadcast. It is 0 until one arrives and is
     * sent as arg1 of every status message.
     */
    private int m_WifiState;
    /**
     * Maps each listener Handler to its one-shot flag. Registering the same Handler again replaces
     * its flag and does not add a second entry.
     */
    private Map<Handler, Boolean> m_StateChangeListenerList = new HashMap<Handler, Boolean>();

    /**
     * Security kinds understood by createWifiInfo. INVALID matches no branch there, so it yields a
     * configuration with only the SSID set.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS,
        WIFICIPHER_INVALID
    };

    /**
     * Pairs a handler with a one-shot flag, the same pair the listener map keeps as key and value.
     */
    public class WiFiStatusChangeListenerEntity {
        public Handler OnChangeHandler;
        public boolean IsOnlyOnce;

        public WiFiStatusChangeListenerEntity(Handler _OnChangeHandler, boolean _IsOnlyOnce) {
            OnChangeHandler = _OnChangeHandler;
            IsOnlyOnce = _IsOnlyOnce;
        }
    }

    /**
     * Private, so instances come only from getInstance. A failure during setup is swallowed; for
     * example, if refreshWiFi throws, regBroadcast never runs and no broadcasts arrive.
     */
    private WiFiManage(Context context) {
        try {
            this.m_Context = context;
            refreshWiFi();
            regBroadcast();
        } catch (Exception e) {
        }
    }

    /**
     * Only State.CONNECTED counts as connected. The cached WifiInfo is refreshed before dispatch,
     * so listeners that call getSSID or getIPAddress see the new connection. The message carries
     * the adapter state last stored by OnWifiStateChange.
     */
    private void OnWifiConnectChange(Intent intent) {
        NetworkInfo networkInfo = intent
                .getParcelableExtra("networkInfo");
        if (networkInfo != null) {
            boolean isConnected = (networkInfo.getState() == NetworkInfo.State.CONNECTED);
            LogUtils.logd("Kevin wifi", "isConnected:" + isConnected
                    + ";m_IsConnected:" + m_IsConnected + ";m_WifiState:"
                    + m_WifiState);
            // 比较连接状态是否和上一次一致，若一致则忽略该次
            if (m_IsConnected != isConnected) {
                LogUtils.logd("Kevin wifi", "begin");
                m_IsConnected = isConnected;
                refreshWiFi();
                dispatchStatuChangeMsg(m_WifiState, m_IsConnected);
            }
        }
    }

    private void OnWifiStateChange(Intent intent) {
        // Falls back to 0 when the extra is absent.
        int wifiState = intent.getIntExtra("wifi_state", 0);
        LogUtils.logd("Kevin", "wifiState " + wifiState);
        m_WifiState = wifiState;
    }

    /**
     * Builds a configuration but does not save it. The cipher type picks the branch that fills in
     * the key settings.
     */
    private WifiConfiguration createWifiInfo(String SSID, String Password,
            WifiCipherType wifiprefix) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();
        // WifiConfiguration expects ASCII SSIDs in double quotes, so Home is stored as "Home".
        configuration.SSID = ("\"" + SSID + "\"");
        if (wifiprefix == WifiCipherType.WIFICIPHER_NOPASS) {
            // Open network: no key management and an empty WEP key in slot 0.
            configuration.wepKeys[0] = "";
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
        }
        if (wifiprefix == WifiCipherType.WIFICIPHER_WEP) {
            // An empty or null WEP password leaves key slot 0 unset.
            if (!TextUtils.isEmpty(Password)) {
                // Hex keys go in unquoted; any other text is quoted so it is read as an ASCII key.
                // For example, abcde becomes "abcde" with quotes.
                if (isHexWepKey(Password)) {
                    configuration.wepKeys[0] = Password;
                } else {
                    configuration.wepKeys[0] = ("\"" + Password + "\"");
                }
            }
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
        }
        if (wifiprefix == WifiCipherType.WIFICIPHER_WPA) {
            // Quoted so the password is taken as an ASCII passphrase, not a raw hex key.
            configuration.preSharedKey = ("\"" + Password + "\"");
            // hiddenSSID makes the system probe for this SSID by name, so it can connect even when
            // the access point does not broadcast its name.
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            // Both TKIP and CCMP are allowed for group and pairwise ciphers, so access points
            // using either cipher can match.
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.status = WifiConfiguration.Status.ENABLED;
        }
        return configuration;
    }

    /**
     * The first call builds the instance, which also registers the broadcast receiver. Later calls
     * share that one receiver and all cached state.
     */
    public static WiFiManage getInstance() {
        if (m_Intance == null) {
            m_Intance = new WiFiManage(ZTERouterSDK.getContext());
        }
        return m_Intance;
    }

    /**
     * Checks up to 15 times, sleeping 2 s after each miss, so it blocks for about 30 s (15 × 2 s)
     * before returning false. It returns true as soon as Wi-Fi is connected and the reported SSID
     * equals ssid.
     */
    private boolean isConnect(String ssid) throws InterruptedException {
        for (int i = 0;; i++) {
            if (i >= 15)
                return false;
            if ((Connectivity.isConnectedWifi(this.m_Context))
                    && (Connectivity.getWifiSSID(this.m_Context))
                            .equals(ssid)) {
                return true;
            }
            sleep(2000);
        }
    }

    /**
     * Walks from the last character to the first and stops at the first non-hex character. An
     * empty string starts at i = -1, so it returns true.
     */
    private boolean isHex(String string) {
        boolean flag;
        for (int i = -1 + string.length();; i--) {
            if (i < 0) {
                flag = true;
                break;
            }
            char c = string.charAt(i);
            if (((c < '0') || (c > '9')) && ((c < 'A') || (c > 'F'))
                    && ((c < 'a') || (c > 'f'))) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Hex WEP keys carry 4 bits per digit, so lengths 10, 26 and 58 give 40, 104 and 232 bits. Any
     * other length returns false without checking the characters.
     */
    private boolean isHexWepKey(String key) {
        boolean flag = false;
        int i = key.length();
        if ((i == 10) || (i == 26) || (i == 58))
            flag = isHex(key);
        return flag;
    }

    /**
     * Reports whether the active network of any type is available, not only Wi-Fi. It returns
     * false when there is no active network.
     */
    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService("connectivity");
        boolean flag = false;
        if (connectivityManager.getActiveNetworkInfo() != null) {
            flag = connectivityManager.getActiveNetworkInfo()
                    .isAvailable();
        }
        return flag;
    }

    /**
     * Prints each cached result's SSID, capabilities and signal level to stdout, one per line. It
     * does nothing before startScan has run.
     */
    private void printScanResult() {
        if (mWifiList == null)
            return;
        System.out.print("Scan SSID");
        Iterator iterator = this.mWifiList.iterator();
        while (true) {
            if (!iterator.hasNext())
                return;
            ScanResult scanResult = (ScanResult) iterator.next();
            System.out.println(scanResult.SSID);
            System.out.println(scanResult.capabilities);
            System.out.println(scanResult.level);
        }
    }

    private void refreshWiFi() {
        // Fetches the system service again and takes the current connection info as the new
        // snapshot.
        setmWifiManager((WifiManager) this.m_Context.getSystemService("wifi"));
        this.mWifiInfo = this.getmWifiManager().getConnectionInfo();
    }

    private void regBroadcast() {
        IntentFilter filter = new IntentFilter();
        // STATE_CHANGE reports connect and disconnect events; WIFI_STATE_CHANGED reports the
        // adapter turning on or off.
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        // Registers on the SDK's static context, not on m_Context.
        ZTERouterSDK.getContext().registerReceiver(this, filter);
    }

    /**
     * Sleeps 5 s before each scan, so the rounds take at least rounds × 5 s. Results are
     * read right after startScan, which returns before the new scan finishes.
     */
    private boolean scanWifi(String ssid, int rounds)
            throws InterruptedException {
        int i = 0;
        while (i < rounds) {
            sleep(5000L);
            getmWifiManager().startScan();
            Iterator iterator = this.getmWifiManager().getScanResults()
                    .iterator();
            while (iterator.hasNext()) {
                ScanResult scanResult = (ScanResult) iterator.next();
                LogUtils.logd("sss:", scanResult.SSID);
                // ScanResult.SSID has no quotes, so the plain ssid is compared here, unlike the
                // quoted form in configurations.
                if (scanResult.SSID.equals(ssid))
                    return true;
            }
            i++;
        }
        return false;
    }

    /**
     * Creates the lock on first use. Any failure, including a null lock, is swallowed.
     */
    public void acquireWifiLock() {
        try {
            if (mWifiLock == null)
                creatWifiLock();
            mWifiLock.acquire();
        } catch (Exception e) {
        }
    }

    /**
     * enableNetwork with true disables the other saved networks, so the system tries only this
     * one. If addNetwork fails it returns -1, and that id is what gets enabled.
     */
    public void addNetwork(WifiConfiguration configuration) {
        try {
            int wcgId = getmWifiManager().addNetwork(
                    configuration);
            getmWifiManager().enableNetwork(wcgId, true);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing if Wi-Fi is already off or turning off. It locks on this, as openWifi does, so
     * the check and the set in either method cannot interleave.
     */
    public void closeWifi() {
        try {
            synchronized (this) {
                if (!(getmWifiManager().isWifiEnabled())
                        || (getmWifiManager().getWifiState() == WifiManager.WIFI_STATE_DISABLING))
                    return;
                getmWifiManager().setWifiEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null Pwd gives an open network; otherwise it gets the same WPA-PSK settings as
     * createWifiInfo's WPA branch. The configuration is saved through addNetwork and the returned
     * id is stored in networkId. It returns null only if an exception is thrown.
     */
    public WifiConfiguration configTargetSSID(String SSID, String Pwd) {
        try {
            WifiConfiguration configuration = new WifiConfiguration();
            configuration.allowedAuthAlgorithms.clear();
            configuration.allowedGroupCiphers.clear();
            configuration.allowedKeyManagement.clear();
            configuration.allowedPairwiseCiphers.clear();
            configuration.allowedProtocols.clear();
            configuration.SSID = ("\"" + SSID + "\"");
            if (Pwd != null) {
                configuration.preSharedKey = ("\"" + Pwd + "\"");
                configuration.hiddenSSID = true;
                configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                configuration.status = WifiConfiguration.Status.ENABLED;
            } else {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            int netId = -1;
            if (getmWifiManager() != null) {
                netId = getmWifiManager()
                        .addNetwork(configuration);
                configuration.networkId = netId;
            }
            return configuration;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void connectConfiguration(int index) {
        try {
            // An index at or past the end, a negative index, or a list not yet loaded by startScan
            // all end up doing nothing, through this return or the catch below.
            if (index > this.mWifiConfiguration.size())
                return;
            getmWifiManager().enableNetwork(
                    this.mWifiConfiguration.get(index).networkId,
                    true);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true at once when SSID equals the cached SSID from the last refresh. Otherwise it
     * finds or builds a configuration and starts connecting. A true result means a connection was
     * requested, not that one was made.
     */
    public boolean connectSSID(String SSID, String Pwd) {
        try {
            if (SSID == null) {
                return false;
            }
            if (SSID.equals(getSSID()))
                return true;
            WifiConfiguration configuration = findTargetSSID(SSID, Pwd);
            if (configuration != null) {
                connectConfiguration(configuration);
            } else
                return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The lock is only created here; acquireWifiLock acquires it.
     */
    public void creatWifiLock() {
        try {
            mWifiLock = getmWifiManager().createWifiLock("ZTESmartRouter");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the given network first and then drops the current connection.
     */
    public void disconnectWifi(int NetId) {
        try {
            getmWifiManager().disableNetwork(NetId);
            getmWifiManager().disconnect();
        } catch (Exception e) {
        }
    }

    /**
     * Posts MSG_WIFI_STATUS with arg1 set to the adapter state and arg2 set to 1 if connected or 0
     * if not. Removing through the iterator lets one-shot entries be dropped during the loop
     * without a ConcurrentModificationException.
     */
    public void dispatchStatuChangeMsg(int nState, boolean bActiveConnFlag) {
        LogUtils.logd("Kevin wifi", "dispatchStatuChangeMsg begin");
        Iterator<Map.Entry<Handler, Boolean>> HandlerList = m_StateChangeListenerList
                .entrySet().iterator();
        while (HandlerList.hasNext()) {
            Map.Entry<Handler, Boolean> entry = HandlerList.next();
            Handler tmpHandler = entry.getKey();
            tmpHandler.sendMessage(tmpHandler.obtainMessage(
                    WiFiStatusChangeCallback.MSG_WIFI_STATUS, nState,
                    (bActiveConnFlag ? 1 : 0)));
            // one-shot listeners are dropped after the first notification
            if (entry.getValue())
                HandlerList.remove();
        }
    }

    /**
     * Refreshes both cached lists, then prefers a saved network whose quoted SSID matches; for
     * example, Lab matches a saved "Lab". If Pwd is given, the saved password is replaced and the
     * network updated. If no saved match exists but the SSID is in the scan results, a new
     * configuration is saved through configTargetSSID. Otherwise it returns null.
     */
    public WifiConfiguration findTargetSSID(String SSID, String Pwd) {
        try {
            startScan();
            printScanResult();
            if (mWifiConfiguration != null) {
                Iterator<WifiConfiguration> configIterator = mWifiConfiguration.iterator();
                while (configIterator.hasNext()) {
                    WifiConfiguration configuration = configIterator
                            .next();
                    if (configuration.SSID.equals("\"" + SSID + "\"")) {
                        if (Pwd != null) {
                            configuration.preSharedKey = ("\"" + Pwd + "\"");
                            getmWifiManager().updateNetwork(configuration);
                        }
                        return configuration;
                    }
                }
            }
            if (this.mWifiList != null) {
                Iterator<ScanResult> scanIterator = this.mWifiList.iterator();
                while (scanIterator.hasNext()) {
                    ScanResult scanResult = scanIterator
                            .next();
                    if (SSID.equals(scanResult.SSID))
                        return configTargetSSID(SSID, Pwd);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the cached supplicant state. It returns FAILED when there is no cached info,
     * because the resulting exception is caught.
     */
    public NetworkInfo.DetailedState getDetailedState() {
        try {
            LogUtils.logd("getDetailedState", this.mWifiInfo
                    .getSupplicantState().name());
            return WifiInfo.getDetailedStateOf(this.mWifiInfo
                    .getSupplicantState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NetworkInfo.DetailedState.FAILED;
    }

    /**
     * Returns INVALID when there is no cached info.
     */
    public SupplicantState getSupplicantState() {
        try {
            return this.mWifiInfo.getSupplicantState();
        } catch (Exception e) {
        }
        return SupplicantState.INVALID;
    }

    /**
     * Searches the live saved-network list, not the cached one, and compares the quoted SSID.
     */
    public WifiConfiguration isExsits(String SSID) {
        Iterator<WifiConfiguration> iterator = this.mWifiManager
                .getConfiguredNetworks().iterator();
        while (true) {
            if (!iterator.hasNext())
                return null;
            WifiConfiguration configuration = iterator
                    .next();
            if (configuration.SSID.equals("\"" + SSID + "\""))
                return configuration;
        }
    }

    /**
     * Asks the system for the current Wi-Fi state instead of using the cached m_IsConnected flag.
     */
    public boolean isWifiConnected() {
        Context context = this.m_Context;
        boolean flag = false;
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) this.m_Context
                    .getSystemService("connectivity")).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null)
                flag = networkInfo.isConnected();
        }
        return flag;
    }

    /**
     * Writes one line per cached result, numbered from 1, for example Index_1: followed by the
     * result's toString. It returns an empty builder before startScan.
     */
    public StringBuilder lookUpScan() {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (this.mWifiList != null && index < this.mWifiList.size()) {
            builder.append("Index_" + new Integer(index + 1).toString()
                    + ":");
            builder.append((this.mWifiList.get(index)).toString());
            builder.append("\n");
            index++;
        }
        return builder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two action checks are independent; each broadcast matches at most one of them.
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent
                .getAction())) {
            OnWifiStateChange(intent);
        }
        if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
            OnWifiConnectChange(intent);
        }
    }

    /**
     * Does nothing if Wi-Fi is already on or turning on. It locks on this, as closeWifi does.
     */
    public void openWifi() {
        try {
            synchronized (this) {
                if ((getmWifiManager().isWifiEnabled())
                        || (getmWifiManager().getWifiState() == WifiManager.WIFI_STATE_ENABLING))
                    return;
                getmWifiManager().setWifiEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread: it waits while Wi-Fi is enabling, then waits up to 15 scan rounds
     * of 5 s each (75 s) for the SSID. It then replaces any saved network with that SSID with a
     * new WPA configuration, enables it while disabling the others, reconnects, and polls for up
     * to about 30 s. It returns true only if enabling, reconnecting and the SSID check all
     * succeed.
     */
    public boolean reConnectWifi(String SSID, String Pwd)
            throws InterruptedException {
        openWifi();
        while (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
            sleep(1000);
        }
        startScan();
        sleep(1000);
        scanWifi(SSID, 15);
        WifiConfiguration temp = isExsits(SSID);
        if (temp != null) {
            // Removing the old entry makes the new password and settings take effect instead of a
            // stale saved profile.
            mWifiManager.removeNetwork(temp.networkId);
        }
        WifiConfiguration wifiCon = createWifiInfo(SSID, Pwd,
                WifiCipherType.WIFICIPHER_WPA);
        int netId = -1;
        if (wifiCon != null) {
            netId = mWifiManager.addNetwork(wifiCon);
            if (mWifiManager.enableNetwork(netId, true)
                    && mWifiManager.reconnect() && isConnect(SSID)) {
                releaseWifiLock();
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects a null handler. A true IsOnlyOnce means the handler is removed after its first
     * status message.
     */
    public boolean regWiFiStatusChangeCallback(Handler StateChangeEventHandler,
            boolean IsOnlyOnce) {
        if (StateChangeEventHandler == null) {
            return false;
        }
        try {
            m_StateChangeListenerList.put(StateChangeEventHandler, IsOnlyOnce);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void releaseWifiLock() {
        try {
            // The lock is released only if currently held. A lock that was never created throws
            // here, and the catch prints the trace.
            if (mWifiLock.isHeld()) {
                mWifiLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startScan() {
        try {
            // The scan request returns at once, so the lists read next come from the latest
            // completed scan, not necessarily this one.
            getmWifiManager().startScan();
            this.mWifiList = getmWifiManager().getScanResults();
            this.mWifiConfiguration = getmWifiManager()
                    .getConfiguredNetworks();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false for a null handler or one that is not registered.
     */
    public boolean unregWiFiStatusChangeCallback(
            Handler StateChangeEventHandler) {
        if (StateChangeEventHandler == null) {
            return false;
        }
        try {
            if (!m_StateChangeListenerList
                    .containsKey(StateChangeEventHandler))
                return false;
            else {
                m_StateChangeListenerList.remove(StateChangeEventHandler);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Disconnects first so the enabled network is joined fresh. enableNetwork with true disables
     * the other saved networks, and reconnect then starts the join.
     */
    public void connectConfiguration(WifiConfiguration configuration) {
        try {
            getmWifiManager().disconnect();
            getmWifiManager().enableNetwork(configuration.networkId, true);
            getmWifiManager().reconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the low byte first, matching the byte order of WifiInfo.getIpAddress. Shifts bind
     * tighter than &, so each term masks the shifted value. For example, 0x0101A8C0 gives
     * 192.168.1.1.
     */
    private String intToIp(int ip) {
        return (ip & 0xFF) + "." + (0xFF & ip >> 8) + "."
                + (0xFF & ip >> 16) + "." + (0xFF & ip >> 24);
    }

    private void printWifiConfig() {
    }

    /**
     * Returns the cached scan list, which is null before startScan.
     */
    public List<ScanResult> GetWifiList() {
        try {
            return this.mWifiList;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns an empty string when there is no cached info; otherwise the value comes from the
     * last refresh.
     */
    public String getBSSID() {
        if (this.mWifiInfo == null)
            return "";
        return this.mWifiInfo.getBSSID();
    }

    public List<WifiConfiguration> getConfiguration() {
        try {
            return this.mWifiConfiguration;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns 0 when there is no cached info.
     */
    public int getIPAddress() {
        if (this.mWifiInfo == null)
            return 0;
        return this.mWifiInfo.getIpAddress();
    }

    public String getMacAddress() {
        if (this.mWifiInfo == null)
            return "";
        return this.mWifiInfo.getMacAddress();
    }

    /**
     * Returns 0 when there is no cached info, the same value as a real network id 0.
     */
    public int getNetworkId() {
        if (this.mWifiInfo == null)
            return 0;
        return this.mWifiInfo.getNetworkId();
    }

    /**
     * Returns the SSID from the last refresh, in the form WifiInfo reports it, which connectSSID
     * compares against.
     */
    public String getSSID() {
        if (this.mWifiInfo == null)
            return "";
        return this.mWifiInfo.getSSID();
    }

    public String getStringIPAddress() {
        return intToIp(getIPAddress());
    }

    public String getWifiInfo() {
        if (this.mWifiInfo == null)
            return "";
        return this.mWifiInfo.toString();
    }

    public WifiManager getmWifiManager() {
        return this.mWifiManager;
    }

    public void setmWifiManager(WifiManager wifiManager) {
        this.mWifiManager = wifiManager;
    }

    /**
     * Blocks the calling thread; reConnectWifi, scanWifi and isConnect all wait through this
     * method.
     */
    public void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
