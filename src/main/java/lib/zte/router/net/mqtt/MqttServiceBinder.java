/*
 * Binder returned by the service's onBind, giving in-process callers the service instance through
 * getService. It also holds a token string that callers may set and read; the binder itself never
 * reads it.
 */
package lib.zte.router.net.mqtt;

import android.os.Binder;

/**
  * Binder used to fetch instance of {@link MQTTMgrService service}.
  */

public class MqttServiceBinder extends Binder{
	private MQTTMgrService mqttService;
	private String activityToken;
	public MqttServiceBinder(MQTTMgrService mqttService) {
		this.mqttService=mqttService;
	}
	public MQTTMgrService getService() {
		return mqttService;
    }
    public String getActivityToken() {
        return activityToken;
    }

    public void setActivityToken(String activityToken) {
        this.activityToken = activityToken;
    }

}
