/*
 * Bean wrapping one CustomFeature, exposed through a getter and setter.
 */
package com.talletia.common.custom.country.entity;

public class ServerRegionItem {
	private CustomFeature customFeature;

	public CustomFeature getCustomFeature() {
		return customFeature;
	}

	public void setCustomFeature(CustomFeature customFeature) {
		this.customFeature = customFeature;
	}
}
