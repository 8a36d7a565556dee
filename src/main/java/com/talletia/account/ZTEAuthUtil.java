package com.talletia.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.talletia.impl.AuthUtilImpl;

import java.io.IOException;

/**
 * @ClassName ZTEAuthUtil
 * @Description 中兴授权功能总的入口类
 */

public class ZTEAuthUtil {
    /**
     * Shared impl for this appid; every call below delegates to it.
     */
    public AuthUtilImpl authImpl;

    /**
     * Starts the service only when the package "org.zx.AuthComp" is installed and isServiceAlive()
     * reports false, so building another wrapper while the service is up does not start it again.
     */
    public ZTEAuthUtil(String appid, Context context){
        authImpl = AuthUtilImpl.getInstance(appid);

        if (authImpl.checkAccountAppIsinstall("org.zx.AuthComp", context) && !isServiceAlive()){
            startService(context);
        }
    }

    /**
     * 是否支持授权接口
     * @param context
     * @return
     */
    @Deprecated
    public boolean isApiSupported(Context context) {
        return authImpl.isApiSupported(context);
    }

    /**
     * start service
     * @param context
     */
    public void startService(Context context){
        authImpl.startService(context);
    }

    /**
     * 解绑服务
     */
    public void unbindService(){
        authImpl.unbindService();
    }

    /**
     * 判断服务是否起来了
     * @return
     */
    public boolean isServiceAlive(){
        // Static check on AuthUtilImpl, so the answer does not depend on this wrapper's authImpl.
        return AuthUtilImpl.isServiceAlive();
    }

    @Deprecated
    public void auth(Activity activity) throws Exception {
        authImpl.auth(activity);
    }
    /**
     * 授权sdk方式
     * @param activity
     * @throws Exception
     */
    public void auth(Activity activity,AuthListener authListener) throws Exception {
        // Exceptions from the impl are printed here and then passed on to the caller.
        try {
            // This overload always passes holdProcess as false.
            authImpl.auth(activity,authListener, false);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }

    }

