/*
 * Holds one device entry that merges fresh server data into itself and runs a polling cycle for
 * its details. requestStep acts as a generation counter. cancel() bumps it, requests are tagged
 * with the step they were sent under, and isLegal and getDevState(int) reject anything from an
 * older step. errorTimes counts failed replies, and once it reaches MAX_ERROR_COUNT,
 * getDevState(int) stops and settles the menu state to OK or FAILT. Delayed polls are posted on a
 * main-looper Handler as devGetRunnable, which calls getDevState(int), so a subclass override of
 * that method decides what each poll requests.
 */
package com.welvitor.homecare.entity.DevHost;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.httpRequestAdapter.HttpAdapterManger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

import org.json.JSONObject;

public class DevHost extends ZDevHost implements ResponseListener

{
	private final static String TAG = "DevHost";

	/**
	 * Status codes returned by getDevState(); RouterHost maps SLEEP to ONLINE.
	 */
	public static final int OFFLINE = 0;
	public static final int SLEEP = 1;
	public static final int UPGRADE = 2;
	public static final int ONLINE = 3;
	public static final int UNBIND = 4;
	/**
	 * Static, so it is shared by every host; when it is set, RouterHost.getDevState(int) returns
	 * without asking for a missing url.
	 */
	private static boolean isSCP2User = false;
	/**
	 * Compared against displayStatus; isBigCard() is true only for BIGCARD.
	 */
	public static final int BIGCARD = 1;
	public static final int SMALLCARD = 2;
	public static final int COVERED = 6;

	public boolean inControl = false;
	public boolean isCameraBigCard = false;
	/**
	 * Gson skips transient fields by default, so a host parsed in onSuccess never carries these
	 * values and copy() never transfers them.
	 */
	public transient boolean canExpand;
	public String accessType;
	public int displayStatus;// 摄像机显示大小状态标志
	public transient boolean isCacheData;
	public String authKey;
	public transient int relayTime; // 轮询定时器
	public String deviceDevString; // 设备全量信息
	public List<RouterHost> childlist;
	public String bindTime;
	public boolean hasGetCapAbility;//子设备是否获取过能力集
	public boolean onlineStatus;
	public DataUpdateCallback dataUpdateCallback;

	/**
	 * Reset to REFLASH at the start of every getDevState(int) call, and changed to OK or FAILT
	 * only once loading settles.
	 */
	private transient ResideMenuState resideMenuState = ResideMenuState.RESIDE_MENU_STATE_REFLASH;

	/**
	 * With a limit of 1, one failure is enough: errorTimes goes from 0 to 1, and 1 >= 1 makes the
	 * next getDevState(int) give up.
	 */
	private final transient int MAX_ERROR_COUNT = 1; // 失败重试次数
	private transient int errorTimes;

	private transient Object resideUserData; // menu获取数据返回 存储数据

	/**
	 * Stays -1 until setIndex is called.
	 */
	private transient int index = -1; // index 下标
	/**
	 * Generation counter for requests and timer callbacks; a reply or runnable tagged with a
	 * different value is ignored.
	 */
	public transient int requestStep;
	public transient JsonObjectRequest request;

	/**
	 * Created lazily by getTimeHandler(); use that getter rather than this field, because the
	 * field may still be null.
	 */
	private transient Handler timeHandler; // 定时器线程控制

	public DevHost()
	{
	}

	/**
	 * Bumping requestStep makes any reply still in flight and any runnable already posted stale,
	 * so they fail isLegal or the step check. Errors go back to 0 so the next cycle gets a full
	 * retry.
	 */
	public void cancel()
	{
		setErrorTimes(0);
		requestStep++;
		getTimeHandler().removeCallbacksAndMessages(null);
		if (request != null)
		{
			request.cancel();
		}
		request = null;
	}

