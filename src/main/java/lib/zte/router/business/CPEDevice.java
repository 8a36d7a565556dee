/*
 * Represents one router, either found on the local network (the detailed constructor) or taken
 * from the user's bound-device list (the ZBindDevInfo constructor), and sends it JSON method calls
 * such as GetParams, SetParams, AddInst and Login. Each call helper adds the stored cookie and the
 * phone's UUID to the request, then uses getCommunChannel to pick the route: TCP to the device
 * address and port when the device is on the LAN or unbound, otherwise MQTT through the bind
 * info's session. Replies arrive on RouterWorkThread handlers. Bind replies set the bind state,
 * login replies store the cookie and copy it to the matching devices held by CPEManage, and
 * network errors mark the device offline or off the LAN and notify the app's router listener.
 * setInLAN connects or disconnects MQTT as the device moves on or off the LAN, so LAN state and
 * channel must stay in step.
 */
package lib.zte.router.business;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.entity.RouterAbility;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.net.NetUtils;
import lib.zte.router.net.ZTE_Message;
import lib.zte.router.net.mqtt.MQTTClient;
import lib.zte.router.net.mqtt.MQTTMgrService;
import lib.zte.router.util.ZAddInstRequest;
import lib.zte.router.util.ZBindDevInfo;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZError;
import lib.zte.router.util.ZGetParmRequest;
import lib.zte.router.util.ZNetResult;
import lib.zte.router.util.ZNotify;
import lib.zte.router.util.ZResponse;
import lib.zte.router.util.ZSetParmRequest;
import lib.zte.router.util.ZUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//设备
public class CPEDevice {
    /**
     * Log tag used by the MQTT connect, stop and update methods.
     */
    public static String TAG="CPEDevice";
    /**
     * When non-null this takes precedence over m_Oid and m_HostName in getOid and getHostName. It
     * also supplies the MQTT session, server, topic and port, and the fallback cookie.
     */
    public ZBindDevInfo m_BindDevInfo=null;
    /**
     * Together with m_InLAN this decides the channel: MQTT is used only when this is true and the
     * device is not on the LAN.
     */
    public boolean     m_Bind = false;                    //路由绑定标志
    public boolean     m_InLAN = false;                   //处于局域网标志
    /**
     * Fallback id used only when there is no bind info. keepLive, the refresh callbacks and the
     * web credential lookup in inLogin read this field directly.
     */
    public String      m_Oid = null;
    public String      m_HostName = null;
    public String      m_ModelName = null;
    public String      m_24SSID = "";                     //2.4G SSID
    public String      m_5SSID = "";                      //5G SSID
    /**
     * When null, getCPEAddress returns a fixed fallback address instead.
     */
    public String      m_CPEAddress = null;
    /**
     * Written by the login callback on the worker thread and read by every request builder through
     * getCookie. volatile makes the latest cookie visible to other threads. It is preferred over
     * the bind-info cookie whenever it is non-empty.
     */
    public volatile String m_LanCookie = "";
    public String      softwareVersion="";
    /**
     * Set from the Login reply's OpResult and cleared by clearState.
     */
    public boolean     m_Login = false;

    public  CPEWANManage   m_WANManage = null;
    public  CPEWLANManage  m_WLANManage = null;
    public  RouterAbility  routerAbility;

    public String mac;
    /**
     * Passed to every SendMessage call. The detailed constructor overwrites this default with its
     * encryption argument.
     */
    public String m_Encryption = "AES";

    public String m_Status = "";
    public int m_BindStatusFromSearch = 0; // for bound info in MobileStr
    public int m_IsFirstConfig = 1; // first config for slave router

    /**
     * Created lazily by the getter methods below and then reused, so each device keeps a single
     * worker-thread handler per callback.
     */
    public Handler m_BindResultHandler = null;
    public Handler m_NetErrorHandler = null;
    public interface BindResultListener{
        public void onBindResult(CPEDevice cpeDevcie,ZNetResult result);
    }

    /**
     * Replaced by each bind() call and invoked after applyBindResult, so the listener sees the
     * updated bind state.
     */
    public BindResultListener m_bindResultListener = null;

    /**
     * One-shot: the login callback calls it once and then sets it back to null.
     */
    public CPEManage.LanLoginListener lanLoginListener = null;

    /**
     * Guards setParms so that addSetParm and the flush in callSetParmMethodRunning cannot
     * interleave.
     */
    public final Object lock = new Object();

    /**
     * Pending batch of set-parameter entries, keyed by object name. null means nothing is pending.
     */
    public Map<String, Map<String, String>> setParms = null;

    /**
     * TCP port used by getPort for the LAN channel. The MQTT port comes from the bind info
     * instead.
     */
    public int m_Port = 7777;

    /**
     * Flushes the pending batch with a timeout of 10 and isWdaMsg set to false.
     */
    public boolean callSetParmMethodRunning(Handler handler) {
        return callSetParmMethodRunning(handler,10);
    }

    public boolean callSetParmMethodRunning(Handler handler, int timeout) {
        return callSetParmMethodRunning(handler,timeout,false);
    }

    /**
     * Under the lock, sends the whole pending batch as one SetParams request and always clears it,
     * even if the send fails. forceClose is passed on as the isWdaMsg flag. Returns false when
     * nothing is pending. Example: addSetParm({A:…}) then addSetParm({B:…}) produces one request
     * carrying both A and B.
     */
    public boolean callSetParmMethodRunning(Handler handler, int timeout,boolean forceClose) {
        synchronized (lock) {
            if (setParms != null) {
                boolean result = callSetParmMethod(setParms,handler,timeout,forceClose,true);
                setParms = null;
                return result;

            }
        }
        return false;
    }


