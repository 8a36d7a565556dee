/*
 * Keeps the app-side view of a router's attached hosts, blacklist entries, parental-concern
 * entries and notify settings, LAN port states and USB backup partitions, and sends the requests
 * that refresh or change them through the parent CPEDevice. Each public request stores its
 * listener in a field, builds a parameter map and passes a Handler that is created once from
 * RouterWorkThread around a matching ZCallback; the callback parses the reply into the JSONArray
 * and list-of-map fields and then calls the listener. Most reads take two steps: a list call
 * returns instance names, and a get-parameter call for those names fills the data lists. Host
 * details are fetched in pages of pageSize names, driven by currentOffset, batchStart and
 * batchEnd, which the list calls reset and the LAN port query also advances. Blacklist add and
 * delete also register a WiFi status watcher, and whichever of the watcher or the network reply is
 * handled first consumes the listener.
 */
package lib.zte.router.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.entity.RouterUsbDeviceList;
import lib.zte.router.entity.RouterUsbPartitionInfo;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.WiFiStatusChangeCallback;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZError;
import lib.zte.router.util.ZException;
import lib.zte.router.util.ZGetParmResponse;
import lib.zte.router.util.ZNetResult;
import lib.zte.router.util.ZNotify;
import lib.zte.router.util.ZResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备业务逻辑类，主要处理设备业务逻辑
 */
public class CPEAccessDevice {

    /**
     * Log tag used by the static offline-time conversion and by the OUI database and logo lookup
     * messages.
     */
    public static final String TAG = "CPEAccessDevice";

    /**
     * 父设备对象
     */
    public CPEDevice device = null;

    /**
     * 获取应用上下文
     */
    public Context context = ZTERouterSDK.getContext();

    /********************************** 请求回调Handler初始化 *****************************************/

    /**
     * 获取接入设备列表
     */
    public Handler listAccessDevicesHandler = null;

    /**
     * 获取接入设备列表大小
     */
    public Handler listAccessDevicesSizeHandler = null;

    /**
     * 获取接入设备状态
     */
    public Handler getAccessDeviceHandler = null;

    /**
     * 获取设备黑名单列表
     */
    public Handler listBlackHandler = null;

    /**
     * 获取黑名单设备状态
     */
    public Handler getBlackHandler = null;

    /**
     * 添加设备黑名单
     */
    public Handler addBlackHandler = null;

    /**
     * 删除设备黑名单
     */
    public Handler delBlackHandler = null;

    /**
     * 修改设备备注名(别名)
     */
    public Handler setInstRenameHandler = null;

    /**
     * 删除黑名单时WiFi状态变化
     */
    public Handler wifiDownHandler = null;

    /**
     * 添加黑名单时WiFi状态变化
     */
    public Handler wifiUpHandler = null;

    /********************************** 请求回调 *****************************************/

