/*
 * Reads and writes two groups of router security parameters, "Device.Security.1" and
 * "Device.Security.AntiCrack.1", through a CPEDevice. Each public request first stores the
 * caller's listener in a field, then hands the device a Handler created lazily from
 * RouterWorkThread around one ZCallback. That callback forwards the reply to a handle method,
 * which parses it, caches the parsed values for get requests and calls the stored listener.
 * Listeners are single fields, so a reply goes to whichever listener of that kind is stored when
 * it arrives.
 */
package lib.zte.router.business;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZError;
import lib.zte.router.util.ZException;
import lib.zte.router.util.ZGetParmResponse;
import lib.zte.router.util.ZNetResult;
import lib.zte.router.util.ZNotify;
import lib.zte.router.util.ZResponse;

import org.json.JSONObject;

public class RouterSecurityManage {
	public CPEDevice m_CPEDevice = null;
	/**
	 * Both messages are loaded from SDK string resources when the object is built;
	 * businessErrorMessage is the prefix that showError puts before a business error id.
	 */
	public String timeoutMessage = ZTERouterSDK.getString("zsdk_router_server_timeout");
	public String businessErrorMessage = ZTERouterSDK.getString("zsdk_router_business_error");


	
	/**
	 * The field initializer has already set m_CPEDevice to null, so the check below always passes
	 * and the given device is stored.
	 */
	public RouterSecurityManage(CPEDevice m_CPEDevice) 
	{
		if(this.m_CPEDevice == null)
			this.m_CPEDevice = m_CPEDevice;
	}
	
	public static interface GetRouterAntiRubNetworkListener
	{
		/**
		 * info is the cached m_RouterAntiRubNetworkInfo, which may be null or left over from an
		 * earlier read; success tells whether this read produced it.
		 */
		void onRouterAntiRubNetwork(T_RouterAntiRubNetworkInfo info, boolean success);
	}

	
	public static interface GetRouterSecurityMainInfoListener
	{
		 /**
		  * status is RouterToolStatus.SUPPORT, NOSUPPORT or ERROR, as chosen by
		  * handleMainInfoResult.
		  */
		 void onGetRouterSecurityMainInfo(T_RouterSecurityMainInfo info, int status);
	}

	public static interface SetRouterSecurityMainInfoListener
	{
		 void onSetRouterSecurityMainInfo(boolean success);
	}
	
	
	public static interface SetRouterAntiRubNetworkListener
	{
		 void onRouterAntiRubNetwork(boolean success);
	}
	
	
	
	/**
	 * Values are the raw strings from the device reply; a field is null when the reply lacks that
	 * parameter.
	 */
	public class T_RouterAntiRubNetworkInfo
	{
		 public String EnableAntiRouterCracker;
		 public String EnableAntiWIFICracker;
	}
	
	/**
	 * Filled only by parseMainInfoResult from the "Device.Security.1" entry of a get reply; any
	 * absent parameter stays null.
	 */
	public class T_RouterSecurityMainInfo
	{
		public String EnableSecurity = null;
		public String EnablePortScan = null;
		public String EnableAdminPassword = null;
		public String EnableWiFiPassword = null;
		public String WiFi2GPassword = null;
		public String WiFi5GPassword	 = null;
		public String UserNamePassword = null;

	}
	
	/**
	 * Replaced on every getRouterSecurityMainInfo call; the Handler below is created once and
	 * reused.
	 */
	public GetRouterSecurityMainInfoListener	mainInfoListener	= null;
	public Handler mainInfoHandler = null;
	
	/**
	 * Holds the last successful parse and is never cleared, so a failed read still passes the
	 * earlier values to the listener.
	 */
	public T_RouterSecurityMainInfo m_RouterSecurityMainInfoCfg	= null;
	/**
	 * Separates ERROR from NOSUPPORT: parseMainInfoResult sets it true on entry and clears it only
	 * once the instance lookup in a readable reply has been done.
	 */
	private boolean mainInfoReadFailed = false;
	
	
	public SetRouterSecurityMainInfoListener	setMainInfoListener	= null;
	public Handler setMainInfoHandler = null;
	
	
	public GetRouterAntiRubNetworkListener			antiRubListener	= null;
	public Handler antiRubHandler = null;
	
	
	public T_RouterAntiRubNetworkInfo m_RouterAntiRubNetworkInfo	= null;
	
	
	public SetRouterAntiRubNetworkListener			setAntiRubListener	= null;
	public Handler setAntiRubHandler = null;
	
