/*
 * Tracks whether Wi-Fi and an active network connection are up, and publishes each as a Boolean in
 * LiveData supplied by the caller. The constructor seeds each LiveData from a live query and
 * registers a broadcast receiver for it. The receivers and the public check methods re-query and
 * write the LiveData only when the value differs from the last one, so observers see only
 * transitions. Either LiveData may be null, which turns off that half: no seeding, no receiver,
 * and the related methods return early. A static helper also probes internet reachability with a
 * shell ping.
 */
package com.talletia.common.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.common.utils.ZLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 应用网络状态变化管理类
 */

public class AppNetWorkManager {
    /**
     * Shared instance, set only by the first getInstance call that finds it null.
     */
    public static AppNetWorkManager instance;
    /**
     * Holds the application context, so the registered receivers are not tied to the lifetime of
     * the context that was passed in.
     */
    public Context context;
    public static final int UNSET = 0;
    public static final String TAG = "AppNetWorkManager";
    /**
     * Wifi 是否连接
     */
    public MutableLiveData<Boolean> wifiConnected;
    /**
     * 数据业务是否连接
     */
    public MutableLiveData<Boolean> dataConnected;

    public WifiManager wifiManager;

    /**
     * 连接管理
     */
    public ConnectivityManager connectivityManager;
    /**
     * 网络监听
     */
    public NetworkChangeReceiver networkReceiver;

    /**
     * Creates the shared instance lazily. Once it exists, the arguments passed on later calls are
     * ignored and the first instance is returned.
     */
    public static AppNetWorkManager getInstance(Context context,
                                                MutableLiveData<Boolean> wifiConnected,
                                                MutableLiveData<Boolean> dataConnected) {
        if (instance == null) {
            instance = new AppNetWorkManager(context, wifiConnected, dataConnected);
        }

        return instance;
    }

    public AppNetWorkManager(Context context,
                                  MutableLiveData<Boolean> wifiConnected,
                                  MutableLiveData<Boolean> dataConnected) {
        this.context = context.getApplicationContext();
        this.wifiConnected = wifiConnected;
        this.dataConnected = dataConnected;

        WifiManager wifiManager = (WifiManager) (context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        this.wifiManager = wifiManager;
        connectivityManager = (ConnectivityManager) (context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));

        // The value is seeded before any receiver exists, because the receivers and check methods
        // unbox getValue() and compare it with the new reading.
        if (wifiConnected != null) {
            this.wifiConnected.setValue(isWifiConnected());

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // Registers on the application context, and no reference to this receiver is kept.
            context.getApplicationContext().registerReceiver(new WifiStateReceiver(), filter);
        }
        if (dataConnected != null) {
            // Seeds from the active network of any type, so this is also true while only Wi-Fi is
            // connected.
            this.dataConnected.setValue(BackendUtils.isDataConnectionOpen(context));
            registerNetworkReceiver();
        }
    }

    /**
     * Returns true only when one ping to a fixed external host, with a two-second deadline, exits
     * with status 0. Any IOException or interruption counts as unreachable. The calling thread
     * blocks while the process runs.
     */
    public static boolean ping() {
        String result = null;
        boolean isSucess = false;
        InputStream inputStream = null;
        String ip = "www.baidu.com";//ping的地址，可以换成任何一中可靠的外网
        try {
            Process p = Runtime.getRuntime().exec("ping -c 1 -w 2 " + ip);//ping1次
            inputStream = p.getInputStream();
            BufferedReader buf = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            // The output is drained before waitFor so the child process cannot stall on a full
            // pipe. The text is only logged.
            while ((line = buf.readLine()) != null) {
                sb.append(line);
            }
            int status = p.waitFor();//返回值0为联网，非0为不通
            ZLog.debug(TAG, "ping result content : " + sb + "--status:" + status);
            //联网还需ping 返回 status == 0
            if (status == 0) {
                result = "success";
                isSucess = true;
            } else {
                result = "failed";
                isSucess = false;
            }
        } catch (IOException ioe) {
            //没有网络，抛异常，判断无网络
            result = "IOException";
            ioe.printStackTrace();
            isSucess = false;
        } catch (InterruptedException e) {
            result = "InterruptedException";
            e.printStackTrace();
            isSucess = false;
        } finally {
            ZLog.debug("----result---", "result = " + result);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSucess;
    }

    /**
     * 接收廣播處理
     *
     * @param intent
     */
    public final void doWifiStateChange(Intent intent) {
        // Derives the new Wi-Fi flag from the broadcast's action and extras, and writes it only if
        // it differs from the stored value.
        if(wifiConnected == null)
            return;
        boolean last = wifiConnected.getValue();
        boolean wifiConnectedNew = false;
        String action = intent.getAction();
        ZLog.d(TAG, "doWifiStateChange getAction:" + action);
        switch (action) {
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // A missing extra defaults to disabled. Any state other than enabled, including
                // enabling, leaves the result false without a query.
                int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifistate == WifiManager.WIFI_STATE_ENABLED) {
                    wifiConnectedNew = isWifiConnected();
                }
                ZLog.d(TAG, "doWifiStateChange wifistate:" + wifistate);
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Without the NetworkInfo extra the result stays false, so such a broadcast
                // reports disconnected.
                if (networkInfo != null) {
                    wifiConnectedNew = networkInfo.getState() == NetworkInfo.State.CONNECTED;
                    ZLog.d(TAG, "doWifiStateChange getState:" + networkInfo.getState());
                }
                break;
            default:
                // Actions outside the two registered ones fall back to a direct query.
                wifiConnectedNew = isWifiConnected();
                break;
        }
        ZLog.d(TAG, "doWifiStateChange last:" + last + "--wifiConnectedNew:" + wifiConnectedNew);
        if (wifiConnectedNew != last) {
            wifiConnected.setValue(wifiConnectedNew);
        }
    }

