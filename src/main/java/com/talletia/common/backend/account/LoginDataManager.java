/*
 * Manages the app's account sign-in. It opens the sign-in screens, runs account server calls on a
 * background AsyncTask and keeps the signed-in user and the last login name in the
 * "account_config" preferences in encrypted form. One process-wide instance holds a single static
 * listener, and each operation reports its outcome through dispatchSuccess or dispatchFailure.
 * listenerBusy stops a new listener from replacing one whose task is still running, unless the
 * caller asks to interrupt. Task-based calls set currentAction, build a UserTask keyed by a status
 * string, and UserTask.onPostExecute parses the JSON reply and routes it by that status.
 * Challenge-based bind and move flows go through HttpAdapterManger and come back to onSuccess or
 * onError keyed by API path.
 */
package com.talletia.common.backend.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cn.com.talletia.android.util.AESFactory;

import com.google.gson.Gson;
import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.account.AuthListener;
import com.talletia.account.ZTEAuthUtil;
import com.talletia.common.Analytics;
import com.talletia.common.R;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.BackendUtils;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.AccountUtils;
import com.talletia.common.utils.Encrypt;
import com.talletia.common.utils.User;
import com.talletia.common.utils.ZLog;
import com.talletia.ztelink.reserved.utils.StringUtils;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.DevHost.DevHostsNew;

import java.security.Key;
import java.util.List;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.Login.Challenage;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the ResponseListener of every ZResponse it creates, so all OSSX replies arrive
 * in onSuccess or onError below.
 */
public class LoginDataManager implements ResponseListener {
    public static final String TAG = "LoginDataManager";
    /**
     * Created lazily by getInstance; both getInstance overloads are synchronized, so only one
     * instance is made even when first called from two threads.
     */
    public static LoginDataManager instance;
    /**
     * Static and shared, so whichever listener is current when a result arrives receives it; after
     * an interrupting replacement, a pending task reports to the new listener.
     */
    public static LoginDataManagerListener listener;
    public SharedPreferences prefs = null;
    public ZTEAuthUtil authUtil = null;
    /**
     * Status string of the flow in progress; onSuccess for "/api/challenge" reads it to choose
     * between the bind and move-login follow-up calls.
     */
    public String currentAction = null;
    /**
     * Created on the thread that builds the manager; it runs the delayed parseAuthAccount retry
     * and the deferred logout callback.
     */
    public final Handler handler = new Handler();
    /**
     * Held between startBind or startMoveLogin and the challenge reply, because the follow-up
     * request needs them; clearChallengeParams wipes both.
     */
    public String accountId;
    public String accountSecret;
    /**
     * Token used by moveDevices; setMoveList fills it with the current app token and parseMoveList
     * fills it with the past token from the server reply.
     */
    public String moveToken = null;
    public List<DevHost> moveList;
    /**
     * Holds the "data" field found by parseResponseData; parseResultCode resets it to null before
     * each parse.
     */
    public String responseData = null;
    public String lastResult;
    /**
     * Status from "status" or "exception_status" in the last reply, or -1 when neither is present;
     * used as the fallback failure code.
     */
    public int lastStatusCode;
    /**
     * Static, so every instance shares it; loadStoredUser, parseUserInfo and refreshAccount
     * replace it.
     */
    public static User currentUser;
    public final Context context = AppApplication.appContext;
    /**
     * Set true by each UserTask constructor and false in onPostExecute; while true, a listener
     * change without interrupt is ignored.
     */
    public boolean listenerBusy = false;
    /**
     * Computed once from AccountUtils.isZDevice; when false, every auth-service method skips its
     * work and isAccountOn returns false.
     */
    public boolean zDevice;
    /**
     * Derived from the CylaRo key bytes; used only to decrypt the older Base64 entries for the
     * user and the saved name.
     */
    public Key encryptKey;
    public static final String ACCOUNT_CONFIG_PREFS = "account_config";
    public static final String PREF_KEY_USER = "account_user";
    public static final String PREF_KEY_SAVED_NAME = "saved_name";
    public static final String PREF_KEY_SAVED_NAME_AES = "saved_name_aes";
    /**
     * Absent or false until setFisrtIn runs; getFisrtInStatus returns the inverse, so it reports
     * true on a first run.
     */
    public static final String PREF_KEY_FIRST_IN = "account_fisrtin";
    public String savedName;
    /**
     * JSON shape of the older saved-name entry; loadSavedLoginName reads back only its name.
     */
    public class HisInfo {
        public String pwd = "";
        public String name;

        public HisInfo(String n, String p) {
            name = n;
        }

        public String toJson() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Most recent task; each starter overwrites it without cancelling an earlier task, and both
     * tasks will still dispatch to the listener.
     */
    public UserTask userTask;
    public static final String AUTH_LOGIN_ACTION = "com.talletia.smarthome.action.authLogin";
    public static final String LOCAL_LOGIN_ACTION = "com.talletia.smarthome.action.LocalLogin";
    public static final String UNREGISTER_ACTION = "com.talletia.smarthome.action.zteunregister";
    public static final String MOVE_DEVICES_ACTION = "com.talletia.smarthome.action.movedevices";
    public static final String MANAGER_ACTION = "com.talletia.smarthome.action.ztemanager";

    /**
     * Code handleWechatResponse passes on to the listener together with the data object as the
     * message, when that data carries an openid.
     */
    public static final int ERROR_CODE_WX_NO_EXIST = 1011;
    /**
     * Reported by the "getinfo_only" path when the fetched user already has a non-empty unionid.
     */
    public static final int ERROR_CODE_BINDED = 1012;
    public static final int ERROR_CODE_NETWORK = -99;

    /**
     * Preferred over PREF_KEY_USER by loadStoredUser; saveUser writes only this key.
     */
    public static final String CONFIG_USER_AES = "account_user_aes";

    /**
     * Leaves any existing listener as it is; the first call builds the instance with a null
     * listener.
     */
    public static synchronized LoginDataManager getInstance() {
        if (instance == null) {
            instance = new LoginDataManager(null);
        }
        return instance;
    }

