/*
 * Holds the image URL, video URL and oid of a HelloVideo; with no setters, callers can only read
 * them.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public class HelloVideoParams implements Serializable {
	
	private String imageurl;
	private String oid;
	private String videourl;
	
	public String getImageUrl() {
		return imageurl;
	}
	
	public String getOid() {
		return oid;
	}
	
	public String getVideoUrl() {
		return videourl;
	}
	
}
