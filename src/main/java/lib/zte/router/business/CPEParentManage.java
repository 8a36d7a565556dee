/*
 * Manages parental-control rules on a router through a CPEDevice. It adds, edits and deletes rule
 * instances, reads and sets the global switch and version, and loads the full rule list. Each
 * operation stores its listener in a field and sends a request whose reply arrives on a lazily
 * created RouterWorkThread Handler, and the paired ZCallback turns that reply into a listener call
 * or a timeout or error notice. The list loads in two stages: a list call fills parentInstArray
 * with instance names, then requestParentInfo and parentInfoCallback alternate to fetch details
 * five at a time into parentInfoDataList. Each rule's child MAC is mapped to a vendor logo through
 * an OUI SQLite database.
 */
package lib.zte.router.business;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZError;
import lib.zte.router.util.ZGetParmResponse;
import lib.zte.router.util.ZNetResult;
import lib.zte.router.util.ZNotify;
import lib.zte.router.util.ZResponse;
import lib.zte.router.util.ZUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*************************************************
 Function: 家长控制
 *************************************************/
public class CPEParentManage {

    // handle
    public Handler listParentHandler = null;
    /**
     * Handler for detail batches; onGetParentInfoCbHandler creates it once and reuses it for every
     * batch.
     */
    public Handler parentInfoHandler = null;
    /**
     * Notice shown when a request times out.
     */
    public String timeoutMessage = ZTERouterSDK.getString("zsdk_router_server_timeout");
    /**
     * Notice shown on transport failure; notifyError also uses it as the prefix for a business
     * error id.
     */
    public String errorMessage = ZTERouterSDK.getString("zsdk_router_business_error");

    /**
     * Instance names from the list call; requestParentInfo and parseParentInfo index into it by
     * batch, so it must be set before any batch is requested.
     */
    public JSONArray parentInstArray;

    /**
     * One map per rule, with keys instName, parentName, parentMac, parentDeviceLogo, parentWeek,
     * parentBeginTime, parentEndTime and Alias, plus parentEnable and parentMode when newVersion
     * is set.
     */
    public List<Map<String, Object>> parentInfoDataList = new ArrayList<Map<String, Object>>();    // 存放家长控制规则列表
    /**
     * Row most recently built by parseParentInfo; replaced for each rule.
     */
    public Map<String, Object> currentParent = null;

    /**
     * OUI database, opened on the first convertLogo call and kept for later lookups.
     */
    public SQLiteDatabase database = null;
    /**
     * Company name to drawable id, filled on the first getCompanyLogo call; companyNames holds the
     * same keys for substring matching.
     */
    public Map<String, Integer> logoIdMap = new HashMap<String, Integer>();
    public List<String> companyNames = new ArrayList<String>();
    public CPEDevice device = null;

    /**
     * Count of instance names already put into detail requests; parseParentInfo also reads it to
     * tell whether it is handling the first batch.
     */
    public int requestOffset = 0;
    /**
     * Start of the half-open range [batchStart, batchEnd) of the batch in flight; parseParentInfo
     * walks the same range, so it must not change between request and reply.
     */
    public int batchStart = 0;
    /**
     * End of the in-flight batch range, exclusive.
     */
    public int batchEnd = 0;
    /**
     * At most this many instances go into one detail request.
     */
    public int batchSize = 5;
    /**
     * When true, detail requests also ask for Enable and FilterMode, and rows carry parentEnable
     * and parentMode.
     */
    public boolean newVersion = false;//是否是新版本

    /**
     * Keeps the device that every request in this class goes through.
     */
    public CPEParentManage(CPEDevice device) {
        if (this.device == null) {
            this.device = device;
        }

    }

    /* *****************************************************
     * 添加或编辑家长控制规则
     * *****************************************************/
    public AddorEditParentListener addOrEditListener = null;
    public Handler addOrEditHandler = null;
    /**
     * Shared by AddParentInst and EditParentInst: on success the reply's "result" string becomes
     * instName; after a timeout, transport error, business failure or unreadable result, the
     * listener gets success false and an empty name.
     */
    public ZCallback addOrEditCallback = new ZCallback() {
        public void handleMessage(ZNetResult result) {
            String instName = "";
            Boolean success = false;
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                LogUtils.logd("AddBlack", result.response.toString());
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult() == false) {
                    LogUtils.logd("AddBlack", "fail");
                    notifyError(response);
                } else {
                    try {
                        // A JSONException here leaves success false even though the router
                        // reported success.
                        instName = result.response.getString("result");
                        success = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
            } else {
                ZNotify.Notify(errorMessage);
            }
            // Reached on every path, so the caller gets one callback per reply.
            if (null != addOrEditListener) {
                addOrEditListener.onAddorEdit(success, instName);
            }
        }
    };

