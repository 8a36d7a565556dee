/*
 * Wraps the device's HTTP API in one shared manager: each public method builds a RespHandler,
 * sends one request through HttpApiDevice or HttpApiWlan, turns the returned bean into an SDK
 * result and hands it to the caller's CallbackInterface. Static fields hold the web API version
 * text, the parsed web UI config JSON and two init states; every instance reads and writes them.
 * Login depends on that config: loginInternal reads the password mode from it, and if the mode is
 * missing it reloads the config and parks the password and callback in the pending fields.
 * WebConfigHttpResponseHandler then replays the login through retryLogin. deinitManager puts both
 * states back to NOT_INITED so the next init fetches again.
 */
package com.talletia.ztelink.reserved.manager.impl;

import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.talletia.ztelink.ConfigUtil;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.ChildGroupListBean;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupFlagBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LedBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.RDInfoBean;
import com.talletia.ztelink.bean.device.SignalRecordInfo;
import com.talletia.ztelink.bean.device.SignalResult;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.bean.device.WiFiModuleSwitchBean;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiSpeedStatus;
import com.talletia.ztelink.bean.device.data.CheckDeviceInput;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.bean.mesh.EditedDeviceHostName;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.ztelink.devicemanager.deviceinfo.BlackUrlBean;
import com.talletia.ztelink.devicemanager.deviceinfo.DeviceDataConnection;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.BasicDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.BodyLightSetting;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceAllCapacity;
import com.talletia.ztelink.reserved.ahal.bean.DeviceCountryCode;
import com.talletia.ztelink.reserved.ahal.bean.DeviceMCC;
import com.talletia.ztelink.reserved.ahal.bean.DeviceSerialNumber;
import com.talletia.ztelink.reserved.ahal.bean.DeviceTR069URL;
import com.talletia.ztelink.reserved.ahal.bean.ExtendDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorCustom;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorOdu;
import com.talletia.ztelink.reserved.ahal.bean.LD;
import com.talletia.ztelink.reserved.ahal.bean.LoginStatus;
import com.talletia.ztelink.reserved.ahal.bean.MeshDeployedBean;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.PinPukStatus;
import com.talletia.ztelink.reserved.ahal.bean.SignalCurrentResult;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectProcess;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectRecord;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.ahal.bean.StationItem;
import com.talletia.ztelink.reserved.ahal.bean.SupportSha256Status;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.ahal.bean.TR069Flag;
import com.talletia.ztelink.reserved.ahal.bean.TR069UserImproveFlag;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.BaseManager;
import com.talletia.ztelink.reserved.manager.interfaces.DeviceManagerInterface;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.SdkDataTransferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
@description:This class takes care of device information management. It implements the methods described in {@link com.talletia.ztelink.reserved.manager.interfaces.DeviceManagerInterface}

*/   
public class DeviceManagerImplement  implements DeviceManagerInterface {
	/**
	 * Lazily created by getInstance; the synchronized getter makes sure two threads calling it at
	 * once get the same object.
	 */
	private static DeviceManagerImplement instance;

	/**
	 * @return synchronized instance of {@link com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement}
	 * 
	*/ 
	public synchronized static DeviceManagerImplement getInstance() {
		// The first call creates the instance; every later call returns that same object, with its
		// pending login fields and retry counter.
		if (instance == null) {
			instance = new DeviceManagerImplement();
		}
		return instance;
	}

	/**
	 * Password mode value that, when read from the web config, makes loginInternal and
	 * loginWithUserName log in directly with this same value as the mode argument.
	 */
	public static final String PWD_SHA256_BASE64 = "1";

	/**
	 * Password mode value that makes the login methods first fetch the LD value with getLD and
	 * then use the loginLD variants.
	 */
	public static final String PWD_SHA256_LD = "2";

	private static final String TAG = "DeviceManagerImplement";


	/**
	 * Raw response text of the web API version request, stored by doGetWebApiVersion on success;
	 * it stays empty until the first successful fetch.
	 */
	private static String _webApiVersion = "";
	
	/**
	 * Parsed web UI config. getWebConfigValue reads it without checking _webConfigInitState, so
	 * after a failed reload the previously parsed object, if any, is still what callers see.
	 */
	private static JSONObject _jsonObject;

	/**
	 * Moves NOT_INITED to INITING to INITED or INIT_FAILURE; doGetWebApiVersion sends a request
	 * only from NOT_INITED or INIT_FAILURE, so a second init while one is in flight sends nothing.
	 */
	private static BaseManager.InitState _webVersionInitState = BaseManager.InitState.NOT_INITED;



	/**
	 * Same states as the version state but for the web UI config; doGetWebConfig and
	 * getIduDeviceBasicInfo skip the fetch while it is INITED or INITING.
	 */
	private static BaseManager.InitState _webConfigInitState = BaseManager.InitState.NOT_INITED;

    /**
     * Counts config reloads triggered by one login; login resets it to 0 and loginInternal reloads
     * only while it is at most 2.
     */
    private int retryInitCount = 0;

    /**
     * Password of a login waiting for the web config; retryLogin replays it together with
     * pendingCallback, and acts only when both are non-null.
     */
    public String pendingPassword;
    /**
     * Callback of the login waiting for the web config; loginInternal clears it, together with the
     * password, once the login request is actually sent.
     */
    public CallbackInterface pendingCallback;

	/**
	 * The callback hears only about the version fetch; the config fetch started alongside it
	 * reports nothing to this callback.
	 */
	public  void initManagerForCallback(final SdkCallback<Result> callback) {
		Log.d(TAG, "initManagerForCallback:" + callback);
		initWiFiParams(callback);
	}

	/**
	 * Only the two init states are reset; the stored version string and parsed config stay until a
	 * new fetch replaces them.
	 */
	public void deinitManager() {
		Log.d(TAG, "deinitManager!!");
		setWebVersionInitState(BaseManager.InitState.NOT_INITED);
		setWebConfigInitState(BaseManager.InitState.NOT_INITED);
    }

    
    /**
     * Init with no login attached: the config response will find no pending password and
     * retryLogin will do nothing.
     */
    private void initWiFiParams(SdkCallback<Result> callback) {
    	initWiFiParams(callback, null, null);
    }

    /**
     * Starts the version fetch and the config fetch back to back without waiting, so the two
     * responses can arrive in either order.
     */
    private void initWiFiParams(SdkCallback<Result> callback, String loginPswd, CallbackInterface callbackInfo) {
    	doGetWebApiVersion(callback);
    	doGetWebConfig(loginPswd, callbackInfo);
    }

    /**
     * Builds the status passed to the caller after a PIN or PUK operation: remaining PIN and PUK
     * tries, pin_status of 1 meaning protection is on, the modem main state, and whether the
     * operation itself succeeded.
     */
    private void checkSimCardStatus(boolean isOperateSuccess,
                                    PinPukStatus pinPukStatus,
                                    CallbackInterface callbackInfo) {
        callbackInfo.operateSuccess(new SimCardStatus().
                setLeftInputPinTimes(pinPukStatus.getPinnumber()).
                setLeftInputPukTimes(pinPukStatus.getPuknumber()).
                setPinProtectedEnabled(pinPukStatus.getPin_status() == 1).
                setStatus(pinPukStatus.getModem_main_state()).
                setOperateSuccess(isOperateSuccess));

    }

    /**
     * Shared by getSimCardStatus and getSimCardEndStatus so both read PIN and PUK state through
     * the same request.
     */
    private void readSimCardStatus(RespHandler<PinPukStatus> handler) {
        HttpApiDevice.getInstance().getPinPukStatus(handler);
    }
    
    /**
     * Fetches the web API version once per init cycle. On failure the callback still gets
     * onSuccess, but with Result(false), and the state becomes INIT_FAILURE so the next call tries
     * again.
     */
    private void doGetWebApiVersion(final SdkCallback<Result> callback) {
		// Proceeds from NOT_INITED or INIT_FAILURE; INITING means a fetch is already in flight,
		// INITED means the version is already known.
		if ((_webVersionInitState != BaseManager.InitState.INITED)
				&& (_webVersionInitState != BaseManager.InitState.INITING)) {
			// Set before the request goes out so a second call arriving before the response
			// returns without sending a duplicate request.
			setWebVersionInitState(BaseManager.InitState.INITING);
			RespHandler<String> respHandler = new RespHandler<String>() {

				@Override
				public void onSuccess(String responseString) {
					// _webApiVersion is stored and the state is set to INITED before the callback
					// runs, so getWebApiVersion(), called from inside the callback, returns the
					// new value.
					_webApiVersion = responseString;
					setWebVersionInitState(BaseManager.InitState.INITED);
					if (callback != null) {
						callback.onSuccess(new Result(true));
					}

					SDKLog.v(TAG, "SDK:doGetWebApiVersion:onSuccess" + responseString);
				}

				@Override
				public void onFailure(int errorCode) {
					if (callback != null) {
						callback.onSuccess(new Result(false));
					}
					SDKLog.v(TAG, "SDK:doGetWebApiVersion:onFailure");
					setWebVersionInitState(BaseManager.InitState.INIT_FAILURE);
				}

			};

			HttpApiDevice.getInstance().getWebApiVersion(respHandler);
		}
	}

	
	/**
	 * Fetches and parses the web UI config, first parking loginPswd and callbackInfo so the
	 * response handler can replay a login. Passing nulls, as plain init does, clears any login
	 * that was pending.
	 */
	private void doGetWebConfig(final String loginPswd, final CallbackInterface callbackInfo) {
		Log.d(TAG, "doGetWebConfig _webConfigInitState:" + _webConfigInitState);
		// When the state is INITING a response is already on its way and its handler will call
		// retryLogin, so a login parked earlier by loginInternal still gets replayed.
		if ((_webConfigInitState != BaseManager.InitState.INITED) && (_webConfigInitState != BaseManager.InitState.INITING)) {
			// Overwrites any earlier pending login; with loginPswd or callbackInfo null,
			// retryLogin will not fire for this response.
			pendingPassword = loginPswd;
            pendingCallback = callbackInfo;
			Log.d(TAG, "doGetWebConfig pendingCallback:" + pendingCallback);
			setWebConfigInitState(BaseManager.InitState.INITING);
			final TextHttpResponseHandler handler = new WebConfigHttpResponseHandler();
			// The device API is taken from AhalFactoryBase here instead of
			// HttpApiDevice.getInstance() as elsewhere in this class.
			HttpApiDevice deviceHttpApi = (HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device);
			deviceHttpApi.getWebuiConfigJsonText(handler);
		}else {
			Log.d(TAG, "doGetWebConfig return:" + _webConfigInitState);
		}
	}

