/*
 * Sets a new password for an account through the account service's reset endpoint and reports the
 * outcome to a Handler. The password is given to the constructor and encrypted before sending; the
 * target account is the one from setAccountId or, if none, the AppMainBackend account.
 * doInBackground posts the body without a token on a worker thread, and onPostExecute turns the
 * reply into one RESET_PASSWORD_SUCCESS or RESET_PASSWORD_FAIL message.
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

public class ResetPasswordTask extends AsyncTask<Void, Void, Boolean> {
    private static String TAG = "ResetPasswordTask";
    private WeakReference<Handler> handlerRef;
    private String resp;

    /**
     * SUCCESS carries no obj; each FAIL path puts a text in obj.
     */
    public static final int RESET_PASSWORD_SUCCESS = 0;
    public static final int RESET_PASSWORD_FAIL = -1;
    public String name;
    public String pwd;
    private JSONObject respBody;
    private String accountId = null;

    /**
     * Must be called before execute(); null, the default, means the AppMainBackend account id is
     * used.
     */
    public void  setAccountId(String id){

        this.accountId = id;
    }


    public ResetPasswordTask( String pwd, Handler hander) {
        this.pwd = pwd;

        this.handlerRef = new WeakReference(hander);
    }

    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            String url = Utils.getAccountBaseUrl() + "/account/password/reset.serv";

            Log.w("accountauth", "reset password url:" + url);
            JSONObject requestObject = new JSONObject();
            if(accountId!=null){
                requestObject.put("accountId", accountId);
            }else {
                requestObject.put("accountId", AppMainBackend.getInstance().getAccountId());
            }


            // The plain password is encrypted with AesUtils.aesGcmEncrypt and only the result is
            // put in the body.
            String encryptPassword = AesUtils.aesGcmEncrypt(pwd);
            requestObject.put("newPassword", encryptPassword);




            HttpsPost httpPost = new HttpsPost(new Properties(), url, requestObject.toString());
            // Only a 200 status with a JSON body returns true; any other status, a parse error or
            // any exception ends as false.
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
        if (result) {
            try {
                // Code "0000" means the reset was accepted; otherwise the reason for the current
                // language is sent, and a reply lacking code, reason or that language key falls
                // back to the network error text.
                if ("0000".equals(respBody.getString("code"))) {
                    msg.what = RESET_PASSWORD_SUCCESS;
                } else {
                    msg.what = RESET_PASSWORD_FAIL;
                    msg.obj = respBody.getJSONObject("reason").getString(Utils.getCurrentLanguage());
                }
                handler.sendMessage(msg);
            } catch (JSONException e) {
                Log.e(TAG, "onPostExecute JSONException=" + e.toString());
                msg.what = RESET_PASSWORD_FAIL;
                msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
                handler.sendMessage(msg);
            }
        } else {
            msg.what = RESET_PASSWORD_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }

}
