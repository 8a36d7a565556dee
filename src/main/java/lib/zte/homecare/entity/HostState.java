/*
 * Abstract base holding a device's reported state as public fields such as oid, odm, status, ts
 * and the firmware version strings. Each field also has a getter and setter, so direct access and
 * the accessors read and write the same data; boolean getters use the get prefix.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

/**
 * Declares no abstract methods; it is abstract only so that instances come from subclasses.
 */
public abstract class HostState implements Serializable {
	
	public long accesstime;
	public String blversion;
	public boolean fwrefresh;
	public String fwrlsnoteurl;
	public String fwrlsver;
	public String fwversion;
	/**
	 * Null is a valid value here, so callers of getGwmac must handle it.
	 */
	public String gwmac; 	//mac address of the designated gateway for router, it could be null
	public int odm; 	//device model
	public boolean offlinealarm;
	/**
	 * Public like every field here, so code can change oid without going through setOid.
	 */
	public String oid;
	public String remoteaddr;
	public int status;
	public long ts;
	public String type;
	public String wsurl;
	
	public long getAccesstime() {
		return accesstime;
	}
	
	public String getBlversion() {
		return blversion;
	}
	
	public boolean getFwrefresh() {
		return fwrefresh;
	}
	
	public String getFwrlsnoteurl() {
		return fwrlsnoteurl;
	}
	
	public String getFwrlsver() {
		return fwrlsver;
	}
	
	public String getFwversion() {
		return fwversion;
	}
	
	public String getGwmac() {
		return gwmac;
	}
	
	public int getOdm() {
		return odm;
	}
	
	public boolean getOfflinealarm() {
		return offlinealarm;
	}
	
	public String getOid() {
		return oid;
	}
	
	public String getRemoteaddr() {
		return remoteaddr;
	}
	
	public int getStatus() {
		return status;
	}
	
	public long getTs() {
		return ts;
	}
	
	public String getType() {
		return type;
	}
	
	public String getWsurl() {
		return wsurl;
	}
	
	public void setAccesstime(long accesstime) {
		this.accesstime = accesstime;
	}
	
	public void setBlversion(String blversion) {
		this.blversion = blversion;
	}
	
	public void setFwrefresh(boolean fwrefresh) {
		this.fwrefresh = fwrefresh;
	}
	
	public void setFwrlsnoteurl(String fwrlsnoteurl) {
		this.fwrlsnoteurl = fwrlsnoteurl;
	}
	
	public void setFwrlsver(String fwrlsver) {
		this.fwrlsver = fwrlsver;
	}
	
	public void setFwversion(String fwversion) {
		this.fwversion = fwversion;
	}
	
	public void setGwmac(String gwmac) {
		this.gwmac = gwmac;
	}
	
	public void setOdm(int odm) {
		this.odm = odm;
	}
	
	public void setOfflinealarm(boolean offlinealarm) {
		this.offlinealarm = offlinealarm;
	}
	
	public void setOid(String oid) {
		this.oid = oid;
	}
	
	public void setRemoteaddr(String remoteaddr) {
		this.remoteaddr = remoteaddr;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setTs(long ts) {
		this.ts = ts;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setWsurl(String wsurl) {
		this.wsurl = wsurl;
	}
	
}
