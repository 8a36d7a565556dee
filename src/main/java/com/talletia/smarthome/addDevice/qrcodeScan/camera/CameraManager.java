package com.talletia.smarthome.addDevice.qrcodeScan.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the QR scan screen: opens it on a preview surface, hands preview frames and
 * auto-focus results to a handler as messages, and knows the on-screen framing rectangle.
 * The preview is shown rotated by 90 degrees (portrait), so a frame is decoded rotated too.
 */
public final class CameraManager {
    private static final int MIN_FRAME = 240;
    private static final int MAX_FRAME = 720;
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point previewSize;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** One preview frame goes to the handler as message {@code what}: obj data, arg1 width, arg2 height. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
                }
            });
        }
    }

    /** The auto-focus result goes to the handler as message {@code what}, obj the success flag. */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    handler.obtainMessage(what, success).sendToTarget();
                }
            });
        }
    }

    /** The centred square on screen where the code is to be placed. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.max(MIN_FRAME, Math.min(MAX_FRAME, Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4));
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The framing rectangle in the coordinates of a rotated (portrait) preview frame. */
    private Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = new Rect(getFramingRect());
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            if (previewSize != null) {
                rect.left = rect.left * previewSize.y / metrics.widthPixels;
                rect.right = rect.right * previewSize.y / metrics.widthPixels;
                rect.top = rect.top * previewSize.x / metrics.heightPixels;
                rect.bottom = rect.bottom * previewSize.x / metrics.heightPixels;
            }
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** A luminance source of the part of a rotated frame that lies inside the framing rectangle. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int right = Math.min(width, Math.max(rect.right, left + 1));
        int bottom = Math.min(height, Math.max(rect.bottom, top + 1));
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top);
    }
}
