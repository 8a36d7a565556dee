/*
 * Keeps one shared manager for router devices: those in the account's bind list, filled from a
 * bind-list reply, and those found on the local network by a DeviceSearchTask, held in lanDevMap
 * by OID. Replies arrive on handlers from RouterWorkThread: bindHandler parses the bind list and
 * then calls and clears the one-shot bindListener, while searchHandler merges results into
 * lanDevMap, calls foundListener and releases the searchInProgress gate. reconnectRunnable keeps
 * searching with a growing delay until something is found. A WiFi watcher clears LAN state on
 * disconnect and restarts that loop on connect.
 */
package lib.zte.router.business;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.entity.MobileDevInfo;
import lib.zte.router.entity.UserInfo;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.net.ZTE_Message;
import lib.zte.router.net.udp.DeviceSearchTask;
import lib.zte.router.util.WiFiStatusChangeCallback;
import lib.zte.router.util.ZBindDevInfo;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZError;
import lib.zte.router.util.ZNetResult;
import lib.zte.router.util.ZNetResult.RESULT_TYPE;
import lib.zte.router.util.ZNotify;
import lib.zte.router.util.ZResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: CPEManage
 * @Description: CPE Manager
 */
public class CPEManage {
	/**
	 * Created on first getInstance call and dropped by clearInstance, after which the next
	 * getInstance builds a new manager with new handlers.
	 */
	public static CPEManage instance = null;
	/**
	 * The bind and search handlers are built in the constructor; the two WiFi handlers are built
	 * on the first watch call and reused after that.
	 */
	public Handler bindHandler = null, searchHandler = null, wifiWatchHandler = null, wifiCallbackHandler = null;

	/**
	 * Sent as the method name of the bind-list request and used as the key when reading error IDs
	 * from a failed reply.
	 */
	public String bindDevCommand = "AppGetBindDevs";
	/**
	 * Counts calls refused while a search is marked running: calls one to five only raise it, and
	 * the sixth force-releases the gate.
	 */
	public int searchRetryCount = 0;
	/**
	 * One-shot: cleared after it is called, and replaced if a second request is sent before the
	 * reply arrives.
	 */
	public GetBindCPEDeviceListener bindListener = null;
	/**
	 * Replaced by each search that starts and not cleared afterwards.
	 */
	public FoundLANCPEDeviceListener foundListener = null;

	public Map<String, ZBindDevInfo> bindDevMap = null; // Bind devices map
	public CPEDevice lastDevice = null; // Last device
	public CPEDevice subDevice = null; // MESH sub-device
	/**
	 * Entries are updated in place across searches, so CPEDevice objects stay the same; devices
	 * missing from a later reply stay in the map until a failed search or a WiFi loss clears it.
	 */
	public Map<String, CPEDevice> lanDevMap = new HashMap<String, CPEDevice>(); // LAN devices
																					// map <OID, CPEDevice>
	public CPEDevice currentDevice = null; // Current active device

	public Boolean lanLoginFlag = false; // LAN login flag
	/**
	 * Delay in seconds last handed out by nextReconnectDelay; reconnectAttempts counts the random
	 * delays handed out.
	 */
	public int reconnectDelay = 0;
	public volatile int reconnectAttempts = 0;
	public int MAX_CONNECT_TIME = 5; // Max connect count.
	public int RECONNECT_TIME = 10; // Max random reconnect interval in seconds
	public int MAX_RECONNECT_TIME = 5 * 60; // Max reconnect interval
	/**
	 * Compare-and-set gate that allows only one search at a time; searchHandler, a WiFi loss or
	 * the retry count in trySearchLANCPEDevice release it.
	 */
	public volatile AtomicBoolean searchInProgress = new AtomicBoolean(false); // Searching result.

	/**
	 * @Route Response listener interface
	 */
	public interface FoundLANCPEDeviceListener {
		public void onFoundLANCPEDeviceListener(Map<String, CPEDevice> devs);
	}

	/**
	 * @Description Response listener interface for LAN login
	 */
	public interface LanLoginListener {
		public void onLanLoginListener(int ret);
	}