	public void getRouterSecurityMainInfo(GetRouterSecurityMainInfoListener listener)
	{
		this.mainInfoListener = listener;
		
		Map<String, List<String>> instParmMap = new HashMap<String, List<String>>();
		List<String> parmNameList = new ArrayList<String>();

		parmNameList.add("EnableSecurity");
		parmNameList.add("EnablePortScan");
		parmNameList.add("EnableAdminPassword");
		parmNameList.add("EnableWiFiPassword");
		parmNameList.add("WiFi2GPassword");
		parmNameList.add("WiFi5GPassword");
		parmNameList.add("UserNamePassword");


		// The key must match the instance name parseMainInfoResult looks up; otherwise every read
		// would report NOSUPPORT.
		instParmMap.put("Device.Security.1", parmNameList);
		m_CPEDevice.callGetParmMethod(instParmMap, onGetRouterSecurityMainInfoHandler());
	}
	
	
	/**
	 * instance maps parameter names to new values for "Device.Security.1" and is passed to the
	 * device as given.
	 */
	public void setRouterSecurityMainInfo(Map<String, String> instance,SetRouterSecurityMainInfoListener listener){
		this.setMainInfoListener = listener;
		Map<String, Map<String, String>> parmMap = new HashMap<String, Map<String, String>>();
		String instanceName = "Device.Security.1";
		parmMap.put(instanceName, instance);
		m_CPEDevice.callSetParmMethod(parmMap, onSetRouterSecurityMainInfoHandler());
	}
	
	
	public void getRouterAntiRubNetwork(GetRouterAntiRubNetworkListener listener)
	{
		this.antiRubListener = listener;
		
		Map<String, List<String>> instParmMap = new HashMap<String, List<String>>();
		List<String> parmNameList = new ArrayList<String>();

		parmNameList.add("EnableAntiRouterCracker");
		parmNameList.add("EnableAntiWIFICracker");

		// parseAntiRubNetworkResult reads the reply under this same instance name.
		instParmMap.put("Device.Security.AntiCrack.1", parmNameList);
		m_CPEDevice.callGetParmMethod(instParmMap, onGetRouterAntiRubNetworkHandler());
		
	}
	
