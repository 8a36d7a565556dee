/*
 * Hosts the looper on which frames are decoded: run() prepares a looper, builds the DecodeHandler
 * with the hints made in the constructor, then loops until that handler quits it. Other threads
 * reach it through getHandler, which waits on a one-shot latch released only after the handler
 * exists.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.decoding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public final class DecodeThread extends Thread {

    public static final String BARCODE_BITMAP = "barcode_bitmap";

    public final Context context;
    public final Hashtable<DecodeHintType, Object> hints;
    public final CountDownLatch readyLatch;
    public Handler handler;
    public CaptureHandler captureHandler;

    public DecodeThread(Context context, Vector<BarcodeFormat> decodeFormats, String characterSet,
                        ResultPointCallback resultPointCallback, CaptureHandler captureHandler) {
        this.context = context;
        this.captureHandler = captureHandler;
        readyLatch = new CountDownLatch(1);

        hints = new Hashtable<>(3);

        // Null or empty formats fall back to the 1D, QR code and Data Matrix lists combined.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Hashtable rejects null values, so resultPointCallback must not be null.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(context, hints, captureHandler);
        // Counted down only after handler is assigned, so waiting callers never read it before
        // that.
        readyLatch.countDown();
        Looper.loop();
    }

}
