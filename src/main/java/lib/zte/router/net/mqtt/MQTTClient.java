/*
 * Keeps one MQTT connection to a broker alive for an Android service, forwards arrived payloads to
 * that service and publishes its packets to a single topic. Connection attempts are driven by one
 * ConnectionCheckRunnable posted on a loop Handler, and the atomic connecting flag lets only one
 * attempt run at a time; the shared connect listener or the exception paths clear it. Failures go
 * to handleMqttException and computeRetryDelay, which pick a delay and repost the runnable, but
 * only while shouldReconnect is true. Because sessions are clean, the subscriptions map records
 * which topics the broker has acknowledged and is reset and replayed after each connect. A partial
 * wake lock covers each connect attempt.
 */
package lib.zte.router.net.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import java.io.InputStream;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.net.ZTE_Message;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

/**
 * Description：mqtt client
 */
public class MQTTClient implements MqttCallback
{
    public static String TAG = "MQTTManager";

    /**
     * Created by doConnect on the first attempt and then reused, so the ssl or tcp scheme and the
     * broker host are fixed from that point on.
     */
    public MqttAsyncClient mqttClient = null;

    /**
     * Built once by initConnectOptions; later changes to useSsl do not reach an existing instance.
     */
    public MqttConnectOptions connectOptions = null;

    public boolean useSsl = true;

    /**
     * Used both as the MQTT client id and as the suffix of the wake lock tag, and passed to the
     * service after each successful connect.
     */
    public String sessionId = null;

    public String brokerHostName = null;

    /**
     * One instance is reused for every post, so the Handler may hold several pending entries for
     * the same runnable.
     */
    public ConnectionCheckRunnable connectionCheckRunnable = new ConnectionCheckRunnable();

    /**
     * Loop handler that runs connection checks; when it is null the post methods do nothing and no
     * reconnect is ever scheduled.
     */
    public Handler handler = null;

    public MQTTMgrService mgrSevice = null;

    public IMqttActionListener connectListener = null;

    /**
     * Gate for every reStartConnect call: disconnect(false) turns automatic reconnection off and
     * startConnect turns it back on.
     */
    public volatile Boolean shouldReconnect = true;

    /**
     * True while a connect attempt is running; set by ConnectionCheckRunnable through
     * compareAndSet and cleared by the connect listener, the catch blocks and the no-network path.
     */
    public volatile AtomicBoolean connecting = new AtomicBoolean(false);

    /**
     * Maps each topic to whether the broker has confirmed it in the current session;
     * resubscribeAll sends only the topics flagged false.
     */
    public Map<String, Boolean> subscriptions = new HashMap<String, Boolean>();

    /**
     * Created on first use by acquireWakeLock or acquireWakeLockFor, with reference counting
     * turned off.
     */
    public PowerManager.WakeLock wakeLock;

    public String wakeLockTag = "";

    /**
     * Static, so the TLS factory built by getSocketFactory is shared by every MQTTClient instance
     * in the process.
     */
    public static SocketFactory socketFactory;

    public Map<Handler, Boolean> handlers = new HashMap<Handler, Boolean>();

    /**
     * Topic that every publish call sends to; replaceable through setStrPublish.
     */
    public String strPublish = null;
    
    /**
     * Last reconnect delay in seconds from computeRetryDelay; zero means no delay has been
     * computed since the last successful connect.
     */
    public int retryTime = 0;

    /**
     * Number of random delays handed out since the last successful connect; once it reaches five,
     * computeRetryDelay starts doubling.
     */
    public volatile int retryCount = 0;

    /**
     * Description: constructor function
     */
    public MQTTClient(String brokerUrl, String mobileId, String strPublish,
            Handler loopHandler, Handler handler, MQTTMgrService mgrService)
    {
        this.brokerHostName = brokerUrl;
        this.sessionId = mobileId;
        // loopHandler drives the connection checks, while the separate handler argument is only
        // recorded in handlers by addHandler.
        this.handler = loopHandler;
        this.mgrSevice = mgrService;
        // The tag embeds the mobile id, so each client's wake lock is named separately.
        wakeLockTag = wakeLockTag + "MQTTWakeLock" + mobileId;
        this.strPublish = strPublish;
        addHandler(handler);
    }

