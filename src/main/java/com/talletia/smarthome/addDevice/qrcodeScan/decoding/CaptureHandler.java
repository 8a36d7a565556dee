/*
 * Runs the scan loop on the thread that owns this handler: it starts a decode thread, asks the
 * camera for preview frames addressed to that thread, and reacts to the success or failure
 * messages sent back. A failed decode at once requests the next frame, while a success stops
 * requesting frames and hands the result to the callback until a restart message arrives. The
 * state field gates this loop, and quitCapture ends it by stopping the preview and telling the
 * decode thread to quit.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.decoding;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.qrcodeScan.camera.CameraManager;
import com.talletia.smarthome.addDevice.qrcodeScan.ui.ViewfinderResultPointCallback;
import com.talletia.smarthome.addDevice.qrcodeScan.ui.ViewfinderView;

public final class CaptureHandler extends Handler {

    private static final String TAG = "CaptureHandler";

    private final Context mContext;
    private final DecodeThread decodeThread;
    /**
     * Goes from SUCCESS to PREVIEW when a frame is requested, back to SUCCESS on a decoded result,
     * and to DONE in quitCapture; nothing here ever leaves DONE.
     */
    private State state;
    private ViewfinderView mViewfinderView;
    private CaptureCallback mCaptureCallback;

    public interface CaptureCallback {
        void onDecodeSuccess(Result result);
    }

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public CaptureHandler(Context context, boolean isLimit, ViewfinderView viewfinderView,
                          CaptureCallback captureCallback) {
        this.mContext = context;
        mViewfinderView = viewfinderView;
        this.mCaptureCallback = captureCallback;
        // Null formats and a null character set make the decode thread use its default format list
        // and set no character set hint.
        decodeThread = new DecodeThread(context, null, null,
                new ViewfinderResultPointCallback(viewfinderView), this);
        decodeThread.start();
        // Set to SUCCESS before the first restartPreviewAndDecode, which acts only in that state.
        state = State.SUCCESS;
        CameraManager.get().startPreview();

        restartPreviewAndDecode(isLimit);
    }

    @Override
    public void handleMessage(Message message) {
        // After quitCapture, results still queued from the decode thread are dropped.
        if (state == State.DONE) {
            return;
        }
        switch (message.what) {
            case R.id.auto_focus:
                ZLog.d(TAG, "Got auto focus message");
                // When one auto focus pass finishes, start another while previewing.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
                }
                break;
            case R.id.restart_preview:
                ZLog.d(TAG, "Got restart preview message");
                restartPreviewAndDecode(false);
                break;
            case R.id.decode_succeeded:
                ZLog.d(TAG, "Got decode succeeded message");
                // No new frame is requested here, so decoding pauses until restart_preview
                // arrives.
                state = State.SUCCESS;
                mCaptureCallback.onDecodeSuccess((Result) message.obj);
                break;
            case R.id.decode_failed:
                // When one decode fails, request the next frame and decode again.
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
            default:
                break;
        }
    }

    public void quitCapture() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // getHandler blocks until the decode thread has created its handler.
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
    }


    /**
     * With isLimit true, only focusing and viewfinder drawing start: the state stays SUCCESS, so
     * no frame is decoded and a finished auto focus pass is not repeated until restart_preview
     * calls this with false.
     */
    public void restartPreviewAndDecode(boolean isLimit) {
        if (state == State.SUCCESS) {
            if (!isLimit) {
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            mViewfinderView.drawViewfinder();
        }
    }
}
