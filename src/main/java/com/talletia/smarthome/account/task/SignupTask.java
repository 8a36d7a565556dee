/*
 * Registers a new account on a background thread and reports SIGNUP_SUCCESS or SIGNUP_FAIL to a
 * Handler. doInBackground posts the email, password and a country code from Utils.getCountyCode to
 * the sign-up endpoint and keeps the parsed reply in respBody only on HTTP 200; onPostExecute
 * reads it on the main thread to pick the message. Unlike the sign-in request, the name and
 * password go into the body as given, without AesUtils.
 */
package com.talletia.smarthome.account.task;

import android.content.Context;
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

/**
 * 用户注册
 */
public class SignupTask extends AsyncTask<Void, Void, Boolean> {

    private static String TAG = "SigninTask";
    private WeakReference<Handler> handlerRef = null;
    private String resp;
    private JSONObject respBody;
    public String name;
    public String pwd;
    /**
     * Held strongly until the task object is dropped, since doInBackground needs it on the worker
     * thread to look up the country code.
     */
    private Context context;

    /**
     * These values differ from the SigninTask constants, so a handler that receives both kinds of
     * message can tell them apart by what alone.
     */
    public static final int SIGNUP_SUCCESS = 10;
    public static final int SIGNUP_FAIL = -11;

    public SignupTask(Context context, String name, String pwd, Handler handler) {
        this.name = name;
        this.pwd = pwd;
        this.context = context;
        handlerRef = new WeakReference<>(handler);
    }


    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            Properties properties = new Properties();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(Utils.getAccountBaseUrl()).append("/account/person/signup.serv");

            String url = urlBuilder.toString();
            Log.w("zteauth", "pwdLogin url:" + url);


            JSONObject body = new JSONObject();
            body.put("email", name);
            body.put("password", pwd);
            body.put("country", Utils.getCountyCode(context));

            HttpsPost post = new HttpsPost(properties, url, body.toString());
            // A non-200 status and any exception both end in false, which onPostExecute reports as
            // SIGNUP_FAIL with the network error text.
            if (post.request().getStatus() == 200) {
                respBody = new JSONObject(post.getResp());
                Log.i("zteauth", "signup 200: " + post.getResp());
                return true;
            } else {
                Log.w("zteauth", "signup Status:" + post.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "SignupTask Exception=" + e.toString());
            return false;
        }
        return false;
    }


    @Override
    public void onPostExecute(Boolean result) {
        Log.e(TAG, "onPostExecute result " + result);
        // If the Handler has been collected, the result is dropped silently.
        Handler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        if (!result) {
            msg.what = SIGNUP_FAIL;
            String network_error = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            msg.obj = network_error;
            handler.sendMessage(msg);
            return;
        }
        try {
            // 0000 sends the data object, and any other code sends reason.en_US. A missing key
            // sends the failure with the network error text.
            String code = respBody.getString("code");
            if ("0000".equals(code)) {
                msg.what = SIGNUP_SUCCESS;
                // Success carries the data JSONObject; the failure paths carry a String, so the
                // receiver must check what before casting.
                msg.obj = respBody.getJSONObject("data");
            } else {
                msg.what = SIGNUP_FAIL;
                msg.obj = respBody.getJSONObject("reason").getString("en_US");
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            Log.e(TAG, "onPostExecute JSONException=" + e.toString());
            msg.what = SIGNUP_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }
}