    /**
     * Merges with putAll, so a later map for the same object key replaces the earlier inner map
     * instead of merging fields. Example: {X:{a:1}} then {X:{b:2}} leaves X={b:2}.
     */
    public void addSetParm(Map<String, Map<String, String>> parm){
        synchronized (lock) {
            if (setParms == null) {
                setParms = new HashMap<String, Map<String, String>>();
            }
            setParms.putAll(parm);
        }
    }

    /**
     * Bind reply callback. It applies the result to this device first, then hands the device and
     * raw result to the listener set by bind().
     */
    public ZCallback m_OnBindResultCB = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult nresult)
        {
            applyBindResult(nresult);
            if(m_bindResultListener != null){
                m_bindResultListener.onBindResult(CPEDevice.this,nresult);
            }
        }
    };

    /**
     * Returns true in every case, marking the message as consumed even when no ZNetResult can be
     * pulled from it.
     */
    public Handler.Callback m_OnNetErrorCB = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            ZNetResult nresult = ZUtil.getZNetResultFromMsg(message);
            if(nresult == null)
                return true;
            handleNetError(nresult);
            return true;
        }
    };

    /**
     * LAN-discovery constructor. The device starts unbound and logged out with no bind info, so
     * the getters use these fields and getCommunChannel returns TCP.
     */
    public CPEDevice(String oid, String hostName, String modelName, String cpeAddress, String lanCookie,String softwareVersion, String encryption, String status) {

        m_Oid = oid;
        m_HostName = hostName;
        m_ModelName = modelName;
        m_CPEAddress = cpeAddress;
        m_Bind = false;
        m_LanCookie = lanCookie;
        this.softwareVersion = softwareVersion;
        m_Login = false;

        m_Encryption = encryption;

        m_Status = status;
    }

    /**
     * Bound-device constructor. m_Bind is true, so calls go over MQTT until setInLAN(true) is
     * called. getOid and getHostName read the bind info, not m_Oid.
     */
    public CPEDevice(ZBindDevInfo devInfo) {
        m_Oid = devInfo.getOid();
        setM_BindDevInfo(devInfo);
        m_Bind = true;
    }

    /**
     * setInLAN(false) runs while the oid is still set, so on a bound device it can still match
     * CPEManage's current or sub device and start MQTT before the oid is cleared.
     */
    public void clearState(){
        setLogin(false);
        setInLAN(false);
        setOid(null);
        setHostName(null);
    }

    /**
     * Clears every client in the shared MQTT service, not only this device's. Does nothing when
     * the service is absent.
     */
    public void cleanMqttAllMap()
    {
        if (NetUtils.mqttService == null)
        {
            return;
        }
        NetUtils.mqttService.cleanMqttClientMap();
    }

    /**
     * Maps an oid to the time in milliseconds when it was added. This class only writes and
     * returns the map.
     */
    public Map<String, Long> blackList = new HashMap<String, Long>();

    /**
     * Rejects a null or empty oid. Adding the same oid again replaces its timestamp with the
     * current time.
     */
    public boolean setBlackList(String oid) {
        if (TextUtils.isEmpty(oid)) {
            return false;
        }
        blackList.put(oid, System.currentTimeMillis());
        return true;
    }

    public Map<String, Long> getBlackList() {
        return blackList;
    }

    //路由绑定
    public boolean bind(BindResultListener bRL, String usr_id, String acct) {
        // The listener is stored before sending so it is in place when the reply arrives on the
        // bind handler.
        m_bindResultListener = bRL;
        try {
            JSONObject param = new JSONObject();
            param.put("UserName",usr_id);
            param.put("Account",acct);
            // callMethod adds Cookie and UUID to param and routes the reply to m_OnBindResultCB. A
            // JSONException while building param returns false.
            return callMethod("Bind",param, getBindResultCBHandler());
        } catch (JSONException e){
        }
        return false;
    }

    /**
     * Built once from the worker thread on first use and reused, so every bind reply reaches
     * m_OnBindResultCB on that thread.
     */
    public  Handler getBindResultCBHandler(){
        if(m_BindResultHandler == null)
            m_BindResultHandler =  RouterWorkThread.getInstance().getMyHandler(m_OnBindResultCB);
        return m_BindResultHandler;

    }

    /**
     * Same lazy pattern as the bind handler, wrapping m_OnNetErrorCB.
     */
    public Handler getOnNetErrorCBHandler(){
        if(m_NetErrorHandler == null)
            m_NetErrorHandler =  RouterWorkThread.getInstance().getMyHandler(m_OnNetErrorCB);
        return m_NetErrorHandler;

    }

    /**
     * Registers this device's error handler through ZCallback's static setter. unregOnNetError
     * removes the registration.
     */
    public  void  regOnNetError(){
        ZCallback.setOnErrorCallbackHandler( getOnNetErrorCBHandler());

    }
    public void unregOnNetError(){
        ZCallback.unSetOnErrorCallbackHandler();
    }

    /**
     * Ignores transport failures. If the response is missing or reports failure, it notifies the
     * error id stored under "Bind" and stops. On success it sets m_Bind and reads Hostname and Oid
     * from "result". A JSON error there leaves m_Bind true but the name and id unchanged.
     */
    public final void applyBindResult(ZNetResult nresult) {
        if(nresult.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK)
            return;

        ZResponse zresponse = nresult.getZResponse();
        if(zresponse ==null || !zresponse.getResult())
        {
            ZError error = zresponse == null ? null : zresponse.getError();
            if(error != null){
                // Stays empty when the error carries no Bind id, so the notification text is then
                // "".
                String  m_Error = "";
                if(!TextUtils.isEmpty(error.getErrorId("Bind"))){
                    m_Error += error.getErrorId("Bind");
                }
                ZNotify.Notify(m_Error);
            }
            return;
        }
        m_Bind = true;
        try {
            JSONObject resultJO = nresult.response.getJSONObject("result");
            m_HostName = resultJO.getString("Hostname");
            m_Oid = resultJO.getString("Oid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void  handleNetError( ZNetResult nresult) {
        // MQTT errors are handled only for bound devices and only for this device's current
        // session. A transport failure marks the device offline, and a timeout also asks the app
        // to refresh it. A reply carrying an error marks it offline, and code -32009 also asks for
        // a refresh.
        if(nresult.getSendType() ==  SmartAPI.SEND_TYPE.SEND_MQTT){
            if(getM_BindDevInfo() == null)
                return;
            String sessionId = nresult.getMqttSessionId();
            if(sessionId == null) {
                return;
            }
            // The error handler is registered globally, so results belonging to other sessions
            // must be filtered out here.
            if (!sessionId.equals(this.getMqttSession())) {
                return;
            }
            if(nresult.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK){
                m_BindDevInfo.setIsOnline(false);
                if(nresult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT && ZTERouterSDK.getAppRouterListener()!=null){
                    ZTERouterSDK.getAppRouterListener().onRefreshDevice(m_Oid);
                }
                return;
            }
            ZError error = nresult.getZError();
            if(error != null){
                int errorCode = Integer.parseInt(error.getCode());
                if (errorCode == -32009 && ZTERouterSDK.getAppRouterListener()!=null) {
                    ZTERouterSDK.getAppRouterListener().onRefreshDevice(m_Oid);
                }
                m_BindDevInfo.setIsOnline(false);
            }

        }else if(nresult.getSendType() ==  SmartAPI.SEND_TYPE.SEND_TCP){
            Boolean isCallback = false;
            if(nresult.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK){
                isCallback = true;
                setInLAN(false);
            }else {
                ZError error = nresult.getZError();
                if(error != null){
                    int errorCode = Integer.parseInt(error.getCode());
                    if (errorCode == -32009) {
                        isCallback = true;
                        setInLAN(false);
                    }

                }

            }
            if(isCallback && ZTERouterSDK.getAppRouterListener()!=null){
                ZTERouterSDK.getAppRouterListener().onLocalDevice(m_Oid);
            }
        }
    }

    /**
     * Needs bind info, a non-empty session, a non-empty topic and the shared MQTT service. It then
     * creates a client and starts connecting. Returns true once both calls are issued, not when
     * the connection is up. Any exception returns false.
     */
    public Boolean connectMqttBusiness()
    {
        try {
            if (getM_BindDevInfo() == null) {
                return false;
            }
            // The phone's UUID is the only client id given to the MQTT client.
            String mobileUUid = ZTERouterSDK.getM_MobileDevInfo().getUUID();
            String clientIds[] = new String[1];
            clientIds[0] = mobileUUid;
            String sessionId = getM_BindDevInfo().getMqttSession();
            String publisTopic ="";
            // An empty topic falls back to the oid. Example: topic "" and oid "R1" gives publish
            // topic "R1".
            if (TextUtils.isEmpty(getM_BindDevInfo().getTopic())) {
                publisTopic = getOid();
            } else {
                publisTopic = getM_BindDevInfo().getTopic();

            }
            Log.d(TAG, "connectMqttBusiness publish:" + publisTopic + ",sessionId:" + sessionId+",getOid:"+getM_BindDevInfo().getOid()+",getMqttServer:"+ getM_BindDevInfo().getMqttServer());
            // Checked after logging so that the failed values still appear in the log.
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(publisTopic)) {
                return false;
            }
            MQTTMgrService mqttMgrService = NetUtils.mqttService;
            if (mqttMgrService == null) {
                return false;
            }
            //创建mqtt订阅
            mqttMgrService.createMQTTClient(getM_BindDevInfo().getMqttServer(), clientIds, publisTopic, sessionId, null);
            //开始连接mqtt服务端
            mqttMgrService.startConnect(sessionId,getM_BindDevInfo().getMqttServer());
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }

    /**
     * A bound device entering the LAN drops MQTT because TCP takes over. A bound device leaving
     * the LAN reconnects MQTT, but only when it is CPEManage's current device or sub device.
     * m_InLAN is assigned last, so IsInLAN still returns the old value while these calls run.
     */
    public void setInLAN(boolean inLAN) {
        if(inLAN && isBind() && inLAN){
            stopMqttBusiness();
        }else if(!inLAN && m_Bind){
            CPEDevice curDeivce = CPEManage.getInstance().getCurrentCPEDeivce();
            CPEDevice subDevice = CPEManage.getInstance().getM_SubDevice();
            if(curDeivce != null && curDeivce.getOid().equals(getOid())
                || subDevice != null && subDevice.getOid().equals(getOid())){
                connectMqttBusiness();
            }

        }
        m_InLAN = inLAN;
    }

    /**
     * Does nothing without bind info, because online state is stored there.
     */
    public void setOnline( Boolean isOnline){
        if(getM_BindDevInfo() == null)
            return;
        m_BindDevInfo.setIsOnline(isOnline);
    }
    /**
     * Being on the LAN counts as online. Without bind info, LAN presence is the only test.
     */
    public boolean isOnline(){
        if(getM_BindDevInfo() == null)
             return  IsInLAN();
        return  m_BindDevInfo.IsOnline() || IsInLAN();
    }

    public boolean IsInLAN() {
        return m_InLAN;
    }

    /**
     * Prefers the bind info's oid, then m_Oid, and returns "" rather than null, so callers can
     * call equals directly.
     */
    public String getOid() {
        if(getM_BindDevInfo()!=null){
            return getM_BindDevInfo().getOid();
        }
        if(m_Oid!=null){
            return  m_Oid;
        }
        return "";
    }

    public void setOid(String oid) {
        m_Oid = oid;
    }

    public boolean isBind() {
        return m_Bind;
    }

    /**
     * True only for a bound device that also has its bind-info record.
     */
    public  boolean   isGetBindDevs(){
        return isBind() && getM_BindDevInfo() !=null;
    }

    public void setBind(boolean bind) {
        m_Bind = bind;
    }

    /**
     * Same precedence as getOid: bind info, then the field, then "".
     */
    public String getHostName() {
        if(getM_BindDevInfo()!=null){
            return getM_BindDevInfo().getHostName();
        }
        if(m_HostName!=null){
            return  m_HostName;
        }
        return "";
    }

    public void setHostName(String hostName) {
        m_HostName = hostName;
    }

    /**
     * Never returns null, so callers need no null check.
     */
    public String getModelName() {
        if(m_ModelName!=null){
            return  m_ModelName;
        }
        return "";
    }

    /**
     * Returns the value just stored.
     */
    public String setModelName(String modelName) {
        m_ModelName = modelName;
        return m_ModelName;
    }

    public String getM_24SSID() {
        return m_24SSID;
    }

    public void setM_24SSID(String m_24SSID) {
        this.m_24SSID = m_24SSID;
    }

    public String getM_5SSID() {
        return m_5SSID;
    }

    public void setM_5SSID(String m_5SSID) {
        this.m_5SSID = m_5SSID;
    }

    /**
     * Created lazily with this device as its owner, then the same instance is returned each time.
     */
    public CPEWANManage getWANManage(){
        if(m_WANManage == null){
            m_WANManage = new CPEWANManage(this);
        }
        return m_WANManage;
    }

    /**
     * Same lazy single instance as getWANManage.
     */
    public CPEWLANManage getWLANManage(){
        if(m_WLANManage == null){
            m_WLANManage = new CPEWLANManage(this);
        }
        return m_WLANManage;
    }

    /**
     * Falls back to a fixed address while no address has been set.
     */
    public String getCPEAddress() {
        if(m_CPEAddress == null){
            return "10.0.2.2";
        }
        return m_CPEAddress;

    }

    public void setCPEAddress(String cPEAddress) {
        this.m_CPEAddress = cPEAddress;
    }

    public String getLanCookie() {
        return m_LanCookie;
    }

    public void setLanCookie(String lanCookie) {
        this.m_LanCookie = lanCookie;
    }

    public String getSoftwareVersion() { return this.softwareVersion; }

    public void setSoftwareVersion(String s) { this.softwareVersion = s; }
    public boolean getLogin() {
        return m_Login;
    }

    public void setLogin(boolean login) {
        this.m_Login = login;
    }

    public String getMac(){
        return mac;
    }

    public void setMac(String mac){
        this.mac = mac;
    }


    public void setEncryption(String encryption) {this.m_Encryption = encryption;}

    public String getEncryption() {return this.m_Encryption;}

    public void setStatus(String status) {this.m_Status = status;}

    public String getStatus() {return this.m_Status;}

    public void setPort(int port) {this.m_Port = port;}


    /**
     * Uses a timeout of 10 and sends the keep-alive.
     */
    public boolean callMethod(String method, JSONObject paramList,Handler resultCBHandler) {
        return callMethod(method,paramList,resultCBHandler,10,true);
    }

    /**
     * Adds Cookie and UUID to the caller's paramList, overwriting any existing values. Over MQTT
     * the message is addressed by session, over TCP by address and port. Returns SendMessage's
     * result, or false on any exception.
     */
    public boolean callMethod(String method, JSONObject paramList,Handler resultCBHandler,int timeout,boolean needKeepLive) {
        try {
            if(needKeepLive){
                // The app listener's keepAlive is notified before the request is built.
                keepLive();
            }
            paramList.put("Cookie", getCookie());
            paramList.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());
            if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage(method, getMqttSession(),
                                timeout, paramList, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage(method, getCPEAddress(),
                                getPort(getCommunChannel()), timeout, paramList, resultCBHandler));
            }
        }
        catch (Exception e) {}
        return false;
    }

    /**
     * Uses a timeout of 10, isWdaMsg false and the keep-alive.
     */
    public boolean callSetParmMethod(Map<String, Map<String,String>>setParms, Handler resultCBHandler) {
        return callSetParmMethod(setParms,resultCBHandler,10,false,true);
    }

    public boolean callSetParmMethod(Map<String, Map<String,String>>setParms, Handler resultCBHandler,int timeout,boolean isWdaMsg,boolean needKeepLive) {

        // Turns the object-to-parameters map into the ObjectList array expected by SetParams.
        JSONArray ObjectList = ZSetParmRequest.parseSetParm(setParms);

        return callSetParmMethod(ObjectList,resultCBHandler,timeout,isWdaMsg,needKeepLive);
    }


    /**
     * Builds a new params object around ObjectList. Over MQTT, isWdaMsg selects the buildMessage
     * overload with two extra flags, the second always false. Over TCP, isWdaMsg has no effect.
     * Exceptions return false.
     */
    public boolean callSetParmMethod(JSONArray ObjectList, Handler resultCBHandler,int timeout,boolean isWdaMsg,boolean needKeepLive) {
        JSONObject params = new JSONObject();
        try {
            if(needKeepLive){

                keepLive();
            }

            params.put("Cookie", getCookie());
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());
            params.put("ObjectList", ObjectList);
            if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {
                if(isWdaMsg){
                    return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                            SmartAPI.buildMessage("SetParams", getMqttSession(),
                                    timeout,isWdaMsg,false, params, resultCBHandler));
                }
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("SetParams", getMqttSession(),
                                timeout, params, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("SetParams", getCPEAddress(),
                                getPort(getCommunChannel()), timeout, params, resultCBHandler));
            }
            else
                return false;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses a timeout of 10, isWdaMsg false and the keep-alive.
     */
    public boolean callGetParmMethod(Map<String,List<String>> requests, Handler resultCBHandler) {
        return callGetParmMethod(requests,resultCBHandler,10,false,true);
    }

    public boolean callGetParmMethod(Map<String, List<String>> requests, Handler resultCBHandler,int timeout,boolean isWdaMsg,boolean needKeepLive)
    {
        // Turns the object-to-names map into the ObjectList array expected by GetParams.
        JSONArray ObjectListArray =  ZGetParmRequest.parseGetParm(requests);
        return callGetParmMethod(ObjectListArray,resultCBHandler,timeout,isWdaMsg,needKeepLive);
    }

    /**
     * Same channel and isWdaMsg handling as callSetParmMethod, with method GetParams and the
     * ObjectList carried unchanged.
     */
    public boolean callGetParmMethod(JSONArray ObjectListArray, Handler resultCBHandler,int timeout,boolean isWdaMsg,boolean needKeepLive)
    {
        JSONObject params = new JSONObject();
        try {

            if(needKeepLive){
                keepLive();
            }

            params.put("Cookie", getCookie());
            params.put("ObjectList", ObjectListArray);
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());

            if(getCommunChannel() ==  SmartAPI.SEND_TYPE.SEND_MQTT) {
                if(isWdaMsg){
                    return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                            SmartAPI.buildMessage("GetParams", getMqttSession(),
                                    timeout, isWdaMsg,false, params, resultCBHandler));
                }
                return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
                        SmartAPI.buildMessage("GetParams", getMqttSession(),
                                timeout, params, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("GetParams",getCPEAddress(),  getPort(getCommunChannel()), timeout, params, resultCBHandler));
            }
            else
                return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean callGetParmMethod(JSONArray ObjectListArray, Handler resultCBHandler) {
        return callGetParmMethod(ObjectListArray,resultCBHandler,10,false,true);
    }

    /**
     * Sends GetTopoListParms with fixed ObjName "IGD" and NoADev true, using the same channel and
     * isWdaMsg handling as the other getters.
     */
    public boolean callGetMeshParmMethod(JSONArray ObjectListArray, Handler resultCBHandler,int timeout,boolean isWdaMsg,boolean needKeepLive)
    {
        JSONObject params = new JSONObject();
        try {

            if(needKeepLive){
                keepLive();
            }

            params.put("Cookie", getCookie());
            params.put("ObjName", "IGD");
            params.put("NoADev", true);
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());

            if(getCommunChannel() ==  SmartAPI.SEND_TYPE.SEND_MQTT) {
                if(isWdaMsg){
                    return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                            SmartAPI.buildMessage("GetTopoListParms", getMqttSession(),
                                    timeout, isWdaMsg,false, params, resultCBHandler));
                }
                return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
                        SmartAPI.buildMessage("GetTopoListParms", getMqttSession(),
                                timeout, params, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("GetTopoListParms",getCPEAddress(),  getPort(getCommunChannel()), timeout, params, resultCBHandler));
            }
            else
                return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Uses a timeout of 10, isWdaMsg false and the keep-alive.
     */
    public boolean callListInstMethod(String objName, Handler resultCBHandler) {
        return callListInstMethod(objName,resultCBHandler,10,false,true);
    }

    /**
     * Sends ListInst for objName, using the same channel and isWdaMsg handling as the getters.
     */
    public boolean callListInstMethod(String objName, Handler resultCBHandler, int timeout,boolean isWdaMsg,boolean needKeepLive) {
        JSONObject params = new JSONObject();
        try {
            if(needKeepLive){
                keepLive();
            }
            params.put("Cookie", getCookie());
            params.put("ObjName", objName);
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());

            if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {
                if(isWdaMsg){
                    return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                            SmartAPI.buildMessage("ListInst", getMqttSession(),
                                    timeout, isWdaMsg,false, params, resultCBHandler));
                }
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("ListInst", getMqttSession(),
                                timeout, params, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("ListInst", getCPEAddress(),  getPort(getCommunChannel()), timeout, params, resultCBHandler));
            }
            else
                return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return  false;
        }
    }

    /**
     * Uses a timeout of 10 and the keep-alive. There is no isWdaMsg option for AddInst.
     */
    public boolean callAddInstMethod(String objName, Map<String,String> instParm, Handler resultCBHandler) {
        return callAddInstMethod(objName,instParm,resultCBHandler,10,true);
    }

    /**
     * Sends AddInst with ObjName and a ParamList built from instParm. Over MQTT it always uses the
     * plain message builder.
     */
    public boolean callAddInstMethod(String objName, Map<String,String> instParm, Handler resultCBHandler,int timeout,boolean needKeepLive) {
        JSONArray ParamList =  ZAddInstRequest.parseAddInst(instParm);

        JSONObject params = new JSONObject();
        try {
            if(needKeepLive){
                keepLive();
            }
            params.put("Cookie", getCookie());
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());
            params.put("ObjName", objName);
            params.put("ParamList", ParamList);
            if(getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("AddInst", getMqttSession(),
                                timeout, params, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("AddInst",
                                getCPEAddress(),
                                getPort(getCommunChannel()),
                                timeout, params, resultCBHandler));
            }
            else
                return false;
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses a timeout of 10 and the keep-alive.
     */
    public boolean callDeleteInstMethod(String instName, Handler resultCBHandler) {
        return callDeleteInstMethod(instName,resultCBHandler,10,true);
    }

    /**
     * Sends DeleteInst naming one instance by InstName. Exceptions return false.
     */
    public boolean callDeleteInstMethod(String instName, Handler resultCBHandler,int timeout,boolean needKeepLive) {
        JSONObject params = new JSONObject();
        try {
            if(needKeepLive){
                keepLive();
            }
            params.put("Cookie", getCookie());
            params.put("InstName", instName);
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());
            if(getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("DeleteInst", getMqttSession(),
                                timeout, params, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("DeleteInst", getCPEAddress(), getPort(getCommunChannel()), timeout, params, resultCBHandler));
            }
            else
                return false;
        }catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends GetAbility carrying only Cookie and UUID, with the same channel and isWdaMsg handling
     * as the getters.
     */
    public boolean callRouterAbility(Handler resultCBHandler, int timeout, boolean isWdaMsg, boolean needKeepLive) {
        JSONObject params = new JSONObject();
        try {
            if(needKeepLive){
                keepLive();
            }
            params.put("Cookie", getCookie());
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());


            if(getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {
                if(isWdaMsg){
                    return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                            SmartAPI.buildMessage("GetAbility", getMqttSession(),
                                    timeout, isWdaMsg,false, params, resultCBHandler));
                }
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("GetAbility", getMqttSession(),
                                timeout, params, resultCBHandler));
            }
            else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                        SmartAPI.buildMessage("GetAbility", getCPEAddress(), getPort(getCommunChannel()), timeout, params, resultCBHandler));
            }
            else
                return false;
        }catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the given method name with pamaList nested under "ParamList". It always uses the
     * address-and-port builder, with the port for the current channel, and isWdaMsg has no effect.
     */
    public boolean callRouterAbility(Handler resultCBHandler, int timeout, boolean isWdaMsg, boolean needKeepLive, String method, JSONObject pamaList){
        JSONObject params = new JSONObject();
        try {
            if(needKeepLive){
                keepLive();
            }
            params.put("Cookie", getCookie());
            params.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());
            params.put("ParamList",pamaList);

            return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),
                    SmartAPI.buildMessage(method, getCPEAddress(), getPort(getCommunChannel()), timeout, params, resultCBHandler));
        }catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passing null keeps any listener already registered.
     */
    public boolean  inLogin(){
        return inLogin(null);
    }

    /**
     * Always uses TCP, whatever the channel. Credentials are looked up with the m_Oid field, so
     * the bind info's oid is not used. The connectTimeout of 6000 travels inside the params,
     * separate from the request timeout of 10. A null listener leaves the previous one in place.
     */
    public boolean  inLogin(CPEManage.LanLoginListener listener){
        if(listener != null)
            lanLoginListener = listener;
        JSONObject params = new JSONObject();
        try {
            params.put("Username", ZTERouterSDK.getWebName(this.m_Oid));
            params.put("Password", ZTERouterSDK.getWebPwd(this.m_Oid));
            params.put("connectTimeout", 6000);
            Handler loginHandler = RouterWorkThread.getInstance().getMyHandler(loginCallback);
            return SmartAPI.SendMessage( SmartAPI.SEND_TYPE.SEND_TCP,getEncryption(),
                    SmartAPI.buildMessage("Login", getCPEAddress(),
                            getPort( SmartAPI.SEND_TYPE.SEND_TCP), 10, params, loginHandler));
        }
        catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * resultCode stays 4 when the reply is missing or failed. OpResult 1 means logged in. A
     * non-empty Cookie is stored and copied to the current device and the LAN device with the same
     * oid. If OpResult is read but Cookie is absent, the JSONException sets m_Login false while
     * resultCode keeps the value read. Example: OpResult 1 without Cookie gives the listener 1 but
     * leaves m_Login false.
     */
    public ZCallback loginCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult nresult) {
            int resultCode = 4;
            ZResponse m_ZResult = nresult.getZResponse();
            if(m_ZResult != null && nresult.getZResponse().getResult()) {
                try {

                    resultCode = nresult.response.getJSONObject("result").getInt("OpResult");
                    if(1 ==resultCode){
                        setLogin(true);
                    }else{
                        setLogin(false);
                    }
                    String cookieStr = nresult.response.getJSONObject("result").getString("Cookie");

                    if(!TextUtils.isEmpty(cookieStr)){
                        m_LanCookie = cookieStr;
                        // The current device and the LAN device may be separate objects for the
                        // same oid, so each gets the cookie, and the bind-info copy is updated
                        // too.
                        CPEDevice curDevice = CPEManage.getInstance().getCurrentCPEDeivce();
                        if(curDevice != null &&  curDevice.getOid().equals(getOid())){
                            curDevice.setLanCookie(cookieStr);
                            if(curDevice.getM_BindDevInfo()!=null){
                                curDevice.getM_BindDevInfo().setCookie(cookieStr);
                            }
                        }
                        CPEDevice lanDevice = CPEManage.getInstance().getLANCPEDevice(getOid());
                        if(lanDevice != null && lanDevice.getOid().equals(getOid())){
                            lanDevice.setLanCookie(cookieStr);
                        }

                    }


                } catch (JSONException e) {
                    setLogin(false);
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(lanLoginListener !=null){
                lanLoginListener.onLanLoginListener(resultCode);
            }
            lanLoginListener = null;
        }
    };

    /**
     * Exceptions from the app listener are caught so the request that follows is still sent.
     */
    public void  keepLive(){
        try {
            if(ZTERouterSDK.getAppRouterListener() != null){
                ZTERouterSDK.getAppRouterListener().keepAlive(m_Oid);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 复制局域网内设备的信息
    public boolean copyInLANInfo(CPEDevice inlanDevice) {
        // Rejects a null source, a source not on the LAN, or a source with a different oid when
        // this device has bind info. Unbound devices accept any oid. A rejection marks this device
        // off the LAN, which for a bound device can start MQTT.
        if (null==inlanDevice||
                !inlanDevice.IsInLAN()||
                (!getOid().equals(inlanDevice.getOid())&&isGetBindDevs())) {
            this.setInLAN(false);
            return false;
        }
        m_HostName = inlanDevice.getHostName();
        m_ModelName = inlanDevice.getModelName();
        m_CPEAddress = inlanDevice.getCPEAddress();
        softwareVersion = inlanDevice.getSoftwareVersion();
        // Always true here because of the check above. For a bound device this disconnects MQTT.
        setInLAN(inlanDevice.IsInLAN());
        setLanCookie(inlanDevice.getLanCookie());
        // The bind-info cookie is overwritten only with a non-empty value, so an empty LAN cookie
        // keeps the last MQTT cookie.
        if(getM_BindDevInfo()!=null
                && !TextUtils.isEmpty(inlanDevice.getLanCookie()))
            getM_BindDevInfo().setCookie(inlanDevice.getLanCookie());
        return  true;
    }

    /**
     * The LAN cookie first, then the bind-info cookie, otherwise "". An empty string counts as
     * missing at each step.
     */
    public  String   getCookie(){
        if(!TextUtils.isEmpty(m_LanCookie)){
            return  m_LanCookie;
        }else if(getM_BindDevInfo() != null){
            String cookie = getM_BindDevInfo().getCookie();
            if(!TextUtils.isEmpty(cookie)){
                return   cookie;
            }
        }
        return  "";
    }



    /**
     * Disconnects this device's current session. Does nothing without bind info or with an empty
     * session. Exceptions, such as a missing MQTT service, are caught.
     */
    public void      stopMqttBusiness(){
        try {
            Log.d(TAG, "stopMqttBusiness");
            if(getM_BindDevInfo() == null)
                return;
            String  sessionId =  getM_BindDevInfo().getMqttSession();
            if(sessionId == null || TextUtils.isEmpty(sessionId))
                return;
            NetUtils.mqttService.disConnect(sessionId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disconnects the session passed in rather than the stored one, but still requires bind info.
     */
    public  void  stopMqttNewBusiness(String sessionId){
        try {
            Log.d(TAG, "stopMqttNewBusiness");
            if(getM_BindDevInfo() == null)
                return;
            if(sessionId == null || TextUtils.isEmpty(sessionId))
                return;
            NetUtils.mqttService.disConnect(sessionId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Switches the bound record to a sub router. When the server is unchanged and a client exists
     * for the main session, that client is moved to whatever session the bind info reports after
     * the oid change. Otherwise the main session is disconnected. Both paths then store the
     * cookie, topic and server and reconnect. Exceptions, including missing bind info, are caught.
     */
    public void upDataFromMasterSubRouter(String cookie, String url,String subOid,String topic) {
        try {
            String  mainSessionId = m_BindDevInfo.getMqttSession();
            MQTTClient client = NetUtils.mqttService.getMQTTClient(mainSessionId);
            Log.e(TAG, "upDataFromMasterSubRouter url:" + url + ",getMqttServer:" + m_BindDevInfo.getMqttServer() + ",oid:" + subOid);
            if (url.equals(m_BindDevInfo.getMqttServer()) && client != null) {
                // The session is cleared before the oid changes, and the value read back is used
                // as the new key for the existing client.
                m_BindDevInfo.setMqttSession("");
                m_BindDevInfo.setOid(subOid);
                String subSessionId = getM_BindDevInfo().getMqttSession();
                NetUtils.mqttService.changeMainorSubMQTTMap(mainSessionId,subSessionId);
                m_BindDevInfo.setCookie(cookie);
                m_LanCookie = cookie;
                m_BindDevInfo.setTopic(topic);
                m_BindDevInfo.setMqttServer(url);
                connectMqttBusiness();
            } else {
                stopMqttNewBusiness(mainSessionId);
                m_BindDevInfo.setCookie(cookie);
                m_LanCookie = cookie;
                m_BindDevInfo.setTopic(topic);
                m_BindDevInfo.setMqttServer(url);
                m_BindDevInfo.setMqttSession("");
                m_BindDevInfo.setOid(subOid);
                connectMqttBusiness();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cookie is always updated. Only when the server URL changes is the old session
     * disconnected before the new URL is stored. Reconnecting is left to the caller. A null url
     * throws here and is caught.
     */
    public void  upDataFromRouter(String cookie, String url){
        try {
            m_BindDevInfo.setCookie(cookie);
            this.m_LanCookie = cookie;
            Log.e(TAG,"upDataFromRouter url:"+url+",getMqttServer:"+m_BindDevInfo.getMqttServer());
            if(!url.equals(m_BindDevInfo.getMqttServer())) {
                stopMqttBusiness();
                m_BindDevInfo.setMqttServer(url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds an MQTT message for the current session with no reply handler and does not send it.
     * Returns the serialized request text. Assumes msg.obj is a ZTE_Message.
     */
    public  String   postMQTTCommCMD(String method, JSONObject paramList,int timeout ){
        Message msg = SmartAPI.buildMessage(method, getMqttSession(),
                timeout, paramList, null);
        Log.e("\"id","postMQTTCommCMD msg.obj:"+msg.obj.toString());
        ZTE_Message ztemsg = (ZTE_Message) msg.obj;
        Log.e("\"id","postMQTTCommCMD ztemsg.request:"+ztemsg.request.toString());
        return  ztemsg.request.toString();
    }

    /**
     * RN 发送使用协议
     */
    public boolean sendRNDeviceMessage(Integer timeout, String method, JSONObject paramList,Handler resultCBHandler) {
        // Adds Cookie and UUID to the caller's paramList. The caller's timeout and a fixed 10 are
        // both passed to the matching builder for the channel. Exceptions return false.
        try {
            paramList.put("Cookie", getCookie());

            paramList.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());
            if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {
                Message msg = SmartAPI.buildMessageRN(timeout, method, getMqttSession(), 10, paramList, resultCBHandler);
                return SmartAPI.SendMessage(getCommunChannel(), getEncryption(), msg);
            } else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {
                Message msg  = SmartAPI.buildMessageRNTcp(timeout, method,getCPEAddress(),getPort(getCommunChannel()),10, paramList, resultCBHandler);
                return SmartAPI.SendMessage(getCommunChannel(),getEncryption(),msg);

            } else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns "" for a device without bind info, so MQTT messages then carry an empty session.
     */
    public  String  getMqttSession(){
        if(getM_BindDevInfo()!=null)
            return getM_BindDevInfo().getMqttSession();
        return "";
    }
    /**
     * For MQTT, the bind info's port, or 8883 without bind info. For TCP, m_Port, which is 7777
     * unless setPort changed it.
     */
    public  int     getPort( SmartAPI.SEND_TYPE type){
        if(type ==  SmartAPI.SEND_TYPE.SEND_MQTT){
            if(getM_BindDevInfo() !=null){
                return getM_BindDevInfo().getPort();
            }else{
                return 8883;
            }
        }
        return m_Port;

    }
    public     String      getBusinessMqttServer(){
        if(getM_BindDevInfo()!=null)
            return getM_BindDevInfo().getMqttServer();
        return "";
    }

    /**
     * On the LAN gives TCP, unbound gives TCP, and bound but off the LAN gives MQTT. These are the
     * only two values it can return.
     */
    public     SmartAPI.SEND_TYPE      getCommunChannel(){
        if(IsInLAN() || !isBind()){
            return SmartAPI.SEND_TYPE.SEND_TCP;
        }else{
            return SmartAPI.SEND_TYPE.SEND_MQTT;
        }
    }

    /**
     * True only if bind info exists, its session is non-empty and the shared service reports that
     * client connected. Exceptions return false.
     */
    public boolean isMqttConnect(){
        try {
            if(getM_BindDevInfo()!=null){
                String sessionId = getM_BindDevInfo().getMqttSession();
                if(sessionId != null && !TextUtils.isEmpty(sessionId)) {
                  return  NetUtils.mqttService.isClientConnected(sessionId);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public ZBindDevInfo getM_BindDevInfo() {
        return m_BindDevInfo;
    }

    public void setM_BindDevInfo(ZBindDevInfo m_BindDevInfo) {
        this.m_BindDevInfo = m_BindDevInfo;
    }

    public RouterAbility getRouterAbility() {
        return routerAbility;
    }

    public void setRouterAbility(RouterAbility routerAbility) {
        this.routerAbility = routerAbility;
    }

    public int getBindStatusFromSearch()
    {
        return m_BindStatusFromSearch;
    }

    public void setBindStatusFromSearch(int bindStatusFromSearch)
    {
        m_BindStatusFromSearch = bindStatusFromSearch;
    }

    public int getIsFirstConfig() {
        return m_IsFirstConfig;
    }

    public void setIsFirstConfig(int isFirstConfig)
    {
        m_IsFirstConfig = isFirstConfig;
    }

    /**
     * Stays -1 until setDevRole is called.
     */
    public  int        m_DevRole     = -1;
    public  int         m_IsNewSmartRouter = 0;//是否是新一代路由版本

    public  int     getNewSmartRouter(){
        return  m_IsNewSmartRouter;
    }
    public  void    setNewSmartRouter(int flag){
        m_IsNewSmartRouter = flag;
    }

    public  void setDevRole(int devRole){
        m_DevRole = devRole;
    }

    public  int getDevRole(){
        return  m_DevRole;
    }

}