	/**
	 * Unlike doGetWebConfig, reloads the config with no state check and leaves the pending login
	 * fields alone, so its response replays a login only if one is still pending.
	 */
	@Override
	public void doGetWebConfigForDeviceChange() {
		setWebConfigInitState(BaseManager.InitState.INITING);
		Log.d(TAG, "setWebConfigInitState INITING");
		final TextHttpResponseHandler handler = new WebConfigHttpResponseHandler();
		HttpApiDevice deviceHttpApi = (HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device);
		deviceHttpApi.getWebuiConfigJsonText(handler);
	}
	
	
	/**
	 * Handles the web UI config text for both reload paths. Every outcome ends in retryLogin.
	 */
	public class WebConfigHttpResponseHandler extends TextHttpResponseHandler {
		/**
		 * The state is set to INITED before retryLogin, so the replayed loginInternal finds the
		 * new config through getWebConfigValue.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			SDKLog.d(TAG, "SDK:doGetWebConfig:onSuccess");
			try {

					// The cast requires a JSON object at the top level; an array or other value
					// throws ClassCastException, which the catch below turns into INIT_FAILURE and
					// leaves the earlier _jsonObject as it was.
					_jsonObject = (JSONObject) new JSONTokener(responseString).nextValue();
					setWebConfigInitState(BaseManager.InitState.INITED);

					SDKLog.d(TAG, "INITED pendingCallback:" +pendingCallback);
					retryLogin();
			} catch (Exception e) {
				// A parse failure replays the pending login too, the same way as a failed fetch.
				setWebConfigInitState(BaseManager.InitState.INIT_FAILURE);
				SDKLog.d(TAG, "onFailure");
				e.printStackTrace();
				retryLogin();
			}
			
		}

		/**
		 * A failed fetch still replays the pending login; loginInternal then finds the mode still
		 * empty and either reloads again or, once retries run out, goes on without it.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString,
				Throwable throwable) {
			SDKLog.d(TAG, "SDK:doGetWebConfig:onFailure pendingCallback:" +pendingCallback);
            setWebConfigInitState(BaseManager.InitState.INIT_FAILURE);
			retryLogin();
		}
	}

    /**
     * Rejects with -14, without sending a request, when either password fails CheckDeviceInput or
     * the two passwords are equal.
     */
    @Override
    public void modifyLoginPassword(String oldPwd, String newPwd, boolean multiUser, CallbackInterface callbackInfo) {
        // Three checks are done locally before any request: both passwords must pass
        // isLoginPasswordValid and must differ, e.g. changing "abc123" to "abc123" fails with -14
        // at once.
        if (!CheckDeviceInput.isLoginPasswordValid(oldPwd) ||
                !CheckDeviceInput.isLoginPasswordValid(newPwd)||
                (oldPwd.equals(newPwd))) {
            callbackInfo.operateFailure(-14);
            return;
        }
        // The success Result mirrors the device's CommonResult flag, so a request the device
        // rejects still reaches operateSuccess with false.
        RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {

            @Override
            public void onSuccess(CommonResult commonResult) {
                callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
            }
        };

        HttpApiDevice.getInstance().changePassword(oldPwd, newPwd,multiUser, respHandler);
    }

    /**
     * Public entry point; resetting the retry count and pending fields here gives each user login
     * its own budget of config reloads.
     */
    @Override
	public void login(final String pwd, final CallbackInterface callbackInfo) {
		Log.d(TAG, "login");
		resetInitRetryCount();
		loginInternal(pwd, callbackInfo);
	}

	/**
	 * Chooses how the password is sent from the config value. An empty value triggers a config
	 * reload and a replay; "1" logs in directly; "2" fetches LD first; anything else asks the
	 * device with getSupportSha256Status.
	 */
	private void loginInternal(final String pwd, final CallbackInterface callbackInfo ){
		// getWebConfigValue returns "" when the config is not loaded, the key is missing or
		// reading it throws, so all three cases take the reload branch.
		String sha256 = getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
		SDKLog.d(TAG, "sha256 type: " + sha256 + "--retryInitCount:" + retryInitCount);
		// Trace: login sets the count to 0. The first, second and third calls with an empty mode
		// see 0, 1 and 2, raise the count and reload. A fourth call sees 3, skips the reload and
		// falls through to the getSupportSha256Status branch.
		if(TextUtils.isEmpty(sha256)){
			// web config not loaded yet: reload it and retry the login afterwards
			if(retryInitCount <= 2) {
				retryInitCount++;
				pendingPassword = pwd;
				pendingCallback = callbackInfo;
				Log.d(TAG, "loginInternal pendingCallback:" + pendingCallback);
				initWiFiParams(null, pwd, callbackInfo);
				return;
			}
		}
		// Cleared before the request is sent so a config response arriving later cannot make
		// retryLogin send this login a second time.
		pendingPassword = null;
		pendingCallback = null;
		// One handler shared by every login variant below; success wraps the device's integer
		// result in a LoginResult and failures pass the device error code straight through.
		final RespHandler<CommonResult> respHandler = new  RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				Log.d(TAG, "login onSuccess:" + commonResult);
				callbackInfo.operateSuccess(new LoginResult(commonResult.getIntValue()));
			}

			@Override
			public void onFailure(int errorCode) {
				Log.d(TAG, "login onFailure:" + errorCode);
				callbackInfo.operateFailure(errorCode);
			}
		};

