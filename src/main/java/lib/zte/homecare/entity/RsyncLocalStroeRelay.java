/*
 * Carries a relay server and port, both as strings read by Gson from "relayserver" and "port"; the
 * port is not parsed into a number here.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RsyncLocalStroeRelay implements Serializable {

	@SerializedName("port")
	private String port;
	@SerializedName("relayserver")
	private String relayserver;
	
	public String getPort() {
		return port;
	}
	
	public String getRelayserver() {
		return relayserver;
	}
	
	public void setPort(String port) {
		this.port = port;
	}
	
	public void setRelayserver(String relayserver) {
		this.relayserver = relayserver;
	}
	
}