    /**
     * For an existing instance the listener is installed with interrupt=true, which also clears
     * listenerBusy, so a pending task's result goes to this new listener.
     */
    public static synchronized LoginDataManager getInstance(LoginDataManagerListener listener) {
        if (instance == null) {
            instance = new LoginDataManager(listener);
        } else {
            instance.setLoginDataManagerListener(listener, true);
        }
        return instance;
    }

    /**
     * getPrefs runs before encryptKey is built; the key comes from the CylaRo key string converted
     * with String.getBytes, which uses the platform default charset.
     */
    public LoginDataManager(LoginDataManagerListener listener) {
        setLoginDataManagerListener(listener);
        zDevice = AccountUtils.isZDevice(context);
        ensureAuthUtil();
        getPrefs();
        encryptKey = Encrypt.toKey(CylaRo.getInstence().getBlowfishKey().getBytes());
    }

    public void setLoginDataManagerListener(LoginDataManagerListener newListener) {
        setLoginDataManagerListener(newListener, false);
    }

    /**
     * Without interrupt, a task in flight keeps its listener; e.g. while pwdLogin runs,
     * setLoginDataManagerListener(x) is ignored, but getInstance(x) replaces it and marks the
     * manager not busy.
     */
    public void setLoginDataManagerListener(LoginDataManagerListener newListener, boolean interrupt) {
        ZLog.d(TAG, "setLoginDataManagerListener: " + listenerBusy + ": " + newListener);
        if (interrupt || !listenerBusy) {
            ZLog.d(TAG, "setLoginDataManagerListener done");
            listener = newListener;
            listenerBusy = false;
        }
    }

    public LoginDataManagerListener getLoginDataManagerListener() {
        ZLog.d(TAG, "getLoginDataManagerListener: " + listener);
        return listener;
    }
    
    public String getData() {
        return responseData;
    }

    /**
     * Returns true until setFisrtIn has committed true under PREF_KEY_FIRST_IN.
     */
    public boolean getFisrtInStatus() {
        return !getPrefs().getBoolean(PREF_KEY_FIRST_IN, false);
    }

    public String getResult() {
        return lastResult;
    }

