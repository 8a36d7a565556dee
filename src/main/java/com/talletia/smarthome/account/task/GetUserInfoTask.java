/*
 * Queries the account service for the detail record of one account and passes it to a Handler.
 * setParms must be called before execute(): the id and token given there are the ones sent, with
 * no fallback to AppMainBackend, so a null id is left out of the body and a null token is handed
 * to HttpsPost as is. The worker thread posts the query and parses the reply; onPostExecute then
 * tells apart a found record, a missing one and a failure.
 */
package com.talletia.smarthome.account.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.http.HttpsPost;
import com.talletia.smarthome.account.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoTask extends AsyncTask<Void, Void, Boolean> {
    private static String TAG = "GetUserInfoTask";
    private WeakReference<Handler> handlerRef;
    private String resp;

    /**
     * USER_NOT_EXIST is distinct from FAIL: it follows a "0000" reply whose data is absent or
     * null, and carries no obj.
     */
    public static final int GET_ACCOUNT_INFO_SUCCESS = 70;
    public static final int GET_ACCOUNT_INFO_FAIL = -71;
    public static final int GET_ACCOUNT_INFO_USER_NOT_EXIST = 72;

    private JSONObject respBody;


    private String accountId;

    private String token;

    public void setParms(String ACCOUNTID, String TOKEN) {
        this.accountId = ACCOUNTID;
        this.token = TOKEN;

    }

    public GetUserInfoTask(Handler hander) {
        this.handlerRef = new WeakReference(hander);
    }

    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            String url = Utils.getAccountBaseUrl() + "/account/info/detail/query.serv";
            Log.w("accountauth", "GetUserInfoTask url:" + url);


            JSONObject object = new JSONObject();
            object.put("accountId", accountId);


            Log.w("accountauth", "accountId: " + AppMainBackend.getInstance().getAccountId());

            HttpsPost httpPost = new HttpsPost(new Properties(), token, accountId, url, object.toString());
            // Only a 200 status with a JSON body returns true; anything else becomes false and the
            // generic network error message.
            if (httpPost.request().getStatus() == 200) {
                respBody = new JSONObject(httpPost.getResp());
                Log.i("accountauth", "GetUserInfoTask 200: " + httpPost.getResp());
                return true;
            } else {
                Log.w("accountauth", "GetUserInfoTask Status:" + httpPost.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "GetUserInfoTask Exception=" + e.toString());
            return false;

        }
        return false;

    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.e(TAG, "onPostExecute result " + result);
        final Handler handler = (Handler) this.handlerRef.get();
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        if (result) {
            try {
                if ("0000".equals(respBody.getString("code"))) {
                    // Android's getString turns a JSON null into the text "null", so both
                    // {"code":"0000","data":null} and a reply with no data key give
                    // USER_NOT_EXIST. A data value that is present but not an object, such as a
                    // string, makes getJSONObject throw and ends as FAIL with the network error
                    // text.
                    if (!respBody.has("data") || respBody.getString("data") == null || "null".equals(respBody.getString("data"))) {
                        msg.what = GET_ACCOUNT_INFO_USER_NOT_EXIST;
                    } else {
                        msg.what = GET_ACCOUNT_INFO_SUCCESS;
                        msg.obj = respBody.getJSONObject("data");
                    }
                } else {
                    msg.what = GET_ACCOUNT_INFO_FAIL;
                    msg.obj = respBody.getJSONObject("reason").getString(Utils.getCurrentLanguage());
                }
                handler.sendMessage(msg);
            } catch (JSONException e) {
                Log.e(TAG, "onPostExecute JSONException=" + e.toString());
                msg.what = GET_ACCOUNT_INFO_FAIL;
                msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
                handler.sendMessage(msg);
            }
        } else {
            msg.what = GET_ACCOUNT_INFO_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }

}