    /**
     * Sends a QoS 1 subscribe for each topic still flagged false; topics already acknowledged in
     * this session are skipped.
     */
    public final void resubscribeAll()
    {
        for (Object topic : subscriptions.keySet())
        {
            if (!subscriptions.get(topic))
            {
                subscribe((String) topic, 1);
            }
        }
    }

    /**
     * Description: add Subscription
     */
    public void addsubscribe(String topic)
    {
        // Registering a topic does not subscribe it; it is sent on the next resubscribeAll, which
        // runs after each successful connect. A topic already present keeps its current flag.
        if (!subscriptions.containsKey(topic))
        {
            subscriptions.put(topic, false);
        }

    }

    @Override
    public void connectionLost(Throwable cause)
    {
        LogUtils.loge(TAG, "connectionLost ,begin restart");
        // With a clean session the broker forgets subscriptions once the link drops, so every
        // topic is marked unacknowledged to be replayed after reconnect.
        resetSubscriptions();
        // Cleared first; otherwise the posted ConnectionCheckRunnable would see an attempt in
        // progress and skip doConnect.
        connecting.set(false);
        // Schedules a check after 10 seconds if shouldReconnect is still true.
        reStartConnect();
    }

    /**
     * Description: disconnect
     */
    public IMqttToken disconnect(boolean shouldReconnect)
    {
        // Stored before disconnecting so any reconnect scheduled later follows the caller's
        // choice; passing false stops automatic retries until startConnect is called.
        this.shouldReconnect = shouldReconnect;

        IMqttToken token = null;

        try
        {
            // Only a connected client is told to disconnect; otherwise the method returns null and
            // only updates the flags.
            if (mqttClient != null && mqttClient.isConnected())
            {
                LogUtils.logd(TAG, "==== disconnect begin  ===");      
                // The 5 is the quiesce time in milliseconds for in-flight work; the outcome
                // arrives asynchronously in the listener, and the token is returned to the caller.
                token = mqttClient.disconnect(5L, null,
                    new IMqttActionListener()
                    {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken)
                        {
                            LogUtils.logd(TAG, "Explicit Disconnection success");
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken,
                                Throwable exception)
                        {
                            LogUtils.loge(TAG,
                                    "Explicit Disconnection failed", exception);
                        }
                    });
            }
        }
        catch (MqttException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Cleared whatever the outcome, so a later check can start a new attempt.
        connecting.set(false);
        return token;
    }

    /**
     * False until doConnect has created the client.
     */
    public boolean isConnected()
    {
        if (mqttClient == null)
        {
            return false;
        }
        return mqttClient.isConnected();

    }

    /**
     * With reference counting off, repeated acquires do not stack and a single release frees the
     * lock.
     */
    public final void acquireWakeLock()
    {
        if (wakeLock == null)
        {
            PowerManager pm = (PowerManager) mgrSevice.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,wakeLockTag);
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
    }

    /**
     * period is in seconds: 10 gives acquire(10000), so the lock lapses by itself after 10 seconds
     * even if nothing releases it; zero or a negative value holds it until releaseWakeLock.
     */
    public final void acquireWakeLockFor(int period)
    {
        if (period > 0)
        {
            if (wakeLock == null)
            {
                PowerManager pm = (PowerManager) mgrSevice.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,wakeLockTag); 
                wakeLock.setReferenceCounted(false);
            }
            wakeLock.acquire(period * 1000);
        }
        else
        {
            acquireWakeLock();
        }

