package com.talletia.common.custom.country.entity;

/**
 * A feature named in a region's customFeature.cropedFeatures.
 */
public class FeatureItem {
	private String name;

	public String getName() {
		return name;
	}
}