	public void setRouterAntiRubNetwork(Map<String, String> instance,SetRouterAntiRubNetworkListener listener)
	{
		this.setAntiRubListener = listener;
		
		Map<String, Map<String, String>> parmMap = new HashMap<String, Map<String, String>>();
		String instanceName = "Device.Security.AntiCrack.1";
		parmMap.put(instanceName, instance);
		m_CPEDevice.callSetParmMethod(parmMap, onSetRouterAntiRubNetworkHandler());
		
	}
	
	
	/**
	 * Returns true only when the reply is OK, parses, reports success, has an instance list and
	 * contains "Device.Security.1". netResult must be non-null; handleMainInfoResult checks this
	 * before calling.
	 */
	public final boolean parseMainInfoResult(ZNetResult netResult){
		// Set first so that every early exit (bad result type, unparsable reply, failed result,
		// null list) counts as a read failure.
		mainInfoReadFailed = true;
		if(netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK){
			boolean state = false;
			ZGetParmResponse parmResponse = ZGetParmResponse.parseResponse(netResult.response);
			if (parmResponse != null  && parmResponse.getResult())
			{
				Map<String, Map<String, String>> parmList =  parmResponse.getInstParmList();
				if(parmList != null){
					try {
						String instanceName = "Device.Security.1";
						Map<String, String> map = parmList.get(instanceName);
						if(map != null)
						{
							T_RouterSecurityMainInfo tRouterSecurityMainInfo = new T_RouterSecurityMainInfo();
							tRouterSecurityMainInfo.EnableSecurity					 = map.get("EnableSecurity");
							tRouterSecurityMainInfo.EnablePortScan					 = map.get("EnablePortScan");
							tRouterSecurityMainInfo.EnableAdminPassword				 = map.get("EnableAdminPassword");
							tRouterSecurityMainInfo.EnableWiFiPassword				 = map.get("EnableWiFiPassword");
							tRouterSecurityMainInfo.WiFi2GPassword					 = map.get("WiFi2GPassword");
							tRouterSecurityMainInfo.WiFi5GPassword					 = map.get("WiFi5GPassword");
							tRouterSecurityMainInfo.UserNamePassword				 = map.get("UserNamePassword");
							m_RouterSecurityMainInfoCfg = tRouterSecurityMainInfo;
							state = true;
							mainInfoReadFailed = false;
						}else{
							state = false;
							mainInfoReadFailed = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				 
				}
			}
			return state;
		}else{
			Log.w("onGetWLANScheduleResult", "Result " + netResult.resultTpe.name());
		}
		
		return false;
	}
	
	/**
	 * The listener always receives the cached config together with a status. That config may come
	 * from an earlier call or be null. The status is ERROR when there is no reply, no response
	 * body or no readable result; otherwise it is SUPPORT or NOSUPPORT.
	 */
	public final void handleMainInfoResult(ZNetResult netResult){
		JSONObject jResult = null;
		
		if (netResult != null)
		{
			jResult = netResult.response;
			if (jResult == null)
			{
				LogUtils.logd("RouterSecurityManage", "response null!");
				if (mainInfoListener != null)
				{
					mainInfoListener.onGetRouterSecurityMainInfo(m_RouterSecurityMainInfoCfg,RouterToolStatus.ERROR);
				}
			}
			else
			{
				// Example: an OK reply whose list lacks "Device.Security.1" gives state false and
				// mainInfoReadFailed false, so NOSUPPORT; a reply with getResult() false leaves
				// the flag true, so ERROR.
				boolean state = parseMainInfoResult(netResult);  
				if (mainInfoListener != null)
				{
					int supportState = 0;
					if(state){
						supportState = RouterToolStatus.SUPPORT;
					}else if(mainInfoReadFailed){
						supportState = RouterToolStatus.ERROR;
					}else{
						supportState = RouterToolStatus.NOSUPPORT;
					}
					mainInfoListener.onGetRouterSecurityMainInfo(m_RouterSecurityMainInfoCfg, supportState);
				}
			}
		}
		else
		{
			LogUtils.logd("RouterSecurityManage", "response null!");
			if (mainInfoListener != null)
			{
				mainInfoListener.onGetRouterSecurityMainInfo(m_RouterSecurityMainInfoCfg,RouterToolStatus.ERROR);
			}
		}
	}
	
	
	
	/**
	 * Same path as parseMainInfoResult, but without a failure flag, so a missing instance and an
	 * unreadable reply both return false. The cache changes only on success.
	 */
	public final boolean parseAntiRubNetworkResult(ZNetResult netResult)
	{
		if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK)
		{
			boolean state = false;
			ZGetParmResponse parmResponse = ZGetParmResponse.parseResponse(netResult.response);
			if (parmResponse != null  && parmResponse.getResult())
			{   
				Map<String, Map<String, String>> parmList =  parmResponse.getInstParmList();
				if(parmList != null){
					try {
						String instanceName = "Device.Security.AntiCrack.1";
						Map<String, String> map = parmList.get(instanceName);
						if(map != null){
							T_RouterAntiRubNetworkInfo routerAntiRubNetworkInfo = new T_RouterAntiRubNetworkInfo();
							routerAntiRubNetworkInfo.EnableAntiRouterCracker			 = map.get("EnableAntiRouterCracker");
							routerAntiRubNetworkInfo.EnableAntiWIFICracker			 = map.get("EnableAntiWIFICracker");
							m_RouterAntiRubNetworkInfo = routerAntiRubNetworkInfo;
							state = true;
						}else{
							state = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
			
			return state;
		}
		else
		{
			Log.w("GetRouterAntiRubNetwork", "Result " + netResult.resultTpe.name());
		}
		
		return false;
	}
	
	/**
	 * The listener always receives the cached anti-crack info; success is false when there is no
	 * reply, no response body or no parsed instance.
	 */
	public final void handleAntiRubNetworkResult(ZNetResult netResult)
	{
		JSONObject jResult = null;
		
		if (netResult != null)
		{
			jResult = netResult.response;
			if (jResult == null)
			{
				LogUtils.logd("RouterSecurityManage", "response null!");
				if (antiRubListener != null)
				{
					antiRubListener.onRouterAntiRubNetwork(m_RouterAntiRubNetworkInfo,false);
				}
			}
			else
			{
				boolean state = parseAntiRubNetworkResult(netResult);
				if (antiRubListener != null)
				{
					 antiRubListener.onRouterAntiRubNetwork(m_RouterAntiRubNetworkInfo,state);
				}
			}
		}
		else
		{
			LogUtils.logd("RouterSecurityManage", "response null!");
			if (antiRubListener != null)
			{
				antiRubListener.onRouterAntiRubNetwork(m_RouterAntiRubNetworkInfo,false);
			}
		}

	}
	
	
	/**
	 * Reports true only when the response body parses to a ZResponse whose result is true; on a
	 * failed result a notification is shown before the listener is called. Nothing is cached for
	 * set requests.
	 */
	public final void handleSetMainInfoResult(ZNetResult netResult)
	{
		JSONObject jResult = null;
		boolean state = false;

		if (netResult != null)
		{
			jResult = netResult.response;
			if (jResult == null)
			{
				LogUtils.logd("RouterSecurityManage", "response null!");
				if (setMainInfoListener != null)
				{
					setMainInfoListener.onSetRouterSecurityMainInfo(false);
				}
			}else{
				ZResponse response = ZResponse.parseResponse(jResult);
				if (response.getResult())
				{
					state = true;
				}
				else
				{
					LogUtils.logd("SetInstRename", "fail");
					showError(response);
				}
				if (setMainInfoListener != null)
				{
					setMainInfoListener.onSetRouterSecurityMainInfo(state);
				}
				
			}
		}else{
			LogUtils.logd("RouterSecurityManage", "response null!");
			if (setMainInfoListener != null)
			{
				setMainInfoListener.onSetRouterSecurityMainInfo(false);
			}
		}
		
	}
	
	/**
	 * Same flow as handleSetMainInfoResult, but for anti-crack settings and setAntiRubListener.
	 */
	public final void handleSetAntiRubNetworkResult(ZNetResult netResult)
	{
		JSONObject jResult = null;
		boolean state = false;

		if (netResult != null)
		{
			jResult = netResult.response;
			if (jResult == null)
			{
				LogUtils.logd("RouterSecurityManage", "response null!");
				if (setAntiRubListener != null)
				{
					setAntiRubListener.onRouterAntiRubNetwork(false);
				}
			}else{
				ZResponse response = ZResponse.parseResponse(jResult);
				if (response.getResult())
				{
					state = true;
				}
				else
				{
					LogUtils.logd("SetInstRename", "fail");
					showError(response);
				}
				if (setAntiRubListener != null)
				{
					setAntiRubListener.onRouterAntiRubNetwork(state);
				}
				
			}
		}else{
			LogUtils.logd("RouterSecurityManage", "response null!");
			if (setAntiRubListener != null)
			{
				setAntiRubListener.onRouterAntiRubNetwork(false);
			}
		}
		
	}

	/**
	 * Builds the notification text by appending the "Business" error id, when non-empty, to
	 * businessErrorMessage; if the response has no error object, nothing is shown.
	 */
	public final void showError(ZResponse response) {
		ZError error = response.getError();
		if (error != null) {
			String msg = businessErrorMessage;
			if (!TextUtils.isEmpty(error.getErrorId("Business"))) {
				msg += error.getErrorId("Business");
			}
			ZNotify.Notify(msg);
		}
	}

	/**
	 * These callbacks are field initializers, so they exist before any Handler getter wraps them.
	 * Each forwards a reply to exactly one handle method.
	 */
	public ZCallback mainInfoCallback = new ZCallback()
	{
		@Override
		public void handleMessage(ZNetResult netResult) throws ZException 
		{
			
			handleMainInfoResult(netResult);
		}
	};
	
	
	public ZCallback antiRubCallback = new ZCallback()
	{
		@Override
		public void handleMessage(ZNetResult netResult) throws ZException 
		{
			handleAntiRubNetworkResult(netResult);
		}
	};
	
	
	public ZCallback setMainInfoCallback = new ZCallback()
	{
		@Override
		public void handleMessage(ZNetResult netResult) throws ZException 
		{
			handleSetMainInfoResult(netResult);
		}
	};
	
	
	public ZCallback setAntiRubCallback = new ZCallback()
	{
		@Override
		public void handleMessage(ZNetResult netResult) throws ZException 
		{
			handleSetAntiRubNetworkResult(netResult);
		}
	};
	
	
	/**
	 * Creates the Handler on first use and reuses it afterwards, so every main-info read reply
	 * goes through mainInfoCallback.
	 */
	public Handler onGetRouterSecurityMainInfoHandler() 
	{
		if (mainInfoHandler == null)
		{
			mainInfoHandler = RouterWorkThread.getInstance().getMyHandler(mainInfoCallback);
		}
		return mainInfoHandler;
	}

	/**
	 * Lazily built once, like the other Handler getters; replies to set requests reach
	 * handleSetMainInfoResult through setMainInfoCallback.
	 */
	public Handler onSetRouterSecurityMainInfoHandler() 
	{
		if (setMainInfoHandler == null)
		{
			setMainInfoHandler = RouterWorkThread.getInstance().getMyHandler(setMainInfoCallback);
		}
		return setMainInfoHandler;
	}
	
	
	/**
	 * Lazily built once; anti-crack read replies reach handleAntiRubNetworkResult through
	 * antiRubCallback.
	 */
	public Handler onGetRouterAntiRubNetworkHandler() 
	{
		if (antiRubHandler == null)
		{
			antiRubHandler = RouterWorkThread.getInstance().getMyHandler(antiRubCallback);
		}
		return antiRubHandler;
	}
	
	/**
	 * Lazily built once; anti-crack write replies reach handleSetAntiRubNetworkResult through
	 * setAntiRubCallback.
	 */
	public Handler onSetRouterAntiRubNetworkHandler() 
	{
		if (setAntiRubHandler == null)
		{
			setAntiRubHandler = RouterWorkThread.getInstance().getMyHandler(setAntiRubCallback);
		}
		return setAntiRubHandler;
	}
}
