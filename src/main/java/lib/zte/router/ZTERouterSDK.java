/*
 * Holds SDK-wide state in static fields that init fills: the application context, the app
 * listener, a fresh UserInfo, a NetUtils and a MobileDevInfo, after which it starts the MQTT
 * service through NetUtils. Most other members read these fields, so init must run first; before
 * it, getContext returns null and the MQTT and client-id methods dereference null fields.
 * Per-device web name and password overrides are kept in userInfoCache, which falls back to CylaRo
 * values. The virtual router JSON is loaded lazily from a raw resource and cached until
 * clearVertualRouterData drops it.
 */
package lib.zte.router;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import lib.zte.base.utils.LogUtils;
import lib.zte.homecare.znative.CylaRo;
import lib.zte.router.entity.MobileDevInfo;
import lib.zte.router.entity.UserInfo;
import lib.zte.router.net.NetUtils;
import lib.zte.router.resContainer.ResContainer;
import lib.zte.router.util.MqttServerInterface;
import lib.zte.router.virtualBusiness.VirtualCPEAccessDevice;
import lib.zte.router.virtualBusiness.VirtualCPEParentManage;
import lib.zte.router.virtualBusiness.VirtualCPEWANManage;
import lib.zte.router.virtualBusiness.VirtualCPEWlanManage;
import lib.zte.router.virtualBusiness.VirtualMainManger;
import lib.zte.router.virtualBusiness.VirtualRouterManage;
import lib.zte.router.virtualBusiness.VirtualRouterSecurityManage;

import org.json.JSONException;
import org.json.JSONObject;

public class ZTERouterSDK {

    public static Context context;
    public static String logTag = "ZTERouterSDK";
    public static MobileDevInfo mobileDevInfo;
    public static AppRouterListener appRouterListener;
    public static NetUtils netUtils;

    public static UserInfo userInfo;
    public static String mqttClientId;
    /**
     * Upper bound on the MQTT client id length; getMqttClientId keeps only the last this-many
     * characters.
     */
    public static int iSessinId_leng = 23;
    public static JSONObject vertualRouterData;

