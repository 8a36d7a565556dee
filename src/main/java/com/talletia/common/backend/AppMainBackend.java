/*
 * Central singleton backend for the app: it holds the login state, chooses the cloud server, and
 * keeps the device and message lists that the UI observes through LiveData. A new value in mToken
 * starts sign-info loading. Once sign info arrives, devices are refreshed and messages are
 * fetched. DeviceInfoRepository returns device results through onDeviceInfo, which regroups them
 * into devHostList or zteLinkList. Observers on those lists and on foundRouterList rebuild
 * deviceListAll by merging bound devices, found routers and discovered zlink2 devices, then
 * sorting them. initData must run before account loading so the SDKs are set up in order. The many
 * setValue calls mean updates must run on the main thread.
 */
package com.talletia.common.backend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.talletia.router.appupdate.AppUpdateInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.account.ZTEAuthConfig;
import com.talletia.common.R;
import com.talletia.common.adv.Constant;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.dataSync.BaseDataSyncModule;
import com.talletia.common.backend.dataSync.ProductInfoSyncManager;
import com.talletia.common.backend.dataSync.ServerDataSyncManager;
import com.talletia.common.backend.dataSync.ServerInfoSyncManager;
import com.talletia.common.backend.entity.BasicDeviceInfo;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.guwang.AppErrorListener;
import com.talletia.common.backend.msg.OnUserInfoUpdate;
import com.talletia.common.backend.msg.onGuwangLogin;
import com.talletia.common.backend.push.MessageInfoRepository;
import com.talletia.common.backend.push.SignInfoRepository;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.User;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.dsp.iot.IoTService;
import com.talletia.linkpro.remotetransferlib.ZteRemotePlatformHttpHelper;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;
import com.talletia.zlink2devicemodule.data.CookieExpireDevicesManager;
import com.talletia.ztelink.lib.ZteSdkManager;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.DevHost.ResideMenuState;
import com.welvitor.homecare.entity.DevHost.RouterHost;
import com.welvitor.homecare.entity.DevHost.UnbindRouterHost;
import com.welvitor.homecare.smartcamera.CameraInitUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.Login.SigninInfo;
import lib.zte.homecare.entity.ServerInfo;
import lib.zte.homecare.entity.emc.EventMessage;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;
import lib.zte.router.AppRouterListener;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEDevice;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is shared through getInstance. It receives device results from
 * DeviceInfoRepository and message results from MessageInfoRepository through the two callback
 * interfaces, and passes itself as the callback when it requests data.
 */
public class AppMainBackend implements DeviceInfoRepository.DeviceInfoCallback, MessageInfoRepository.MessageInfoCallback {

    public static final String TAG = "AppMainBackend";
    /**
     * Server type codes. setServerEnv only ever stores FORMAL_SERVER (0) or GUWAGN_TEST (2) in
     * server. getGuwangServer also checks the package constant GUWANGTEST_DEV, which has the value
     * 1.
     */
    public static final int GUWAGN_DEV = 1;
    public static final int GUWAGN_TEST = 2;
    public static final int FORMAL_SERVER = 0;
    public static final int GUWAGN_TEST_V2 = 1;
    public static final int FORMAL_SERVER_V2 = 0;

    /**
     * Used both as the default for the "key_server_type" preference and as the production marker.
     * Any stored value other than this one is treated as a test environment.
     */
    public static final int DEFAULT_SERVER = FORMAL_SERVER;
    public static final String START_DL_ACTION = "start.dl.service";
    public static final boolean ZTELINK_BOND_DEVICE = true;
    public static final boolean WX_DISABLE = false;

    /**
     * Filled by loadRequestUrl from a raw resource. After a load attempt it holds an empty
     * JSONObject rather than null when reading or parsing fails.
     */
    public static JSONObject requestUrl;
    /**
     * isAppLogin needs both this cached user and a non-empty token. setUserCache stores the user
     * before it sets the token, so token observers can already read the user's name.
     */
    public User user; /*用户登录信息  */
    public static boolean rnUpdateFormalServer = false;
    public static final String APPID = "YOUR_APP_ID";
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * built object.
     */
    public static volatile AppMainBackend instance;
    public String displayUserName;
    public static final String emptyValue = "";
    public static final String testGuwangServerUrl = "https://ossx-test.example:28001";
    /**
     * These three URLs are static and are rewritten by setProdServerUrl each time the backend is
     * built or the country changes.
     */
    public static String guwangServerUrl = emptyValue;
    public static String helpServerUrl = emptyValue;
    public static String rnUpdateServerUrl = emptyValue;
    public static final String defaultAccountUid = "00000000-0000-0000-0000-000000000000";
    public static final String testAccountName = "008610000000000";
    public static final String guwangSignInfoStr = "{\"serverkeys\":{\"messagecenter\":\"YOUR_MESSAGECENTER_KEY\",\"cloudoss\":\"YOUR_CLOUDOSS_KEY\"},\"code\":0,\"logon\":true,\"env\":{\"id\":\"000000000000000000000001\",\"uid\":\"00000000-0000-0000-0000-000000000001\",\"osname\":\"android\",\"model\":null,\"apptype\":3,\"pushtoken\":\"YOUR_PUSH_TOKEN\",\"acceptpush\":true,\"rmtaddr\":\"192.168.10.90\",\"rmtport\":0,\"localaddr\":null,\"localport\":0,\"gwmac\":null,\"locale\":\"zh_CN\",\"localtz\":28800,\"lastact\":1632817978994,\"lastacttype\":1,\"lastdev\":\"ZTEA2121\",\"lastua\":\"Homecare\\/3.0.20101903.0 (ZTE A2121;Android 11)\"},\"user\":{\"id\":\"000000000000000000000002\",\"active\":true,\"unactive\":false,\"lock\":false,\"uid\":\"00000000-0000-0000-0000-000000000001\",\"username\":\"008610000000000\",\"nickname\":\"10000000000\",\"status\":1,\"activetime\":1625701937627,\"lastactivity\":1635581817870,\"type\":1,\"avatar\":\"\",\"activecode\":\"\",\"defaultUser\":false,\"archived\":false,\"privileges\":[\"HOMECARE\"],\"origin\":\"1\"},\"username\":\"008610000000000\"}";
    /**
     * Parsed from signInfoData in onSignInfoChanged and reset to null when sign info is cleared.
     * getGuwangUid reads it.
     */
    public static SigninInfo guwangSigninfo;

    /**
     * deviceListAll is the merged list rebuilt from the per-channel lists below. devHostList and
     * zteLinkList hold the bound devices of each channel. foundDspDeviceList holds discovered
     * zlink2 devices, minus those with DevRole 1. foundRouterList holds routers found but not yet
     * bound.
     */
    public MutableLiveData<List<CompoundDeviceInfo>> deviceListAll = new MutableLiveData<List<CompoundDeviceInfo>>();
    public MutableLiveData<List<CompoundDeviceInfo>> devHostList = new MutableLiveData<List<CompoundDeviceInfo>>();
    public MutableLiveData<List<CompoundDeviceInfo>> zteLinkList = new MutableLiveData<List<CompoundDeviceInfo>>();
    public MutableLiveData<List<DeviceInfo>> foundDspDeviceList = new MutableLiveData<List<DeviceInfo>>();
    public MutableLiveData<List<CompoundDeviceInfo>> foundRouterList = new MutableLiveData<List<CompoundDeviceInfo>>();
    /**
     * Keyed by oid. The router SDK keepAlive callback skips any oid stored here.
     */
    public HashMap<String,CPEDevice> searchRouterList = new HashMap<>(); // zterouter 查找到的列表
    /**
     * Keyed by oid and replaced as a whole by updateZteLinkSearchCache, so a duplicate oid keeps
     * only its last entry.
     */
    public HashMap<String,CompoundDeviceInfo> zteLinkFoundDevice = new HashMap<>(); // zterouter 查找到的列表

    /**
     * Last result code per channel. -10 is written by resetDeviceResults and again just before
     * each delayed fetch, before any result comes back.
     */
    public MutableLiveData<Integer> devHostResult = new MutableLiveData<Integer>();
    public MutableLiveData<Integer> zteLinkResult = new MutableLiveData<Integer>();

    /**
     * Written by AppNetWorkManager, which receives these two LiveData objects in the constructor.
     */
    public MutableLiveData<Boolean> isWiFiConnected = new MutableLiveData<>();
    public MutableLiveData<Boolean> isDataConnected = new MutableLiveData<>();

    public MutableLiveData<List<EventMessage>> messageList = new MutableLiveData<List<EventMessage>>();

    public MutableLiveData<Boolean> hasNewMessage = new MutableLiveData<Boolean>();


    /**
     * Sign-info JSON string. A value of length 2 or less counts as absent, so both "" and "{}"
     * mean there is no sign info.
     */
    public MutableLiveData<String> signInfoData = new MutableLiveData<String>();

    public MutableLiveData<String> mToken = new MutableLiveData<String>();
    /**
     * Set to 0 once sign info is loaded, and to the server's error code in onAccountError.
     */
    public MutableLiveData<Integer> accountErrorCode = new MutableLiveData<Integer>();
    public volatile String newBindOid;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the singleton. Delayed device fetches and service unbinding run on it.
     */
    public Handler handler = new Handler();

    public Context context;
    public boolean newLogin = false;
    /**
     * initData uses inited and initing together so the SDK setup runs only once, even if initData
     * is called again while setup is still running.
     */
    public volatile boolean inited = false;
    public volatile boolean initing = false;
    public boolean hasShowAccountError = false;
    /**
     * Loaded lazily by initServerInfo, replaced by updateServerInfo and set back to null by
     * clearServerInfo.
     */
    public ServerInfo serverInfo;

    /**
     * State of the bound download service. serviceBinder is non-null only between
     * onServiceConnected and onDownloadServiceDisconnected.
     */
    public IBinder serviceBinder = null;
    public IbindCallBack downloadCallback = null;
    public boolean downloadConnected = false;
    /**
     * onBinded gets the binder when the download service connects. onDisconnected is called at
     * most once per stored callback, because the callback is cleared right after.
     */
    public interface IbindCallBack {
        /**
         * 连接
         */
        public void onBinded(IBinder binder);
        /**
         * 断开
         */
        public void onDisconnected();
    }


    public static final String zteTestToken = "YOUR_TEST_TOKEN";
    public boolean isTestEnv = false;
    /**
     * Maps an error code to the server message saved by onAccountError. getMsgByErr reads it.
     */
    public HashMap<Integer, String> accountErrorMsgs = new HashMap<>();
    public String authAccount = null;

    /**
     * Static, so every part of the app sees the same server selection. setServerEnv overwrites it
     * from preferences.
     */
    public static int server = DEFAULT_SERVER;
    static final int GUWANGTEST_DEV = 1;
    static final int GUWANGTEST = 2;
    /**
     * True only until the first refreshAllDeviceDataOnce call. After that, every device refresh
     * passes isFirstLoad false.
     */
    public boolean firstLoad = true;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the check
     * is repeated inside the lock so two threads cannot each build an instance.
     */
    public static AppMainBackend getInstance(){
        if (instance == null) {
            synchronized (AppMainBackend.class) {
                if (instance == null) {
                    instance = new AppMainBackend();
                }
            }
        }
        return instance;
    }