		// Mode "1" needs no extra request: the login goes out with the same mode value.
		if (PWD_SHA256_BASE64.equals(sha256)) {
			HttpApiDevice.getInstance().login(pwd, PWD_SHA256_BASE64, respHandler);

		} else if (PWD_SHA256_LD.equals(sha256)) {
			// An LD response that arrives as null logs in through loginLD with an empty string,
			// while a failed LD request falls back to the plain login with an empty mode.
			RespHandler<LD> getLDHandler = new RespHandler<LD> (callbackInfo) {
				@Override
				public void onSuccess(LD ld) {
					String pwdString = "";
					if(ld != null) {
						pwdString = ld.getLD();
					}
					HttpApiDevice.getInstance().loginLD(pwd, pwdString, respHandler);
				}

				@Override
				public void onFailure(int errorCode){
					HttpApiDevice.getInstance().login(pwd, "", respHandler);
				}
			};
			HttpApiDevice.getInstance().getLD(getLDHandler);
		
		} else {
			// Used when the config gives neither "1" nor "2", including when retries ran out with
			// no config at all.
			RespHandler<SupportSha256Status> getSha256Handler = new RespHandler<SupportSha256Status> (callbackInfo) {
				@Override
				public void onSuccess(SupportSha256Status supportSha256Status) {
					if(supportSha256Status != null){
						String webSha256 = supportSha256Status.getWeb_attr_if_support_sha256();
						// A non-empty value from the device is passed on as the mode; an empty one
						// falls back to "1" for devices ConfigUtil reports as SHA-256-only, and to
						// an empty mode otherwise.
						if(!TextUtils.isEmpty(webSha256)){ 
							HttpApiDevice.getInstance().login(pwd, webSha256, respHandler);
						}else {
							if(ConfigUtil.isSupportSha256OnlyDevice("")){
								HttpApiDevice.getInstance().login(pwd, PWD_SHA256_BASE64, respHandler);
							} else {
								HttpApiDevice.getInstance().login(pwd, "", respHandler);
							}
						}
					} else {
						// A null status or a failed status request both log in with an empty mode.
						HttpApiDevice.getInstance().login(pwd, "", respHandler);
					}
				}

				@Override
				public void onFailure(int errorCode){
					HttpApiDevice.getInstance().login(pwd, "", respHandler);
				}
			};
			HttpApiDevice.getInstance().getSupportSha256Status(getSha256Handler);

		}
	}
	/**
	 * Also clears the pending login so a response from an earlier init cannot replay an old
	 * password.
	 */
	private void resetInitRetryCount(){
		retryInitCount = 0;
		pendingPassword = null;
		pendingCallback = null;
		Log.d(TAG, "resetInitRetryCount");
	}

	/**
	 * Called after every config response. It acts only when both a
	 * password and a callback are pending, so an init without a login does nothing here.
	 */
	private void retryLogin() {
		// Both fields must be set; an init started without a login, or a login already sent and
		// cleared, makes this a no-op.
		if(pendingCallback != null && pendingPassword != null) {
			SDKLog.d(TAG, "retryLogin");
			loginInternal(pendingPassword, pendingCallback);
		}
	}
	
    /**
     * Unlike login, this reads the config once and never reloads it; with an empty mode it goes
     * straight to getSupportSha256Status. The password is checked locally first and fails with -14
     * when invalid.
     */
    @Override
    public void loginWithUserName(final String userName, final String pwd, final CallbackInterface callbackInfo) {
        if (!CheckDeviceInput.isLoginPasswordValid(pwd)) {
            callbackInfo.operateFailure(-14);
            return;
        }
        RespHandler<CommonResult> respHandler = new  RespHandler<CommonResult>(callbackInfo) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                callbackInfo.operateSuccess(new LoginResult(commonResult.getIntValue()));
            }
        };
			String sha256 = getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");
			SDKLog.d(TAG, "loginWithUserName sha256 type: " + sha256);
			if(PWD_SHA256_BASE64.equals(sha256)){
				HttpApiDevice.getInstance().loginWithUserName(pwd, userName, PWD_SHA256_BASE64, respHandler);
			} else if(PWD_SHA256_LD.equals(sha256)){
				RespHandler<LD> getLDHandler = new RespHandler<LD> (callbackInfo) {
					@Override
					public void onSuccess(LD ld) {
						String pwdString = "";
						if(ld != null) {
							pwdString = ld.getLD();
						}
						HttpApiDevice.getInstance().loginLDWithUserName(pwd, userName, pwdString, respHandler);
					}

					@Override
					public void onFailure(int errorCode){
						HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", respHandler);
					}
				};
				HttpApiDevice.getInstance().getLD(getLDHandler);
			} else {
				// Here the device's value is passed on as given, even when empty, without the
				// SHA-256-only fallback that loginInternal applies.
				RespHandler<SupportSha256Status> getSha256Handler = new RespHandler<SupportSha256Status> (callbackInfo) {
					@Override
					public void onSuccess(SupportSha256Status supportSha256Status) {
						if(supportSha256Status != null){
							HttpApiDevice.getInstance().loginWithUserName(pwd, userName, supportSha256Status.getWeb_attr_if_support_sha256(), respHandler);
						} else {
							HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", respHandler);
						}
					}

					@Override
					public void onFailure(int errorCode){
						HttpApiDevice.getInstance().loginWithUserName(pwd, userName, "", respHandler);
					}
                };
                HttpApiDevice.getInstance().getSupportSha256Status(getSha256Handler);
            }

    }

        /**
         * Gets Pin/Puk Status
         * @param callbackInfo-indicating if the pin is enabled and Pin and Puk retry times
         */
    public void getSimCardEndStatus(final boolean isOperateSuccess,
                                      final CallbackInterface callbackInfo) {
        // After a PIN or PUK operation, reads the current SIM state and reports it through
        // operateSuccess with isOperateSuccess attached, e.g. a wrong PIN gives a success callback
        // carrying operateSuccess false and the PIN tries left.
        RespHandler<PinPukStatus> getStatusHandler = new RespHandler<PinPukStatus>(callbackInfo) {

            @Override
            public void onSuccess(PinPukStatus pinPukStatus) {
                checkSimCardStatus(isOperateSuccess, pinPukStatus, callbackInfo);
            }

            // doNext restarts the whole read with the same flag and callback, sending a new status
            // request each time it is called.
            @Override
            public void doNext(Object object) {
                getSimCardEndStatus(isOperateSuccess, callbackInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
            }
        };
        readSimCardStatus(getStatusHandler);
    }

    
	/**
	 * The result mirrors the device's CommonResult flag.
	 */
	@Override
	public void logout (final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {

			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}

		};
		HttpApiDevice.getInstance().logout(respHandler);
	}

	@Override
	public void getLoginStatus(final CallbackInterface callbackInfo) {
		RespHandler<LoginStatus> respHandler = new RespHandler<LoginStatus>(callbackInfo) {

			@Override
			public void onSuccess(LoginStatus loginStatus) {
				// Copies the login info, remaining lock time and remaining password attempts from
				// the device status into the SDK bean.
				LoginStatusInfo statusInfo = new LoginStatusInfo().
						setLoginfo(loginStatus.getLoginfo()).
						setLeftLockedTime(loginStatus.getLogin_lock_time()).
						setLeftLoginTimes(loginStatus.getPsw_fail_num_str());
				callbackInfo.operateSuccess(statusInfo);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
				callbackInfo.operateFailure(errorCode);
			}
		};
		HttpApiDevice.getInstance().getLoginStatus(respHandler);
	}

	/**
	 * Requests the basic device info and maps manufacturer, model name, login info and product
	 * type into a DeviceBasicInfo.
	 */
	@Override
	public void getDeviceBasicInfo (final CallbackInterface callbackInfo) {
		RespHandler<BasicDeviceInfo> respHandler = new RespHandler<BasicDeviceInfo>(callbackInfo){

			@Override
			public void onSuccess(BasicDeviceInfo info) {
				DeviceBasicInfo deviceInfo = new DeviceBasicInfo().
						setDeviceManufacturer(info.getManufacturer()).
						setDeviceName(info.getModel_name()).
						setDevicelogininfo(info.getLoginfo()).
						setProductType(info.getProduct_type());
				callbackInfo.operateSuccess(deviceInfo);
			}
			
			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
				callbackInfo.operateFailure(errorCode);
			}
		};
		HttpApiDevice.getInstance().getBasicDeviceInfo(respHandler);
	}
	
	@Override
	public void getDeviceExtendInfo (final CallbackInterface callbackInfo) {
		RespHandler<ExtendDeviceInfo> respHandler = new RespHandler<ExtendDeviceInfo>(callbackInfo) {

			@Override
			public void onSuccess(ExtendDeviceInfo info) {
				  // Serial number: the FSN when it is non-empty, otherwise the modem MSN; e.g. an
				  // FSN of "" or null with an MSN of "M1" gives "M1".
				  DeviceExtendInfo extendInfo = new DeviceExtendInfo().
				  setFirmwareVersion(info.getWa_version()).
				  setCrVersion(info.getCr_version()).
				  setHardwareVersion(info.getHardware_version()).
				  setImei(info.getImei()).
				  setSimImsi(info.getSim_imsi()).
				  setHotspotMacAddress(info.getHotSpotMacAddress()).
				  setHotspotWebUIVersion(info.getWebUiVersion()).
				  setSerialNumber((TextUtils.isEmpty(info.getFsn_no_get())) ? info.getModem_msn() :
						  info.getFsn_no_get());
				callbackInfo.operateSuccess(extendInfo);
			}
			
		};
		HttpApiDevice.getInstance().getExtendDeviceInfo(respHandler);
	}

	/**
	 * Same mapping as getDeviceBasicInfo, but sent through getOduBasicDeviceInfo with true;
	 * getIduDeviceBasicInfo uses the same request with false.
	 */
	@Override
	public void getOduDeviceBasicInfo (final CallbackInterface callbackInfo) {
		RespHandler<BasicDeviceInfo> respHandler = new RespHandler<BasicDeviceInfo>(callbackInfo){

			@Override
			public void onSuccess(BasicDeviceInfo info) {
				DeviceBasicInfo deviceInfo = new DeviceBasicInfo().
						setDeviceManufacturer(info.getManufacturer()).
						setDeviceName(info.getModel_name()).
						setDevicelogininfo(info.getLoginfo()).
						setProductType(info.getProduct_type());
				callbackInfo.operateSuccess(deviceInfo);
			}
		};
		// The true flag is what separates this request from the one getIduDeviceBasicInfo sends.
		HttpApiDevice.getInstance().getOduBasicDeviceInfo(respHandler, true);
	}

	@Override
	public void getOduDeviceExtendInfo (final CallbackInterface callbackInfo) {
		RespHandler<ExtendDeviceInfo> respHandler = new RespHandler<ExtendDeviceInfo>(callbackInfo) {

			@Override
			public void onSuccess(ExtendDeviceInfo info) {
				  DeviceExtendInfo extendInfo = new DeviceExtendInfo().
				  setFirmwareVersion(info.getWa_version()).
				  setHardwareVersion(info.getHardware_version()).
				  setImei(info.getImei()).
				  setSimImsi(info.getSim_imsi()).
				  setHotspotMacAddress(info.getHotSpotMacAddress()).
				  setHotspotWebUIVersion(info.getWebUiVersion()).
				  setSerialNumber((TextUtils.isEmpty(info.getFsn_no_get())) ? info.getModem_msn() :
						  info.getFsn_no_get());
				callbackInfo.operateSuccess(extendInfo);
			}
			
		};
		HttpApiDevice.getInstance().getOduExtendDeviceInfo(respHandler, true);
	}

	/**
	 * Same request as getOduDeviceExtendInfo but with false. This result copies the CR version and
	 * IMEI and leaves out IMSI.
	 */
	@Override
	public void getIduDeviceExtendInfo (final CallbackInterface callbackInfo) {
		RespHandler<ExtendDeviceInfo> respHandler = new RespHandler<ExtendDeviceInfo>(callbackInfo) {

			@Override
			public void onSuccess(ExtendDeviceInfo info) {
				  DeviceExtendInfo extendInfo = new DeviceExtendInfo().
				  setFirmwareVersion(info.getWa_version()).
				  setCrVersion(info.getCr_version()).
				  setHardwareVersion(info.getHardware_version()).
				  setImei(info.getImei()).
				  setHotspotMacAddress(info.getHotSpotMacAddress()).
				  setHotspotWebUIVersion(info.getWebUiVersion()).
				  setSerialNumber((TextUtils.isEmpty(info.getFsn_no_get())) ? info.getModem_msn() :
						  info.getFsn_no_get());
				callbackInfo.operateSuccess(extendInfo);
			}
			
		};
		HttpApiDevice.getInstance().getOduExtendDeviceInfo(respHandler, false);
	}



	/**
	 * Reports only the MCC text from the response, not the bean.
	 */
	@Override
	public void getDeviceMCC(final CallbackInterface callbackInfo) {
		RespHandler<DeviceMCC> respHandler = new RespHandler<DeviceMCC>(callbackInfo) {
			@Override
			public void onSuccess(DeviceMCC deviceMCC) {
				callbackInfo.operateSuccess(deviceMCC.getMdm_mcc());
			}
		};

		HttpApiDevice.getInstance().getDeviceMCC(respHandler);
	}

	@Override
	public void getDeviceCountryCode(final CallbackInterface callbackInfo) {
		RespHandler<DeviceCountryCode> respHandler = new RespHandler<DeviceCountryCode>(callbackInfo) {
			@Override
			public void onSuccess(DeviceCountryCode deviceCountryCode) {
				callbackInfo.operateSuccess(deviceCountryCode.getDevice_country_code());
			}
		};

		HttpApiDevice.getInstance().getDeviceCountryCode(respHandler);
	}

	/**
	 * Sends the country code as given; the result mirrors the device's success flag.
	 */
	@Override
	public void setDeviceCountryCode(String countryCode,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().setDeviceCountryCode(countryCode, respHandler);	
	}

	@Override
	public void getBodyLightSetting(final CallbackInterface callbackInfo) {
		RespHandler<BodyLightSetting> respHandler = new RespHandler<BodyLightSetting>(callbackInfo) {
			@Override
			public void onSuccess(BodyLightSetting bodyLightSetting) {
				// Only a circle_led_light of exactly 1 reads as on; 0, 2 or any other value
				// reports false.
				callbackInfo.operateSuccess(bodyLightSetting.getCircle_led_light() == 1);
			}
		};
		HttpApiDevice.getInstance().getBodyLightSetting(respHandler);
	}

	/**
	 * Sends the wanted circle light state to the device.
	 */
	@Override
	public void setBodyLightSetting(boolean circleLightSetting,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				// Reports true whenever the request reaches onSuccess, without reading
				// commonResult.
				callbackInfo.operateSuccess(new Result(true));
			}
		};
		HttpApiDevice.getInstance().setBodyLightSetting(circleLightSetting, respHandler);
	}


	/**
	 * Reads the data connection settings for one MAC address and passes the bean on unchanged.
	 */
	@Override
	public void getConnectionData(String macAddress,
			final CallbackInterface callbackInfo) {
		RespHandler<DeviceDataConnection> respHandler = new RespHandler<DeviceDataConnection>(callbackInfo) {
			@Override
			public void onSuccess(DeviceDataConnection info) {
				callbackInfo.operateSuccess(info);
			}			
		};
		HttpApiDevice.getInstance().getConnectionData(macAddress, respHandler);
	}

	@Override
	public void setConnectionData(String macAddress, String type,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {

			@Override
			public void onSuccess(CommonResult commonResult) {
				// Unlike most setters here, the caller gets a bare boolean, not a Result.
				callbackInfo.operateSuccess(commonResult.isSuccess()); 
			}
			
		};
		HttpApiDevice.getInstance().setConnectionData(macAddress, type, respHandler);
	}

	@Override
	public void getWiFiModuleSwitch(final CallbackInterface callbackInfo) {
		RespHandler<WiFiModuleSwitchBean> respHandler = new RespHandler<WiFiModuleSwitchBean>(callbackInfo) {
			@Override
			public void onSuccess(WiFiModuleSwitchBean wiFiModuleSwitchBean) {
				callbackInfo.operateSuccess(wiFiModuleSwitchBean);
			}
		};

		HttpApiDevice.getInstance().getWiFiModuleSwitch(respHandler);
	}

	@Override
	public void setDeviceTR069URL(String url,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {

			@Override
			public void onSuccess(CommonResult commonresult) {
				callbackInfo.operateSuccess(new Result(commonresult.isSuccess()));
			}
			
		};
		HttpApiDevice.getInstance().setDeviceTR069URL(url, respHandler);		
	}

	/**
	 * Reports only the secondary server URL field of the TR-069 response.
	 */
	@Override
	public void getDeviceTR069URL(final CallbackInterface callbackInfo) {
		RespHandler<DeviceTR069URL> respHandler = new RespHandler<DeviceTR069URL>(callbackInfo) {

			@Override
			public void onSuccess(DeviceTR069URL tr069url) {
				callbackInfo.operateSuccess(tr069url.getTr069_Secondary_ServerURL());
			}
			
		};
		HttpApiDevice.getInstance().getDeviceTR069URL(respHandler);
	}

	@Override
	public void setDeviceTR069Flag(String flag,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {

			@Override
			public void onSuccess(CommonResult commonresult) {
				callbackInfo.operateSuccess(new Result(commonresult.isSuccess()));
			}
			
		};
		HttpApiDevice.getInstance().setDeviceTR069Flag(flag, respHandler);
	}

	@Override
	public void getDeviceTR069Flag(final CallbackInterface callbackInfo) {
		RespHandler<TR069Flag> respHandler = new RespHandler<TR069Flag>(callbackInfo) {

			@Override
			public void onSuccess(TR069Flag tr069flag) {
				callbackInfo.operateSuccess(tr069flag.getTr069_zte_link_flag());
			}
			
		};
		HttpApiDevice.getInstance().getDeviceTR069Flag(respHandler);
	}

	@Override
	public void getDeviceCapacity(final CallbackInterface callbackInfo) {
		RespHandler<DeviceAllCapacity> respHandler = new RespHandler<DeviceAllCapacity>(callbackInfo) {
			@Override
			public void onSuccess(DeviceAllCapacity deviceAllCapacity) {
				// The conversion to the SDK capacity object is done by the bean itself.
				callbackInfo.operateSuccess(deviceAllCapacity.toDeviceCapacity());
			}
		};

		HttpApiDevice.getInstance().getDeviceAllCapacity(respHandler);
	}

	@Override
	public void getBatteryEnableState(final CallbackInterface callbackInfo) {
		RespHandler<BatteryStateSetting> respHandler = new RespHandler<BatteryStateSetting>(callbackInfo) {
			@Override
			public void onSuccess(BatteryStateSetting batteryStateSetting) {
				// A battery_enable of exactly 1 reads as enabled; any other value reports false.
				callbackInfo.operateSuccess(batteryStateSetting.getBattery_enable() == 1);
			}
		};
		HttpApiDevice.getInstance().getBatteryState(respHandler);
	}

	@Override
	public void setBatteryEnableState(boolean batteryState,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				// Reports true whenever the request reaches onSuccess, without reading
				// commonResult.
				callbackInfo.operateSuccess(new Result(true));
			}
		};
		HttpApiDevice.getInstance().setBatteryState(batteryState, respHandler);
	}

	@Override
	public void setUserImprovement(boolean isEnable, boolean isAgree,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().setUserImprovement(isEnable, isAgree, respHandler);
	}

	@Override
	public void getTR069UserImproveFlag(final CallbackInterface callbackInfo) {
		RespHandler<TR069UserImproveFlag> respHandler = new RespHandler<TR069UserImproveFlag> (callbackInfo) {
			@Override
			public void onSuccess(TR069UserImproveFlag tr069UserImproveFlag) {
				callbackInfo.operateSuccess(tr069UserImproveFlag.getTr069_user_improv_flag());
			}
		};
		HttpApiDevice.getInstance().getTR069UserImproveFlag(respHandler);
	}

	/**
	 * No callback is taken; the handler ignores the result, so the caller gets no report of
	 * whether the reset was accepted.
	 */
	@Override
	public void restoreFactorySettings() {
		RespHandler<CommonResult> handler = new RespHandler<CommonResult>() {
			@Override
			public void onSuccess(CommonResult result) {
				
			}
		};
		HttpApiDevice.getInstance().restoreFactorySettings(handler);
		
	}

	/**
	 * No callback is taken and the handler ignores the response, so the caller learns nothing
	 * about the reboot request.
	 */
	@Override
	public void rebootDevice() {
		RespHandler<CommonResult> handler = new RespHandler<CommonResult>() {

			@Override
			public void onSuccess(CommonResult result) {
				
			}
		};
		HttpApiDevice.getInstance().rebootDevice(handler);
	}

	/**
	 * Sends the stop request and reports the device's success flag as a Result.
	 */
	@Override
	public void shutDown(final CallbackInterface callbackInfo) {
		RespHandler<CommonResult>handler = new RespHandler<CommonResult>(callbackInfo) {

			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}	
		};
		HttpApiDevice.getInstance().stopDevice(handler);
	}

