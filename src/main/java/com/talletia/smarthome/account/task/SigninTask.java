/*
 * Sends a password sign-in request off the main thread and reports the outcome to a Handler as a
 * Message. doInBackground builds a JSON body from the name and password passed through
 * AesUtils.aesGcmEncrypt, adds a SHA-256 check value and, when setKid has supplied them, the
 * slider session fields. It posts the body and keeps the parsed reply in respBody only on HTTP
 * 200. onPostExecute then reads respBody on the main thread and maps its code to one of the public
 * what constants. setKid has to be called before execute for the slider fields to be sent.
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
 * 用户登录
 */
public class SigninTask extends AsyncTask<Void, Void, Boolean> {

    private static String TAG = "SigninTask";
    /**
     * Held weakly so a pending request does not keep the Handler alive; if it has been collected
     * by the time onPostExecute runs, no message is sent at all.
     */
    private WeakReference<Handler> handlerRef = null;
    private String resp;
    /**
     * Set by doInBackground only after an HTTP 200 reply parses as JSON, which is also the only
     * path that returns true, so onPostExecute never reads it while it is still null.
     */
    private JSONObject respBody;
    public String name;
    public String pwd;


    //滑块验证参数
    public String kid;//滑块验证会话id
    public String jigsawCode;//滑块验证code

    /**
     * These become Message.what; SIGNIN_FAIL covers both a transport failure and any unmatched
     * server code, so for that value the receiver can only tell the two apart by msg.obj.
     */
    public static final int SIGNIN_SUCCESS = 0;
    public static final int SIGNIN_FAIL = -1;
    public static final int SIGNIN_FAIL_ERROR_TIME = 2;

    public static final int BITMAP_SLIDE_ERROR = 3;//滑块操作次数过多

    public static final int SIGNIN_PASSWORD_OR_NAME_ERROR = 4;//账号或密码错误

    public SigninTask(String name, String pwd, Handler handler) {
        this.name = name;
        this.pwd = pwd;
        handlerRef = new WeakReference<>(handler);
    }


    private String getExceptObj(int exceptionCode) {
        String result = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("exception_status", exceptionCode);
            result = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Must be called before execute, because doInBackground reads both fields on the worker
     * thread; kid alone decides whether the slider fields go into the body.
     */
    public void setKid(String kid, String jigsawCode) {
        this.kid = kid;//滑块验证会话id
        this.jigsawCode = jigsawCode;//滑块验证code
    }


    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            Properties properties = new Properties();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(Utils.getAccountBaseUrl()).append("/auth/login.serv");

            String url = urlBuilder.toString();
            Log.w("zteauth", "pwdLogin url:" + url);


            JSONObject body = new JSONObject();
            String encodeName = AesUtils.aesGcmEncrypt(name);
            body.put("loginName", encodeName);
            String encodePwd = AesUtils.aesGcmEncrypt(pwd);
            body.put("passWord", encodePwd);
            String loginSystemCode = "YOUR_LOGIN_SYSTEM_CODE";
            body.put("loginSystemCode", loginSystemCode);
            String loginClientIp = "203.0.113.10";
            body.put("loginClientIp", loginClientIp);

            //校验码,由SHA256（加密登录名 + 加密密码 + 登录客户端IP + 登录系统编码）算法得到
            String raw = encodeName + encodePwd + loginClientIp + loginSystemCode;
            Log.i("zteauth", "verifyCode computed");
            String verifyCode = AesUtils.sha256Encrypt(raw);
            body.put("verifyCode", verifyCode);
            // A null or empty kid counts as absent, so a first attempt sends no slider fields;
            // since an AsyncTask runs only once, a retry after a 1006 reply needs a new task with
            // setKid.
            if (kid != null && !kid.isEmpty()) {//需要滑动验证
                body.put("kid", kid);
                body.put("jigsawCode", jigsawCode);
            }

            HttpsPost post = new HttpsPost(properties, url, body.toString());
            // Any other status falls through to the final return false, so onPostExecute reports
            // it like an exception: SIGNIN_FAIL with the network error text.
            if (post.request().getStatus() == 200) {
                respBody = new JSONObject(post.getResp());
                Log.i("zteauth", "pwdLogin 200: " + post.getResp());
                return true;
            } else {
                Log.w("zteauth", "pwdLogin Status:" + post.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "SigninTask Exception=" + e.toString());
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
        // The message is obtained once, before branching, and each path below fills what and obj
        // and sends it exactly once.
        Message msg = handler.obtainMessage();
        if (!result) {
            msg.what = SIGNIN_FAIL;
            String network_error = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            msg.obj = network_error;
            handler.sendMessage(msg);
            return;
        }
        try {
            // Server codes map to what as follows: 0000 gives 0 with the data object, 1002 gives
            // 4, 1006 gives 2, 1009 gives 3, and anything else gives -1. Every non-success obj is
            // reason.en_US. A missing key gives -1 with the network error text.
            String code = respBody.getString("code");
            if ("0000".equals(code)) {
                msg.what = SIGNIN_SUCCESS;
                // On success obj is a JSONObject, while every failure path sets a String, so the
                // receiver must check what before casting obj.
                msg.obj = respBody.getJSONObject("data");
            } else if ("1002".equals(code)) { //账号或密码错误
                msg.what = SIGNIN_PASSWORD_OR_NAME_ERROR;
                msg.obj = respBody.getJSONObject("reason").getString("en_US");
            } else if ("1006".equals(code)) { //账号或密码连续错误，需进行滑块验证
                msg.what = SIGNIN_FAIL_ERROR_TIME;
                msg.obj = respBody.getJSONObject("reason").getString("en_US");
            } else if ("1009".equals(code)) {
                msg.what = BITMAP_SLIDE_ERROR;//滑动次数过多
                msg.obj = respBody.getJSONObject("reason").getString("en_US");
            } else {
                msg.what = SIGNIN_FAIL;
                msg.obj = respBody.getJSONObject("reason").getString("en_US");
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            Log.e(TAG, "onPostExecute JSONException=" + e.toString());
            msg.what = SIGNIN_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }


    private String getErrorStr(int errorCode) {
        String result = "{\"status\":" + errorCode + "}";
        return result;
    }
}