	/**
	 * @Description Response listener interface for bind list.
	 */
	public interface GetBindCPEDeviceListener {
		public void onGetBindCPEDevice(CPEManage instance, Boolean bRet);
	}

	/**
	 * @Description Constructor.
	 */
	public CPEManage() {
		bindDevMap = new HashMap<String, ZBindDevInfo>();
		bindHandler = RouterWorkThread.getInstance().getMyHandler(new ZCallback() {

			@Override
			public void handleMessage(ZNetResult data) {
				if (null != data) {
					Boolean bRet = data.resultTpe == RESULT_TYPE.RESULT_OK;
					// Parsed before the listener runs, so the listener sees the new bindDevMap.
					onGetBindCPEDeviceResult(data);
					// Any error code in the reply marks failure, even when the result type is OK.
					if (null != data.getCode())
						bRet = false;
					// For this code the listener gets null instead of the manager.
					if (null != data.getCode() && data.getCode().equals("-32009")) {
						if (null != bindListener) {
							bindListener.onGetBindCPEDevice(null, bRet);
							bindListener = null;
						}
						return;
					}
					if (null != bindListener) {
						bindListener.onGetBindCPEDevice(CPEManage.this, bRet);
						bindListener = null;
					}
				}
			}
		});
		searchHandler = RouterWorkThread.getInstance().getMyHandler(new ZCallback() {

			@Override
			public void handleMessage(ZNetResult data) {
				if (null != data) {
					// Failures in parsing or in the listener are swallowed, so the gate is still
					// released below; it is also released when data is null.
					try {
						onSearchCPEDeviceResult(data);
						if (null != foundListener)
							foundListener.onFoundLANCPEDeviceListener(lanDevMap);
					} catch (Exception e) {
					}
				}
				// Search finished, allow the next one
				searchInProgress.set(false);
				searchRetryCount = 0;
				LogUtils.logd("wlan test", "wifi compareAndSet end:" + searchInProgress.get());
			}
		});
	}

	/***
	 * @return Return static instance
	 */
	public static CPEManage getInstance() {
		if (instance == null) {
			instance = new CPEManage();
		}
		return instance;
	}

	/**
	 * @Description Reset retry count & handler.
	 */
	public void clearConnRetry() {
		// Resets the backoff to its start and cancels any pending reconnectRunnable post, which
		// stops the reconnect loop.
		reconnectDelay = 0;
		reconnectAttempts = 0;
		try {
			RouterWorkThread.getInstance().getMyHandler().removeCallbacks(reconnectRunnable);
		} catch (Exception e) {
			LogUtils.logd("CPEDevice", "removecallback error");
		}
	}

	/***
	 * @Description Reconnect thread.
	 */
	public Runnable reconnectRunnable = new Runnable() {
		public void run() {
			// When no search starts, because WiFi is off or a search is running, the listener runs
			// at once with null; that counts as nothing found and the runnable is rescheduled.
			CPEManage.getInstance().trySearchLANCPEDevice(new FoundLANCPEDeviceListener() {
				@Override
				public void onFoundLANCPEDeviceListener(Map<String, CPEDevice> devs) {
					// No search result counts as nothing found
					if (null == devs)
						devs = new HashMap<String, CPEDevice>();
					// Update device pool
					if (null != currentDevice) {
						currentDevice.copyInLANInfo(devs.get(currentDevice.getOid()));
					}
					if (null != subDevice) {
						subDevice.copyInLANInfo(devs.get(subDevice.getOid()));
					}
					// Any found device ends the loop; an empty result posts this runnable again
					// after the next backoff delay.
					if (!devs.isEmpty())
						clearConnRetry();
					else {
						RouterWorkThread
								.getInstance()
								.getMyHandler()
								.postDelayed(reconnectRunnable,
										nextReconnectDelay() * 1000);
					}
				}
			});
		}
	};

	/**
	 * @Description Copies LAN info of found devices to the current and sub device.
	 */
	public FoundLANCPEDeviceListener lanInfoUpdateListener = new FoundLANCPEDeviceListener() {
		@Override
		public void onFoundLANCPEDeviceListener(Map<String, CPEDevice> devs) {
			// Unlike the reconnect listener, this one does not replace a null map.
			if (null != currentDevice) {
				currentDevice.copyInLANInfo(devs.get(currentDevice.getOid()));
			}
			if (null != subDevice) {
				subDevice.copyInLANInfo(devs.get(subDevice.getOid()));
			}
		}
	};

