/*
 * Holds two string constants naming features, one for routers and one for cameras.
 */
package com.talletia.common.custom.country;

public class CustomUtils {
	public static final String FEATURE_FM_ROUTER = "FMRouter";
	public static final String FEATURE_FM_CAMERA = "FMCamera";
}
