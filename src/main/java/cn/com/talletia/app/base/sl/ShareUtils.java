/*
 * Helpers for sharing: turn a Bitmap into PNG bytes and build a time-stamped transaction string.
 */
package cn.com.talletia.app.base.sl;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
    /**
     * bitmap转化为PNG字节数组
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp,
                                        final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has written the pixels into the stream; the
            // caller must not use bmp afterwards.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * makeTransaction
     *
     * @param type
     * @return
     */
    public static String buildTransaction(final String type) {
        // Appends the current milliseconds to type, so "img" becomes "img" followed by digits; a
        // null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
}