    /**
     * Re-queries the active network and updates dataConnected only on a change. Any exception,
     * such as unboxing a null stored value, is printed and swallowed.
     */
    public void checkDataState() {
        try {
            if (dataConnected == null)
                return;
            boolean last = dataConnected.getValue();
            boolean isDataConnected = BackendUtils.isDataConnectionOpen(context);
            if (isDataConnected != last) {
                dataConnected.setValue(isDataConnected);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same compare-and-set as checkDataState, applied to Wi-Fi, but with no exception handling.
     */
    public void checkWiFiState() {
        if (wifiConnected == null)
            return;
        boolean last = wifiConnected.getValue();
        boolean wifiConnectedNew = isWifiConnected();
        ZLog.d(TAG, "checkWiFiState last:" + last + "--wifiConnectedNew:" + wifiConnectedNew);
        if (wifiConnectedNew != last) {
            wifiConnected.setValue(wifiConnectedNew);
        }
    }

    /**
     * Raw-typed accessor, so callers must cast getValue() to Boolean, as NetworkChangeReceiver
     * does.
     */
    public static MutableLiveData getDataConnected(AppNetWorkManager manager) {
        return manager.dataConnected;
    }

    public static void handleWifiStateChange(AppNetWorkManager manager, Intent intent) {
        manager.doWifiStateChange(intent);
    }

    /**
     * Inner class, so each receiver forwards to the instance that created it.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleWifiStateChange(AppNetWorkManager.this, intent);
        }
    }

    /**
     * 监听网络连接变化，更新数据业务连接状态
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Runs on each CONNECTIVITY_ACTION broadcast and repeats checkDataState's compare-and-set,
         * using the application context of the broadcast's context.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == getDataConnected(AppNetWorkManager.this))
                return;
            boolean last = (Boolean) getDataConnected(AppNetWorkManager.this).getValue();
            //获取最新的数据状态
            boolean isDataConnected = BackendUtils.isDataConnectionOpen(context.getApplicationContext());
            ZLog.d(TAG,"NetworkChangeReceiver-last:"+last+"--cur:"+isDataConnected);
            if (last != isDataConnected) {
                ZLog.d(TAG,"NetworkChangeReceiver-isDataConnected:" + isDataConnected);
                getDataConnected(AppNetWorkManager.this).setValue(isDataConnected);
            }
        }
    }

    /**
     * Returns "" unless the Wi-Fi flag is set. Otherwise it returns the BSSID from the current
     * connection info.
     */
    public String getWifiApMac() {
        if (wifiConnected == null || !wifiConnected.getValue()) {
            return "";
        }

        if (wifiConnected!=null)
            ZLog.d(TAG, "getWifiApMac:" + String.valueOf(wifiConnected.getValue()));
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        return connectionInfo.getBSSID();
    }

    /**
     * Unlike getWifiApMac, this reads the flag without a null check, so it requires the Wi-Fi half
     * to be enabled.
     */
    public String getWifiApSSID() {
        if (wifiConnected.getValue())
            return getSSID(wifiManager);
        else
            return "";
    }

    /**
     * 获取wifi的SSID
     */
    private String getSSID(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info.getSSID();
        // Strips surrounding quotes: a reported "\"Home\"" becomes "Home", and an unquoted name is
        // returned unchanged.
        if (!TextUtils.isEmpty(ssid) && ssid.startsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public final boolean isWifiConnected() {
        // Asks for the Wi-Fi network specifically rather than the active one, so this can be true
        // while another network is the default.
        NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

    public void registerNetworkReceiver() {
        // Each call creates and registers a new receiver and overwrites this field. The
        // constructor calls it once, when dataConnected is non-null.
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);
    }

}