    /**
     * Keyed by device id; an entry is created the first time setWebPwd or setWebName is called for
     * a device that has none.
     */
    public static HashMap<String,UserInfo> userInfoCache = new HashMap<String,UserInfo>(); //保存非自己的路由器信息密码
    /**
     * Stores getApplicationContext() rather than the given context, so the caller's own context is
     * not retained. Any exception, such as a null context, is printed and turns into false, but
     * fields assigned before the failure stay set.
     */
    public static boolean init(Context context, AppRouterListener this_app) {
        try {
            ZTERouterSDK.setContext(context.getApplicationContext());
            ZTERouterSDK.setAppRouterListener(this_app);
            ZTERouterSDK.setM_gUserInfo(new UserInfo());
            ZTERouterSDK.setNetUtils(new NetUtils());
            ZTERouterSDK.setM_MobileDevInfo(new MobileDevInfo());
            // Must come after setNetUtils and setContext, because startMqttServer reads both
            // static fields.
            startMqttServer();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public static JSONObject getVertualRouterData(){
        // Loads only when nothing is cached; if parsing throws JSONException the field stays null,
        // null is returned and the next call tries again.
        if(vertualRouterData==null){
            try {
                vertualRouterData = new JSONObject(readRawFile(getRawID("vertual_router")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return vertualRouterData;
    }

    public static String getMqttClientId(){
        if(mqttClientId==null){
            // Cached after the first call and requires mobileDevInfo from init. Example: a
            // 36-character UUID plus ".auth" gives 41 characters, and substring(41 - 23) keeps the
            // last 23, so the ".auth" suffix always survives the trim.
            mqttClientId = mobileDevInfo.getUUID()+".auth";
            int cleg = mqttClientId.length();
            if(cleg>iSessinId_leng){
                mqttClientId = mqttClientId.substring(cleg-iSessinId_leng);
            }
        }
        return mqttClientId;
    }

    /**
     * A cached entry for the device takes precedence over the value from CylaRo.
     */
    public static String getWebPwd(String devId){
        if(userInfoCache.containsKey(devId)){
            return userInfoCache.get(devId).getWebPassword();
        }else{
            return CylaRo.getInstence().getRouterWebName();
        }
    }

    public static String getWebName(String devId){
        if(userInfoCache.containsKey(devId)){
            return userInfoCache.get(devId).getWebName();
        }else{
            return CylaRo.getInstence().getRouterWebName();
        }
    }

    /**
     * Without an entry, the new UserInfo is seeded with getWebName(devId), which at that point
     * returns the CylaRo value. The entry therefore carries both fields, and later getWebName
     * calls read it instead of CylaRo.
     */
    public static void setWebPwd(String devId,String webPwd){
        if(userInfoCache.containsKey(devId)){
            userInfoCache.get(devId).setWebPassword(webPwd);
        }else{
            UserInfo ui = new UserInfo();
            ui.setWebName(getWebName(devId));
            ui.setWebPassword(webPwd);
            userInfoCache.put(devId,ui);
        }
    }

    /**
     * Mirrors setWebPwd: a new entry takes the given name and copies the current getWebPwd(devId)
     * result, so neither field is left unset.
     */
    public static void setWebName(String devId,String webName){
        if(userInfoCache.containsKey(devId)){
            userInfoCache.get(devId).setWebName(webName);
        }else{
            UserInfo ui = new UserInfo();
            ui.setWebName(webName);
            ui.setWebPassword(getWebPwd(devId));
            userInfoCache.put(devId,ui);
        }
    }

    /**
     * Clears the static state of each virtual manager and drops the parsed JSON, so the next
     * getVertualRouterData call re-reads the raw resource.
     */
    public static void clearVertualRouterData(){
        VirtualCPEAccessDevice.clear();
        VirtualCPEParentManage.clear();
        VirtualMainManger.clear();
        VirtualCPEWANManage.clear();
        VirtualCPEWlanManage.clear();
        VirtualRouterManage.clear();
        VirtualRouterSecurityManage.clear();
        vertualRouterData = null;
    }

    public static void startMqttServer(){
        netUtils.startMqttServer(getContext());
    }

    public static void stopMqttAuthSeesion(){
        // Disconnects only when NetUtils already holds an MQTT service, using the same cached
        // client id that getMqttClientId produces.
        if(NetUtils.mqttService!=null){
            LogUtils.logd(logTag,"stopMqttAuthSeesion:"+getMqttClientId());
            NetUtils.mqttService.disConnect(getMqttClientId());
        }
    }

    /**
     * Same as the no-argument form, but passes the given MqttServerInterface through to NetUtils.
     */
    public static void startMqttServer(MqttServerInterface msi){
        netUtils.startMqttServer(getContext(), msi);
    }

    public static AppRouterListener getAppRouterListener()
    {
        return appRouterListener;
    }

    public static Context getContext() {
        return context;
    }

    public static int getDrawableID(String id)
    {
        return ResContainer.getInstence().getDrawableID(ZTERouterSDK.getContext(), id);
    }
    public static MobileDevInfo getM_MobileDevInfo()
    {
        return mobileDevInfo;
    }

    public static UserInfo getM_gUserInfo()
    {
        return userInfo;
    }

    public static NetUtils getNetUtils()
    {
        return netUtils;
    }

    public static int getRawID(String id) {
        return ResContainer.getInstence().getRawID(ZTERouterSDK.getContext(),id);
    }

    public static String getString(String id)
    {
        return ResContainer.getInstence().getString(ZTERouterSDK.getContext(), id);
    }

    public static String readRawFile(int id){
        // Returns "{}" when there is no context or when reading throws IOException, so callers
        // parsing the result as JSON get an empty object.
        if(ZTERouterSDK.getContext()==null)return "{}";
        InputStream is = null;
        String retStr = "{}";
        try {
            Resources r = ZTERouterSDK.getContext().getResources();
            is = r.openRawResource(id);
            // Sizes the buffer from available() and reads once; the bytes are decoded with the
            // platform default charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            retStr = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            // Closes in finally so the stream is released on both paths; a failure to close is
            // only printed.
            if(is!=null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retStr;
    }
    public static void setAppRouterListener(AppRouterListener this_app)
    {
        appRouterListener = this_app;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static void setM_MobileDevInfo(MobileDevInfo mobileDevInfo_) {
        mobileDevInfo = mobileDevInfo_;
    }

    public static void setM_gUserInfo(UserInfo userInfo_) {
        userInfo = userInfo_;
    }

    public static void setNetUtils(NetUtils netUtils_)
    {
        netUtils = netUtils_;
    }

    /**
     * Replaces the cached object outright, and getVertualRouterData returns it without reloading
     * until clearVertualRouterData sets it to null.
     */
    public static void setVertualRouterData(JSONObject vertualRouterData) {
        ZTERouterSDK.vertualRouterData = vertualRouterData;
    }

}
