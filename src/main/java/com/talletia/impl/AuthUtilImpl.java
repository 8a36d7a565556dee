/*
 * Signs a host app into an account system and manages that account in three ways: the account
 * app's OAuth activity, in-app web pages when that activity cannot be resolved or is bypassed, and
 * direct HTTPS calls. Login and manager screens start with startActivityForResult, so the host
 * must forward onActivityResult here for results to reach the AuthListener saved by the last auth
 * or openWebManager call. The bound-service path runs startService, then getAuthUser,
 * getUserImage, isAccountOn or startAccountManagerActivity, then unbindService or release. Its
 * state lives in static fields shared by every instance. The string-returning HTTP methods block
 * on the network and report failure as JSON text instead of throwing.
 */
package com.talletia.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.account.AuthListener;
import com.talletia.account.ZTEAuthHtml;
import com.talletia.account.ZTEManagerHtml;
import com.talletia.utils.Const;
import com.talletia.utils.HttpsGet;
import com.talletia.utils.Utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;
import org.zx.AuthComp.IMyService;

public class AuthUtilImpl {
	/**
	 * Public and overwritten by getInstance, so every request uses the appId from the most recent
	 * getInstance call.
	 */
	public String appId;

	/**
	 * OAUTH_REQUEST_CODE and MANAGER_REQUEST_CODE are the only codes onActivityResult forwards to
	 * the listener. MANAGER_REQUEST_CODE_SERVICE results are only logged.
	 */
	private final static int OAUTH_REQUEST_CODE = 1212;
	private final static int MANAGER_REQUEST_CODE = 1214; // web 管理页面
	private final static int MANAGER_REQUEST_CODE_SERVICE = 2001;

	public static final String OAUTH_ACTION = "org.zx.AuthComp.Oauth";
	/**
	 * Static binder proxy, non-null only while connected. isServiceAlive and the service-backed
	 * getters depend on it.
	 */
	public static IMyService service;
	/**
	 * True from bindService until the first connection callback, so a repeated startService does
	 * not bind twice while a connection is pending.
	 */
	public static boolean bindStarted;
	/**
	 * Static context replaced by many methods (auth, checkAccountAppIsinstall, getImeiParam,
	 * startService). getLangParam reads whichever was set last.
	 */
	public static Context context;
	/**
	 * The exact context passed to bindService, kept so unbindService releases the binding through
	 * the same context.
	 */
	private static Context bindContext;
	public AuthListener listener;
	public Activity activity;
	/**
	 * Singleton slot filled by getInstance. The constructor is public, so other instances can
	 * exist, but all of them share the static service state.
	 */
	public static AuthUtilImpl instance;

	public static final String AuthComp = "org.zx.AuthComp";

