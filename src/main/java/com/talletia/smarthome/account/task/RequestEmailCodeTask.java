/*
 * Asks the account service to send a verification code to an email address and reports whether the
 * send was accepted. The constructor fixes the address, business key and code type; setAccountId,
 * if used, must come before execute(). doInBackground encrypts the address, builds the body and
 * posts it without a token on a worker thread, and onPostExecute maps the reply code to one of
 * three message kinds on the main thread.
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
import com.talletia.smarthome.account.util.AesUtils;
import com.talletia.smarthome.account.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestEmailCodeTask extends AsyncTask<Void, Void, Boolean> {
    private static String TAG = "RequestEmailCodeTask";
    private WeakReference<Handler> handlerRef;
    /**
     * Compared against "RESET_PASSWORD" to decide whether an account id joins the request; a null
     * value makes that equals call throw, which ends as FAIL with the network error text.
     */
    private String verificationCodeType;
    private String businessKey;
    /**
     * Overrides the AppMainBackend account id for reset requests; null means the backend id is
     * used.
     */
    private String accountId = null;
    private String email;
    private JSONObject respBody;

    public static final int GET_EMAIL_CODE_SUCCESS = 20;
    public static final int GET_EMAIL_CODE_ERROR = 22;
    public static final int GET_EMAIL_CODE_FAIL = -21;

    public RequestEmailCodeTask(String email, String businessKey, String verificationCodeType, Handler hander) {
        this.handlerRef = new WeakReference(hander);

        this.email = email;
        this.businessKey = businessKey;
        this.verificationCodeType = verificationCodeType;
    }

    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            String url = Utils.getAccountBaseUrl() + "/common/verification/code/send.serv";

            Log.w("accountauth", "获取验证码:" + url);
            JSONObject requestObject = new JSONObject();
            // The address is encrypted with AesUtils.aesGcmEncrypt before it is put in the body,
            // and destinationType is fixed to EMAIL.
            requestObject.put("destination", AesUtils.aesGcmEncrypt(email));
            requestObject.put("businessKey", businessKey);
            requestObject.put("verificationCodeType", verificationCodeType);
            requestObject.put("destinationType", "EMAIL");

            // Only a RESET_PASSWORD request carries accountId; for any other type no id is sent
            // even if setAccountId was called.
            if (verificationCodeType.equals("RESET_PASSWORD")) {
                if (accountId != null) {
                    Log.w("accountauth", "accountId:" + accountId);
                    requestObject.put("accountId", accountId);
                } else {
                    Log.w("accountauth", "AppMainBackend.getInstance().getAccountId():" + AppMainBackend.getInstance().getAccountId());
                    requestObject.put("accountId", AppMainBackend.getInstance().getAccountId());
                }
            }

            HttpsPost httpPost = new HttpsPost(new Properties(), url, requestObject.toString());
            if (httpPost.request().getStatus() == 200) {
                respBody = new JSONObject(httpPost.getResp());
                Log.i("accountauth", "RequestEmailCodeTask 200: " + httpPost.getResp());
                return true;
            } else {
                Log.w("accountauth", "RequestEmailCodeTask Status:" + httpPost.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "RequestEmailCodeTask Exception=" + e.toString());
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

                // Three outcomes: "0000" sends SUCCESS with the code-sent text, "1005" sends ERROR
                // with the verification code error text, and any other code sends FAIL with the
                // reason for the current language. ERROR is 22 and positive like SUCCESS, so a
                // receiver must test the exact what value rather than its sign.
                String statusCode = respBody.getString("code");
                if ("0000".equals(statusCode)) {
                    msg.what = GET_EMAIL_CODE_SUCCESS;
                    msg.obj = AppApplication.appContext.getResources().getString(R.string.account_code_send);
                } else if ("1005".equals(statusCode)) {
                    msg.what = GET_EMAIL_CODE_ERROR;
                    msg.obj = AppApplication.appContext.getResources().getString(R.string.verifiy_code_error);
                } else {
                    msg.what = GET_EMAIL_CODE_FAIL;
                    msg.obj = respBody.getJSONObject("reason").getString(Utils.getCurrentLanguage());
                }
                handler.sendMessage(msg);
            } catch (JSONException e) {
                Log.e(TAG, "onPostExecute JSONException=" + e.toString());
                msg.what = GET_EMAIL_CODE_FAIL;
                msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
                handler.sendMessage(msg);
            }
        } else {
            msg.what = GET_EMAIL_CODE_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }

    public void  setAccountId(String id){

        this.accountId = id;
    }
}
