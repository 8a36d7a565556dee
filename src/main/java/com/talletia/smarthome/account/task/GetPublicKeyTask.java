/*
 * Fetches data from the account service's public key endpoint for the tenant in Utils.tenantId and
 * hands it to a Handler. The request carries no token or account id, only the tenant id in its
 * body. doInBackground posts and parses the reply on a worker thread; onPostExecute then sends one
 * GET_PUBLIC_KEY_SUCCESS or GET_PUBLIC_KEY_FAIL message on the main thread, or nothing if the
 * weakly held Handler is gone.
 */
package com.talletia.smarthome.account.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.http.HttpsPost;
import com.talletia.smarthome.account.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPublicKeyTask extends AsyncTask<Void, Void, Boolean> {
    private static String TAG = "ChangeUserInfoTask";
    private WeakReference<Handler> handlerRef;
    private String resp;

    public static final int GET_PUBLIC_KEY_SUCCESS = 60;
    public static final int GET_PUBLIC_KEY_FAIL = -61;

    private JSONObject respBody;


    public GetPublicKeyTask( Handler hander) {
        this.handlerRef = new WeakReference(hander);
    }

    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            String url = Utils.getAccountBaseUrl() + "/publicKey.serv";
            Log.w("accountauth", "DeleteAccountTask url:" + url);

            JSONObject requestObject = new JSONObject();;
            requestObject.put("tenantId",Utils.tenantId);

            // Uses the HttpsPost constructor without token and account id; only a 200 status with
            // a JSON body returns true, and every other outcome ends as false.
            HttpsPost httpPost = new HttpsPost(new Properties(), url, requestObject.toString());
            if (httpPost.request().getStatus() == 200) {
                respBody = new JSONObject(httpPost.getResp());
                Log.i("accountauth", "DeleteAccountTask 200: " + httpPost.getResp());
                return true;
            } else {
                Log.w("accountauth", "DeleteAccountTask Status:" + httpPost.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "DeleteAccountTask Exception=" + e.toString());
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
                // On "0000" the data value is passed through opt as it stands, so obj may be a
                // JSONObject, a string, or null when data is absent, and the receiver must check
                // its type. Other codes send the reason text for the current language; a missing
                // field falls back to the network error text.
                if ("0000".equals(respBody.getString("code"))) {
                    msg.what = GET_PUBLIC_KEY_SUCCESS;
                    msg.obj = respBody.opt("data");
                } else {
                    msg.what = GET_PUBLIC_KEY_FAIL;
                    msg.obj = respBody.getJSONObject("reason").getString(Utils.getCurrentLanguage());
                }
                handler.sendMessage(msg);
            } catch (JSONException e) {
                Log.e(TAG, "onPostExecute JSONException=" + e.toString());
                msg.what = GET_PUBLIC_KEY_FAIL;
                msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
                handler.sendMessage(msg);
            }
        } else {
            msg.what = GET_PUBLIC_KEY_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }

}