    public void auth(Activity activity,AuthListener authListener, boolean holdProcess) throws Exception {
        try {
            authImpl.auth(activity,authListener, holdProcess);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Title and icon go to the impl unchecked, and any exception is printed, then rethrown.
     */
    public void auth(Activity activity, String title, Bitmap icon, AuthListener authListener) throws Exception {
        try {
            authImpl.auth(activity, title, icon, authListener);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 打开网页注销页面: the account web page, where the account is deleted, with the token
     */
    public void unregisterAccount(String token, Activity activity, final AuthListener authListener){
        authImpl.openWebManager(token, activity, authListener);
    }

    /**
     * 获取账号信息
     * @param token accessToken
     * @return 账号第三方应用的accountinfo json结果
     */
    public String getAccountInfo(String token) throws IOException{
        Log.i("ZTEAuthUtil","getAccountInfo : " + token);
        return authImpl.getAccountInfo(token);
    }

    public String getAccountInfo(String token,String openId,String unionId)throws IOException{
        // Logs only the openId; the token and unionId are passed on but not logged.
        Log.i("ZTEAuthUtil","getAccountInfo openid: " + openId);
        return authImpl.getAccountInfo(token, openId, unionId);
    }

    /**
     * 核对Token
     * @param token
     * @param nonce
     * @param timestamp
     * @return
     */
    public boolean checkToken(String token, String nonce, String timestamp) throws IOException {
        return authImpl.checkToken(token,nonce,timestamp);
    }

    /**
     * 获取授权结果
     * @return
     */
    public String getAuthUser() {
        return authImpl.getAuthUser();
    }

    public Bitmap getUserImage() {
        return authImpl.getUserImage();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Reads the field once so the null check and the call use the same reference; does nothing
        // when authImpl is null.
        AuthUtilImpl impl = this.authImpl;
        if (impl != null) {
            impl.release();
        }
    }

    /**
     * 判断账号是否开通
     * @return
     */
    public boolean isAccountOn(){
        return authImpl.isAccountOn();
    }

    /**
     * 打开网页管理页面
     * @param token
     * @param activity
     * @param authListener
     * @return
     */
    public boolean openWebManager(final String token, Activity activity, final AuthListener authListener){
        Log.i("ZTEAuthUtil","openZteManager");
        return authImpl.openWebManager(token, activity, authListener);
    }

    /**
     * 用户名密码登录
     * @param userName
     * @param pwd
     * @param timestamp
     * @return
     */
    public String pwdLogin(String userName,String pwd,long timestamp){
        // Returns null both when the impl returns null and when it throws, so callers cannot tell
        // the two apart. sendSmscode, smsLogin, verifySmscode, resetPassword, startWechatLogin,
        // bindWechat and unbindWechat follow the same pattern.
        Log.i("ZTEAuthUtil","pwdLogin");
        String result = null;
        try{
            result = authImpl.pwdLogin(userName,pwd,timestamp);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 发送短信验证码
     * @param phone
     * @param type
     * @param timestamp
     * @return
     */
    public String sendSmscode(String phone,String type,long timestamp){
        Log.i("ZTEAuthUtil","sendSmscode");
        String result =  null;
        try {
            result = authImpl.sendSmscode(phone,type,timestamp);
        }catch (Exception e){
            e.printStackTrace();;
        }

        return result;
    }

    /**
     * 短信验证码登录
     * @param phone
     * @param smscode
     * @param timestamp
     * @return
     */
    public String smsLogin(String phone,String smscode,long timestamp){
        Log.i("ZTEAuthUtil","smsLogin");
        String result = null;

        try {
            result = authImpl.smsLogin(phone,smscode,timestamp);
        }catch (Exception e){
            e.printStackTrace();;
        }

        return result;
    }

    /**
     * 校验短信验证码
     * @param phone
     * @param smscode
     * @param type
     * @param timestamp
     * @return
     */
    public String verifySmscode(String phone,String smscode,String type,long timestamp){
        Log.i("ZTEAuthUtil","verifySmscode");
        String result = null ;
        try{
            result = authImpl.verifySmscode(phone,smscode,type,timestamp);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 重置密码
     * @param phone
     * @param smscode
     * @param pwd
     * @param timestamp
     * @return
     */
    public String resetPassword(String phone,String smscode,String pwd,long timestamp){
        Log.i("ZTEAuthUtil","resetPassword");
        String result = null;
        try {
            result = authImpl.resetPassword(phone,smscode,pwd,timestamp);
        }catch (Exception e){
            e.printStackTrace();;
        }

        return result;
    }

    /**
     * 微信登陆
     * @param code
     * @return
     */
    public String startWechatLogin(String code){
        Log.i("ZTEAuthUtil","startWechatLogin");
        String result = null;
        try {
            result =  authImpl.startWechatLogin(code);
        }catch (Exception e){
            e.printStackTrace();;
        }

        return result;
    }

    /**
     * 绑定微信
     * @param phone
     * @param token
     * @param openid
     * @param unionid
     * @param code
     * @return
     */
    public String bindWechat(String phone,String token,String openid,String unionid,String code){
        Log.i("ZTEAuthUtil","bindWechat");
        String result = null;
        try {
            result = authImpl.bindWechat(phone,token,openid,unionid,code);
        }catch (Exception e){
            e.printStackTrace();;
        }

        return result;
    }

    /**
     * 解除绑定微信
     * @param phone
     * @param token
     * @return
     */
    public String unbindWechat(String phone,String token){
        Log.i("ZTEAuthUtil","unbindWechat");
        String result = null;
        try {
            result =  authImpl.unbindWechat(phone,token);
        }catch (Exception e){
            e.printStackTrace();;
        }

        return result;
    }

    /**
     * 打开账号管理界面
     * @param activity
     */
    public void startAccountManagerActivity(Activity activity){
        authImpl.startAccountManagerActivity(activity);
    }

    /**
     * 转发Activity返回结果
     * @param requestCode
     * @param resultCode
     * @param result
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent result) {
        // The host activity forwards its results here; exceptions from the impl are printed and
        // dropped, so the host's callback never throws from this call.
        try {
            authImpl.onActivityResult(requestCode, resultCode, result);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Log out of the specified account by appid.
     * @param appId
     */
    public void logout(String appId){
        Log.i("ZTEAuthUtil","logout");
        // Logout failures are only printed; the caller gets no result.
        try {
            authImpl.logout(appId);
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * 获取版本下载地址
     * @param context
     * @return
     * @throws Exception
     */
    @Deprecated
    public String getVersionDownloadUrl(Context context) throws Exception {
        return authImpl.getVersionDownloadUrl(context);
    }
}