	/**
	 * Static so every instance shares one connection object. unbindService must pass this same
	 * object to release the binding.
	 */
	public static ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			setService(IMyService.Stub.asInterface(service));
			Log.i("========", "绑定成功");
			// Clearing the flag once connected hands the duplicate-bind guard in startService over
			// to isServiceAlive.
			setBindStarted(false);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			setService(null);
			// The binding stays registered, so a later unbindService() still releases it.
			setContext(null);
			setBindStarted(false);
		}
	};

	public AuthUtilImpl(String appId) {
		Log.i("authsdk", "V1.4.161226");
		this.appId = appId;
	}

	/**
	 * Only the first call constructs. Later calls replace appId on the same object, so
	 * getInstance("a") followed by getInstance("b") leaves one instance whose requests all carry
	 * appid=b.
	 */
	public synchronized static AuthUtilImpl getInstance(String appId) {
		if (instance == null) {
			instance = new AuthUtilImpl(appId);
		}
		else{
			instance.appId = appId;
		}
		return instance;
	}

	public static boolean isServiceAlive() {
		Log.i("authsdk", "isServiceAlive : " + (service != null));
		return service != null;
	}

	/**
	 * 绑定微信
	 * 
	 * @param phone 手机号
	 * @param token token
	 * @param openid 微信OpenID
	 * @param unionid 微信UnionID
	 * @param code 微信授权码
	 * @return 状态码为200时返回服务端响应，否则返回{"exception_status":状态码}
	 * @throws IOException
	 */
	public String bindWechat(String phone, String token, String openid,
			String unionid, String code) throws IOException {
		String url = Const.WechatBindUrl + "appid=" + appId + "&phone=" + phone
				+ "&token=" + token;
		// An openid/unionid pair takes precedence over code. If the pair is incomplete and code is
		// null, neither is sent.
		if (openid != null && unionid != null)
			url += "&openid=" + openid + "&unionid=" + unionid;
		else if (code != null)
			url += "&code=" + code;
		int statusCode = -99;
		String resp = null;
		try {

			Properties p = new Properties();
			HttpsGet get = new HttpsGet(url, p);
			if (get.request().getStatus() == 200) {
				resp = get.getResp();
			} else {
				Log.w("authsdk", "bindWechat Status:" + get.getStatus());
			}

			// An exception leaves statusCode at -99, so both a network failure and a non-200 reply
			// return {"exception_status":N}.
			statusCode = get.getStatus();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -99;
		}
		if (statusCode != 200) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	/**
	 * 检查账户App是否已安装
	 * 
	 * @param packageName 包名
	 * @param ctx 
	 * @return
	 */
	public boolean checkAccountAppIsinstall(String packageName, Context ctx) {
		// Records the application context as a side effect, even when packageName is empty.
		context =  ctx.getApplicationContext();
		if (TextUtils.isEmpty(packageName))
			return false;
		try {
			// A missing package throws PackageManager.NameNotFoundException, which the catch turns
			// into false.
			ctx.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 校验token，此方法不能在UI线程中调用
	 * 
	 * @param input token
	 * @param nonce nonce串
	 * @param timestamp 时间
	 * @return 状态码为200时返回true，否则返回false
	 * @throws IOException
	 */
	public boolean checkToken(String input, String nonce, String timestamp)
			throws IOException {
		try {
			String url = Const.CheckTokenUrl + "nonce=" + nonce + "&timestamp="
					+ timestamp + "&appid=" + appId + "&token=" + input;
			Properties p = new Properties();
			HttpsGet get = new HttpsGet(url, p);
			get.request();
			Log.i("authsdk", "status: " + get.getStatus());
			if (200 == get.getStatus()) {
				return true;
			} else {
				Log.i("authsdk", "resp: " + get.getResp());
				return false;
			}
		} catch (Exception e) {
			// Every failure, including a malformed URL, surfaces as IOException carrying only the
			// original message.
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * 通过OAUTH认证接口跳转用户登录页（账户App或WebApp）
	 * 
	 * @param activity
	 * @throws Exception
	 */
	public void auth(Activity activity) throws Exception {
		Log.i("authsdk", "auth V1.4.161226");
		this.activity = activity;
		// This overload leaves listener unchanged, so results reach whatever listener an earlier
		// call set, or are dropped if it is null.
		context = activity.getApplicationContext();
		Intent intent = new Intent(OAUTH_ACTION);
		intent.setPackage(AuthComp);
		intent.putExtra("appid", appId);
		intent.putExtra("packageName", activity.getPackageName());
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivityForResult(intent, OAUTH_REQUEST_CODE);
		} else // html登录
		{
			// Both branches use OAUTH_REQUEST_CODE, so onActivityResult handles app and web logins
			// the same way.
			startHtmlAuth(activity);
		}
	}

	/**
	 * 通过认证接口跳转用户登录，需要处理回调
	 * 
	 * @param activity 调用activity
	 * @param listener 回调接口
	 * @param forceHtml
	 *            true,强制使用html登录；false，优先账户App登录
	 */
	public void auth(Activity activity, AuthListener listener,
			boolean forceHtml) throws Exception {
		this.listener = listener;
		this.activity = activity;
		context = activity.getApplicationContext();
		Log.i("authsdk", "auth V1.4.161226 listener:" + listener);
		Intent intent = new Intent(OAUTH_ACTION);
		intent.setPackage(AuthComp);
		intent.putExtra("appid", appId);
		intent.putExtra("packageName", activity.getPackageName());
		// 有账户App，并且指定优先使用App
		if (!forceHtml && checkAccountAppIsinstall(AuthComp, activity)
				&& intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivityForResult(intent, OAUTH_REQUEST_CODE);
			// 没有账户App,或强制使用Web登录
		} else // html登录
		{
			startHtmlAuth(activity);
		}
	}

	/**
	 * 通过认证接口跳转用户登录，需要处理回调，优先使用账户App
	 * 
	 * @param activity 调用activity
	 * @param appName 应用名
	 * @param icon 图标
	 * @param listener 回调接口
	 */
	public void auth(Activity activity, String appName, Bitmap icon,
			AuthListener listener) {
		this.listener = listener;
		this.activity = activity;
		context = activity.getApplicationContext();
		Log.i("authsdk", "auth V1.4.161226 listener:" + listener);
		Intent intent = new Intent(OAUTH_ACTION);
		intent.setPackage(AuthComp);
		intent.putExtra("appid", appId);
		intent.putExtra("packageName", activity.getPackageName());
		intent.putExtra("appName", appName);
		if (icon != null) {

			// Each side is capped at 100 pixels, keeping the bitmap parcelled into the intent
			// small. A 512x256 icon becomes a 100x100 centre crop, and a 64x200 icon becomes
			// 64x100.
			Bitmap img = ThumbnailUtils.extractThumbnail(icon,
					Math.min(icon.getWidth(), 100),
					Math.min(icon.getHeight(), 100));

			Bundle bundle = new Bundle();
			bundle.putParcelable("appIcon", img);
			intent.putExtras(bundle);
		}
		// Unlike the forceHtml overload, this one does not call checkAccountAppIsinstall and goes
		// straight to activity resolution.
		if (intent.resolveActivity(activity.getPackageManager()) != null)
			activity.startActivityForResult(intent, OAUTH_REQUEST_CODE);
		else // html登录
		{
			startHtmlAuth(activity);
		}
	}

	/**
	 * 获取app下载的地址
	 * 
	 * @return 下载地址
	 */
	public String getVersionDownloadUrl(Context ctx) throws Exception {

		// Returns a constant; ctx is not used.
		return Const.UpdateUrl;
	}

	/**
	 * 获取账户信息,此方法不能在UI线程中调用
	 * 
	 * @param token accessToken
	 * @return 成功返回data内容，出现异常返回{"exception_status":状态码}
	 * @throws IOException
	 */
	public String getAccountInfo(String token) throws IOException {
		return getAccountInfo(token, null, null);
	}

	public String getAccountInfo(String token, String wxOpenid, String wxUnionid) throws IOException {
		String url = Const.GetAccountInfoUrl;
		int statusCode = -99;
		try {
			StringBuilder params = new StringBuilder();
			params.append(url).append("appid=").append(appId).append("&token=").append(token);
			// The wx parameters are added only when both are non-null.
			if (wxOpenid != null && wxUnionid != null)
				params.append("&wxopenid=").append(wxOpenid).append("&wxunionid=").append(wxUnionid);
			HttpsGet get = new HttpsGet(params.toString(), new Properties());
			get.request();

			Log.i("authsdk", "getAccountInfo status: " + get.getStatus());
			if (200 == get.getStatus()) {
				JSONObject json = new JSONObject(get.getResp());

				// Outcomes for a 200 reply: code 0 with a data object returns only that object.
				// Any other reply carrying a code returns the raw body. A body without code, or
				// one that is not JSON, keeps statusCode at -99 and ends in
				// {"exception_status":-99}.
				if(json.optInt("code", -1)==0 && json.optJSONObject("data") != null)
				{
					Log.i("authsdk", "getAccountInfo success");
					return json.getJSONObject("data").toString();
				}
				if(json.has("code"))
				{
					Log.i("authsdk", "getAccountInfo fail with code "+json.optInt("code", -1));
					return get.getResp();
				}
			} else {
				// Only a non-200 reply replaces -99, for example {"exception_status":503}.
				statusCode = get.getStatus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return errorJson(statusCode);
	}

	/**
	 * 检查当前手机号状态是否在线，服务必须已经启动，需要先调用startService(Context ctx)
	 *
	 * @return true在线，false离线
	 */
	public boolean isAccountOn() {
		try {
			Log.i("authsdk", " isAccountOn");
			String userData = null;
			// With no bound service, userData stays null, so this reports offline without
			// throwing.
			if (service != null)
				userData = service.getUser();
			Log.i("authsdk", " userData :" + userData);
			return userData != null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 查询账户App,是否支持OAUTH
	 * 
	 * @return true,support;false,not support(can not startActivityForResult)
	 */
	public boolean isApiSupported(Context ctx) {
		Intent intent = new Intent(OAUTH_ACTION);
		intent.setPackage(AuthComp);
		return intent.resolveActivity(ctx.getPackageManager()) != null;
	}

	public final void startHtmlManager(String token, Activity activity) {
		Log.i("authsdk", "startHtmlManager");
		// Uses MANAGER_REQUEST_CODE, so onActivityResult reports the outcome to the listener but
		// never extracts a token.
		Intent intent = new Intent(activity, ZTEManagerHtml.class);
		intent.putExtra("appid", appId);
		intent.putExtra("token", token);

		activity.startActivityForResult(intent, MANAGER_REQUEST_CODE);
	}

	public final void startHtmlAuth(Activity activity) {
		Intent intent = new Intent(activity, ZTEAuthHtml.class);
		intent.putExtra("appid", appId);

		String model = Build.MODEL;
		// Build.MODEL is replaced with an empty string when null, so the extra is always a string.
		if (model == null)
			model = "";
		intent.putExtra("model", model);
		intent.putExtra("imei", getImeiParam(activity));

		activity.startActivityForResult(intent, OAUTH_REQUEST_CODE);

	}

	// 只保存应用上下文，不再上报设备标识
	public final String getImeiParam(Activity activity) {
		// Only side effect is refreshing the static context; the result is always empty.
		context = activity.getApplicationContext();
		return "";
	}

	public final String getLangParam() {
		// A null context yields no lang parameter. With a context, the result depends on
		// Utils.isCNLanguage: when it returns false the result is "&lang=en".
		if (context != null && !Utils.isCNLanguage(context.getApplicationContext())) {
			return "&lang=en";
		}
		return "";
	}

	/**
	 * 从服务获取用户数据，注意：需要先调用startService()
	 *
	 * @return 用户数据
	 */
	public String getAuthUser() {
		String userData = null;
		try {
			// If startService has not connected, service is null and the NullPointerException is
			// caught, so null is returned.
			userData = service.getUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("authsdk", " getAuthUser " + userData);
		return userData;
	}

	/**
	 * 从服务获取用户头像，注意：需要先调用startService()
	 *
	 * @return 用户头像
	 */
	public Bitmap getUserImage() {
		Bitmap userImage = null;
		try {
			Log.i("authsdk", " getUserImage");
			// Same null-service handling as getAuthUser: null when not bound.
			userImage = service.getUserImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userImage;
	}

	/**
	 * 注销账户
	 * 
	 * @throws IOException
	 */
	public void logout(String token) throws IOException {
		Log.w("authsdk", "logout");

		try {

			HttpsGet get = new HttpsGet(Const.LogoutAccountUrl + "?appid="
					+ appId + "&token=" + token, new Properties());

			// The header is set on the connection before request() sends it. Any HTTP status
			// returns normally; only exceptions reach the caller, as IOException.
			get.getConn().setRequestProperty("Content-type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			get.request();
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * activity回调处理
	 *
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data 结果数据
	 */

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("authsdk", "onActivityResult " + requestCode + " resultCode:"
				+ resultCode + " data:" + data);

		// Requests are ignored when no listener is set, for example after release().
		if ((requestCode == OAUTH_REQUEST_CODE || requestCode == MANAGER_REQUEST_CODE) && listener != null) {
			if (resultCode == Activity.RESULT_OK) {

				if (requestCode == OAUTH_REQUEST_CODE && data != null) {
					String token = data.getStringExtra("access_token");
					String encUser = data.getStringExtra("encUser");
					if(encUser!=null) {
						// encUser is stored before the token check, so it is kept even when no
						// token comes back. commit() writes synchronously on the calling thread.
						activity.getSharedPreferences("zte", Context.MODE_PRIVATE).edit().putString("user", encUser).commit();
					}
					if (token != null) {
						listener.onZTEAuthSuccess(token);
						return;
					}
				}

				// Manager results and OAuth results without a token end here. The code defaults to
				// 4 when data or its error_code extra is absent.
				int code = data != null ? data.getIntExtra("error_code", 4) : 4;
				String msg = data != null ? data.getStringExtra("error_msg") : null;

				Log.i("authsdk", "onActivityResult errCode:" + code + " errMsg:" + msg);

				listener.onZTEAuthError(code, msg);
			}
			else if(resultCode == Activity.RESULT_CANCELED)
			{
				Log.i("authsdk", "onActivityResult RESULT_CANCELED");

				listener.onZTEAuthCancel();
			}
			else
				Log.i("authsdk", "onActivityResult return");

		} else {
			Log.i("authsdk", "onActivityResult return listener:" + listener);
		}

	}

	/**
	 * 打开账户管理页面,处理回调
	 * 
	 * @param token
	 *            AccessToken
	 * @return true,成功启动；false,启动失败
	 */
	public boolean openWebManager(String token, Activity activity,
			AuthListener listener) {
		this.listener = listener;
		this.activity = activity;
		Log.i("authsdk", "openWebManager V1.4.161226 listener:" + listener);

		try {
			// Returns false only if launching throws. This method does not update the static
			// context.
			startHtmlManager(token, activity);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 释放回调并解除与服务的绑定
	 */
	public void release() {
		// Clearing listener makes onActivityResult drop any late results.
		listener = null;
		activity = null;
		unbindService();
	}

	/**
	 * 重置密码
	 *
	 * @param phone
	 *            手机号
	 * @param smscode
	 *            短信验证码
	 * @param pwd
	 *            密码
	 * @param timestamp
	 *            时间戳
	 * @return 状态码为200时返回服务端响应，否则返回{"status":状态码}，出现异常返回{"exception_status":-99}
	 */
	public String resetPassword(String phone, String smscode, String pwd,
			long timestamp) {
		Log.i("authsdk", "resetPassword ");
		int statusCode = -99;
		String resp = null;
		try {
			StringBuilder postParams = new StringBuilder();
			// Keys are appended in alphabetical order and the signature covers exactly this
			// string. Adding, reordering or re-encoding a parameter changes the signed text. The
			// password is URL-encoded before signing.
			postParams.append("appid=").append(appId);
			postParams.append("&phone=").append(phone);
			postParams.append("&pwd=").append(URLEncoder.encode(String.valueOf(pwd), "UTF-8"));

			postParams.append("&smscode=").append(smscode);
			postParams.append("&timestamp=").append(timestamp);

			String uri = postParams.toString();

			String signX = Utils.createSign(uri);
			// The signature is URL-encoded so it travels as a single query value.
			String signEncoded = URLEncoder.encode(signX, "UTF-8");
			uri += "&sign=" + signEncoded;
			HttpsGet get = new HttpsGet(Const.resetpwdUrl + uri, new Properties());
			// Connection settings are applied before request(), which sends the request.
			get.getConn().setRequestMethod("POST");
			get.getConn().setRequestProperty("Content-type",
					"application/x-www-form-urlencoded;charset=UTF-8");

			if (get.request().getStatus() == 200) {
				resp = get.getResp();
			} else {
				Log.w("authsdk", "resetPassword Status:" + get.getStatus());
				// A non-200 reply returns {"status":N}, for example {"status":404}. Only an
				// exception, which leaves -99, produces {"exception_status":-99}.
				resp = statusJson(get.getStatus());
			}
			statusCode = get.getStatus();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -99;
		}
		if (statusCode == -99) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	/**
	 * 用于用户密码登录
	 *
	 * @param userName
	 *            用户名
	 * @param pwd
	 *            用户密码
	 * @param timestamp
	 *            时间戳
	 * @return 状态码为200时返回服务端响应，否则返回{"status":状态码}，出现异常返回{"exception_status":-99}
	 */
	public String pwdLogin(String userName, String pwd, long timestamp) {
		Log.i("authsdk", "pwdLogin ");
		String pwdloginUrl = Const.pwdloginUrl;

		int statusCode = -99;
		String resp = null;
		try {
			StringBuilder params = new StringBuilder();
			// Same scheme as resetPassword: alphabetical keys, signature over the joined string,
			// then &sign= appended.
			params.append("appid=").append(appId);
			params.append("&pwd=").append(URLEncoder.encode(String.valueOf(pwd), "UTF-8"));
			params.append("&timestamp=").append(timestamp);
			params.append("&username=").append(userName);

			String uri = params.toString();

			String signX = Utils.createSign(uri);
			String signEncoded = URLEncoder.encode(signX, "UTF-8");
			uri += "&sign=" + signEncoded;

			HttpsGet req = new HttpsGet(pwdloginUrl + uri, new Properties());
			req.getConn().setRequestMethod("POST");
			req.getConn().setRequestProperty("Content-type",
					"application/x-www-form-urlencoded;charset=UTF-8");

			if (req.request().getStatus() == 200) {
				resp = req.getResp();
			} else {
				resp = statusJson(req.getStatus());
			}
			statusCode = req.getStatus();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -99;
		}
		if (statusCode == -99) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	/**
	 * 短信验证码核查
	 *
	 * @param phone
	 *            手机号
	 * @param smscode
	 *            短信验证码
	 * @param type
	 *            验证类型
	 * @param timestamp
	 *            时间戳
	 * @return 状态码为200时返回服务端响应，否则返回{"status":状态码}，出现异常返回{"exception_status":-99}
	 */
	public String verifySmscode(String phone, String smscode, String type,
			long timestamp) {
		Log.i("authsdk", "verifySmscode");

		int statusCode = -99;
		String resp = null;
		try {
			StringBuilder postParams = new StringBuilder();
			// Signed in the same alphabetical-key form as resetPassword.
			postParams.append("appid=").append(appId);
			postParams.append("&phone=").append(phone);
			postParams.append("&smscode=").append(smscode);
			postParams.append("&timestamp=").append(timestamp);
			postParams.append("&type=").append(type);

			String uri = postParams.toString();

			String signX = Utils.createSign(uri);
			String signEncoded = URLEncoder.encode(signX, "UTF-8");

			uri += "&sign=" + signEncoded;

			HttpsGet req = new HttpsGet(Const.verifycodeUrl + uri, new Properties());
			req.getConn().setRequestProperty("Content-type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			req.getConn().setRequestMethod("POST");

			if (req.request().getStatus() == 200) {
				resp = req.getResp();
			} else {
				resp = statusJson(req.getStatus());
			}
			statusCode = req.getStatus();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -99;
		}
		if (statusCode == -99) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	/**
	 * 获取短信验证码
	 *
	 * @param phone
	 *            手机号
	 * @param type
	 *            验证类型
	 * @param timestamp
	 *            时间戳
	 * @return 状态码为200时返回服务端响应，否则返回{"status":状态码}，出现异常返回{"exception_status":-99}
	 */
	public String sendSmscode(String phone, String type, long timestamp) {
		Log.i("authsdk", "sendSmscode");
		String smscodeUrl = Const.smscodeUrl;
		int statusCode = -99;
		String resp = null;
		try {
			StringBuilder postParams = new StringBuilder();
			// Same signed-parameter scheme as the other SMS methods.
			postParams.append("appid=").append(appId);
			postParams.append("&phone=").append(phone);
			postParams.append("&timestamp=").append(timestamp);
			postParams.append("&type=").append(type);

			String uri = postParams.toString();

			String signX = Utils.createSign(uri);

			String signEncoded = URLEncoder.encode(signX, "UTF-8");
			uri += "&sign=" + signEncoded;

			HttpsGet req = new HttpsGet(smscodeUrl + uri, new Properties());
			req.getConn().setRequestProperty("Content-type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			req.getConn().setRequestMethod("POST");

			if (req.request().getStatus() == 200) {
				resp = req.getResp();
			} else {
				resp = statusJson(req.getStatus());
			}
			statusCode = req.getStatus();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -99;
		}
		if (statusCode == -99) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	/**
	 * 短信验证码登录
	 *
	 * @param phone
	 *            手机号
	 * @param smscode
	 *            短信验证码
	 * @param timestamp
	 *            时间戳
	 * @return 状态码为200时返回服务端响应，否则返回{"status":状态码}，出现异常返回{"exception_status":-99}
	 */
	public String smsLogin(String phone, String smscode, long timestamp) {
		Log.i("authsdk", "smsLogin ");

		int statusCode = -99;
		String resp = null;
		try {
			StringBuilder postParams = new StringBuilder();
			// Same signing and status mapping as resetPassword.
			postParams.append("appid=").append(appId);
			postParams.append("&phone=").append(phone);
			postParams.append("&smscode=").append(smscode);
			postParams.append("&timestamp=").append(timestamp);

			String uri = postParams.toString();

			String signX = Utils.createSign(uri);

			String signEncoded = URLEncoder.encode(signX, "UTF-8");
			uri += "&sign=" + signEncoded;

			HttpsGet req = new HttpsGet(Const.smsloginUrl + uri, new Properties());
			req.getConn().setRequestMethod("POST");
			req.getConn().setRequestProperty("Content-type",
					"application/x-www-form-urlencoded;charset=UTF-8");

			if (req.request().getStatus() == 200) {
				resp = req.getResp();
			} else {
				resp = statusJson(req.getStatus());
			}
			statusCode = req.getStatus();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -99;
		}
		if (statusCode == -99) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	public void startAccountManagerActivity(Activity activity) {
		this.activity = activity;
		try {
			Log.i("authsdk", " startAccountManagerActivity");
			// Requires a connected service. A null service or a bundle without an "intent"
			// parcelable throws inside the try, so nothing starts. The request code used here is
			// one onActivityResult only logs.
			Bundle bundle = service.startAccountManagerActivity();
			Intent intent = bundle.getParcelable("intent");
			intent.putExtra("invoker", appId);
			activity.startActivityForResult(intent, MANAGER_REQUEST_CODE_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 绑定账户服务。配对使用：unbindService()
	 */
	public void startService(Context ctx) {
		// Skips binding when already connected or while a bind is pending. If bindService throws,
		// the flags stay unset and the next call retries.
		if (!isServiceAlive() && !bindStarted) {
			Log.i("authsdk", "startService " + service);
			try {
				Intent intent = new Intent(
						"org.zx.AuthComp.IMyService");
				intent.setPackage(AuthComp);
				ctx.bindService(intent, serviceConnection,
						Context.BIND_AUTO_CREATE);

				// Stores ctx itself, not its application context, and bindContext keeps it for
				// unbindService.
				context = ctx;
				bindContext = ctx;
				bindStarted = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 在调用startService()之后的进行解绑操作，
	 */
	public void unbindService() {
		// Unbinds whenever a bind was made, whether connected or still pending.
		if (bindContext != null) {
			try {
				// Unbinding a connection that is not registered throws IllegalArgumentException,
				// which is swallowed.
				bindContext.unbindService(serviceConnection);
			} catch (Exception e) {
				e.printStackTrace();
			}
			bindContext = null;
			// State is cleared regardless of the unbind outcome, so startService can bind again
			// afterward.
			setService(null);
			setBindStarted(false);
		}
	}

	/**
	 * 取得登录的微信用户
	 * 
	 * @param code 微信授权码
	 * @return 状态码为200时返回服务端响应，否则返回{"exception_status":状态码}
	 */
	public String startWechatLogin(String code) throws IOException {
		Log.w("authsdk", "startWechatLogin");
		int statusCode = -99;
		String resp = null;
		try {

			HttpsGet get = new HttpsGet(Const.WechatLoginUrl + "appid=" +
					appId + "&code=" + code, new Properties());
			if (get.request().getStatus() == 200) {
				resp = get.getResp();
			} else {
				Log.w("authsdk", "startWechatLogin Status:" + get.getStatus());
			}
			statusCode = get.getStatus();
		} catch (Exception e) {
		}
		if (statusCode != 200) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	/**
	 * 解除微信绑定
	 * 
	 * @param phone 手机号
	 * @param token 用户token
	 * @return 状态码为200时返回服务端响应，否则返回{"exception_status":状态码}
	 * @throws IOException
	 */
	public String unbindWechat(String phone, String token) throws IOException {
		Log.w("authsdk", "unbindWechat: " + phone);
		int statusCode = -99;
		String resp = null;
		try {

			HttpsGet get = new HttpsGet(Const.WechatUnBindUrl + "appid="
					+ appId + "&phone=" + phone + "&token=" + token, new Properties());
			// As in bindWechat, any status other than 200 becomes {"exception_status":N}, not
			// {"status":N}.
			if (get.request().getStatus() == 200) {
				resp = get.getResp();
			} else {
				Log.w("authsdk", "unbindWechat Status:" + get.getStatus());
			}
			statusCode = get.getStatus();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = -99;
		}
		if (statusCode != 200) {
			return errorJson(statusCode);
		} else {
			return resp;
		}
	}

	/**
	 * statusJson(500) gives {"status":500}. The SMS and password methods use it for non-200
	 * replies.
	 */
	public final String statusJson(int statusCode) {
		return "{\"status\":" + statusCode + "}";
	}

	public final String networkErrorMessage(int statusCode) {
		// Returns the same fixed message whatever statusCode is.
		return "网络连接失败";
	}

	/**
	 * Static setters that return the assigned value. They are used from the ServiceConnection
	 * callbacks and unbindService.
	 */
	public static IMyService setService(IMyService service) {
		AuthUtilImpl.service = service;
		return service;
	}

	public static Context setContext(Context context) {
		AuthUtilImpl.context = context;
		return context;
	}

	public static boolean setBindStarted(boolean bindStarted) {
		AuthUtilImpl.bindStarted = bindStarted;
		return bindStarted;
	}

	// {"exception_status":statusCode}
	public final String errorJson(int statusCode) {
		// errorJson(-99) gives {"exception_status":-99}. The result is null only if JSONObject.put
		// throws.
		String json = null;
		try {
			JSONObject json_obj = new JSONObject();
			json_obj.put("exception_status", statusCode);
			json = json_obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
