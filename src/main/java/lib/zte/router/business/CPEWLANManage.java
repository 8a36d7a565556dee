/*
 * Reads and changes a router's WLAN settings through a CPEDevice: main and guest SSIDs for the
 * 2.4G and 5G bands, radio parameters, the Wi-Fi schedule and transmit power. Every request is
 * handed a Handler from RouterWorkThread.getMyHandler that wraps a ZCallback. That callback parses
 * the ZNetResult, updates the shared fields and reports to a listener kept in a field of this
 * object. Most set paths also register a WiFiStatusChangeCallback handler with WiFiManage, so a
 * Wi-Fi connection change during the change can report first with isStatusChange true, and most
 * result callbacks then unregister it. The SSID and radio setters act on fields that only
 * parseWlanInfoResult fills, so tryGetWLANInfo must have completed first; per-SSID setters only
 * queue parameters with addSetParm, and the try methods send what was queued.
 */
package lib.zte.router.business;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.WiFiStatusChangeCallback;
import lib.zte.router.util.ZBoolean;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZError;
import lib.zte.router.util.ZException;
import lib.zte.router.util.ZGetParmResponse;
import lib.zte.router.util.ZNetResult;
import lib.zte.router.util.ZNotify;
import lib.zte.router.util.ZResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds both the last loaded WLAN state and one listener slot per kind of request, so a second
 * request of the same kind issued before the first answers replaces the stored listener and only
 * the newer caller hears back.
 */
public class CPEWLANManage {

    /**
     * Set to true only when parseWlanInfoResult gets a parameter map; clearWifi does not reset it,
     * so IsInit keeps returning true across later reloads even while the SSID fields are null.
     */
    public boolean wlanInfoLoaded = false;
    /**
     * The device every get and set request goes through; assigned once by the constructor and
     * never replaced.
     */
    public CPEDevice m_CPEDevice = null;

    /**
     * WiFi频率波段
     */
    public enum FrequencyBands {
        /**
         * Each value equals the constant's ordinal, which valueOf(int) relies on because it
         * indexes values() directly; a new band has to be appended with the next value.
         */
        FB2_4G(0),/**频率波段为2.4G*/
        FB5G  (1);/**频率波段为5G*/

        private int m_FBValue;
        private FrequencyBands(int value){
            m_FBValue = value;
        }

        /**
         * 根据波段值获取波段类型
         * @param frequencyBandsValue
         * @return 频率波段种类
         */
        public static FrequencyBands valueOf(int frequencyBandsValue){
            // Maps the router's band number by position: 0 gives FB2_4G, 1 gives FB5G, and -1 or 2
            // fall outside the range and give null, which WLANRadio stores as is.
            if(frequencyBandsValue  < FrequencyBands.values().length && frequencyBandsValue  >= 0){
                return FrequencyBands.values()[frequencyBandsValue];
            }else{
                return null;
            }
        }

        /**
         * 获取波段值
         * @return 波段值
         */
        public int getFrequencyBandsValue(){
            return m_FBValue;
        }
    };



   /**
    * One band's requested SSID changes, handed to the batch setters. A null String field leaves
    * that key out of the request, while Enable is a primitive that defaults to true, so it is
    * always sent.
    */
   public static class T_SSIDCfg {
       public boolean Enable = true;
       public String Name = null;
       /**
        * Sent under the Password key; likewise Upstream goes to MaxUpRate, Downstream to
        * MaxDownRate, openTime to OpenTime and leftTime to LeftTime.
        */
       public String pd = null;
       public String Upstream = null;
       public String Downstream = null;
       public String openTime = null;
       public String leftTime = null;
   }

   /**
    * Schedule read from Device.WiFi by parseWlanScheduleResult; StartTime and EndTime keep the
    * router's integers unchanged, and the same keys are written back by trySetWLANSchedule.
    */
   public static class T_WLANScheduleCfg {
       public boolean TimerEnable = true;
       public int StartTime = 0;
       public int EndTime = 0;
   }

    /**
     * Power settings of one radio, built by parseWlanPowerResult; PowerUpEnable is parsed with
     * Boolean.valueOf, so only the text true in any letter case gives true, unlike the ZBoolean
     * parsing used for the other flags.
     */
    public class T_WLANPowerCfg {
        public boolean PowerUpEnable;
        public String TxPower;
    }


    public interface ListWLANDevSSIDRadioListener {
        public void onListWLANDevSSIDRadio(List<RadioSSID> radioSSIDs);
    }

    /**
     * result is the router's answer when isStatusChange is false; when isStatusChange is true it
     * is the negation of the Wi-Fi status callback's isConnect flag.
     */
    public interface SetWLANPowerListener {
        public void onSetWLANPowerInfo(Boolean result, boolean isStatusChange);
    }

    /**
     * result is RouterToolStatus.SUPPORT, NOSUPPORT or ERROR as chosen by getWlanPowerCallback.
     */
    public interface GetWLANPowerListener {
        public void onGetWLANPowerInfo(CPEWLANManage wlanSDK, int result);
    }

    /**
     * Shared by every set operation in this class, not only SSID changes; isStatusChange tells
     * whether the report came from a Wi-Fi status change or from the router's reply.
     */
    public interface SetWLANSSIDListener {
        public void onSetWLANSSID(Boolean result, boolean isStatusChange);
    }
    /**
     * 从路由器获取2，5Gwifi参数回调接口
     */
    public interface GetWLANInfoListener {
        /**
         * 从路由器获取2，5Gwifi参数回调接口
         * @param wlanSDK wifi信息管理
         * @param result  执行结果
         */
        public void onGetWLANInfo(CPEWLANManage wlanSDK, int result);
    }

    /**
     * result is SUPPORT whenever the reply's type is OK, even if parsing the values failed, and
     * ERROR otherwise.
     */
    public interface GetWLANScheduleInfoListener {
        public void onGetWLANScheduleInfo(CPEWLANManage wlanSDK, int result);
    }

    /**
     * Null until a schedule reply parses completely; clearWifi, which tryGetWLANScheduleInfo calls
     * first, resets it.
     */
    public T_WLANScheduleCfg m_WLANSchedule = null;

    public interface GetWLANDevParmListener {
          public void onGetWLANDevParm(WLANRadio m_WLANRadio);
    }

    /**
     * Called by both parseWlanInfoResult and parseWlanRadioListResult and never cleared, so it
     * also hears later radio list results.
     */
    public GetWLANInfoListener wlanInfoListener = null;
    public GetWLANScheduleInfoListener scheduleInfoListener = null;

    /**
     * Each field holds the caller of the request in flight for one set operation; many result and
     * status callbacks null it after reporting, so whichever of them runs first is the only one
     * heard.
     */
    public SetWLANSSIDListener ssidNamePasswordListener = null;
    public SetWLANSSIDListener ssidEnableListener = null;
    public SetWLANSSIDListener guestNamePasswordListener = null;
    public SetWLANSSIDListener guestEnableListener = null;
    public SetWLANSSIDListener powerUpEnableListener = null;
    public SetWLANSSIDListener oneKeyOptimizeListener = null;
    public SetWLANSSIDListener scheduleListener = null;


    /**
     * Set by tryGetWLANPowerInfo and read by getWlanPowerCallback; it is kept after reporting.
     */
    public GetWLANPowerListener wlanPowerListener = null;
    /**
     * Receives the raw ZNetResult of getRouter without any parsing.
     */
    public interface GetWANWLANListener {
        public void onGetWANWLANListener(ZNetResult result);
    }

    /**
     * Receives the raw ZNetResult of configRouter without any parsing.
     */
    public interface SetWANWLANListener {
        public void onSetWANWLANListener(ZNetResult result);
    }

    /**
     * One radio found at radioPath. Building one sends a get request at once, so Channel,
     * PowerUpEnable, GuestEnable and frequencyBands hold their defaults (0, false, false, null)
     * until paramsCallback runs.
     */
    public class WLANRadio {
        public boolean GuestEnable;
        /**
         * In parseWlanInfoResult this is the SSID path cut before its first .SSID, and it is the
         * key under which parameters are both requested and looked up.
         */
        public String radioPath = null;
        public CPEDevice device = null;
        public FrequencyBands frequencyBands;
        /**
         * Not read from the router by GetRadioParas; trySetOneKeyOptimize sends a value without
         * updating this field.
         */
        public boolean OneKeyOptimize = false;
        public boolean PowerUpEnable = false;
        public int Channel = 0;
        /**
         * Appended to by ssidListCallback and never cleared, so each ListSSID call adds another
         * full set of entries.
         */
        public List<RadioSSID> SSIDRadioList = new ArrayList<>();

        public WLANRadio(String path, CPEDevice cpeDevice) {
            radioPath = path;
            device = cpeDevice;
            // Instance field initializers, paramsCallback among them, run before this constructor
            // body, so the handler built here wraps a non-null callback.
            GetRadioParas();
        }

        /**
         * 获取频率波段
         * @return 频率波段
         */
        public FrequencyBands getFrequencyBands() {
            return frequencyBands;
        }

        /**
         *  设置频率波段
         * @param bands 频率波段2.4G/5G
         */
        public void setFrequencyBands(FrequencyBands bands) {
            frequencyBands = bands;
        }

        /**
         * Asks for four parameters under radioPath; the reply is matched by that same key in
         * paramsCallback, so radioPath has to stay unchanged while a request is pending.
         */
        public void GetRadioParas() {
            Map<String, List<String>> parmsPathList = new HashMap<String, List<String>>();
            List<String> parmsList = new ArrayList<String>();
            parmsList.add("PowerUpEnable");
            parmsList.add("Channel");
            parmsList.add("GuestEnable");
            parmsList.add("FrequencyBands");
            parmsPathList.put(radioPath, parmsList);
            // A fresh handler is made on each call rather than cached as the outer class does.
            device.callGetParmMethod(parmsPathList, RouterWorkThread.getInstance().getMyHandler(paramsCallback));
        }