	/**
	 * @Description Compute reconnect interval.
	 */
	public final int nextReconnectDelay() {
		// The first five calls each return a random 1 to 10 seconds; after that the last delay
		// doubles each time, up to 300. For example, if the fifth delay was 7, the next ones are
		// 14, 28, 56, 112, 224, then 300 on every call after.
		synchronized (CPEManage.class) {
			// Delay if retry count exceed max connect value!!!
			if (0 != reconnectDelay && reconnectAttempts >= MAX_CONNECT_TIME) {
				// We double delay time every retry
				reconnectDelay *= 2;
			} else {
				reconnectDelay = new Random().nextInt(RECONNECT_TIME) + 1;
				reconnectAttempts++;
			}
		}
		// The cap is applied outside the lock; once at 300, doubling gives 600, which is cut back
		// to 300 here.
		if (reconnectDelay > MAX_RECONNECT_TIME)
			reconnectDelay = MAX_RECONNECT_TIME;
		else if (0 == reconnectDelay)
			reconnectDelay = new Random().nextInt(RECONNECT_TIME) + 1;

		return reconnectDelay;
	}

	/**
	 * @Description Listen WiFi connected.
	 */
	@Deprecated
	public final void registerWifiWatch() {
		// Only clears LAN state on a WiFi loss; unlike startWatchWiFiStatus, it starts no search
		// when WiFi returns.
		if (null == wifiCallbackHandler) {
			wifiCallbackHandler = RouterWorkThread.getInstance().getMyHandler(new WiFiStatusChangeCallback() {

				@Override
				public boolean OnWiFiStatusChange(int wifiState, boolean bActiveState) {
					// Clear lan dev map & device in lan flag
					if (!bActiveState) {
						lanDevMap.clear();
						if (null != currentDevice)
							currentDevice.setInLAN(false);
						if (null != subDevice)
							subDevice.setInLAN(false);
					}
					return true;
				}
			});
		}
		// Registers on every call, including when the handler already existed.
		WiFiManage.getInstance().regWiFiStatusChangeCallback(wifiCallbackHandler, false);
	}

	/**
	 * @Description When WiFi reconnected recover to search devices in LAN.
	 */
	@Deprecated
	public final void searchWhenWifiConnected() {
		WiFiManage wifiManager = WiFiManage.getInstance();
		// Does nothing when WiFi is not connected; otherwise restarts the backoff and searches
		// after one second.
		if (null != wifiManager && wifiManager.isWifiConnected()) {
			// Clear connect state and start to search device in lan
			clearConnRetry();
			RouterWorkThread
					.getInstance()
					.getMyHandler()
					.postDelayed(reconnectRunnable,
							1000);
		}
	}

	/**
	 * @Description Unregister WiFi listener.
	 */
	@Deprecated
	public final void unregisterWifiWatch() {
		if (null != wifiCallbackHandler) {
			WiFiManage.getInstance().unregWiFiStatusChangeCallback(wifiCallbackHandler);
		}
	}

