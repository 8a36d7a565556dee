/*
 * Starts and binds the MQTT manager service and reports the outcome once to a caller-supplied
 * MqttServerInterface. startMqttServer records the callback and context in static fields, starts
 * the service by class name and binds it with this instance's MyServiceConnection. The
 * connection's callbacks store the bound service in the static mqttService and pass the result to
 * notifyServiceConnected, which invokes and then clears the callback. Because mqttService,
 * appContext and mqttServerInterface are static, all NetUtils instances share them, while each
 * instance binds through its own connection object.
 */
package lib.zte.router.net;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;

import lib.zte.router.net.mqtt.MQTTMgrService;
import lib.zte.router.net.mqtt.MqttServiceBinder;
import lib.zte.router.util.MqttServerInterface;

public class NetUtils {

    public static String logTag = "NetUtils";

    /**
     * The same object must reach unbindService in stopMqttService as was passed to bindService, so
     * stop the service through the NetUtils instance that started it.
     */
    public MyServiceConnection serviceConnection = new MyServiceConnection();

    public static MQTTMgrService mqttService = null;

    public static Context appContext = null;

    public static void setMqttServerInterface(MqttServerInterface mqttServerInterfaces) {
        NetUtils.mqttServerInterface = mqttServerInterfaces;
    }

    public boolean startMqttServer(Context context) {
        // Passing null clears any callback left by an earlier call, so the result of this start is
        // reported to no one.
        return startMqttServer(context, null);
    }

    public boolean startMqttServer(Context context, MqttServerInterface mqttSingleInterface) {

        setMqttServerInterface(mqttSingleInterface);

        appContext = context;

        // A non-null static service means an earlier bind already succeeded, so the callback gets
        // true at once and the service is not started again.
        if(mqttService == null) {
            Intent intent = new Intent();

            intent.setClassName(NetUtils.getAppContext(),
                    MQTTMgrService.SERVICE_NAME);

            ComponentName componentName = NetUtils.getAppContext().startService(intent);

            if(componentName == null) {
                notifyServiceConnected(false);
                return false;
            }

            // Flags of 0 omit BIND_AUTO_CREATE, so the bind attaches to the instance startService
            // just launched; success is reported later from
            // MyServiceConnection.onServiceConnected.
            NetUtils.getAppContext().bindService(intent, serviceConnection, 0);

        } else {
            notifyServiceConnected(true);
        }
        return true;
    }

    public final void notifyServiceConnected(boolean connected) {

        try {

            /**
             * 将服务连接结果通知server接口，通知后清除该接口
             */
            if (mqttServerInterface != null) {
                mqttServerInterface.onServiceConnected(connected);
            }

            // Clearing makes each callback fire at most once; if onServiceConnected throws, this
            // line is skipped and the callback stays registered.
            mqttServerInterface = null;

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (Intent.ACTION_SCREEN_ON.equals(action)) {

            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

            }
        }
    };


    public final class MyServiceConnection implements ServiceConnection {

        private MyServiceConnection() {}

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder iService) {
            // Binders of any other type are ignored, so mqttService stays unset and the callback
            // is not notified.
            if (iService instanceof MqttServiceBinder) {
                mqttService = ((MqttServiceBinder) iService).getService();
                notifyServiceState(NetUtils.this, true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // The static reference is reset through stopMqttService before false is reported, so a
            // later startMqttServer will start and bind again.
            stopMqttService(NetUtils.getAppContext());

            notifyServiceState(NetUtils.this, false);
        }

    }


    /**
     * Disconnects all clients, unbinds and stops the service; any exception is swallowed and the
     * finally block nulls mqttService, so the state reads as stopped even if a step failed.
     */
    public void stopMqttService(Context context) {
        try {
            if (mqttService != null) {
                mqttService.disConnectAll();

                context.unbindService(serviceConnection);

                mqttService.stopSelf();
            }
        } catch (Exception e) {

        } finally {
            mqttService = null;
        }

    }

    public static void notifyServiceState(NetUtils networkUtilsService,
                                           boolean connected) {
        networkUtilsService.notifyServiceConnected(connected);
    }

    public static MqttServerInterface mqttServerInterface = null;

    public static Context getAppContext() {
        return appContext;
    }
}
