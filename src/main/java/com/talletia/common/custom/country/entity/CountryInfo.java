package com.talletia.common.custom.country.entity;

/**
 * One entry of assets custom/CountryInfo.json: a country code, the server region whose
 * custom/&lt;serverRegion&gt;.json applies, and the category (a text containing "Cloud" when the
 * cloud service is offered).
 */
public class CountryInfo {
	private String countryCode;
	private String serverRegion;
	private String category;

	public String getCountryCode() {
		return countryCode;
	}

	public String getServerRegion() {
		return serverRegion;
	}

	public String getCategory() {
		return category;
	}
}
