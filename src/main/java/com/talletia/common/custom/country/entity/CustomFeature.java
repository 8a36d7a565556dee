/*
 * Bean holding a list of FeatureItem entries under the cropedFeatures property, with a getter and
 * setter.
 */
package com.talletia.common.custom.country.entity;

import java.util.List;

public class CustomFeature {
	private List<FeatureItem> cropedFeatures;

	public List<FeatureItem> getCropedFeatures() {
		return cropedFeatures;
	}

	public void setCropedFeatures(List<FeatureItem> cropedFeatures) {
		this.cropedFeatures = cropedFeatures;
	}
}
