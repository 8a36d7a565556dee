/*
 * Wraps the package list Gson reads from "pkgs" together with a "ts" value.
 */
package lib.zte.homecare.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 云存储套餐
 */
@SuppressWarnings("unused")
public class CloudPkgArray implements Serializable {

	@SerializedName("pkgs")
	private List<CloudPkg> pkgs;
	/**
	 * A boxed Long, so it stays null when the JSON has no "ts" key.
	 */
	private Long ts;

	public List<CloudPkg> getPkgs() {
		return pkgs;
	}

	public Long getTs() {
		return ts;
	}

	public void setPkgs(List<CloudPkg> pkgs) {
		this.pkgs = pkgs;
	}

	public void setTs(Long ts) {
		this.ts = ts;
	}

}
