/*
 * Sends a profile update for one account to the account service and reports the outcome to a
 * Handler. A caller builds the task with its Handler, sets whichever of email, login name and
 * country should change through the setters or public fields, then calls execute(). doInBackground
 * builds and posts the JSON body on a worker thread and keeps the parsed reply in respBody.
 * onPostExecute reads that reply on the main thread and sends one CHANGE_USERINFO_SUCCESS or
 * CHANGE_USERINFO_FAIL message.
 */
package com.talletia.smarthome.account.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.http.HttpsPost;
import com.talletia.smarthome.account.util.AesUtils;
import com.talletia.smarthome.account.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserInfoTask extends AsyncTask<Void, Void, Boolean> {
    private static String TAG = "ChangeUserInfoTask";
    /**
     * Held weakly so a pending request does not keep the Handler alive; if it has been collected
     * when the reply arrives, the result is dropped.
     */
    private WeakReference<Handler> handlerRef;
    private String resp;

    public static final int CHANGE_USERINFO_SUCCESS = 50;
    public static final int CHANGE_USERINFO_FAIL = -51;
    public String email;
    public String token;
    public String businessKey;
    public String code;
    public String country;
    public String loginName = null;
    private JSONObject respBody;
    public String accountId;

    public void setEmail(String email, String businessKey, String code) {
        this.email = email;
        this.businessKey = businessKey;
        this.code = code;

    }

    /**
     * Null or empty values are replaced in doInBackground by AppMainBackend's token and account
     * id, and the fallback is written back into these fields.
     */
    public void setInfo( String TOKEN, String ACCOUNTID) {
        this.token = TOKEN;
        this.accountId = ACCOUNTID;
    }

    public ChangeUserInfoTask( Handler hander) {
        this.handlerRef = new WeakReference(hander);
    }

    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            String url = Utils.getAccountBaseUrl() + "/account/person/update.serv";

            Log.w("accountauth", "ChangeUserInfoTask url:" + url);
            if (TextUtils.isEmpty(token)) {
                token = AppMainBackend.getInstance().getToken();
            }

            if (TextUtils.isEmpty(accountId)) {
                accountId = AppMainBackend.getInstance().getAccountId();
            }


            JSONObject requestObject = new JSONObject();
            requestObject.put("accountId", accountId);
            // The email change goes out only with a non-empty email, together with businessKey and
            // code; Android's JSONObject.put drops a key whose value is null, so a null
            // businessKey or code is left out of the body.
            if (email != null && !email.isEmpty()) {
                String encryptEmail = AesUtils.aesGcmEncrypt(this.email);
                requestObject.put("email", encryptEmail);
                requestObject.put("businessKey", businessKey);
                requestObject.put("destinationType", "EMAIL");
                requestObject.put("code", code);
            }


            if (loginName != null && !loginName.isEmpty()) {
                requestObject.put("loginName", this.loginName);
            }

            if (country != null && !country.isEmpty()) {
                requestObject.put("country", this.country);
            }


            HttpsPost httpPost = new HttpsPost(new Properties(), token, accountId, url, requestObject.toString());
            // Only HTTP 200 counts; the body is parsed here, so a non-JSON reply throws into the
            // catch and ends as false, like a non-200 status or a network error. The service's own
            // result code is judged later in onPostExecute.
            if (httpPost.request().getStatus() == 200) {
                respBody = new JSONObject(httpPost.getResp());
                Log.i("accountauth", "reset password 200: " + httpPost.getResp());
                return true;
            } else {
                Log.w("accountauth", "reset password Status:" + httpPost.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "ResetPasswordTask Exception=" + e.toString());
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
        // result is true only after respBody was parsed, so it is non-null here. Code "0000" is
        // success with no obj; any other code sends the reason entry keyed by
        // Utils.getCurrentLanguage(), and a missing code, reason or language key falls back to the
        // network error text.
        if (result) {
            try {
                if ("0000".equals(respBody.getString("code"))) {
                    msg.what = CHANGE_USERINFO_SUCCESS;
                } else {
                    msg.what = CHANGE_USERINFO_FAIL;
                    msg.obj = respBody.getJSONObject("reason").getString(Utils.getCurrentLanguage());
                }
                handler.sendMessage(msg);
            } catch (JSONException e) {
                Log.e(TAG, "onPostExecute JSONException=" + e.toString());
                msg.what = CHANGE_USERINFO_FAIL;
                msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
                handler.sendMessage(msg);
            }
        } else {
            msg.what = CHANGE_USERINFO_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }

    /**
     * Call before execute(); an empty country or login name is the same as none, since
     * doInBackground skips empty values.
     */
    public void setCountry(String country){
        this.country = country;
    }

    public void setLoginName(String loginName){
        this.loginName = loginName;
    }

}
