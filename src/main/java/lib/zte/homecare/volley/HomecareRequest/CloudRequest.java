/*
 * Drives the camera cloud-storage service: listing stored video groups by day or by page, and
 * deleting them by selection or by day range. Each method fills a parameter map keyed by the
 * host's oid, gets a query string from CylaRo using the host's ak, appends it to the cloud storage
 * base from getServerURL, and queues the request through BaseRequest. Each returns false when host
 * is null and true once the request is queued, so true means sent, not succeeded.
 */
package lib.zte.homecare.volley.HomecareRequest;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.TsListGroups;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudRequest extends BaseRequest {

    // 云存业务
    public static final String GetTsGroup = "/api/v3/cloud/get-camera-tsgroups";
    public static final String GetTsGroupByPage = "/api/v3/cloud/get-camera-tsgroups-page";
    public static final String SetRemoveTsGroup = "/api/v3/cloud/remove-camera-tsgroups";

    /**
     * 云存相关
     **/
    public static CloudRequest cloudRequest;

    /**
     * Creates the one shared instance on the first call and returns it afterwards.
     */
    public static CloudRequest getInstence() {
        if (cloudRequest == null)
            cloudRequest = new CloudRequest();
        return cloudRequest;
    }

    /**
     * 获取摄像头云存数据
     */
    public boolean getTsGroups(@NonNull ZDevHost host, Long date, int tz, @NonNull ZResponse response) {
        if (null == host) {
            return false;
        }
        Map<String, String> paramStr = new HashMap<>();
        paramStr.put("oid", host.getOid());
        paramStr.put("date", date == 0 ? "0" : "1");

        // Today's year, month and day are read in the device's default zone before the calendar is
        // switched to the requested zone.
        Calendar calendar = Calendar.getInstance();

        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        // clear() zeroes every field, so set(y, m, d) yields midnight of that date in the chosen
        // zone.
        calendar.clear();
        calendar.setTimeZone(TimeZone.getTimeZone(TimeZone.getAvailableIDs(tz)[0]));
        calendar.set(y, m, d);
        // The window is always one full day: with that midnight at M seconds, date 0 gives M to
        // M+86400, and date 2 gives M-172800 to M-86400.
        paramStr.put("startts", String.valueOf(calendar.getTimeInMillis() / 1000 - date * 24 * 60 * 60));
        paramStr.put("endts", String.valueOf(calendar.getTimeInMillis() / 1000 - (date - 1) * 24 * 60 * 60));

        ResponseHandler rh = new ResponseHandler(response);

        if (null != response && response.getFlavour() == ZResponse.TREATED) {
            rh.setListType(new TypeToken<TsListGroups>() {
            }.getType());
        }

        // The business query from CylaRo is appended right after the '?' that getServerURL adds.
        String api = BaseRequest.getServerURL(getCloudServerUrl(), GetTsGroup) + CylaRo.getInstence().getBusinessQuery(GetTsGroup, host.getAk(), paramStr);
        sendGetRequest(api, rh);
        return true;
    }

    /**
     * 获取某个时间段之前的指定条数数据
     *
     * @param host
     * @param endts
     * @param pagenum
     * @param pagesize
     * @param response
     * @return
     */
    public boolean getTsGroupsByPage(@NonNull ZDevHost host, Long endts, int pagenum, int pagesize, @NonNull ZResponse response) {
        if (null == host) {
            return false;
        }
        Map<String, String> paramStr = new HashMap<>();
        paramStr.put("oid", host.getOid());
        // ts is the current time in milliseconds, while endts is passed through exactly as the
        // caller gave it.
        paramStr.put("ts", System.currentTimeMillis() + "");
        paramStr.put("endts", endts + "");
        paramStr.put("pagenum", pagenum + "");
        paramStr.put("pagesize", pagesize + "");

        ResponseHandler rh = new ResponseHandler(response);
        if (response != null && response.getFlavour() == ZResponse.TREATED) {
            rh.setListType(new TypeToken<TsListGroups>() {
            }.getType());
        }
        String api = BaseRequest.getServerURL(getCloudServerUrl(), GetTsGroupByPage) + CylaRo.getInstence().getBusinessQuery(GetTsGroupByPage, host.getAk(), paramStr);
        sendGetRequest(api, rh);
        return true;
    }

    /**
     * 删除某一段或多段视频数据
     *
     * @param host
     * @param ts       选定的时间段
     * @param response
     * @return host为空时返回false
     */
    public boolean setDelSelTsgroups(@NonNull ZDevHost host, String ts, @NonNull ZResponse response) {
        if (null == host) {
            return false;
        }
        Map<String, String> paramStr = new HashMap<>();
        paramStr.put("oid", host.getOid());
        paramStr.put("scope", "sel");
        // ts is sent as the "stream" value unchanged, so the caller must format the selection
        // itself.
        paramStr.put("stream", ts);

        ResponseHandler rh = new ResponseHandler(response);
        String api = BaseRequest.getServerURL(getCloudServerUrl(), SetRemoveTsGroup) + CylaRo.getInstence().getBusinessQuery(SetRemoveTsGroup, host.getAk(), paramStr);
        sendGetRequest(api, rh);
        return true;
    }

    /**
     * 按天删除云存文件
     *
     * @param host
     * @param startTs
     * @param endTs
     * @param response
     * @return host为空时返回false
     */
    public boolean setDelTsgroups(@NonNull ZDevHost host, long startTs, long endTs, @NonNull ZResponse response) {
        if (null == host) {
            return false;
        }
        Map<String, String> paramStr = new HashMap<>();
        paramStr.put("oid", host.getOid());
        // Day scope: startTs and endTs are sent exactly as given, in the caller's unit.
        paramStr.put("scope", "day");
        paramStr.put("startts", "" + startTs);
        paramStr.put("endts", "" + endTs);

        ResponseHandler rh = new ResponseHandler(response);
        String api = BaseRequest.getServerURL(getCloudServerUrl(), SetRemoveTsGroup) + CylaRo.getInstence().getBusinessQuery(SetRemoveTsGroup, host.getAk(), paramStr);
        sendGetRequest(api, rh);
        return true;
    }

    /**
     * POST form of the selection delete: the JSONArray goes in the body under "stream", and the
     * body's text is also passed to getPostBusinessQuery along with the map.
     */
    public boolean setDelTsgroups(@NonNull ZDevHost host, JSONArray array, @NonNull ZResponse response) {
        if (null == host) {
            return false;
        }
        Map<String, String> paramStr = new HashMap<>();
        paramStr.put("oid", host.getOid());
        paramStr.put("scope", "sel");

        JSONObject stream = new JSONObject();
        try {
            stream.put("stream", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseHandler rh = new ResponseHandler(response);
        String api = BaseRequest.getServerURL(getCloudServerUrl(), SetRemoveTsGroup)
                + CylaRo.getInstence().getPostBusinessQuery(SetRemoveTsGroup, host.getAk(), stream.toString(), paramStr);
        sendPostRequest(api, stream, rh);
        return true;
    }

    /**
     * 删除视频
     *
     * @param host
     * @param array
     * @return
     */
    public boolean setDelTsgroups(@NonNull ZDevHost host, JSONArray array) {
        if (null == host) {
            return false;
        }
        Map<String, String> paramStr = new HashMap<>();
        paramStr.put("oid", host.getOid());
        paramStr.put("scope", "sel");
        JSONObject stream = new JSONObject();
        try {
            stream.put("stream", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No ZResponse is supplied here, so the caller gets no callback for this delete.
        ResponseHandler rh = new ResponseHandler(null);
        String api = BaseRequest.getServerURL(getCloudServerUrl(), SetRemoveTsGroup)
                + CylaRo.getInstence().getPostBusinessQuery(SetRemoveTsGroup, host.getAk(), stream.toString(), paramStr);
        sendPostRequest(api, stream, rh);
        return true;
    }
}