/**
 * Passes the host name list from HttpApiWlan straight to the caller.
 */
@Override
public void getHostNameList(final CallbackInterface callbackInfo) {
	HttpApiWlan.getInstance().getHostNameList(new RespHandler<HostNameList>(callbackInfo) {
		@Override
		public void onSuccess(HostNameList hostNameList) {
			callbackInfo.operateSuccess(hostNameList);
		}
	});
}

	/**
	 * Two requests in sequence: the offline station list, then the host name list used to fill in
	 * names. The ConfigUtil phase-two flag picks which list field is read and which time fields
	 * are copied.
	 */
	@Override
	public void getOfflineDevicesInfo(final CallbackInterface callbackInfo) {
		// This outer handler is built without callbackInfo, unlike the inner one.
		HttpApiDevice.getInstance().getOfflineDevicesInfo(new RespHandler<OfflineDeviceList> (){
          @Override
          public void onSuccess(final OfflineDeviceList listData) {
				// Sent only after the offline list arrives, so both responses are at hand when the
				// merged list is built.
				HttpApiWlan.getInstance().getHostNameList(new RespHandler<HostNameList>(callbackInfo) {
							 @Override
							 public void onSuccess(HostNameList hostNameList) {
									 List<StationItem> inputData ;
								 // Phase-two devices report offline stations in
								 // offline_station_list; the others use offline_list.
								 if(ConfigUtil.deviceForPhaseTwo("")){
									 inputData = listData.getOffline_station_list();
								 }else{
									 inputData = listData.getOffline_list();
								 }
								 List<ConnectedDeviceInfo> outputData = new ArrayList<ConnectedDeviceInfo>();
								 Map<String, String> hostNamelist = hostNameList.getHostNameMap();
								 for(StationItem item : inputData) {
									 ConnectedDeviceInfo devInfo = new ConnectedDeviceInfo();
									 devInfo.setMacAddr(item.getMac_addr());
									 // Map keys are looked up in upper case, e.g. a station MAC of
									 // "aa:bb:cc:dd:ee:ff" is found under "AA:BB:CC:DD:EE:FF".
									 String name = hostNamelist.get(item.getMac_addr().toUpperCase());
									 // A non-empty name from the host name list wins; a missing or
									 // empty one falls back to the host name the station reported.
									 if(name != null && !name.isEmpty()) {
										 devInfo.setHostname(name);
									 } else {
										 devInfo.setHostname(item.getHostname());
									 }
									 devInfo.setIpAddr(item.getIp_addr());
									 devInfo.setIndex(item.getIndex());
									 // Download speed goes into tx_speed and upload speed into
									 // rx_speed.
									 devInfo.setTx_speed(item.getDLSpeed());
									 devInfo.setRx_speed(item.getULSpeed());
									 devInfo.setSsid_index(item.getSsid_index());
									 devInfo.setRx_total(item.getRx_total());
									 devInfo.setInterface_type(item.getInterface_type());
									 // Phase-two devices carry an offline time and a creation
									 // time, the latter stored as last_time; other devices store
									 // their own last_time.
									 if(ConfigUtil.deviceForPhaseTwo("")){
										 devInfo.setOffline_time(item.getOffline_time());
										 devInfo.setLast_time(item.getCreat_time());
									 }else{
										 devInfo.setLast_time(item.getLast_time());
									 }
									 devInfo.setTx_total(item.getTx_total());
									 outputData.add(devInfo);
								 }
					      	 callbackInfo.operateSuccess(outputData);
					    }
			     });

          }
       });
	}

	@Override
	public void deleteOfflineDevice(final String macAddr, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {

			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(commonResult.isSuccess());
			}
		};


		HttpApiDevice.getInstance().deleteOfflineDevice(macAddr,respHandler);
	}
	
	/**
	 * Reads detection progress and wraps it in a SignalResult; on failure the error code goes
	 * straight to operateFailure.
	 */
	@Override
	public void getSignalQualityProcessInfo(final CallbackInterface callbackInfo) {
		RespHandler<SignalDetectProcess> respHandler = new RespHandler<SignalDetectProcess>(callbackInfo) {
			@Override
			public void onSuccess(SignalDetectProcess signalDetectProcess) {
				callbackInfo.operateSuccess(new SignalResult(signalDetectProcess.getSignal_detect_progress()));
			}

			@Override
			public void onFailure(int errorCode) {
				callbackInfo.operateFailure(errorCode);
			}
		};
		HttpApiDevice.getInstance().getSignalQualityProcessInfo(respHandler);
	}

	@Override
	public void getCurrentSignalQualityDetectResultInfo(final CallbackInterface callbackInfo) {
		RespHandler<SignalCurrentResult> respHandler = new RespHandler<SignalCurrentResult>(callbackInfo) {
			@Override
			public void onSuccess(SignalCurrentResult signalCurrentResult) {
				callbackInfo.operateSuccess(new  SignalResult(signalCurrentResult.getSignal_detect_quality()));
			}
		};

		HttpApiDevice.getInstance().getCurrentSignalQualityDetectResultInfo(respHandler);
	}

	@Override
	public void startSignalQualityDetect(final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().startSignalQualityDetect(respHandler);
	}

	@Override
	public void cancelSignalQualityDetect(final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo){
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().cancelSignalQualityDetect(respHandler );
	}

	@Override
	public void getSignalQualityRecordInfo(final CallbackInterface callbackInfo) {
		RespHandler<SignalDetectRecord> respHandler = new RespHandler<SignalDetectRecord>(callbackInfo) {
			@Override
			public void onSuccess(SignalDetectRecord signalDetectRecord) {
				callbackInfo.operateSuccess(new SignalRecordInfo(signalDetectRecord.getDetectRecord()));
			}
		};
		HttpApiDevice.getInstance().getSignalQualityRecordInfo(respHandler );
	}

	/**
	 * Stores one signal record with the index, date, location and quality given; the result
	 * mirrors the device's success flag.
	 */
	@Override
	public void addSignalQualityRecord(int index, long date, String location, int quality, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().addSignalQualityRecord(index, date, location, quality, respHandler);
	}


	@Override
	public void deleteSignalQualityRecord(int index,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().deleteSignalQualityRecord(index, respHandler);
	}


	@Override
	public void setWifiGuestTimeDelay(final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().setWifiGuestTimeDelay(respHandler);
	}

	/**
	 * Starts a config init if none is loaded or loading, then sends the basic info request at once
	 * without waiting for the config. The model name is stored in ConfigUtil before the caller is
	 * told.
	 */
	@Override
	public void getIduDeviceBasicInfo (final CallbackInterface callbackInfo) {
		Log.d(TAG, "getIduDeviceBasicInfo");
		if ((_webConfigInitState != BaseManager.InitState.INITED) && (_webConfigInitState != BaseManager.InitState.INITING)) {
			Log.d(TAG, "doGetWebConfig getIduDeviceBasicInfo:" + _webConfigInitState);
			// All arguments are null, so no version callback fires and retryLogin finds no pending
			// login.
			initWiFiParams(null, null, null);
		}
		RespHandler<BasicDeviceInfo> respHandler = new RespHandler<BasicDeviceInfo>(callbackInfo) {
			@Override
			public void onSuccess(BasicDeviceInfo info) {
				DeviceBasicInfo deviceInfo = new DeviceBasicInfo().
						setDeviceManufacturer(info.getManufacturer()).
						setDeviceName(info.getModel_name()).
						setDevicelogininfo(info.getLoginfo()).
						setProductType(info.getProduct_type());
				// Stored before operateSuccess, so code in the callback that asks ConfigUtil for
				// the current device name sees this model.
				ConfigUtil.setCurrentDeviceName(info.getModel_name());

				callbackInfo.operateSuccess(deviceInfo);
			}
			
			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
				callbackInfo.operateFailure(errorCode);
				Log.d(TAG, "getIduDeviceBasicInfo operateFailure:" + callbackInfo);
			}
		};
		HttpApiDevice.getInstance().getOduBasicDeviceInfo(respHandler, false);
	}

	/**
	 * Success reports null, so the caller only learns that the HTTPS request went through.
	 */
	@Override
	public void getIduDeviceBasicInfoHttps(final CallbackInterface callbackInfo) {
		RespHandler<BasicDeviceInfo> respHandler = new RespHandler<BasicDeviceInfo>(callbackInfo) {
			@Override
			public void onSuccess(BasicDeviceInfo info) {
				callbackInfo.operateSuccess(null);
			}

			@Override
			public void onFailure(int errorCode) {

				callbackInfo.operateFailure(errorCode);
			}
		};
		HttpApiDevice.getInstance().getOduBasicDeviceInfoHttps(respHandler);
	}

	/**
	 * Success reports null, so the caller only learns that the HTTP request went through.
	 */
	@Override
	public void getIduDeviceBasicInfoHttp(final CallbackInterface callbackInfo) {
		RespHandler<BasicDeviceInfo> respHandler = new RespHandler<BasicDeviceInfo>(callbackInfo) {
			@Override
			public void onSuccess(BasicDeviceInfo info) {
				callbackInfo.operateSuccess(null);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
				callbackInfo.operateFailure(errorCode);
			}
		};
		HttpApiDevice.getInstance().getOduBasicDeviceInfoHttp(respHandler);
	}

	/**
	 * Passes the custom indicator bean on unchanged.
	 */
	@Override
	public void getIndicateLightInfoCustom(final CallbackInterface callbackInfo) {
		RespHandler<IndicatorCustom> respHandler = new RespHandler<IndicatorCustom> (callbackInfo) {
			@Override
			public void onSuccess(IndicatorCustom indicatorCustom) {
				callbackInfo.operateSuccess(indicatorCustom);
			}
		};
		HttpApiDevice.getInstance().getIndicateLightInfoCustom(respHandler);
	}

	@Override
	public void getIndicateLightInfoOdu(final CallbackInterface callbackInfo) {
		RespHandler<IndicatorOdu> respHandler = new RespHandler<IndicatorOdu> (callbackInfo) {
			@Override
			public void onSuccess(IndicatorOdu indicatorOdu) {
				callbackInfo.operateSuccess(indicatorOdu.getODU_led_switch());
			}
		};
		HttpApiDevice.getInstance().getIndicateLightInfoOdu(respHandler);
	}

	@Override
	public void setIndicateLightInfoOdu(String switchStatus,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult> (callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().setIndicateLightInfoOdu(switchStatus, respHandler);
	}

	/**
	 * Reads one top-level key from the parsed web UI config as text. Returns "" when no config is
	 * loaded, the key is missing or reading throws, so callers cannot tell those cases apart.
	 */
	public static String getWebConfigValue(String key) {
		SDKLog.d(TAG,"_jsonObject empty : "+(_jsonObject == null));
		try {
			// has() guards against getString throwing for a missing key; any other exception from
			// reading the value is caught below.
			if(_jsonObject != null && _jsonObject.has(key) && _jsonObject.getString(key) != null) {
		        return _jsonObject.getString(key);
		    }
		}catch (Exception e) {
			e.printStackTrace();
		}
	    return "";
	}
	
	/**
	 * Synchronized on the instance so state changes from HTTP callbacks and callers are written
	 * one at a time.
	 */
	private synchronized void setWebVersionInitState(BaseManager.InitState webVersionInitState) {
		_webVersionInitState = webVersionInitState;
	}
	private synchronized void setWebConfigInitState(BaseManager.InitState webConfigInitState) {
		_webConfigInitState = webConfigInitState;
		Log.d(TAG, "setWebConfigInitState _webConfigInitState:" + _webConfigInitState);
	}

	/**
	 * Returns "" until the first successful version fetch.
	 */
	public static String getWebApiVersion() {
		return _webApiVersion;
	}
	
	/**
	 * True only after both the version fetch and the config fetch have succeeded; INITING or
	 * INIT_FAILURE in either one gives false.
	 */
	public static boolean isInited() {
		return _webVersionInitState == BaseManager.InitState.INITED && _webConfigInitState == BaseManager.InitState.INITED;
	}
	
	/**
	 * Lower-case key text; getWebConfigValue calls in this class pass "WEB_ATTR_IF_SUPPORT_SHA256"
	 * directly and do not read this field.
	 */
	public static String WEB_ATTR_IF_SUPPORT_SHA256 = "web_attr_if_support_sha256";
	
	/**
	 * Starts the Wi-Fi move on the device and reports its success flag as a bare boolean.
	 */
	@Override
	public void startWifiMove(final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult> (callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(commonResult.isSuccess());
			}
		};

		HttpApiDevice.getInstance().startWifiMove(respHandler);
	}

	@Override
	public void getWifiMoveStatus(final CallbackInterface callbackInfo) {
		RespHandler<WifiMoveStatusBean> respHandler = new RespHandler<WifiMoveStatusBean>(callbackInfo) {

			@Override
			public void onSuccess(WifiMoveStatusBean moveStatus) {
				callbackInfo.operateSuccess(moveStatus);
			}
		};

		HttpApiDevice.getInstance().getWifiMoveStatus(respHandler);
	}

	@Override
	public void getWifiMoveData(final CallbackInterface callbackInfo) {
		RespHandler<WifiMoveData> respHandler = new RespHandler<WifiMoveData>(callbackInfo) {

			@Override
			public void onSuccess(WifiMoveData moveData) {
				callbackInfo.operateSuccess(moveData);
			}
		};
		HttpApiDevice.getInstance().getWifiMoveData(respHandler);
	}

	/**
	 * Builds the WPS parameters from the access point, mode and PIN, then sends them through
	 * HttpApiDevice and reports the success flag.
	 */
	@Override
	public void startWps(AccessPointInfo apInfo, WpsModeCode mode, String pin, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult> (callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(commonResult.isSuccess());
			}
		};
		HttpApiWlan.WpsParameters wpsPara = getWpsParameters(apInfo, mode, pin);
		HttpApiDevice.getInstance().startWps(wpsPara, respHandler);
	}


	@Override
	public void startPPPoEMove(final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult> (callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(commonResult.isSuccess());
			}
		};
		HttpApiDevice.getInstance().startPPPoEMove(respHandler);
	}

	@Override
	public void getPPPoEMoveData(final CallbackInterface callbackInfo) {
		RespHandler<PPPoEMoveData> respHandler = new RespHandler<PPPoEMoveData>(callbackInfo) {
			@Override
			public void onSuccess(PPPoEMoveData pppoeMoveData) {
				callbackInfo.operateSuccess(pppoeMoveData);
			}
		};
		HttpApiDevice.getInstance().getPPPoEMoveData(respHandler);

	}

	@Override
	public void getPPPoEMoveStatus(final CallbackInterface callbackInfo) {
		RespHandler<PPPoEMoveStatusBean> respHandler = new RespHandler<PPPoEMoveStatusBean>(callbackInfo) {

			@Override
			public void onSuccess(PPPoEMoveStatusBean moveStatus) {
				callbackInfo.operateSuccess(moveStatus);
			}
		};
		HttpApiDevice.getInstance().getPPPoEMoveStatus(respHandler);
	}
    /**
     * Checks the PIN locally and fails with -14 before any request, then enables or disables PIN
     * protection and reports the SIM state afterwards through getSimCardEndStatus.
     */
    @Override
    public void enablePin(String pinCode, boolean isEnable, final CallbackInterface callbackInfo) {
        checkSimCardBusy(callbackInfo);
        if (!CheckDeviceInput.isPinValid(pinCode)) {
            callbackInfo.operateFailure(-14);
            return;
        }

        RespHandler<CommonResult> enablePinHandler= new RespHandler<CommonResult>(callbackInfo) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                // The operation's own success flag travels with the follow-up SIM status read.
                getSimCardEndStatus(commonResult.isSuccess(), callbackInfo);
            }
        };

        if (isEnable) {
            HttpApiDevice.getInstance().enablePinByPinNumber(pinCode, enablePinHandler);
        } else {
            HttpApiDevice.getInstance().disablePinByPinNumber(pinCode, enablePinHandler);
        }
    }

    @Override
    public void modifyPin(String oldPinCode, String newPinCode, final CallbackInterface callbackInfo) {
        if(checkSimCardBusy(callbackInfo)) {
            return;
        }

        // Both PINs must pass isPinValid and must differ; TextUtils.equals treats two nulls as
        // equal, so that case is rejected too.
        if (!CheckDeviceInput.isPinValid(oldPinCode) ||
                !CheckDeviceInput.isPinValid(newPinCode) ||
                TextUtils.equals(oldPinCode, newPinCode)) {
            callbackInfo.operateFailure(-14);
            return;
        }

        RespHandler<CommonResult> changePinHandler= new RespHandler<CommonResult>(callbackInfo) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                getSimCardEndStatus(commonResult.isSuccess(), callbackInfo);
            }
        };

        HttpApiDevice.getInstance().changePinByOldPinNumber(oldPinCode, newPinCode, changePinHandler);
    }

    @Override
    public void unlockPin(String pinCode, final CallbackInterface callbackInfo) {
        if(checkSimCardBusy(callbackInfo)) {
            return;
        }

        if (!CheckDeviceInput.isPinValid(pinCode)) {
            callbackInfo.operateFailure(-14);
            return;
        }

        RespHandler<CommonResult> enterPinHandler= new RespHandler<CommonResult>(callbackInfo) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                getSimCardEndStatus(commonResult.isSuccess(), callbackInfo);
            }
        };

        HttpApiDevice.getInstance().enterPin(pinCode, enterPinHandler);
    }

    /**
     * Needs a valid PUK and a valid new PIN; either failing gives -14 with no request sent.
     */
    @Override
	public  void unlockPuk(String pukCode, String newPinCode, final CallbackInterface callbackInfo) {
		if(checkSimCardBusy(callbackInfo)) {
			return;
		} 
		if (CheckDeviceInput.isPukValid(pukCode) &&
				CheckDeviceInput.isPinValid(newPinCode)) {
			RespHandler<CommonResult> enterPukHandler= new RespHandler<CommonResult>(callbackInfo) {
				@Override
				public void onSuccess(CommonResult commonResult) {
					getSimCardEndStatus(commonResult.isSuccess(), callbackInfo);
				}
			};

			HttpApiDevice.getInstance().enterPuk(pukCode, newPinCode, enterPukHandler);
		} else {
			callbackInfo.operateFailure(-14);
		}
	}
	
	/**
	 * Returns false for every input, so the busy checks in the PIN methods never end them early.
	 */
	public boolean checkSimCardBusy(CallbackInterface callbackInfo){
		return false;
	}
	/**
	 * Same status fields as after a PIN operation, but without the operation flag.
	 */
	@Override
	public void getSimCardStatus(final CallbackInterface callbackInfo) {
		RespHandler<PinPukStatus> readStatustHandler= new RespHandler<PinPukStatus>(callbackInfo) {
			@Override
			public void onSuccess(PinPukStatus pinPukStatus) {
				SimCardStatus simCardStatus = new SimCardStatus().
				        setLeftInputPinTimes(pinPukStatus.getPinnumber()).
				        setLeftInputPukTimes(pinPukStatus.getPuknumber()).
				        setPinProtectedEnabled(pinPukStatus.getPin_status() == 1).
						setStatus(pinPukStatus.getModem_main_state());
				callbackInfo.operateSuccess(simCardStatus);
			}
		};
		readSimCardStatus(readStatustHandler);
	}