	/**
	 * Merges only when both oids match, and keeps the existing child objects so references held
	 * elsewhere stay valid. Example: own children [A,B], incoming [B,C]: B is updated in place via
	 * copy, A is removed and C is appended, giving [B,C].
	 */
	public void copy(DevHost host)
	{

		try
		{
			if (host != null)
			{
				if (host.getOid().equals(getOid()))
				{

					// An empty incoming url keeps the current one, so a partial reply cannot erase
					// a url that is already known.
					if (!TextUtils.isEmpty(host.getUrl()))
					{
						setUrl(host.getUrl());
					}
					setName(host.getName());
					setAk(host.getAk());
					setShare(host.isShare());
					setAccessType(host.getAccessType());
					setOnlineStatus(host.isOnlineStatus());
					setDisplayStatus(host.displayStatus);
					setBindTime(host.getBindTime());
					setModel(host.model);
					setAuthKey(host.authKey);

					List<RouterHost> list1 = getChildlist();
					List<RouterHost> list2 = host.childlist;
					// An empty or null incoming list replaces the current children outright, which
					// clears them.
					if (list2 == null || list2.isEmpty())
					{
						setChildlist(host.childlist);
					}
					else
					{
						if (list1 == null || list1.isEmpty())
						{
							setChildlist(host.childlist);
						}
						else
						{

							// Removals are collected and applied after the loops, because removing
							// from list1 while iterating over it would throw
							// ConcurrentModificationException.
							List<RouterHost> dellist = new ArrayList<RouterHost>();
							List<RouterHost> addList = new ArrayList<RouterHost>();
							for (RouterHost devHost1 : list1)
							{
								boolean isexit = false;
								for (RouterHost devHost2 : list2)
								{
									if (devHost2.getOid().equals(devHost1.getOid()))
									{
										devHost1.copy(devHost2);
										isexit = true;
										break;
									}
								}
								if (!isexit)
								{
									dellist.add(devHost1);
								}
							}
							// list2新增加得设备子设备
							for (RouterHost devHost2 : list2)
							{
								boolean isexit = false;
								for (RouterHost devHost1 : list1)
								{
									if (devHost1.getOid().equals(devHost2.getOid()))
									{
										isexit = true;
										break;
									}
								}
								if (!isexit)
								{
									addList.add(devHost2);
								}
							}

							for (RouterHost devHost1 : dellist)
							{
								list1.remove(devHost1);
							}
							if (!addList.isEmpty())
							{
								list1.addAll(addList);
							}
						}
					}
				}

			}
		}
		catch (Exception e)
		{
			e.getMessage();
		}
	}

	public boolean isRouterDevice()
	{
		return TextUtils.equals("5", odm);
	}

	public boolean isSHCPDevice()
	{
		return AccessProtocolTypes.isSHCPDevice(accessType);
	}

	public String getAccessType()
	{
		return accessType;
	}

	public String getAuthKey()
	{
		return authKey;
	}

	public String getBindTime()
	{
		return bindTime;
	}

	public Object getCapability()
	{
		return null;
	}

	public List<RouterHost> getChildlist()
	{
		return childlist;
	}

	public boolean isUserDataOk()
	{
		return getResideUserData() != null;
	}

	/**
	 * Requires loaded menu data that did not come from cache; RouterHost adds a further condition.
	 */
	public boolean canManageDevice()
	{
		return resideUserData != null && !isCacheData;
	}

	/**
	 * Each child is cancelled before it refreshes, so its old replies are dropped, and it
	 * refreshes recursively down its own children. This host itself is not cancelled, so its
	 * requestStep is unchanged. The callback is notified with isError false before the new poll
	 * starts.
	 */
	public void dataReflash()
	{
		Log.d(TAG, "dataReflash:" + getOid());

		List<RouterHost> childs = getChildlist();
		Log.d(TAG, "dataReflash childList:" + childs);

		if (childs != null && !childs.isEmpty())
		{
			for (DevHost host : childs)
			{
				host.cancel();
				host.dataReflash();
				Log.d(TAG, "dataReflash dataReflash child:" + host.getOid());
			}
		}
		setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_REFLASH);
		setErrorTimes(0);

