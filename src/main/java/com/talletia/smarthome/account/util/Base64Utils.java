/*
 * Decodes Base64 text to an image; malformed Base64 throws, and bytes that form no image give a
 * null Bitmap.
 */
package com.talletia.smarthome.account.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Utils {

    /** Decodes a Base64 image (the captcha's pictures). */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
