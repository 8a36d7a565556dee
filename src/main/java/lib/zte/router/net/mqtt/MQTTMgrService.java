/*
 * Keeps one MQTT client per session id and sends request messages through them on a single
 * background handler thread. Callers queue a ZTE_Message through sendMessage, and IncomingHandler,
 * running on that thread, records it in g_Message by request id and then subscribes or publishes
 * through the session's client. Replies come back as JSON text through SendZteMessageTOUi, which
 * matches the "id" field to a pending request and posts RESULT_OK to that request's handler. A
 * sweep that runs every second removes timed-out requests and reports each failure, and a
 * screen-on or connectivity broadcast restarts every client's connection when the network is up.
 * Most access to g_Message is made under synobj.
 */
package lib.zte.router.net.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.net.NetUtils;
import lib.zte.router.net.ZTE_Message;
import lib.zte.router.util.ZNetResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MQTTMgrService extends Service {
    public static String SERVICE_NAME= "lib.zte.router.net.mqtt.MQTTMgrService";
	public static String TAG="MQTTMgrService";
	private String MQTT_THREAD="MQTT_Thread";

	private MqttServiceBinder mqttServiceBinder;
	public HandlerThread mqttHandlerThread = null;
	private Handler mqttThreadHandler = null;
	private android.os.Looper mMqttHandlerLooper = null;
	/**
	 * Clients keyed by session id; entries are added in createMQTTClient and
	 * changeMainorSubMQTTMap and are read by every per-session method.
	 */
	private Map<String, MQTTClient> mqttClientMap = new HashMap<String, MQTTClient>();
	/**
	 * Pending requests keyed by request id. An entry is added just before sending and removed on
	 * reply, on timeout or on send failure.
	 */
	private Map< Integer, ZTE_Message> g_Message = new HashMap<Integer, ZTE_Message>();
	private ConnectivityManager connectmgr = null;
	/**
	 * Lock shared by the timeout sweep, the immediate retry, IncomingHandler's send step and
	 * getAndRemoveZteMessage.
	 */
	private Object synobj = new Object();
	/**
	 * Wraps an IncomingHandler on the MQTT looper, so sendMessage only queues work and the
	 * subscribe or publish runs on the MQTT thread.
	 */
	private Messenger mExternalMessenger = null;

	private TimeOutRunnable timeOutRunnable=null;
	private ImmediateSendRunnable timeImmediatelyRunnable=null;
	/**
	 * Re-publishes pending messages for one session that are flagged immediate and for which
	 * bRetrySend returns true. A single shared instance is reused, so a second setSessionId before
	 * it runs replaces the earlier session.
	 */
	public  class ImmediateSendRunnable implements Runnable{
		public String sessionId;
		private ImmediateSendRunnable() {}
		@Override
		public void run() {
			synchronized (synobj) {
				try {
					if (sessionId != null) {
						for (ZTE_Message zteMessage: g_Message.values()) {
							if (zteMessage.strSessionId.equals(sessionId)
									&& zteMessage.getImmediately()
									&& zteMessage.bRetrySend()) {
								// Retried publishes go through reTrayPublish, which always passes
								// 1 as the second argument to publish.
								reTrayPublish(zteMessage);
							}
						}
					}
				}catch (Exception e){
					LogUtils.loge(MQTTMgrService.TAG, "SendImmediatelyMessage error");
				}

			}
		}
		public void setSessionId (String sessionId){

			this.sessionId=sessionId;
		}
	}
	/**
	 * Period of the timeout sweep, in seconds; multiplied by 1000 for postDelayed.
	 */
	private int THREAD_TIME_OUT = 1;// Second

	/**
	 * Returns null for a null or empty id and for an unknown session.
	 */
	public MQTTClient getMQTTClient(String sessionId) {
		if (sessionId != null && !sessionId.isEmpty()) {
			if (mqttClientMap.containsKey(sessionId)) {
				MQTTClient client = mqttClientMap.get(sessionId);
				return client;
			}
		}
		return null;
	}

	//消息超时处理
	public class TimeOutRunnable implements Runnable {

		private TimeOutRunnable() {}

		public void run() {
			synchronized (synobj) {
				try {

					// Ids are collected first and removed after the loop, because removing from a
					// HashMap while iterating its values would throw
					// ConcurrentModificationException.
					List<Integer> List_invalidId = new ArrayList<Integer>();
					for (ZTE_Message zteMessage : g_Message.values()) {

						if (zteMessage.isTimeOut()) {

							List_invalidId.add(zteMessage.id);

							Handler handler = zteMessage.handler;
							if (handler != null) {
								Message message = handler.obtainMessage();

								ZNetResult znetResult = new ZNetResult(SmartAPI.SEND_TYPE.SEND_MQTT, zteMessage.strSessionId);

								// Example: a request whose client is disconnected and whose
								// nSendTimes is 0 is reported as RESULT_CONNECT_ERROR; if the
								// client is connected, or nSendTimes is 1, it is reported as
								// RESULT_TIMEOUT.
								if (!isClientConnected(zteMessage.strSessionId) && zteMessage.nSendTimes <= 0) {

									znetResult.resultTpe = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
								}else {
									znetResult.resultTpe = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
								}

								znetResult.response =  null;
								// On this path what carries the request id, unlike the
								// send-failure path in IncomingHandler, which uses 1.
								message.what = zteMessage.id;
								message.obj = znetResult;

								znetResult.setId(message.what);
								zteMessage.handler.sendMessage(message);
							}

						} //if
					}//for

					// Remove invalid message from g_Message
					for (int i = 0; i < List_invalidId.size(); i++) {
						g_Message.remove(List_invalidId.get(i));
					}
				} catch (Exception e) {
				}
			}

			// Reschedules itself outside the lock, so the sweep repeats every THREAD_TIME_OUT
			// seconds until onDestroy removes the callback, even after an exception.
			mqttThreadHandler.postDelayed(timeOutRunnable, THREAD_TIME_OUT * 1000);
		}
	}
	private Handler uiHandler = new Handler(Looper.getMainLooper(),new Handler.Callback (){
		@Override
		public boolean handleMessage(Message message) {
			if (message.what==1){
				ZTE_Message zteMessage=(ZTE_Message)message.obj;

			}

			return true;
		}
	});

	/**
	 * Called before onCreate, the runnable and handler are still null; the resulting exception is
	 * only printed.
	 */
	public void SendImmediatelyMessage(String sessionId){
		try {
			timeImmediatelyRunnable.setSessionId(sessionId);
			mqttThreadHandler.post( timeImmediatelyRunnable);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Handles queued requests: what 0 subscribes, what 1 publishes, any other value sends nothing.
	 * arg1 is passed as the second argument of subscribe or publish, and obj must be a
	 * ZTE_Message.
	 */
	public class IncomingHandler extends Handler {
		public IncomingHandler(Looper looper){
        	super(looper);
        }

        @Override
        public void handleMessage(Message msg){
        	try {
	        	Boolean bSendResult = false;
	        	ZTE_Message zteMessage = (ZTE_Message)msg.obj;
	        	String requestText = "";
	        	String strSessionId="";
	        	int ID = -1;
	        	// The id and session are taken only when both request and session are set.
	        	// Otherwise strSessionId stays "" and ID stays -1, so nothing is sent and the
	        	// failure branch reports a connect error.
	        	if(null!=zteMessage)
					{
						if ((zteMessage.request != null)&&(zteMessage.strSessionId!=null))
						{
							requestText = zteMessage.request.toString();
							LogUtils.logd(TAG,requestText);
							ID = zteMessage.id;
							strSessionId=zteMessage.strSessionId;
						}
					}
					if (mqttClientMap.containsKey(strSessionId)) {
						MQTTClient mqttClient=mqttClientMap.get(strSessionId);
						synchronized (synobj) {
							if (null==mqttClient) {
								Log.e(TAG, "IncomingHandler handleMessage null==mqttClient");
								return;
							}

							//如果没有连接，发送消息，会等待一段时间，防止进入超时处理程序，这里通过修改超时时间实现
							if (!mqttClient.isConnected()){
								zteMessage.timeOut+=5;
							}
							// Restamps the send time so the timeout counts from this send. The
							// entry is stored before sending so a reply can be matched by id; a
							// duplicate id replaces the earlier entry.
							zteMessage.time = System.currentTimeMillis();
							g_Message.put(ID, zteMessage);
							switch( msg.what )
							{
								case 0:
								{
									//订阅
									if (requestText != null && !requestText.isEmpty())
										bSendResult = mqttClient.subscribe(requestText, msg.arg1);
								}
								break;
								case 1:
								{
									if (requestText != null && !requestText.isEmpty())
									{
										// The packet carries the request bytes, the request id and
										// the current time; packetId stays -1.
										bSendResult = mqttClient.publish(
												new MQTTPacket(requestText.getBytes(), ID, System.currentTimeMillis()),
												msg.arg1, zteMessage);
									}
								}
								break;
								default:
									break;
							}
						}//synchronized (synobj)
					}//if (mqttClientMap.containsKey(strSessionId))
					if (zteMessage != null) {
						if (!bSendResult) {
							LogUtils.logd(TAG, "sendMessage fail:" + ID);
							// Removing the entry here keeps the timeout sweep from reporting the
							// same request a second time.
							getAndRemoveZteMessage(ID);
							zteMessage.response = null;
							// 数据返回UI
							Handler handler = zteMessage.handler;
							if (handler != null) {
								Message message = handler.obtainMessage();

								ZNetResult znetResult = new ZNetResult(SmartAPI.SEND_TYPE.SEND_MQTT, zteMessage.strSessionId);

								znetResult.resultTpe = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
								znetResult.response = null;
								znetResult.setId(ID);

								// what is fixed at 1 here; the request id travels in the result
								// through setId.
								message.what = 1;
								message.obj = znetResult;
								zteMessage.handler.sendMessage(message);
							}
						} else {
							LogUtils.logd(TAG, "sendMessage success:" + ID);
						}

					} else {
						Log.e(TAG, "zteMessage != null:" + ID);
					}
				} catch (Exception e) {
					LogUtils.loge(MQTTMgrService.TAG,"Exception in handle message",e);
				}
			}
       };

	//网络回调
	public void SendZteMessageTOUi(String strSrcMessage)
	{
		LogUtils.logd(TAG,strSrcMessage);
		try {
			JSONObject message = new JSONObject(strSrcMessage);

				if (message != null) {

					int id = message.getInt("id");

					if (haveZTEMessage(id)) {
						ZTE_Message zteMessage = getAndRemoveZteMessage(id);
						if (null==zteMessage) {return;}
						zteMessage.response = message;
						// 数据返回UI
						Handler handler = zteMessage.handler;
						if (handler != null) {
							Message msg = handler.obtainMessage();
							ZNetResult znetResult = new ZNetResult(SmartAPI.SEND_TYPE.SEND_MQTT, zteMessage.strSessionId);

							znetResult.resultTpe = ZNetResult.RESULT_TYPE.RESULT_OK;
							znetResult.response = message;
							msg.what = zteMessage.id;
							msg.obj = znetResult;
							znetResult.setId(msg.what);
							zteMessage.handler.sendMessage(msg);
						}

					}

			}
		}catch (JSONException e){
			e.printStackTrace();
		}catch (Exception e) {
			LogUtils.logd(TAG,"SendZteMessageTOUi exception");
		}
	}
	/**
	 * Disconnects the client under oldSession and registers that same object under newSession. The
	 * old key is not removed, so the client stays reachable under both ids.
	 */
	public void changeMainorSubMQTTMap(String oldSession, String newSession){
    	int len=NetUtils.mqttService.mqttClientMap.size();
		Log.d(TAG, "changeMainorSubMQTTMap len:" + len+",sessionId:"+newSession+",oldsessionId:"+oldSession);
		MQTTClient mqttClient=getMQTTClient(oldSession);
		//将主机和子机设备map  修改为新得sessionId
		if (mqttClientMap.containsKey(oldSession)) {
			mqttClient=mqttClientMap.get(oldSession);
			mqttClient.disconnect(false);
			Log.e(TAG, "changeMainorSubMQTTMap disConnect oldsessionId:" + oldSession);
		}
		mqttClientMap.put(newSession, mqttClient);
	}
	/**
	 * Only empties the map; the clients are not disconnected here.
	 */
	public void cleanMqttClientMap(){
		int len=mqttClientMap.size();
		Log.e(TAG,"cleanMqttClientMap len:"+len);
		if (len>0) {
			mqttClientMap.clear();
		}

	}

	/* (非Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Local callers reach this service instance through the binder's getService.
		return mqttServiceBinder;
	}
	/**
	   * Actually create and start the MQTTMgrService component.
	   * 
	   *
	   * @see android.app.Service#onCreate()
	   */
	  @Override
	  public void onCreate() { 	        
	    mqttServiceBinder= new MqttServiceBinder(this);
	 	// getLooper blocks until the started thread has its looper. The plain handler and the
	 	// IncomingHandler share that looper, so sweeps, retries and incoming sends run one at a
	 	// time, in order.
	 	mqttHandlerThread = new HandlerThread(MQTT_THREAD);
	    mqttHandlerThread.start();
	    mMqttHandlerLooper = mqttHandlerThread.getLooper();
	    mqttThreadHandler = new Handler(mMqttHandlerLooper);
	    mExternalMessenger = new Messenger(new IncomingHandler(mMqttHandlerLooper));
	    connectmgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
  	    
	    timeOutRunnable = new TimeOutRunnable();
		// The first sweep runs one second after creation.
		mqttThreadHandler.postDelayed(timeOutRunnable, THREAD_TIME_OUT * 1000);
  	    
  	    // listen for the "Screen ON" intent
  	    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
  	    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
  	    registerReceiver(receiver, filter);
  	    
		timeImmediatelyRunnable = new ImmediateSendRunnable();


  	    super.onCreate();
	  }	
	  
	  /* (非Javadoc)
	   * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	   */
	  @Override
	 public int onStartCommand(Intent intent, int startFlags, int startId) {
	    return super.onStartCommand(intent,startFlags,startId);
	  }

	  
	  @Override
	  public void onDestroy() {
	    LogUtils.logd(TAG, "Service destroyed ");
	    if(null!=mqttThreadHandler)
	    {
	    	if (null!=timeOutRunnable)
	    	{
	    		mqttThreadHandler.removeCallbacks(timeOutRunnable);
	    	}
	    }
	    if(null!=mqttHandlerThread)
	    {
		    mqttHandlerThread.quit();
	    }
	    
	    for (MQTTClient mqttClient : mqttClientMap.values() ) {
			mqttClient.disconnect(false);
	    }
	    try {
	    	unregisterReceiver(receiver);
	    } catch (IllegalArgumentException e) {
	    	// already unregistered by disConnectAll
	    }
	    
	  }

	/**
	 * Disconnects every client and stops listening for network changes while keeping the clients
	 * in the map.
	 */
	public void disConnectAll(){
		for (MQTTClient mqttClient : mqttClientMap.values() ) {
			mqttClient.disconnect(false);
		}
		unregisterReceiver(receiver);
	}
	  /**
	   *
	   * Called in response to a change in network connection - after losing a
	   * connection to the server, this allows us to wait until we have a usable
	   * data connection again
	   *
	   */
	  public BroadcastReceiver receiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) { 
	      String action = intent.getAction();
	      
	      if (Intent.ACTION_SCREEN_ON.equals(action) || ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
	      
	    	// When the network is lost nothing is done; clients are only restarted once the
	    	// network is available and connected.
	    	boolean enabled = isNetworkAvailable();
	        LogUtils.logd(TAG, "Network change event happened. Network connected : " + enabled);
	        
			if (enabled) {
				for (MQTTClient mqttClient : mqttClientMap.values() ) {
					LogUtils.logd(TAG, "mqtt name: " + mqttClient.toString());
					mqttClient.reStartConnect();
				}
			}
	    }
	 }
	};
	/**
	 * 获取ZTEmessage
	 * */
	
	private ZTE_Message getAndRemoveZteMessage(Integer id) {
		// Lookup and removal happen under one lock, so a concurrent sweep and reply cannot both
		// take the same entry; returns null when the id is absent.
		synchronized (synobj) {
			try {
				if (g_Message.containsKey(id)) {
					ZTE_Message result = g_Message.get(id);
					g_Message.remove(id);
					return result;
				}
			}
			catch (Exception e){

			}
		}
		return null;
	}
	
	/**
	 * Unlocked pre-check; the caller still goes through getAndRemoveZteMessage, which checks again
	 * under synobj.
	 */
	private Boolean haveZTEMessage(Integer id) {
		return g_Message.containsKey(id);
	}
	
	/**
	 * Fetches the ConnectivityManager lazily if onCreate has not set it; returns false when there
	 * is no active network or on any exception.
	 */
	public boolean isNetworkAvailable() {
		boolean result = false;
		try {
			if (null == connectmgr) {
				connectmgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			}
			if (null != connectmgr) {
				NetworkInfo info = connectmgr.getActiveNetworkInfo();
				result = (null != info && info.isAvailable() && info.isConnected());
			}
		} catch (Exception e) {
			
		}
		
		return result;
	}
	/**
	 *
	 * 重新publish数据
	 * @param zteMessage
     */
	private void reTrayPublish(ZTE_Message zteMessage){
		if (zteMessage==null){return;}
		String requestText = "";
		String strSessionId="";
		int ID = -1;
		if(null!=zteMessage)
		{
			if ((zteMessage.request != null)&&(zteMessage.strSessionId!=null))
			{
				requestText = zteMessage.request.toString();
				LogUtils.logd(TAG,requestText);
				ID = zteMessage.id;
				strSessionId=zteMessage.strSessionId;
			}
		}
		if (mqttClientMap.containsKey(strSessionId)) {
			MQTTClient mqttClient=mqttClientMap.get(strSessionId);
			if (null!=mqttClient&&requestText != null && !requestText.isEmpty())
			{
				mqttClient.publish(
						new MQTTPacket(requestText.getBytes(), ID, System.currentTimeMillis()),
						1, zteMessage);
			}


		}
	}
	/**
	 * Returns true once the message is queued, not once it is published; the send outcome reaches
	 * the ZTE_Message's handler later. Returns false only when the Messenger throws
	 * RemoteException.
	 */
	public Boolean sendMessage(Message message)
	{
		try
		{
			mExternalMessenger.send(message);
		}
		catch(RemoteException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	//1.创建最新的mqtt连接
	public void createMQTTClient(String strAddress, String Subscripe[],String strPublish, String sessionId,Handler handler ) {
		if (null == sessionId || sessionId.isEmpty()) {
			return;
		}
		if (mqttClientMap.containsKey(sessionId)) {
			//获取连接
			MQTTClient mqttClient = mqttClientMap.get(sessionId);
			Log.d(TAG, "createMQTTClient containsKey sessionId:" + sessionId);
			//需要更新下Handler；因为上次handler是创建对象
			mqttClient.addHandler(handler);
			mqttClient.setStrPublish(strPublish);

		}else {
			MQTTClient mqttClient = new MQTTClient(strAddress, sessionId, strPublish, mqttThreadHandler, handler,this);
			Log.e(TAG, "createMQTTClient new MQTTClient strAddress:" + strAddress + ",sessionId:" + sessionId + ",publish:" + strPublish);
			mqttClientMap.put(sessionId, mqttClient);
			mqttClient.reStartConnect(0);
		
		}

		for(int i=0;i<Subscripe.length;i++) {
			MQTTClient mqttClient=mqttClientMap.get(sessionId);
			mqttClient.addsubscribe(Subscripe[i]);
		}

    }
	
	//2.启动连接
	public Boolean startConnect(String sessionId,String newServerURL) {
		if (null == sessionId || sessionId.isEmpty()) {
			return false;
		}

		Log.e(TAG,"startConnect sissonId:"+sessionId);
    	if (mqttClientMap.containsKey(sessionId)) {
    		MQTTClient mqttClient=mqttClientMap.get(sessionId);
    		if (null != mqttClient && mqttClient.isConnected()) {

    			Log.d(TAG,"connectMqttBusiness startConnect mqttClient.brokerHostName:"+mqttClient.brokerHostName
    					+",newServerURL:"+newServerURL);
    			if (mqttClient.brokerHostName.compareToIgnoreCase(newServerURL)!=0){
    				mqttClient.startConnect();
				}
			}
			return true;
		}else {
			return false;
		}
     
    }

    //3.disConnect
	public Boolean disConnect(String sessionId) {
		if (null == sessionId || sessionId.isEmpty()) {
			return null;
		}
    	if (mqttClientMap.containsKey(sessionId)) {
    		MQTTClient mqttClient=mqttClientMap.get(sessionId);
    		//关闭连接
    		mqttClient.disconnect(false);
				Log.e(TAG,"disConnect sissonId:"+sessionId);

    	}
    	
    	return false;
    }
    
	//4.isClientConnected
	public Boolean isClientConnected(String sessionId) {
    	if (mqttClientMap.containsKey(sessionId)) {
    		MQTTClient mqttClient=mqttClientMap.get(sessionId);
    		if (null != mqttClient) {
    			return mqttClient.isConnected();
    		}
    	}
    	
    	return false;
    }
	//create client
	public Boolean isCreateClient(String sessionId) {
		return mqttClientMap.containsKey(sessionId);
	}

}