		Log.d(TAG, "dataReflash11");
		onDataUpdate(false);
		Log.d(TAG, "dataReflash22");
		getDevState(requestStep);
		Log.d(TAG, "dataReflash33");
	}

	public void delayGetState(long delay)
	{

		Log.d(TAG, "delayGetState:" + delay);
		// Clears any pending poll so that at most one is scheduled. The runnable captures the
		// current requestStep, so a cancel() before it fires turns it into a no-op.
		getTimeHandler().removeCallbacksAndMessages(null);
		getTimeHandler().postDelayed(new devGetRunnable(requestStep), delay);
	}

	/**
	 * Returns true only when errors are below the limit and step equals requestStep. Once the
	 * limit is hit, the menu ends OK if data was loaded earlier and FAILT if not.
	 */
	public boolean getDevState(int step)
	{
		Log.d(TAG, "getDevState");
		// Shown as refreshing on every attempt until the outcome is known.
		setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_REFLASH);
		boolean isMaxTimes = isMaxErrorTimes();
		if (isMaxTimes)
		{
			Log.d(TAG, "getDevState11");
			if (resideUserData != null)
			{
				Log.d(TAG, "getDevState22");
				setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_OK);
			}
			else
			{
				Log.d(TAG, "getDevState33");
				setResideMenuState(ResideMenuState.RESIDE_MENU_STATE_FAILT);
			}
			return false;
		}
		Log.d(TAG, "getDevState44 " + requestStep);
		// A step captured before a later cancel() no longer matches, so a stale poll returns
		// false.
		return step == requestStep;
	}

	public String getDeviceDevString()
	{
		return deviceDevString;
	}

	public int getDisplayStatus()
	{
		return displayStatus;
	}

	public int getErrorTimes()
	{
		return errorTimes;
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Defaults to the model; RouterHost overrides this to fall back to the router type.
	 */
	public String getModule()
	{
		return getModel();
	}

	public int getRequestStep()
	{
		return requestStep;
	}

	public ResideMenuState getResideMenuState()
	{
		return resideMenuState;
	}

	public Object getResideUserData()
	{
		return resideUserData;
	}

	/**
	 * Bound to the main looper, so delayed polls and the getDevState(int) calls they make run on
	 * the UI thread.
	 */
	public Handler getTimeHandler()
	{
		if (timeHandler == null)
		{
			timeHandler = new Handler(Looper.getMainLooper());
		}
		return timeHandler;
	}

	public boolean isBigCard()
	{
		return displayStatus == BIGCARD;
	}

	public boolean isCacheData()
	{
		return isCacheData;
	}

	public boolean isCameraBigCard()
	{
		return isCameraBigCard;
	}

	public boolean isCameraDevice()
	{
		return "1".equals(odm);
	}

	public boolean isCloudComputer()
	{
		return "31".equals(odm);
	}

	/**
	 * Example: with head "/api/host-info" and requestStep 3, only the tag "/api/host-info3"
	 * matches; a reply tagged "/api/host-info2", sent before a cancel(), is ignored.
	 */
	public boolean isLegal(String head, String api)
	{

		return (head + requestStep).equals(api);
	}

	public boolean isMaxErrorTimes()
	{
		return getErrorTimes() >= MAX_ERROR_COUNT;
	}

	public boolean isOnlineStatus()
	{
		return onlineStatus;
	}

	public boolean isRemoteOnline()
	{
		return false;
	}

	/**
	 * Does nothing when no callback is set; the flag is passed through unchanged.
	 */
	public void onDataUpdate(boolean isError)
	{
		if (dataUpdateCallback != null)
		{
			dataUpdateCallback.onDetailUpdate1(isError);
		}
	}

	@Override
	public void onError(String url, int code, String rtn)
	{

		if (request != null && isLegal("/api/host-info", url))
		{
			getTimeHandler().postDelayed(new devGetRunnable(requestStep), relayTime);
		}
		setErrorTimes(getErrorTimes() + 1);
	}

	@Override
	public void onSuccess(String url, Object response)
	{
		// Errors reset on any success, before the tag is checked.
		setErrorTimes(0);


		if (isLegal("/api/host-info", url))
		{
			try
			{
				// The "result" object is parsed into a temporary DevHost and merged through
				// copy(); the merge only applies when the oid matches.
				JSONObject data = ((JSONObject) response).getJSONObject("result");
				Gson gson = new Gson();
				Type type = new TypeToken<DevHost>()
				{
				}.getType();
				DevHost host = gson.fromJson(data.toString(), type);
				copy(host);

			}
			catch (Exception e)
			{
				e.getMessage();
			}
		}
	}

	public void setAccessType(String accessType)
	{
		this.accessType = accessType;
	}

	public void setAuthKey(String authKey)
	{
		this.authKey = authKey;
	}

	public void setBindTime(String bindTime)
	{
		this.bindTime = bindTime;
	}

	public void setCameraBigCard(boolean isBigCard)
	{
		isCameraBigCard = isBigCard;
	}

	public void setChildlist(List<RouterHost> childlist)
	{
		this.childlist = childlist;
	}

	public void setDataUpdateCallback(DataUpdateCallback dataUpdateCallback)
	{
		this.dataUpdateCallback = dataUpdateCallback;
	}

	public void setDisplayStatus(int displayStatus)
	{
		Log.e(TAG, "setDisplayStatus " + displayStatus);
		this.displayStatus = displayStatus;
	}

	public void setErrorTimes(int errorTimes)
	{
		this.errorTimes = errorTimes;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setOnlineStatus(boolean onlineStatus)
	{
		this.onlineStatus = onlineStatus;
	}

	public void setResideMenuState(ResideMenuState resideMenuState)
	{
		this.resideMenuState = resideMenuState;
	}

	public void setResideUserData(Object resideUserData)
	{
		this.resideUserData = resideUserData;
	}

	/**
	 * Sets the data and the menu state together, so readers see a consistent pair.
	 */
	public void updata(Object userData, ResideMenuState state)
	{
		this.setResideUserData(userData);
		this.setResideMenuState(state);
	}

	@NonNull
	@Override
	public String toString()
	{
		return "oid=" + oid + "--ak=" + ak + "--name:" + name + "--childlist:" + childlist;
	}

	// 获取设备详细信息，主要包含url地址
	public void getDevUrl(int step)
	{
		// Tagged with the step so the reply can be matched by isLegal. Keeping the request lets
		// cancel() abort it and lets onError tell that it is live.
		request = HttpAdapterManger.getOssxRequest().getOssxDevinfo(getOid(), getOdm(),
				new ZResponse("/api/host-info" + step, ZResponse.UNTREATED, this));

	}

	@Override
	public int getSimulate()
	{
		return simulate;
	}

	@Override
	public void setSimulate(int simulate)
	{
		this.simulate = simulate;
	}

	public boolean canExpand()
	{
		return false;
	}

	/**
	 * Only the ZLink2 access type derives a state from onlineStatus; every other type reports
	 * OFFLINE here unless a subclass overrides this method.
	 */
	public int getDevState()
	{
		int devState = OFFLINE;
		if (AccessProtocolTypes.isZLink2Device(accessType))
		{
			if (onlineStatus)
			{
				devState = ONLINE;
			}
			else
			{
				devState = OFFLINE;
			}
		}
		return devState;
	}

	public boolean isSharedDevice()
	{
		return false;
	}

	public static boolean isIsSCP2User() {
		return isSCP2User;
	}

	public static void setIsSCP2User(boolean isSCP2User) {
		DevHost.isSCP2User = isSCP2User;
	}

	/**
	 * Inner, non-static class, so run() dispatches to this host's getDevState(int), including a
	 * subclass override. The step is fixed when the runnable is created.
	 */
	public class devGetRunnable implements Runnable
	{
		public int step;

		public devGetRunnable(int step)
		{
			this.step = step;
		}

		@Override
		public void run()
		{
			getDevState(step);
		}
	}
}
