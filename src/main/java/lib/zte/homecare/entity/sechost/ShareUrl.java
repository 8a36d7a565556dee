/*
 * Holds an original URL and its short form; both stay null until set, and the class is not
 * Serializable.
 */
package lib.zte.homecare.entity.sechost;

public class ShareUrl {
	private String originUrl;
	private String shortUrl;

	public String getOriginUrl() {
		return originUrl;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

}