        LogUtils.logd(TAG, "Wakelock Acquired");
    }

    /**
     * Expected to run after ConnectionCheckRunnable has set connecting; the connect listener or
     * the catch blocks below clear it when an attempt ends.
     */
    public final void doConnect()
    {
        try
        {
            // Offline, no reconnect is scheduled here; a later startConnect, publish or subscribe
            // has to trigger the next attempt.
            if (!mgrSevice.isNetworkAvailable())
            {
                LogUtils.logd(TAG,
                        "No Network Connection so should not connect");
                connecting.set(false);
                return;
            }

            if (!initConnectOptions())
            {
                LogUtils.logd(TAG, "connectOption is null");
                return;
            }

            if (mqttClient == null)
            {
                String scheme = useSsl ? "ssl://" : "tcp://";
                // The scheme comes from useSsl and the client id is sessionId; registering this
                // object as the callback routes connectionLost and messageArrived back here.
                mqttClient = new MqttAsyncClient(scheme + brokerHostName,
                        sessionId, null);
                // Enable Message callback
                mqttClient.setCallback(MQTTClient.this);
            }

            if (isConnected())
            {
                return;
            }

            if (mgrSevice.isNetworkAvailable())
            {
                // Keeps the CPU awake for at most 10 seconds while connecting; the connect
                // listener or the catch blocks release it earlier.
                acquireWakeLockFor(10);

                IMqttToken token = mqttClient.connect(connectOptions, null,
                        getConnectListener());

                // Blocks the loop handler thread for up to 10 seconds, matching the 10-second
                // connection timeout. If the wait runs out, Paho throws an MqttException with the
                // client-timeout reason, which handleMqttException retries after 2 seconds.
                token.waitForCompletion(10000L);

                LogUtils.logd(TAG, "token.waitForCompletion....");
            }
            else
            {
                connecting.set(false);
            }
        }
        catch (MqttSecurityException secExc)
        {
            LogUtils.loge(TAG, "Connect exception MqttSecurityException", secExc);
            connecting.set(false);
            // Security failures carry the failed-authentication or not-authorized reason, which
            // handleMqttException does not retry.
            handleMqttException(secExc, false);
            releaseWakeLock();
        }
        catch (MqttException mqttException)
        {
            LogUtils.loge(TAG, "Connect exception MqttException", mqttException);
            connecting.set(false);
            handleMqttException(mqttException, true);
            releaseWakeLock();
        }
        catch (Exception ex)
        {
            LogUtils.loge(TAG, "Connect exception", ex);
            connecting.set(false);
            // Any other error retries after the fixed 10-second delay.
            reStartConnect();
            releaseWakeLock();
        }

    }

    @Override
    public void messageArrived(String topic, MqttMessage message)
            throws Exception
    {

        try
        {
        	if(mgrSevice != null)
        	{
        		// Payload bytes are decoded with the platform default charset and handed unchanged
        		// to the service.
        		byte[] encryptData = message.getPayload();
                String decryptStr = new String(encryptData);
                LogUtils.logd(TAG, "messageArrived content : " + decryptStr);
                
                mgrSevice.SendZteMessageTOUi(decryptStr);
        	}                
        }
        catch (Exception e)
        {
            // Catching here keeps the exception from reaching Paho, which closes the connection
            // when messageArrived throws.
            LogUtils.loge(TAG, "Exception when msg arrived : ", e);
        }

    }

    /**
     * Outcomes of each publish are handled by its own listener instead.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token)
    {
    }

    /**
     * Puts the check ahead of other pending messages, so an explicit startConnect is tried before
     * anything already queued.
     */
    public final void postConnectCheckAtFront()
    {
        if (handler != null)
        {
            handler.postAtFrontOfQueue(connectionCheckRunnable);
        }
    }

    /**
     * postDelayed does not remove earlier posts, so several reconnect paths may leave several
     * pending runs; the connecting guard stops them from overlapping.
     */
    public final void postConnectCheckDelayed(long delay)
    {
        if (handler != null)
        {
            handler.postDelayed(connectionCheckRunnable, delay);
        }
    }

    /**
     * Description: class ConnectionCheckRunnable
     */
    public class ConnectionCheckRunnable implements Runnable
    {
        @Override
        public void run()
        {
            // Only one connection should be active at a time.

            if (connecting.compareAndSet(false, true))
            {
                // doConnect runs synchronously on the handler thread and may block it for up to 10
                // seconds.
                doConnect();
            }
            else
            {
            	Log.d("lgwell", "ConnectionCheckRunnable no need connect");
            }
            
        }
    }

    /**
     * Random delay in seconds for the first retries, then doubled each time, capped at 120.
     */
    public final int computeRetryDelay()
    {
    	// Locks on the class object, so every instance updates its delay through the same lock.
    	synchronized(MQTTClient.class)
    	{
    		// Example: the first five calls after a success each draw 1 to 10, say 7; the sixth
    		// call doubles that to 14, then 28, 56 and 112, and the next value, 224, is capped
    		// below to 120, where it stays because each further doubling is capped again.
    		if (retryTime == 0 || retryCount < 5)
            {
                retryTime = new Random().nextInt(10)+1;
                ++retryCount;
            }
            else
            {
                retryTime = retryTime * 2;
            }
    	}

        // Caps the delay at 120 seconds.
        retryTime = (retryTime > 120) ? (120) :
                							((retryTime == 0)?(new Random().nextInt(10)+1) : retryTime);
        
        return retryTime;
    }

    public Boolean publish(MQTTPacket message, int qos, ZTE_Message zteMessage)
    {
        // No connection attempt is started while offline; the caller gets false.
        if (!mgrSevice.isNetworkAvailable())
        {
            LogUtils.logd(TAG, "publish No Network Connection so should not connect");
            return false;
        }
        
        // When not connected, a connection check is queued at the front and this packet is not
        // sent; the caller sees false.
        if (!isConnected())
        {
        	LogUtils.logd(TAG, "mqttclient publish startConnect");
        	startConnect();
        	return false;
        }
        
        try
        {
            LogUtils.logd(TAG, "MQTT publish SERVER URL: " + mqttClient.getServerURI());
            // Sends the packet bytes to strPublish with retained set to false; the packet itself
            // is the user context, so the success callback can read it back from the token.
            mqttClient.publish(
                    strPublish, message.getMessage(),
                    qos, false, message, new IMqttActionListener()
                    {
                        @Override
                        public void onSuccess(final IMqttToken iMqttToken)
                        {
                            try
                            {
                            	MQTTPacket mqttPacket = (MQTTPacket) iMqttToken.getUserContext();

                                if (mqttPacket != null && mqttPacket.getMsgId() > 0L)
                                {
                                    mqttPacket.getMsgId();
                                }
                            }
                            catch (Exception ex)
                            {
                                LogUtils.loge(TAG, "Exception in publish success",ex);
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken,
                                Throwable exception)
                        {

                            LogUtils.loge(TAG,
                                    "Message delivery failed for : "
                                            + asyncActionToken.getMessageId()
                                            + ", exception : "
                                            + exception.getMessage() + ",strPublish:" + strPublish);
                        }
                    });

            // bSetRetryEnd is called as soon as Paho accepts the publish, before delivery is
            // confirmed; a failure reported later to onFailure is only logged.
            if (zteMessage != null)
            {
                zteMessage.bSetRetryEnd();
            }
        }
        catch (MqttPersistenceException persEx)
        {
            // Persistence failures return false without scheduling a reconnect.
            LogUtils.loge(TAG, "MqttPersistenceException e:", persEx);
            connecting.set(false);
            return false;
        }
        catch (MqttException e)
        {
            LogUtils.loge(TAG, "MqttException e.getReasonCode :"
                            + e.getReasonCode());
            connecting.set(false);
            // The reason code chooses whether and when to reconnect.
            handleMqttException(e, true);
            return false;
        }
        catch (Exception ex)
        {
            // Other errors retry after 10 seconds.
            reStartConnect();
            LogUtils.loge(TAG, "Exception e:" + ex);
            connecting.set(false);
            return false;
        }
        return true;
    }

    /**
     * Built once and reused for every connect, so the same callbacks handle each attempt.
     */
    public final IMqttActionListener getConnectListener()
    {
        if (connectListener == null)
        {
            connectListener = new IMqttActionListener()
            {
                @Override
                public void onSuccess(IMqttToken asyncActionToken)
                {
                    // A successful connect resets backoff, so the next failure starts again from a
                    // random 1 to 10 seconds.
                    retryTime = 0;
                    retryCount = 0;
                    // A clean session means the broker holds no subscriptions, so every topic is
                    // marked unacknowledged and sent again.
                    resetSubscriptions();
                    resubscribeAll();
                    if (mgrSevice != null)
                    {
                        // Tells the service the link is up, passing the session id.
                        mgrSevice.SendImmediatelyMessage(sessionId);
                    }
                    connecting.set(false);
                    LogUtils.logd(TAG, "getConnectListener onSuccess sessionId:"
                                    + sessionId);

                    // Ends the 10-second wake lock taken in doConnect.
                    releaseWakeLock();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken,
                        Throwable exception)
                {
                    resetSubscriptions();
                    connecting.set(false);

                    // The delay is in seconds; reStartConnect(int) converts it to milliseconds.
                    int retryDelay = computeRetryDelay();
                    LogUtils.logd(TAG,
                            "getConnectListener onFailure sessionId:"
                                    + sessionId + ",getConnRetryTime:"
                                    + retryDelay + ",getMessage:"
                                    + exception.getMessage()
                                    + ",getReasonCode:"
                                    + asyncActionToken.getException().getReasonCode());
                    // The delay computed once above is used for both the log line and the
                    // reconnect.
                    reStartConnect(retryDelay);

                    releaseWakeLock();
                }
            };
        }

        return connectListener;
    }

    /**
     * Options are built once: clean session, a 100-second keep-alive and a 10-second connection
     * timeout, plus the bundled-certificate factory when useSsl is set.
     */
    public final Boolean initConnectOptions()
    {

        if (connectOptions == null)
        {
            connectOptions = new MqttConnectOptions();
            connectOptions.setCleanSession(true);
            connectOptions.setKeepAliveInterval(100);
            connectOptions.setConnectionTimeout(10);
            if (useSsl)
            {
                SocketFactory factory = getSocketFactory();
                connectOptions.setSocketFactory(factory);
            }
        }

        return (connectOptions == null) ? false : true;
    }

    /**
     * Marks every known topic unacknowledged without removing any; put on an existing key does not
     * change the key set, so writing while iterating keySet is allowed.
     */
    public final void resetSubscriptions()
    {
        for (Object topic : subscriptions.keySet())
        {
            subscriptions.put((String) topic, false);
        }
    }

    /**
     * Builds the TLS factory once per process: a BKS key store from the raw resource client
     * supplies the client certificate, and a BKS trust store from the raw resource ca decides
     * which servers are accepted. Any exception is printed and the current static value is
     * returned, which is null if it was never built.
     */
    public final SocketFactory getSocketFactory()
    {

        try
        {
            if (socketFactory == null)
            {
                KeyStore trustStore = KeyStore
                        .getInstance("BKS");
                KeyStore keyStore = KeyStore.getInstance("BKS");

                InputStream keyInput = mgrSevice.getResources().openRawResource(ZTERouterSDK.getRawID("client"));

                keyStore.load(keyInput, "KEYSTORE_PASSWORD".toCharArray());

                if (keyInput != null)
                {
                    keyInput.close();
                }

                KeyManagerFactory keyManagerFactory = KeyManagerFactory
                        .getInstance("X509");
                
                keyManagerFactory.init(keyStore,
                        "KEYSTORE_PASSWORD".toCharArray());

                InputStream trustInput = mgrSevice.getResources().openRawResource(ZTERouterSDK.getRawID("ca"));

                try
                {
                    trustStore.load(trustInput, "KEYSTORE_PASSWORD".toCharArray());
                }
                finally
                {
                    if (trustInput != null)
                    {
                        trustInput.close();
                    }
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance("X509"); 
                
                // Trust only certificates that chain to the bundled CA
                trustManagerFactory.init(trustStore);

                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // Pairs the client key managers with the CA-backed trust managers, so the client
                // can present its certificate when the broker asks for one.
                SSLContext sslContext = SSLContext.getInstance("TLS");

                sslContext.init(keyManagerFactory.getKeyManagers(),
                        trustManagers, new SecureRandom());

                socketFactory = sslContext.getSocketFactory();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return socketFactory;
    }

    /**
     * Fixed 10-second retry, used where no reason-specific delay applies; does nothing once
     * disconnect(false) has cleared shouldReconnect.
     */
    public void reStartConnect()
    {
        if (shouldReconnect)
        {
        	LogUtils.loge(TAG, "start reStartConnect");
            postConnectCheckDelayed(10000L);
        }
    }

    /**
     * secondTime is in seconds; for example, 2 posts the check after 2000 milliseconds.
     */
    public void reStartConnect(int secondTime)
    {
        if (shouldReconnect)
        {
        	LogUtils.loge(TAG, "reStartConnect secondTime:" + secondTime);
            postConnectCheckDelayed(secondTime * 1000);
        }
    }

    /**
     * Schedules a reconnect according to the reason code of the exception.
     */
    public final void handleMqttException(MqttException e, boolean reconnectallowed)
    {
        int reasonCode = e.getReasonCode();

        // Transient client states get short fixed delays (timeout or not connected 2 s,
        // disconnecting 1 s), server connect errors, lost connections and unlisted codes get
        // backoff from computeRetryDelay, and protocol, client id, authorization and configuration
        // errors get no retry at all.
        switch (reasonCode)
        {
            case MqttException.REASON_CODE_CLIENT_TIMEOUT:
                reStartConnect(2);
                break;

            case MqttException.REASON_CODE_NO_MESSAGE_IDS_AVAILABLE:
            case MqttException.REASON_CODE_TOKEN_INUSE:
                break;

            case MqttException.REASON_CODE_MAX_INFLIGHT:
                // disconnect(true) keeps reconnection enabled, then checks are posted after 10
                // seconds and after 1 second; whichever finds an attempt still running skips
                // doConnect.
                disconnect(true);
                reStartConnect();
                reStartConnect(1);
                break;

            case MqttException.REASON_CODE_CLIENT_EXCEPTION:
            	LogUtils.loge(TAG, "Exception : " + e.getCause().getMessage());
            	// An unresolvable host name ends handling here with no retry scheduled.
            	if(e.getCause() instanceof UnknownHostException)
            	{
            		LogUtils.loge(TAG, "DNS Failure , Connect using ips");
            		return;
            	}
            	reStartConnect();
            	break;

            case MqttException.REASON_CODE_INVALID_PROTOCOL_VERSION:
            case MqttException.REASON_CODE_INVALID_CLIENT_ID:
            case MqttException.REASON_CODE_FAILED_AUTHENTICATION:
            case MqttException.REASON_CODE_NOT_AUTHORIZED:
                break;

            case MqttException.REASON_CODE_BROKER_UNAVAILABLE:
            case MqttException.REASON_CODE_UNEXPECTED_ERROR:
                reStartConnect();
                break;

            case MqttException.REASON_CODE_CLIENT_CONNECTED:
            case MqttException.REASON_CODE_SOCKET_FACTORY_MISMATCH:
            case MqttException.REASON_CODE_SSL_CONFIG_ERROR:
            case MqttException.REASON_CODE_CLIENT_DISCONNECT_PROHIBITED:
            case MqttException.REASON_CODE_INVALID_MESSAGE:
            case MqttException.REASON_CODE_CONNECT_IN_PROGRESS:
            case MqttException.REASON_CODE_CLIENT_CLOSED:
                break;

            case MqttException.REASON_CODE_CLIENT_ALREADY_DISCONNECTED:
                LogUtils.loge(TAG, "Client already disconnected.");
                reStartConnect();
                break;

            case MqttException.REASON_CODE_CLIENT_DISCONNECTING:
                reStartConnect(1);
                break;

            case MqttException.REASON_CODE_SERVER_CONNECT_ERROR:
                reStartConnect(computeRetryDelay());
                break;

            case MqttException.REASON_CODE_CLIENT_NOT_CONNECTED:
                LogUtils.loge(TAG, "Client not connected retry connection");
                reStartConnect(2);
                break;

            case MqttException.REASON_CODE_CONNECTION_LOST:
                LogUtils.loge(TAG, "Client not connected retry connection");
                reStartConnect(computeRetryDelay());
                break;

            default:            	
            	reStartConnect(computeRetryDelay());
            	break;
        }

    }

    /**
     * Returns true when not connected even though nothing was sent yet; the topic is sent later
     * only if it was registered with addsubscribe, since resubscribeAll works from the map.
     */
    public Boolean subscribe(final String strSubscribe, int qos)
    {

        if (!isConnected())
        {
            startConnect();
            return true;
        }
        
        try
        {
            LogUtils.logd(TAG, "MQTT subscribe SERVER URL: " + mqttClient.getServerURI());

            // The acknowledgement marks the topic true only if it is already in the map, so topics
            // subscribed here without addsubscribe are not tracked.
            mqttClient.subscribe(strSubscribe, qos, null,
                    new IMqttActionListener()
                    {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken)
                        {
                            String topics[] = asyncActionToken.getTopics();
                            for (int i = 0; i < topics.length; i++)
                            {
                                if (subscriptions.containsKey(topics[i]))
                                {
                                    subscriptions.put(topics[i], true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken,
                                Throwable exception)
                        {
                            LogUtils.loge(TAG,
                                    "Message delivery failed for : "
                                            + asyncActionToken.getMessageId()
                                            + ", exception : "
                                            + exception.getMessage() + ",topic:"
                                            + strSubscribe);
                        }
                    });
        }
        catch (MqttPersistenceException persEx)
        {
            LogUtils.loge(TAG, "MqttPersistenceException e:" + persEx);
            return false;
        }
        catch (MqttException e)
        {
            LogUtils.loge(TAG, "MqttException e:" + e);
            // Both a 10-second retry and the reason-specific retry from handleMqttException may be
            // posted.
            reStartConnect();
            handleMqttException(e, true);
            return false;
        }
        catch (Exception ex)
        {
            LogUtils.loge(TAG, "Exception e:" + ex);
            reStartConnect();
            return false;
        }
        return true;
    }

    /**
     * Re-enables automatic reconnection and puts a check at the front of the loop handler's queue;
     * the check does nothing if an attempt is already running.
     */
    public void startConnect()
    {
        shouldReconnect = true;

        postConnectCheckAtFront();
    }

    public final void releaseWakeLock()
    {
        // The isHeld check lets this run on paths where the lock was never taken or has already
        // timed out.
        if (wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
            LogUtils.logd(TAG, "Wakelock Released");
        }
    }

    public void addHandler(Handler handler)
    {
        if (handler != null)
        {
            // Null handlers are ignored; every value stored is true, so the map works as a set.
            handlers.put(handler, true);
        }

    }

    public void setStrPublish(String StrPublish)
    {
        // Takes effect on the next publish call.
        this.strPublish = StrPublish;
    }
}
