/*
 * Checks an email verification code with the account server and reports the result to a Handler.
 * doInBackground posts the encrypted email as destination, together with businessKey,
 * verificationCodeType, the fixed destinationType EMAIL and the code, and keeps the parsed reply
 * in respBody only on HTTP 200. onPostExecute sends VERIFY_EMAIL_CODE_SUCCESS or
 * VERIFY_EMAIL_CODE_FAIL. For failures, getErrorMessage supplies local texts by server code
 * whenever the reply carries no reason in the current language.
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
import com.talletia.smarthome.account.util.AesUtils;
import com.talletia.smarthome.account.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验邮箱验证码
 */
public class VerifyEmailCodeTask extends AsyncTask<Void, Void, Boolean> {

    private static String TAG = "VerifyEmailCodeTask";
    private WeakReference<Handler> handlerRef = null;
    private JSONObject respBody;
    private String businessKey;
    private String verificationCodeType;
    private String xWidth;
    public static final int VERIFY_EMAIL_CODE_SUCCESS = 40;
    public static final int VERIFY_EMAIL_CODE_FAIL = -41;
    private String email;
    private String code;
    /**
     * Used only by getErrorMessage on the main thread to read string resources; it is held
     * strongly for the life of the task.
     */
    private Context context;

    public VerifyEmailCodeTask(Context context, String email, String businessKey, String verificationCodeType,
                               String code, Handler handler) {
        this.handlerRef = new WeakReference<>(handler);
        this.email = email;
        this.businessKey = businessKey;
        this.verificationCodeType = verificationCodeType;
        this.code = code;
        this.context = context;
    }

    /**
     * Chooses a local text from the server code: "1004" gives the expired text, "1005" the
     * wrong-code text, and any other value, for example "1007", the generic verifiy_code_other
     * text.
     */
    private String getErrorMessage(String code) {
        String message;
        switch (code) {
            case "1004":
                message = context.getResources().getString(R.string.verifiy_code_expired);
                break;
            case "1005":
                message = context.getResources().getString(R.string.verifiy_code_error);
                break;
            default:
                message = context.getResources().getString(R.string.verifiy_code_other);
                break;
        }
        return message;
    }

    @Override
    public Boolean doInBackground(Void... param) {
        Log.i(TAG, "doInBackground ");
        try {
            Properties properties = new Properties();
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(Utils.getAccountBaseUrl()).append("/common/verification/code/verify.serv");
            String url = urlBuilder.toString();
            Log.w("zteauth", "校验验证码:" + url);

            JSONObject body = new JSONObject();
            body.put("destination", AesUtils.aesGcmEncrypt(email));
            body.put("businessKey", businessKey);
            // Both values are sent exactly as the caller passed them to the constructor; this task
            // does not check them.
            body.put("verificationCodeType", verificationCodeType);
            body.put("destinationType", "EMAIL");
            body.put("code", code);
            HttpsPost post = new HttpsPost(properties, url, body.toString());
            // A non-200 status or any exception returns false, which becomes
            // VERIFY_EMAIL_CODE_FAIL with the network error text.
            if (post.request().getStatus() == 200) {
                respBody = new JSONObject(post.getResp());
                Log.i("zteauth", "VerifyEmailCodeTask 200: " + post.getResp());
                return true;
            } else {
                Log.w("zteauth", "VerifyEmailCodeTask Status:" + post.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "VerifyEmailCodeTask Exception=" + e.toString());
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
            msg.what = VERIFY_EMAIL_CODE_FAIL;
            String network_error = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            msg.obj = network_error;
            handler.sendMessage(msg);
            return;
        }
        try {
            String code = respBody.getString("code");
            if ("0000".equals(code)) {
                // Success sets no obj, so the receiver should act on what alone.
                msg.what = VERIFY_EMAIL_CODE_SUCCESS;
            } else {
                msg.what = VERIFY_EMAIL_CODE_FAIL;
                // The failure text is the server reason in the current language, or
                // getErrorMessage when that reason is missing.
                JSONObject reason = respBody.optJSONObject("reason");
                String reasonText = reason == null ? null : reason.optString(Utils.getCurrentLanguage(), null);
                // optJSONObject and optString do not throw, so a missing reason cannot reach the
                // catch; for a reply of {"code":"1005"} reasonText stays null and obj becomes the
                // wrong-code text from getErrorMessage.
                msg.obj = reasonText != null ? reasonText : getErrorMessage(code);
            }
            handler.sendMessage(msg);
        } catch (JSONException e) {
            // Reached only when the reply has no code key, since every other read in this try uses
            // an opt method.
            Log.e(TAG, "onPostExecute JSONException=" + e.toString());
            msg.what = VERIFY_EMAIL_CODE_FAIL;
            msg.obj = AppApplication.appContext.getResources().getString(R.string.account_network_error);
            handler.sendMessage(msg);
        }
    }
}