        public ZCallback paramsCallback = new ZCallback() {
            @Override
            public void handleMessage(ZNetResult netResult) {
                // A null result or response is dropped with no report, since this callback has no
                // listener.
                if (netResult != null && netResult.response != null) {
                    ZResponse response = ZResponse.parseResponse(netResult.response);
                    if (response.getResult()) {
                        try {
                            ZGetParmResponse instParmsResponse = ZGetParmResponse.parseResponse(netResult.response);
                            if (instParmsResponse != null && instParmsResponse.getResult()) {
                                Map<String, Map<String, String>> parmsList = instParmsResponse.getInstParmList();
                                Map<String, String> radioParmList = parmsList.get(radioPath);
                                // Fields are set one after another, so a missing or non-numeric
                                // value stops the rest: with Channel absent, PowerUpEnable and
                                // GuestEnable are updated, Integer.parseInt(null) throws
                                // NumberFormatException, and Channel and frequencyBands keep their
                                // earlier values.
                                PowerUpEnable = ZBoolean.valueOfStr(radioParmList.get("PowerUpEnable")).getValue();
                                GuestEnable = ZBoolean.valueOfStr(radioParmList.get("GuestEnable")).getValue();
                                Channel = Integer.parseInt(radioParmList.get("Channel"));
                                // A band value of 1 becomes FB5G; a value outside 0..1 stores
                                // null.
                                frequencyBands = FrequencyBands.valueOf(Integer.parseInt(radioParmList.get("FrequencyBands")));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // On a router error the failure is logged and, when the response carries
                        // an error, shown through ZNotify with its code and message.
                        LogUtils.logd("pxc", "fail m_OnGetRadioParasCB");
                        ZError error = response.getError();
                        if (error != null) {
                            ZNotify.Notify("m_OnGetRadioParasCB fail" + error.getCode() + "：" + error.getMessage());
                        }
                    }
                }
            }
        };

        /**
         * Lists the instances under radioPath; the reply is handled by ssidListCallback, which
         * creates a RadioSSID per entry.
         */
        public void ListSSID() {
            device.callListInstMethod(radioPath, RouterWorkThread.getInstance().getMyHandler(ssidListCallback));
        }

        public ZCallback ssidListCallback = new ZCallback() {

            @Override
            public void handleMessage(ZNetResult netResult) {
                if (netResult != null && netResult.response != null) {
                    ZResponse listResponse = ZResponse.parseResponse(netResult.response);
                    if (listResponse.getResult()) {
                        try {
                            // Each array entry's JSON text becomes the instance path, and
                            // constructing the RadioSSID immediately sends that SSID's own get
                            // request.
                            JSONArray SSIDs = netResult.response.getJSONArray("result");
                            for (int i = 0; i < SSIDs.length(); i++) {
                                String instPath = SSIDs.getJSONObject(i).toString();
                                RadioSSID ssidRadio = new RadioSSID(instPath, device);
                                SSIDRadioList.add(ssidRadio);
                            }
                        } catch (JSONException e) {
                            // Entries added before a malformed element stay in SSIDRadioList.
                            e.printStackTrace();
                        }
                    } else {
                        LogUtils.logd("pxc", "fail m_OnListSSIDCB");
                        ZError error = listResponse.getError();
                        if (error != null) {
                            ZNotify.Notify("m_OnListSSIDCB fail" + error.getCode() + "：" + error.getMessage());
                        }
                    }
                }
            }
        };

        /**
         * Returns the first SSID whose path ends in the id 1, for example a path a.b.1, or null
         * when the list is empty or no entry matches; it sees only what ssidListCallback has added
         * so far.
         */
        public RadioSSID getDefaultSSIDRadio() {
            RadioSSID ssidRadio = null;
            if (SSIDRadioList != null && SSIDRadioList.size() > 0) {
                Iterator<RadioSSID> iterator = SSIDRadioList.iterator();
                while (iterator.hasNext()) {
                    RadioSSID tmpSSID = iterator.next();
                    // getId always returns a string, an empty one when no id follows the last dot,
                    // so equals here never meets null.
                    if (tmpSSID.getId().equals("1")) {
                        ssidRadio = tmpSSID;
                        break;
                    }
                }
            }
            return ssidRadio;
        }

        /**
         * Puts a new map holding only OneKeyOptimize under radioPath into the caller's map,
         * replacing anything already stored for this path, and returns the same map so the 2.4G
         * and 5G radios can fill it in turn.
         */
        public Map<String, Map<String, String>> trySetOneKeyOptimize(
                Map<String, Map<String, String>> m_SetParmsList, boolean enabled) {
            Map<String, String> m_SSIDParmsList = new HashMap<String, String>();
            // The flag is written in ZBoolean's toString form, while the schedule uses
            // toIntegerString for TimerEnable.
            m_SSIDParmsList.put("OneKeyOptimize", ZBoolean.valueOf(enabled).toString());
            LogUtils.logd("", "OneKeyOptimize set " + String.valueOf(enabled));
            m_SetParmsList.put(radioPath, m_SSIDParmsList);
            return m_SetParmsList;
        }

        /**
         * Same pattern as trySetOneKeyOptimize: any earlier entry for radioPath in the shared map,
         * including a OneKeyOptimize value, is replaced.
         */
        public Map<String, Map<String, String>> trySetPowerUpEnable(
                Map<String, Map<String, String>> m_SetParmsList, boolean enabled) {
            Map<String, String> m_SSIDParmsList = new HashMap<String, String>();
            m_SSIDParmsList.put("PowerUpEnable", ZBoolean.valueOf(enabled).toString());
            m_SetParmsList.put(radioPath, m_SSIDParmsList);
            return m_SetParmsList;
        }


    }

    /**
     * One SSID instance at ssidPath. Its constructor sends a get request; parseWlanInfoResult then
     * overwrites Name, pd and Enable straight away from Device.Wlan, and when ssidInfoCallback
     * later runs it overwrites them again from ssidPath, so the Device.Wlan values remain only if
     * that later read does not reach them.
     */
    public class RadioSSID {
        public String ssidPath = null;
        public CPEDevice device = null;
        /**
         * Both handlers are created lazily by their getters and then reused.
         */
        public Handler namePasswordHandler = null;
        public Handler enableHandler = null;
        public String Name;
        public String pd;
        public boolean Enable;

        /**
         * Boxed so they stay null until a reply sets them; the guest parsing in
         * parseWlanInfoResult fills them from the guest rate keys.
         */
        public Integer MaxUpRate;
        public Integer MaxDownRate;
        public String OpenTime;
        public String LeftTime;
        /**
         * Set only for the 2.4G main SSID in parseWlanInfoResult; hasWiFi2GPowerUpEnable tells
         * whether the router reported the key at all, since WiFi2GPowerUpEnable alone cannot tell
         * false from absent.
         */
        public boolean WiFi2GPowerUpEnable;
        public boolean hasWiFi2GPowerUpEnable;

        /**
         * Stored by setEnable and setNamePassword and replaced by each call; the batch setters
         * pass null here so that only the outer listener reports.
         */
        public SetWLANSSIDListener namePasswordListener = null;
        public SetWLANSSIDListener enableListener = null;


        public RadioSSID(String thePath, CPEDevice theDevice) {
            ssidPath = thePath;
            device = theDevice;
            GetSSIDParas();
        }


        /**
         * Returns the text after the last dot: a.b.3 gives 3, a.b. gives the empty string because
         * the dot is last, a path without any dot gives the whole path since lastIndexOf returns
         * -1, and an empty path gives the empty string.
         */
        public String getId() {
            String path = ssidPath;
            int idPos = path.lastIndexOf(".");
            if (idPos < (path.length() - 1)) {
                // the id is the part after the last dot
                return ssidPath.substring(idPos + 1);
            } else {
                return "";
            }
        }

        /**
         * Built on first call and reused, so every enable request of this SSID answers through the
         * same handler and enableCallback.
         */
        public Handler getOnSetEnableCBHandler() {
            if (enableHandler == null) {
                enableHandler = RouterWorkThread.getInstance().getMyHandler(enableCallback);
            }
            return enableHandler;
        }

        public Handler getOnSetNamePasswordCBHandler() {
            if (namePasswordHandler == null) {
                namePasswordHandler = RouterWorkThread.getInstance().getMyHandler(namePasswordCallback);
            }
            return namePasswordHandler;
        }

        /**
         * Parses the SSID read sent by GetSSIDParas. Assignments run in order, so if MaxUpRate is
         * missing, Integer.parseInt throws after Name, pd and Enable are set, and MaxDownRate,
         * OpenTime and LeftTime keep their old values.
         */
        public ZCallback ssidInfoCallback = new ZCallback() {
            @Override
            public void handleMessage(ZNetResult netResult) {
                if (netResult != null && netResult.response != null) {
                    ZResponse listResponse = ZResponse.parseResponse(netResult.response);
                    if (listResponse.getResult()) {
                        try {
                            ZGetParmResponse instParmsResponse = ZGetParmResponse.parseResponse(netResult.response);
                            if (instParmsResponse != null && instParmsResponse.getResult()) {
                                Map<String, Map<String, String>> parmsList = instParmsResponse.getInstParmList();
                                Map<String, String> ssidParmList = parmsList.get(ssidPath);
                                Name = ssidParmList.get("Name");
                                pd = ssidParmList.get("Password");
                                Enable = ZBoolean.valueOfStr(ssidParmList.get("Enable")).getValue();
                                MaxUpRate = Integer.parseInt(ssidParmList.get("MaxUpRate"));
                                MaxDownRate = Integer.parseInt(ssidParmList.get("MaxDownRate"));
                                OpenTime = ssidParmList.get("OpenTime");
                                LeftTime = ssidParmList.get("LeftTime");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        LogUtils.logd("pxc", "fail m_OnGetSSIDParasCB");
                        ZError error = listResponse.getError();
                        if (error != null) {
                            ZNotify.Notify("m_OnGetSSIDParasCB fail" + error.getCode() + "：" + error.getMessage());
                        }
                    }
                }

            }
        };

        /**
         * Requests seven parameters under ssidPath; ssidInfoCallback looks them up under the same
         * path.
         */
        public void GetSSIDParas() {
            Map<String, List<String>> parmsPathList = new HashMap<String, List<String>>();
            List<String> parmsList = new ArrayList<String>();
            parmsList.add("Name");
            parmsList.add("Password");
            parmsList.add("Enable");
            parmsList.add("MaxUpRate");
            parmsList.add("MaxDownRate");
            parmsList.add("OpenTime");
            parmsList.add("LeftTime");
            parmsPathList.put(ssidPath, parmsList);
            device.callGetParmMethod(parmsPathList, RouterWorkThread.getInstance().getMyHandler(ssidInfoCallback));
        }


        /**
         * Reports with isStatusChange false and keeps enableListener, so a later reply on the same
         * handler reaches it again.
         */
        public ZCallback enableCallback = new ZCallback() {

            @Override
            public void handleMessage(ZNetResult netResult) {
                boolean success = parseEnableResult(netResult);
                if (enableListener != null) {
                    enableListener.onSetWLANSSID(success, false);
                }
            }
        };

        /**
         * Only queues the Enable value for ssidPath on the device; nothing reaches the router
         * until a caller sends the queue, as trySetWLANSSIDEnable does with
         * callSetParmMethodRunning.
         */
        public void setEnable(boolean enabled, SetWLANSSIDListener listener) {
            enableListener = listener;
            Map<String, Map<String, String>> parmsMaps = new HashMap<String, Map<String, String>>();
            Map<String, String> parmsList = new HashMap<String, String>();
            parmsList.put("Enable", ZBoolean.valueOf(enabled).toString());
            parmsMaps.put(this.ssidPath, parmsList);
            device.addSetParm(parmsMaps);
        }

        /**
         * True only for a RESULT_OK reply whose parsed response reports success; a timeout or any
         * other type gives false. netResult must not be null.
         */
        public final boolean parseEnableResult(ZNetResult netResult) {
            boolean success = false;
            if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                // 获取触发Handler消息数据
                ZResponse response = ZResponse.parseResponse(netResult.response);
                success = response.getResult();
            }
            return success;
        }

        /**
         * Same rule as parseEnableResult, applied to name and password replies.
         */
        public final boolean parseNamePasswordResult(ZNetResult netResult) {
            boolean success = false;
            if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                // 获取触发Handler消息数据
                ZResponse response = ZResponse.parseResponse(netResult.response);
                success = response.getResult();
            }
            return success;
        }

        /**
         * Reports the name and password reply with isStatusChange false and leaves
         * namePasswordListener set.
         */
        public ZCallback namePasswordCallback = new ZCallback() {

            @Override
            public void handleMessage(ZNetResult netResult) {
                boolean success = parseNamePasswordResult(netResult);
                if (namePasswordListener != null) {
                    namePasswordListener.onSetWLANSSID(success, false);
                }
            }
        };

        /**
         * Builds a map holding only the non-null arguments and queues it under ssidPath; for
         * example name Home with every other argument null queues just Name=Home. The listener
         * argument shadows the field and is stored even when null.
         */
        public void setNamePassword(Boolean enabled, String name,
                                    String pd, String Upstream, String Downstream,
                                    String openTime, String leftTime, SetWLANSSIDListener namePasswordListener) {
            this.namePasswordListener = namePasswordListener;
            Map<String, Map<String, String>> parmsMaps = new HashMap<String, Map<String, String>>();
            Map<String, String> parmsList = new HashMap<String, String>();
            if (name != null) {
                parmsList.put("Name", name);
            }
            if (pd != null) {
                parmsList.put("Password", pd);
            }
            if (Upstream != null) {
                parmsList.put("MaxUpRate", Upstream);
            }
            if (Downstream != null) {
                parmsList.put("MaxDownRate", Downstream);
            }
            // Null leaves Enable out; the batch setters pass T_SSIDCfg.Enable, a primitive, so
            // from them Enable is always included.
            if (enabled != null) {
                parmsList.put("Enable", ZBoolean.valueOf(enabled).toString());
            }

            if(openTime != null){
                parmsList.put("OpenTime", openTime);
            }

            if(leftTime != null){
                parmsList.put("LeftTime", leftTime);
            }

            // The map is queued even when every argument was null, giving an empty entry for
            // ssidPath.
            parmsMaps.put(this.ssidPath, parmsList);
            device.addSetParm(parmsMaps);
        }

    }

    /**
     * Wi-Fi status handler for a main SSID rename: on the first status change without a connection
     * it reports success with isStatusChange true and starts a WifiReconnectThread with the new
     * credentials; a connected status is turned into a failure report and a ZException.
     */
    public class NamePasswordChangeCallback extends WiFiStatusChangeCallback {
        /**
         * Set on the first call and never cleared, so an instance handles a single status change
         * and returns false for every later one; a fresh instance is made per rename.
         */
        private boolean isWorking = false;
        public SetWLANSSIDListener m_SetSSIDNamePasswordListener = null;
        public String m_NewSSIDName = null;
        public String m_NewPassword = null;


        public NamePasswordChangeCallback(SetWLANSSIDListener listener,
                                          String newSSIDName, String newPassword) {
            setListener(listener);
            setNewSSIDNamePassword(newSSIDName, newPassword);
        }

        @Override
        public boolean OnWiFiStatusChange(int operationCode, boolean isConnect) throws ZException {
            try {
                if (isWorking) {
                    return false;
                }
                isWorking = true;
                if (isConnect) {
                    throw new ZException(ZTERouterSDK.getString("zsdk_router_cpe_wlan_mgr_auto_fault"));
                }

                if (m_SetSSIDNamePasswordListener != null) {
                    m_SetSSIDNamePasswordListener.onSetWLANSSID(true, true);
                }

                if (isConnect) {
                    m_SetSSIDNamePasswordListener.onSetWLANSSID(true, false);
                    m_SetSSIDNamePasswordListener = null;
                    throw new ZException(ZTERouterSDK.getString("zsdk_router_cpe_wlan_mgr_has_connect"));
                }

                // Without both credentials no reconnect starts, and the final report is left to
                // ssidNamePasswordCallback.
                if ((m_NewSSIDName != null) && (m_NewPassword != null)) {
                    // wifiReconnectThread is an outer field shared by every instance; a thread
                    // still running is cancelled first, so only the newest credentials are tried
                    // and reported.
                    if ((wifiReconnectThread != null) && wifiReconnectThread.isAlive()) {
                        wifiReconnectThread.cancel();
                    }
                    wifiReconnectThread = new WifiReconnectThread(m_NewSSIDName, m_NewPassword);
                    wifiReconnectThread.start();
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                m_SetSSIDNamePasswordListener.onSetWLANSSID(false, false);
                m_SetSSIDNamePasswordListener = null;
                throw new ZException(ZTERouterSDK.getString("zsdk_router_cpe_wlan_mgr_auto_fault"));
            }
        }

        /**
         * Stores both values only when neither is null and returns whether it did; otherwise the
         * earlier values stay.
         */
        public boolean setNewSSIDNamePassword(String newSSIDName, String newPassword) {
            boolean result = false;
            if ((newSSIDName != null) && (newPassword != null)) {
                m_NewSSIDName = newSSIDName;
                m_NewPassword = newPassword;
                result = true;
            }
            return result;
        }

        public void setListener(SetWLANSSIDListener listener) {
            m_SetSSIDNamePasswordListener = listener;
        }
    }

    /**
     * Kept so the matching result callbacks can unregister them from WiFiManage;
     * ssidNamePasswordStatusHandler is replaced on every rename.
     */
    public Handler ssidNamePasswordStatusHandler = null;
    public Handler guestNamePasswordStatusHandler = null;



    /**
     * The handlers below are created lazily by their getters and then reused.
     */
    public Handler listWifiHandler = null;
    public Handler getWlanPowerHandler = null;
    public Handler setWlanPowerHandler = null;
    /**
     * Created on the first trySetWLANPowerInfo call and reused after that.
     */
    private Handler setWlanPowerStatusHandler = null;
    public Handler setWanWlanHandler = null;
    public Handler getWanWlanHandler = null;


    /**
     * Forwards the configRouter reply to its listener as is, including a null netResult.
     */
    public ZCallback setWanWlanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            if (setWanWlanListener != null) {
                setWanWlanListener.onSetWANWLANListener(netResult);
            }
        }
    };

