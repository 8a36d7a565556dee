/*
 * Builds and sends the message-center requests for event messages: page and detail queries,
 * summaries, message and alarm calendars, marking messages read, and removing them. Each request
 * method follows the same steps. It fills a string map of parameters and wraps the caller's
 * ZResponse in a ResponseHandler. It then joins the message-center base URL with an endpoint path
 * and appends a query string that CylaRo builds from that same path, the message-center server key
 * and the map. Every call but removeSelEmcList goes out through sendGetRequest; removeSelEmcList
 * posts a JSON body using getPostBusinessQuery. getInstence hands out one shared instance, created
 * on the first call.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.DevData.Camera.CameraCloudCalender;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.emc.EMAction;
import lib.zte.homecare.entity.emc.EventListMessages;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageRequest extends BaseRequest {
    /**
     * The shared instance returned by getInstence. It is public and static, so other code can also
     * read or assign it directly.
     */
    public static MessageRequest messageRequest;

    public static MessageRequest getInstence() {

        // The instance is created on the first call, and every later call returns that same
        // object.
        if (messageRequest == null) {
            messageRequest = new MessageRequest();
        }
        return messageRequest;
    }

    /**
     * 此接口用于获取指定的OID和ODM下的消息信息。
     */
    public static final String ListEMCSummary = "/api/v3/emc/list-emc-summary";



    /**
     * 根据条件查询历史消息
     */
    public static final String GetPageMessage = "/api/v3/emc/list-emc-page";


    /**
     * 取指定OID的消息日历
     */
    public static final String GetMessageCalendar = "/api/v3/emc/message-calendar";


    /**
     * 该接口用于清除指定OID的消息标记
     */
    public static final String RemoveMessageCalendar = "/api/v3/emc/remove-message-calendar";


    /**
     * 根据条件查询EM消息详情
     */
    public static final String ListEMCDetail = "/api/v3/emc/list-emc-detail";


    /**
     * 设置一个或一组消息为已读
     */
    public static final String SetEmcRead = "/api/v3/emc/set-emc-read";


    /**
     * 删除一条或一组消息
     */
    public static final String RemoveEmc = "/api/v3/emc/remove-emc";

    /**
     * 取指定OID的告警消息日历
     */
    public static final String GetAlarmCalendar = "/api/v3/emc/alarm-calendar";


    /**
     * 该接口用于清除指定OID的告警消息标记
     */
    public static final String GetRemoveAlarmCalendar = "/api/v3/emc/remove-alarm-calendar";



    /**
     * 设置系统消息已读
     */
    public static final String SetSystemMessageRead = "/api/v3/emc/set-system-message-read";





    /**
     * 设置系统消息已读
     *
     * @param action 消息子类型
     * @param cate   消息类型
     */
    public boolean SetSystemMessageRead(int action, int cate, @NonNull ZResponse response) {

        // odm is fixed to 0 here, while the calendar and page queries take it as an argument.
        // action and cate are sent as decimal strings, for example action=2 becomes "2".
        Map<String, String> map = new HashMap<String, String>();
        map.put("odm", "0");
        map.put("action", action + "");
        map.put("cate", cate + "");
        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        // The endpoint constant is used twice: as the URL path on the message-center host, and as
        // the first argument to getBusinessQuery. Changing the constant changes both at once.
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), SetSystemMessageRead);
        StringBuilder builder = new StringBuilder(url);
        // This chain dereferences the sign-in info and its server keys, so sign-in must already be
        // complete. A null at either step throws a NullPointerException before anything is sent.
        builder.append(
            CylaRo.getInstence().getBusinessQuery(SetSystemMessageRead, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        // The return value is always true once the request has been handed to sendGetRequest. It
        // says nothing about the server result, which arrives only through the ZResponse.
        return true;
    }

    /**
     * 设置系统消息已读，不处理返回值
     *
     * @param action 消息子类型
     * @param cate   消息类型
     */
    public boolean SetSystemMessageRead(int action, int cate) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("odm", "0");
        map.put("action", action + "");
        map.put("cate", cate + "");
        // The handler wraps null instead of a ZResponse, so there is no caller to notify. Apart
        // from that, the request is built exactly like the overload above.
        ResponseHandler responseHandler = new ResponseHandler(null);
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), SetSystemMessageRead);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(SetSystemMessageRead, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }







    /**
     * 查看告警消息日历
     *
     * @param oid 厂商提供的ID
     */
    public boolean getAlarmCalendar(String oid, int odm, @NonNull ZResponse response) {
        // TextUtils.isEmpty covers both null and "". In either case the method returns false,
        // sends nothing, and never touches the ZResponse.
        if (TextUtils.isEmpty(oid)) {
            return false;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("odm", odm + "");
        map.put("oid", oid);

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        // 返回值类型
        if (response != null && response.getFlavour() == ZResponse.TREATED) {
            // The handler is told to parse the body as CameraCloudCalender only when the ZResponse
            // flavour is TREATED. Any other flavour leaves the target type unset.
            responseHandler.setListType(new TypeToken<CameraCloudCalender>() {
            }.getType());
        }
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), GetAlarmCalendar);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(GetAlarmCalendar, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 查看消息日历
     *
     * @param oid 厂商提供的ID
     */
    public boolean getMessageCalendar(String oid, int odm, Integer action, Integer cate,
        @NonNull ZResponse response) {
        if (TextUtils.isEmpty(oid)) {
            return false;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("odm", odm + "");
        map.put("oid", oid);
        // cate and action are optional filters, and a null leaves its key out of the query
        // entirely. For example, cate=3 with action=null sends only odm, oid and cate.
        if (cate != null) {
            map.put("cate", cate + "");
        }
        if (action != null) {
            map.put("action", action + "");
        }

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        // 返回值类型
        if (response != null && response.getFlavour() == ZResponse.TREATED) {
            // This uses the same CameraCloudCalender target as getAlarmCalendar, so both calendars
            // are parsed into one entity type.
            responseHandler.setListType(new TypeToken<CameraCloudCalender>() {
            }.getType());
        }
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), GetMessageCalendar);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(GetMessageCalendar, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 分页查询历史消息
     *
     * @param oid      厂商提供的ID
     * @param odm      厂商的odm
     * @param cate     消息类型
     * @param action   消息子类型
     * @param endTs    查询结束时间
     * @param pageNum  返回数据的页数
     * @param pageSize 返回数据的最大条数
     */
    public boolean getPageMessage(String oid, int odm, int cate, Integer action, long endTs, int pageNum,
        int pageSize, ZResponse response) {
        if (TextUtils.isEmpty(oid)) {
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", oid);
        map.put("odm", odm + "");
        map.put("cate", cate + "");
        if (action != null) {
            map.put("action", action + "");
        }
        // ts is the wall-clock time in milliseconds at the moment the request is built. It is
        // separate from endTs, which the caller supplies and which is sent as endts.
        map.put("ts", System.currentTimeMillis() + "");
        map.put("endts", endTs + "");

        // pageNum and pageSize are passed through unchecked, so zero or negative values reach the
        // server as they are.
        map.put("pagenum", pageNum + "");
        map.put("pagesize", pageSize + "");

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        // No target type is set here for any flavour, unlike the calendar, summary and detail
        // calls.
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), GetPageMessage);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(GetPageMessage, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(), map));
        url = builder.toString();
        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * Returns the per-OID message summary, parsed as EventListMessages when the flavour is
     * TREATED.
     */
    public boolean listEmcSummary(int odm, String oid, @NonNull ZResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("odm", "" + odm);
        // oid is optional here. When it is empty, only odm is sent. There is no early false
        // return, so this method always sends and returns true.
        if (!TextUtils.isEmpty(oid)) {
            map.put("oid", oid);

        }
        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        // 返回值类型
        if (response != null && response.getFlavour() == ZResponse.TREATED) {
            responseHandler.setListType(new TypeToken<EventListMessages>() {
            }.getType());
        }
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), ListEMCSummary);
        StringBuilder builder = new StringBuilder(url);
        builder.append(CylaRo.getInstence().getBusinessQuery(ListEMCSummary,
            ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(), map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    // 不带消息子类型的详情查询
    public boolean listEmDetail(Integer odm, String oid, Integer cate, String emid, boolean show, Long ts, Long ets,
        Integer pageSize, @NonNull ZResponse response) {
        // Delegates to listEmDetailExt with action set to null, so the detail query carries no
        // action key.
        return listEmDetailExt(odm, oid, cate, null, emid, show, ts, ets, pageSize, response);
    }

    /**
     * Every filter except show is optional. A null Integer or Long, or an empty String, omits its
     * key, so the server receives only the filters that were given.
     */
    public boolean listEmDetailExt(Integer odm, String oid, Integer cate, Integer action, String emid, boolean show, Long ts,
        Long ets,
        Integer pageSize, @NonNull ZResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        if (odm != null) {
            map.put("odm", odm + "");
        }
        if (!TextUtils.isEmpty(oid)) {
            map.put("oid", oid);

        }
        if (cate != null) {
            map.put("cate", cate + "");

        }
        if (action != null) {
            map.put("action", action + "");

        }
        if (!TextUtils.isEmpty(emid)) {
            map.put("emid", emid);
        }

        // The show key is always present. true sends the value list, and false sends signle.
        map.put("show", show ? "list" : "signle");
        if (ts != null) {
            map.put("ts", ts + "");

        }
        if (ets != null) {
            map.put("ets", ets + "");
        }

        if (pageSize != null) {
            map.put("pagesize", pageSize + "");
        }

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        // 返回值类型
        if (response != null && response.getFlavour() == ZResponse.TREATED) {
            // This parses into the same EventListMessages type as listEmcSummary.
            responseHandler.setListType(new TypeToken<EventListMessages>() {
            }.getType());
        }
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), ListEMCDetail);
        StringBuilder builder = new StringBuilder(url);
        builder.append(CylaRo.getInstence().getBusinessQuery(ListEMCDetail,
            ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(), map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 设置一组消息为已读
     *
     * @param oid（String）
     * @param emid（String）
     * @param action（Integer）
     * @param cate（Integer）
     * @param ctimeStart（Long）
     * @param ctimeEnd（Long）
     */
    public boolean setEmcRead(@NonNull ZDevHost host, String oid, String odm, String emid, Integer action, int cate, Long ctimeStart,
            Long ctimeEnd, @NonNull ZResponse response) {

        Map<String, String> map = new HashMap<String, String>();
        // The camera notify status is cleared only when oid is non-empty. A null action clears the
        // DETECTION_MOTION status. DETECTION_MOTION or INTERACT_VIDEO clears that action's own
        // status, and any other action clears nothing. Each clear goes through a new CameraRequest
        // with a ZResponse built from the clear-notify-status path and null, and it is issued
        // before the read request below.
        if (!TextUtils.isEmpty(oid)) {
            map.put("oid", oid);
            if (action == null) {
                 if(host != null) {
                     new CameraRequest().ClearNotifyStaus(host,EMAction.DETECTION_MOTION,new ZResponse("/api/v3/clear-notify-status",null));
                 }

            }else if(action == EMAction.DETECTION_MOTION || action == EMAction.INTERACT_VIDEO){
                if(host != null ) {
                    new CameraRequest().ClearNotifyStaus(host,action,new ZResponse("/api/v3/clear-notify-status",null));
                }
            }
        }
        map.put("emid", emid);
        if (!TextUtils.isEmpty(odm)) {
            map.put("odm", odm);
        }
        if (action != null) {
            map.put("action", action + "");
        }

        map.put("cate", cate + "");
        // The ctime range keys are added only when given. settype is always date here, while
        // removeSelectEmcList and removeSelEmcList send multisel.
        if (ctimeStart != null) {

            map.put("ctime_start", ctimeStart + "");
        }
        if (ctimeEnd != null) {

            map.put("ctime_end", ctimeEnd + "");
        }

        map.put("settype", "date");

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), SetEmcRead);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(SetEmcRead, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 消除一组消息
     *
     * @param oid（String）
     * @param odm（String）
     * @param emid（String）
     * @param action（Integer）
     * @param cate（Integer）
     */

    public boolean removeEmc(String oid, String odm, String emid, Integer action, int cate, long ctimeStart,
        long ctimeEnd,
        @NonNull ZResponse response) {


        // The key layout matches setEmcRead, with two differences. No notify status is cleared,
        // and ctimeStart and ctimeEnd are primitive longs, so they are always sent; for example, 0
        // goes out as ctime_start=0.
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(oid)) {
            map.put("oid", oid);

        }
        map.put("emid", emid);

        if (!TextUtils.isEmpty(odm)) {
            map.put("odm", odm);
        }
        if (action != null) {
            map.put("action", action + "");
        }

        map.put("cate", cate + "");

        map.put("ctime_start", ctimeStart + "");

        map.put("ctime_end", ctimeEnd + "");

        map.put("settype", "date");


        ResponseHandler responseHandler = new ResponseHandler(response);
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), RemoveEmc);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(RemoveEmc, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 根据告警日消除指定日期的告警消息标记
     *
     * @param oid 厂商提供的ID
     * @param odm 厂商的odm号
     * @param day 中国标准的日期年/月/日
     */
    public boolean removeAlarmCalendar(String oid, String day, int odm, @NonNull ZResponse response) {
        // Both oid and day are required; if either is empty, the method returns false and sends
        // nothing. day is passed on as given, with no format check.
        if (TextUtils.isEmpty(oid) || TextUtils.isEmpty(day)) {
            return false;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("odm", odm + "");
        map.put("oid", oid);
        map.put("day", day);

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), GetRemoveAlarmCalendar);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(GetRemoveAlarmCalendar,
                ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(), map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 根据条件清除消息
     *
     * @param oid      厂商提供的ID
     * @param odm      厂商的odm号
     * @param cate     消息类型
     * @param day      中国标准的日期年/月/日
     * @param action   消息子类型
     * @param response 返回值
     */
    public boolean removeMessageCalendar(String oid, String day, int odm, Integer action, Integer cate,
        @NonNull ZResponse response) {
        // As in removeAlarmCalendar, an empty oid or day returns false before any request is
        // built.
        if (TextUtils.isEmpty(oid) || TextUtils.isEmpty(day)) {
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("odm", odm + "");
        map.put("oid", oid);
        map.put("cate", cate + "");
        map.put("day", day);
        map.put("action", action + "");
        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), RemoveMessageCalendar);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(RemoveMessageCalendar,
                ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(), map));
        url = builder.toString();

        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 根据条件消除一组表中的消息
     *
     * @param oid      厂商提供的ID
     * @param odm      厂商的odm号
     * @param emids    多条消息列表
     * @param cate     消息类型
     * @param action   消息子类型
     * @param response 返回值
     */
    public boolean removeSelectEmcList(String oid, String odm, String emid, String emids, Integer action, int cate,
        @NonNull ZResponse response) {
        // This sends to the same RemoveEmc path as removeEmc, but with settype multisel and no
        // time range. emids arrives here as a single string and goes into the query as it is.
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", oid);
        map.put("emid", emid);
        map.put("emids", emids);
        map.put("odm", odm + "");
        if (action != null) {
            map.put("action", action + "");
        }
        map.put("cate", cate + "");
        map.put("settype", "multisel");

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        String url = BaseRequest.getServerURL(getMessageCenterUrl(), RemoveEmc);
        StringBuilder builder = new StringBuilder(url);
        builder.append(
            CylaRo.getInstence().getBusinessQuery(RemoveEmc, ZTEHomecareSDK.getSigninfo().getServerkeys().getMessagecenter(),
                map));
        url = builder.toString();
        sendGetRequest(url, responseHandler);
        return true;
    }

    /**
     * 根据条件消除一组表中的消息
     *
     * @param oid      厂商提供的ID
     * @param odm      厂商的odm号
     * @param emids    多条消息列表
     * @param cate     消息类型
     * @param action   消息子类型
     * @param response 返回值
     */
    public boolean removeSelEmcList(String oid, String odm, String emid, JSONArray emids, Integer action, int cate,
        @NonNull ZResponse response) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("oid", oid);
        map.put("emid", emid);
        map.put("odm", odm + "");
        if (action != null) {
            map.put("action", action + "");
        }
        map.put("cate", cate + "");
        map.put("settype", "multisel");
        // The emids array travels in the JSON body, not in the query map. A JSONException from put
        // is only printed, and the request is still sent with whatever the object holds.
        JSONObject json = new JSONObject();
        try {
            json.put("emids", emids);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 处理返回值
        ResponseHandler responseHandler = new ResponseHandler(response);
        String servername = BaseRequest.getServerURL(getMessageCenterUrl(), RemoveEmc);

        // The POST variant of the query builder also takes json.toString() along with the map.
        // json is not modified after this line, so the string and the body come from the same
        // content.
        String query = CylaRo.getInstence().getPostBusinessQuery(RemoveEmc, ZTEHomecareSDK.getSigninfo().getServerkeys()
            .getMessagecenter(), json.toString(), map);

        // The query string is appended to the server URL, and the JSONObject itself becomes the
        // request body.
        sendPostRequest(servername + query, json, responseHandler);
        return true;
    }








}
