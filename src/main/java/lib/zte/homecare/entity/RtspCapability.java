/*
 * Holds three RTSP strings, options, playcmd and transport, each read by Gson from the same-named
 * JSON key and passed through the getters and setters unchanged.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RtspCapability implements Serializable {
	
	@SerializedName("options")
	private String options;
	@SerializedName("playcmd")
	private String playcmd;
	@SerializedName("transport")
	private String transport;
	
	public String getOptions() {
		return options;
	}
	
	public String getPlaycmd() {
		return playcmd;
	}
	
	public String getTransport() {
		return transport;
	}
	
	public void setOptions(String options) {
		this.options = options;
	}
	
	public void setPlaycmd(String playcmd) {
		this.playcmd = playcmd;
	}
	
	public void setTransport(String transport) {
		this.transport = transport;
	}
	
}