    /**
     * Forwards the getRouter reply to its listener as is.
     */
    public ZCallback getWanWlanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            if (getWanWlanListener != null) {
                getWanWlanListener.onGetWANWLANListener(netResult);
            }
        }
    };



    /**
     * Reports ERROR when there is no result or response; otherwise SUPPORT when the Radio.1 reply
     * carried a TxPower value and NOSUPPORT in every other case, including a reply whose type is
     * not OK.
     */
    public ZCallback getWlanPowerCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            if (netResult != null && netResult.response != null) {
                boolean isSupportWLANPower = parseWlanPowerResult(netResult);
                if (wlanPowerListener != null) {
                    wlanPowerListener.onGetWLANPowerInfo(
                            CPEWLANManage.this, isSupportWLANPower ? RouterToolStatus.SUPPORT :
                                    RouterToolStatus.NOSUPPORT);
                }
            } else {
                if (wlanPowerListener != null) {
                    wlanPowerListener.onGetWLANPowerInfo(CPEWLANManage.this, RouterToolStatus.ERROR);
                }
            }
        }
    };



    /**
     * Each radio list reply is parsed by parseWlanRadioListResult, which appends to WLANRadioList.
     */
    public ZCallback listWifiCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            parseWlanRadioListResult(netResult);
        }
    };

    public Handler getWifiInfoHandler = null;
    /**
     * Handles the reply of tryGetWLANInfo.
     */
    public ZCallback getWifiInfoCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            parseWlanInfoResult(netResult);
        }
    };

    public Handler scheduleInfoHandler = null;
    /**
     * Handles the reply of tryGetWLANScheduleInfo.
     */
    public ZCallback scheduleInfoCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            parseWlanScheduleResult(netResult);
        }
    };

    public Handler ssidNamePasswordHandler = null;
    /**
     * A TCP timeout is ignored and the listener kept, so the status handler or the reconnect
     * thread can still report; any other result unregisters the status handler and reports once
     * with isStatusChange false, clearing the listener.
     */
    public ZCallback ssidNamePasswordCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseSsidResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                // Unregistered before reporting because the NamePasswordChangeCallback keeps its
                // own copy of the listener, which clearing this field would not stop.
                WiFiManage.getInstance().unregWiFiStatusChangeCallback(ssidNamePasswordStatusHandler);
                if (ssidNamePasswordListener != null) {
                    ssidNamePasswordListener.onSetWLANSSID(setSuccess, false);
                    ssidNamePasswordListener = null;
                }
            }
        }
    };

    public Handler ssidEnableHandler = null;
    /**
     * Same timeout rule, but no status handler is involved because trySetWLANSSIDEnable registers
     * none.
     */
    public ZCallback ssidEnableCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseSsidResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                if (ssidEnableListener != null) {
                    ssidEnableListener.onSetWLANSSID(setSuccess, false);
                    ssidEnableListener = null;
                }
            }
        }
    };

    public Handler guestNamePasswordHandler = null;
    /**
     * Same timeout rule as the main rename; guestNamePasswordStatusHandler is cached, so the one
     * handler registered for every guest rename is the one removed here.
     */
    public ZCallback guestNamePasswordCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseSsidResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                WiFiManage.getInstance().unregWiFiStatusChangeCallback(guestNamePasswordStatusHandler);
                if (guestNamePasswordListener != null) {
                    guestNamePasswordListener.onSetWLANSSID(setSuccess, false);
                    guestNamePasswordListener = null;
                }
            }
        }
    };

    public Handler guestEnableHandler = null;
    private Handler guestEnableStatusHandler = null;
    /**
     * Unregisters guestEnableStatusHandler before reporting, unless the reply is a TCP timeout, in
     * which case the status callback may still report.
     */
    public ZCallback guestEnableCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseSsidResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                WiFiManage.getInstance().unregWiFiStatusChangeCallback(guestEnableStatusHandler);
                if (guestEnableListener != null) {
                    guestEnableListener.onSetWLANSSID(setSuccess, false);
                    guestEnableListener = null;
                }
            }
        }
    };




    /**
     * Reports the negation of isConnect with isStatusChange true, so losing the connection
     * (isConnect false) counts as success, then clears the listener; it returns false, while the
     * one-key-optimize and schedule status callbacks return true.
     */
    public WiFiStatusChangeCallback guestEnableStatusCallback = new WiFiStatusChangeCallback() {
        @Override
        public boolean OnWiFiStatusChange(int operationCode, boolean isConnect) {
            boolean bRet = false ;
            if (guestEnableListener != null) {
                guestEnableListener.onSetWLANSSID(!isConnect, true);
                guestEnableListener = null;
            }
            return bRet;
        }
    };


    public Handler powerUpEnableHandler = null;
    /**
     * Reports the power-up reply with isStatusChange false unless it is a TCP timeout, then clears
     * the listener.
     */
    public ZCallback powerUpEnableCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseSetPowerUpEnableResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                if (powerUpEnableListener != null) {
                    powerUpEnableListener.onSetWLANSSID(setSuccess, false);
                    powerUpEnableListener = null;
                }
            }
        }
    };


    public Handler powerUpEnableStatusHandler = null;

    /**
     * Same behaviour as guestEnableStatusCallback, applied to powerUpEnableListener, returning
     * false.
     */
    public WiFiStatusChangeCallback powerUpEnableStatusCallback = new WiFiStatusChangeCallback() {
        @Override
        public boolean OnWiFiStatusChange(int operationCode, boolean isConnect) {
            boolean bRet = false ;
            if (powerUpEnableListener != null) {
                powerUpEnableListener.onSetWLANSSID(!isConnect, true);
                powerUpEnableListener = null;
            }
            return bRet;
        }
    };


    public Handler oneKeyOptimizeHandler = null;
    /**
     * Unregisters oneKeyOptimizeChangeHandler and reports once, except on a TCP timeout.
     */
    public ZCallback oneKeyOptimizeCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseOneKeyOptimizeResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                WiFiManage.getInstance().unregWiFiStatusChangeCallback(oneKeyOptimizeChangeHandler);
                if (oneKeyOptimizeListener != null) {
                    oneKeyOptimizeListener.onSetWLANSSID(setSuccess, false);
                    oneKeyOptimizeListener = null;
                }
            }
        }
    };


    public Handler oneKeyOptimizeChangeHandler = null;
    /**
     * Reports !isConnect with isStatusChange true, clears the listener and returns true.
     */
    public WiFiStatusChangeCallback oneKeyOptimizeChangeCallback = new WiFiStatusChangeCallback() {
        @Override
        public boolean OnWiFiStatusChange(int operationCode, boolean isConnect) {
            boolean bRet = true ;
            if (oneKeyOptimizeListener != null) {
                oneKeyOptimizeListener.onSetWLANSSID(!isConnect, true);
                oneKeyOptimizeListener = null;
            }
            return bRet;
        }
    };

    /**
     * Reports through SetWLANPowerListener instead of SetWLANSSIDListener, with the same timeout
     * and unregister rules.
     */
    public ZCallback setWlanPowerCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseSetWlanPowerResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                WiFiManage.getInstance().unregWiFiStatusChangeCallback(setWlanPowerStatusHandler);
                if (setWlanPowerListener != null) {
                    setWlanPowerListener.onSetWLANPowerInfo(setSuccess, false);
                    setWlanPowerListener = null;
                }
            }
        }
    };

    /**
     * Status counterpart for the power change, returning false after reporting !isConnect.
     */
    public WiFiStatusChangeCallback setWlanPowerStatusCallback = new WiFiStatusChangeCallback() {
        @Override
        public boolean OnWiFiStatusChange(int operationCode, boolean isConnect) {
            boolean bRet = false ;
            if (setWlanPowerListener != null) {
                setWlanPowerListener.onSetWLANPowerInfo(!isConnect, true);
                setWlanPowerListener = null;
            }
            return bRet;
        }
    };

    public Handler scheduleHandler = null;
    /**
     * Schedule reply handling with the same timeout and unregister rules.
     */
    public ZCallback scheduleCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            boolean setSuccess = parseScheduleResult(netResult);
            if (netResult != null
                    && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                // do nothing
            } else {
                WiFiManage.getInstance().unregWiFiStatusChangeCallback(scheduleChangeHandler);
                if (scheduleListener != null) {
                    scheduleListener.onSetWLANSSID(setSuccess, false);
                    scheduleListener = null;
                }
            }
        }
    };


    public Handler scheduleChangeHandler = null;
    /**
     * Schedule status counterpart; returns true.
     */
    public WiFiStatusChangeCallback scheduleChangeCallback = new WiFiStatusChangeCallback() {
        @Override
        public boolean OnWiFiStatusChange(int operationCode, boolean isConnect) {
            boolean bRet = true ;
            if (scheduleListener != null) {
                scheduleListener.onSetWLANSSID(!isConnect, true);
                scheduleListener = null;
            }
            return bRet;
        }
    };



    /**
     * Cleared by whichever of setWlanPowerCallback and setWlanPowerStatusCallback reports first.
     */
    public SetWLANPowerListener setWlanPowerListener = null;
    public SetWANWLANListener setWanWlanListener = null;
    public GetWANWLANListener getWanWlanListener = null;


    /**
     * Filled by parseWlanInfoResult from the SSID paths it reads, null when the router reports no
     * path for the band, and reset by clearWifi.
     */
    public WLANRadio m_2GRadio = null;
    public WLANRadio m_5GRadio = null;

    public RadioSSID m_2GSSID = null;
    public RadioSSID m_5GSSID = null;

    /**
     * Guest SSIDs; the guest setters return false while these are null.
     */
    public RadioSSID m_2GGuestSSID = null;
    public RadioSSID m_5GGuestSSID = null;

    /**
     * From Device.WiFi.Radio.1 and Radio.2 respectively; clearWifi does not touch them.
     */
    public T_WLANPowerCfg m_WlanPower = null;
    public T_WLANPowerCfg m_Wlan5GPower = null;
    /**
     * Latest reconnect thread, replaced by NamePasswordChangeCallback after cancelling a running
     * one.
     */
    public WifiReconnectThread wifiReconnectThread = null;

    /**
     * Appended to by parseWlanRadioListResult and never cleared.
     */
    public List<WLANRadio> WLANRadioList = new ArrayList<WLANRadio>();

    public CPEWLANManage(CPEDevice cpeDevice) {
        m_CPEDevice = cpeDevice;
    }

    /**
     * Like every cached getter below, builds the handler on first call and returns the same object
     * afterwards, so registration and unregistration pass the same handler.
     */
    public Handler SetWlanPowerCBHandler() {
        if (setWlanPowerHandler == null) {
            setWlanPowerHandler = RouterWorkThread.getInstance().getMyHandler(setWlanPowerCallback);
        }
        return setWlanPowerHandler;
    }

    public Handler getOnSetWLANGuestSSIDEnableCBHandler() {
        if (guestEnableHandler == null) {
            guestEnableHandler = RouterWorkThread.getInstance().getMyHandler(guestEnableCallback);
        }
        return guestEnableHandler;
    }

    /**
     * Status handler for the power-up change; registered by trySetPowerUpEnable before the request
     * is sent.
     */
    public Handler getOnSetPowerUpEnableStatusChangeCBHandler() {
        if (powerUpEnableStatusHandler == null) {
            powerUpEnableStatusHandler = RouterWorkThread.getInstance().getMyHandler(powerUpEnableStatusCallback);
        }
        return powerUpEnableStatusHandler;
    }

    public Handler getOnSetPowerUpEnableCBHandler() {
        if (powerUpEnableHandler == null) {
            powerUpEnableHandler = RouterWorkThread.getInstance().getMyHandler(powerUpEnableCallback);
        }
        return powerUpEnableHandler;
    }

    public Handler getOnSetOneKeyOptimizeChangeCBHandler() {
        if (oneKeyOptimizeChangeHandler == null) {
            oneKeyOptimizeChangeHandler = RouterWorkThread.getInstance().getMyHandler(oneKeyOptimizeChangeCallback);
        }
        return oneKeyOptimizeChangeHandler;
    }

    public Handler getOnSetOneKeyOptimizeCBHandler() {
        if (oneKeyOptimizeHandler == null) {
            oneKeyOptimizeHandler = RouterWorkThread.getInstance().getMyHandler(oneKeyOptimizeCallback);
        }
        return oneKeyOptimizeHandler;
    }

    /**
     * Unlike the cached getters, builds a new NamePasswordChangeCallback and handler on every
     * call, because each rename carries its own credentials and the callback acts only once; the
     * field then points to the newest handler.
     */
    public Handler getOnSetWLANSSIDNamePasswordStatusChangeCBHandler(SetWLANSSIDListener listener,
                                                              String newSSIDName, String newPassword) {
        ssidNamePasswordStatusHandler =
                RouterWorkThread.getInstance().getMyHandler(
                        new NamePasswordChangeCallback(listener, newSSIDName, newPassword));
        return ssidNamePasswordStatusHandler;
    }

    public Handler getOnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler(SetWLANSSIDListener listener,
                                                                   String newSSIDName, String newPassword) {
        // Cached: only the first call's listener and credentials reach the constructor, which the
        // override below ignores anyway, reporting through the guestNamePasswordListener field so
        // later listeners still hear back.
        if (guestNamePasswordStatusHandler == null) {
            guestNamePasswordStatusHandler =
                    RouterWorkThread.getInstance().getMyHandler(
                            new NamePasswordChangeCallback(listener, newSSIDName, newPassword) {
                                @Override
                                public boolean OnWiFiStatusChange(int operationCode, boolean isConnect) {
                                    if (guestNamePasswordListener != null) {
                                        guestNamePasswordListener.onSetWLANSSID(!isConnect, true);
                                    }
                                    guestNamePasswordListener = null;
                                    return true;
                                }
                            });
        }
        return guestNamePasswordStatusHandler;
    }

    public Handler getOnSetWLANScheduleChangeCBHandler() {
        if (scheduleChangeHandler == null) {
            scheduleChangeHandler = RouterWorkThread.getInstance().getMyHandler(scheduleChangeCallback);
        }
        return scheduleChangeHandler;
    }

    public Handler getOnSetWLANScheduleCBHandler() {
        if (scheduleHandler == null) {
            scheduleHandler = RouterWorkThread.getInstance().getMyHandler(scheduleCallback);
        }
        return scheduleHandler;
    }

    public Handler getOnSetWLANGuestSSIDNamePasswordCBHandler() {
        if (guestNamePasswordHandler == null) {
            guestNamePasswordHandler = RouterWorkThread.getInstance().getMyHandler(guestNamePasswordCallback);
        }
        return guestNamePasswordHandler;
    }

    public Handler getOnSetWLANSSIDNamePasswordCBHandler() {
        if (ssidNamePasswordHandler == null) {
            ssidNamePasswordHandler = RouterWorkThread.getInstance().getMyHandler(ssidNamePasswordCallback);
        }
        return ssidNamePasswordHandler;
    }

    public Handler getOnSetWLANSSIDEnableCBHandler() {
        if (ssidEnableHandler == null) {
            ssidEnableHandler = RouterWorkThread.getInstance().getMyHandler(ssidEnableCallback);
        }
        return ssidEnableHandler;
    }

    public Handler getOnGetWiFiInfoCBHandler() {
        if (getWifiInfoHandler == null) {
            getWifiInfoHandler = RouterWorkThread.getInstance().getMyHandler(getWifiInfoCallback);
        }
        return getWifiInfoHandler;
    }

    public Handler onGetWLANScheduleInfoCBHandler() {
        if (scheduleInfoHandler == null) {
            scheduleInfoHandler = RouterWorkThread.getInstance().getMyHandler(scheduleInfoCallback);
        }
        return scheduleInfoHandler;
    }

    public Handler getOnListWiFiCBHandler() {
        if (listWifiHandler == null) {
            listWifiHandler = RouterWorkThread.getInstance().getMyHandler(listWifiCallback);
        }
        return listWifiHandler;
    }

    public Handler onGetWLANPowerCBHandler() {
        if (getWlanPowerHandler == null) {
            getWlanPowerHandler = RouterWorkThread.getInstance().getMyHandler(getWlanPowerCallback);
        }
        return getWlanPowerHandler;
    }

    public Handler onSetWanWlanHandler() {
        if (setWanWlanHandler == null) {
            setWanWlanHandler = RouterWorkThread.getInstance().getMyHandler(setWanWlanCallback);
        }
        return setWanWlanHandler;
    }

    public Handler onGetWanWlanHandler() {
        if (getWanWlanHandler == null) {
            getWanWlanHandler = RouterWorkThread.getInstance().getMyHandler(getWanWlanCallback);
        }
        return getWanWlanHandler;
    }

    /**
     * True once a Wi-Fi info reply has been parsed, as tracked by wlanInfoLoaded.
     */
    public boolean IsInit() {
        return wlanInfoLoaded;
    }

    /**
     * Clears the loaded SSIDs and radios first, so until the reply is parsed every per-band SSID
     * setter returns false. All names are asked for under Device.Wlan, which parseWlanInfoResult
     * reads back.
     */
    public void tryGetWLANInfo(GetWLANInfoListener listener) {
        clearWifi();
        wlanInfoListener = listener;
        Map<String, List<String>> parmsPathList = new HashMap<String, List<String>>();
        List<String> parmsList = new ArrayList<String>();
        parmsList.add("WiFi2G");
        parmsList.add("WiFi2GEnable");
        parmsList.add("WiFi2GSSID");
        parmsList.add("WiFi2GPassword");
        parmsList.add("WiFi2GPowerUpEnable");

        parmsList.add("WiFi5G");
        parmsList.add("WiFi5GEnable");
        parmsList.add("WiFi5GSSID");
        parmsList.add("WiFi5GPassword");
        parmsList.add("WiFi2GGuest");
        parmsList.add("WiFi2GGuestEnable");
        parmsList.add("WiFi2GGuestSSID");
        parmsList.add("WiFi2GGuestPassword");
        parmsList.add("WiFi2GGuestDownRate");
        parmsList.add("WiFi2GGuestUpRate");
        parmsList.add("WiFi5GGuest");
        parmsList.add("WiFi5GGuestEnable");
        parmsList.add("WiFi5GGuestSSID");
        parmsList.add("WiFi5GGuestPassword");
        parmsList.add("WiFi5GGuestDownRate");
        parmsList.add("WiFi5GGuestUpRate");
        parmsPathList.put("Device.Wlan", parmsList);
        m_CPEDevice.callGetParmMethod(parmsPathList, getOnGetWiFiInfoCBHandler());
    }

    /**
     * Also calls clearWifi, so loading the schedule drops the SSIDs and radios loaded earlier and
     * tryGetWLANInfo must run again before the SSID setters.
     */
    public void tryGetWLANScheduleInfo(GetWLANScheduleInfoListener listener) {
        clearWifi();
        scheduleInfoListener = listener;
        Map<String, List<String>> parmsPathList = new HashMap<String, List<String>>();
        List<String> parmsList = new ArrayList<String>();
        parmsList.add("TimerEnable");
        parmsList.add("StartTime");
        parmsList.add("EndTime");
        parmsPathList.put("Device.WiFi", parmsList);

        m_CPEDevice.callGetParmMethod(parmsPathList, onGetWLANScheduleInfoCBHandler());
    }

    /**
     * Also calls clearWifi. The same name list is put under both radio paths.
     */
    public void tryGetWLANPowerInfo(GetWLANPowerListener listener) {
        clearWifi();
        wlanPowerListener = listener;
        Map<String, List<String>> parmsPathList = new HashMap<String, List<String>>();
        List<String> parmsList = new ArrayList<String>();
        parmsList.add("PowerUpEnable");
        parmsList.add("TxPower");
        parmsPathList.put("Device.WiFi.Radio.1", parmsList);
        parmsPathList.put("Device.WiFi.Radio.2", parmsList);

        m_CPEDevice.callGetParmMethod(parmsPathList, onGetWLANPowerCBHandler());
    }

    /**
     * Queues one band's changes on its main SSID without sending them; returns false when that
     * band's SSID has not been loaded. wlanfb must be non-null, because a switch on a null enum
     * throws NullPointerException.
     */
    public boolean trySetWLANSSIDNamePassword(FrequencyBands wlanfb,
                                              Boolean enabled, String wlanSSIDName, String wlanPassword,
                                              String Upstream, String Downstream,
                                              String openTime, String leftTime, SetWLANSSIDListener listener) {
        boolean bRet = true;
        switch (wlanfb) {
            case FB2_4G: {
                if (m_2GSSID != null) {
                    m_2GSSID.setNamePassword(enabled, wlanSSIDName, wlanPassword, Upstream, Downstream, openTime, leftTime, listener);
                } else {
                    bRet = false;
                }
                break;
            }
            case FB5G: {
                if (m_5GSSID != null) {
                    m_5GSSID.setNamePassword(enabled, wlanSSIDName, wlanPassword, Upstream, Downstream, openTime, leftTime, listener);
                } else {
                    bRet = false;
                }
                break;
            }
            default: {
                bRet = false;
                break;
            }
        }
        if (!bRet) {
            return false;
        }
        return true;
    }


    /**
     * Stores the listener, queues each band whose config is non-null with a null per-SSID
     * listener, registers a new status handler and sends the queue. A band whose SSID is not
     * loaded is skipped without notice, and the other band is still sent.
     */
    public boolean trySetWLANSSIDNamePassword(T_SSIDCfg wlanSSID2GCfg,
                                              T_SSIDCfg wlanSSID5GCfg, SetWLANSSIDListener setWLANSSIDListener) {

        ssidNamePasswordListener = setWLANSSIDListener;

        if (wlanSSID2GCfg != null) {
            trySetWLANSSIDNamePassword(FrequencyBands.FB2_4G, wlanSSID2GCfg.Enable,
                    wlanSSID2GCfg.Name, wlanSSID2GCfg.pd, wlanSSID2GCfg.Upstream,
                    wlanSSID2GCfg.Downstream,
                    wlanSSID2GCfg.openTime, wlanSSID2GCfg.leftTime,
                    null);
        }
        if (wlanSSID5GCfg != null) {
            trySetWLANSSIDNamePassword(FrequencyBands.FB5G, wlanSSID5GCfg.Enable,
                    wlanSSID5GCfg.Name, wlanSSID5GCfg.pd, wlanSSID5GCfg.Upstream,
                    wlanSSID5GCfg.Downstream,
                    wlanSSID5GCfg.openTime, wlanSSID5GCfg.leftTime,
                    null);
        }
        WiFiManage manage = WiFiManage.getInstance();
        String currSSID = manage.getSSID();
        if (currSSID != null && currSSID.length() >= 2) {
            currSSID = currSSID.substring(1, currSSID.length() - 1);
        }
        // the reconnect always uses the 2.4G name and password
        String connectSSID = wlanSSID2GCfg != null && wlanSSID2GCfg.Name != null ? wlanSSID2GCfg.Name
                : (m_2GSSID != null ? m_2GSSID.Name : null);
        // Config values win over loaded ones field by field: a config with Name NewNet and pd null
        // reconnects to NewNet with the 2.4G SSID's current pd.
        String connectPassword = wlanSSID2GCfg != null && wlanSSID2GCfg.pd != null ? wlanSSID2GCfg.pd
                : (m_2GSSID != null ? m_2GSSID.pd : null);

        Handler namePasswordChangeHandler =
                getOnSetWLANSSIDNamePasswordStatusChangeCBHandler(ssidNamePasswordListener,
                        connectSSID, connectPassword);
        // Registered before the request is sent, so a status change that arrives before the
        // router's reply still reaches the handler; ssidNamePasswordCallback unregisters it.
        manage.regWiFiStatusChangeCallback(namePasswordChangeHandler, true);

        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANSSIDNamePasswordCBHandler(), 2, true);
    }


    /**
     * Guest counterpart of the per-band setter; queues on the guest SSID and returns false when it
     * is not loaded.
     */
    public boolean trySetWLANGuestSSIDNamePassword(FrequencyBands wlanfb,
                                                   Boolean enabled, String wlanSSIDName, String wlanPassword,
                                                   String Upstream, String Downstream,
                                                   String openTime, String leftTime, SetWLANSSIDListener listener) {
        boolean bRet = true;
        switch (wlanfb) {
            case FB2_4G: {
                if (m_2GGuestSSID != null) {
                    m_2GGuestSSID.setNamePassword(enabled, wlanSSIDName, wlanPassword, Upstream, Downstream,
                            openTime, leftTime, listener);
                } else {
                    bRet = false;
                }

                break;
            }
            case FB5G: {
                if (m_5GGuestSSID != null) {
                    m_5GGuestSSID.setNamePassword(enabled, wlanSSIDName, wlanPassword, Upstream, Downstream,
                            openTime, leftTime, listener);
                } else {
                    bRet = false;
                }
                break;
            }
            default: {
                bRet = false;
                break;
            }
        }
        if (!bRet) {
            return false;
        }
        return true;
    }


    /**
     * Guest batch setter: queues each given band, then picks reconnect credentials only when the
     * phone is on one of the guest networks, registers the cached guest status handler and sends
     * the queue.
     */
    public boolean trySetWLANGuestSSIDNamePassword(T_SSIDCfg wlanSSID2GCfg,
                                                   T_SSIDCfg wlanSSID5GCfg, SetWLANSSIDListener setWLANSSIDListener) {

        guestNamePasswordListener = setWLANSSIDListener;

        if (wlanSSID2GCfg != null) {
            trySetWLANGuestSSIDNamePassword(FrequencyBands.FB2_4G, wlanSSID2GCfg.Enable,
                    wlanSSID2GCfg.Name, wlanSSID2GCfg.pd, wlanSSID2GCfg.Upstream,
                    wlanSSID2GCfg.Downstream, wlanSSID2GCfg.openTime, wlanSSID2GCfg.leftTime, null);
        }
        if (wlanSSID5GCfg != null) {
            trySetWLANGuestSSIDNamePassword(FrequencyBands.FB5G, wlanSSID5GCfg.Enable,
                    wlanSSID5GCfg.Name, wlanSSID5GCfg.pd, wlanSSID5GCfg.Upstream, wlanSSID5GCfg.Downstream,
                    wlanSSID5GCfg.openTime, wlanSSID5GCfg.leftTime,
                    null);
        }
        WiFiManage manage = WiFiManage.getInstance();
        String currSSID = manage.getSSID();
        if (currSSID != null && currSSID.length() >= 2) {
            // Drops the first and last characters, so a quoted value such as "Guest" with its
            // quotes becomes Guest; strings shorter than two characters are left as they are.
            currSSID = currSSID.substring(1, currSSID.length() - 1);
        }
        String connectSSID = null;
        String connectPassword = null;
        // When the phone is on neither guest network, connectSSID and connectPassword stay null.
        // A guest network is matched only when its SSID is loaded, and the matching config
        // argument must be non-null.
        if (currSSID != null) {
            if (m_2GGuestSSID != null && currSSID.equals(m_2GGuestSSID.Name)) {
                // For example, on the 2.4G guest network with a config whose Name is null and pd
                // is p2, the credentials become the loaded guest name and p2.
                connectSSID = wlanSSID2GCfg.Name != null ? wlanSSID2GCfg.Name
                        : m_2GGuestSSID.Name;
                connectPassword = wlanSSID2GCfg.pd != null ? wlanSSID2GCfg.pd
                        : m_2GGuestSSID.pd;
            } else if (m_5GGuestSSID != null && m_5GGuestSSID.Name != null
                    && currSSID.equals(m_5GGuestSSID.Name)) {
                connectSSID = wlanSSID5GCfg.Name != null ? wlanSSID5GCfg.Name
                        : m_5GGuestSSID.Name;
                connectPassword = wlanSSID5GCfg.pd != null ? wlanSSID5GCfg.pd
                        : m_5GGuestSSID.pd;
            }
        }

        // The credentials reach the cached handler only on its first creation, and its override
        // does not use them.
        Handler namePasswordChangeHandler =
                getOnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler(guestNamePasswordListener,
                        connectSSID, connectPassword);
        manage.regWiFiStatusChangeCallback(namePasswordChangeHandler, true);

        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANGuestSSIDNamePasswordCBHandler());
    }

    /**
     * TimerEnable is written with toIntegerString, matching parseWlanScheduleResult, which reads
     * it with Integer.parseInt. Null arguments are left out. The map is queued on the device and
     * also sent directly with callSetParmMethod.
     */
    public boolean trySetWLANSchedule(Boolean enabled, Integer startTime, Integer endTime,
                                      SetWLANSSIDListener setWLANSSIDListener) {
        scheduleListener = setWLANSSIDListener;
        Map<String, Map<String, String>> parmsMaps = new HashMap<>();
        Map<String, String> parmsList = new HashMap<>();
        if (enabled != null) {
            parmsList.put("TimerEnable", ZBoolean.valueOf(enabled).toIntegerString());
        }
        if (startTime != null) {
            parmsList.put("StartTime", startTime.toString());
        }
        if (endTime != null) {
            parmsList.put("EndTime", endTime.toString());
        }
        parmsMaps.put("Device.WiFi", parmsList);
        m_CPEDevice.addSetParm(parmsMaps);

        WiFiManage manage = WiFiManage.getInstance();
        manage.regWiFiStatusChangeCallback(getOnSetWLANScheduleChangeCBHandler(), true);
        return m_CPEDevice.callSetParmMethod(parmsMaps, getOnSetWLANScheduleCBHandler());
    }

    /**
     * Adds OneKeyOptimize for each loaded radio; with no radio loaded an empty map is sent. The
     * status handler is registered before sending.
     */
    public boolean trySetOneKeyOptimize(boolean enabled, SetWLANSSIDListener setWLANSSIDListener) {
        oneKeyOptimizeListener = setWLANSSIDListener;
        Map<String, Map<String, String>> parmsMaps = new HashMap<String, Map<String, String>>();
        if (m_2GRadio != null) {
            parmsMaps = m_2GRadio.trySetOneKeyOptimize(parmsMaps, enabled);
        }
        if (m_5GRadio != null) {
            parmsMaps = m_5GRadio.trySetOneKeyOptimize(parmsMaps, enabled);
        }

        WiFiManage manage = WiFiManage.getInstance();
        manage.regWiFiStatusChangeCallback(getOnSetOneKeyOptimizeChangeCBHandler(), true);
        return m_CPEDevice.callSetParmMethod(parmsMaps, getOnSetOneKeyOptimizeCBHandler());
    }

    /**
     * Same shape as trySetOneKeyOptimize, writing PowerUpEnable on each loaded radio.
     */
    public boolean trySetPowerUpEnable(boolean enabled, SetWLANSSIDListener listener) {
        powerUpEnableListener = listener;
        Map<String, Map<String, String>> parmsMaps = new HashMap<String, Map<String, String>>();
        if (m_2GRadio != null) {
            parmsMaps = m_2GRadio.trySetPowerUpEnable(parmsMaps, enabled);
        }
        if (m_5GRadio != null) {
            parmsMaps = m_5GRadio.trySetPowerUpEnable(parmsMaps, enabled);
        }

        WiFiManage manage = WiFiManage.getInstance();
        manage.regWiFiStatusChangeCallback(getOnSetPowerUpEnableStatusChangeCBHandler(), true);
        return m_CPEDevice.callSetParmMethod(parmsMaps, getOnSetPowerUpEnableCBHandler());
    }

    /**
     * Stores the listener before the band check, so a false return leaves it set without any
     * request or status handler. setEnable only queues the value; the cached guest status handler
     * is registered and the queue sent afterwards.
     */
    public boolean trySetWLANGuestSSIDEnable(FrequencyBands wlanfb, boolean enabled,
                                             SetWLANSSIDListener listener) {
        boolean bRet = true;
        guestEnableListener = listener;
        switch (wlanfb) {
            case FB2_4G:
                if (m_2GGuestSSID != null) {
                    m_2GGuestSSID.setEnable(enabled, listener);
                } else {
                    bRet = false;
                }

                break;
            case FB5G:
                if (m_5GGuestSSID != null) {
                    m_5GGuestSSID.setEnable(enabled, listener);
                } else {
                    bRet = false;
                }
                break;
            default:
                bRet = false;
                break;
        }
        if (!bRet) {
            return false;
        }
        WiFiManage manage = WiFiManage.getInstance();
        // The handler is created on first use and reused, like the cached getters.
        if (guestEnableStatusHandler == null) {
            guestEnableStatusHandler = RouterWorkThread.getInstance().getMyHandler(guestEnableStatusCallback);
        }
        manage.regWiFiStatusChangeCallback(guestEnableStatusHandler, true);
        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANGuestSSIDEnableCBHandler());
    }

    /**
     * Queues Enable on the band's main SSID and sends the queue; unlike the guest version, no
     * Wi-Fi status handler is registered, so only ssidEnableCallback reports.
     */
    public boolean trySetWLANSSIDEnable(FrequencyBands wlanfb, boolean enabled,
                                        SetWLANSSIDListener listener) {
        boolean bRet = true;
        switch (wlanfb) {
            case FB2_4G:
                if (m_2GSSID != null) {
                    m_2GSSID.setEnable(enabled, listener);
                } else {
                    bRet = false;
                }

                break;
            case FB5G:
                if (m_5GSSID != null) {
                    m_5GSSID.setEnable(enabled, listener);
                } else {
                    bRet = false;
                }
                break;
            default:
                bRet = false;
                break;
        }
        if (!bRet) {
            return false;
        }
        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANSSIDEnableCBHandler());
    }

    /**
     * One map object is stored under both Radio.1 and Radio.2, so both radios get the same
     * PowerUpEnable and TxPower; a null TxPower is put as a null value.
     */
    public boolean trySetWLANPowerInfo(boolean powerUpEnable, String TxPower, SetWLANPowerListener setWlanPowerListener) {
        this.setWlanPowerListener = setWlanPowerListener;
        Map<String, Map<String, String>> parmsMaps = new HashMap<String, Map<String, String>>();
        Map<String, String> parmsList = new HashMap<String, String>();
        parmsList.put("PowerUpEnable", ZBoolean.valueOf(powerUpEnable).toString());
        parmsList.put("TxPower", TxPower);
        parmsMaps.put("Device.WiFi.Radio.1", parmsList);
        parmsMaps.put("Device.WiFi.Radio.2", parmsList);
        WiFiManage manage = WiFiManage.getInstance();
        if (setWlanPowerStatusHandler == null) {
            setWlanPowerStatusHandler = RouterWorkThread.getInstance().getMyHandler(setWlanPowerStatusCallback);
        }
        manage.regWiFiStatusChangeCallback(setWlanPowerStatusHandler, true);
        return m_CPEDevice.callSetParmMethod(parmsMaps, SetWlanPowerCBHandler());
    }



    /**
     * Resets the loaded radio, SSID and schedule fields.
     */
    public void clearWifi() {
        // Leaves wlanInfoLoaded, WLANRadioList, m_WlanPower, m_Wlan5GPower and every listener
        // untouched.
        m_2GRadio = null;
        m_5GRadio = null;
        m_2GSSID = null;
        m_5GSSID = null;
        m_2GGuestSSID = null;
        m_5GGuestSSID = null;
        m_WLANSchedule = null;
    }

    /**
     * Sends the caller's JSONArray as is; the reply goes unparsed to setWanWlanListener.
     */
    public boolean configRouter(JSONArray routerRoute, SetWANWLANListener listener) {
        setWanWlanListener = listener;
        return m_CPEDevice.callSetParmMethod(routerRoute, onSetWanWlanHandler(), 10, false, false);
    }

    /**
     * Reads what routerConfig asks for; the reply goes unparsed to getWanWlanListener.
     */
    public boolean getRouter(JSONArray routerConfig, GetWANWLANListener listener) {
        getWanWlanListener = listener;
        return m_CPEDevice.callGetParmMethod(routerConfig, onGetWanWlanHandler(), 10, false, false);
    }

    /**
     * Support is judged by Radio.1 alone: a non-null TxPower there returns true. netResult must
     * not be null; getWlanPowerCallback checks this first.
     */
    public final boolean parseWlanPowerResult(ZNetResult netResult) {
        boolean supported = false;
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            ZGetParmResponse response = ZGetParmResponse.parseResponse(netResult.response);
            if (response != null && response.getResult()) {
                Map<String, Map<String, String>> parmsList = response.getInstParmList();
                if (parmsList != null) {
                    try {
                        Map<String, String> wlanPower = parmsList.get("Device.WiFi.Radio.1");
                        T_WLANPowerCfg tmpPowerCfg = new T_WLANPowerCfg();
                        tmpPowerCfg.PowerUpEnable = Boolean.valueOf(wlanPower.get("PowerUpEnable"));
                        tmpPowerCfg.TxPower = wlanPower.get("TxPower");
                        if (tmpPowerCfg.TxPower != null) {
                            supported = true;
                        }
                        m_WlanPower = tmpPowerCfg;
                        // If Radio.2 is missing, wlan5GPower is null and the next line throws into
                        // the catch; m_WlanPower and the supported flag are already set by then,
                        // so the result is still true with m_Wlan5GPower unchanged.
                        Map<String, String> wlan5GPower = parmsList.get("Device.WiFi.Radio.2");
                        T_WLANPowerCfg tmpWan5GPowerCfg = new T_WLANPowerCfg();
                        tmpWan5GPowerCfg.PowerUpEnable = Boolean.valueOf(wlan5GPower.get("PowerUpEnable"));
                        tmpWan5GPowerCfg.TxPower = wlan5GPower.get("TxPower");
                        m_Wlan5GPower = tmpWan5GPowerCfg;

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        } else {
            Log.w("onGetWLANScheduleResult", "Result " + netResult.resultTpe.name());
        }
        return supported;
    }

    /**
     * Builds a WLANRadio per listed path, each sending its own parameter request, and reports
     * SUPPORT once after the loop; a router error or a JSON failure reports nothing to the
     * listener.
     */
    public final void parseWlanRadioListResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            ZResponse listResponse = ZResponse.parseResponse(netResult.response);
            if (listResponse.getResult()) {
                try {
                    JSONArray SSIDs = netResult.response.getJSONArray("result");
                    for (int i = 0; i < SSIDs.length(); i++) {
                        String instPath = SSIDs.getJSONObject(i).toString();
                        WLANRadio radio = new WLANRadio(instPath, m_CPEDevice);
                        WLANRadioList.add(radio);
                    }
                    if (wlanInfoListener != null) {
                        wlanInfoListener.onGetWLANInfo(this, RouterToolStatus.SUPPORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.logd("pxc", "fail onListWiFiResult");
                ZError error = listResponse.getError();
                if (error != null) {
                    ZNotify.Notify("onListWiFiResult fail" + error.getCode() + "：" + error.getMessage());
                }
            }
        }
    }

    /**
     * Rebuilds the main and guest SSIDs and radios from the Device.Wlan keys. A reply of type OK
     * reports SUPPORT even when the response failed or held no map, in which case the fields stay
     * as clearWifi left them; only a non-OK type reports ERROR.
     */
    public final void parseWlanInfoResult(ZNetResult netResult) {
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            ZGetParmResponse instParmsResponse = ZGetParmResponse.parseResponse(netResult.response);
            if (instParmsResponse != null && instParmsResponse.getResult()) {
                Map<String, Map<String, String>> parmsList = instParmsResponse.getInstParmList();
                if (parmsList != null) {
                    Map<String, String> ssidParmList = parmsList.get("Device.Wlan");
                    String ssid2GStr = ssidParmList.get("WiFi2G");
                    // An empty or missing path means the band is absent, and both its SSID and
                    // radio are set to null.
                    if (ssid2GStr != null && ssid2GStr.length() > 0) {
                        try {
                            RadioSSID tmpSSIDRadio = new RadioSSID(ssid2GStr, m_CPEDevice);
                            tmpSSIDRadio.Name = ssidParmList.get("WiFi2GSSID");
                            tmpSSIDRadio.pd = ssidParmList.get("WiFi2GPassword");
                            tmpSSIDRadio.Enable = ZBoolean.valueOfStr(ssidParmList.get("WiFi2GEnable")).getValue();
                            if (ssidParmList.get("WiFi2GPowerUpEnable") != null) {
                                tmpSSIDRadio.hasWiFi2GPowerUpEnable = true;
                                tmpSSIDRadio.WiFi2GPowerUpEnable = ZBoolean.valueOfStr(ssidParmList.get("WiFi2GPowerUpEnable")).getValue();
                            } else {
                                tmpSSIDRadio.hasWiFi2GPowerUpEnable = false;
                            }
                            m_2GSSID = tmpSSIDRadio;

                        } catch (Exception ex) {
                            // The SSID and the radio are built in separate try blocks, so a
                            // failure in one still lets the other be created.
                            ex.printStackTrace();
                        }
                        try {
                            // The radio path is the text before the first .SSID: A.SSID.B gives A.
                            // When .SSID is missing or starts the string, pos becomes 0 and the
                            // radio path is empty.
                            int pos = ssid2GStr.indexOf(".SSID");

                            pos = pos > 0 ? pos : 0;
                            String path = ssid2GStr.substring(0, pos);
                            m_2GRadio = new WLANRadio(path, m_CPEDevice);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        m_2GSSID = null;
                        m_2GRadio = null;
                    }
                    String ssid5GStr = ssidParmList.get("WiFi5G");
                    if (ssid5GStr != null && ssid5GStr.length() > 0) {
                        try {
                            RadioSSID tmpSSIDRadio = new RadioSSID(ssid5GStr, m_CPEDevice);
                            tmpSSIDRadio.Name = ssidParmList.get("WiFi5GSSID");
                            tmpSSIDRadio.pd = ssidParmList.get("WiFi5GPassword");
                            tmpSSIDRadio.Enable = ZBoolean.valueOfStr(ssidParmList.get("WiFi5GEnable")).getValue();
                            m_5GSSID = tmpSSIDRadio;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            int pos = ssid5GStr.indexOf(".SSID");
                            pos = pos > 0 ? pos : 0;
                            String path = ssid5GStr.substring(0, pos);
                            m_5GRadio = new WLANRadio(path, m_CPEDevice);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        m_5GSSID = null;
                        m_5GRadio = null;
                    }

                    String guestSsid2GStr = ssidParmList.get("WiFi2GGuest");
                    if (guestSsid2GStr != null && guestSsid2GStr.length() > 0) {
                        try {
                            RadioSSID tmpSSIDRadio = new RadioSSID(guestSsid2GStr, m_CPEDevice);
                            tmpSSIDRadio.Name = ssidParmList.get("WiFi2GGuestSSID");
                            tmpSSIDRadio.pd = ssidParmList.get("WiFi2GGuestPassword");
                            tmpSSIDRadio.Enable = ZBoolean.valueOfStr(ssidParmList.get("WiFi2GGuestEnable")).getValue();
                            // The guest SSID is stored only after both rates parse; if
                            // WiFi2GGuestDownRate is missing, Integer.parseInt throws,
                            // m_2GGuestSSID stays null and the 2.4G guest setters return false.
                            tmpSSIDRadio.MaxDownRate = Integer.parseInt(ssidParmList.get("WiFi2GGuestDownRate"));
                            tmpSSIDRadio.MaxUpRate = Integer.parseInt(ssidParmList.get("WiFi2GGuestUpRate"));
                            // These two keys are read with get, so an absent key only leaves the
                            // field null.
                            tmpSSIDRadio.OpenTime = ssidParmList.get("WiFi2GGuestAccessTime");
                            tmpSSIDRadio.LeftTime = ssidParmList.get("WiFiGuestLeftTime");
                            m_2GGuestSSID = tmpSSIDRadio;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        m_2GGuestSSID = null;
                    }
                    String guestSsid5GStr = ssidParmList.get("WiFi5GGuest");
                    if (guestSsid5GStr != null && guestSsid5GStr.length() > 0) {
                        try {
                            RadioSSID tmpSSIDRadio = new RadioSSID(guestSsid5GStr, m_CPEDevice);
                            tmpSSIDRadio.Name = ssidParmList.get("WiFi5GGuestSSID");
                            tmpSSIDRadio.pd = ssidParmList.get("WiFi5GGuestPassword");
                            tmpSSIDRadio.Enable = ZBoolean.valueOfStr(ssidParmList.get("WiFi5GGuestEnable")).getValue();
                            tmpSSIDRadio.MaxDownRate = Integer.parseInt(ssidParmList.get("WiFi5GGuestDownRate"));
                            tmpSSIDRadio.MaxUpRate = Integer.parseInt(ssidParmList.get("WiFi5GGuestUpRate"));
                            m_5GGuestSSID = tmpSSIDRadio;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        m_5GGuestSSID = null;
                    }
                    // Set only when the map was present, which is what IsInit reports.
                    wlanInfoLoaded = true;
                }

            }
            if (wlanInfoListener != null) {
                wlanInfoListener.onGetWLANInfo(this, RouterToolStatus.SUPPORT);
            }

        } else {
            if (wlanInfoListener != null) {
                wlanInfoListener.onGetWLANInfo(this, RouterToolStatus.ERROR);
            }
            Log.w(" onGetWiFiInfoResult", "Result " + netResult.resultTpe.name());
        }
    }


    /**
     * Parses Device.WiFi into a new T_WLANScheduleCfg and stores it only when all three values
     * parse; a missing value leaves m_WLANSchedule as before, yet SUPPORT is still reported for
     * any OK reply.
     */
    public final void parseWlanScheduleResult(ZNetResult netResult) {
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            ZGetParmResponse response = ZGetParmResponse.parseResponse(netResult.response);
            if (response != null && response.getResult()) {
                Map<String, Map<String, String>> parmsList = response.getInstParmList();
                if (parmsList != null) {
                    try {
                        Map<String, String> wlanPower = parmsList.get("Device.WiFi");
                        T_WLANScheduleCfg tmpScheduleCfg = new T_WLANScheduleCfg();
                        // TimerEnable arrives as an integer string and goes through
                        // Integer.parseInt before ZBoolean.valueOf, the reverse of toIntegerString
                        // in trySetWLANSchedule.
                        tmpScheduleCfg.TimerEnable = ZBoolean.valueOf(Integer.parseInt(wlanPower.get("TimerEnable"))).getValue();
                        tmpScheduleCfg.StartTime = Integer.parseInt(wlanPower.get("StartTime"));
                        tmpScheduleCfg.EndTime = Integer.parseInt(wlanPower.get("EndTime"));
                        m_WLANSchedule = tmpScheduleCfg;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
            if (scheduleInfoListener != null) {
                scheduleInfoListener.onGetWLANScheduleInfo(this, RouterToolStatus.SUPPORT);
            }
        } else {
            Log.w("onGetWLANScheduleResult", "Result " + netResult.resultTpe.name());
            if (scheduleInfoListener != null) {
                scheduleInfoListener.onGetWLANScheduleInfo(this, RouterToolStatus.ERROR);
            }

        }
    }

    /**
     * True only for a non-null RESULT_OK reply whose response reports success; a timeout counts as
     * failure.
     */
    public final boolean parseSsidResult(ZNetResult netResult) {
        boolean success = false;
        if (netResult != null && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            // 获取触发Handler消息数据
            ZResponse response = ZResponse.parseResponse(netResult.response);
            success = response.getResult();
        } else if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
            // a timeout is reported as a failed set
        }
        return success;
    }

    /**
     * Same rule for schedule replies; netResult must not be null.
     */
    public final boolean parseScheduleResult(ZNetResult netResult) {
        boolean success = false;
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            // 获取触发Handler消息数据
            ZResponse response = ZResponse.parseResponse(netResult.response);
            success = response.getResult();
        }
        return success;
    }

    /**
     * Same rule for power-up replies.
     */
    public final boolean parseSetPowerUpEnableResult(ZNetResult netResult) {
        boolean success = false;
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            // 获取触发Handler消息数据
            ZResponse response = ZResponse.parseResponse(netResult.response);
            success = response.getResult();
        }
        return success;
    }

    /**
     * Reconnects the phone to the new main SSID after a rename and reports the final result to
     * ssidNamePasswordListener, the outer field, not the status callback's own copy.
     */
    public class WifiReconnectThread extends Thread {
        public String ssid;
        public String password;
        /**
         * Set by cancel together with an interrupt, so a superseded thread stops waiting and skips
         * its report.
         */
        public boolean cancelled = false;

        public WifiReconnectThread(String c_ssid, String c_password) {
            ssid = c_ssid;
            password = c_password;
        }

        public void cancel() {
            cancelled = true;
            interrupt();
        }

        @Override
        synchronized public void run() {
            try {
                // The Wi-Fi lock is held for the whole reconnect and released after the try, on
                // the normal path and on both caught paths.
                WiFiManage.getInstance().acquireWifiLock();
                boolean setSuccess = WiFiManage.getInstance().reConnectWifi(ssid, password);
                // A cancelled thread reports nothing even if reConnectWifi finished, so only the
                // newest thread reports; both branches clear the listener.
                if (!cancelled) {
                    if (setSuccess) {
                        ssidNamePasswordListener.onSetWLANSSID(true, false);
                        ssidNamePasswordListener = null;
                    } else {
                        ssidNamePasswordListener.onSetWLANSSID(false, false);
                        ssidNamePasswordListener = null;
                    }
                }
            } catch (java.lang.InterruptedException ignored) {
                // Restores the interrupt flag, which the thrown InterruptedException cleared, then
                // falls through to release the lock.
                Thread.currentThread().interrupt();
            } catch (Exception ex) {
                // Any other exception, including one from the listener call, is printed and the
                // lock is still released.
                ex.printStackTrace();
            }
            WiFiManage.getInstance().releaseWifiLock();
        }
    }

    /**
     * Generic set-reply check: true only for RESULT_OK with a successful response.
     */
    public final boolean parseSetResult(ZNetResult netResult) {
        boolean success = false;
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            // 获取触发Handler消息数据
            ZResponse response = ZResponse.parseResponse(netResult.response);
            success = response.getResult();
        }
        return success;
    }


    /**
     * Same rule for the transmit power reply.
     */
    public final boolean parseSetWlanPowerResult(ZNetResult netResult) {
        boolean success = false;
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            // 获取触发Handler消息数据
            ZResponse response = ZResponse.parseResponse(netResult.response);
            success = response.getResult();
        }
        return success;
    }

    /**
     * Same rule for the one-key-optimize reply.
     */
    public final boolean parseOneKeyOptimizeResult(ZNetResult netResult) {
        boolean success = false;
        if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            // 获取触发Handler消息数据
            ZResponse response = ZResponse.parseResponse(netResult.response);
            success = response.getResult();
        }
        return success;
    }


}