    /**
     * Loads the preferences once and caches them in prefs; every read and write in this class goes
     * through here.
     */
    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(ACCOUNT_CONFIG_PREFS, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Callback pair that each operation ends in; the error code and message may be 0 and null.
     */
    public interface LoginDataManagerListener {
        void onFailed(int erroCode, String msg);
        void onSucceed(String res);
    }

    /**
     * With no listener the outcome is dropped; an exception thrown inside the listener is caught
     * and printed, so it never reaches the caller of dispatchFailure.
     */
    public final void dispatchFailure(int erroCode, String msg) {
        ZLog.d(TAG, "doOnFailed: " + listener);
        try {
            if (getLoginDataManagerListener() != null) {
                listener.onFailed(erroCode, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports code 0 with a null message, used when a reply gives no usable code.
     */
    public final void dispatchFailureDefault() {
        dispatchFailure(0, null);
    }

    public final void dispatchFailureCode(int erroCode) {
        dispatchFailure(erroCode, null);
    }

    /**
     * Same null check and exception catching as dispatchFailure; res is a token, joined token
     * string or null, depending on the flow.
     */
    public final void dispatchSuccess(String res) {
        ZLog.d(TAG, "doOnsucceed: " + listener);
        try {
            if (getLoginDataManagerListener() != null) {
                ZLog.d(TAG, "doOnsucceed: getLoginDataManagerListener() != null");
                listener.onSucceed(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one account call chosen by curstatus on a pool thread, then routes its reply on the
     * main thread in onPostExecute; its constructor marks the manager busy.
     */
    public class UserTask extends AsyncTask<Void, Void, String> {
        public String token;
        public String name;
        public String pwd;
        public String smscode;
        public String phone;
        public String openId;
        public String unionId;
        public String code;
        public String type;
        public String curstatus;

        /**
         * token is the access token for bind, unbind and info calls, and null for the login, reset
         * and verify calls.
         */
        public UserTask(String token, String curstatus) {
            this.token = token;
            this.curstatus = curstatus;
            listenerBusy = true;
        }
        
        /**
         * The argument order is phone, openId, unionId, code; it does not set name, pwd, smscode
         * or type, which callers assign directly.
         */
        public void setParam(String phone, String openId, String unionId, String code) {
            this.openId = openId;
            this.phone = phone;
            this.code = code;
            this.unionId = unionId;
        }
        
        /**
         * Any exception leaves res null, and a status with no branch here also yields null;
         * onPostExecute then sees code -1 and treats it as a failure.
         */
        @Override
        public String doInBackground(Void... params) {
            ZLog.i(TAG, "doInBackground " + this.curstatus);
            String res = null;
            try {
                if ("bind_wx".equals(this.curstatus)) {
                    res = authUtil.bindWechat(this.phone, this.token, this.openId, this.unionId, this.code);
                } else if ("unbind_wx".equals(this.curstatus)) {
                    res = authUtil.unbindWechat(this.phone, this.token);
                } else if ("wxLogin".equals(this.curstatus)) {
                    res = authUtil.startWechatLogin(this.code);
                } else if ("getinfo".equals(this.curstatus)
                        || "getinfo_only".equals(this.curstatus)) {
                    res = authUtil.getAccountInfo(this.token, this.openId, this.unionId);
                } else if ("logout".equals(this.curstatus)) {
                    // The logout call returns nothing, so res stays null for this status.
                    authUtil.logout(this.token);
                } else if ("smsLogin".equals(this.curstatus)) {
                    long stamp = System.currentTimeMillis();
                    res = authUtil.smsLogin(this.phone, this.smscode, stamp);
                } else if ("pwdLogin".equals(this.curstatus)) {
                    long stamp = System.currentTimeMillis();
                    // The password goes out as its MD5 digest via StringUtils.getMD5, while
                    // resetPwd passes pwd as given.
                    res = authUtil.pwdLogin(this.name, StringUtils.getMD5(this.pwd), stamp);
                } else if ("resetPwd".equals(this.curstatus)) {
                    long stamp = System.currentTimeMillis();
                    res = authUtil.resetPassword(this.phone, this.smscode, this.pwd, stamp);
                } else if ("verifyCode".equals(this.curstatus)) {
                    long stamp = System.currentTimeMillis();
                    res = authUtil.verifySmscode(this.phone, this.smscode, this.type, stamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ZLog.e(TAG, "ExchangeTokenTask Exception=" + e.toString());
            }
            return res;
        }

        /**
         * Parses the reply code first, fills lastStatusCode only for non-zero codes, clears the
         * busy flag, then dispatches by status.
         */
        @Override
        public void onPostExecute(String res) {
            ZLog.e(TAG, "onPostExecute [" + this.curstatus + "] " + res);
            // Reset so a status code from an earlier reply cannot leak into this task's failure
            // report.
            lastStatusCode = -1;
            // Example: {"status":401} gives result 401, and parseResponseData sets lastStatusCode
            // to 401; a null reply gives result -1 and lastStatusCode -1.
            int result = parseResultCode(res);
            if (result != 0) {
                parseResponseData(res);
            }
            // Cleared before dispatching, so a listener callback can install a new listener
            // without interrupt.
            listenerBusy = false;
            if ("unbind".equals(this.curstatus)) {
                if (res == null || result != 0) {
                    dispatchFailureCode(lastStatusCode);
                } else {
                    fetchAccountData(this.token);
                }
            } else if ("getinfo".equals(this.curstatus)) {
                // refreshAccount parses and stores the user, then dispatches success or failure
                // itself.
                refreshAccount(res, this.token, this.unionId);
            } else if ("getinfo_only".equals(this.curstatus)) {
                // Succeeds only if the reply parses to a user whose unionid is empty; a parse
                // failure falls through to the lastStatusCode failure below.
                if (res != null) {
                    parseUserInfo(res);
                    if (currentUser != null) {
                        if (TextUtils.isEmpty(currentUser.getUnionid())) {
                            ZLog.e(TAG, "getinfo_only suc");
                            dispatchSuccess(res);
                        } else {
                            ZLog.e(TAG, "getinfo_only fail binded other");
                            dispatchFailureCode(ERROR_CODE_BINDED);
                        }
                        return;
                    }
                }
                ZLog.e(TAG, "onPostExecute getinfo_only doOnFailed");
                dispatchFailureCode(lastStatusCode);
            } else if ("wxLogin".equals(this.curstatus)) {
                handleWechatResponse(res);
            } else if ("bind_wx".equals(this.curstatus)) {
                ZLog.d(TAG, "bind_wx = " + res);
                ZLog.d(TAG, "bind_wx = " + result);
                if (result == 0) {
                    // On success the listener receives the access token this task was started
                    // with.
                    dispatchSuccess(token);
                } else {
                    // result is -1 when the reply had no readable code; e.g.
                    // {"exception_status":500} gives -1, so 500 from lastStatusCode is reported.
                    dispatchFailureCode(result == -1 ? lastStatusCode : result);
                }
            } else if ("unbind_wx".equals(this.curstatus)) {
                ZLog.i("zteauth", "unbind_wx = " + res);
                if (result == 0) {
                    dispatchSuccess(null);
                } else {
                    dispatchFailureCode(result == -1 ? lastStatusCode : result);
                }
            } else if ("smsLogin".equals(this.curstatus)) {
                // Login success is decided by a token being present in "data", not by the result
                // code.
                this.token = parseToken(res);
                if (!TextUtils.isEmpty(this.token)) {
                    // The listener runs before saveLoginName, so reading getSavedInfo inside
                    // onSucceed still returns the previous name.
                    dispatchSuccess(this.token);
                    saveLoginName(this.phone, null);
                } else {
                    dispatchFailureCode(result == -1 ? lastStatusCode : result);
                }
            } else if ("pwdLogin".equals(this.curstatus)) {
                this.token = parseToken(res);
                if (!TextUtils.isEmpty(this.token)) {
                    dispatchSuccess(this.token);
                    saveLoginName(this.name, this.pwd);
                } else {
                    dispatchFailureCode(result == -1 ? lastStatusCode : result);
                }
            } else if ("resetPwd".equals(this.curstatus)) {
                if (result == 0) {
                    dispatchSuccess(null);
                } else {
                    dispatchFailureCode(result == -1 ? lastStatusCode : result);
                }
            } else if ("verifyCode".equals(this.curstatus)) {
                if (result == 0) {
                    dispatchSuccess(null);
                } else {
                    dispatchFailureCode(result == -1 ? lastStatusCode : result);
                }
            }
        }
    }

	/**
	 * Example: {"code":0,"data":{"token":"t"}} returns "t"; a null reply, a missing token or
	 * malformed JSON returns null.
	 */
	public String parseToken(String res) {
		String token = null;
        try {
            if (res != null) {
                JSONObject resJosn = new JSONObject(res);
                JSONObject data = resJosn.optJSONObject("data");
                ZLog.i("zteauth", "parseToken code = " + resJosn.optInt("code", -1));
                if (data != null && data.has("token")) {
                    ZLog.i("zteauth", "parseToken success");
                    token = data.optString("token");
                }
            }
        } catch (JSONException e1) { 
            e1.printStackTrace();
        }
        return token;
	}

    /**
     * Does nothing unless isAccountOn is true; a reply without "mobile" leaves the auth account
     * unchanged, and any parse error is ignored.
     */
    public void parseAuthAccount() {
        ZLog.w(TAG, "parseAuthAccount");
        if (isAccountOn()) {
            try {
                String authUser = authUtil.getAuthUser();
                JSONObject user = new JSONObject(authUser);
                ZLog.d(TAG, "parseAuthAccount getAuthUser: " + user.toString());
                if (user.has("mobile")) {
                    String phone = user.optString("mobile");
                    AppMainBackend.getInstance().setAuthAccount(phone);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends moveToken, so setMoveList or parseMoveList must have run first; the reply arrives as
     * "/api/move-device" and is reported as success.
     */
    public void moveDevices() {
        ZTEHomecareSDK.setAccountError(false);
        currentAction = "moving";
        ZLog.d(TAG, "moveDevices: " + moveToken);
        HttpAdapterManger.getOssxRequest().moveDevice(moveToken, new ZResponse("/api/move-device", ZResponse.UNTREATED, this));
    }

    /**
     * Also rebuilds the helper after release has set it to null.
     */
    public final void ensureAuthUtil() {
        if (authUtil == null) {
            authUtil = new ZTEAuthUtil("YOUR_ZTE_ACCOUNT_APP_ID", context);
        }
    }
    
    /**
     * Called at the end of updateUserInfo, so the credentials from a bind flow do not outlive it.
     */
    public final void clearChallengeParams() {
        this.accountId = null;
        this.accountSecret = null;
    }

    public void startLoginEntry() {
        startLoginEntry(false);
    }

    /**
     * Without a data connection it only shows a toast and opens no screen; the device id and flag
     * ride along as intent extras.
     */
    public void startLoginEntryWithBind(String did, boolean guwang) {
        ZLog.d(TAG, "startLoginEntry");
        if (!BackendUtils.isDataConnectionOpen(context)) {
            Toast.makeText(context, R.string.cloud_net_error, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent("com.talletia.smarthome.action.signin");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("goHomeAfterLogin", false);
            intent.putExtra("bindDeviceId", did);
            intent.putExtra("guwang", guwang);
            context.startActivity(intent);
        }
    }

    /**
     * Same connection check as startLoginEntryWithBind; the flag goes out as the
     * "goHomeAfterLogin" extra.
     */
    public void startLoginEntry(boolean gohome) {
        ZLog.d(TAG, "startLoginEntry");
        if (!BackendUtils.isDataConnectionOpen(context)) {
            Toast.makeText(context, R.string.cloud_net_error, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent("com.talletia.smarthome.action.signin");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("goHomeAfterLogin", gohome);
            context.startActivity(intent);
        }
    }

    /**
     * The result returns to act's onActivityResult under requestCode; the "login_for_wx" extra
     * marks this launch.
     */
    public void startMobileLoginForWX(Activity act, int requestCode) {
        ZLog.d(TAG, "startMobileLoginForWX");
        Intent intent = new Intent(AUTH_LOGIN_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("login_for_wx", true);
        act.startActivityForResult(intent, requestCode);
    }

    public void startAuthLoginEntry(Activity act, int requestCode) {
        ZLog.d(TAG, "startAuthLogin");
        Intent intent = new Intent(AUTH_LOGIN_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts with FLAG_ACTIVITY_NEW_TASK and sets the "firstIn" extra to true.
     */
    public void startMoveACtivity() {
        ZLog.d(TAG, "startMoveACtivity");
        Intent intent = new Intent(MOVE_DEVICES_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("firstIn", true);
        context.startActivity(intent);
    }

    /**
     * Passes every result on unfiltered; it does not call ensureAuthUtil, so authUtil must not be
     * null here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ZLog.i(TAG, "onActivityResult " + resultCode);
        authUtil.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The authorization code is the only parameter; the reply is handled by handleWechatResponse.
     */
    public void startWechatLogin(String code) {
        ensureAuthUtil();
        this.currentAction = "wxLogin";
        this.userTask = new UserTask(null, this.currentAction);
        this.userTask.setParam(null, null, null, code);
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        ZLog.i(TAG, "startWechatLogin ");
    }

    /**
     * Returns false only when authUtil.auth throws; true means the flow was started, and its
     * outcome arrives through authListener.
     */
    public boolean startMobleLogin(Activity act, AuthListener authListener) {
        boolean ret = true;
        ensureAuthUtil();
        try {
            authUtil.auth(act, authListener, true);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        ZLog.i(TAG, "startAuthLogin ret = " + ret);
        return ret;
    }
    
    /**
     * Same as startMobleLogin but calls the two-argument auth.
     */
    public boolean startAuthLogin(Activity act, AuthListener authListener) {
        boolean ret = true;
        ensureAuthUtil();
        try {
            authUtil.auth(act, authListener);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        ZLog.i(TAG, "startAuthLogin ret = " + ret);
        return ret;
    }

    /**
     * Returns false only when unregisterAccount throws; the outcome arrives through authListener.
     */
    public boolean startUnRegisterHtml(String token, Activity activity, AuthListener authListener) {
        boolean ret = true;
        ensureAuthUtil();
        try {
            this.authUtil.unregisterAccount(token, activity, authListener);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        ZLog.i(TAG, "startUnRegisterHtml " + ret);
        return ret;
    }

    /**
     * Unlike the neighbouring starters, this one does not catch exceptions thrown by
     * openWebManager.
     */
    public boolean openWebManager(String token, Activity activity, AuthListener authListener) {
        ensureAuthUtil();
        boolean ret = authUtil.openWebManager(token, activity, authListener);
        ZLog.i(TAG, "openWebManager ret = " + ret);
        return ret;
    }

    /**
     * Always true on non-zDevice builds; on a zDevice with a dead service it starts the service
     * and returns false, so the caller can retry later.
     */
    public boolean checkServiceStatus() {
        if (zDevice) {
            ensureAuthUtil();
            boolean serviceAlive = isServiceAlive();
            if (!serviceAlive) {
                startAuthService();
                return false;
            }
        }
        return true;
    }
    
    public final void startAuthService() {
        ZLog.i(TAG, "startService");
        ensureAuthUtil();
        authUtil.startService(context);
    }

    /**
     * Does nothing on non-zDevice builds or after release has nulled authUtil.
     */
    public final void unbindAuthService() {
        if (zDevice) {
            if (authUtil != null) {
                authUtil.unbindService();
            }
        }
    }
    
    /**
     * Always false when zDevice is false, without touching authUtil.
     */
    public boolean isServiceAlive() {
        boolean ret = false;
        if (zDevice) {
            ensureAuthUtil();
            ret = authUtil.isServiceAlive();
            ZLog.w(TAG, "isServiceAlive " + ret);
        }
        return ret;
    }
    
    /**
     * If the service had to be started, parseAuthAccount runs after 400 ms on the handler; if the
     * service is still down then, isAccountOn starts it again and the account is not read.
     */
    public final void checkZteAuthStatus() {
        ZLog.w(TAG, "checkZTEAuthStatus");
        if (!checkServiceStatus()) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parseAuthAccount();
                }
            }, 400);
        } else {
            parseAuthAccount();
        }
    }

    /**
     * Pairs the given list with the current app token, so moveDevices will send that token.
     */
    public void setMoveList(List<DevHost> devHostList) {
        ZLog.d(TAG, "setMoveList: " + devHostList);
        this.moveList = devHostList;
        moveToken = AppMainBackend.getInstance().getToken();
    }

    /**
     * Expects a JSONObject with a "result" object; the list is kept only when a past token is
     * present, and any failure leaves it null.
     */
    public void parseMoveList(Object response) {
        this.moveList = null;
        try {
            JSONObject res = (JSONObject) response;
            String result = res.getJSONObject("result").toString();
            ZLog.d(TAG, "parseMoveList: " + result);
            DevHostsNew hostsNew = new Gson().fromJson(result, DevHostsNew.class);
            moveToken = hostsNew.getPastToken();
            ZLog.d(TAG, "parse tokenFromPastAPP: " + moveToken);
            if (moveToken != null) {
                this.moveList = hostsNew.getDevHosts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZLog.d(TAG, "parseMoveList size = " + (this.moveList == null ? 0 : this.moveList.size()));
        // Success is reported even when parsing failed, so callers check getMoveList for null.
        dispatchSuccess(null);
    }

    public void clearMoveList() {
        ZLog.d(TAG, "clearMoveList");
        this.moveList = null;
        this.moveToken = null;
    }

    public List<DevHost> getMoveList() {
        ZLog.d(TAG, "getMoveList: " + this.moveList);
        return this.moveList;
    }

    public void startWebManager(Activity act, int requestCode) {
        ZLog.d(TAG, "startWebManager");
        Intent intent = new Intent(MANAGER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Side effect: when the service is not alive it is started and false is returned for this
     * call.
     */
    public boolean isAccountOn() {
        boolean ret = false;
        if (zDevice) {
            ensureAuthUtil();
            if (isServiceAlive()) {
                ret = authUtil.isAccountOn();
            } else {
                startAuthService();
            }
            ZLog.d(TAG, "isAccountOn " + ret);
        }
        return ret;
    }

    /**
     * Later calls that use ensureAuthUtil build a fresh helper; onActivityResult does not.
     */
    public void release() {
        ZLog.d(TAG, "release");
        if (this.authUtil != null) {
            this.authUtil.release();
            this.authUtil = null;
        }
    }

    /**
     * Flow: the challenge reply triggers bindUser, and its success fetches account data, which
     * ends in refreshAccount dispatching to the listener.
     */
    public void startBind(String instruct, String secret) {
        ZTEHomecareSDK.setAccountError(false);
        this.accountId = instruct;
        this.accountSecret = secret;
        this.currentAction = "bind";
        HttpAdapterManger.getOssxRequest().challenge(this.accountId, "login", new ZResponse(
                "/api/challenge", this));
    }

    /**
     * Flow: the challenge reply triggers listSHCPHosts, and its reply goes to parseMoveList.
     */
    public void startMoveLogin(String instruct, String secret) {
        ZTEHomecareSDK.setAccountError(false);
        currentAction = "move_login";
        this.accountId = instruct;
        this.accountSecret = secret;
        ZLog.d(TAG, "startMoveLogin: " + this.accountId);
        HttpAdapterManger.getOssxRequest().challenge(this.accountId, "login", new ZResponse(
                "/api/challenge", this));
    }

    /**
     * Routes replies by API path; only the challenge step also depends on currentAction.
     */
    @Override
    public void onSuccess(String api, Object response) {
        ZLog.d(TAG, "onSuccess: " + api);
        if (api.equals("/api/challenge")) {
            try {
                Challenage challenage = (Challenage) response;
                String salt = challenage.getSalt();
                String nonce = challenage.getNonce();
                // A challenge without salt or nonce fails at once; the toast is shown only in the
                // move-login flow.
                if (salt == null || nonce == null) {
                    dispatchFailureDefault();
                    if ("move_login".equals(this.currentAction)) {
                        Toast.makeText(this.context, this.context.getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                ZLog.d(TAG, "checkEmpty: " + TextUtils.isEmpty(this.accountId) + "/"
                        + TextUtils.isEmpty(AppMainBackend.getInstance().getUserName())
                        + "/" + TextUtils.isEmpty("YOUR_ZTE_ACCOUNT_APP_ID"));
                if ("bind".equals(this.currentAction)) {
                    HttpAdapterManger.getOssxRequest().bindUser(this.accountId, this.accountSecret, salt, nonce,
                            "YOUR_ZTE_ACCOUNT_APP_ID", AppMainBackend.getInstance().getUserName(),
                            new ZResponse("/api/bindUser", ZResponse.UNTREATED, this));
                } else if ("move_login".equals(this.currentAction)) {
                    HttpAdapterManger.getOssxRequest().listSHCPHosts(this.accountId, this.accountSecret, salt, nonce,
                            new ZResponse("/api/list-SHCP-hosts", ZResponse.UNTREATED, this));
                }
            } catch (Exception e) {
                e.printStackTrace();
                dispatchFailureDefault();
            }
            // Cleared after the challenge step, so the follow-up replies are routed only by their
            // API path.
            this.currentAction = null;
        } else if (api.equals("/api/bindUser")) {
            ZLog.d(TAG, "BindUser suc goto fetchAccountData");
            // Fetches the account data with the app's current token from AppMainBackend, not with
            // the bind credentials.
            fetchAccountData(AppMainBackend.getInstance().mToken.getValue());
        } else if ("/api/list-SHCP-hosts".equals(api)) {
            parseMoveList(response);
        } else if ("/api/move-device".equals(api)) {
            dispatchSuccess(null);
        }
    }

    /**
     * Every API error reaches the listener as code 0 with a null message; errorCode and errMsg are
     * only logged.
     */
    @Override
    public void onError(String api, int errorCode, String errMsg) {
        ZLog.d(TAG, "onError: " + api + " /errorcode: " + errorCode + " /errMsg: " + errMsg);
        this.currentAction = null;
        dispatchFailureDefault();
    }

    /**
     * savedName is updated even for an empty or null name, but the preferences are written only
     * for a non-empty name.
     */
    public void saveLoginName(String name, String pwd) {
        ZLog.e(TAG, "saveLoginInfo: " + name);
        savedName = name;
        if (!TextUtils.isEmpty(name)) {
            try {
                String aes = AESFactory.INSTANCE.encode(savedName, CylaRo.getInstence().getBlowfishKey());
                getPrefs().edit().putString(PREF_KEY_SAVED_NAME_AES, aes).commit();
            } catch (Exception e) {
            	ZLog.w(TAG, "saveLoginInfo save Exception " + e.getMessage());
            }
        }
    }

    /**
     * Returns only the in-memory value, which stays null after process start until
     * loadSavedLoginName or saveLoginName runs.
     */
    public String getSavedInfo() {
    	if (savedName != null) {
    		ZLog.e(TAG, "getSavedInfo: " + savedName);
    	} else {
    		ZLog.e(TAG, "getSavedInfo: null");
    	}
        return savedName;
    }

    /**
     * Prefers the AES entry; an older entry is removed as soon as it is read, so after this call
     * its name exists only in savedName until saveLoginName writes it again.
     */
    public final void loadSavedLoginName() {
        savedName = null;
        ZLog.w(TAG, "readLoginInfo in");
        String s = null;
        boolean hasAes = false;
        String sdecode = getPrefs().getString(PREF_KEY_SAVED_NAME_AES, null);
        if (sdecode != null) {
            hasAes = true;
            s = sdecode;
        } else {
            s = getPrefs().getString(PREF_KEY_SAVED_NAME, null);
            if (s != null) {
                getPrefs().edit().remove(PREF_KEY_SAVED_NAME).commit();
            }
        }
        
        ZLog.d(TAG, "readLoginInfo s:" + s);
        if (s != null) {
            try {
                if (hasAes) {
                    savedName = AESFactory.INSTANCE.decode(s, CylaRo.getInstence().getBlowfishKey());
                } else {
                    // legacy entry: Blowfish-encrypted, Base64-encoded HisInfo JSON
                    sdecode = new String(Encrypt.decrypt(Base64.decode(s.getBytes(), Base64.DEFAULT), encryptKey), "UTF-8");
                    HisInfo info = new Gson().fromJson(sdecode, HisInfo.class);
                    savedName = info.name;
                }
            } catch (Exception e) {
            	ZLog.w(TAG, "readLoginInfo " + e.getMessage());
            }
        }
        ZLog.w(TAG, "readLoginInfo out --aes:" + hasAes);
    }

    /**
     * Returns null when the helper throws; the exception is dropped.
     */
    public Bitmap getZteUserImage() {
        Bitmap bitmap = null;
        ensureAuthUtil();
        try {
            bitmap = authUtil.getUserImage();
        } catch (Exception e) {
        }
        ZLog.e(TAG, "getZteUserImage  " + bitmap);
        return bitmap;
    }

    /**
     * With no stored user, an empty User is installed and no auto-login runs; otherwise
     * startAutoLogin decides what to do.
     */
    public void initAccount() {
        Log.d(TAG, "initAccount");
        try {
            currentUser = loadStoredUser();
        } catch (Exception errException) {
            Log.e(TAG, "initAccount e:" + errException);
        }
        if (currentUser == null) {
            currentUser = new User();
            return;
        } else {
            Log.d(TAG, "initAccount user:" + currentUser.toString());
            startAutoLogin();
            return;
        }
    }
    
    /**
     * A stored token just puts the user into AppMainBackend's cache; without one the listener is
     * cleared first, so the logout that follows calls back nobody.
     */
    public final void startAutoLogin() {
    	ZLog.d(TAG, "startAutoLogin");
		if (!TextUtils.isEmpty(currentUser.getToken())) {
            AppMainBackend.getInstance().setUserCache(currentUser);
		} else {
            setLoginDataManagerListener(null);
			logout();
		}
    }

    /**
     * Reconciles the cached isZteAuth flag with the service: cached true and account off clears
     * it; cached false and account on sets it when names match; both on clears it when names
     * differ.
     */
    public void checkAuth() {
        if (AppMainBackend.getInstance().isAppLogin() && zDevice) {
            ZLog.d(TAG, "checkAuth");
            boolean zteAuth = AppMainBackend.getInstance().getCacheUser().isZteAuth();
            String userName = AppMainBackend.getInstance().getUserName();
            if (zteAuth != isAccountOn()) {
                if (zteAuth) {
                    AppMainBackend.getInstance().setAuthAccount(null);
                    AppMainBackend.getInstance().getCacheUser().setZteAuth(false);
                    saveUser(AppMainBackend.getInstance().getCacheUser());
                    ZLog.d(TAG, "ZteAuth changed " + false);
                } else {
                    parseAuthAccount();
                    if (userName != null && userName.equals(AppMainBackend.getInstance().getAuthAccount())) {
                        AppMainBackend.getInstance().getCacheUser().setZteAuth(true);
                        saveUser(AppMainBackend.getInstance().getCacheUser());
                        ZLog.d(TAG, "ZteAuth changed " + true);
                    }
                }
            } else if (isAccountOn()) {
                parseAuthAccount();
                if (userName != null && !userName.equals(AppMainBackend.getInstance().getAuthAccount())) {
                    AppMainBackend.getInstance().getCacheUser().setZteAuth(false);
                    saveUser(AppMainBackend.getInstance().getCacheUser());
                    ZLog.d(TAG, "ZteAuth changed " + false);
                }
            }
        }
    }

    /**
     * Prefers the AES entry, else decrypts the older Base64 entry with encryptKey; on a decode
     * failure it clears the user cache, asks for re-login and returns null.
     */
    public final User loadStoredUser() {
        String s = null;
        User user = null;
        String oldInfo = getPrefs().getString(PREF_KEY_USER, null);
        String newInfo = getPrefs().getString(CONFIG_USER_AES, null);
        boolean aes = false;
        if (!TextUtils.isEmpty(newInfo)) {
            aes = true;
            s = newInfo;
        } else {
            s = oldInfo;
        }
        ZLog.d(TAG, "readUser oldInfo:" + oldInfo + "--newInfo:" + newInfo
        		+ "--res:" + s + "--aes:" + aes);
        if (s == null) {
            ZLog.w(TAG, "no user info");
        } else {
            try {
                if (aes) {
                    s = AESFactory.INSTANCE.decode(s, CylaRo.getInstence().getBlowfishKey());
                } else {
                    s = new String(Encrypt.decrypt(Base64.decode(s.getBytes(), Base64.DEFAULT), encryptKey), "UTF-8");
                }
                user = User.create(s);
            } catch (Exception e) {
                ZLog.w(TAG, "parse user Exception " + e.getMessage());
                AppMainBackend.getInstance().setUserCache(null);
                Toast.makeText(context, context.getString(R.string.re_login), Toast.LENGTH_SHORT).show();
            }
            ZLog.w(TAG, "loadUser out " + (user == null ? "null" : user.toString()));
        }
        return user;
    }

    /**
     * Skips a null user or one without a user name; only the AES key is written, which
     * loadStoredUser prefers, so any older entry is no longer read.
     */
    public void saveUser(User user) {
        Log.e(TAG, "saveUser: ");
        boolean suc = false;
        if (user != null && user.getUserName() != null) {
            try {
            	String s = user.toJson();
            	s = AESFactory.INSTANCE.encode(s, CylaRo.getInstence().getBlowfishKey());
            	getPrefs().edit().putString(CONFIG_USER_AES, s).commit();
               	Analytics.setUserProperty("country", user.getCountry());
                suc = true;
                ZLog.w(TAG, "addUser suc");
            } catch (Exception e) {
                ZLog.w(TAG, "addUser save Exception " + e.getMessage());
            }
            // setNewLogin(true) is set only when the app was not already logged in; the cache is
            // updated after every successful write.
            if (suc) {
                if (!AppMainBackend.getInstance().isAppLogin()) {
                    AppMainBackend.getInstance().setNewLogin(true);
                }
                AppMainBackend.getInstance().setUserCache(user);
            }
        }
    }

    /**
     * An exception while setting the flag, for instance from a null user name, is caught so
     * saveUser still runs.
     */
    public final void saveCurrentUser() {
        try {
            applyZteAuthFlag(currentUser);
        } catch (Exception e) {
            ZLog.w(TAG, "addUser save Exception " + e.getMessage());
        }
        saveUser(currentUser);
    }

    /**
     * Can only set the flag to true; clearing it is left to checkAuth.
     */
    public final void applyZteAuthFlag(User user) {
        if (user != null && isAccountOn() && user.getUserName().equals(AppMainBackend.getInstance().getAuthAccount())) {
            user.setZteAuth(true);
            Log.e(TAG, "zte Auth account: " + user.isZteAuth());;
        }
    }

    /**
     * Removes both the older and the AES user entries, each in its own commit.
     */
    public final void clearUserInfo() {
        try {
        	getPrefs().edit().remove(PREF_KEY_USER).commit();
        	getPrefs().edit().remove(CONFIG_USER_AES).commit();
            ZLog.w(TAG, "clearUserInfo ");
        } catch (Exception e) {
            ZLog.w(TAG, "logout Exception " + e.getMessage());
        }
    }

    /**
     * Any reply that contains "code" counts as an error object and yields null, as do null input
     * and malformed JSON.
     */
    public static User parsUser(String userStr) {
        User user = null;
        ZLog.i(TAG, "parsUser ");
        if (userStr != null) {
            try {
                JSONObject errObj = new JSONObject(userStr);
                if (errObj.has("code")) {
                    ZLog.e(TAG, "get user failed error " + errObj.getInt("code"));
                } else {
                    user = User.create(userStr);
                    ZLog.e(TAG, "parsUser user create ");
                }
            } catch (Exception e2) {
                ZLog.e(TAG, "parsUser Exception " + e2.getMessage());
            }
        }
        return user;
    }

    /**
     * "data" wins over the status keys; e.g. {"data":"x","status":3} sets responseData to "x" and
     * leaves lastStatusCode at -1.
     */
    public final void parseResponseData(String response) {
        responseData = null;
        lastStatusCode = -1;
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("data")) {
                    responseData = object.optString("data");
                } else if (object.has("status")) {
                    lastStatusCode = object.optInt("status");
                } else if (object.has("exception_status")) {
                    lastStatusCode = object.optInt("exception_status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears currentUser first; returns the server's "msg" for an error object and "" for a parsed
     * user or for malformed JSON.
     */
    public final String parseUserInfo(String userStr) {
        String msg = "";
        currentUser = null;
        try {
            JSONObject errObj = new JSONObject(userStr);
            if (errObj.has("code")) {
                ZLog.e(TAG, "parseUser failed error " + errObj.getInt("code"));
                msg = errObj.optString("msg");
            } else {
                currentUser = User.create(userStr);
                ZLog.e(TAG, "parseUser user create ");
            }
        } catch (Exception e2) {
            ZLog.e(TAG, "parseUser Exception " + e2.getMessage());
        }
        return msg;
    }

    /**
     * Reads "code" when present, else "status"; e.g. {"status":0} gives 0, while an empty reply or
     * malformed JSON gives -1. It also records the raw reply in lastResult.
     */
    public final int parseResultCode(String response) {
        int code = -1;
        responseData = null;
        lastResult = response;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("code")) {
                    code = object.optInt("code", -1);
                } else {
                    code = object.optInt("status", -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return code;
    }
    
    /**
     * Example: token "t", openid "o", unionid "u" are dispatched as
     * "t[token@openid]o[openid@unionid]u"; every path that does not return early ends in the
     * lastStatusCode failure.
     */
    public final void handleWechatResponse(String res) {
        if (res != null) {
            try {
                JSONObject resJosn = new JSONObject(res);
                JSONObject data = resJosn.optJSONObject("data");
                int errorCode = resJosn.optInt("code", -1);
                ZLog.i("zteauth", "WechatLogin code = " + errorCode);
                if (data != null) {
                    ZLog.i("zteauth", "startWechatLogin success");
                    if (errorCode == 0) {
                        String token = data.optString("token");
                        if (!TextUtils.isEmpty(token)) {
                            String openId = data.optString("openid");
                            String unionId = data.optString("unionid");
                            // token, openid and unionid joined by fixed separators
                            String tou  = token + "[token@openid]" + openId + "[openid@unionid]" + unionId;
                            dispatchSuccess(tou);
                            return;
                        }
                    } else if (errorCode == ERROR_CODE_WX_NO_EXIST) {
                        if (!TextUtils.isEmpty(data.optString("openid"))) {
                            dispatchFailure(errorCode, data.toString());
                            return;
                        }
                    }
                    ZLog.i("zteauth", "WechatLogin 异常data " + data.toString());
                } else {
                    ZLog.i("zteauth", "WechatLogin error " + res);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        dispatchFailureCode(lastStatusCode);
    }

    public void unbindWechat(String phone, String access_token) {
        ensureAuthUtil();
        this.currentAction = "unbind_wx";
        this.userTask = new UserTask(access_token, this.currentAction);
        this.userTask.setParam(phone, null, null, null);
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        ZLog.i(TAG, "unbindWechat ");
    }

    /**
     * Without a phone or token it only logs, so the listener never hears back from this call.
     */
    public void bindWechat(String phone, String access_token, String openid, String unionId, String code) {
        if (phone != null && access_token != null) {
            ZLog.i(TAG, "bindWechat  with " + (openid != null ? "openid" : "code"));
            ensureAuthUtil();
            this.currentAction = "bind_wx";
            this.userTask = new UserTask(access_token, this.currentAction);
            this.userTask.setParam(phone, openid, unionId, code);
            this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            ZLog.i(TAG, "bindWechat param error");
        }
    }

    /**
     * smscode is assigned directly because setParam has no parameter for it.
     */
    public void smsLogin(String phone, String smscode) {
        ensureAuthUtil();
        this.currentAction = "smsLogin";
        this.userTask = new UserTask(null, this.currentAction);
        this.userTask.phone = phone;
        this.userTask.smscode = smscode;
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void pwdLogin(String name, String pwd) {
        ensureAuthUtil();
        this.currentAction = "pwdLogin";
        this.userTask = new UserTask(null, this.currentAction);
        this.userTask.name = name;
        this.userTask.pwd = pwd;
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void resetPwd(String phone, String smscode, String pwd) {
        ensureAuthUtil();
        this.currentAction = "resetPwd";
        this.userTask = new UserTask(null, this.currentAction);
        this.userTask.phone = phone;
        this.userTask.smscode = smscode;
        this.userTask.pwd = pwd;
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void verifyCode(String phone, String smscode, String type) {
        ensureAuthUtil();
        this.currentAction = "verifyCode";
        this.userTask = new UserTask(null, this.currentAction);
        this.userTask.phone = phone;
        this.userTask.smscode = smscode;
        this.userTask.type = type;
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Runs synchronously on the calling thread, unlike the task-based calls; it returns -1 for an
     * empty or malformed reply and overwrites lastResult and responseData.
     */
    public int sendSmscode(String phone, String type) {
        ensureAuthUtil();
        long stamp = System.currentTimeMillis();
        String res = authUtil.sendSmscode(phone, type, stamp);
        int code = parseResultCode(res);
        ZLog.d(TAG, "sendSmscode = " + res);
        return code;
    }

    /**
     * openid is passed to the task only when unionId is non-null; the reply ends in
     * refreshAccount.
     */
    public void fetchAccountData(String access_token, String openid, String unionId) {
        ensureAuthUtil();
        ZLog.e(TAG, "refreshAccount with openid");
        this.currentAction = "getinfo";
        this.userTask = new UserTask(access_token, this.currentAction);
        if (unionId != null) {
            this.userTask.setParam(null, openid, unionId, null);
        }
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void startOtherUnRegister() {
        ZLog.d(TAG, "startOtherUnRegister");
        Intent intent = new Intent(UNREGISTER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    public void startZteAccountManager(Activity activity) {
        ZLog.d(TAG, "startZteAccountManager");
        ensureAuthUtil();
        authUtil.startAccountManagerActivity(activity);
    }
    
    /**
     * A missing user only shows a toast with errMsg; otherwise the token is stored and wechatIn is
     * set from whether openId is non-null. Challenge credentials are cleared either way.
     */
    public void updateUserInfo(String accessToken, String openId, String errMsg) {
        Log.e(TAG, "updateUserInfo : " + currentUser);
        if (currentUser == null || currentUser.getUserName() == null) {
            Toast.makeText(this.context, context.getString(R.string.no_get_userinfo) + ":" + errMsg, Toast.LENGTH_SHORT).show();
        } else {
            currentUser.setToken(accessToken);
            currentUser.setWechatIn(openId != null);
            saveCurrentUser();
        }
        clearChallengeParams();
    }

    public void fetchAccountData(String access_token) {
        fetchAccountData(access_token, null, null);
    }

    /**
     * The task passes its unionId as openId here, so wechatIn reflects whether a unionid was
     * supplied.
     */
    public final void refreshAccount(String response, String access_token, String openId) {
        ZLog.e(TAG, "refreshAccount in:" + response + ", hasToken= " + (access_token != null));
        String errMsg = "";
        currentUser = null;
        if (response != null) {
            errMsg = parseUserInfo(response);
        }
        updateUserInfo(access_token, openId, errMsg);
        if (currentUser != null) {
            dispatchSuccess(null);
        } else {
            ZLog.e(TAG, "refreshAccount msg: " + errMsg);
            dispatchFailureCode(lastStatusCode);
        }
    }

    /**
     * The reply is judged by the "getinfo_only" branch of onPostExecute and never saved.
     */
    public void getAccountData(String access_token) {
        ZLog.e(TAG, "getAccountData : getinfo_only");
        ensureAuthUtil();
        this.currentAction = "getinfo_only";
        this.userTask = new UserTask(access_token, this.currentAction);
        this.userTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public void logout() {
        logout(true);
    }

    /**
     * Acts only when AppMainBackend holds a token; success is posted to the handler, so the
     * listener is called after this method returns.
     */
    public void logout(boolean doon) {
        String accessToken = AppMainBackend.getInstance().mToken.getValue();
        ZLog.w(TAG, "logout, hasToken = " + (accessToken != null));
        if (accessToken != null) {
            clearUserInfo();
            AppMainBackend.getInstance().setUserCache(null);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchSuccess(null);
                }
            }, 0);
        }
    }

    /**
     * Marks the first run as finished, after which getFisrtInStatus returns false.
     */
    public void setFisrtIn() {
        getPrefs().edit().putBoolean(PREF_KEY_FIRST_IN, true).commit();
    }
}
