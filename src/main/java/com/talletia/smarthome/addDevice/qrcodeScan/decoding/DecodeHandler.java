/*
 * Runs on the decode thread's looper: each decode message carries a preview frame, with its width
 * and height in arg1 and arg2, which is rotated a quarter turn, binarized and passed to the
 * multi-format reader. The outcome goes back to the capture handler as decode_succeeded holding
 * the Result or as decode_failed, and that reply drives the next frame request. A quit message
 * stops the looper, ending the thread.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.decoding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.qrcodeScan.camera.CameraManager;
import com.talletia.smarthome.addDevice.qrcodeScan.camera.PlanarYUVLuminanceSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final MultiFormatReader multiFormatReader;
    private final Context mContext;
    private CaptureHandler mCaptureHandler;

    public DecodeHandler(Context context, Hashtable<DecodeHintType, Object> hints, CaptureHandler captureHandler) {
        mCaptureHandler = captureHandler;
        multiFormatReader = new MultiFormatReader();
        // The hints come from the decode thread and fix the formats tried and the result point
        // callback.
        multiFormatReader.setHints(hints);
        mContext = context;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // Quitting this thread's looper lets run() in the decode thread return.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * Decode the data within the viewfinder rectangle, and time how long it took.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;

        // Rotates the luminance plane 90 degrees clockwise: source pixel (x, y) lands at row x,
        // column height - 1 - y of a frame height pixels wide. For a 4x3 frame, pixel (1, 0) at
        // index 1 moves to 1*3 + 3 - 0 - 1 = 5.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The rotated frame is as wide as the old height, so the two trade places before the
        // source is built.
        int tmp = width; // Here we are swapping
        width = height;
        height = tmp;

        try {

            //这里需要将获取的data翻转一下
            PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width,
                    height);

            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            rawResult = multiFormatReader.decodeWithState(bitmap);

        } catch (Exception re) {
            // continue
        } finally {
            // Resets the reader so state from this frame does not carry into the next one.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            ZLog.d(TAG, "Found barcode (" + (end - start) + " ms):\n"
                    + rawResult.toString());

            Message message = Message.obtain(mCaptureHandler, R.id.decode_succeeded,
                    rawResult);

            Bundle bundle = new Bundle();
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(mCaptureHandler, R.id.decode_failed);
            message.sendToTarget();
        }
    }
}
