/*
 * Wraps the list of country entries read from the country JSON file.
 */
package com.talletia.common.custom.country.entity;

import java.util.List;

/**
 * The root of assets custom/CountryInfo.json.
 */
public class CountryInfoList {
	private List<CountryInfo> countryInfoList;

	public List<CountryInfo> getCountryInfoList() {
		return countryInfoList;
	}
}
