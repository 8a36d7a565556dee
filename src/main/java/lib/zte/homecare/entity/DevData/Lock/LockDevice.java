/*
 * Plain serializable record of one lock device: an int id, a connection status, a type, a name, a
 * proxy id and a nested LockSubDevice. It has a getter and setter per field and no logic. No
 * defaults are set, so the strings and the nested object start as null and deviceID starts as 0.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;

public class LockDevice implements Serializable {
	/**
	 * An int here, while the settings classes in this package hold deviceId as a String.
	 */
	private int deviceID;
	private String connectStatus;
	private String deviceType;
	private LockSubDevice myObject;
	private String name;
	private String proxyId;

	public String getConnectStatus() {
		return connectStatus;
	}

	public int getDeviceID() {
		return deviceID;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public LockSubDevice getMyObject() {
		return myObject;
	}

	public String getName() {
		return name;
	}

	public String getProxyId() {
		return proxyId;
	}

	public void setConnectStatus(String connectStatus) {
		this.connectStatus = connectStatus;
	}

	public void setDeviceID(int deviceID) {
		this.deviceID = deviceID;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setMyObject(LockSubDevice myObject) {
		this.myObject = myObject;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProxyId(String proxyId) {
		this.proxyId = proxyId;
	}
}
