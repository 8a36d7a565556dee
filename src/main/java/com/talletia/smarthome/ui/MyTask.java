/*
 * Downloads a device icon from a URL on a background thread, pads it onto a square bitmap on the
 * main thread, and asks ShortcutUtil to pin a home-screen shortcut for the device with that icon.
 * If the download or decoding fails, a toast asking the user to connect to the network is shown
 * instead.
 */
package com.talletia.smarthome.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.smarthome.R;

import java.io.InputStream;
import java.net.URL;

class MyTask extends AsyncTask<Void, Integer, Bitmap> {
    private final CompoundDeviceInfo deviceInfo;
    private final String iconUrl;
    private final ShortcutUtil shortcutUtil;
    public MyTask(CompoundDeviceInfo deviceInfo, String iconUrl, ShortcutUtil shortcutUtil){
        this.deviceInfo = deviceInfo;
        this.iconUrl = iconUrl;
        this.shortcutUtil = shortcutUtil;
    }
    @Override
    public Bitmap doInBackground(Void... voids) {
        // try-with-resources closes the URL stream whether decoding succeeds or throws.
        try (InputStream bitmapInputStream = (new URL(this.iconUrl).openStream());
        ){
            // decodeStream returns null for data it cannot decode, which leads to the same toast
            // as a network failure.
            return BitmapFactory.decodeStream(bitmapInputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public void onPostExecute(Bitmap srcBitmap) {
        if (srcBitmap != null) {
            // The square side is the larger dimension: a 120x80 icon gives a 120x120 canvas.
            int maxlen = srcBitmap.getWidth();
            if(maxlen <= srcBitmap.getHeight()){
                maxlen= srcBitmap.getHeight();
            }
            Bitmap bitmap = Bitmap.createBitmap(maxlen, maxlen, srcBitmap.getConfig());
            // ShortcutUtil draws the source centered into the square bitmap.
            this.shortcutUtil.drawCentered(srcBitmap, bitmap, false, 0f);
            Icon testicon = Icon.createWithBitmap(bitmap);
            this.shortcutUtil.requestPinnedShortcut(this.deviceInfo, testicon);
            srcBitmap.recycle();
            bitmap.recycle();
        }else {
            Toast.makeText(this.shortcutUtil.getContext(), R.string.please_connect_network, Toast.LENGTH_SHORT).show();
        }

    }

}
