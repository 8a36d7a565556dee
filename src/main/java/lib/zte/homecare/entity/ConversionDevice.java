/*
 * Pairs a device oid with a regcode, both read by Gson from the JSON keys "oid" and "regcode"; the
 * class is final, so it cannot be extended.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ConversionDevice implements Serializable {
	
	@SerializedName(value = "oid")
	private String oid;
	@SerializedName(value = "regcode")
	private String regcode;
	
	public String getOid() {
		return oid;
	}
	
	public String getRegcode() {
		return regcode;
	}
	
	public void setOid(String oid) {
		this.oid = oid;
	}
	
	public void setRegcode(String regcode) {
		this.regcode = regcode;
	}
	
}