@Override
	public void openCommonWifiSetting(boolean isGuest, boolean isOn,final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult> (callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().openCommonWifiSetting(isGuest, isOn, respHandler);


	}

	@Override
	public void getGuestWiFiLeftTime(final CallbackInterface callbackInfo) {
		RespHandler<GuestWiFiLeftTimeBean> respHandler = new RespHandler<GuestWiFiLeftTimeBean>(callbackInfo) {
			@Override
			public void onSuccess(GuestWiFiLeftTimeBean guestWiFiLeftTimeBean) {
				callbackInfo.operateSuccess(guestWiFiLeftTimeBean);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};
		HttpApiDevice.getInstance().getGuestWiFiLeftTime(respHandler);
	}


	@Override
	public void getRDInfo(final CallbackInterface callbackInfo) {
		RespHandler<RDInfoBean> respHandler = new RespHandler<RDInfoBean>(callbackInfo) {
			@Override
			public void onSuccess(RDInfoBean rdinfo) {
				callbackInfo.operateSuccess(rdinfo);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}

		};
		HttpApiDevice.getInstance().getRDInfo(respHandler);
	}

	@Override
	public void setBlackUrlByMac(String mac, String url, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult> (callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(commonResult.isSuccess());
			}
		};
		HttpApiDevice.getInstance().setBlackUrlByMac(mac, url, respHandler);
	}

	@Override
	public void getBlackUrlByMac(String mac, final CallbackInterface callbackInfo) {
		RespHandler<BlackUrlBean> respHandler = new RespHandler<BlackUrlBean> (callbackInfo) {
			@Override
			public void onSuccess(BlackUrlBean blackUrlBean) {
				callbackInfo.operateSuccess(blackUrlBean);
			}
		};
		HttpApiDevice.getInstance().getBlackUrlByMac(mac, respHandler);
	}

	/**
	 * Copies chip index, access point index, mode and SSID from apInfo; the PIN is copied only for
	 * PIN mode.
	 */
	public HttpApiWlan.WpsParameters getWpsParameters(AccessPointInfo apInfo, WpsModeCode mode, String pin){
		HttpApiWlan.WpsParameters wpsPara = new HttpApiWlan.WpsParameters();
		wpsPara.chipIndex = apInfo.getChipIndex();
		wpsPara.accessPointIndex = apInfo.getAccessPointIndex();
		wpsPara.wpsMode = mode;
		// In any mode other than PIN, wpsPin keeps whatever value the new WpsParameters object
		// starts with.
		if(mode == WpsModeCode.PIN)
			wpsPara.wpsPin = pin;
		wpsPara.wpsSSID = apInfo.getSsidInfo().getSSID();
		return wpsPara;
	}

	/**
	 * Sends the indicator light settings at once when allowBatteryHasKey is true. Otherwise it
	 * sends them only if the device time can be trusted, checking in turn SNTP auto, NITZ auto,
	 * SNTP manual and sync done, and fails with -501 if none holds.
	 */
	@Override
	public void setIndicateLightInfo(final IndicateLightBean indicateLightBean, final CallbackInterface callbackInfo, final boolean allowBatteryHasKey) {
		final RespHandler<CommonResult> respHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		// With the flag set, no time checks are made.
		if (allowBatteryHasKey) {
			HttpApiDevice.getInstance().setIndicateLightInfo(indicateLightBean, respHandler, allowBatteryHasKey);
			return;
		}

		// Each check below is a separate request sent only after the one before it reports false,
		// so up to four requests go out before the settings are sent.
		RespHandler<SystimeMode> getSystimeModeHandler = new RespHandler<SystimeMode>(callbackInfo) {
			@Override
			public void onSuccess(SystimeMode systimeMode) {
				// SNTP auto mode is enough to send the settings at once.
				if (systimeMode.isSNTPAuto()) {
					HttpApiDevice.getInstance().setIndicateLightInfo(indicateLightBean, respHandler, allowBatteryHasKey);
				} else {
					RespHandler<NitztimeMode> getNitztimeModeHandler = new RespHandler<NitztimeMode>(callbackInfo) {
						@Override
						public void onSuccess(NitztimeMode nitztimeMode) {
							// NITZ auto mode is the second way the settings are accepted.
							if (nitztimeMode.isNITZauto()) {
								HttpApiDevice.getInstance().setIndicateLightInfo(indicateLightBean, respHandler, allowBatteryHasKey);
							} else {
								RespHandler<SntptimeMode> getSntptimeModeHandler = new RespHandler<SntptimeMode>(callbackInfo) {
									@Override
									public void onSuccess(SntptimeMode sntptimeMode) {
										// Manual SNTP is the third way the settings are accepted.
										if (sntptimeMode.isSNTPmanual()) {
											HttpApiDevice.getInstance().setIndicateLightInfo(indicateLightBean, respHandler, allowBatteryHasKey);
										} else {
											RespHandler<SyntimeDone> getSyntimeDoneHandler = new RespHandler<SyntimeDone>(callbackInfo) {
												@Override
												public void onSuccess(SyntimeDone syntimeDone) {
													// Last check: the settings go out only if the device
													// reports a finished time sync.
													if (syntimeDone.isSyndone()) {
														HttpApiDevice.getInstance().setIndicateLightInfo(indicateLightBean, respHandler, allowBatteryHasKey);
													} else {
														// device time is not synchronized yet
														respHandler.onFailure(-501);
													}
												}
											};
											HttpApiWlan.getInstance().getSynDoneMode(getSyntimeDoneHandler);
										}
									}
								};

								HttpApiWlan.getInstance().getSntptimeMode(getSntptimeModeHandler);
							}
						}
					};

					HttpApiWlan.getInstance().getNitztimeMode(getNitztimeModeHandler);
				}
			}
		};

		HttpApiWlan.getInstance().getSystimeMode(getSystimeModeHandler);
	}

	@Override
	public void setIndicateLightInfoCustom(String circleLedLight, String bodyLedBreath,
			final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> respHandler = new RespHandler<CommonResult> (callbackInfo) {
			@Override
			public void onSuccess(CommonResult commonResult) {
				callbackInfo.operateSuccess(new Result(commonResult.isSuccess()));
			}
		};
		HttpApiDevice.getInstance().setIndicateLightInfoCustom(circleLedLight, bodyLedBreath, respHandler);
	}

	@Override
	public void getIndicateLightInfo(final CallbackInterface callbackInfo) {
		RespHandler<IndicateLightBean> respHandler = new RespHandler<IndicateLightBean>(callbackInfo) {
			
			@Override
			public void onSuccess(IndicateLightBean indicateLightBean) {
				callbackInfo.operateSuccess(indicateLightBean);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
			
		};
		
		HttpApiDevice.getInstance().getIndicateLightInfo(respHandler);
	}

	@Override
	public void getInitialSetupFlag(final CallbackInterface callbackInfo) {
		RespHandler<InitialSetupFlagBean> getInitialSetupFlagHandler = new RespHandler<InitialSetupFlagBean>(callbackInfo) {
			@Override
			public void onSuccess(InitialSetupFlagBean initialSetupFlagBean) {
				callbackInfo.operateSuccess(initialSetupFlagBean);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}

		};
		HttpApiDevice.getInstance().getInitialSetupFlag(getInitialSetupFlagHandler);
	}

	@Override
	public void getMeshDeployed(final CallbackInterface callbackInfo) {
		RespHandler<MeshDeployedBean> getMeshDeployedHandler = new RespHandler<MeshDeployedBean>(callbackInfo) {
			@Override
			public void onSuccess(MeshDeployedBean mMeshDeployedBean) {
				callbackInfo.operateSuccess(mMeshDeployedBean);
			}
		};
		HttpApiDevice.getInstance().getMeshDeployed(getMeshDeployedHandler);
	}

	/**
	 * Reports only the FSN text from the response.
	 */
	@Override
	public void getDeviceSerialNumber(final CallbackInterface callbackInfo) {
		RespHandler<DeviceSerialNumber> getDeviceSerialNumberHandler = new RespHandler<DeviceSerialNumber>(callbackInfo) {
			@Override
			public void onSuccess(DeviceSerialNumber deviceSerialNumber) {
				callbackInfo.operateSuccess(deviceSerialNumber.getFsn_no_get());
			}
		};
		HttpApiDevice.getInstance().getDeviceSerialNumber(getDeviceSerialNumberHandler);
	}

	@Override
	public void setIpv6(String enable, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> setIpv6Handler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(response.isSuccess());
			}
		};

		HttpApiDevice.getInstance().setIpv6(enable, setIpv6Handler);
	}

	@Override
	public void removeChildren(String mac, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> removeChildrenHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().removeChildren(mac, removeChildrenHandler);
	}

	@Override
	public void addToChildren(String mac, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> addToChildrenHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().addToChildren(mac, addToChildrenHandler);
	}

	@Override
	public void getChildGroupList(final CallbackInterface callbackInfo) {
		RespHandler<ChildGroupListBean> getChildGroupListHandler = new RespHandler<ChildGroupListBean>(callbackInfo) {
			@Override
			public void onSuccess(ChildGroupListBean response) {
				callbackInfo.operateSuccess(response);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().getChildGroupList(getChildGroupListHandler);
	}

	@Override
	public void setSipAlg(boolean enable, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> setSipAlgHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}
		};

		HttpApiDevice.getInstance().setSipAlg(enable, setSipAlgHandler);
	}

	@Override
	public void setWifi5(String wifi5, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> setWifi5Handler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(response.isSuccess());
			}
		};

		HttpApiDevice.getInstance().setWifi5(wifi5, setWifi5Handler);
	}

	/**
	 * Converts the bound mesh device list from the device into MeshDevice objects before reporting
	 * it.
	 */
	@Override
	public void getHistoryMeshDevice(final CallbackInterface callbackInfo) {
		RespHandler<MeshCapBindReList> getMeshCapBindReListHandler = new RespHandler<MeshCapBindReList>(callbackInfo) {
			@Override
			public void onSuccess(MeshCapBindReList response) {
				List<MeshDevice> deviceList = SdkDataTransferUtil.getMeshDeviceList(response.getMesh_cap_bind_re_list());
				callbackInfo.operateSuccess(deviceList);
			}
		};

		HttpApiDevice.getInstance().getMeshCapBindReList(getMeshCapBindReListHandler);
	}

	/**
	 * Two requests: the online mesh list, then the edited host names used to rename those devices.
	 * A null converted list is reported as null and the second request is skipped.
	 */
	@Override
	public void getOnlineMeshDevice(final CallbackInterface callbackInfo) {
		RespHandler<WifiMeshDeviceList> getWifiMeshDeviceListHandler = new RespHandler<WifiMeshDeviceList>(callbackInfo) {
			@Override
			public void onSuccess(WifiMeshDeviceList wifiMeshDeviceList) {
				final List<MeshDevice> meshDeviceList = SdkDataTransferUtil.getOnlineMeshDevices(wifiMeshDeviceList.getWifi_mesh_device_list());
				if (meshDeviceList == null) {
					callbackInfo.operateSuccess(null);
				} else {
					// This inner handler is built without callbackInfo.
					RespHandler<com.talletia.ztelink.bean.mesh.HostNameList> getEditedHostNameListHandler = new RespHandler<com.talletia.ztelink.bean.mesh.HostNameList>() {
						@Override
						public void onSuccess(com.talletia.ztelink.bean.mesh.HostNameList hostNameList) {
							final List<EditedDeviceHostName> editedDeviceHostNameList = SdkDataTransferUtil.getEditedHostNameList(hostNameList.getDevices());
							// When edited names exist they are merged into the device list;
							// otherwise the list is reported unchanged.
							if (editedDeviceHostNameList != null) {
								callbackInfo.operateSuccess(SdkDataTransferUtil.getOnlineMeshDeviceList(meshDeviceList, editedDeviceHostNameList));
							} else {
								callbackInfo.operateSuccess(meshDeviceList);
							}
						}
					};

					HttpApiDevice.getInstance().getEditedHostNameList(getEditedHostNameListHandler);

				}
			}
		};

		HttpApiDevice.getInstance().getWifiMeshDeviceList(getWifiMeshDeviceListHandler);
	}

	@Override
	public void getTopoDataOfMeshedDevices(final CallbackInterface callbackInfo) {
		RespHandler<WifiMeshTopoGraphList> wifiMeshTopoGraphListHandler = new RespHandler<WifiMeshTopoGraphList>(callbackInfo) {
			@Override
			public void onSuccess(WifiMeshTopoGraphList wifiMeshTopoGraphList) {
				List<TopoDevice> topoDeviceList = SdkDataTransferUtil.getTopoDeviceList(wifiMeshTopoGraphList.getWifi_mesh_topo_graph_list());
				callbackInfo.operateSuccess(topoDeviceList);
			}
		};

		HttpApiDevice.getInstance().getWifiMeshTopoGraphList(wifiMeshTopoGraphListHandler);
	}

	@Override
	public void getLimitNetworkInfo(final String mac, final CallbackInterface callbackInfo) {
		final RespHandler<LimitNetworkInfoBean> getLimitNetworkInfoHandler = new RespHandler<LimitNetworkInfoBean>(callbackInfo) {
			@Override
			public void onSuccess(LimitNetworkInfoBean response) {
				callbackInfo.operateSuccess(response);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().getLimitNetworkInfo(mac, getLimitNetworkInfoHandler);
	}

	@Override
	public void deleteLimitNetworkInfo(final String mac, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> delLimitNetworkInfoHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().deleteLimitNetworkInfo(mac, delLimitNetworkInfoHandler);
	}

	@Override
	public void addLimitNetworkInfo(final String mac, final LimitNetworkInfoBean limitNetworkInfo, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> addLimitNetworkInfoNoDGHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().addLimitNetworkInfo(mac, limitNetworkInfo, addLimitNetworkInfoNoDGHandler);
	}

	@Override
	public void updateLimitNetworkInfo(final String mac, final LimitNetworkInfoBean limitNetworkInfo, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> updateLimitNetworkInfoHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().updateLimitNetworkInfo(mac, limitNetworkInfo, updateLimitNetworkInfoHandler);
	}

	@Override
	public void searchMeshDevice(final SearchMeshDeviceParam searchParam, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> searchMeshDeviceHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}
		};

		HttpApiDevice.getInstance().searchMeshDevice(searchParam, searchMeshDeviceHandler);
	}

	@Override
	public void removeMeshDevice(final RemoveMeshDeviceParam removeParam, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> removeMeshDeviceHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}
		};

		HttpApiDevice.getInstance().removeMeshDevice(removeParam, removeMeshDeviceHandler);
	}

	/**
	 * The handler is built without callbackInfo; the speed status bean is passed on unchanged on
	 * success.
	 */
	@Override
	public void getWifiSpeed(final CallbackInterface callbackInfo) {
		RespHandler<WifiSpeedStatus> getWifiSpeedHandler = new RespHandler<WifiSpeedStatus>() {
			@Override
			public void onSuccess(WifiSpeedStatus response) {
				callbackInfo.operateSuccess(response);
			}
		};

		HttpApiDevice.getInstance().getWifiSpeed(getWifiSpeedHandler);
	}

	@Override
	public void setWifiSpeed(boolean enable, String highMacList, String lowMacList, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> setWifiSpeedHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(new Result(response.isSuccess()));
			}
		};

		HttpApiDevice.getInstance().setWifiSpeed(enable, highMacList, lowMacList, setWifiSpeedHandler);
	}

	/**
	 * Only forwards the Wi-Fi or wired flag to HttpApiDevice; no request is sent here.
	 */
	@Override
	public void setCurrentClient(boolean isWiFi) {
		HttpApiDevice.getInstance().setCurrentClient(isWiFi);
	}

	@Override
	public void getLedState(final CallbackInterface callbackInfo) {
		RespHandler<LedBean> getLedStateHandler = new RespHandler<LedBean>(callbackInfo) {
			@Override
			public void onSuccess(LedBean response) {
				callbackInfo.operateSuccess(response);
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().getLedState(getLedStateHandler);
	}

	@Override
	public void setWanMode(String opMode, String lastSingleWanMode, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> setWanModeHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult response) {
				callbackInfo.operateSuccess(response.isSuccess());
			}
		};

		HttpApiDevice.getInstance().setWanMode(opMode, lastSingleWanMode, setWanModeHandler);
	}

    @Override
    public void setPrivacy(String privacyPolicy, String serviceImprovement, final CallbackInterface callbackInfo) {
        RespHandler<CommonResult> setPrivacyHandler = new RespHandler<CommonResult>(callbackInfo) {
            @Override
            public void onSuccess(CommonResult response) {
                callbackInfo.operateSuccess(response.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                callbackInfo.operateFailure(errorCode);
            }
        };

        HttpApiDevice.getInstance().setPrivacy(privacyPolicy, serviceImprovement, setPrivacyHandler);
    }

	/**
	 * Forwards the flag to HttpApiDevice with no request and no callback.
	 */
	@Override
	public void setOduDeviceIpInsteadOfUrl(boolean ip) {
		HttpApiDevice.getInstance().setOduDeviceIpInsteadOfUrl(ip);
	}

	@Override
	public void setOduDeviceStatus(boolean odu) {
		HttpApiDevice.getInstance().setOduDeviceStatus(odu);
	}

	@Override
	public void getMeshReIndicateLightList(final CallbackInterface callbackInfo) {
		RespHandler<MeshReIndicateLightList> meshReIndicateLightListHandler = new RespHandler<MeshReIndicateLightList>(callbackInfo) {
			@Override
			public void onSuccess(MeshReIndicateLightList mMeshReIndicateLightList) {
				List<MeshReIndicateLightData> mMeshIndicateLightInfoList = SdkDataTransferUtil.getMeshIndicateLightInfo(mMeshReIndicateLightList.getGet_mesh_re_nightmode_list());
				callbackInfo.operateSuccess(mMeshIndicateLightInfoList);
			}
		};

		HttpApiDevice.getInstance().getMeshReIndicateLightList(meshReIndicateLightListHandler);
	}

	@Override
	public void setMeshReIndicateLightInfo(final MeshReIndicateLightData meshIndicateLightInfo, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> setMeshReIndicateLightInfoHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult respone) {
				callbackInfo.operateSuccess(new Result(respone.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().setMeshReIndicateLightInfo(meshIndicateLightInfo, setMeshReIndicateLightInfoHandler);
	}

	@Override
	public void setWifiAndWebPassword(final InitialSetupWifiAndWebPasswordBean passwordParam, final CallbackInterface callbackInfo) {
		RespHandler<CommonResult> setWifiAndWebPasswordHandler = new RespHandler<CommonResult>(callbackInfo) {
			@Override
			public void onSuccess(CommonResult respone) {
				callbackInfo.operateSuccess(new Result(respone.isSuccess()));
			}

			@Override
			public void onFailure(int errorCode) {
				super.onFailure(errorCode);
			}
		};

		HttpApiDevice.getInstance().setWifiAndWebPassword(passwordParam, setWifiAndWebPasswordHandler);
	}
}