    public static interface AddorEditParentListener {
        void onAddorEdit(boolean success, String instName);
    }

    /**
     * Replaces any earlier listener, so when two adds are in flight both replies go to the latest
     * listener.
     */
    public void AddParentInst(String objPath, Map<String, String> parmsMap, AddorEditParentListener listener) {
        addOrEditListener = listener;
        device.callAddInstMethod(objPath, parmsMap, onAddorEditParentInstCbHandler());
    }

    /**
     * setParmslist maps instance paths to parameter name/value pairs; the reply is handled by
     * addOrEditCallback exactly like an add.
     */
    public void EditParentInst(Map<String, Map<String, String>> setParmslist, AddorEditParentListener listener) {
        addOrEditListener = listener;
        device.callSetParmMethod(setParmslist, onAddorEditParentInstCbHandler());
    }

    /* *****************************************************
     * 删除家长控制
     * *****************************************************/
    public DelParentInstListener delParentListener = null;
    public Handler delParentHandler = null;
    /**
     * Reports true only when the reply parses as a successful ZResponse; timeouts and transport
     * errors show a notice and report false.
     */
    public ZCallback delParentCallback = new ZCallback() {
        public void handleMessage(ZNetResult result) {
            boolean ret = false;
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                LogUtils.logd("DelBlack", result.response.toString());
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult() == false) {
                    LogUtils.logd("DelBlack", "fail");
                    notifyError(response);
                } else {
                    ret = true;
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
            } else {
                ZNotify.Notify(errorMessage);
            }
            if (null != delParentListener) {
                LogUtils.logd("DelBlack", "success");
                delParentListener.onDelParentInst(ret);
            }
        }
    };

    public static interface DelParentInstListener {
        void onDelParentInst(boolean success);
    }

    /**
     * deleteObj is the instance path to remove; the listener replaces any earlier one.
     */
    public void DelParentInst(String deleteObj, DelParentInstListener listener) {
        delParentListener = listener;
        device.callDeleteInstMethod(deleteObj, onDelParentInstCbHandler());
    }


    /* *****************************************************
     * 家长开关获取
     * *****************************************************/
    public SwitchListListener switchListener = null;
    public Handler switchHandler = null;
    /**
     * Reads Enable from the Device.PCEnableMode entry; the listener gets (true, value) on success
     * and (false, "") otherwise.
     */
    public ZCallback switchCallback = new ZCallback() {
        public void handleMessage(ZNetResult result) {
            String results = "";
            Boolean ret = false;
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {

                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult() == false) {
                    notifyError(response);

                } else {
                    try {
                        // 处理成功的结果
                        ZGetParmResponse getParmResponse = ZGetParmResponse.parseResponse(result.response);
                        Map<String, Map<String, String>> parmMapList = getParmResponse.getInstParmList();
                        // If the reply lacks this entry, backup is null and the next line throws
                        // into the catch, leaving ret false.
                        Map<String, String> backup = parmMapList.get("Device.PCEnableMode");
                        results = backup.get("Enable");
                        ret = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 处理数据异常
                    }
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
            } else {
                ZNotify.Notify(errorMessage);
            }

            if (null != switchListener) {
                switchListener.onSwitchEnable(ret, results);
            }
        }
    };

    public static interface SwitchListListener {
        void onSwitchEnable(boolean isEnable, String values);
    }

    /**
     * Asks only for Device.PCEnableMode.Enable; the reply goes to switchCallback.
     */
    public void GetParentEnable(SwitchListListener listener) {
        switchListener = listener;
        Map<String, List<String>> parmsMap = new HashMap<String, List<String>>();
        List<String> mList = new ArrayList<String>();
        mList.add("Enable");
        parmsMap.put("Device.PCEnableMode", mList);
        device.callGetParmMethod(parmsMap, onGetSwitchParentCbHandler());
    }

    /* *****************************************************
     * 设置家长控制开关
     * *****************************************************/
    public SwitchListListener setSwitchListener = null;
    public Handler setSwitchHandler = null;
    /**
     * The listener receives (true, "") when the set succeeded; the second argument is always empty
     * here.
     */
    public ZCallback setSwitchCallback = new ZCallback() {
        public void handleMessage(ZNetResult result) {
            Boolean ret = false;
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult() == false) {
                    notifyError(response);
                } else {
                    try {
                        // 处理成功的结果
                        ret = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
            } else {
                ZNotify.Notify(errorMessage);
            }
            if (null != setSwitchListener) {
                setSwitchListener.onSwitchEnable(ret, "");
            }
        }
    };

    /**
     * Sends Enable as the string "true" or "false"; uses its own listener field and handler, so it
     * does not share state with GetParentEnable.
     */
    public void SetParentEnable(boolean enabled, SwitchListListener listener) {
        setSwitchListener = listener;
        Map<String, Map<String, String>> Parms = new HashMap<String, Map<String, String>>();
        Map<String, String> mList = new HashMap<String, String>();
        mList.put("Enable", enabled ? "true" : "false");
        Parms.put("Device.PCEnableMode", mList);
        device.callSetParmMethod(Parms, onSetSwitchParentCbHandler());
    }

    /* *****************************************************
     * 获得家长控制版本
     * *****************************************************/
    public GetVersiontListener versionListener = null;
    public Handler versionHandler = null;
    /**
     * status turns ERROR only on timeout or transport error; on business failure or a parse error
     * it stays SUPPORT with a null map, so callers must null-check the map even when status is
     * SUPPORT.
     */
    public ZCallback versionCallback = new ZCallback() {
        public void handleMessage(ZNetResult result) {
            Map<String, String> retListMap = null;
            int status = RouterToolStatus.SUPPORT;
            if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                ZResponse response = ZResponse.parseResponse(result.response);
                if (response.getResult() == false) {
                    notifyError(response);
                } else {
                    try {
                        // 处理成功的结果
                        ZGetParmResponse getParmResponse = ZGetParmResponse.parseResponse(result.response);
                        Map<String, Map<String, String>> parmMapList = getParmResponse.getInstParmList();
                        retListMap = parmMapList.get("Device.PCEnableMode");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 处理数据异常
                    }
                }
            } else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                ZNotify.Notify(timeoutMessage);
                status = RouterToolStatus.ERROR;
            } else {
                ZNotify.Notify(errorMessage);
                status = RouterToolStatus.ERROR;
            }
            if (null != versionListener) {
                versionListener.onGetVersion(retListMap, status);
            }
        }
    };

    public static interface GetVersiontListener {
        void onGetVersion(Map<String, String> listMap, int status);
    }

    /**
     * Fetches Enable and ParentCtrlVersion together; the listener gets the whole parameter map of
     * Device.PCEnableMode.
     */
    public void GetParentVersion(GetVersiontListener listener) {
        versionListener = listener;
        Map<String, List<String>> parmsMap = new HashMap<String, List<String>>();
        List<String> mList = new ArrayList<String>();
        mList.add("Enable");
        mList.add("ParentCtrlVersion");
        parmsMap.put("Device.PCEnableMode", mList);
        device.callGetParmMethod(parmsMap, onGetParentVersionCbHandler());
    }

    public interface GetParentListListener {
        void onGetParentList();
    }

    /* *****************************************************
     * 启动获取家长控制实例名列表
     * *****************************************************/
    public GetParentListListener parentListListener = null;

    /**
     * Resets the batch counters before the list call so a new load starts from the first instance;
     * the listener is called once, when loading ends or fails.
     */
    public void getParentList(GetParentListListener listener) {
        parentListListener = listener;
        requestOffset = 0;
        batchStart = 0;
        batchEnd = 0;
        device.callListInstMethod("Device.PCUser", onListParentCbHandler(), 10, true, true);

    }

    /**
     * Creates the handler on first use and returns the same one afterwards; every on...CbHandler
     * method follows this pattern.
     */
    public Handler onListParentCbHandler() {
        if (null == listParentHandler) {
            listParentHandler = RouterWorkThread.getInstance().getMyHandler(listParentCallback);
        }
        return listParentHandler;
    }

    // 获取家长控制实例名列表
    public ZCallback listParentCallback = new ZCallback() {
        // First stage of the list load: a null reply ends the load at once by calling the
        // listener.
        public void handleMessage(ZNetResult msg) {
            if ((null == msg) || (null == msg.response)) {
                if (null != parentListListener) {
                    parentListListener.onGetParentList();
                }
                return;
            }
            LogUtils.logd("ListParent", msg.response.toString());
            ZResponse response = ZResponse.parseResponse(msg.response);

            if (response.getResult() == true) {
                LogUtils.logd("ListAccessDevices", "success");

                try {
                    // Replaces the name array; clearing the list here means an empty result leaves
                    // no stale rows.
                    parentInstArray = msg.response.getJSONArray("result");
                    parentInfoDataList.clear();

                    // With at least one name the listener is not called here; parentInfoCallback
                    // calls it after the last batch.
                    if (parentInstArray.length() > 0) {
                        requestParentInfo();
                        return;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                LogUtils.logd("ParentList", "fail");
                notifyError(response);
            }
            // Reached on an empty list, a JSON error or a business failure.
            if (null != parentListListener) {
                parentListListener.onGetParentList();
            }
        }
    };

    //获得家长信息
    public ZCallback parentInfoCallback = new ZCallback() {

        // Second stage: each reply is parsed for the current batch, then the next batch is
        // requested while requestOffset is below the name count. With 12 names, replies cover 0-4,
        // 5-9 and 10-11, and the listener fires after the third.
        public void handleMessage(ZNetResult result) {
            if (result == null || result.response == null) {
                LogUtils.logd("CPEAccessDevice", "response null!");
                if (null != parentListListener) {
                    parentListListener.onGetParentList();
                }
                return;
            }
            LogUtils.logd("GetParentInfo", result.response.toString());
            // Must run before the next requestParentInfo, which moves batchStart and batchEnd.
            parseParentInfo(result.response);
            if (requestOffset < parentInstArray.length()) {
                requestParentInfo();
            } else {
                if (null != parentListListener) {
                    parentListListener.onGetParentList();
                }
            }
        }
    };

    public Handler onGetParentInfoCbHandler() {
        if (null == parentInfoHandler) {
            parentInfoHandler = RouterWorkThread.getInstance().getMyHandler(parentInfoCallback);
        }
        return parentInfoHandler;
    }

    public Handler onSetSwitchParentCbHandler() {
        if (null == setSwitchHandler) {
            setSwitchHandler = RouterWorkThread.getInstance().getMyHandler(setSwitchCallback);
        }
        return setSwitchHandler;
    }

    public Handler onGetParentVersionCbHandler() {
        if (null == versionHandler) {
            versionHandler = RouterWorkThread.getInstance().getMyHandler(versionCallback);
        }
        return versionHandler;
    }

    //获得家长开关
    public Handler onGetSwitchParentCbHandler() {
        if (null == switchHandler) {
            switchHandler = RouterWorkThread.getInstance().getMyHandler(switchCallback);
        }
        return switchHandler;
    }

    public Handler onDelParentInstCbHandler() {
        if (null == delParentHandler) {
            delParentHandler = RouterWorkThread.getInstance().getMyHandler(delParentCallback);
        }
        return delParentHandler;
    }

    public Handler onAddorEditParentInstCbHandler() {
        if (null == addOrEditHandler) {
            addOrEditHandler = RouterWorkThread.getInstance().getMyHandler(addOrEditCallback);
        }
        return addOrEditHandler;
    }


    /**
     * Returns the field itself, so a later load clears and refills the list the caller holds.
     */
    public List<Map<String, Object>> getParentData() {
        return parentInfoDataList;
    }

    public boolean isbNewVersion() {
        return newVersion;
    }

    public void setbNewVersion(boolean bNewVersion) {
        this.newVersion = bNewVersion;
    }

    /**
     * Removes one row locally only; nothing is sent to the router, and an out-of-range position is
     * caught and ignored.
     */
    public void delParentData(int position) {
        try {
            parentInfoDataList.remove(position);
        } catch (Exception e) {
            e.getMessage();
        }

    }


    // 分批获取家长控制规则信息
    public final void requestParentInfo() {
        // Builds one get-parameter request for the next batch; every instance in it shares the
        // same parameter-name list.
        String parentInstName;

        Map<String, List<String>> parmsMap = new HashMap<String, List<String>>();
        List<String> parentSubPar = new ArrayList<String>();
        int instCount = parentInstArray.length();

        parentSubPar.add("Name");
        if (newVersion) {
            parentSubPar.add("Enable");
            parentSubPar.add("FilterMode");
        }
        parentSubPar.add("ChildId");
        parentSubPar.add("Week");
        parentSubPar.add("StartHour");
        parentSubPar.add("EndHour");
        parentSubPar.add("StartMin");
        parentSubPar.add("EndMin");
        parentSubPar.add("Alias");
        parentSubPar.add("URLCnt");
        parentSubPar.add("URL1");
        parentSubPar.add("URL2");
        parentSubPar.add("URL3");
        parentSubPar.add("URL4");
        parentSubPar.add("URL5");
        // With 12 names and batchSize 5: offset 0 gives [0,5) and offset 5 gives [5,10) through
        // the middle branch, offset 10 gives [10,12) through the first, and offset 12 gives
        // [12,12), so no request is sent.
        if (requestOffset >= 0) {
            batchStart = requestOffset;
            if (instCount > batchStart && instCount <= batchStart + batchSize) {
                batchEnd = instCount;
            } else if (instCount > batchStart + batchSize) {
                batchEnd = batchStart + batchSize;
            } else {
                batchEnd = batchStart;
            }
        }
        for (int i = batchStart; i < batchEnd; i++) {
            try {
                parentInstName = parentInstArray.getString(i);
                parmsMap.put(parentInstName, parentSubPar);
                // requestOffset advances once per name added, so after the loop it equals batchEnd
                // when every read succeeds.
                requestOffset++;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Nothing left to fetch: returns without a request, so no callback follows.
        if (parmsMap.size() == 0) {
            return;
        }

        device.callGetParmMethod(parmsMap, onGetParentInfoCbHandler(), 10, true, true);
    }


    // 获取家长的记录数据信息
    public final void parseParentInfo(JSONObject response) {
        // Reads the batch range set by the request that produced this reply.
        ZGetParmResponse getParmResponse = ZGetParmResponse.parseResponse(response);

        if (getParmResponse == null || getParmResponse.getResult() == false) {
            if (getParmResponse != null) {
                notifyError(getParmResponse);
            }
            return;
        }

        Map<String, Map<String, String>> parmMapList = getParmResponse.getInstParmList();
        Map<String, String> s;
        String parentName, mac, hourStart, hourEnd, minuteStart, minuteEnd;
        int logo;
        // After the first batch requestOffset is at most batchSize (5 of 12 names, or 3 of 3), so
        // only the first batch clears the list; later batches (offset 10, then 12) append.
        if (requestOffset <= batchSize) {
            parentInfoDataList.clear();
        }
        for (int i = batchStart; i < batchEnd; i++) {
            try {
                parentName = parentInstArray.getString(i);
                s = parmMapList.get(parentName);
                // Instances missing from the reply are skipped, so there can be fewer rows than
                // names.
                if (s == null) {
                    continue;
                }

                mac = s.get("ChildId");
                hourStart = s.get("StartHour");
                minuteStart = s.get("StartMin");
                hourEnd = s.get("EndHour");
                minuteEnd = s.get("EndMin");

                // May open and copy the OUI database on its first call.
                logo = convertLogo(mac);

                currentParent = new HashMap<String, Object>();

                currentParent.put("instName", parentName);
                currentParent.put("parentName", s.get("Name"));
                if (newVersion) {
                    currentParent.put("parentEnable", s.get("Enable"));
                    currentParent.put("parentMode", s.get("FilterMode"));
                }
                currentParent.put("parentMac", mac);
                currentParent.put("parentDeviceLogo", logo);

                currentParent.put("parentWeek", s.get("Week"));
                // Start and end times are built as hour:minute, each part passed through
                // ZUtil.format.
                currentParent.put("parentBeginTime", ZUtil.format(hourStart) + ":" + ZUtil.format(minuteStart));
                currentParent.put("parentEndTime", ZUtil.format(hourEnd) + ":" + ZUtil.format(minuteEnd));

                // A missing Alias is stored as an empty string, so readers need no null check.
                if (s.get("Alias") != null) {
                    currentParent.put("Alias", s.get("Alias"));
                } else {
                    currentParent.put("Alias", "");
                }

                parentInfoDataList.add(currentParent);

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * 公司logo
     *
     * @param company 厂商名称
     * @return 图标资源ID, 未匹配时为0
     */
    public final Integer getCompanyLogo(String company) {

        // Filled once, on the first call; companyNames receives the keys in HashMap iteration
        // order.
        if (logoIdMap.size() == 0) {
            logoIdMap.put("Apple", ZTERouterSDK.getDrawableID("logo_1"));
            logoIdMap.put("Lenovo", ZTERouterSDK.getDrawableID("logo_2"));
            logoIdMap.put("Xiaomi", ZTERouterSDK.getDrawableID("logo_3"));
            logoIdMap.put("Samsung", ZTERouterSDK.getDrawableID("logo_4"));
            logoIdMap.put("ASUS", ZTERouterSDK.getDrawableID("logo_5"));
            logoIdMap.put("Sony", ZTERouterSDK.getDrawableID("logo_6"));
            logoIdMap.put("HTC", ZTERouterSDK.getDrawableID("logo_7"));
            logoIdMap.put("Amazon", ZTERouterSDK.getDrawableID("logo_8"));
            logoIdMap.put("Huawei", ZTERouterSDK.getDrawableID("logo_9"));
            logoIdMap.put("Hewlett-Packard", ZTERouterSDK.getDrawableID("logo_10"));
            logoIdMap.put("Dell", ZTERouterSDK.getDrawableID("logo_11"));
            logoIdMap.put("Meizu", ZTERouterSDK.getDrawableID("logo_12"));
            logoIdMap.put("Nokia", ZTERouterSDK.getDrawableID("logo_13"));
            logoIdMap.put("ACER", ZTERouterSDK.getDrawableID("logo_14"));
            logoIdMap.put("Motorola", ZTERouterSDK.getDrawableID("logo_15"));
            logoIdMap.put("LG", ZTERouterSDK.getDrawableID("logo_16"));
            logoIdMap.put("Letv", ZTERouterSDK.getDrawableID("logo_17"));
            logoIdMap.put("Telect", ZTERouterSDK.getDrawableID("logo_18"));
            logoIdMap.put("ZTE", ZTERouterSDK.getDrawableID("logo_19"));
            logoIdMap.put("FOXCONN", ZTERouterSDK.getDrawableID("logo_20"));
            logoIdMap.put("BlackBerry", ZTERouterSDK.getDrawableID("logo_21"));
            logoIdMap.put("Panasonic", ZTERouterSDK.getDrawableID("logo_22"));
            logoIdMap.put("CANON", ZTERouterSDK.getDrawableID("logo_23"));
            logoIdMap.put("Smartisan", ZTERouterSDK.getDrawableID("logo_24"));
            logoIdMap.put("oppo", ZTERouterSDK.getDrawableID("logo_25"));
            logoIdMap.put("dopod", ZTERouterSDK.getDrawableID("logo_26"));
            logoIdMap.put("vivo", ZTERouterSDK.getDrawableID("logo_29"));
            logoIdMap.put("Coolpad", ZTERouterSDK.getDrawableID("logo_30"));
            logoIdMap.put("GiNEE", ZTERouterSDK.getDrawableID("logo_31"));
            logoIdMap.put("TCL", ZTERouterSDK.getDrawableID("logo_32"));
            logoIdMap.put("Microsoft", ZTERouterSDK.getDrawableID("logo_33"));
            logoIdMap.put("Google", ZTERouterSDK.getDrawableID("logo_34"));

            Iterator iter = logoIdMap.entrySet().iterator(); // 获得map的Iterator
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String keyName = (String) entry.getKey();
                companyNames.add(keyName);

            }
        }

        // Case-insensitive substring test: "Apple, Inc." lowercases to "apple, inc.", which
        // contains "apple", giving Apple's drawable id. A later match overwrites an earlier one,
        // so with several hits the result follows iteration order; 0 when nothing matches.
        Integer ret = 0;
        for (int i = 0; i < companyNames.size(); i++) {
            if (company.toLowerCase(Locale.US).indexOf(companyNames.get(i).toLowerCase(Locale.US)) >= 0) {
                ret = logoIdMap.get(companyNames.get(i));
            }
        }

        return ret;
    }

    /**
     * Returns the vendor logo for the MAC's OUI when the database has a row whose company
     * getCompanyLogo recognises, otherwise the unknownicon drawable.
     */
    public int convertLogo(String mac) {
        int ret = 0;
        if (database == null) {
            database = openOuiDatabase();
        }

        if (database == null || !database.isOpen()) {
            LogUtils.logd("CPEAccessDevice", "DB was not opened!");
            ret = ZTERouterSDK.getDrawableID("unknownicon");
        } else if (buildOuiWhereClause(mac).length() == 0) {
            ret = ZTERouterSDK.getDrawableID("unknownicon");
        } else {
            String sqlWhere = buildOuiWhereClause(mac);
            Cursor cursor = database.query("oui", new String[]{"mac", "company"}, sqlWhere, null, null, null, null, null);
            // Only the first matching row is used.
            cursor.moveToFirst();


            if (cursor.getCount() > 0) {
                // Column 1 is company, following the projection order above.
                Integer selectedLogo = getCompanyLogo(cursor.getString(1).trim());
                String selectedCompany = cursor.getString(1).trim();
                LogUtils.logd("CPEAccessDevice", "company: " + selectedCompany);
                if (selectedLogo != 0) {
                    ret = selectedLogo;
                } else {
                    ret = ZTERouterSDK.getDrawableID("unknownicon");
                }
            } else {
                LogUtils.logd("CPEAccessDevice", "mac: NULL");
                ret = ZTERouterSDK.getDrawableID("unknownicon");
            }

            // Closed on both branches before returning.
            cursor.close();
        }
        return ret;
    }

    // 从raw资源重新拷贝OUI数据库并打开
    public final SQLiteDatabase openOuiDatabase() {
        // Deletes any existing copy, writes the raw resource afresh, then opens it; returns null
        // if any step throws.
        SQLiteDatabase database = null;

        try {
            String databaseFilename = ZTERouterSDK.getContext().getFilesDir().getParentFile().getPath() + "/databases/android_oui.db";

            File dbFile = new File(ZTERouterSDK.getContext().getFilesDir().getParentFile().getPath() + "/databases");
            // mkdir creates only the last directory level.
            if (!dbFile.exists()) {
                dbFile.mkdir();
            }

            if (new File(databaseFilename).exists()) {
                new File(databaseFilename).delete();
                LogUtils.logd("CPEAccessDevice", "databaseFilename delete");
            }
            if (!(new File(databaseFilename)).exists()) {
                LogUtils.logd("CPEAccessDevice", "databaseFilename copy");
                InputStream is = ZTERouterSDK.getContext().getResources().openRawResource(ZTERouterSDK.getRawID("android_oui"));
                FileOutputStream fos = new FileOutputStream(databaseFilename);
                byte[] buffer = new byte[8192];
                int count = 0;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        } catch (Exception e) {
        }

        return database;
    }

    // 用MAC前6位构造OUI查询条件
    public final String buildOuiWhereClause(String fileDname) {
        // Keeps only letters, digits and %, takes the first six characters and builds a LIKE
        // clause: "aa:bb:cc:11:22:33" becomes "aabbcc112233", then "mac LIKE 'aabbcc'". A % left
        // in the input acts as a wildcard; the result is empty when nothing remains.
        String ret = "";
        String normalizedFilename = fileDname == null ? "" : fileDname.replaceAll("[^A-Za-z0-9%]", "");
        String oui;
        if (normalizedFilename.length() > 6) {
            oui = normalizedFilename.substring(0, 6);
        } else {
            oui = normalizedFilename;
        }
        if (oui.length() > 0) {
            ret = "mac LIKE '" + oui + "'";
        }
        if (ret.length() > 0) {
            LogUtils.logd("CPEAccessDevice", "The WHERE clause is: '" + ret + "'");
        }
        return ret;
    }

    /**
     * Shows errorMessage followed by the Business error id when one is present; with no ZError
     * nothing is shown.
     */
    public final void notifyError(ZResponse getParmResponse) {
        ZError zError = getParmResponse.getError();
        if (zError != null) {
            String errString = errorMessage;
            if (!TextUtils.isEmpty(zError.getErrorId("Business"))) {
                errString = errString + zError.getErrorId("Business");
            }
            ZNotify.Notify(errString);
        }
    }

}
