/*
 * Asks the account server whether an email is registered and reports the result to a Handler.
 * doInBackground posts the email, passed through AesUtils.aesGcmEncrypt, in the key field and
 * keeps the parsed reply in respBody only on HTTP 200. onPostExecute turns code 0000 into
 * VERIFY_ACCOUNT_SUCCESS carrying data.accountId as a String, and turns anything else into
 * VERIFY_ACCOUNT_FAIL with a text.
 */
package com.talletia.smarthome.account.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talletia.common.ui.AppApplication;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.http.HttpsPost;
import com.talletia.smarthome.account.util.AesUtils;
import com.talletia.smarthome.account.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验账号是否存在
 */
public class VerifyAccountTask extends AsyncTask<Void, Void, Boolean> {

    private static String TAG = "VerifyEmailCodeTask";
    /**
     * Weak so the task does not keep the Handler alive; when it is gone, onPostExecute sends
     * nothing.
     */
    private WeakReference<Handler> handlerRef = null;
    private JSONObject respBody;
    private String businessKey;
    private String verificationCodeType;
    private String xWidth;
    /**
     * Both codes fall in their own range, distinct from the sign-in and sign-up values, so one
     * handler can route all of them by what.
     */
    public static final int VERIFY_ACCOUNT_SUCCESS = 80;
    public static final int VERIFY_ACCOUNT_FAIL = -81;
    private String email;
    private String code;


    public VerifyAccountTask(String email, Handler handler) {
        this.handlerRef = new WeakReference<>(handler);
        this.email = email;
    }


    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            Properties properties = new Properties();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(Utils.getAccountBaseUrl()).append("/account/verify.serv");
            String url = urlBuilder.toString();
            Log.w("zteauth", "校验帐号:" + url);

            JSONObject body = new JSONObject();
            // The server sees only the encrypted email in the key field, not the plain address.
            body.put("key", AesUtils.aesGcmEncrypt(email));
            HttpsPost post = new HttpsPost(properties, url, body.toString());
            // Any other status returns false and is reported as the network error, the same as an
            // exception while sending or parsing.
            if (post.request().getStatus() == 200) {
                respBody = new JSONObject(post.getResp());
                Log.i("zteauth", "VerifyAccountTask 200: " + post.getResp());
                return true;
            } else {
                Log.w("zteauth", "VerifyAccountTask Status:" + post.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "VerifyAccountTask Exception=" + e.toString());
            return false;
        }
        return false;
    }


    @Override
    public void onPostExecute(Boolean result) {
        Log.e(TAG, "onPostExecute result " + result);
        Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        if (!result) {
            msg.what = VERIFY_ACCOUNT_FAIL;
            String network_error = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            msg.obj = network_error;
            handler.sendMessage(msg);
            return;
        }
        try {
            String code = respBody.getString("code");
            if ("0000".equals(code)) {
                msg.what = VERIFY_ACCOUNT_SUCCESS;
                // getString throws when data or accountId is missing, so even a 0000 reply without
                // an id ends in the catch below as a failure, never as a success with an empty
                // obj.
                msg.obj = respBody.getJSONObject("data").getString("accountId");
            } else {
                msg.what = VERIFY_ACCOUNT_FAIL;
                // The reason is read under the current language key, not en_US. If the reply lacks
                // that key, the generic network error text is passed on instead.
                msg.obj = respBody.getJSONObject("reason").optString(Utils.getCurrentLanguage(),
                        AppApplication.appContext.getResources().getString(R.string.account_network_error));
            }
            // Every path through this try sends one message; the catch sends one instead when a
            // read throws.
            handler.sendMessage(msg);
        } catch (JSONException e) {
            Log.e(TAG, "onPostExecute JSONException=" + e.toString());
            msg.what = VERIFY_ACCOUNT_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }
}