	/**
	 * @Description Process bind devices response.
	 */
    public boolean onGetBindCPEDeviceResult(ZNetResult data) {
		// Returns false for null data, a timeout, a connect error, a missing response, or a JSON
		// or null-pointer failure; returns true once a reply is handled, success or error.
		if (null == data)
			return false;
		if (data.resultTpe == RESULT_TYPE.RESULT_TIMEOUT || data.resultTpe == RESULT_TYPE.RESULT_CONNECT_ERROR) {
			Log.w(getClass().getName(), "GetBindCPEDevice Fail " + data.resultTpe.name());
			return false;
		}
		if (null == data.response)
			return false;
		try {
			ZResponse zResp = data.getZResponse();
			if (zResp.getResult()) {
				if (null != bindDevMap) {
					// Cleared before filling, so the map holds only the latest list.
					bindDevMap.clear();
				}
				JSONObject jsonRes = data.response.getJSONObject("result");
				JSONArray devArr = jsonRes.getJSONArray("Devs");
				for (int i = 0; i != devArr.length(); i++) {
					JSONObject devInfo = devArr.getJSONObject(i);
					if (null != devInfo) {
						ZBindDevInfo dev = ZBindDevInfo.parseDevInfo(devInfo);
						// Keyed by OID; for duplicate OIDs the last entry wins.
						bindDevMap.put(dev.getOid(), dev);
					}
				}
			} else {
				// Shows the error ID text for the bind command, or an empty string when there is
				// none, and empties the map.
				ZError error = zResp.getError();
				if (null != error) {
					String errStr = "";
					if (!TextUtils.isEmpty(error.getErrorId(bindDevCommand)))
						errStr += error.getErrorId(bindDevCommand);
					ZNotify.Notify(errStr);
				}
				bindDevMap.clear();
			}
			return true;
		} catch (JSONException ex) {
			ex.printStackTrace();
			return false;
		} catch (NullPointerException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * @Description Process search devices response.
	 */
	public boolean onSearchCPEDeviceResult(ZNetResult data) {
		// data is not null-checked here; searchHandler checks it before calling.
		if (data.resultTpe == RESULT_TYPE.RESULT_TIMEOUT || data.resultTpe == RESULT_TYPE.RESULT_CONNECT_ERROR) {
			lanDevMap.clear();
			Log.w(getClass().getName(), "SearchCPEDevice Fail: " + data.resultTpe.name());
			return false;
		}
		if (null == data.response)
			return false;
		ZResponse zResp = ZResponse.parseResponse(data.response);
		if (zResp.getResult()) {
			try {
				// Each element must hold "ipAddress" and a nested "result" object with at least
				// "Hostname" and "ModelName".
				JSONArray devJArr = data.response.getJSONArray("result");
				CPEDevice dev = null;
				if (devJArr.length() > 0) {
					int i = 0;
					for (; i != devJArr.length(); i++) {
						JSONObject joTmp = devJArr.optJSONObject(i);
						try {
							// A missing required field ends the parse with false; devices earlier
							// in the array are already stored.
							String ipAddr = joTmp.getString("ipAddress");
							JSONObject jo = joTmp.getJSONObject("result");
							String hostName = jo.getString("Hostname");
							String modelName = jo.getString("ModelName");
							String enCryption = "";
							// Defaults are bind status 0 and first-config 1; a value that is not a
							// number keeps the default.
							int bindStatus = 0;
							int firstConfig = 1;
							try {
								enCryption = jo.getString("Encryption");
							} catch (JSONException ex) {
							}
							String softwareVersion = "";
							if (jo.has("SoftwareVersion"))
								softwareVersion = jo.getString("SoftwareVersion");
							String cookie = "";
							if (jo.has("Cookie"))
								cookie = jo.getString("Cookie");
							// Devices without an Oid all share the empty-string key, so each one
							// overwrites the one before.
							String oid = "";
							if (jo.has("Oid"))
								oid = jo.getString("Oid");
							String status = "";
							if (jo.has("Status"))
								status = jo.getString("Status");
							if (jo.has("BindStatus")) {
								try {
									bindStatus = Integer.valueOf(jo.getString("BindStatus"));
								} catch (NumberFormatException ex) {
								}
							}
							if (jo.has("isFirstConfig")) {
								try {
									firstConfig = Integer.valueOf(jo.getString("isFirstConfig"));
								} catch (NumberFormatException ex) {
								}
							}
							// A known device is updated in place, so code holding it sees the new
							// values; its cookie is kept when the reply has none, and its bind and
							// login states are reset to false.
							dev = lanDevMap.get(oid);
							if (null == dev) {
								dev = new CPEDevice(oid, hostName, modelName, ipAddr,
										cookie, softwareVersion, enCryption, status);
								lanDevMap.put(oid, dev);
							} else {
								dev.setOid(oid);
								dev.setHostName(hostName);
								if (!TextUtils.isEmpty(cookie))
									dev.setLanCookie(cookie);
								dev.setCPEAddress(ipAddr);
								dev.setModelName(modelName);
								dev.setSoftwareVersion(softwareVersion);
								dev.setBind(false);
								dev.setLogin(false);
								dev.setEncryption(enCryption);
								dev.setStatus(status); // Current status.
							}
							dev.setBindStatusFromSearch(bindStatus);
							dev.setIsFirstConfig(firstConfig);
							dev.setInLAN(true); // Found in LAN
							dev.inLogin(null);
						} catch (JSONException ex) {
							ex.printStackTrace();
							return false;
						}
					}
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		} else {
			Log.w(getClass().getName(), "ZE Device has not been found!");
		}
		return true;
	}

	/**
	 * @return bind devices list request is valid.
	 * @Description Send request for device list.
	 */
	@Deprecated
    public final boolean requestBindCPEDevices(GetBindCPEDeviceListener listener) {
		// The listener is stored before sending, and it stays set when nothing is sent.
		bindListener = listener;
		if (null != currentDevice) {
			setLanLoginFlag(false);
		}
		// Emptied at once, so readers see an empty map until the reply comes.
		bindDevMap.clear();
		int cmdId = 5;
		JSONObject para = new JSONObject();
		UserInfo gUserInfo = ZTERouterSDK.getM_gUserInfo();
		MobileDevInfo mobileDevInfo = ZTERouterSDK.getM_MobileDevInfo();
		// Without user info and mobile device info, nothing is sent and the method returns false.
		if (null != gUserInfo && null != mobileDevInfo) {
			try {
				para.put("UserName", gUserInfo.getName());
				para.put("UUID", mobileDevInfo.getUUID());
				para.put("SessionId", gUserInfo.getSessionId());
				// Sent over MQTT with the current device's encryption value, or null when there is
				// no current device; the reply goes to bindHandler.
				return SmartAPI.SendMessage(
						SmartAPI.SEND_TYPE.SEND_MQTT,
						null != currentDevice ? currentDevice.getEncryption() : null,
						SmartAPI.buildMessage(bindDevCommand,
								ZTERouterSDK.getMqttClientId(),
								cmdId, para, bindHandler));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * @Description Set current device
	 * @see CPEDevice
	 */
	public void setCurrentCPEDevice(CPEDevice dev) {
		// Moves net-error registration from the old device to the new one, then copies LAN info if
		// a search already found the new device; the current device is changed even if a step
		// throws.
		CPEDevice oldDevice = currentDevice;
		currentDevice = dev;
		try {
			if (null != oldDevice) {
				oldDevice.unregOnNetError();
			}
			if (null != currentDevice) {
				currentDevice.regOnNetError();
			}
			if (null != currentDevice) {
				CPEDevice netDevice = lanDevMap.get(currentDevice.getOid());
				if (null != netDevice) {
					currentDevice.copyInLANInfo(netDevice);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @return Return current device.
	 */
	public CPEDevice getCurrentCPEDeivce() {
		return currentDevice;
	}

	/**
	 * Null when no search has found this OID.
	 */
	public CPEDevice getLANCPEDevice(String oid) {
		return lanDevMap.get(oid);
	}

	public Map<String, ZBindDevInfo> getM_BindDevMap() {
		return bindDevMap;
	}

	public CPEDevice getM_LastDevice() {
		return lastDevice;
	}

	public CPEDevice getM_SubDevice() {
		return subDevice;
	}

	/**
	 * @Description LAN login flag.
	 * @see #lanLoginFlag
	 */
	@Deprecated
	public final Boolean getLanLoginFlag() {
		return lanLoginFlag;
	}

	/**
	 * @Description Set LAN login flag.
	 * @see #getLanLoginFlag()
	 */
	@Deprecated
	public final void setLanLoginFlag(Boolean lanLoginFlag) {
		this.lanLoginFlag = lanLoginFlag;
	}

	/**
	 * @Description Start to listen WiFi status
	 * @see WiFiStatusChangeCallback
	 */
	public void startWatchWiFiStatus() {
		// WiFi loss clears the LAN flags and the map and releases the search gate; WiFi coming
		// back restarts the reconnect loop through timeToSearchDev.
		if (null == wifiWatchHandler) {
			wifiWatchHandler = RouterWorkThread.getInstance().getMyHandler(new WiFiStatusChangeCallback() {

				@Override
				public boolean OnWiFiStatusChange(int wifiState, boolean bActiveState) {
					LogUtils.logd("Robin wifi", "startWatchWiFiStatus begin:" + bActiveState);
					if (!bActiveState) {
						if (null != currentDevice)
							currentDevice.setInLAN(false);
						if (null != subDevice)
							subDevice.setInLAN(false);
						lanDevMap.clear();
						searchInProgress.set(false);
					} else
						timeToSearchDev(true);
					return true;
				}
			});
		}
		WiFiManage.getInstance().regWiFiStatusChangeCallback(wifiWatchHandler, false);
	}

	/**
	 * @Description Unregister WiFi status!!!
	 * @see #startWatchWiFiStatus()
	 */
	public void stopWatchWiFiStatus() {
		if (null != wifiWatchHandler) {
			WiFiManage.getInstance().unregWiFiStatusChangeCallback(wifiWatchHandler);
		}
	}

	/**
	 * @param reset
	 *            Whether to reset retry state and start searching
	 * @see #trySearchLANCPEDevice(FoundLANCPEDeviceListener)
	 */
    public void timeToSearchDev(boolean reset) {
		// With false this does nothing.
		if (reset) {
			clearConnRetry();
			RouterWorkThread
					.getInstance()
					.getMyHandler()
					.postDelayed(reconnectRunnable,
							1000);
		}
	}

	/**
	 * @Description Find out devices
	 * @see DeviceSearchTask
	 */
	public void tryConnectDevice() {
		// The reply is delivered to searchHandler; the serial executor runs these tasks one after
		// another.
		AsyncTask<ZTE_Message, Void, String> task = new DeviceSearchTask();
		ZTE_Message request = new ZTE_Message(searchHandler,
				currentDevice != null ? currentDevice.getOid() : null, 0, 5, null);
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, request);
	}

	/**
	 * @return Whether a search was started
	 * @Description Try to search out devices in LAN.
	 * @see #timeToSearchDev(boolean)
	 */
    public boolean trySearchLANCPEDevice(FoundLANCPEDeviceListener listener) {
		WiFiManage wifiManager = WiFiManage.getInstance();
		LogUtils.logd("wlan test", "wifi compareAndSet begin:" + searchInProgress.get());
		// A search starts only when WiFi is connected and the gate was free; in every other case
		// the listener is called at once with null and false is returned.
		if (wifiManager.isWifiConnected() && searchInProgress.compareAndSet(false, true)) {
			foundListener = listener;
			tryConnectDevice();
			return true;
		} else if (searchInProgress.get() && searchRetryCount++ >= 5) {
			searchRetryCount = 0;
			searchInProgress.set(false);
		}
		if (null != listener)
			listener.onFoundLANCPEDeviceListener(null);
		return false;
	}

	public ZBindDevInfo getBindDevInfo(String iOid) {
		// Null when the map is empty or has no entry for this OID.
		if (null != bindDevMap && bindDevMap.size() > 0) {
			return bindDevMap.get(iOid);
		}
		return null;
	}

	/**
	 * Returns the first entry in HashMap iteration order, which is not the order of insertion.
	 */
	public ZBindDevInfo getBindDevInfo() {
		ZBindDevInfo bindDevinfo = null;
		if (null != bindDevMap && bindDevMap.size() > 0) {
			Iterator<Map.Entry<String, ZBindDevInfo>> iterator = bindDevMap.entrySet().iterator();
			if (iterator.hasNext()) {
				bindDevinfo = iterator.next().getValue();
			}
		}
		return bindDevinfo;
	}
	
	public void setLANCPEDevice(CPEDevice dev){
		// Keyed by the device's own OID; an existing entry under that OID is replaced.
		this.lanDevMap.put(dev.getOid(), dev);
	}

	public void setM_LastDevice(CPEDevice lastDevice){
		this.lastDevice = lastDevice;
	}
	
	public void setM_SubDevice(CPEDevice subDevice){
		this.subDevice =subDevice;
	}

	public static void clearInstance(){
		// References already held keep the old manager; only the next getInstance call sees the
		// change.
		instance = null;
	}
}