    /**
     * Always false here, so getAllDeviceData always requests data with id 1 rather than 3.
     */
    public boolean isChina() {
        return false;
    }

    public boolean isNewLogin() {
        ZLog.d(TAG,"isNewLogin:"+newLogin);
        return newLogin;
    }

    public boolean isInited() {
        ZLog.d(TAG,"isInited:"+inited);
        return inited;
    }

    /**
     * Setup order matters. The server URLs are set from the saved country code and the environment
     * flag is read before any observer is added. resetDeviceResults runs before the list observers
     * are attached. observeForever keeps each observer active without a lifecycle owner, for as
     * long as this singleton lives.
     */
    public AppMainBackend() {
        context = AppApplication.appContext;
        //设置默认的服务器url
        setProdServerUrl(CountryPramsParse.getServerCode(context,
                PreferenceUtils.getStringPreference(context, "select_country_code", emptyValue)));
        initChangeServerParam();
        mToken.observeForever(this::onTokenChanged);
        signInfoData.observeForever(this::onSignInfoChanged);
        resetDeviceResults();
        devHostList.observeForever(this::onDevHostListChanged);
        zteLinkList.observeForever(this::onZteLinkListChanged);
        foundRouterList.observeForever(this::onFoundRouterListChanged);

        // Wi-Fi changes are passed to DeviceManagerEntry only once initData has finished and
        // inited is true.
        isWiFiConnected.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                if (inited){
                    DeviceManagerEntry.getInstance(context).onWiFiChange(connected);
                }
            }
        });
        appNetWorkManager = AppNetWorkManager.getInstance(context, isWiFiConnected,isDataConnected);

    }

    /**
     * A non-empty token is pushed to the router SDK, the device manager and the homecare SDK. If
     * sign info is already present, devices are refreshed now. Otherwise loadSignInfo runs, and
     * when sign info arrives, onSignInfoChanged does the refresh. A null or empty token wipes all
     * account data through clearAccountInfo.
     */
    private void onTokenChanged(String token){
        // The token is written to the log only when it is empty; any real value is masked as ***.
        ZLog.d(TAG,"mToken.observeForever:" + (TextUtils.isEmpty(token) ? token : "***"));
        if (!TextUtils.isEmpty(token)) {
            setHasShowAccountError(false);
            ZTERouterSDK.getM_gUserInfo().setName(getAccountLoginName());
            ZTERouterSDK.getM_gUserInfo().setSessionId(token);
            DeviceManagerEntry.getInstance(context).setAccountToken(token);
            ZTEHomecareSDK.setAccessToken(getToken());
            ZTEHomecareSDK.setAccountId(getAccountId());
            if (hasSignInfo()) {
                refreshAllDeviceDataOnce();
                ZLog.d(TAG,"mToken.observeForever getAllDeviceData");
            } else {
                ZLog.d(TAG, "mToken.observeForever getSignInfo:");
                loadSignInfo();
            }
        }else {
            clearAccountInfo();
        }
    }

    /**
     * Uses the same length rule as hasSignInfo. Device refresh and the login event happen before
     * the JSON is parsed. Gson then fills guwangSigninfo and the SDK copy, and the message fetch
     * that follows can pass its hasSignInfo check. Example: setting "{}" takes the else branch and
     * clears both copies of the sign info.
     */
    private void onSignInfoChanged(String value){
        ZLog.d(TAG,"signInfoData.observeForever:" + (TextUtils.isEmpty(value) ? value : "***"));
        if(!TextUtils.isEmpty(value) && value.length() > 2){
            ZTEHomecareSDK.setAccessToken(getToken());
            ProductInfoSyncManager.getInstance().syncData(false);
            refreshAllDeviceDataOnce();
            EventBus.getDefault().post(new onGuwangLogin(true));
            Gson gson = new Gson();
            SigninInfo signinInfo = gson.fromJson(value, new TypeToken<SigninInfo>() {}.getType());
            guwangSigninfo = signinInfo;
            ZTEHomecareSDK.setSigninfo(signinInfo);
            getMessageList();
            accountErrorCode.setValue(0);
        }else{
            guwangSigninfo = null;
            ZTEHomecareSDK.setSigninfo(null);
        }
    }

    /**
     * firstLoad is cleared even when getAllDeviceData makes no request, so only the very first
     * call ever asks for a first load.
     */
    public final void refreshAllDeviceDataOnce() {
        getAllDeviceData(firstLoad,false);
        firstLoad = false;
    }


    /**
     * The default type is written back when the key is missing, so later reads find a stored
     * value. Example: a stored 2 sets isTestEnv to true, and a missing key stores 0 and leaves it
     * false.
     */
    public final void initChangeServerParam() {
        int type = PreferenceUtils.getIntPreference(context, "key_server_type", DEFAULT_SERVER);
        if (!PreferenceUtils.containsKey(context, "key_server_type")) {
            PreferenceUtils.setIntPreference(context, "key_server_type", DEFAULT_SERVER);
        }
        if (type == DEFAULT_SERVER) {
            isTestEnv = false;
        } else {
            isTestEnv = true;
        }
        ZLog.d(TAG,"initChangeServerParam: isTestEnv = " + isTestEnv);

    }

    /**
     * initZteAuthConfig runs on every call. Full setup runs only when initData is neither finished
     * nor running. A call made while setup is running does nothing else. A call made after setup,
     * with no login, only reloads the account.
     */
    public void initData() {
        ZLog.d(TAG,"initData inited:"+inited+"--initing:"+initing);
        initZteAuthConfig();
        if(!inited && !initing){
            IoTService.getInstance().init(AppApplication.appContext, 4, Build.PRODUCT, Utils.getPrivateDeviceId(AppApplication.appContext));
            IoTService.getInstance().setExtraDeviceIp(ZTE_IOT_GATEWAY_IP, 1);
            // onPreExecute runs on the calling thread before executeOnExecutor returns, so initing
            // is already true for any later call. doInBackground reads resources off the main
            // thread. onPostExecute runs on the main thread, where it loads the account and
            // finally sets inited.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ServerDataSyncManager.getInstance();
                    initing = true;
                    ZLog.d(TAG,"initData onPreExecute");
                    preInitZteLink();
                    initGuWangSdk();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    ZLog.d(TAG,"initData  doInBackground");
                    initServerConfig();
                    DeviceInfoRepository.getInstance();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    LoginDataManager.getInstance().initAccount();
                    // If no user name exists after the account is loaded, the
                    // onFockAccountInfoLoaded hook is called.
                    if (TextUtils.isEmpty(getUserName())) {
                        onFockAccountInfoLoaded();
                    }
                    initing = false;
                    inited = true;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if(inited && !isAppLogin()){
            LoginDataManager.getInstance().initAccount();
        }
    }

    /**
     * The request URLs are read before the server info is loaded. Both are called from
     * doInBackground in initData.
     */
    public final void initServerConfig() {
        loadRequestUrl();
        initServerInfo();
    }

    /**
     * Empty here. Because the class and the method are not final, a subclass can override it.
     */
    public void onFockAccountInfoLoaded() {
    }

    /**
     * A failure in camera setup is caught and logged, so the homecare SDK and the router SDK are
     * still set up. The server host is taken from getGuwangServer, which means setServerEnv must
     * already have set server; the constructor does this first.
     */
    public final void initGuWangSdk() {
        ZLog.d(TAG,"initForGuWang appContext:"+context);

        try {

            CameraInitUtils.getInstance().cameraInit((AppApplication) AppApplication.appContext);
        }catch (Exception e){
            e.printStackTrace();
            ZLog.e(TAG,"cameraInit Exception");
        }
        ZTEHomecareSDK.init(context, new AppErrorListener(), AccountUtils.getZteName());
        ZLog.d(TAG,"initForGuWang ZTEHomecareSDK.init GUWAGN_DEV:" + GUWAGN_DEV );

        CylaRo lib = CylaRo.getInstence();
        lib.checkSignature();
        ZTEHomecareSDK.changeServerHost(getGuwangServer());
        ZTEHomecareSDK.setDebugLog(true);
        CylaRo.setBuildDebug(true);

        ZTERouterSDK.init(context, new AppRouterListener() {
            @Override
            public void keepAlive(String oid) {
                if (searchRouterList.containsKey(oid)){
                    return;
                }
                if (isAppLogin()) {
                    CompoundDeviceInfo compoundDeviceInfo = getBondDeviceByOid(true, oid);
                    ZDevHost host = null;
                    if (compoundDeviceInfo != null){
                        host = compoundDeviceInfo.devHost;
                    }
                    if (host == null) {
                        HttpAdapterManger.getOssxRequest().OssxKeepAlive("", new ZResponse("/api/keep-alive", ZResponse.TREATED, false, null));
                    } else if (!TextUtils.isEmpty(host.getUrl())) {
                        HttpAdapterManger.getRouterRequest().keepRouterLive(host, new ZResponse("/api/keeplive", ZResponse.TREATED, false, null));
                    }
                }
            }

            @Override
            public void onRefreshDevice(String oid) {
                refreshSingleDeviceDetail(oid);
            }

            @Override
            public boolean isRunBack() {
                return Utils.isBackground(context);
            }

            @Override
            public boolean onLocalDevice(String oid) {
                return false;
            }
        });
    }

    /**
     * Both channel results go back to -10, the value that means no result yet.
     */
    public final void resetDeviceResults() {
        devHostResult.setValue(-10);
        zteLinkResult.setValue(-10);
    }

    /**
     * The three list observers all rebuild deviceListAll. The two bound-device lists also pass a
     * flag that tells the merge which channel changed.
     */
    private void onDevHostListChanged(List list) {
        updateDevHostToDeviceList(list,false);
    }

    private void onZteLinkListChanged(List list) {
        updateDevHostToDeviceList(list,true);
    }

    private void onFoundRouterListChanged(List list) {
        updateFoundRouterToDeviceList();
    }

    /**
     * Requests messages only when the user is logged in, sign info exists and server info is
     * stored in preferences. The result comes back through onMessageListGot.
     */
    public void getMessageList() {
        if (isAppLogin() && hasSignInfo() && isHasLocalServerInfo()) {
            Log.d(TAG, "getMessageList");
            MessageInfoRepository.getInstance().getMessageData(this);
        }
    }

    public boolean hasSignInfo() {
        String value = signInfoData.getValue();
        boolean has = !TextUtils.isEmpty(value) && value.length() > 2;
        Log.d(TAG, "hasSignInfo:" + (TextUtils.isEmpty(value) ? value : "***"));
        Log.d(TAG, "hasSignInfo:" + has);
        return has;
    }


    /**
     * Checks the raw preference stored under the ServerInfo class name, not the serverInfo field.
     * A stored string of 3 characters or fewer counts as absent.
     */
    public boolean isHasLocalServerInfo() {
        String stored = PreferenceUtils.getStringPreference(context, ServerInfo.class.getName(), null);
        boolean has = stored != null && stored.length()>3;
        ZLog.d(TAG, "isHasLocalServerInfo has:" + has);
        return has;
    }

    /**
     * Synchronized because doInBackground in initData calls it off the main thread. The cached
     * object is created once, read from preferences or built empty, but it is pushed to the SDK on
     * every call.
     */
    public synchronized ServerInfo initServerInfo() {
        if(serverInfo == null){
            Object obj = PreferenceUtils.readClassObject(context, ServerInfo.class);
            if (obj != null) {
                ZLog.d(TAG, "initServerInfo readClassObject");
                serverInfo = (ServerInfo) obj;
            } else {
                ZLog.d(TAG, "initServerInfo new ServerInfo");
                serverInfo = new ServerInfo();
            }
        }
        ZTEHomecareSDK.setServerInfo(serverInfo);
        return serverInfo;
    }



    /**
     * 更新查找到的路由器列表
     *
     * @param isGuwang 通道标识
     * @param list 查到的设备列表
     */
    public void updateFoundRouters(boolean isGuwang, List<CompoundDeviceInfo> list) {
        // The current list is changed in place before setValue, so anyone holding this list sees
        // the change even before observers run.
        List<CompoundDeviceInfo> curFoundRouterList = foundRouterList.getValue();
        List<CompoundDeviceInfo> removeList = new ArrayList<>();

        //开关 UI界面
        String webConfigValue = DeviceManagerImplement.getWebConfigValue("IS_APP_DISPLAY_MOBILEUI");
        // Entries of the calling channel are dropped only when the web config value is not "1".
        boolean supportMobileUi = "1".equals(webConfigValue);
        ZLog.i(TAG, "updateFoundRouters supportMobileUi = " + supportMobileUi);

        if (curFoundRouterList != null && !curFoundRouterList.isEmpty() && !supportMobileUi) {
            for (CompoundDeviceInfo info : curFoundRouterList) {
                if (isGuwang && info.devHost != null) {
                    removeList.add(info);
                } else if (!isGuwang && info.ztelinlkDevice != null) {
                    removeList.add(info);
                }
            }
        }

        boolean needRefresh = false;
        if (!removeList.isEmpty()) {
            for (CompoundDeviceInfo info : removeList) {
                curFoundRouterList.remove(info);
            }
            needRefresh = true;
        }

        // A non-empty list replaces the whole found list, including entries from the other
        // channel. Example: the current list is [A guwang, B ztelink], isGuwang is true and the
        // new list is [C]. A is dropped first, then the clear removes B, and the result is [C].
        if (list != null && !list.isEmpty()) {
            ZLog.d(TAG, "updateFoundRouters in:" + list.toString());
            if(curFoundRouterList == null){
                curFoundRouterList = new ArrayList<CompoundDeviceInfo>();
            }else{
                curFoundRouterList.clear();
            }
            curFoundRouterList.addAll(list);
            needRefresh = true;
        } else {
            ZLog.d(TAG, "updateFoundRouters toAddList null");
        }

        ZLog.d(TAG, "updateFoundRouters:" + needRefresh);

        // needRefresh can be true only when curFoundRouterList is non-null. Both branches that set
        // it either read a non-null list or create one.
        if (needRefresh) {
            ZLog.d(TAG, "updateFoundRouters: " + curFoundRouterList.toString());
            foundRouterList.setValue(curFoundRouterList);
        }

    }


    /**
     * 设置用户信息，token变化时更新token
     */
    public void setUserCache(User user) {
        if(user != null)ZLog.e(TAG,"setUserCache u:"+user.toString());
        if(this.user != null)ZLog.e(TAG,"setUserCache user:"+this.user.toString());
        boolean tokenSame = (user != null && this.user != null && this.user.getToken() != null && this.user.getToken().equals(user.getToken()));
        this.user = user;
        if(!tokenSame) {
            setToken((user == null ? null : user.getToken()));
        }
        EventBus.getDefault().post(new OnUserInfoUpdate());
    }

    /**
     * Changes only the first entry in deviceListAll whose oid matches. It does not call setValue,
     * so observers are not told about the new key.
     */
    public void setZlink2DeviceAuthKey(String deviceId, String authKey) {
        ZLog.d(TAG, "setZlink2DeviceAuthKey deviceId:" + deviceId);
        ZLog.d(TAG, "setZlink2DeviceAuthKey authKey:" + (TextUtils.isEmpty(authKey) ? authKey : "***"));
        List<CompoundDeviceInfo> list = deviceListAll.getValue();
        if (list == null || list.isEmpty() || deviceId == null) {
            ZLog.d(TAG, "setZlink2DeviceAuthKey return empty");
            return;
        }
        for (CompoundDeviceInfo device : list) {
            if (deviceId.equals(device.basicDeviceInfo.oid)) {
                device.basicDeviceInfo.authKey = authKey;
                // The new key ends the device's cookie expiry, so a later one is handled again.
                CookieExpireDevicesManager.getInstance().expireDeviceMap.remove(deviceId);
                break;
            }
        }
    }

    public User getCacheUser() {
        return user;
    }

    public String getUserId(){
        Log.e("debugUser" , "getUserId1");
        if (user != null){
            return user.getAccountId();
        }
        return null;
    }

    public String getUserName() {
        return user == null ? null : user.getUserName();
    }

    /**
     * Returns the empty string, not null, when the SDK holds no sign info.
     */
    public String getSignInfoUserName() {
        return ZTEHomecareSDK.getSigninfo() != null ? ZTEHomecareSDK.getSigninfo().getUsername() : emptyValue;
    }

    public String getUserNickName() {
        return user == null ? null : user.getNickname();
    }

    public String getUserNameFlag(){
        return user == null ? null : user.getLoginNameFlag();
    }

    public String getUserEmail(){
        return user == null ? null : user.getEmail();
    }

    public String getPhone() {
        return user == null ? null : user.getPhone();
    }

    public String getToken() {
        return mToken.getValue();
    }


    /**
     * Both a non-empty token and a cached user are needed. Logout clears the token first, through
     * the observer, while the user may still be cached.
     */
    public boolean isAppLogin() {
        boolean login = !TextUtils.isEmpty(mToken.getValue()) && getCacheUser() != null;
        ZLog.d(TAG, "isAppLogin login:" + login);
        if (!login) {
            ZLog.debug("isAppLogin not login token:" + (TextUtils.isEmpty(mToken.getValue()) ? mToken.getValue() : "***") + "--user:" + getCacheUser());
        }
        return login;
    }

    /**
     * isAppLogin is checked first so that user is known to be non-null before user.isBindAccount
     * is called.
     */
    public boolean isBindAccount() { /*有账号绑定状态*/
        ZLog.d(TAG, "isBindAccount:" + (isAppLogin() && user.isBindAccount()));
        return isAppLogin() && user.isBindAccount();
    }

    /**
     * setValue runs onTokenChanged right away on the calling thread, so this must be called on the
     * main thread.
     */
    public final void setToken(String token) {
        ZLog.d(TAG, "setToken:" + (TextUtils.isEmpty(token) ? token : "***"));
        mToken.setValue(token);
    }


    public boolean isHasShowAccountError() {
        ZLog.d(TAG, "isHasShowAccountError:" + hasShowAccountError);
        return hasShowAccountError;
    }

    public void setHasShowAccountError(boolean hasShow) {
        ZLog.d(TAG, "setHasShowAccountError:" + hasShow);
        this.hasShowAccountError = hasShow;
    }

    private static final String ZTE_IOT_GATEWAY_IP = "192.168.254.1";

    /**
     * The ztelink SDK is set up only once. The detailed-log flag and the remote-server flag come
     * from the "ztelink_log" and "ztelink_server" preferences, and both default to false.
     */
    public final void preInitZteLink() {
        ZLog.d(TAG, "preInitZteLink");
        if (!ZteSdkManager.getInstance().isSdkInited()) {
            ZteSdkManager.getInstance().initSdk(AppApplication.appContext, null);
        }
        ZteRemotePlatformHttpHelper.setAppId(APPID);
        boolean hasLog = PreferenceUtils.getBooleanPreference(AppApplication.appContext, "ztelink_log", false);
        SDKLog.setSaveDetailLog(AppApplication.appContext, hasLog);
        ZteRemotePlatformHttpHelper.setRemoteServer(PreferenceUtils.getBooleanPreference(AppApplication.appContext, "ztelink_server", false));

    }

    /**
     * Does nothing if sign info is already present. Saved sign info longer than 2 characters is
     * put into signInfoData, which fires onSignInfoChanged at once. Otherwise SignInfoRepository
     * fetches it, and the fetch is assumed to update signInfoData.
     */
    public final void loadSignInfo() {
        if (!hasSignInfo()){
            String temp = PreferenceUtils.getStringPreference(context, "sign_info", null);
            ZLog.d(TAG, "getSignInfo local:" + (TextUtils.isEmpty(temp) ? temp : "***"));
            if(!TextUtils.isEmpty(temp) && temp.length() > 2){
                ZTEHomecareSDK.setAccountError(false);
                signInfoData.setValue(temp);
            }else{
                SignInfoRepository.getInstance().syncData(false);
            }
        }
    }

    /**
     * Posted to the handler so callers on any thread can use it. The flags mean not a first load
     * and local data, so the repository is asked with its sync flag set to false.
     */
    public void getListDataInMain(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                getAllDeviceData(false,true);
            }
        });
    }

    /**
     * Clears the stored list in place and tells observers. If the list is null or already empty,
     * it returns without notifying anyone.
     */
    public final void clearFoundRouterListOnly() {
        ZLog.d(TAG, "clearFoundRouterListOnly");

        List<CompoundDeviceInfo> curFoundRouterList = foundRouterList.getValue();
        if (curFoundRouterList != null && !curFoundRouterList.isEmpty()) {
            curFoundRouterList.clear();
            foundRouterList.setValue(curFoundRouterList);
        }

    }


    /**
     * Reads the whole resource with one read into a buffer sized by available(). If the read
     * returns nothing, or reading or parsing fails, the result is an empty JSONObject. The stream
     * is always closed in finally.
     */
    public final JSONObject loadRequestUrl() {
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(R.raw.request_url);
            byte[] res = new byte[is.available()];
            if (is.read(res) > 0) {
                String jsonStr = EncodingUtils.getString(res, "UTF-8");
                requestUrl = new JSONObject(jsonStr);
            } else {
                requestUrl = new JSONObject();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            requestUrl = new JSONObject();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return requestUrl;
    }

    /**
     * A non-empty country code is placed into the cloud and help host names. "eu" also switches
     * the plugin update URL. An empty code uses the asia hosts. The update URL is then passed to
     * the update service. initPluginUpdateServer and setServerEnv must run afterwards so the SDK
     * host is picked from the new URLs.
     */
    public void setProdServerUrl(String countryCode){
        ZLog.d(TAG,"setProdServerUrl");
        rnUpdateServerUrl = "https://apipricenter.example:443/";
        if(!TextUtils.isEmpty(countryCode)) {
            guwangServerUrl = "https://ossx-"+countryCode+".cloud.example:5443";
            helpServerUrl = "help-"+countryCode+".cloud.example:28001";
            if("eu".equals(countryCode)) rnUpdateServerUrl = "https://eupricenter.example/";
        }else{
            guwangServerUrl = "https://ossx-asia.cloud.example:5443";
            helpServerUrl = "help-asia.cloud.example:28001";
        }
        ZLog.d(TAG,"GUWANGFORMALSERVER : "+guwangServerUrl);
        ZLog.d(TAG,"HELPFORMALSERVER : "+guwangServerUrl);
        ZLog.d(TAG,"RNUPDATEFORMALSERVER : "+rnUpdateServerUrl);

        ((AppUpdateInterface) ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation()).setRNServerProdUrl(rnUpdateServerUrl);
        initPluginUpdateServer();
        setServerEnv();

    }

    /**
     * The "rn_update_server" preference defaults to true and is sent to the update service, which
     * is found through ARouter.
     */
    public final void initPluginUpdateServer() {
        rnUpdateFormalServer = PreferenceUtils.getBooleanPreference(context, "rn_update_server", true);
        ZLog.d(TAG, "initPluginUpdateServer: rnUpdateTestServer = " + rnUpdateFormalServer);
        AppUpdateInterface service = (AppUpdateInterface) ARouter.getInstance().build("/cn_com_talletia_app_update/appUpdateService").navigation();
        service.setRNServer(rnUpdateFormalServer);
    }

    public int getServer() {
        return server;
    }

    /**
     * Any stored type other than the default maps to GUWAGN_TEST. Example: a stored 1 gives server
     * 2, and the SDK is pointed at the test host.
     */
    public void setServerEnv() {
        server = PreferenceUtils.getIntPreference(context, "key_server_type", DEFAULT_SERVER) != DEFAULT_SERVER ? GUWAGN_TEST : FORMAL_SERVER;
        String ossxURL = getGuwangServer();
        ZTEHomecareSDK.changeServerHost(ossxURL);
        ZLog.e(TAG, "isTestEnv=" + isTestEnv + ";GuwangServer=" + ossxURL);
    }

    /**
     * server 2 selects the test host, server 1 selects an empty host, and any other value uses the
     * country-based production host.
     */
    public String getGuwangServer() {
        String guwangServer = guwangServerUrl;
        if (server == GUWANGTEST) {
            guwangServer = testGuwangServerUrl;
        } else if(server == GUWANGTEST_DEV) {
            guwangServer = "";
        }
        ZLog.d(TAG, "getGuwangServer server-" + server + "--str:" + guwangServer);
        return guwangServer;
    }

    public String getGuwangUid() {
        return guwangSigninfo != null && guwangSigninfo.getUser() != null ? guwangSigninfo.getUser().getUid() : null;
    }

    public final void initZteAuthConfig() {
        ZTEAuthConfig.setUrl("", "", "", "");
    }

    /**
     * Both checks do nothing until the constructor has created appNetWorkManager.
     */
    public void checkDataState() {
        if(appNetWorkManager != null){
            ZLog.d(TAG,"checkDataState");
            appNetWorkManager.checkDataState();
        }
    }

    public void checkWiFiState(){
        if(appNetWorkManager != null){
            appNetWorkManager.checkWiFiState();
        }
    }

    /**
     * data connection change
     * @param connectState
     */
    public void changeOnlineToOfflineForNetworkOff(int connectState) {
        List<CompoundDeviceInfo> curDeviceListAll = deviceListAll.getValue();
        boolean isToNotify = false;
        if (curDeviceListAll != null && !curDeviceListAll.isEmpty()) {
            for (CompoundDeviceInfo info : curDeviceListAll) {
                if(connectState == CONNECT_STATE_WIFI){
                    if (info.basicDeviceInfo.state == BasicDeviceInfo.ONLINE && !info.isLocalOnline()) {
                        info.setDeviceState(0);
                        isToNotify = true;
                    }
                }else if(connectState == CONNECT_STATE_DATA){
                    if (info.isGuwangData() && info.basicDeviceInfo.state == BasicDeviceInfo.ONLINE && !info.isLocalOnline()) {
                        info.setDeviceState(0);
                        isToNotify = true;
                    }
                }else if(connectState == CONNECT_STATE_ZTELINK){
                    if (info.isZteLinkData() && info.basicDeviceInfo.state == BasicDeviceInfo.ONLINE && !info.isLocalOnline()) {
                        info.setDeviceState(0);
                        isToNotify = true;
                    }
                }
            }
        }

        // The ztelink LAN state is worked out again only for the Wi-Fi and ztelink cases, since
        // those change what is seen on the local network.
        if(isToNotify && (connectState == CONNECT_STATE_ZTELINK || connectState == CONNECT_STATE_WIFI)){
            updateZteLinkLanState(curDeviceListAll);
        }

        // The same list object is set again after its items were changed in place, so observers
        // run again.
        if (isToNotify) {
            deviceListAll.setValue(curDeviceListAll);
            ZLog.d(TAG, "changeOnlineToOfflineForNetworkOff deviceListAll");
        }

    }


    public String getAuthAccount() {
        return authAccount;
    }

    public void setAuthAccount(String authAccount) {
        this.authAccount = authAccount;
    }

    // MessageInfoRepository.MessageInfoCallback
    @Override
    public void onMessageListGot(List<EventMessage> list, boolean hasNewMsg, boolean isLocal, int code) {
        ZLog.d(TAG, "onMessageListGot local:" + isLocal + "--code:" + code);
        if (code == 0) {
            messageList.setValue(list);
            boolean has = (hasNewMsg && list != null && !list.isEmpty()) || Constant.messageCenterHasNew;
            hasNewMessage.setValue(has);
        }
    }

    // DeviceInfoRepository.DeviceInfoCallback
    @Override
    public void onDeviceInfo(List<CompoundDeviceInfo> resultDevHost, List<CompoundDeviceInfo> resultZteLink,
                             int request, boolean finished,boolean isLocal, int code, int accountErrorCode, String accountErrorMsg) {
        // resultDevHost carries guwang devices and resultZteLink carries ztelink devices; a null
        // list leaves that channel alone. Code -5 skips all list handling, and -7 also runs
        // onAccountError. Lists are merged only for code 0, but other codes are still stored as
        // results.
        ZLog.d(TAG, "onDataUpdate onDeviceInfo:"+isLocal+"--complete:"+finished+"--code:"+code+"--state:"+request
                +"--devList:"+resultDevHost+"--linkList:"+resultZteLink);

        if (code != BaseDataSyncModule.RESULT_FAIL_NO_UPDATE) {
            if (code == BaseDataSyncModule.RESULT_FAIL_NEED_LOGIN) {
                onAccountError(accountErrorCode, accountErrorMsg);
            }

            if (resultDevHost != null) {
                devHostResult.setValue(code);
                if(code == 0) {
                    updateDeviceList(resultDevHost, true);
                    if(!isLocal && !isDataConnectedValue()) {
                        ZLog.d(TAG, "onDeviceInfo startPing");
                    }
                }
            }

            if (resultZteLink != null) {
                zteLinkResult.setValue(code);
                if(code == 0) {
                    updateDeviceList(resultZteLink, false);
                }
            }

            /**
             * only update DeviceList of guwang if requestAllDeviceList return code != 0(not include -5)
             **/
            if (code != 0 && !isLocal) {
                // After a failed remote result, any pending newly bound oid is forgotten.
                setNewBindOid(null);
                // Each cloud entry is marked as failed, and the same list is set again so the
                // merged list is rebuilt with the failure state.
                if (resultDevHost != null) {/*if not sync data of device,refresh UI*/
                    List<CompoundDeviceInfo> tmpList = devHostList.getValue();
                    if (tmpList != null && !tmpList.isEmpty()) {
                        for (CompoundDeviceInfo info : tmpList) {
                            ZLog.d(TAG, "onDataUpdate onDeviceInfo RESIDE_MENU_STATE_FAILT");
                            info.setState(ResideMenuState.RESIDE_MENU_STATE_FAILT);
                        }
                    }
                    devHostList.setValue(tmpList);
                }

            }
        }
        // After a finished request with a non-zero code, found routers are merged into
        // deviceListAll again. This includes -5 results, which skip all the list handling above.
        if (finished && code != 0) {
            updateFoundRouterToDeviceList();
        }
    }


    /**
     * Setting the regrouped list fires that channel's observer, which then rebuilds deviceListAll.
     */
    public final void updateDeviceList(List<CompoundDeviceInfo> toAddList, boolean isGuwang) {
        if(isGuwang){
            MutableLiveData<List<CompoundDeviceInfo>> listDevHost = devHostList;
            List<CompoundDeviceInfo> curList = listDevHost.getValue();
            curList = regroupCompoundDeviceInfo(toAddList, curList, isGuwang);
            devHostList.setValue(curList);
        }else{
            MutableLiveData<List<CompoundDeviceInfo>> listZteLink = zteLinkList;
            List<CompoundDeviceInfo> curList = listZteLink.getValue();
            curList = regroupCompoundDeviceInfo(toAddList, curList, isGuwang);
            zteLinkList.setValue(curList);
        }
    }

    /*覆盖相同oid*/
    public final List<CompoundDeviceInfo> regroupCompoundDeviceInfo(List<CompoundDeviceInfo> toAddList, List<CompoundDeviceInfo> curList, boolean isGuwang) {
        List<CompoundDeviceInfo> newList = new ArrayList<CompoundDeviceInfo>();
        if(toAddList == null){
            toAddList = new ArrayList<CompoundDeviceInfo>(0);
        }
        if(curList == null){
            curList = new ArrayList<CompoundDeviceInfo>(0);
        }

        int index = 0;
        for(CompoundDeviceInfo dh1:toAddList){
            boolean isOnCurList = false;
            for(CompoundDeviceInfo dh2:curList){
                if(dh2.basicDeviceInfo.oid.equals(dh1.basicDeviceInfo.oid)){
                    if(!isGuwang || dh1.devHost.getClass() == dh2.devHost.getClass()){
                        dh2.copy(dh1);
                        dh2.basicDeviceInfo.setIndex(index);
                        index++;
                        newList.add(dh2);
                        ZLog.d(TAG, "onDataUpdate regroupCompoundDeviceInfo originData dh1:"+dh2);
                        isOnCurList = true;
                        break;
                    }
                }
            }
            if(!isOnCurList){
                dh1.basicDeviceInfo.setIndex(index);
                index ++;
                // New entries get realIndex one higher than their index, because index has already
                // been increased. Reused entries keep their old realIndex.
                dh1.setRealIndex(index);
                newList.add(dh1);
                ZLog.d(TAG, "onDataUpdate regroupCompoundDeviceInfo newData dh1:"+dh1);
            }
        }
        // The result is written back into the caller's list, so toAddList is changed as well as
        // returned.
        toAddList.clear();
        toAddList.addAll(newList);
        ZLog.d(TAG,"regroupCompoundDeviceInfo newData:"+toAddList+"--guwang:"+isGuwang);
        return toAddList;
    }

    /**
     * Works only for a logged-in user. The message is saved for getMsgByErr, the error code is
     * published and the cloud device list is emptied. Then logout runs, and the listener is
     * cleared first.
     */
    public void onAccountError(int errorCode, String msg) {
        ZLog.d(TAG, "onAccountError:" + errorCode);
        if (getInstance().isAppLogin()) {
            if (msg != null)
                accountErrorMsgs.put(errorCode, msg);
            setHasShowAccountError(false);
            accountErrorCode.setValue(errorCode);
            devHostList.setValue(new ArrayList<CompoundDeviceInfo>());

            LoginDataManager.getInstance().setLoginDataManagerListener(null, true);
            LoginDataManager.getInstance().logout();
        }
    }

    /**
     * Logs out the same way as onAccountError, but stores no error code or message and leaves the
     * device lists alone.
     */
    public void onAccountErrorForRn(){
        if (getInstance().isAppLogin()) {
            LoginDataManager.getInstance().setLoginDataManagerListener(null, true);
            LoginDataManager.getInstance().logout();
        }
    }

    /**
     * getBondDeviceByOid also matches child oids, so a child device's refresh runs on its parent's
     * host.
     */
    public void refreshSingleDeviceDetail(String oid) {
        ZLog.d(TAG, "refreshSingleDeviceDetail:" + oid);

        CompoundDeviceInfo info = getBondDeviceByOid(true,oid);
        DevHost host = null;
        if(info != null){
            host = info.devHost;
        }
        if (host != null) {
            host.dataReflash();
        }else{
            ZLog.e(TAG, "refreshSingleDeviceDetail no device");
        }
    }

    /**
     * Returns false for a null list or fewer than 2 entries, and then nothing is renumbered. Any
     * exception from sorting is caught and logged, and the renumbering still runs.
     */
    public final boolean sortDevList(List<CompoundDeviceInfo> list) {
        if(list == null || list.size() < 2){
            return false;
        }
        try {
            Collections.sort(list, new Comparator<CompoundDeviceInfo>() {
                @Override
                public int compare(CompoundDeviceInfo o1, CompoundDeviceInfo o2) {
                    int index1 = o1.basicDeviceInfo.getIndex();
                    int index2 = o2.basicDeviceInfo.getIndex();
                    // Devices with the same state keep their order from the last sort (realIndex).
                    // So do two devices that are both not offline but have different odm values.
                    // In every other case, the higher state value comes first.
                    if (o1.basicDeviceInfo.state == o2.basicDeviceInfo.state) {
                        ZLog.d(TAG, "compare state= o1:" + o1.indexInfo() + "--o2:" + o2.indexInfo());
                        return o1.getRealIndex() - o2.getRealIndex();
                    }
                    if (o1.basicDeviceInfo.state != BasicDeviceInfo.OFFLINE && o2.basicDeviceInfo.state != BasicDeviceInfo.OFFLINE && !o1.basicDeviceInfo.odm.equals(o2.basicDeviceInfo.odm)) {
                        ZLog.d(TAG, "compare odm= o1:" + o1.indexInfo() + "--o2:" + o2.indexInfo());
                        return o1.getRealIndex() - o2.getRealIndex();
                    }
                    ZLog.d(TAG, "compare state minus o2:" + o2.indexInfo() + "--o1:" + o1.indexInfo());
                    return o2.basicDeviceInfo.state - o1.basicDeviceInfo.state;
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each realIndex is set to the device's new position, so the next sort uses it as the
        // order among ties.
        if(!list.isEmpty()){
            for(int i=0;i<list.size();i++){
                CompoundDeviceInfo info = list.get(i);
                info.setRealIndex(i);
            }
        }

        ZLog.d(TAG,"sortDevList:"+list);
        return true;
    }


    /**
     * Counts only camera hosts in the cloud channel list, not in the merged list.
     */
    public int getCammeraNum(){
        int num = 0;
        List<CompoundDeviceInfo> list = devHostList.getValue();
        if(list != null && !list.isEmpty()){
            for(CompoundDeviceInfo info:list){
                if(info.devHost != null && info.devHost.isCameraDevice()){
                    num += 1;
                }
            }
        }
        ZLog.d(TAG,"getCammeraNum:"+num);
        return num;
    }

    /**
     * 合并各渠道设备及查找到的设备，更新设备总列表
     */
    public final void updateDevHostToDeviceList(List<CompoundDeviceInfo> list, boolean zteLink) {
        List<CompoundDeviceInfo> newList = new ArrayList<>();
        if(zteLink) {
            appendLiveDataList(newList, devHostList);
            if(list != null && !list.isEmpty()){
                newList.addAll(list);
            }
        }else{
            if(list != null && !list.isEmpty()){
                newList.addAll(list);
            }
            appendLiveDataList(newList, zteLinkList);
        }

        boolean hasInDeviceList = false;
        List<CompoundDeviceInfo> toAddList = getFoundRouterInfoForMainList();
        // Each router not already present is added at position 0, so later routers end up ahead of
        // earlier ones.
        if (!toAddList.isEmpty()) {
            for (CompoundDeviceInfo routerInfo : toAddList) {
                hasInDeviceList = containsDeviceOid(newList, routerInfo);
                if (!hasInDeviceList) {
                    newList.add(0, routerInfo);
                }
            }
        }

        List<DeviceInfo> dspDeviceList = foundDspDeviceList.getValue();
        if (dspDeviceList != null && !dspDeviceList.isEmpty()) {
            for (DeviceInfo dspDeviceInfo : dspDeviceList) {
                // Discovered devices with DevRole 1 are skipped. A device already in the list gets
                // its zlink2 data added. Any other device becomes a new entry at the head.
                if (dspDeviceInfo != null &&  dspDeviceInfo.profile != null && dspDeviceInfo.profile.containsKey("DevRole")) {
                    int devRole = dspDeviceInfo.profile.getIntValue("DevRole");
                    if (devRole == 1) {
                        continue;
                    }
                }
                CompoundDeviceInfo newDevice = findDeviceByOid(newList, dspDeviceInfo.deviceId);
                if (newDevice == null) {
                    newDevice = new CompoundDeviceInfo();
                    newDevice.setZlink2Device(dspDeviceInfo);
                    newList.add(0, newDevice);
                } else {
                    newDevice.setZlink2Device(dspDeviceInfo);
                }
            }
        }

        // LAN state is worked out again only when the ztelink list changed.
        if (zteLink){
            updateZteLinkLanState(newList);
        }

        sortDevList(newList);

        ZLog.debug(TAG, "updateDevHostToDeviceList zteLink:" + zteLink + "--newList:" + newList+"--hasInDeviceList:"+hasInDeviceList);
        deviceListAll.setValue(newList);
    }

    /**
     * A ztelink device counts as in the LAN only if its oid is in foundRouterList and the device
     * is bound. Its online state is updated either way.
     */
    public final void updateZteLinkLanState(List<CompoundDeviceInfo> newList) {
        if(newList == null || newList.isEmpty()){
            return;
        }
        for (CompoundDeviceInfo device : newList){
            if (device.isZteLinkData()){
                if (isZteLinkDeviceInLan(device.basicDeviceInfo.oid) && device.basicDeviceInfo.isBondDevice()){
                    device.ztelinlkDevice.setInLan(true);
                    ZLog.d(TAG, "setZteLinkLanState true:" + device.basicDeviceInfo.oid);
                    device.updateZteLinkOnLine();
                }else{
                    device.ztelinlkDevice.setInLan(false);
                    ZLog.d(TAG, "setZteLinkLanState false:" + device.basicDeviceInfo.oid);
                    device.updateZteLinkOnLine();
                }
            }
        }
    }


    /**
     * Returns the parent's host when the oid belongs to a child router.
     */
    public DevHost getGuwangBondDeviceByOid(String oid) {
        CompoundDeviceInfo info = getBondDeviceByOid(true, oid);
        return info == null ? null : info.devHost;
    }


    /**
     * 根据 Oid 查找已绑定的设备
     * 先在各自的list中找oid，guwang渠道没找到再按oid找子节点中设备
     *
     * @param oid 设备 Id
     * @return 设备
     */
    public CompoundDeviceInfo getBondDeviceByOid(boolean isGuwang, String oid) {
        List<CompoundDeviceInfo> curList;
        if (isGuwang) {
            MutableLiveData<List<CompoundDeviceInfo>> listDevHost = devHostList;
            curList = listDevHost.getValue();
        } else {
            MutableLiveData<List<CompoundDeviceInfo>> listZteLink = zteLinkList;
            curList = listZteLink.getValue();
        }
        ZLog.d(TAG, "getBondDeviceByOid:" + isGuwang);
        CompoundDeviceInfo compoundDeviceInfo = null;
        if (curList == null || curList.isEmpty()) {
            ZLog.d(TAG,"getBondDeviceByOid list null");
            return compoundDeviceInfo;
        }
        ZLog.d(TAG,"getBondDeviceByOid:"+curList);
        for (CompoundDeviceInfo c : curList) {
            if (c.basicDeviceInfo.oid.equals(oid)) {
                compoundDeviceInfo = c;
                break;
            }
        }
        // As a fallback, only on the cloud channel, each entry's child routers are searched. The
        // parent entry is returned for the first matching child.
        if (isGuwang && compoundDeviceInfo == null) {
            boolean hasFind = false;
            for (CompoundDeviceInfo c : curList) {
                if (c.devHost == null || c.devHost.getChildlist() == null) {
                    continue;
                }
                List<RouterHost> childList = c.devHost.getChildlist();

                if (hasFind) {
                    break;
                }
                for (DevHost d : childList) {
                    if (d.getOid().equals(oid)) {
                        hasFind = true;
                        compoundDeviceInfo = c;
                        break;
                    }
                }
            }
        }
        return compoundDeviceInfo;
    }


    public void setNewBindOid(String oid) {
        newBindOid = oid;
        ZLog.d(TAG, "setNewBindOid:" + newBindOid);
    }
    
    /**
     * Login is checked when the call is made, not when the delayed task runs. The task then
     * records the oid, resets the cloud result to -10, and requests channel 1 with both flags
     * false.
     */
    public void getGuWangData(int minMils, String oid) {
        if (isAppLogin()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (oid != null)
                        setNewBindOid(oid);
                    devHostResult.setValue(-10);
                    DeviceInfoRepository.getInstance().getDeviceData(AppMainBackend.this, 1, false, false);
                }
            }, minMils);
        }
    }

    /**
     * Works like getGuWangData but requests channel 2, and resets the ztelink result instead.
     */
    public void getZteLinkData(int minMils, String oid) {
        ZLog.d(TAG, "setNewBindOid getZteLinkData delay:" + minMils + "-newBindOid:" + newBindOid);
        if (isAppLogin()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZLog.d(TAG, "getZteLinkData Runnable:");
                    zteLinkResult.setValue(-10);
                    if (oid != null)
                        setNewBindOid(oid);
                    DeviceInfoRepository.getInstance().getDeviceData(AppMainBackend.this, 2, false, false);
                }
            }, minMils);
        }
    }


    /**
     * @return 设备总数, 在线设备数
     */
    public Pair<Integer, Integer> getDeviceCount() {

        int devTotalNum = 0;
        int devOnlineNum = 0;
        List<CompoundDeviceInfo> cDeviceInfoList = deviceListAll.getValue();
        if (cDeviceInfoList != null && !cDeviceInfoList.isEmpty()) {
            for (CompoundDeviceInfo info : cDeviceInfoList) {
                int state = info.basicDeviceInfo.state;
                if(state != BasicDeviceInfo.UNBIND && state != BasicDeviceInfo.UNINITED){
                    devTotalNum += 1;
                }
                if(state == BasicDeviceInfo.ONLINE){
                    devOnlineNum += 1;
                }
            }
        }
        Pair<Integer, Integer> deviceCount = new Pair<>(devTotalNum, devOnlineNum);
        return deviceCount;
    }

    /**
     * 获取没有devHost且本地在线的zlink2设备
     *
     * @return 设备列表，没有时返回null
     */
    public final List<CompoundDeviceInfo> getZlink2LocalOnlineDevices() {
        List<CompoundDeviceInfo> compoundDeviceInfoList = null;
        List<CompoundDeviceInfo> cDeviceInfoList = deviceListAll.getValue();
        if (cDeviceInfoList != null && !cDeviceInfoList.isEmpty()) {
            for (CompoundDeviceInfo info : cDeviceInfoList) {
                if (info.devHost == null && info.isZlink2LocalOnline()) {
                    if (compoundDeviceInfoList == null) {
                        compoundDeviceInfoList = new ArrayList<>();
                    }
                    compoundDeviceInfoList.add(info);
                }
            }
        }
        return compoundDeviceInfoList;
    }

    /**
     * A null value counts as not connected.
     */
    public final boolean isDataConnectedValue() {
        Boolean connected = isDataConnected.getValue();
        if (connected != null &&  connected == true) {
            return true;
        }
        return false;
    }

    /**
     * 更新搜索到的路由器记录
     *
     * @param cPERouters
     */
    public void updateZteLinkSearchCache(List<CompoundDeviceInfo> cPERouters) {
            zteLinkFoundDevice.clear();
            if(cPERouters != null && !cPERouters.isEmpty()){
                for (CompoundDeviceInfo device : cPERouters){
                    zteLinkFoundDevice.put(device.basicDeviceInfo.oid,device);
                }
            }
    }
    /**
     * Clears the search cache and removes every ztelink entry from the found list. Observers are
     * told only if something was removed.
     */
    public void clearZteLinkFoundDevice() {
        ZLog.d(TAG,"clearZteLinkFoundDevice");
            zteLinkFoundDevice.clear();
            List<CompoundDeviceInfo> currentFoundDeviceList = foundRouterList.getValue();
            if(currentFoundDeviceList == null || currentFoundDeviceList.isEmpty()){
                return;
            }
            List<CompoundDeviceInfo> removeList = new ArrayList<>();
            boolean hasSet = false;
            for (CompoundDeviceInfo device : currentFoundDeviceList) {
                if (device.ztelinlkDevice != null){
                    removeList.add(device);
                    hasSet = true;
                }
            }
            if (hasSet){
                for (CompoundDeviceInfo c : removeList){
                    currentFoundDeviceList.remove(c);
                }
                foundRouterList.setValue(currentFoundDeviceList);
            }

    }


    /**
     * 获取搜索到的路由器记录
     *
     * @return router
     */
    public CompoundDeviceInfo getZteLinkFoundRouter() {
        Collection<CompoundDeviceInfo> routerSet = zteLinkFoundDevice.values();
        if(routerSet == null || routerSet.isEmpty()){
            return null;
        }
        Iterator<CompoundDeviceInfo> mIterator = routerSet.iterator();
        if (mIterator.hasNext()) {
            CompoundDeviceInfo router = mIterator.next();
            return router;
        }
        return null;
    }

    public boolean hasFoundDspDevice() {
        List<DeviceInfo> foundDevices = foundDspDeviceList.getValue();
        return foundDevices != null && (!foundDevices.isEmpty());
    }

    /**
     * 是否 有发现的路由器
     */
    public boolean hasFoundRouters() {
        List<CompoundDeviceInfo> foundRouters = foundRouterList.getValue();
        return foundRouters != null && (!foundRouters.isEmpty());
    }


    /**
     * 是否已关联到顽云servier
     *
     * @param isGuwang 通道标识
     * @param oid        设备Oid
     * @return true：关联 false：未关联
     */
    public boolean isDeviceAlreadyBond(boolean isGuwang, String oid) {
        CompoundDeviceInfo deviceInfo = getBondDeviceByOid(isGuwang, oid);
        ZLog.d(TAG, "isDeviceAlreadyBond  deviceInfo:" + deviceInfo);
        return deviceInfo != null;
    }


    /**
     * Runs only when logged in with sign info and no full load is already running. The
     * repository's sync flag is the opposite of isLocal, and a false return resets both results.
     * When logged in without sign info, it loads sign info instead. In every other case it does
     * nothing.
     */
    public void getAllDeviceData(boolean isFirstLoad, boolean isLocal) {
        if (isGuwangLogin() && !DeviceInfoRepository.getInstance().isLoadingAllData()) {
            Log.e(TAG,"getAllDeviceData ");
            int lterID = isChina() ? 3 : 1;
            boolean ret = DeviceInfoRepository.getInstance().getDeviceData(this,lterID,!isLocal,isFirstLoad);
            if(!ret){
                resetDeviceResults();
            }else{
                ZLog.e(TAG,"getAllDeviceData isLoadingAllData or not login");
            }
        } else if(!hasSignInfo() && isAppLogin()){
            loadSignInfo();
        } else {
            ZLog.e(TAG,"getAllDeviceData no execute");
        }
    }

    public boolean isGuwangLogin(){
        return isAppLogin() && hasSignInfo();
    }

    public String getAccountId() {
        return user == null ? null : user.getAccountId();
    }
    public String getAccountCountry() {
        return user == null ? null : user.getCountry();
    }
    /**
     * A phone number takes priority and always gets the 0086 prefix. Otherwise the user name is
     * used, with the prefix only when Utils says it is a mobile number. Example: the phone "123"
     * gives "0086123".
     */
    public final String getAccountLoginName() {
        String loginName;
        if (!TextUtils.isEmpty(getPhone())) {
            loginName = "0086" + user.getPhone();
        } else {
            loginName = getUserName();
            if (!TextUtils.isEmpty(loginName) && Utils.isMobileNO(loginName)) {
                loginName = "0086" + user.getUserName();
            }
        }
        return loginName;
    }

    /**
     * clearOidModelPreferences runs before devHostList is emptied, because it reads the current
     * list to find the oids. Setting signInfoData to "" clears the parsed sign info. Emptying the
     * lists rebuilds deviceListAll.
     */
    public final void clearUserDataAccount() {
        ZLog.d(TAG,"clearUserDataAccount");
        PreferenceUtils.setStringPreference(context, "device_info_guwang", "");
        PreferenceUtils.setStringPreference(context, "device_info_ztelink", "");
        PreferenceUtils.setStringPreference(context, "push_message", "");
        PreferenceUtils.setBooleanPreference(context, "background_push", false);
        PreferenceUtils.setStringPreference(context, "sign_info", "");
        clearOidModelPreferences();
        signInfoData.setValue("");
        hasNewMessage.setValue(false);
        messageList.setValue(new ArrayList<>(0));
        devHostList.setValue(new ArrayList<>(0));
        zteLinkList.setValue(new ArrayList<>(0));
        setNewBindOid(null);

    }

    /**
     * Blanks the "oidToModel" preference for each bound cloud device, using the background write.
     */
    public final void clearOidModelPreferences() {
        List<CompoundDeviceInfo> curList = devHostList.getValue();
        if (curList != null && !curList.isEmpty()) {
            for (CompoundDeviceInfo info : curList) {
                PreferenceUtils.setStringPreferenceBg(context, "oidToModel" + info.basicDeviceInfo.oid, "");
            }
        }
    }

    /**
     * Adds nothing when the LiveData value is null or empty.
     */
    public final void appendLiveDataList(List<CompoundDeviceInfo> newList, MutableLiveData<List<CompoundDeviceInfo>> mutableList) {
        List<CompoundDeviceInfo> curList = mutableList.getValue();
        if (curList != null && !curList.isEmpty()) {
            newList.addAll(curList);
        }
    }

    /**
     * Codes passed to changeOnlineToOfflineForNetworkOff.
     */
    private static final int CONNECT_STATE_WIFI = 3;
    private static final int CONNECT_STATE_DATA = 1;
    private static final int CONNECT_STATE_ZTELINK = 2;
    public AppNetWorkManager appNetWorkManager;

    public AppNetWorkManager getAppNetWorkManager() {
        return appNetWorkManager;
    }

    /**
     * Goes through AppNetWorkManager.getInstance with the same connectivity LiveData instead of
     * using the appNetWorkManager field.
     */
    public String getWifiApMac() {
        return AppNetWorkManager.getInstance(context, isWiFiConnected,isDataConnected).getWifiApMac();
    }


    /**
     * Matches the oid against every found router, whichever channel it came from.
     */
    public boolean isZteLinkDeviceInLan(String oid) {
        boolean isInLan = false;
        List<CompoundDeviceInfo> cPERouters = foundRouterList.getValue();
        if(cPERouters != null && !cPERouters.isEmpty()){
            for (CompoundDeviceInfo device : cPERouters){
                String foundOid = device.basicDeviceInfo.oid;
                if (foundOid != null && foundOid.equals(oid)){
                    isInLan = true;
                    break;
                }
            }
        }
        ZLog.d(TAG, "isZteLinkDeviceInLan oid:" + oid+"--inLan:"+isInLan);
        return isInLan;
    }

    public String getNewBindOid() {
        return this.newBindOid;
    }


    /**
     * A null oid returns null. Found routers of the requested channel are searched, and the last
     * match wins. A discovered zlink2 device with that oid then replaces any router match with a
     * new entry that wraps the zlink2 data.
     */
    public CompoundDeviceInfo getCureUnbindRouterHost(boolean isGuwang, String oid) {
        ZLog.d(TAG, "getCureUnbindRouterHost guwang:" + isGuwang + "--oid:" + oid);
        CompoundDeviceInfo unbindDeviceInfo = null;
        if (oid != null) {
            List<CompoundDeviceInfo> cPERouters = foundRouterList.getValue();
            if (cPERouters != null && !cPERouters.isEmpty()) {
                ZLog.e(TAG, "foundRouters is not null");
                for (CompoundDeviceInfo device : cPERouters){
                    ZLog.e(TAG, "foundRouters deviceInfo :" + device.toString());
                    if(isGuwang && device.devHost != null){
                        String foundOid = device.devHost.getOid();
                        if (foundOid.equals(oid)){
                            ZLog.e(TAG, "foundRouters 11");
                            unbindDeviceInfo = device;
                        }
                    }else if (!isGuwang && device.ztelinlkDevice != null){
                        if (device.basicDeviceInfo != null) {
                            String foundOid = device.basicDeviceInfo.oid;
                            if (foundOid != null && foundOid.equals(oid)) {
                                unbindDeviceInfo = device;
                            }
                        }
                    }
                }

            }

            List<DeviceInfo> zlink2DeviceList = foundDspDeviceList.getValue();
            if (zlink2DeviceList != null && !zlink2DeviceList.isEmpty()) {
                for (DeviceInfo zlink2DeviceInfo : zlink2DeviceList) {
                    String deviceId = zlink2DeviceInfo.deviceId;
                    if (deviceId.equals(oid)) {
                        unbindDeviceInfo = new CompoundDeviceInfo();
                        unbindDeviceInfo.setZlink2Device(zlink2DeviceInfo);
                    }
                }
            }
        }
        ZLog.d(TAG,"getCureUnbindRouterHost:"+unbindDeviceInfo);
        return unbindDeviceInfo;
    }

    /**
     * The selected country is saved as the last selected country before the flag changes.
     */
    public void setNewLogin(boolean isNewLogin) {
        ZLog.d(TAG, "setNewLogin:" + isNewLogin);
        updateSelectCountry();
        this.newLogin = isNewLogin;
    }

    public void updateSelectCountry() {
        String countryCode = PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", "");
        PreferenceUtils.setStringPreference(AppApplication.appContext, "last_select_country_code", countryCode);
    }

    public void setDisplayUserName(String displayUserName) {
        this.displayUserName = displayUserName;
    }

    public String getDisplayUserName() {
        return displayUserName;
    }

    public String getHelpServerUrl() {
        return helpServerUrl;
    }

    public void setDownloadListener(IbindCallBack callback) {
        downloadCallback = callback;
    }

    /**
     * Stays the same object for the backend's lifetime, so unbindService is given the same
     * connection that bindService used.
     */
    public ServiceConnection downloadServiceConnection = new DownloadServiceConnection();


    /**
     * Binds by action, limited to this app's package. BIND_AUTO_CREATE starts the service if
     * needed, and the result comes through DownloadServiceConnection.
     */
    public void startDownloadService(IbindCallBack callback){
        downloadCallback = callback;
        ZLog.d(TAG, "startDownloadService");
        Intent intent = new Intent();
        intent.setAction(START_DL_ACTION);
        intent.setPackage(context.getPackageName());
        context.bindService(intent,downloadServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing if no binder is held. Android does not call onServiceDisconnected after an
     * explicit unbind, so the disconnect cleanup is run here directly. An exception from unbinding
     * is caught first.
     */
    public void unbindDownloadService(int millis) {
        ZLog.d(TAG, "unbindDownloadService binder = " + serviceBinder);
        if(serviceBinder != null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZLog.d(TAG, "unbindDownloadService unbindService");

                    try {
                        context.unbindService(downloadServiceConnection);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    onDownloadServiceDisconnected();
                }
            },millis);
        }
    }

    /**
     * Resets the binder state and tells the stored callback once, then clears it so it is not told
     * twice.
     */
    public final void onDownloadServiceDisconnected(){
        serviceBinder = null;
        downloadConnected = false;
        try {
            if (downloadCallback != null) {
                downloadCallback.onDisconnected();
                downloadCallback = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean getDownloadState() {
        return downloadConnected;
    }

    public void setDownloadState(boolean downloadConnected) {
        this.downloadConnected = downloadConnected;
    }

    /**
     * downloadConnected is set only after the callback returns, so it stays false if onBinded
     * throws.
     */
    private class DownloadServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZLog.d(TAG, "onServiceConnected");
            try {
                serviceBinder = service;
                if (downloadCallback != null) {
                    downloadCallback.onBinded(serviceBinder);
                }
                downloadConnected = true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZLog.d(TAG, "onServiceDisconnected ");
            onDownloadServiceDisconnected();
        }
    }

    public IBinder getBinder() {
        return serviceBinder;
    }

    /**
     * Returns null when no message was saved for that code.
     */
    public String getMsgByErr(int errorCode) {
        return accountErrorMsgs.get(errorCode);
    }

    public void clearAccountInfo(){
        clearUserDataAccount();
    }

    /**
     * Replaces the cached info and the SDK copy. getMessageList then runs, but it still depends on
     * the stored preference.
     */
    public void updateServerInfo(ServerInfo serverInfo) {
        ZLog.d(TAG,"updateServerInfo");
        this.serverInfo = serverInfo;
        ZTEHomecareSDK.setServerInfo(serverInfo);
        getMessageList();
    }
    /**
     * After clearing, the server info is fetched again through the pre-login sync.
     */
    public void clearServerInfo(){
        ZLog.d(TAG,"clearServerInfo");
        ZTEHomecareSDK.setServerInfo(null);
        this.serverInfo = null;
        ServerInfoSyncManager.getInstance().syncDataBeforeLogin();
    }

    /**
     * Returns the first match in the merged list, or null for a null oid or an empty list.
     */
    public CompoundDeviceInfo getDeviceInfoFromListAll(String oid){
        List<CompoundDeviceInfo> curList = deviceListAll.getValue();
        if (curList != null && !curList.isEmpty() && oid != null) {
            ZLog.d("ZLink2DeviceControl", "list size:" + curList.size());
            for (CompoundDeviceInfo info : curList) {
                ZLog.d("ZLink2DeviceControl", "device info:" + info.basicDeviceInfo.toString());
                if (oid.equals(info.basicDeviceInfo.oid)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Searches both channels, and the last matching router wins.
     */
    public CompoundDeviceInfo getFoundRouterByOid(String oid){

        CompoundDeviceInfo unbindRouterHost = null;
        if (oid != null) {
            List<CompoundDeviceInfo> cPERouters = foundRouterList.getValue();

            if (cPERouters != null && !cPERouters.isEmpty()) {
                for (CompoundDeviceInfo device : cPERouters) {
                    if (device.devHost != null && device.devHost.getOid().equals(oid)) {
                        unbindRouterHost = device;
                    } else if (device.ztelinlkDevice != null) {
                        if (device.basicDeviceInfo != null) {
                            String foundOid = device.basicDeviceInfo.oid;
                            if (foundOid != null && foundOid.equals(oid)) {
                                unbindRouterHost = device;
                            }
                        }
                    }
                }
            }
        }
        return unbindRouterHost;
    }

    /**
     * The LiveData value must be non-null, since it is looped over without a check. Only the first
     * match is removed, and observers are told only then.
     */
    public final void removeUnbindDeviceInList(boolean isGuwang, MutableLiveData<List<CompoundDeviceInfo>> listDevHost, String oid ) {
        List<CompoundDeviceInfo> curList = listDevHost.getValue();
        CompoundDeviceInfo unbindDeviceInfo = null;
        for (CompoundDeviceInfo info : curList) {
            if (isGuwang){
                if(info.devHost != null && info.devHost.getOid().equals(oid)){
                    unbindDeviceInfo = info;
                    break;
                }
            }else{
                if(info.ztelinlkDevice != null && info.basicDeviceInfo.oid.equals(oid)){
                    unbindDeviceInfo = info;
                    break;
                }
            }
        }
        if (unbindDeviceInfo != null) {
            curList.remove(unbindDeviceInfo);
            listDevHost.setValue(curList);
            ZLog.d(TAG, "removeUnbindDeviceInList:" + unbindDeviceInfo.toString());
        }
    }

    public void removeUnbindDevice(boolean isGuwang, String oid) {
        if(isGuwang) {
            removeUnbindDeviceInList(isGuwang, devHostList, oid);
        }else{
            removeUnbindDeviceInList(isGuwang, zteLinkList, oid);
        }
    }

    /**
     * The list is published again only when sortDevList actually sorted, which needs at least 2
     * entries.
     */
    public void sortAllDevList() {
        List<CompoundDeviceInfo> curList = deviceListAll.getValue();

        if(sortDevList(curList)){
            deviceListAll.setValue(curList);
            ZLog.d(TAG,"sortAllDevList deviceListAll");
        }

    }

    /**
     * Cloud entries are cast to UnbindRouterHost, and agent routers are left out. ztelink entries
     * are kept. Entries with neither kind of data are skipped.
     */
    public List<CompoundDeviceInfo> getFoundRouterInfoForMainList() {
        List<CompoundDeviceInfo> zteLinkFoundRouterList = new ArrayList<>(1);
        List<CompoundDeviceInfo> cPERouters = foundRouterList.getValue();
        if (cPERouters != null && !cPERouters.isEmpty()) {
            for (CompoundDeviceInfo device : cPERouters) {
                CompoundDeviceInfo compoundDeviceInfo;
                if (device.devHost != null) {
                    compoundDeviceInfo = ((UnbindRouterHost) device.devHost).isAgentRouter() ? null : device;
                } else {
                    compoundDeviceInfo = device.ztelinlkDevice != null ? device : null;
                }

                if (compoundDeviceInfo != null) {
                    zteLinkFoundRouterList.add(compoundDeviceInfo);
                }
            }
        }
        return zteLinkFoundRouterList;
    }

    /**
     * Removes the old unbound router entries from the merged list, remembering where they were. It
     * then adds back found routers that are not bound on their channel and not already listed,
     * works out LAN state again, sorts and publishes.
     */
    public final void updateFoundRouterToDeviceList() {
        List<CompoundDeviceInfo> foundRouters = foundRouterList.getValue();
        List<CompoundDeviceInfo> curList = deviceListAll.getValue();

        List<CompoundDeviceInfo> unBindOldList = new ArrayList<>();
        Map<String, Integer> positionMap = new HashMap<>(2);
        if (curList != null && !curList.isEmpty()) {
            for (int i = 0; i < curList.size(); i++) {
                CompoundDeviceInfo info = curList.get(i);
                // Bound ztelink entries with managed-device info also have their position
                // recorded, although only UNBIND or UNINITED ones are removed.
                if (info.devHost != null && info.devHost instanceof UnbindRouterHost) {
                    unBindOldList.add(info);
                    positionMap.put(info.basicDeviceInfo.oid, i);
                } else if (info.ztelinlkDevice != null && info.ztelinlkDevice.getManagedDevicesInfo() != null) {
                    if (info.basicDeviceInfo.state == BasicDeviceInfo.UNBIND || info.basicDeviceInfo.state == BasicDeviceInfo.UNINITED) {
                        unBindOldList.add(info);
                    }
                    positionMap.put(info.basicDeviceInfo.oid, i);
                }
            }
            ZLog.d(TAG, "updateFoundRouterToDeviceList unBindOld:" + unBindOldList);
            ZLog.d(TAG, "updateFoundRouterToDeviceList allList:" + curList);

        } else {
            curList = new ArrayList<>();
            ZLog.d(TAG, "updateFoundRouterToDeviceList allList null");
        }

        if (!unBindOldList.isEmpty()) {
            for (CompoundDeviceInfo deviceInfo : unBindOldList) {
                curList.remove(deviceInfo);
            }
        }
        if (foundRouters != null && !foundRouters.isEmpty()) {
            ZLog.d(TAG, "updateFoundRouterToDeviceList foundRouters:" + foundRouters.toString());
            List<CompoundDeviceInfo> newUnBindList = new ArrayList<>();
            {
                List<CompoundDeviceInfo> toAddList = getFoundRouterInfoForMainList();
                ZLog.d(TAG, "updateFoundRouterToDeviceList mainlist newUnBindList:" + toAddList);
                for (CompoundDeviceInfo foundDeviceInfo : toAddList) {
                    CompoundDeviceInfo compoundDeviceInfo = foundDeviceInfo;
                    if (foundDeviceInfo != null) {
                        // The channel is taken from the entry itself. With no ztelink data, it is
                        // looked up in the cloud list.
                        CompoundDeviceInfo bondDeviceByOid = getBondDeviceByOid(foundDeviceInfo.ztelinlkDevice == null, foundDeviceInfo.basicDeviceInfo.oid);
                        ZLog.d(TAG, "updateFoundRouterToDeviceList getBondDeviceByOid:" + bondDeviceByOid);
                        if (bondDeviceByOid != null) {
                            compoundDeviceInfo = null; // 已添加到 列表，就不放到 found路由器列表下面了
                        }
                    }
                    if (compoundDeviceInfo != null) {
                        newUnBindList.add(compoundDeviceInfo);
                    }
                }
            }
            if (!newUnBindList.isEmpty()) {
                ZLog.e(TAG, "updateFoundRouterToDeviceList newUnBindList2.size : " + newUnBindList.size());
                // With at least 2 new and 2 old entries, the new ones are sorted by their old
                // positions. They are then added from last to first at the head, so their order is
                // kept. Example: old A at 0 and B at 2, new [B, A]; sorting gives [A, B], and
                // adding B then A at the head gives [A, B, ...].
                if (newUnBindList.size() >= 2 && unBindOldList.size() >= 2) {
                    ZLog.e(TAG, "updateFoundRouterToDeviceList 11");
                    Collections.sort(newUnBindList, new Comparator<CompoundDeviceInfo>() {
                        @Override
                        public int compare(CompoundDeviceInfo o1, CompoundDeviceInfo o2) {
                            if (positionMap.containsKey(o1.basicDeviceInfo.oid) && positionMap.containsKey(o2.basicDeviceInfo.oid)) {
                                return positionMap.get(o1.basicDeviceInfo.oid) - positionMap.get(o2.basicDeviceInfo.oid);
                            }
                            return 0;
                        }
                    });
                    ZLog.d(TAG, "updateFoundRouterToDeviceList after sort:" + newUnBindList);

                    for (int i = newUnBindList.size() - 1; i >= 0; i--) {
                        CompoundDeviceInfo toAddInfo = newUnBindList.get(i);
                        boolean addRouter = true;
                        for (CompoundDeviceInfo it : curList) {
                            if (it.basicDeviceInfo.oid.equals(toAddInfo.basicDeviceInfo.oid)) {
                                addRouter = false;
                                break;
                            }
                        }
                        if (addRouter) {
                            curList.add(0, toAddInfo);
                        }
                        ZLog.d(TAG, "updateFoundRouterToDeviceList add:" + newUnBindList.get(i));
                    }
                } else {
                    ZLog.e(TAG, "updateFoundRouterToDeviceList 11");
                    // Otherwise each entry is added at the head in turn, so the last one ends up
                    // first.
                    for (CompoundDeviceInfo toAddInfo : newUnBindList) {

                        boolean addRouter = true;
                        for (CompoundDeviceInfo it : curList) {
                            if (it.basicDeviceInfo.oid.equals(toAddInfo.basicDeviceInfo.oid)) {

                                addRouter = false;
                                break;
                            }
                        }
                        if (addRouter) {
                            curList.add(0, toAddInfo);
                        }
                    }
                }
            }
        } else {
            ZLog.d(TAG, "updateFoundRouterToDeviceList foundRouters null");
        }
        updateZteLinkLanState(curList);
        Log.d(TAG,"updateFoundRouterToDeviceList allList:"+curList);
        sortDevList(curList);
        deviceListAll.setValue(curList);
        Log.d(TAG,"updateFoundRouterToDeviceList after sort allList:"+curList);

    }

    /**
     * Entries with no basicDeviceInfo are skipped, and the first match ends the search.
     */
    public final boolean containsDeviceOid(List<CompoundDeviceInfo> curList, CompoundDeviceInfo deviceInfo) {
        boolean hasOid = false;
        for(CompoundDeviceInfo info:curList){
            if(info.basicDeviceInfo != null && info.basicDeviceInfo.oid.equals(deviceInfo.basicDeviceInfo.oid)){
                hasOid = true;
                break;
            }
        }
        return hasOid;
    }

    /**
     * Clears the found list, notifying observers, and also both search caches.
     */
    public void clearFoundRouters() {
        ZLog.d(TAG, "clearFoundRouters");
        clearFoundRouterListOnly();
        searchRouterList.clear();
        zteLinkFoundDevice.clear();
    }
    /**
     * Every entry with that oid has its local-connection flags cleared. If the entry was online
     * locally, a bound device loses only its zlink2 data, while an unbound device is removed.
     * deviceListAll is published again only in that case.
     */
    public void removeZlink2SoftLocalDevice(String deviceId){
        ZLog.d(TAG,"removeZlink2SoftLocalDevice:"+deviceId);
        List<CompoundDeviceInfo> list = deviceListAll.getValue();
        boolean update = false;

        if(list == null || list.isEmpty() || deviceId == null){
            ZLog.d(TAG,"removeZlink2SoftLocalDevice return empty");
            return;
        }
        CompoundDeviceInfo searchDevice = null;
        for(CompoundDeviceInfo device:list){
            if(deviceId.equals(device.basicDeviceInfo.oid)){
                device.basicDeviceInfo.setLocalConnecting(false);
                device.basicDeviceInfo.setLocalConnected(false);
                if(device.isZlink2LocalOnline()){
                    update = true;
                    if(device.basicDeviceInfo.isBondDevice()){//No bond device only exists in listAll
                        ZLog.d(TAG,"removeZlink2SoftLocalDevice setZlink2Device null");
                        device.setZlink2Device(null);
                    }else{
                        ZLog.d(TAG,"removeZlink2SoftLocalDevice setZlink2Device toRemove:"+device);
                        searchDevice = device;
                    }
                }
            }
        }
        if(searchDevice != null){
            list.remove(searchDevice);
        }
        ZLog.d(TAG,"removeZlink2SoftLocalDevice update"+update);

        if(update){
            deviceListAll.setValue(list);
        }
    }

    /**
     * foundDspDeviceList receives the list given less the DevRole 1 devices, and that list is
     * merged here. Entries holding only zlink2 data are removed and rebuilt from the new list.
     * Bound devHost entries lose their zlink2 data until a matching device is found again.
     */
    public void updateFoundZlink2DeviceToDeviceList(List<DeviceInfo> zlink2DevList) {
        List<DeviceInfo> foundDevList = new ArrayList<>();
        if(zlink2DevList != null && !zlink2DevList.isEmpty()){//Connected device
            for (DeviceInfo info:zlink2DevList){
                if(info != null && info.profile != null &&
                        info.profile.containsKey("DevRole") &&
                        info.profile.getIntValue("DevRole") == 1){
                    continue;
                }
                foundDevList.add(info);
            }
        }
        foundDspDeviceList.setValue(foundDevList);
        List<CompoundDeviceInfo> curList = deviceListAll.getValue();
        List<CompoundDeviceInfo> unBindOldList = new ArrayList<>();
        Map<String, Integer> positionMap = new HashMap<>(2);
        if (curList != null && !curList.isEmpty()) {
            for(int i=0;i<curList.size();i++){
                CompoundDeviceInfo info = curList.get(i);
                if(info.devHost == null && info.zlink2Device != null){
                    ZLog.d(TAG, "unBindOldList add : "+info.basicDeviceInfo.oid);
                    unBindOldList.add(info);
                    positionMap.put(info.basicDeviceInfo.oid, i);
                } else if (info.devHost != null && info.zlink2Device != null) {
                    ZLog.d(TAG, "updateFoundZlink2DeviceToDeviceList setZlink2Device null");
                    info.setZlink2Device(null);
                }
            }
        }else{
            curList = new ArrayList<>();
            ZLog.d(TAG, "updateFoundZlink2DeviceToDeviceList allList null");
        }

        if (!unBindOldList.isEmpty()) {
            ZLog.d(TAG, "unBindOldList size : "+unBindOldList.size());

            for (CompoundDeviceInfo deviceInfo : unBindOldList) {
                curList.remove(deviceInfo);
            }
        }
        if(foundDevList.isEmpty()){
            ZLog.d(TAG, "updateFoundZlink2DeviceToDeviceList toAddList null");
        } else {
            List<CompoundDeviceInfo> newUnBindList = new ArrayList<>();
            for (DeviceInfo zlink2DevInfo : foundDevList) {
                CompoundDeviceInfo newDevice = findDeviceByOid(curList, zlink2DevInfo.deviceId);
                // A discovered device of type 3 is added as a new entry if it is missing. Other
                // types only update entries that already exist.
                if (zlink2DevInfo.devType == 3) {
                    if (newDevice == null) {
                        newDevice = new CompoundDeviceInfo();
                        newDevice.setZlink2Device(zlink2DevInfo);
                        newUnBindList.add(0, newDevice);
                    } else {
                        newDevice.setZlink2Device(zlink2DevInfo);
                    }
                } else {
                    if (newDevice != null) {
                        newDevice.setZlink2Device(zlink2DevInfo);
                    }
                }
            }

            if (!newUnBindList.isEmpty()) {
                // Uses the same position-keeping insert as updateFoundRouterToDeviceList.
                // findDeviceByOid has already excluded oids that are still in the list.
                if (newUnBindList.size() >= 2 && unBindOldList.size() >= 2) {
                    Collections.sort(newUnBindList, new Comparator<CompoundDeviceInfo>() {
                        @Override
                        public int compare(CompoundDeviceInfo o1, CompoundDeviceInfo o2) {
                            if (positionMap.containsKey(o1.basicDeviceInfo.oid) && positionMap.containsKey(o2.basicDeviceInfo.oid)) {
                                return positionMap.get(o1.basicDeviceInfo.oid) - positionMap.get(o2.basicDeviceInfo.oid);
                            }
                            return 0;
                        }
                    });
                    ZLog.d(TAG, "updateFoundZlink2DeviceToDeviceList after sort:" + newUnBindList);
                    for (int i = newUnBindList.size() - 1; i >= 0; i--) {
                        curList.add(0, newUnBindList.get(i));
                        ZLog.d(TAG, "updateFoundZlink2DeviceToDeviceList add:" + newUnBindList.get(i));
                    }
                } else {
                    for (CompoundDeviceInfo deviceInfo : newUnBindList) {
                        curList.add(0,deviceInfo);
                    }
                }
            }
        }
        sortDevList(curList);
        deviceListAll.setValue(curList);
        ZLog.d(TAG,"updateFoundZlink2DeviceToDeviceList after sort allList:"+curList);

    }

    /**
     * Returns the first entry with that oid, or null. Entries with no basicDeviceInfo are skipped.
     */
    public final CompoundDeviceInfo findDeviceByOid(List<CompoundDeviceInfo> curList, String deviceId) {
        CompoundDeviceInfo  device = null;
        for(CompoundDeviceInfo info:curList){
            if(info.basicDeviceInfo != null && info.basicDeviceInfo.oid.equals(deviceId)){
                device = info;
                break;
            }
        }
        return device;
    }


}
