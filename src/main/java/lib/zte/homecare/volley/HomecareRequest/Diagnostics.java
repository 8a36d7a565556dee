/*
 * Sends the four device-diagnosis calls to the diagnosis-service base URL: reading camera
 * diagnosis status, enabling camera diagnosis, starting a diagnosis and fetching its result. Each
 * method wraps accessType and a params string in a JSON object, plus method for SetDiagNosis, and
 * posts it as the body. Each also appends a query from CylaRo.getPostBusinessQuery, built from the
 * path, an empty ak, the body text and an empty parameter map. Each returns true once the request
 * is queued; failures reach only the ZResponse.
 */
package lib.zte.homecare.volley.HomecareRequest;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONException;
import org.json.JSONObject;

public class Diagnostics extends BaseRequest {


    /**********************************************诊断相关***********************************************/
    public static Diagnostics messageRequest;

    /**
     * Returns one shared instance, creating it on the first call.
     */
    public static Diagnostics getInstance() {
        if (messageRequest == null)
            messageRequest = new Diagnostics();
        return messageRequest;
    }

    /**
     * local dignosis
     */
    public static final String GetDiagChanStatus = "/api/v3/get-diag-chan-status"; /*获取摄像头诊断状态*/
    public static final String SetdiagEnable = "/api/v3/set-diag-enable"; /*开启摄像头诊断*/
    public static final String SetDiagNosis = "/api/v3/set-diagnosis"; /*设备诊断*/
    public static final String GetDiagNosis = "/api/v3/get-diag-result"; /*获取设备诊断结果*/


    /**
     * 获取摄像头诊断状态
     *
     * @param jsparams    参数
     * @param accessType 接入类型
     * @param response    回调
     */
    public boolean GetDiagChanStatus(String accessType, String jsparams,
                                     @NonNull ZResponse response) {
        // The map stays empty, so the query comes only from the path, the empty ak and the body
        // text.
        Map<String, String> paramStr = new HashMap<>();

        JSONObject obj = new JSONObject();
        try {
            // The access type is sent under the key accType.
            obj.put("accType", accessType);
            // params is put as a string, so JSON text from the caller arrives as one escaped
            // string value, not as a nested object.
            obj.put("params", jsparams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseHandler rh = new ResponseHandler(response);

        // obj.toString() is taken just before posting, so the query is built from exactly the body
        // that is sent.
        String api = BaseRequest.getServerURL(getCloudDisUrl(), GetDiagChanStatus) + CylaRo.getInstence().getPostBusinessQuery(GetDiagChanStatus, "", obj.toString(), paramStr);
        sendPostRequest(api, obj, rh);
        return true;
    }

    /**
     * 获取设备诊断结果
     *
     * @param jsparams    参数
     * @param accessType 接入类型
     * @param response    回调
     */
    public boolean GetDiagNosis(String accessType, String jsparams,
                                @NonNull ZResponse response) {
        Map<String, String> paramStr = new HashMap<>();

        JSONObject obj = new JSONObject();
        try {
            obj.put("accType", accessType);
            obj.put("params", jsparams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseHandler rh = new ResponseHandler(response);

        // Same request shape as GetDiagChanStatus; only the path differs.
        String api = BaseRequest.getServerURL(getCloudDisUrl(), GetDiagNosis) + CylaRo.getInstence().getPostBusinessQuery(GetDiagNosis, "", obj.toString(), paramStr);
        sendPostRequest(api, obj, rh);
        return true;
    }

    /**
     * 发起设备诊断
     *
     * @param accessType 接入类型
     * @param method     诊断内容
     * @param params     参数
     * @param response   回调
     */
    public boolean SetDiagNosis(String accessType, String method, String params,
                                @NonNull ZResponse response) {
        Map<String, String> paramStr = new HashMap<>();

        JSONObject obj = new JSONObject();
        try {
            obj.put("accType", accessType);
            // method names the diagnosis to run and sits beside accType and params in the body.
            obj.put("method", method);
            obj.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseHandler rh = new ResponseHandler(response);

        String api = BaseRequest.getServerURL(getCloudDisUrl(), SetDiagNosis) + CylaRo.getInstence().getPostBusinessQuery(SetDiagNosis, "", obj.toString(), paramStr);
        sendPostRequest(api, obj, rh);
        return true;
    }


    /**
     * 开启摄像头诊断功能
     *
     * @param japarams    参数
     * @param accessType 接入类型
     * @param response    回调
     */
    public boolean SetdiagEnable(String accessType, String japarams,
                                 @NonNull ZResponse response) {
        Map<String, String> paramStr = new HashMap<>();

        JSONObject obj = new JSONObject();
        try {
            obj.put("accType", accessType);
            obj.put("params", japarams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResponseHandler rh = new ResponseHandler(response);

        // Uses the SetdiagEnable path with the same body shape as the status and result calls.
        String api = BaseRequest.getServerURL(getCloudDisUrl(), SetdiagEnable) + CylaRo.getInstence().getPostBusinessQuery(SetdiagEnable, "", obj.toString(), paramStr);
        sendPostRequest(api, obj, rh);
        return true;
    }

}