    /**
     * 注释：获取在线接入设备列表回调
     */
    public ZCallback listAccessDevicesCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Reply to the host instance list request sent by listAccessDevices or
            // listFiterAccessDevices; the handler either starts the paged detail fetch or reports
            // straight to m_GetAccessDeviceListener.
            handleListAccessDevicesResult(result);
        }
    };

    /**
     * 注释：获取在线接入设备列表大小回调
     */
    public ZCallback listAccessDevicesSizeCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Reply to listAccessDevicesSize; only the instance array, or null, is handed on, and
            // no detail fetch follows.
            handleAccessDeviceSizeResult(result);
        }
    };

    /**
     * 获取智能网关设备状态回调
     */
    public ZCallback getAccessDeviceStatusCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Parses one page into the host lists; the page was requested by
            // getAccessDeviceStatus, which has already advanced currentOffset past the names it
            // asked for.
            handleAccessDeviceStatusResult(result);
            // Keeps paging while fewer names have been requested than both the cap and the list
            // length. Example with 12 names and pageSize 5: replies arrive with currentOffset at
            // 5, 10 and 12, so two more pages are requested and the listener fires after the third
            // reply.
            if (currentOffset < maxDeviceCount && currentOffset < m_ListAccessDevs.length()) {
                LogUtils.logd("laty", "getAccessDeviceStatus");
                getAccessDeviceStatus(1);
            } else {
                if (m_GetAccessDeviceListener != null) {
                    // The listener is called once, after the last page, and then cleared, so a
                    // later page reply cannot report again; each new listAccessDevices call
                    // supplies it anew.
                    m_GetAccessDeviceListener.onGetAccessDevice();
                    m_GetAccessDeviceListener = null;
                } else {
                    LogUtils.logd("laty", "m_GetAccessDeviceListener = null");
                }
            }
        }
    };

    /**
     * 获取设备黑名单列表回调
     */
    public ZCallback listBlackCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            handleListBlackResult(result);
        }
    };

    /**
     * 获取设备黑名单状态回调
     */
    public ZCallback getBlackCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // The listener hears of every parameter reply, including a failed or missing one, and
            // is not cleared here, so a later listBlack chain reuses it unless it is replaced.
            handleGetBlackResult(result);
            if (m_GetBlackListener != null) {
                m_GetBlackListener.onGetBlack();
            }
        }
    };

    /**
     * 添加记录黑名单回调
     */
    public ZCallback addBlackCallback = new ZCallback() {

        @Override
        public void handleMessage(ZNetResult result) {
            // A TCP timeout is ignored: the WiFi-up watcher stays registered and
            // m_AddBlackListener stays set, so the outcome can still be reported through
            // wifiUpCallback.
            if (result != null && result.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) return;
            // Unregistered before the result is handled so a WiFi change after this point no
            // longer reaches wifiUpCallback.
            WiFiManage.getInstance().unregWiFiStatusChangeCallback(wifiUpHandler);
            handleAddBlackResult(result);
        }
    };

    /**
     * 删除黑名单回调
     */
    public ZCallback delBlackCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Same rule as the add path: a TCP timeout leaves the WiFi-down watcher registered and
            // m_DelBlackListener set, so wifiDownCallback may still report.
            if (result != null && result.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
                    && result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) return;
            WiFiManage.getInstance().unregWiFiStatusChangeCallback(wifiDownHandler);
            handleDelBlackResult(result);
        }
    };

    /**
     * 设备重命名回调（手机端命名）
     */
    public ZCallback setInstRenameCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Calls m_SetInstRenameListener only on a successful reply; the cached list entry is
            // not changed here, which setInstRenameData does separately.
            handleSetInstRenameResult(result);
        }
    };

    /**
     * 删除黑名单时WiFi状态变化回调
     */
    public WiFiStatusChangeCallback wifiDownCallback = new WiFiStatusChangeCallback() {
        @Override
        public boolean OnWiFiStatusChange(int wifiState, boolean bActiveState) throws ZException {
            // The flag passed on is the inverse of bActiveState; this watcher returns false
            // whether or not it reported, unlike wifiUpCallback.
            boolean isConnected = !bActiveState;
            // Reporting clears the listener, so handleDelBlackResult later finds it null and says
            // nothing more to the caller.
            if (m_DelBlackListener != null) {
                m_DelBlackListener.onDelBlack(isConnected);
                m_DelBlackListener = null;
            }
            return false;
        }
    };

    /**
     * 添加黑名单时WiFi状态变化回调
     */
    public WiFiStatusChangeCallback wifiUpCallback = new WiFiStatusChangeCallback() {
        @Override
        public boolean OnWiFiStatusChange(int wifiState, boolean bActiveState) throws ZException {
            boolean isConnected = !bActiveState;
            // Only the first of this watcher and handleAddBlackResult reaches the listener, since
            // each sets it to null; here the blacklist count refresh runs before onAddBlack, which
            // always gets changeFlag true.
            if (m_AddBlackListener != null) {
                m_AddBlackListener.refreshBlackNum();
                m_AddBlackListener.onAddBlack(isConnected, true);
                m_AddBlackListener = null;
                // Returns true only when a pending add listener was served; with none pending it
                // returns false.
                return true;
            } else {
                return false;
            }
        }
    };

    /**************************************家长者管理 Start************************************************/

    /**
     * 注释：添加家长管理设备时需要设置的接口
     */
    public interface AddFamilyConcernListener {
        /**
         * 注释：回调接口
         */
        void onAddFamilyConcern(boolean isSuccess, String instName);
    }

    /**
     * 添加家长管理时需要设置的接口
     */
    public AddFamilyConcernListener addFamilyConcernListener = null;

    /**
     * 添加家长管理设备回调Handler
     */
    public Handler addFamilyConcernHandler = null;

    /**
     * 添加家长管理设备回调接口
     */
    public ZCallback addFamilyConcernCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            boolean bSuccess = false;//是否设置成功.
            String instName = "";
            // Any outcome other than an OK reply with a true result flag reaches the listener as
            // (false, "") after the timeout text, the generic business text, or the router's error
            // text; the listener is kept for later adds.
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult()) {
                    try {
                        // On success the router's "result" field is read as the new instance name;
                        // if that field is missing the exception leaves bSuccess false and the
                        // name empty.
                        instName = result.response.getString("result");
                        bSuccess = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    handleErrorResponse(response);
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
            } else {
                ZNotify.Notify(businessErrorMessage);
            }
            if (addFamilyConcernListener != null) {
                addFamilyConcernListener.onAddFamilyConcern(bSuccess, instName);
            }
        }
    };

    /**
     * 注释：删除家长管理设备时需要设置的接口
     */
    public interface DelFamilyConcernListener {
        /**
         * 注释：回调接口
         */
        void onDelFamilyConcern(boolean isSuccess);
    }

    /**
     * 删除家长管理时需要设置的接口
     */
    public DelFamilyConcernListener delFamilyConcernListener = null;

    /**
     * 删除家长管理设备回调Handler
     */
    public Handler delFamilyConcernHandler = null;

    /**
     * 删除家长管理设备回调接口
     */
    public ZCallback delFamilyConcernCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            boolean bSuccess = false;//是否设置成功.
            // Success depends only on the response's result flag; the listener is called once per
            // reply with that flag and kept for later deletes.
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult()) {
                    bSuccess = true;
                } else {
                    handleErrorResponse(response);
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
            } else {
                ZNotify.Notify(businessErrorMessage);
            }
            if (delFamilyConcernListener != null) {
                delFamilyConcernListener.onDelFamilyConcern(bSuccess);
            }
        }
    };

    /**
     * 获得家长管理列表设备回调Handler
     */
    public Handler getFamilyConcernHandler = null;

    /**
     * 家长管理设备数据
     */
    public List<Map<String, Object>> m_FamilyConcernDataList = new ArrayList<>();

    /**
     * 获得家长管理设备回调接口
     */
    public ZCallback getFamilyConcernCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult()) {
                    // Fills m_FamilyConcernDataList from the per-instance parameters; the names
                    // come from familyConcernInstList, set by handleListFamilyConcernResult, so
                    // this reply must follow that list call.
                    parseFamilyConcernList(result.response);
                } else {
                    handleErrorResponse(response);
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
            } else {
                ZNotify.Notify(businessErrorMessage);
            }
            // Reports SUPPORT whether the parameter read succeeded, failed or timed out; callers
            // can tell the outcomes apart only by the list contents.
            if (listFamilyConcernListener != null) {
                listFamilyConcernListener.onFamilyConcernList(CPEAccessDevice.this, RouterToolStatus.SUPPORT);
            }
        }
    };

    /**
     * 注释：获得家长管理设备列表时需要设置的接口
     */
    public interface ListFamilyConcernGeListener {
        /**
         * 注释：回调接口
         */
        void onFamilyConcernList(CPEAccessDevice device, int state);
    }

    /**
     * 获得家长管理设备列表时需要设置的接口
     */
    public ListFamilyConcernGeListener listFamilyConcernListener = null;

    /**
     * 获取家长管理设备回调Handler
     */
    public Handler listFamilyConcernHandler = null;

    /**
     * 获取家长管理设备回调接口
     */
    public ZCallback listFamilyConcernCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            // Reply to getFamilyConcernList; the handler either requests each entry's parameters
            // or reports to listFamilyConcernListener.
            handleListFamilyConcernResult(result);
        }
    };

    /**
     * 注释：获取家长管理设置时需要设置的接口
     */
    public interface GetFamilyConcernSettingListener {
        /**
         * 注释：回调接口
         */
        void onGetFamilyConcernSetting(CPEAccessDevice device, int state);
    }

    /**
     * 获得家长管理设置时需要设置的接口
     */
    public GetFamilyConcernSettingListener getFamilyConcernSettingListener = null;

    /**
     * 获取家长管理设置回调Handler
     */
    public Handler getFamilyConcernSettingHandler = null;

    /**
     * 家长管理通知是否开启
     */
    public boolean enableAccessFamilyNotify = false;

    /**
     * 通知间隔
     */
    public int notifyInterval = 0;

    /**
     * 获取家长管理设置回调接口
     */
    public ZCallback getFamilyConcernSettingCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            // Reply to getFamilyConcernSetting; the handler updates the two committed setting
            // fields and reports a support status.
            handleFamilyConcernSettingResult(result);
        }
    };

    /**
     * 注释：修改家长管理设置时需要设置的接口
     */
    public interface SetFamilyConcernSettingListener {
        /**
         * 注释：回调接口
         */
        void onSetFamilyConcernSetting(boolean isSuccess);
    }

    /**
     * 修改家长管理设置时需要设置的接口
     */
    public SetFamilyConcernSettingListener setFamilyConcernSettingListener = null;

    /**
     * 修改家长管理设置回调Handler
     */
    public Handler setFamilyConcernSettingHandler = null;

    /**
     * 缓存修改家长管理通知是否开启
     */
    public boolean enableAccessFamilyNotify_temp = false;

    /**
     * 缓存修改通知间隔
     */
    public int notifyInterval_temp = 0;

    /**
     * 修改家长管理设置回调接口
     */
    public ZCallback setFamilyConcernSettingCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            boolean bSuccess = false;//是否设置成功.
            // The committed values change only after a successful reply, when the temp fields
            // staged by setFamilyConcernSetting are copied in. A failed reply or a missing
            // response keeps the old values and reports false.
            if (result != null && result.response != null) {
                if (result.response != null) {
                    ZResponse response = ZResponse.parseResponse(result.response);
                    if (response.getResult()) {
                        enableAccessFamilyNotify = enableAccessFamilyNotify_temp;
                        notifyInterval = notifyInterval_temp;
                        bSuccess = true;
                    } else {
                        handleErrorResponse(response);
                    }
                }
                if (setFamilyConcernSettingListener != null) {
                    setFamilyConcernSettingListener.onSetFamilyConcernSetting(bSuccess);
                }
            } else {
                LogUtils.logd("RouterManger", "response null!");
                if (setFamilyConcernSettingListener != null) {
                    setFamilyConcernSettingListener.onSetFamilyConcernSetting(false);
                }
            }
        }
    };

    /**************************************家长者管理 End************************************************/

    /********************************** 相关列表数据 ***************************************/

    /**
     * 获取设备列表实例名称
     */
    public JSONArray m_ListAccessDevs = null;

    /**
     * 获取黑名单列表名称
     */
    public JSONArray m_ListBlack = null;

    /**家长者管理实例**/
    public JSONArray familyConcernInstList;

    /********************************** 数据封装 ***************************************/

    /**
     * 局域网设备列表
     */
    public List<Map<String, Object>> accessDeviceDataList = new ArrayList<Map<String, Object>>();

    /**
     * 在线设备列表
     */
    public List<Map<String, Object>> onLineAccessDeviceDataList = new ArrayList<Map<String, Object>>();

    /**
     * 离线设备列表
     */
    public List<Map<String, Object>> offLineAccessDeviceDataList = new ArrayList<Map<String, Object>>();

    /**
     * 无线设备
     */
    public List<Map<String, Object>> accessWiFiDeviceDataList = new ArrayList<Map<String, Object>>();

    /**
     * 获取黑名单列表数据
     */
    public List<Map<String, Object>> blackDataList = new ArrayList<Map<String, Object>>();

    /**
     * 计算速率使用
     */
    public Map<String, Long> oldUpMap = new HashMap<String, Long>();

    /**
     * 计算速率使用
     */
    public Map<String, Long> oldDownMap = new HashMap<String, Long>();

    /**
     * 计算速率使用
     */
    public long currentUpBytes = -1;

    /**
     * 计算速率使用
     */
    public long currentDownBytes = -1;

    /**
     * 默认LOGO
     */
    public Map<String, Integer> logoDrawableMap = new HashMap<String, Integer>();

    /**
     * 默认LOGO名称
     */
    public List<String> logoNames = new ArrayList<String>();

    /**
     * 每次获取的数据
     */
    public Map<String, Object> currentAccessDevice = null;

    /**
     * 每次获取的数据
     */
    public Map<String, Object> currentBlackDevice = null;

    /********************************** 列表数据JSON ***************************************/

    /**
     * 获取在线接入设备列表回调实现接口
     */
    public GetAccessDeviceListener m_GetAccessDeviceListener = null;

    /**
     * 注释：获取在线接入设备列表时需要设置的接口
     */
    public interface GetAccessDeviceListener {
        /**
         * 注释：回调接口
         */
        void onGetAccessDevice();
    }

    /**
     * 获取在线接入设备列表数量回调实现接口
     */
    public GetAccessDeviceSizeListener m_GetAccessDeviceSizeListener = null;

    /**
     * 注释：获取在线接入设备列表数量时需要设置的接口
     */
    public interface GetAccessDeviceSizeListener {
        /**
         * 注释：回调接口
         *
         * @param deviceSize 在线设备列表实例数据
         */
        void onGetAccessDeviceSize(JSONArray deviceSize);
    }

    /**
     * 获取黑名单列表回调实现接口
     */
    public ListBlackListener m_ListBlackListener = null;

    /**
     * 注释：获取黑名单列表时需要设置的接口
     */
    public interface ListBlackListener {
        /**
         * 注释：回调接口
         */
        void onListBlack();
    }

    /**
     * 获取黑名单设备状态回调实现接口
     */
    public GetBlackListener m_GetBlackListener = null;

    /**
     * 注释：获取黑名单设备状态时需要设置的接口
     */
    public interface GetBlackListener {
        /**
         * 注释：回调与 onGetBlack 接口对应
         */
        void onGetBlack();
    }

    /**
     * 添加记录黑名单回调接口
     */
    public AddBlackListener m_AddBlackListener = null;

    /**
     * 注释：添加记录黑名单时需要设置的接口
     */
    public interface AddBlackListener {
        /**
         * 注释：回调与 onAddBlack 接口对应
         */
        void onAddBlack(boolean isSuccess, boolean changeFlag);

        /**
         * 注释：更新黑名单数字功能
         */
        void refreshBlackNum();
    }

    /**
     * 删除设备黑名单回调接口
     */
    public DelBlackListener m_DelBlackListener = null;

    /**
     * 注释：删除设备黑名单时需要设置的接口
     */
    public interface DelBlackListener {
        /**
         * 注释：回调与 onDelBlack 接口对应
         */
        void onDelBlack(boolean isSuccess);
    }

    /**
     * 修改设备备注名(别名)回调接口
     */
    public SetInstRenameListener m_SetInstRenameListener = null;

    /**
     * 注释：修改设备备注名(别名)时需要设置的接口
     */
    public interface SetInstRenameListener {
        /**
         * 注释：回调与 onSetInstRename 接口对应
         */
        void onSetInstRename();
    }

    /**************************************USB Start************************************************/

    /**
     * 读取已连接的USB设备状态接口
     */
    public interface ListUsbDevicesListener {
        /**
         * 注释：读取已连接的USB设备列表
         *
         * @param isHaveUsb 获取状态
         */
        void onGetUsbDevice(int isHaveUsb);
    }

    /**
     * 读取已连接的USB设备状态实现接口
     */
    public ListUsbDevicesListener listUsbDevicesListener = null;

    /**
     * 获取Usb列表实例回调Handler
     */
    public Handler usbDevicesHandler = null;

    /**
     * 设置Rsync路径需要设置的接口
     */
    public interface SetRouterRsyncPathListener {
        /**
         * 注释：设置rsync回调接口
         *
         * @param success 设置结果是否成功
         */
        void onSetRouterRsyncPath(boolean success);
    }

    /**
     * 设置Rsync路径接口
     */
    public SetRouterRsyncPathListener setRouterRsyncPathListener = null;

    /**
     * 设置Rsync路径回调Handler
     */
    public Handler setRouterRsyncPathHandler = null;

    /**
     * 获取Usb列表实例
     */
    public JSONArray m_ListUsbDevsInst = null;

    /**
     * 获取Usb分区信息回调Handler
     */
    public Handler getUsbDevicesInfoHandler = null;

    /**
     * USB设备列表类
     */
    public RouterUsbDeviceList m_UsbDeviceList = new RouterUsbDeviceList();

    /**
     * 监控时间间隔
     */
    public int listTimeIntervalSec = 5;

    /**
     * 速率时间间隔
     */
    public int speedTimeIntervalSec = 5;

    /**
     * OUI数据库实例
     */
    public SQLiteDatabase ouiDatabase = null;

    /**
     * 超时提示信息
     */
    public String timeoutMessage = ZTERouterSDK.getString("zsdk_router_server_timeout");

    /**
     * 业务错误提示信息
     */
    public String businessErrorMessage = ZTERouterSDK.getString("zsdk_router_business_error");

    /**
     * 分页提取在线设备个数
     */
    public int pageSize = 5;

    /**
     * 最多显示的设备个数
     */
    public int maxDeviceCount = 255;

    /**
     * 分页提取在线设备偏移位置
     */
    public int currentOffset = 0;

    /**
     * 分页起始位置索引
     */
    public int batchStart = 0;

    /**
     * 分页结束位置索引
     */
    public int batchEnd = 0;

    /**
     * 是否存在接入设备
     */
    public boolean hasAccessDevices = false;

    /**************************************LAN Start************************************************/

    /**
     * 局域网插口
     */
    public JSONArray m_ListDeviceLan = null;

    /**
     * 局域网端口数据列表
     */
    public List<Map<String, Object>> accessDeviceLanDataList = new ArrayList<Map<String, Object>>();

    /**
     * 注释：局域网端口列表回调接口
     */
    public ZCallback listDeviceLanInfoCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            if (result != null && result.response != null) {
                LogUtils.logd("ListAccessDevices", result.response.toString());
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult()) {
                    LogUtils.logd("ListAccessDevices", "success");
                    try {
                        // Stored in the field because parseDeviceLanList later indexes it by
                        // position to name each port.
                        m_ListDeviceLan = result.response.getJSONArray("result");
                        // A non-empty port list continues in handleDeviceLanListResult, which
                        // starts the status read and returns without notifying here; every other
                        // outcome falls through to the listener below.
                        if (m_ListDeviceLan.length() > 0) {
                            handleDeviceLanListResult(result);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logd("ListAccessDevices", "fail");
                    handleErrorResponse(response);
                }
            } else {
                LogUtils.logd("CPEAccessDevice", "response null!");
            }
            if (networkPortUsageListener != null) {
                networkPortUsageListener.onGetNetworkPortUsage();
            }
        }
    };

    /**
     * 获取LAN列表实例回调Handler
     */
    public Handler listDeviceLanInfoHandler = null;

    /**
     * 获取局域网端口状态Handler
     */
    public Handler listDeviceLanHandler = null;

    /**************************************LAN End************************************************/

    /**
     * 注释：获取局域网端口列表回调Handler
     */
    public Handler onlistDeviceLanInfoHandler() {
        // Built once and reused; every later call returns the same Handler bound to
        // listDeviceLanInfoCallback, and the same lazy pattern is used by each of the Handler
        // getters in this class.
        if (listDeviceLanInfoHandler == null) {
            listDeviceLanInfoHandler = RouterWorkThread.getInstance().getMyHandler(listDeviceLanInfoCallback);
        }
        return listDeviceLanInfoHandler;
    }

    /**
     * 注释：获取局域网端口状态回调Handler
     */
    public Handler onlistDeviceLanHandler() {
        if (listDeviceLanHandler == null) {
            listDeviceLanHandler = RouterWorkThread.getInstance().getMyHandler(listDeviceLanCallback);
        }
        return listDeviceLanHandler;
    }

    /**
     * 注释：局域网端口状态回调接口
     */
    public ZCallback listDeviceLanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            if (result != null && result.response != null) {
                LogUtils.logd("ListAccessDevices", result.response.toString());
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult()) {
                    LogUtils.logd("ListAccessDevices", "success");
                    try {
                        // This local shadows the field, so the field still holds the names from
                        // the port list reply, which parseDeviceLanList uses to label the
                        // parameter maps.
                        JSONArray m_ListDeviceLan = result.response.getJSONArray("result");
                        if (m_ListDeviceLan.length() > 0) {
                            // On a non-empty reply the listener is called from parseDeviceLanList,
                            // and only if that parameter response succeeds.
                            handleDeviceLanStatusResult(result);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.logd("ListAccessDevices", "fail");
                    handleErrorResponse(response);
                }
            } else {
                LogUtils.logd("CPEAccessDevice", "response null!");
            }
            if (networkPortUsageListener != null) {
                networkPortUsageListener.onGetNetworkPortUsage();
            }
        }
    };

    /**
     * Listener for the LAN port query; it is called from whichever step ends the query, after the
     * port list turns out empty or failed, or after port status has been parsed.
     */
    public interface GetNetworkPortUsageListener {
        /**
         * 注释：获取局域网端口列表回调接口
         */
        void onGetNetworkPortUsage();
    }

    /**
     * Set by listDeviceLanInfo and never cleared in this class, so a later query without a new
     * listener would report to the old one.
     */
    public GetNetworkPortUsageListener networkPortUsageListener = null;

    /**
     * 构造函数
     */
    public CPEAccessDevice(CPEDevice cpeDevice) {
        // device is still null here because its field initializer has just run, so the argument is
        // always stored.
        if (device == null) {
            this.device = cpeDevice;
        }
    }

    /**
     * 注释：时间转换(离线)
     */
    public static String convertWhenOffline(String origStr) {
        // Turns the router's last state change time into display text relative to now; empty input
        // gives an empty string.
        LogUtils.logd(TAG, "convertWhenOffline origStr:" + origStr);
        if (TextUtils.isEmpty(origStr)) {
            return "";
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The router's timestamp is read as GMT; a parse failure leaves serverTime at 0, so the
        // difference is the whole current epoch time and the result is the formatted epoch start.
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
        long serverTime = 0;
        try {
            serverTime = sdf2.parse(origStr).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        long delta = System.currentTimeMillis() - serverTime;
        // A change time later than the device clock gives an empty string, which
        // parseAccessDeviceList treats as no value.
        if (delta < 0) {
            return "";
        }
        LogUtils.logd("convertWhenOffline", "delta:" + delta);
        // Splits the delta into day, hour and minute remainders. Examples: 3 minutes ago gives the
        // under-5-minutes text; 20 minutes gives "20" followed by the under-30 text; 45 minutes, 1
        // hour 3 minutes or 2 days give the change time as MM/dd HH:mm.
        int diffSecond = (int) (delta / 1000);
        int seconTemp = diffSecond % 60;
        int diffMinites = (diffSecond - seconTemp) / 60;
        int minuteTemp = diffMinites % 60;
        int diffHours = (diffMinites - minuteTemp) / 60;
        int hourTemp = diffHours % 24;
        int diffDays = (diffHours - hourTemp) / 24;
        if (diffDays != 0 || hourTemp != 0) {
            // This formatter has no zone set, so the time is shown in the device's default zone,
            // unlike the GMT parser above.
            return new SimpleDateFormat("MM/dd HH:mm").format(new Date(serverTime));
        } else if (minuteTemp <= 5) {
            return ZTERouterSDK.getString("zsdk_router_access_less_5min");
        } else if (minuteTemp <= 30) {
            return minuteTemp + ZTERouterSDK.getString("zsdk_router_access_less_30min");
        } else {
            return new SimpleDateFormat("MM/dd HH:mm").format(new Date(serverTime));
        }
    }

    /**
     * 注释：获取速率显示字符串
     *
     * @param speed 需要展示的速率值
     * @return
     */
    public static String getStringSpeed(long speed) {
        // Picks the largest 1024-based unit whose value is at least 1. Example: 500 gives
        // "500.0b/s", 1536 gives 1536/1024 = 1.5 and then 0.0015, so "1.5Kb/s"; zero or negative
        // speeds give "0Kb/s". String.format uses the default locale, so the decimal separator may
        // differ.
        if (speed > 0) {
            double divide = 1024;
            //b/s:
            double tempDouble = speed / divide;
            if (tempDouble < 1) {
                return String.format("%.1f", (double) speed) + "b/s";
            }
            //kb/s:
            tempDouble = tempDouble / divide;
            if (tempDouble < 1) {
                return String.format("%.1f", speed / divide) + "Kb/s";
            }
            //Mb/s:
            tempDouble = tempDouble / divide;
            if (tempDouble < 1) {
                return String.format("%.1f", speed / divide / divide) + "Mb/s";
            }
            //Gb/s:
            return String.format("%.1f", speed / divide / divide / divide) + "Gb/s";
        }
        return "0Kb/s";
    }

    /**
     * 注释：遍历局域网设备列表数据
     */
    public final void parseAccessDeviceList(JSONObject jsonobject) {
        // Snapshot of MAC to blacklisting time from the parent device, used below to hide hosts
        // blacklisted moments ago.
        Map<String, Long> blackMap = device.getBlackList();
        ZGetParmResponse response = ZGetParmResponse.parseResponse(jsonobject);
        if (response != null && response.getResult()) {
            Map<String, Map<String, String>> paramMap = response.getInstParmList();
            //实例名称
            String InstName = null;
            // Only the names of the current page are read; entries are appended, and
            // handleAccessDeviceStatusResult clears the lists before the first page.
            for (int i = batchStart; i < batchEnd; i++) {
                try {
                    InstName = m_ListAccessDevs.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each name has its own catch, so an entry lacking a numeric OnlineDuration,
                // IfType, Upstream or Downstream, or lacking IPAddress, is skipped and the loop
                // goes on.
                try {
                    Map<String, String> jsonParam = paramMap.get(InstName);
                    //设备名称
                    String accessDeviceNameStr = null;
                    //在线时间
                    int onlineDuration = 0;
                    //最后上线时间
                    String lastLoginTimeStr = null;
                    //上一次在线状态下设备改变的时间
                    String lastActiveChangeTimeStr = null;
                    // A name with no parameter map in the reply produces no entry.
                    if (jsonParam != null) {
                        //设备名称
                        accessDeviceNameStr = jsonParam.get("Alias");
                        //在线时间
                        onlineDuration = Integer.parseInt(jsonParam.get("OnlineDuration"));
                        //最后上线时间
                        lastLoginTimeStr = jsonParam.get("LastLoginTime");
                        //上一次在线状态下设备改变的时间
                        lastActiveChangeTimeStr = jsonParam.get("LastActiveChangeTime");
                        //MAC地址
                        String MACAddrStr = jsonParam.get("MAC");
                        //名称为空，使用主机名，主机名也为空则使用MAC地址
                        if (TextUtils.isEmpty(accessDeviceNameStr)) {
                            // The display name falls back from Alias to HostName to the MAC
                            // address, each tried only when the previous one is null or empty.
                            accessDeviceNameStr = jsonParam.get("HostName");
                            if (TextUtils.isEmpty(accessDeviceNameStr)) {
                                accessDeviceNameStr = MACAddrStr;
                            }
                        }
                        //刚加入黑名单15秒内的设备不显示
                        if (blackMap.containsKey(MACAddrStr)) {
                            // Example: a MAC blacklisted 10 s before this parse is skipped; at 20
                            // s it is listed again if the router still reports it.
                            long blackTime = blackMap.get(MACAddrStr);
                            long diff = System.currentTimeMillis() - blackTime;
                            if (diff < 15000) {
                                continue;
                            }
                        }
                        //IP地址
                        String IPAddrStr = jsonParam.get("IPAddress");
                        //IPV6地址
                        String IPV6AddrStr = jsonParam.get("IPv6Address");
                        //连接类型
                        int ifType = Integer.parseInt(jsonParam.get("IfType"));

                        long upBytes = Long.parseLong(jsonParam.get("Upstream"));//上传流量
                        long downBytes = Long.parseLong(jsonParam.get("Downstream"));//下载流量
                        String upRateSpeed = jsonParam.get("UpRate");
                        String downRateSpeed = jsonParam.get("DownRate");
                        // Band and Rssi are optional and become -1 when absent; a present but
                        // non-numeric value drops the entry through the catch.
                        int band = jsonParam.get("Band") == null ? -1 : Integer.parseInt(jsonParam.get("Band"));
                        int rssi = jsonParam.get("Rssi") == null ? -1 : Integer.parseInt(jsonParam.get("Rssi"));
                        //获取设备是否在线
                        String activeStr = jsonParam.get("Active");
                        LogUtils.logd(TAG, "fillAccessDeviceData active:" + activeStr + "--device:" + InstName + "--ip:" + IPAddrStr + "--lastActiveChangeTime:" + lastActiveChangeTimeStr);
                        //IP地址为0.0.0.0且设备为在线状态或状态为空时，过滤掉此数据
                        if (IPAddrStr.equals("0.0.0.0")) {
                            // An all-zero IP is dropped when Active is "1" or empty, and kept when
                            // Active is "0" or any other value, so offline hosts without an
                            // address still appear.
                            if (isActive(activeStr) || TextUtils.isEmpty(activeStr)) {
                                continue;
                            }
                        }

                        //路由器未返回速率时，手机端根据流量计算速率
                        if (upRateSpeed == null || downRateSpeed == null) {
                            // Both rates are recomputed when either is missing. The stored
                            // counters for this MAC, or -1 on first sight, are compared with the
                            // new ones; example: 10,000 then 60,000 upstream bytes with a 5 s
                            // interval give 10,000 per second, shown as 9.8Kb/s.
                            if (oldUpMap.containsKey(MACAddrStr)) {
                                currentUpBytes = oldUpMap.get(MACAddrStr);
                            } else {
                                currentUpBytes = -1;
                            }
                            if (oldDownMap.containsKey(MACAddrStr)) {
                                currentDownBytes = oldDownMap.get(MACAddrStr);
                            } else {
                                currentDownBytes = -1;
                            }
                            long upSpeedTemp = convertToSpeed(currentUpBytes, upBytes);
                            long downSpeedTemp = convertToSpeed(currentDownBytes, downBytes);
                            // The stored counters are replaced only in this branch, so the maps
                            // hold data only for hosts whose reply lacks rates, until
                            // clearUpDownMap empties them.
                            oldUpMap.put(MACAddrStr, upBytes);
                            oldDownMap.put(MACAddrStr, downBytes);
                            upRateSpeed = getStringSpeed(upSpeedTemp);
                            downRateSpeed = getStringSpeed(downSpeedTemp);

                        }

                        //LOGO
                        int MACAddrLogoInt = convertLogo(MACAddrStr);
                        //连接类型
                        int conAccessTypeInt = convertIfType(ifType);
                        //在线时间
                        String onlineDurationStr = convertWhenOnline(onlineDuration);
                        //设备上线时间
                        String lastLoginTineStr = convertLastLoginTime(lastLoginTimeStr);

                        //上一次在线状态下设备改变的时间
                        String lastActiveChangeTimeInline = convertWhenOffline(lastActiveChangeTimeStr);

                        // A fresh map per host; the same object goes into the full list and one of
                        // the online or offline lists, and into the WiFi list when IfType is 2, so
                        // editing it through one list shows in the others.
                        currentAccessDevice = new HashMap<String, Object>();
                        // 存储的是实例名称
                        currentAccessDevice.put("instName", InstName);
                        currentAccessDevice.put("accessDeviceName", accessDeviceNameStr);
                        currentAccessDevice.put("accessDeviceIP", IPAddrStr);
                        currentAccessDevice.put("accessDeviceIPv6", IPV6AddrStr);
                        // 上传网速
                        currentAccessDevice.put("accessDeviceUpSpeed", upRateSpeed);
                        // 下载网速
                        currentAccessDevice.put("accessDeviceDownSpeed", downRateSpeed);
                        // 设备LOGO
                        currentAccessDevice.put("accessDeviceLogo", MACAddrLogoInt);
                        // 连接类型对应的图标
                        currentAccessDevice.put("accessDeviceType", conAccessTypeInt);

                        //最下面信息：上线时间
                        currentAccessDevice.put("detailOnlineTimeValue", onlineDurationStr);
                        //最下面信息：最后上线时间
                        currentAccessDevice.put("detailLastLoginTimeValue", lastLoginTineStr);
                        //设备是否离线
                        boolean offline = isOffline(activeStr);
                        //上一次状态改变时间
                        if (!TextUtils.isEmpty(lastActiveChangeTimeInline)) {
                            // The key is absent, not empty, when the change time is missing or
                            // later than the device clock, so readers must check for it.
                            currentAccessDevice.put("LastActiveChangeTime", lastActiveChangeTimeInline);
                        }
                        //最底部信息：MAC地址
                        currentAccessDevice.put("detailMacAddrValue", MACAddrStr);
                        // Total traffic is the sum of both counters, formatted by getStringStream
                        // in 1024-based units.
                        currentAccessDevice.put("detailTotalFlowValue", getStringStream(upBytes + downBytes));
                        currentAccessDevice.put("isMenuShow", false);
                        currentAccessDevice.put("ifType", ifType);
                        currentAccessDevice.put("onlineDuration", onlineDuration);
                        currentAccessDevice.put("Band", band);
                        currentAccessDevice.put("Rssi", rssi);
                        //黑名单&&青春模式
                        if (!TextUtils.isEmpty(jsonParam.get("BlackListContains"))) {
                            // The four blacklist and youth-mode values are copied only when
                            // non-empty, so a missing key means the router gave no value.
                            currentAccessDevice.put("BlackListContains", jsonParam.get("BlackListContains"));
                        }
                        if (!TextUtils.isEmpty(jsonParam.get("BlackListInstNum"))) {
                            currentAccessDevice.put("BlackListInstNum", jsonParam.get("BlackListInstNum"));
                        }
                        if (!TextUtils.isEmpty(jsonParam.get("YouthModeContains"))) {
                            currentAccessDevice.put("YouthModeContains", jsonParam.get("YouthModeContains"));
                        }
                        if (!TextUtils.isEmpty(jsonParam.get("YouthModeListInst"))) {
                            currentAccessDevice.put("YouthModeListInst", jsonParam.get("YouthModeListInst"));
                        }

                        // Only Active "0" counts as offline; "1", empty or missing values put the
                        // host in the online list.
                        if (offline) {
                            offLineAccessDeviceDataList.add(currentAccessDevice);
                        } else {
                            onLineAccessDeviceDataList.add(currentAccessDevice);
                        }

                        accessDeviceDataList.add(currentAccessDevice);
                        if (ifType == 2) {
                            accessWiFiDeviceDataList.add(currentAccessDevice);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.logd("laty", e.toString());
                }

            }
            LogUtils.logd("laty", "accessDeviceDataList:" + accessDeviceDataList.size());
        } else {
            // A failed page shows the error text and adds nothing; the paging callback still moves
            // on to the next page or to the listener.
            handleErrorResponse(response);
        }
    }

    /**
     * 注释：遍历局域网黑名单列表数据
     *
     * @param jsonobject
     */
    public final void parseBlackList(JSONObject jsonobject) {

        ZGetParmResponse response = ZGetParmResponse.parseResponse(jsonobject);
        if (response != null && response.getResult()) {
            Map<String, Map<String, String>> jsonData = response.getInstParmList();
            //实例名称
            String InstName = null;
            String BlackNameStr = null;
            String MACAddrStr = null;
            // Rebuilt from scratch on each reply, in the order of m_ListBlack, which must already
            // hold the names set by handleListBlackResult.
            blackDataList.clear();
            for (int i = 0; i < m_ListBlack.length(); i++) {
                try {
                    InstName = m_ListBlack.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Every listed name needs a parameter map in the reply, since this loop has no
                // per-entry catch.
                Map<String, String> jsonObj = jsonData.get(InstName);
                //设备备注名
                BlackNameStr = jsonObj.get("Alias");

                //MAC地址
                MACAddrStr = jsonObj.get("MAC");
                //LOGO
                int MACAddrLogoInt = convertLogo(MACAddrStr);
                currentBlackDevice = new HashMap<String, Object>();
                // 实例名称
                currentBlackDevice.put("instName", InstName);
                currentBlackDevice.put("blackDeviceName", BlackNameStr);
                currentBlackDevice.put("blackDeviceLogo", MACAddrLogoInt);
                currentBlackDevice.put("blackDeviceMac", MACAddrStr);
                blackDataList.add(currentBlackDevice);
            }
        } else {
            handleErrorResponse(response);
        }
    }

    /**
     * 注释：遍历局域网端口状态数据
     */
    public final void parseDeviceLanList(JSONObject jsonobject) {
        ZGetParmResponse response = ZGetParmResponse.parseResponse(jsonobject);
        if (response != null && response.getResult()) {
            Map instParmList = response.getInstParmList();
            Log.e("peijian", "instParmList.size=" + instParmList.size());
            //实例名称
            String InstName = null;
            // The count comes from the reply while the names come from m_ListDeviceLan by
            // position, so the reply must hold one map per listed port.
            for (int i = 0; i < instParmList.size(); i++) {
                try {
                    InstName = m_ListDeviceLan.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    Map jsonObj = (Map) instParmList.get(InstName);
                    String name = (String) jsonObj.get("Name");
                    String status = (String) jsonObj.get("Status");
                    String speed = (String) jsonObj.get("Speed");
                    int Attribute = Integer.parseInt((String) jsonObj.get("Attribute"));
                    // Port entries reuse the currentAccessDevice field as scratch; after this runs
                    // it refers to a port map, not a host.
                    currentAccessDevice = new HashMap<String, Object>();
                    // 实例名称
                    currentAccessDevice.put("instName", InstName);
                    currentAccessDevice.put("Name", name);
                    currentAccessDevice.put("Status", status);
                    currentAccessDevice.put("Speed", speed);
                    currentAccessDevice.put("Attribute", Attribute);
                    accessDeviceLanDataList.add(currentAccessDevice);
                } catch (Exception e) {
                    LogUtils.logd("laty", e.toString());
                }
            }
            LogUtils.logd("laty", "accessDeviceDataList:" + accessDeviceDataList.size());
            // The port listener is told only when this parameter reply succeeds;
            // handleDeviceLanStatusResult has already cleared the port list.
            if (networkPortUsageListener != null) {
                networkPortUsageListener.onGetNetworkPortUsage();
            }
        } else {
            handleErrorResponse(response);
        }
    }

    /**
     * 获取家长管理家长实例列表
     */
    public final void parseFamilyConcernList(JSONObject jsonobject) {
        ZGetParmResponse response = ZGetParmResponse.parseResponse(jsonobject);
        if (response != null && response.getResult()) {
            Map<String, Map<String, String>> parmmap = response.getInstParmList();
            //实例名称
            String InstName = null;
            String alias = null;
            String MACAddrStr = null;
            m_FamilyConcernDataList.clear();
            // Names come from familyConcernInstList, set by handleListFamilyConcernResult before
            // it requested these parameters; the list is cleared first so it mirrors this reply
            // only.
            for (int i = 0; i < familyConcernInstList.length(); i++) {
                try {
                    InstName = familyConcernInstList.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Map<String, String> jsonObj = parmmap.get(InstName);
                //设备备注名
                alias = jsonObj.get("Alias");

                //MAC地址
                MACAddrStr = jsonObj.get("MACAddress");
                //LOGO
                int MACAddrLogoInt = convertLogo(MACAddrStr);
                Map<String, Object> currentFamilyConcernDevice = new HashMap<String, Object>();
                // 实例名称
                currentFamilyConcernDevice.put("instName", InstName);
                currentFamilyConcernDevice.put("alias", alias);
                currentFamilyConcernDevice.put("MACAddress", MACAddrStr);
                currentFamilyConcernDevice.put("DeviceLogo", MACAddrLogoInt);
                m_FamilyConcernDataList.add(currentFamilyConcernDevice);
            }
        } else {
            handleErrorResponse(response);
        }
    }

    /**
     * 注释：解析Usb分区信息
     */
    public final void parseUsbPartitionList(JSONObject jsonobject) {
        ZGetParmResponse response = ZGetParmResponse.parseResponse(jsonobject);
        if (response != null && response.getResult()) {
            Map<String, Map<String, String>> jsonData = response.getInstParmList();
            //实例名称
            String InstName = null;
            // Cleared before refilling so the list mirrors only the latest reply; each instance
            // gives one RouterUsbPartitionInfo holding its four values as strings.
            m_UsbDeviceList.clear();
            for (int i = 0; i < m_ListUsbDevsInst.length(); i++) {
                try {
                    InstName = m_ListUsbDevsInst.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RouterUsbPartitionInfo info = new RouterUsbPartitionInfo();
                //分区参数
                Map<String, String> jsonObj = jsonData.get(InstName);
                info.DiskIndex = jsonObj.get("DiskIndex");
                info.DiskPath = jsonObj.get("DiskPath");
                info.Capacity = jsonObj.get("Capacity");
                info.Available = jsonObj.get("Available");
                m_UsbDeviceList.add(info);
            }
        } else {
            handleErrorResponse(response);
        }
    }

    /**
     * 注释：获取需要展示的LOGO
     */
    public final Integer getCompanyLogo(String company) {
        // The table is built on the first call only; logoNames then holds the keys in the
        // HashMap's iteration order, which settles ties below.
        if (logoDrawableMap.size() == 0) {
            // 构造LOGO数据
            logoDrawableMap.put("Apple", ZTERouterSDK.getDrawableID("logo_1"));
            logoDrawableMap.put("Lenovo", ZTERouterSDK.getDrawableID("logo_2"));
            logoDrawableMap.put("Xiaomi", ZTERouterSDK.getDrawableID("logo_3"));
            logoDrawableMap.put("Samsung", ZTERouterSDK.getDrawableID("logo_4"));
            logoDrawableMap.put("ASUS", ZTERouterSDK.getDrawableID("logo_5"));
            logoDrawableMap.put("Sony", ZTERouterSDK.getDrawableID("logo_6"));
            logoDrawableMap.put("HTC", ZTERouterSDK.getDrawableID("logo_7"));
            logoDrawableMap.put("Amazon", ZTERouterSDK.getDrawableID("logo_8"));
            logoDrawableMap.put("Huawei", ZTERouterSDK.getDrawableID("logo_9"));
            logoDrawableMap.put("Hewlett-Packard", ZTERouterSDK.getDrawableID("logo_10"));
            logoDrawableMap.put("Dell", ZTERouterSDK.getDrawableID("logo_11"));
            logoDrawableMap.put("Meizu", ZTERouterSDK.getDrawableID("logo_12"));
            logoDrawableMap.put("Nokia", ZTERouterSDK.getDrawableID("logo_13"));
            logoDrawableMap.put("ACER", ZTERouterSDK.getDrawableID("logo_14"));
            logoDrawableMap.put("Motorola", ZTERouterSDK.getDrawableID("logo_15"));
            logoDrawableMap.put("LG", ZTERouterSDK.getDrawableID("logo_16"));
            logoDrawableMap.put("Letv", ZTERouterSDK.getDrawableID("logo_17"));
            logoDrawableMap.put("Telect", ZTERouterSDK.getDrawableID("logo_18"));
            logoDrawableMap.put("ZTE", ZTERouterSDK.getDrawableID("logo_19"));
            logoDrawableMap.put("FOXCONN", ZTERouterSDK.getDrawableID("logo_20"));
            logoDrawableMap.put("BlackBerry", ZTERouterSDK.getDrawableID("logo_21"));
            logoDrawableMap.put("Panasonic", ZTERouterSDK.getDrawableID("logo_22"));
            logoDrawableMap.put("CANON", ZTERouterSDK.getDrawableID("logo_23"));
            logoDrawableMap.put("Smartisan", ZTERouterSDK.getDrawableID("logo_24"));
            logoDrawableMap.put("oppo", ZTERouterSDK.getDrawableID("logo_25"));
            logoDrawableMap.put("dopod", ZTERouterSDK.getDrawableID("logo_26"));
            logoDrawableMap.put("vivo", ZTERouterSDK.getDrawableID("logo_29"));
            logoDrawableMap.put("Coolpad", ZTERouterSDK.getDrawableID("logo_30"));
            logoDrawableMap.put("GiNEE", ZTERouterSDK.getDrawableID("logo_31"));
            logoDrawableMap.put("TCL", ZTERouterSDK.getDrawableID("logo_32"));
            logoDrawableMap.put("Microsoft", ZTERouterSDK.getDrawableID("logo_33"));
            logoDrawableMap.put("Google", ZTERouterSDK.getDrawableID("logo_34"));

            // 获取所有的LOGO名称
            for (Map.Entry<String, Integer> entry : logoDrawableMap.entrySet()) {
                logoNames.add(entry.getKey());
            }
        }
        int positionInt = 0;
        // Each known name is tested, ignoring case, as a substring of the company text; the loop
        // does not stop at a match, so when several match, the last in logoNames wins. No match
        // returns 0, which convertLogo turns into the unknown icon.
        for (int i = 0; i < logoNames.size(); i++) {
            if (company.toLowerCase(Locale.US).indexOf(logoNames.get(i).toLowerCase(Locale.US)) >= 0) {
                positionInt = logoDrawableMap.get(logoNames.get(i));
            }
        }
        return positionInt;
    }

    /**
     * 注释：构造OUI查询条件
     *
     * @param mac MAC地址
     * @return
     */
    public final String buildOuiWhereClause(String mac) {
        String whereClause = "";
        // Keeps letters, digits and % and then the first six characters. Example:
        // "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff", then "aabbcc", giving mac LIKE 'aabbcc';
        // SQLite's LIKE ignores ASCII case by default.
        mac = mac.replaceAll("[^A-Za-z0-9%]", "");
        if (mac.length() > 6)
            mac = mac.substring(0, 6);
        // An address that leaves nothing after stripping yields an empty clause, which convertLogo
        // treats as no lookup.
        if (mac.length() > 0)
            whereClause = "mac LIKE '" + mac + "'";
        if (whereClause.length() > 0)
            LogUtils.logd(TAG, "The WHERE clause is: '" + whereClause + "'");
        return whereClause;
    }

    /**
     * 注释：添加记录黑名单回调实际处理
     */
    public final void handleAddBlackResult(ZNetResult result) {
        if (result != null && result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            LogUtils.logd("AddBlack", result.response.toString());
            ZResponse response = ZResponse.parseResponse(result.response);
            if (m_AddBlackListener != null) {
                if (response.getResult()) {
                    // On success changeFlag carries device.IsInLAN(); a reply the router marks as
                    // failed is reported as (false, true).
                    m_AddBlackListener.onAddBlack(response.getResult(), device.IsInLAN());
                } else {
                    LogUtils.logd("onAddBlack", "fail");
                    if (m_AddBlackListener != null) {
                        m_AddBlackListener.onAddBlack(false, true);
                    } else {
                        handleErrorResponse(response);
                    }
                }
            }
        } else {
            // Timeouts, other non-OK results and a null result also report (false, true) when a
            // listener is still pending.
            if (m_AddBlackListener != null) {
                m_AddBlackListener.onAddBlack(false, true);
            }
        }
        // Cleared in every case, so a later WiFi change or repeated reply reaches nobody.
        m_AddBlackListener = null;
    }

    /**
     * 注释：删除设备黑名单回调实际处理
     */
    public final void handleDelBlackResult(ZNetResult result) {
        // An OK reply that the router marks as failed only shows the error text and the listener
        // hears nothing, while non-OK results report false.
        if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            LogUtils.logd("DelBlack", result.response.toString());
            ZResponse response = ZResponse.parseResponse(result.response);
            if (response.getResult()) {
                LogUtils.logd("DelBlack", "success");
                if (m_DelBlackListener != null) {
                    m_DelBlackListener.onDelBlack(response.getResult());
                }
            } else {
                LogUtils.logd("DelBlack", "fail");
                handleErrorResponse(response);
            }
        } else {
            LogUtils.logd("DelBlack", "success");
            if (m_DelBlackListener != null) {
                m_DelBlackListener.onDelBlack(false);
            }
        }
        // Cleared in every case, so wifiDownCallback firing later finds no listener.
        m_DelBlackListener = null;
    }

    /**
     * 注释：获取家长管理设备列表实例回调实际处理
     */
    public final void handleListFamilyConcernResult(ZNetResult result) {
        // 先清空列表数据
        m_FamilyConcernDataList.clear();
        // The list is cleared first, so every failure leaves it empty. A missing response reports
        // ERROR.
        if (result == null || result.response == null) {
            LogUtils.logd("RouterManage", "response null!");

            if (listFamilyConcernListener != null) {
                listFamilyConcernListener.onFamilyConcernList(this, RouterToolStatus.ERROR);
            }
            return;
        }
        ZResponse response = ZResponse.parseResponse(result.response);
        if (response.getResult()) {
            try {
                familyConcernInstList = result.response.getJSONArray("result");
                if (familyConcernInstList != null && familyConcernInstList.length() > 0) {
                    // With names present the detail read runs and getFamilyConcernCallback reports
                    // later; an empty list reports SUPPORT now, with the list left empty.
                    getFamilyConcern(familyConcernInstList);
                    return;
                } else {
                    if (listFamilyConcernListener != null) {
                        listFamilyConcernListener.onFamilyConcernList(this, RouterToolStatus.SUPPORT);
                    }
                }
            } catch (JSONException e) {
                // A reply without a "result" array ends here with no listener call.
                e.printStackTrace();
            }
        } else {
            // 获取失败
            LogUtils.logd("ParentList", "fail");
            // A failed list reply shows the error text but still reports SUPPORT.
            handleErrorResponse(response);
            if (listFamilyConcernListener != null) {
                listFamilyConcernListener.onFamilyConcernList(this, RouterToolStatus.SUPPORT);
            }
        }
    }

    /**
     * 注释：获取智能网关设备状态实际处理
     */
    public final void handleAccessDeviceStatusResult(ZNetResult result) {
        // Clears while the offset is at most one page, which is true after the first page's
        // request. Example with 12 names: the first reply sees offset 5 and clears, the second
        // sees 10 and keeps appending; with 3 names the single reply sees 3 and clears.
        if (currentOffset <= pageSize) {
            //分页处理使用
            accessDeviceDataList.clear();
            onLineAccessDeviceDataList.clear();
            offLineAccessDeviceDataList.clear();
            accessWiFiDeviceDataList.clear();
        }
        if (result != null && result.response != null) {
            if (result.response != null) {
                LogUtils.logd("tldg", result.response.toString());
                parseAccessDeviceList(result.response);
            }
        } else {
            LogUtils.logd("CPEAccessDevice", "response null!");
        }
    }

    /**
     * 注释：获取设备黑名单状态实际处理
     */
    public final void handleGetBlackResult(ZNetResult result) {
        // Only parses; getBlackCallback calls the listener after this in every case.
        if (result != null && result.response != null) {
            if (result.response != null) {
                LogUtils.logd("GetBlack", result.response.toString());
                parseBlackList(result.response);
            }
        } else {
            LogUtils.logd("CPEAccessDevice", "response null!");
        }
    }

    /**
     * 注释：局域网端口状态实际处理
     */
    public final void handleDeviceLanStatusResult(ZNetResult result) {
        // Cleared before parsing, so a failed status reply leaves the port list empty.
        accessDeviceLanDataList.clear();
        if (result != null && result.response != null) {
            if (result.response != null) {
                LogUtils.logd("tldg", result.response.toString());
                parseDeviceLanList(result.response);
            }
        } else {
            LogUtils.logd("CPEAccessDevice", "response null!");
        }
    }

    /**
     * 注释：局域网端口列表实例实际处理
     */
    public final void handleDeviceLanListResult(ZNetResult result) {
        if (result == null || result.response == null) {
            LogUtils.logd("CPEAccessDevice", "response null!");
        } else {
            LogUtils.logd("ListDeviceLan", result.response.toString());
            ZResponse response = ZResponse.parseResponse(result.response);
            if (response.getResult()) {
                LogUtils.logd("ListDeviceLan", "success");
                try {
                    // The reply is parsed again here; a non-empty port list sets hasAccessDevices
                    // and requests every port's status, and the report comes later from
                    // parseDeviceLanList.
                    if (result.response.getJSONArray("result").length() > 0) {
                        hasAccessDevices = true;
                        getDeviceLanStatus(1);
                        return;
                    }
                    accessDeviceLanDataList.clear();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.logd("ListDeviceLan", "fail");
                handleErrorResponse(response);
            }
        }
        if (networkPortUsageListener != null) {
            networkPortUsageListener.onGetNetworkPortUsage();
        }
    }

    /**
     * 注释：获取家长管理设置回调实际处理
     */
    public final void handleFamilyConcernSettingResult(ZNetResult result) {
        // Defaults to supported; only a successful reply without the Device.AccessNotify object
        // changes it.
        boolean isSupport = true;
        if (result != null && result.response != null) {
            if (result.response != null) {
                ZGetParmResponse response = ZGetParmResponse.parseResponse(result.response);
                // An unsuccessful parameter reply still reports SUPPORT, with the stored values
                // unchanged.
                if (response != null && response.getResult()) {
                    Map<String, String> paramsMap = response.getInstParmList().get("Device.AccessNotify");
                    if (paramsMap != null) {
                        // Boolean.valueOf yields true only for "true" in any case; a missing or
                        // non-numeric NotifyInterval throws NumberFormatException out of the
                        // callback before the listener runs.
                        enableAccessFamilyNotify = Boolean.valueOf(paramsMap.get("EnableAccessFamilyNotify"));
                        notifyInterval = Integer.valueOf(paramsMap.get("NotifyInterval"));
                    } else {
                        isSupport = false;
                    }
                }
            }
        } else {
            LogUtils.logd("RouterManage", "response null!");
            if (getFamilyConcernSettingListener != null) {
                getFamilyConcernSettingListener.onGetFamilyConcernSetting(this, RouterToolStatus.ERROR);
            }
            return;
        }
        if (getFamilyConcernSettingListener != null) {
            getFamilyConcernSettingListener.onGetFamilyConcernSetting(this, isSupport ? RouterToolStatus.SUPPORT : RouterToolStatus.NOSUPPORT);
        }
    }

    /**
     * 注释：获取黑名单设备列表实际处理
     */
    public final void handleListBlackResult(ZNetResult result) {
        // A missing response reports to m_GetBlackListener, not to m_ListBlackListener.
        if (result == null || result.response == null) {
            LogUtils.logd("CPEAccessDevice", "response null!");
            if (m_GetBlackListener != null) {
                m_GetBlackListener.onGetBlack();
            }
            return;
        }

        LogUtils.logd("ListBlack", result.response.toString());
        ZResponse response = ZResponse.parseResponse(result.response);
        if (response.getResult()) {
            LogUtils.logd("ListBlack", "success");
            try {
                m_ListBlack = result.response.getJSONArray("result");
                // Both listeners may be set at once, since the two listBlack overloads fill
                // different fields and neither is cleared; the list listener is told first, before
                // any status read.
                if (m_ListBlackListener != null) {
                    m_ListBlackListener.onListBlack();
                }

                if (m_GetBlackListener != null) {
                    // With entries present, getBlackStatus requests their parameters and
                    // getBlackCallback reports later; an empty list clears blackDataList and
                    // reports now.
                    if (m_ListBlack.length() > 0) {
                        getBlackStatus();
                    } else {
                        blackDataList.clear();
                        m_GetBlackListener.onGetBlack();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.logd("ListBlack", "fail");
            // A failed list reply notifies neither listener.
            handleErrorResponse(response);
        }
    }

    /**
     * 注释：获取设备列表实例回调实际处理
     */
    public final void handleListAccessDevicesResult(ZNetResult result) {
        if (result == null || result.response == null) {
            LogUtils.logd("CPEAccessDevice", "response null!");
            if (m_GetAccessDeviceListener != null) {
                m_GetAccessDeviceListener.onGetAccessDevice();
            }
            return;
        }
        LogUtils.logd("ListAccessDevices", result.response.toString());
        ZResponse response = ZResponse.parseResponse(result.response);
        if (response.getResult()) {
            LogUtils.logd("ListAccessDevices", "success");
            try {
                m_ListAccessDevs = result.response.getJSONArray("result");
                // Example: a reply with 12 names sets hasAccessDevices and requests the first page
                // of 5; the listener is then called by getAccessDeviceStatusCallback after the
                // last page.
                if (m_ListAccessDevs.length() > 0) {
                    hasAccessDevices = true;
                    getAccessDeviceStatus(1);
                    return;
                }
                // An empty host list clears all four lists, so no hosts from an earlier fetch
                // remain when the listener runs.
                accessDeviceDataList.clear();
                onLineAccessDeviceDataList.clear();
                offLineAccessDeviceDataList.clear();
                accessWiFiDeviceDataList.clear();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.logd("ListAccessDevices", "fail");
            handleErrorResponse(response);
        }
        // Failed replies and a missing "result" array also reach the listener, with the lists left
        // as they were.
        if (m_GetAccessDeviceListener != null) {
            m_GetAccessDeviceListener.onGetAccessDevice();
        }
    }

    /**
     * 注释：获取所有在线设备容量大小回调实际处理
     */
    public final void handleAccessDeviceSizeResult(ZNetResult result) {
        // Stays null unless a successful reply carries a "result" array, so the listener must
        // accept null.
        JSONArray jArrayStr = null;
        if (result == null || result.response == null) {
            LogUtils.logd("CPEAccessDevice", "response null!");
        } else {
            LogUtils.logd("ListAccessDevices", result.response.toString());
            ZResponse response = ZResponse.parseResponse(result.response);
            if (response.getResult()) {
                LogUtils.logd("ListAccessDevices", "success");
                try {
                    jArrayStr = result.response.getJSONArray("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.logd("ListAccessDevices", "fail");
                handleErrorResponse(response);
            }
        }
        if (m_GetAccessDeviceSizeListener != null) {
            m_GetAccessDeviceSizeListener.onGetAccessDeviceSize(jArrayStr);
        }
    }

    /**
     * 注释：添加记录黑名单
     *
     * @param name 设备备注名称
     * @param mac MAC地址
     */
    public void addBlack(String name, String mac, AddBlackListener listener) {
        // The watcher is registered before the request so a WiFi change while it is pending
        // reaches wifiUpCallback; the request adds a Device.Acl instance holding the alias and
        // MAC.
        this.m_AddBlackListener = listener;
        Map<String, String> enablePara = new HashMap<String, String>();
        enablePara.put("Alias", name);
        enablePara.put("MAC", mac);
        //监听WiFi状态变化
        WiFiManage.getInstance().regWiFiStatusChangeCallback(onWiFiUpCbHandler(), true);
        //发送添加黑名单接口
        device.callAddInstMethod("Device.Acl", enablePara, onAddBlackCbHandler());
    }

    /**
     * 注释：从局域网设备列表中移除指定位置的数据
     *
     * @param pisition Index
     */
    public void addBlackData(int pisition) {
        // Removes by position from the full host list only; an index at or past the end is
        // ignored.
        if (accessDeviceDataList.size() > pisition) {
            accessDeviceDataList.remove(pisition);
        }
    }

    /**
     * 注释：添加家长管理设备
     *
     * @param mac MAC地址
     * @param name 设备备注名称
     */
    public void addFamilyConcern(String mac, String name, AddFamilyConcernListener listener) {
        // Adds a Device.Family instance with the address and alias; addFamilyConcernCallback
        // reports the new instance name.
        this.addFamilyConcernListener = listener;
        Map<String, String> params = new HashMap<String, String>();
        params.put("MACAddress", mac);
        params.put("Alias", name);
        device.callAddInstMethod("Device.Family", params, onAddFamilyConcernCbHandler());
    }

    /**
     * 注释：处理错误返回，提示业务错误信息
     */
    public final void handleErrorResponse(ZResponse response) {
        // The text is the generic business message followed by the Business error id when present;
        // a response without an error object shows nothing.
        ZError error = response.getError();
        if (error != null) {
            String Tip = businessErrorMessage;
            if (!TextUtils.isEmpty(error.getErrorId("Business"))) {
                Tip += error.getErrorId("Business");
            }
            ZNotify.Notify(Tip);
        }
    }

    /**
     * 注释：获取所有在线设备列表实例
     */
    public boolean listAccessDevices(GetAccessDeviceListener listener) {
        // Resets the paging fields before the list call, since getAccessDeviceStatus continues
        // from currentOffset; the list reply then starts paging from zero.
        LogUtils.logd("laty", "######################listAccessDevices");
        this.m_GetAccessDeviceListener = listener;
        //分页查询相关参数重置
        currentOffset = 0;
        batchStart = 0;
        batchEnd = 0;
        hasAccessDevices = false;
        return device.callListInstMethod("Device.Host", onListAccessDevicesCbHandler(), 10, true, false);
    }

    /**
     * 注释：获取所有在线设备列表容量大小
     */
    public boolean listAccessDevicesSize(GetAccessDeviceSizeListener listener) {
        // Resets the same paging fields as listAccessDevices, so calling it while a paged fetch is
        // running moves the offset that fetch relies on.
        LogUtils.logd("laty", "######################listAccessDevicesSize");
        this.m_GetAccessDeviceSizeListener = listener;
        //分页查询相关参数重置
        currentOffset = 0;
        batchStart = 0;
        batchEnd = 0;
        hasAccessDevices = false;
        return device.callListInstMethod("Device.Host", onListAccessDevicesSizeCbHandler(), 10, true, false);
    }

    /**
     * 注释：获取局域网端口列表实例
     */
    public boolean listDeviceLanInfo(GetNetworkPortUsageListener listener) {
        // Also resets the paging fields; getDeviceLanStatus then advances currentOffset by the
        // number of ports, so the LAN and host queries share that counter.
        LogUtils.logd("listDeviceLanInfo", "######################listDeviceLanInfo");
        this.networkPortUsageListener = listener;
        //分页查询相关参数重置
        currentOffset = 0;
        batchStart = 0;
        batchEnd = 0;
        hasAccessDevices = false;
        return device.callListInstMethod("Device.WanLanState", onlistDeviceLanInfoHandler(), 10, true, false);
    }

    /**
     * 注释：获取接入设备列表实例
     */
    public boolean listFiterAccessDevices(GetAccessDeviceListener listener) {
        // Same flow and callback as listAccessDevices but lists Device.AccessDev, so both fill the
        // same host lists and the same listener field.
        LogUtils.logd("lynne", "######################listFiterAccessDevices");
        this.m_GetAccessDeviceListener = listener;
        //分页查询相关参数重置
        currentOffset = 0;
        batchStart = 0;
        batchEnd = 0;
        hasAccessDevices = false;
        return device.callListInstMethod("Device.AccessDev", onListAccessDevicesCbHandler(), 10, true, false);
    }

    /**
     * 注释：获取所有黑名单设备列表实例
     */
    public void listBlack(ListBlackListener listener) {
        // Only m_ListBlackListener is set; the status read follows only if a GetBlackListener from
        // an earlier call is still stored.
        this.m_ListBlackListener = listener;
        device.callListInstMethod("Device.Acl", onListBlackCbHandler());
    }

    /**
     * 注释：获取Usb列表实例
     */
    public void listUsbDevices(ListUsbDevicesListener listener) {
        this.listUsbDevicesListener = listener;
        // The list reply goes to handleListUsbDevicesResult, which reads partition details when
        // instances exist.
        device.callListInstMethod("Device.AppBackup", onListUsbDevicesCbHandler(), 10, true, false);
    }

    /**
     * 注释：检查路由器是否支持手机备份
     */
    public void checkRouterSupportPhoneBackup(ListUsbDevicesListener listener) {
        this.listUsbDevicesListener = listener;
        // Same list request as listUsbDevices but handled by a callback that only checks whether
        // the call succeeded.
        device.callListInstMethod("Device.AppBackup", checkRouterSupportPhoneBackupHandler(), 10, true, false);
    }

    /**
     * 注释：检查路由器是否支持手机备份(Handler)
     */
    public Handler checkRouterSupportPhoneBackupHandler() {
        if (checkSupportBackupHandler == null)
            checkSupportBackupHandler = RouterWorkThread.getInstance().getMyHandler(checkRouterSupportPhoneBackupCallback);
        return checkSupportBackupHandler;
    }

    /**
     * 检查手机备份支持回调Handler
     */
    private Handler checkSupportBackupHandler = null;

    /**
     * 注释：检查路由器是否支持手机备份回调接口
     */
    public ZCallback checkRouterSupportPhoneBackupCallback = new ZCallback() {

        @Override
        public void handleMessage(ZNetResult result) {
            // Only the list call's success flag is checked: success means SUPPORT, a failed reply
            // NOSUPPORT, a missing response ERROR; the returned instances are not kept.
            if (result == null || result.response == null) {
                LogUtils.logd("onListUsbDevices", "response null!");
                if (listUsbDevicesListener != null) {
                    listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.ERROR);
                }
            } else {
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult()) {
                    listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
                } else {
                    listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.NOSUPPORT);
                }
            }
        }
    };

    /**
     * 注释：设置Rsync备份路径
     */
    public void setRouterRsyncPath(String path, SetRouterRsyncPathListener listener) {
        // Sets BackupPath on Device.AppBackupPath; setRouterRsyncPathCallback reports true only on
        // a successful reply.
        this.setRouterRsyncPathListener = listener;
        Map<String, Map<String, String>> params = new HashMap<String, Map<String, String>>();
        Map<String, String> setmap = new HashMap<String, String>();
        setmap.put("BackupPath", path);
        params.put("Device.AppBackupPath", setmap);
        device.callSetParmMethod(params, onSetRouterRsyncPathHandler());
    }

    /**
     * 注释：设置Rsync备份路径(Handler)
     */
    public Handler onSetRouterRsyncPathHandler() {
        if (setRouterRsyncPathHandler == null) {
            setRouterRsyncPathHandler = RouterWorkThread.getInstance().getMyHandler(setRouterRsyncPathCallback);
        }
        return setRouterRsyncPathHandler;
    }

    /**
     * 注释：设置Rsync备份路径(Callback)
     */
    public ZCallback setRouterRsyncPathCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            // A missing response or a failed reply reports false, the latter after the router's
            // error text.
            boolean isSuccess = false;
            if (result == null || result.response == null) {
                LogUtils.logd("setRouterRsyncPath", "response null!");
                if (setRouterRsyncPathListener != null) {
                    setRouterRsyncPathListener.onSetRouterRsyncPath(isSuccess);
                }
            } else {
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult()) {
                    isSuccess = true;
                } else {
                    handleErrorResponse(response);
                }
                if (setRouterRsyncPathListener != null) {
                    setRouterRsyncPathListener.onSetRouterRsyncPath(isSuccess);
                }
            }
        }
    };

    /**
     * 注释：获取Usb列表实例处理
     */
    public Handler onListUsbDevicesCbHandler() {
        if (usbDevicesHandler == null) usbDevicesHandler = RouterWorkThread.getInstance().getMyHandler(listUsbDevicesCallback);
        return usbDevicesHandler;
    }

    /**
     * 注释：获取Usb回调接口
     */
    public ZCallback listUsbDevicesCallback = new ZCallback() {

        @Override
        public void handleMessage(ZNetResult result) {
            handleListUsbDevicesResult(result);
        }
    };

    /**
     * 注释：获取Usb回调处理
     */
    public final void handleListUsbDevicesResult(ZNetResult result) {
        // A missing response reports ERROR; a failed list reply reports SUPPORT after the error
        // text.
        if (result == null || result.response == null) {
            LogUtils.logd("onListUsbDevices", "response null!");
            if (listUsbDevicesListener != null) {
                listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.ERROR);
            }
        } else {
            ZResponse response = ZResponse.parseResponse(result.response);
            if (response.getResult()) {
                try {
                    m_ListUsbDevsInst = result.response.getJSONArray("result");
                    // With instances present, getUsbDevicesInfo reads them and
                    // getUsbDevicesInfoCallback reports later; an empty list reports SUPPORT now
                    // and leaves m_UsbDeviceList as it was.
                    if (m_ListUsbDevsInst.length() > 0) {
                        getUsbDevicesInfo();

                    } else {
                        if (listUsbDevicesListener != null)
                            listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.logd("onListUsbDevices", "fail");
                handleErrorResponse(response);
                if (listUsbDevicesListener != null) {
                    listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
                }
            }
        }
    }

    /**
     * 注释：获取Usb分区信息
     */
    public void getUsbDevicesInfo() {
        // The same four-name list is shared by every instance key, so one request covers all
        // partitions in m_ListUsbDevsInst.
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("DiskIndex");
        parmList.add("DiskPath");
        parmList.add("Capacity");
        parmList.add("Available");
        for (int i = 0; i < m_ListUsbDevsInst.length(); i++) {
            try {
                params.put(m_ListUsbDevsInst.getString(i), parmList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        device.callGetParmMethod(params, onGetUsbDevicesInfoCbHandler(), 10, true, false);
    }

    /**
     * 注释：获取Usb分区信息(Handler)
     */
    public Handler onGetUsbDevicesInfoCbHandler() {
        if (getUsbDevicesInfoHandler == null) {
            getUsbDevicesInfoHandler = RouterWorkThread.getInstance().getMyHandler(getUsbDevicesInfoCallback);
        }
        return getUsbDevicesInfoHandler;
    }

    /**
     * 注释：获取Usb分区信息回调
     */
    public ZCallback getUsbDevicesInfoCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // A missing response leaves the listener set and uncalled; otherwise it gets SUPPORT
            // once, even if the parameter read failed, and is then cleared.
            if (result == null || result.response == null) {
                LogUtils.logd("GetUsbDevicesInfo", "response null!");
            } else {
                if (result.response != null) {
                    LogUtils.logd("GetUsbDevicesInfo", result.response.toString());
                    parseUsbPartitionList(result.response);
                }
                if (listUsbDevicesListener != null) {
                    listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
                    listUsbDevicesListener = null;
                }
            }
        }
    };

    /**
     * 注释：添加记录黑名单
     *
     * @return Handler
     */
    public Handler onAddBlackCbHandler() {
        // Created on first use and reused, so every add request shares one Handler bound to
        // addBlackCallback.
        if (addBlackHandler == null)
            addBlackHandler = RouterWorkThread.getInstance().getMyHandler(addBlackCallback);
        return addBlackHandler;
    }

    /**
     * 注释：删除记录黑名单
     *
     * @return Handler
     */
    public Handler onDelBlackCbHandler() {
        if (delBlackHandler == null) delBlackHandler = RouterWorkThread.getInstance().getMyHandler(delBlackCallback);
        return delBlackHandler;
    }

    /**
     * 注释：获取设备列表实例
     *
     * @return Handler
     */
    public Handler onListAccessDevicesCbHandler() {
        if (listAccessDevicesHandler == null) listAccessDevicesHandler = RouterWorkThread.getInstance().getMyHandler(listAccessDevicesCallback);
        return listAccessDevicesHandler;
    }

    /**
     * 注释：获取所有设备列表容量大小实例
     *
     * @return Handler
     */
    public Handler onListAccessDevicesSizeCbHandler() {
        if (listAccessDevicesSizeHandler == null) listAccessDevicesSizeHandler = RouterWorkThread.getInstance().getMyHandler(listAccessDevicesSizeCallback);
        return listAccessDevicesSizeHandler;
    }

    /**
     * 注释：获取设备黑名单列表实例
     *
     * @return Handler
     */
    public Handler onListBlackCbHandler() {
        if (listBlackHandler == null) listBlackHandler = RouterWorkThread.getInstance().getMyHandler(listBlackCallback);
        return listBlackHandler;
    }

    /**
     * 注释：获取设备黑名单状态
     *
     * @return Handler
     */
    public Handler onGetBlackCbHandler() {
        if (getBlackHandler == null) getBlackHandler = RouterWorkThread.getInstance().getMyHandler(getBlackCallback);
        return getBlackHandler;
    }

    /**
     * 注释：获取设备列表状态
     *
     * @return Handler
     */
    public Handler onGetAccessDeviceCbHandler() {
        if (getAccessDeviceHandler == null) {
            getAccessDeviceHandler = RouterWorkThread.getInstance().getMyHandler(getAccessDeviceStatusCallback);
        }
        return getAccessDeviceHandler;
    }

    /**
     * 注释：设备重命名(手机端修改)
     *
     * @return Handler
     */
    public Handler onSetInstRenameCbHandler() {
        if (setInstRenameHandler == null) {
            setInstRenameHandler = RouterWorkThread.getInstance().getMyHandler(setInstRenameCallback);
        }
        return setInstRenameHandler;
    }

    /**
     * 注释：添加黑名单时WiFi状态变化
     *
     * @return Handler
     */
    public Handler onWiFiUpCbHandler() {
        // The same Handler is passed to regWiFiStatusChangeCallback by addBlack and to
        // unregWiFiStatusChangeCallback by addBlackCallback, so both refer to one registration.
        if (wifiUpHandler == null) wifiUpHandler = RouterWorkThread.getInstance().getMyHandler(wifiUpCallback);
        return wifiUpHandler;
    }

    /**
     * 注释：删除黑名单时WiFi状态变化
     *
     * @return Handler
     */
    public Handler onWiFiDownCbHandler() {
        if (wifiDownHandler == null) wifiDownHandler = RouterWorkThread.getInstance().getMyHandler(wifiDownCallback);
        return wifiDownHandler;
    }

    /**
     * 注释：获取设备黑名单状态
     */
    public void getBlackStatus() {
        // Asks for Alias and MAC of every name in m_ListBlack in one request, which must run after
        // handleListBlackResult has set that list.
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("Alias");
        parmList.add("MAC");
        for (int i = 0; i < m_ListBlack.length(); i++) {
            try {
                params.put(m_ListBlack.getString(i), parmList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        device.callGetParmMethod(params, onGetBlackCbHandler());
    }

    /**
     * 注释：获取局域网端口状态
     */
    public void getDeviceLanStatus(int page) {
        // The page argument is not used; every port's status is requested in one call, and
        // currentOffset grows by one per port name read.
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        int maxPage = m_ListDeviceLan.length();

        parmList.add("Name");
        parmList.add("Status");
        parmList.add("Speed");
        parmList.add("Attribute");

        for (int i = 0; i < maxPage; i++) {
            try {
                params.put(m_ListDeviceLan.getString(i), parmList);
                ++currentOffset;//偏移指针增加
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.logd("laty", "getAccessDeviceStatus:" + params.toString());
        device.callGetParmMethod(params, onlistDeviceLanHandler(), 10, true, false);
    }

    /**
     * 注释：获取设备状态
     */
    public void getAccessDeviceStatus(int page) {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        // The number of names paged is capped at maxDeviceCount; with 300 names only the first 255
        // are requested.
        int maxPage = m_ListAccessDevs.length() > maxDeviceCount ? maxDeviceCount : m_ListAccessDevs.length();

        //第一次获取时需要获取所有的在线数据，第二次获取可以不用再次获取信息
        if (page == 1) {
            // Page 1 adds the descriptive fields to the traffic counters and rates; every caller
            // in this class passes 1, so each page asks for the full set.
            parmList.add("HostName");
            parmList.add("Alias");
            parmList.add("OnlineDuration");
            parmList.add("LastLoginTime");
            parmList.add("MAC");
            parmList.add("IPAddress");
            parmList.add("IPv6Address");
            parmList.add("IfType");
            parmList.add("Band");
            parmList.add("Active");
            parmList.add("LastActiveChangeTime");
            parmList.add("BlackListContains");
            parmList.add("BlackListInstNum");
            parmList.add("YouthModeContains");
            parmList.add("YouthModeListInst");
        }
        parmList.add("Upstream");//上传流量
        parmList.add("Downstream");//下载流量
        parmList.add("UpRate");//速率
        parmList.add("DownRate");//速率

        //分页查询开始重新设置
        if (currentOffset >= 0) {
            // Example with 12 names and pageSize 5: offset 0 gives batch 0 to 5, offset 5 gives 5
            // to 10, offset 10 gives 10 to 12, and offset 12 gives an empty batch.
            batchStart = currentOffset;
            if (maxPage > currentOffset && maxPage <= currentOffset + pageSize) {
                batchEnd = maxPage;
            } else if (maxPage > currentOffset + pageSize) {
                batchEnd = currentOffset + pageSize;
            } else {
                batchEnd = currentOffset;
            }
        }
        // An empty batch returns without a request, so no callback follows;
        // getAccessDeviceStatusCallback avoids this by checking the offset first.
        if (batchStart >= batchEnd) {
            return;
        }
        //将所有的实例以及对应参数组成列表进行批量参数获取
        for (int i = batchStart; i < batchEnd; i++) {
            try {
                params.put(m_ListAccessDevs.getString(i), parmList);
                // The offset advances only for names that were read, and parseAccessDeviceList
                // later reads the same batchStart to batchEnd range.
                ++currentOffset;//偏移指针增加
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogUtils.logd("laty", "getAccessDeviceStatus:" + params.toString());
        device.callGetParmMethod(params, onGetAccessDeviceCbHandler(), 10, true, false);
    }

    /**
     * 注释：获取家长管理设备列表
     *
     * @return Handler
     */
    public Handler onListFamilyConcernCbHandler() {
        if (listFamilyConcernHandler == null)
            listFamilyConcernHandler = RouterWorkThread.getInstance().getMyHandler(listFamilyConcernCallback);
        return listFamilyConcernHandler;
    }

    /**
     * 注释：添加家长管理设备
     *
     * @return Handler
     */
    public Handler onAddFamilyConcernCbHandler() {
        if (addFamilyConcernHandler == null)
            addFamilyConcernHandler = RouterWorkThread.getInstance().getMyHandler(addFamilyConcernCallback);
        return addFamilyConcernHandler;
    }

    /**
     * 注释：删除家长管理设备
     *
     * @return Handler
     */
    public Handler onDelFamilyConcernCbHandler() {
        if (delFamilyConcernHandler == null)
            delFamilyConcernHandler = RouterWorkThread.getInstance().getMyHandler(delFamilyConcernCallback);
        return delFamilyConcernHandler;
    }

    /**
     * 注释：获得家长管理设备参数
     *
     * @return Handler
     */
    public Handler onGetFamilyConcernCbHandler() {
        if (getFamilyConcernHandler == null)
            getFamilyConcernHandler = RouterWorkThread.getInstance().getMyHandler(getFamilyConcernCallback);
        return getFamilyConcernHandler;
    }

    /**
     * 注释：获取家长管理设置
     *
     * @return Handler
     */
    public Handler onGetFamilyConcernSettingCbHandler() {
        if (getFamilyConcernSettingHandler == null)
            getFamilyConcernSettingHandler = RouterWorkThread.getInstance().getMyHandler(getFamilyConcernSettingCallback);
        return getFamilyConcernSettingHandler;
    }

    /**
     * 注释：修改家长管理设置
     *
     * @return Handler
     */
    public Handler onGetDeviceAdministratorHandler() {
        if (setFamilyConcernSettingHandler == null)
            setFamilyConcernSettingHandler = RouterWorkThread.getInstance().getMyHandler(setFamilyConcernSettingCallback);
        return setFamilyConcernSettingHandler;
    }

    /**
     * 注释：获取家长管理设备列表
     */
    public void getFamilyConcernList(ListFamilyConcernGeListener listener) {
        this.listFamilyConcernListener = listener;
        // The list reply goes to handleListFamilyConcernResult, which requests each entry's
        // MACAddress and Alias when the list is not empty.
        device.callListInstMethod("Device.Family", onListFamilyConcernCbHandler(), 10, true, true);
    }

    /**
     * 注释：获取家长管理设备
     */
    public void getFamilyConcern(JSONArray instNameList) {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();

        parmList.add("MACAddress");
        parmList.add("Alias");

        for (int i = 0; i < instNameList.length(); i++) {
            try {
                // Every instance name maps to the same two-name parameter list; the reply fills
                // m_FamilyConcernDataList through getFamilyConcernCallback.
                params.put(instNameList.getString(i), parmList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        device.callGetParmMethod(params, onGetFamilyConcernCbHandler(), 10, true, true);
    }

    /**
     * 注释：获取设备家长管理设置
     */
    public void getFamilyConcernSetting(GetFamilyConcernSettingListener listener) {
        // Reads both notify values from Device.AccessNotify; handleFamilyConcernSettingResult
        // stores them and reports the support status.
        this.getFamilyConcernSettingListener = listener;
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        List<String> list = new ArrayList<String>();
        list.add("EnableAccessFamilyNotify");
        list.add("NotifyInterval");
        params.put("Device.AccessNotify", list);
        device.callGetParmMethod(params, onGetFamilyConcernSettingCbHandler());
    }

    /**
     * 注释：修改设备备注名(别名)
     */
    public void setInstRename(String newName, String MACAddr, String instnum, SetInstRenameListener listener) {
        // Writes the new alias with the MAC to the given instance; the cached list entry is
        // updated only if the caller then calls setInstRenameData.
        this.m_SetInstRenameListener = listener;
        Map<String, Map<String, String>> setParams = new HashMap<String, Map<String, String>>();
        Map<String, String> setmap = new HashMap<String, String>();
        setmap.put("Alias", newName);
        setmap.put("MAC", MACAddr);
        setParams.put(instnum, setmap);
        device.callSetParmMethod(setParams, onSetInstRenameCbHandler());
    }

    /**
     * 注释：修改设备备注名实际处理
     */
    public final void handleSetInstRenameResult(ZNetResult result) {
        // A missing response is only logged and the listener is not called; a failed reply shows
        // the error text.
        if (result == null || result.response == null) {
            LogUtils.logd("CPEAccessDevice", "response null!");
            return;
        }

        LogUtils.logd("SetInstRename", result.response.toString());
        ZResponse response = ZResponse.parseResponse(result.response);
        if (response.getResult()) {
            LogUtils.logd("SetInstRename", "success");
            if (m_SetInstRenameListener != null) {
                m_SetInstRenameListener.onSetInstRename();
            }
        } else {
            LogUtils.logd("SetInstRename", "fail");
            handleErrorResponse(response);
        }
    }

    /**
     * 注释：在备注名修改成功后，直接修改当前名称，不需要再重新获取外部信息
     */
    public void setInstRenameData(int position, String newName) {
        // The map object is shared with the online, offline and WiFi lists, so the new name shows
        // there too; an out-of-range position throws.
        accessDeviceDataList.get(position).put("accessDeviceName", newName);
    }

    /********************************** 接口定义 ***************************************/

    /**
     * 注释：从在线或离线设备列表中移除指定位置的数据
     *
     * @param index 数据索引
     * @param offline 是否为离线设备列表
     */
    public void addBlackData(int index, boolean offline) {
        // Removes by position from the online or offline list only; the full list and the WiFi
        // list keep the entry, and an index at or past the end is ignored.
        if (offline) {
            if (offLineAccessDeviceDataList.size() > index) {
                offLineAccessDeviceDataList.remove(index);
            }
        } else {
            if (onLineAccessDeviceDataList.size() > index) {
                onLineAccessDeviceDataList.remove(index);
            }
        }
    }

    /**
     * 注释：删除设备黑名单
     *
     * @param instNum 黑名单实例名称
     */
    public void delBlack(String instNum, DelBlackListener listener) {
        // The watcher is registered before the delete so a WiFi change while it is pending reaches
        // wifiDownCallback.
        this.m_DelBlackListener = listener;
        //监听WiFi状态变化
        WiFiManage.getInstance().regWiFiStatusChangeCallback(onWiFiDownCbHandler(), true);
        device.callDeleteInstMethod(instNum, onDelBlackCbHandler());
    }

    /**
     * 注释：从黑名单列表中移除指定位置的数据
     *
     * @param pisition Index
     */
    public void delBlackData(int pisition) {
        if (blackDataList.size() > pisition) {
            blackDataList.remove(pisition);
        }
    }

    /**
     * 注释：删除家长管理设备
     *
     * @param instNum 家长管理实例名称
     */
    public void delFamilyConcern(String instNum, DelFamilyConcernListener listener) {
        this.delFamilyConcernListener = listener;
        Map<String, String> delParmMap = new HashMap<String, String>();
        delParmMap.put("InstName", instNum);
        // Deletes the named instance; delFamilyConcernCallback reports the success flag.
        device.callDeleteInstMethod(instNum, onDelFamilyConcernCbHandler());
    }

    /**
     * 注释：修改家长管理设置
     *
     * @param isEnable     是否开启
     * @param notifyCycle  间隔时长
     */
    public void setFamilyConcernSetting(String isEnable, String notifyCycle, SetFamilyConcernSettingListener listener) {
        this.setFamilyConcernSettingListener = listener;
        // The values are staged and committed only after a successful reply; Boolean.valueOf gives
        // true only for "true", and a non-numeric interval throws before any request is sent.
        enableAccessFamilyNotify_temp = Boolean.valueOf(isEnable);
        notifyInterval_temp = Integer.valueOf(notifyCycle);
        //指定Device.AccessNotify参数
        Map<String, Map<String, String>> setParams = new HashMap<String, Map<String, String>>();
        Map<String, String> setmap = new HashMap<String, String>();
        setmap.put("EnableAccessFamilyNotify", isEnable);
        setmap.put("NotifyInterval", notifyCycle);
        setParams.put("Device.AccessNotify", setmap);
        device.callSetParmMethod(setParams, onGetDeviceAdministratorHandler());
    }

    /**
     * 注释：获取黑名单设备列表及状态
     */
    public void listBlack(GetBlackListener listener) {
        this.m_GetBlackListener = listener;
        // Starts the list, status read and report chain; m_GetBlackListener is kept after the
        // report.
        device.callListInstMethod("Device.Acl", onListBlackCbHandler());
    }

    /********************************** Get *************************************/

    /**
     * 注释：设置黑名单
     */
    public boolean setBlackList(String mac) {
        // Delegates to the parent device; with no parent it returns false without contacting the
        // router.
        if (device != null)
            return device.setBlackList(mac);
        else
            return false;
    }

    /**
     * 注释：获取局域网设备数据
     */
    public List<Map<String, Object>> getAccessDeviceData() {
        // Returns the list field itself, so callers see later clears and additions made by each
        // refresh.
        return accessDeviceDataList;
    }

    /**
     * 注释：获取局域网端口数据
     */
    public List<Map<String, Object>> getAccessDeviceLanData() {
        return accessDeviceLanDataList;
    }

    /**
     * 注释：获取无线设备
     */
    public List<Map<String, Object>> getWiFiAccessDeviceData() {
        return accessWiFiDeviceDataList;
    }

    /**
     * 注释：获取黑名单列表数据
     */
    public List<Map<String, Object>> getBlackData() {
        return blackDataList;
    }

    /**
     * 注释：获取黑名单数量
     */
    public int getBlackCount() {
        // Counts names from the last successful blacklist list reply, including names whose
        // details failed to load; 0 before any reply.
        if (m_ListBlack != null) {
            return m_ListBlack.length();
        } else {
            return 0;
        }
    }

    /**
     * 注释：获取在线设备列表
     */
    public List<Map<String, Object>> getOnLineAccessDeviceDataList() {
        return onLineAccessDeviceDataList;
    }

    /**
     * 注释：获取离线设备列表
     */
    public List<Map<String, Object>> getOffLineAccessDeviceDataList() {
        return offLineAccessDeviceDataList;
    }

    /********************************** 内部方法 *************************************/

    /**
     * 注释：对应设备是否离线，Active 为0代表离线，1代表在线
     */
    public final boolean isOffline(String activeStr) {
        // Only the exact string "0" means offline; null or other values give false here and
        // isActive is true only for "1", so a missing value matches neither.
        return "0".equals(activeStr);
    }


    /**
     * 注释：对应设备是否在线，Active 为0代表离线，1代表在线
     */
    public final boolean isActive(String activeStr) {
        return "1".equals(activeStr);
    }

    /**
     * 注释：时间转换(在线)
     *
     * @param onLineDurationInt 在线时长（秒）
     * @return
     */
    public String convertWhenOnline(int onLineDurationInt) {
        // Turns an online duration in seconds into text; the thresholds match convertWhenOffline.
        // Example: 180 gives the under-5-minutes text, 600 gives "10" plus the under-30 text, 7200
        // gives the login time as MM/dd HH:mm.
        if (onLineDurationInt < 0) {
            return "";
        }
        int seconTemp = onLineDurationInt % 60;
        int diffMinites = (onLineDurationInt - seconTemp) / 60;
        int minuteTemp = diffMinites % 60;
        int diffHours = (diffMinites - minuteTemp) / 60;
        int hourTemp = diffHours % 24;
        int diffDays = (diffHours - hourTemp) / 24;
        // The login time shown is now minus the duration, formatted in the device's default zone.
        long timeLong = System.currentTimeMillis() - Long.valueOf(Integer.valueOf(onLineDurationInt)) * 1000;
        if (diffDays != 0 || hourTemp != 0) {
            return new SimpleDateFormat("MM/dd HH:mm").format(new Date(timeLong));
        } else if (minuteTemp <= 5) {
            return ZTERouterSDK.getString("zsdk_router_access_less_5min");
        } else if (minuteTemp <= 30) {
            return minuteTemp + ZTERouterSDK.getString("zsdk_router_access_less_30min");
        } else {
            return new SimpleDateFormat("MM/dd HH:mm").format(new Date(timeLong));
        }
    }

    /**
     * Per-second rate from two counter readings. A first reading (-1) or a counter that did not
     * grow gives 0; otherwise the difference is divided by listTimeInterval with integer division,
     * e.g. 10,000 to 60,000 over 5 gives 10,000.
     */
    public long convertToSpeed(long oldBytes, long newBytes) {
        if (oldBytes == -1 || (newBytes - oldBytes) <= 0) {
            return 0;
        }
        return (newBytes - oldBytes) / listTimeInterval();
    }

    /**
     * 注释：清空计算速率使用的流量缓存
     */
    public void clearUpDownMap() {
        // After clearing, the next poll treats every host as first seen and reports a computed
        // rate of 0.
        if (oldUpMap.size() > 0) {
            oldUpMap.clear();
        }
        if (oldDownMap.size() > 0) {
            oldDownMap.clear();
        }
    }

    /**
     * 注释：初始化OUI数据库
     */
    public final SQLiteDatabase openOuiDatabase() {
        // Copies the OUI database from the raw resource into the app's databases folder and opens
        // it; any existing copy is deleted first, so each call rewrites the file.
        SQLiteDatabase ouiDatabase = null;
        try {
            InputStream myInput = null;
            FileOutputStream myOutput = null;
            // The folder is derived from the parent of the files directory, and only that last
            // folder level is created if missing.
            String databaseFilename = context.getFilesDir().getParentFile().getPath() + "/databases";
            databaseFilename = databaseFilename + "/android_oui.db";
            File databaseDirs = new File(context.getFilesDir().getParentFile().getPath() + "/databases");
            if (!databaseDirs.exists()) {
                databaseDirs.mkdir();
            }
            // 删除已存在的数据库文件，重新从资源中拷贝
            if (new File(databaseFilename).exists()) {
                new File(databaseFilename).delete();
                LogUtils.logd(TAG, "databaseFilename delete");
            }
            if (!new File(databaseFilename).exists()) {
                LogUtils.logd(TAG, "databaseFilename copy");
                myInput = context.getResources().openRawResource(ZTERouterSDK.getRawID("android_oui"));
                myOutput = new FileOutputStream(databaseFilename);
                // Transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[8192];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.close();
                myInput.close();
            }
            ouiDatabase = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);

        } catch (Exception e) {
        }
        return ouiDatabase;
    }

    /**
     * Opens the database on first use and keeps it in the field; a MAC whose OUI prefix has a
     * matching row gets the logo of a recognised company name.
     */
    public int convertLogo(String MACAddrStr) {
        int MACAddrLogoInt;
        if (ouiDatabase == null) {
            ouiDatabase = openOuiDatabase();
        }
        // Only the company of the first matching row is used, trimmed. No row, no known name in
        // it, no database or a MAC without an OUI gives the unknown icon.
        if (ouiDatabase != null && ouiDatabase.isOpen() && buildOuiWhereClause(MACAddrStr).length() > 0) {
            Cursor cur = ouiDatabase.query("oui", new String[]{"mac", "company"}, buildOuiWhereClause(MACAddrStr), null, null, null, null, null);
            // Make sure that we are on the first position of the result set
            cur.moveToFirst();

            // Column 1 is company, from the projection of mac and company; the trimmed text is
            // matched by getCompanyLogo, where 0 means no known name.
            if (cur.getCount() > 0) {
                Integer number = getCompanyLogo(cur.getString(1).trim());
                LogUtils.logd(TAG, "company: " + cur.getString(1).trim());
                if (number != 0) {
                    MACAddrLogoInt = number;
                } else {
                    MACAddrLogoInt = ZTERouterSDK.getDrawableID("unknownicon");
                }
            } else {
                LogUtils.logd(TAG, "mac: " + "NULL");
                MACAddrLogoInt = ZTERouterSDK.getDrawableID("unknownicon");
            }
            //关闭游标
            cur.close();
        } else {
            LogUtils.logd(TAG, "DB was not opened!");
            MACAddrLogoInt = ZTERouterSDK.getDrawableID("unknownicon");
        }
        return MACAddrLogoInt;

    }

    /**
     * 注释：最后上线时间转换为本地时区
     *
     * @param loginTimeStr GMT时间字符串
     * @return
     */
    public String convertLastLoginTime(String loginTimeStr) {
        // Re-expresses a GMT "yyyy-MM-dd HH:mm:ss" time in the device's default zone with the same
        // pattern; empty input gives an empty string.
        if (TextUtils.isEmpty(loginTimeStr)) {
            return "";
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        String dateTime = null;

        try {
            date = sdf2.parse(loginTimeStr);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getDefault());
            dateTime = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A parse failure leaves dateTime null, so callers receive null rather than an empty
        // string.
        return dateTime;
    }

    /**
     * Only IfType 1 gets the pc_48 icon; 2 and every other value get the unknown icon.
     */
    public int convertIfType(int ifTypeInt) {
        int iconInt = ZTERouterSDK.getDrawableID("unknownicon");

        if (ifTypeInt == 1) {
            iconInt = ZTERouterSDK.getDrawableID("pc_48");
        } else if (ifTypeInt == 2) {
            iconInt = ZTERouterSDK.getDrawableID("unknownicon");
        }

        return iconInt;
    }

    /********************************** Set & Get *************************************/

    /**
     * 注释：转化上线时间
     *
     * @param onLineDurationInt Int类型的上线时间
     * @return String onLineDurationStr 转化后的String类型时间
     */
    public String convertOnlineDuration(int onLineDurationInt) {
        // Builds a day, hour, minute and second text; once a larger unit is present, smaller zero
        // units are still written. Examples: 45 gives seconds only, 3605 gives 1 hour 0 minutes 5
        // seconds, 90061 gives 1 day 1 hour 1 minute 1 second.
        if (onLineDurationInt < 0) {
            return "";
        }
        int seconTemp = onLineDurationInt % 60;
        int diffMinites = (onLineDurationInt - seconTemp) / 60;
        int minuteTemp = diffMinites % 60;
        int diffHours = (diffMinites - minuteTemp) / 60;
        int hourTemp = diffHours % 24;
        int diffDays = (diffHours - hourTemp) / 24;
        String onLineDurationStr = "";
        if (diffDays != 0) {
            onLineDurationStr += diffDays + ZTERouterSDK.getString("zsdk_router_day");
        }
        // The != "" test compares references; it works here because the string is either the
        // initial literal or a newly concatenated one.
        if (hourTemp != 0 || onLineDurationStr != "") {
            onLineDurationStr += hourTemp + ZTERouterSDK.getString("zsdk_router_hour");
        }
        if (minuteTemp != 0 || onLineDurationStr != "") {
            onLineDurationStr += minuteTemp + ZTERouterSDK.getString("zsdk_router_minute");
        }

        onLineDurationStr += seconTemp + ZTERouterSDK.getString("zsdk_router_second");

        return onLineDurationStr;
    }

    /**
     * 注释：获取流量
     *
     * @param totalBytes 总流量
     */
    public String getStringStream(long totalBytes) {
        // Picks GB, MB or KB at 1024-based thresholds with one decimal, else plain bytes.
        // Examples: 1,572,864 gives "1.5MB", 512 gives "512B", 0 or negative gives "0KB".
        if (totalBytes > 0) {
            double M = 1024 * 1024;
            double K = 1024;
            double G = 1024 * 1024 * 1024;
            double GTemp = totalBytes / G;
            double MTemp = totalBytes / M;
            double KTemp = totalBytes / K;
            if (GTemp >= 1) {
                return String.format("%.1f", GTemp) + "GB";
            } else if (MTemp >= 1) {
                return String.format("%.1f", MTemp) + "MB";
            } else if (KTemp >= 1) {
                return String.format("%.1f", KTemp) + "KB";
            } else {
                return String.valueOf(totalBytes) + "B";
            }

        } else {
            return "0KB";
        }
    }

    /**
     * 注释：获取监控时间间隔
     */
    public int listTimeInterval() {
        // Divisor for convertToSpeed, in seconds between polls; it must not be 0, since that would
        // make the rate division throw.
        return listTimeIntervalSec;
    }

    /**
     * 注释：获取速率时间间隔
     */
    public int getSpeedTimeInterval() {
        // Returns the separate speed interval field; the rate computation in this class uses
        // listTimeInterval instead.
        return speedTimeIntervalSec;
    }

}
