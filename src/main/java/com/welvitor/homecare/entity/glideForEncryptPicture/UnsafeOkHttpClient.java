/*
 * Declares an empty class with no fields or methods.
 */
package com.welvitor.homecare.entity.glideForEncryptPicture;

public class UnsafeOkHttpClient {
}
