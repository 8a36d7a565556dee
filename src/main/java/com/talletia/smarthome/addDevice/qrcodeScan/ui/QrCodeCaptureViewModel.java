/*
 * Drives the QR scan flow. startCapture opens the camera driver and creates a CaptureHandler,
 * whose decoded results reach the screen's Callback. handleDecode parses a ZXing Result with
 * HomecareQrParser and marks codes as invalid when the region or the Wi-Fi value does not allow
 * them. It then dispatches by type (router to routerParsedInfoData, camera to bindCamera,
 * invitation to the share screen) or opens QRCodeResultActivity. currentOid is set when a camera
 * code is parsed and is put on every later result page, including the pages for bind errors.
 * stopCapture, which onCleared also runs, releases the handler and the driver.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.zxing.Result;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.qrparser.HomecareQrParser;
import com.talletia.common.qrparser.parsedData.CameraParsedInfo;
import com.talletia.common.qrparser.parsedData.InvitationParsedInfo;
import com.talletia.common.qrparser.parsedData.ParsedResult;
import com.talletia.common.qrparser.parsedData.RouterParsedInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.qrcodeScan.camera.CameraManager;
import com.talletia.smarthome.addDevice.qrcodeScan.decoding.CaptureHandler;
import com.talletia.smarthome.ui.home.BaseViewModel;

/**
 * @Description: 摄像头/路由器 绑定view model.
 */

public class QrCodeCaptureViewModel extends BaseViewModel {

    public static final String TAG3 = "QrCodeCaptureViewModel";

    /**
     * Null until startCapture succeeds, and null again after stopCapture. restartPreview checks
     * it.
     */
    public CaptureHandler captureHandler;
    /**
     * Set at the start of startCapture, before the handler that reports decodes is created.
     */
    public Callback callback;
    public MutableLiveData<RouterParsedInfo> routerParsedInfoData;
    /**
     * Receives true each time a preview restart is queued.
     */
    public MutableLiveData<Boolean> previewRestarted = new MutableLiveData<>();
    /**
     * Oid of the last parsed camera code. It stays null until one is parsed, so result pages shown
     * before that carry a null oid.
     */
    public String currentOid;


    public QrCodeCaptureViewModel(@NonNull Application application) {
        super(application);
        routerParsedInfoData = new MutableLiveData<>();
        // CameraManager is initialized here, before startCapture and stopCapture call
        // CameraManager.get().
        CameraManager.init(application);
    }

    /**
     * type picks the screen in QRCodeResultActivity (-1..4). errorCode is shown only on that
     * page's server-error screen.
     */
    public static void gotoQRCodeResultActivity(Context context, String oid, int type, int errorCode, String errMsg) {
        /*跳转到添加结果页面*/
        Intent intent = new Intent(AppApplication.appContext, QRCodeResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("oid", oid);
        // Empty messages are left out, so the result page reads null and, for unknown types, falls
        // back to its unsupported screen.
        if (!TextUtils.isEmpty(errMsg)) {
            intent.putExtra("errMsg", errMsg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZLog.d(TAG3, "gotoQRCodeResultActivity:" + type);
        context.startActivity(intent);
    }

    /**
     * 解析扫描结果
     *
     * @param result      需要解析的内容
     * @param wlanSupport 为 "5" 时只接受类型 0 的二维码
     */
    public void handleDecode(Result result, String wlanSupport) {
        String resultString = result.toString();
        ZLog.d(TAG3, "handleDecode resultString = " + resultString);
        HomecareQrParser parser = new HomecareQrParser();
        ParsedResult parsedResult = parser.parseCode(resultString);

        // Example: with wlanSupport "5", a camera code (type 1) that parsed with code 0 becomes
        // code 1 and shows the invalid-code page. Only type 0 passes this check.
        if ("5".equals(wlanSupport) && parsedResult.getType() != 0 &&
                parsedResult.getResultCode() == 0) {
            parsedResult.setResultCode(1);
        }

        // Router and camera codes are also marked invalid when the region's feature list lacks
        // FMRouter or FMCamera. These checks can overwrite a result code of 2 with 1.
        if (parsedResult.getType() == 0 &&
                !CountryPramsParse.isSupportFeature(getApplication().getApplicationContext(),
                        "FMRouter")) {
            parsedResult.setResultCode(1);
        }
        if (1 == parsedResult.getType() &&
                !CountryPramsParse.isSupportFeature(getApplication().getApplicationContext(),
                        "FMCamera")) {
            parsedResult.setResultCode(1);
        }

        int resultCode = parsedResult.getResultCode();
        ZLog.d(TAG3, "handleDecode code = " + resultCode);
        // Code 1 leads to result type 4 (invalid QR code) and code 2 to type 1 (unsupported). Any
        // other code does nothing.
        switch (resultCode) {
            case 0:
                dispatchParsedResult(parsedResult);
                break;
            case 1:
                showResultPage(4);
                break;
            case 2:
                showResultPage(1);
                break;
        }
    }

    /**
     * 根据解析结果分发
     *
     * @param parsedResult 解析结果
     */
    public final void dispatchParsedResult(ParsedResult parsedResult) {
        ZLog.d(TAG3, "onDecodeSuccess type:" + parsedResult.getType());
        // Types other than 0, 1 and 2 are ignored.
        switch (parsedResult.getType()) {
            case 0:
                handleRouterResult(parsedResult);
                break;
            case 1:
                onCameraParsed(parsedResult);
                break;
            case 2:
                handleInvitationResult(parsedResult);
                break;
        }
    }


    /**
     * 解析到摄像机
     *
     * @param parsedResult 解析结果
     */
    public final void onCameraParsed(ParsedResult parsedResult) {
        CameraParsedInfo info = (CameraParsedInfo) parsedResult.getObject();
        String oid = info.getOid();
        // Stored before binding so that onCameraBindError and showResultPage put this oid on the
        // result page.
        currentOid = oid;
        String seq = info.getSeq();
        bindCamera(oid, seq);
    }

    /**
     * 解析到路由器
     *
     * @param parsedResult 解析结果
     */
    public final void handleRouterResult(ParsedResult parsedResult) {
        RouterParsedInfo routerParsedInfo = (RouterParsedInfo) parsedResult.getObject();
        ZLog.d(TAG3, "onRouterBind:" + routerParsedInfo.toString());
        // setValue must be called on the main thread. Router codes are only published here; this
        // method takes no other step.
        routerParsedInfoData.setValue(routerParsedInfo);
    }

    /**
     * <p>当解析到分享的二维码时，用于结果处理</p>
     */
    public final void handleInvitationResult(ParsedResult parsedResult) {
        InvitationParsedInfo parsedInfo = (InvitationParsedInfo) parsedResult.getObject();
        // The share screen is started from the application context with the invitation code.
        OuterInterfaceEntry.getInstance().startCameraQrCodeShareActivity(getApplication(),
                parsedInfo.getInviteCode());
    }

    public final void showResultPage(int resultType) {
        // resultType is passed as both type and errorCode. errorCode is read only for type 3, and
        // the calls in this class pass 4 or 1.
        gotoQRCodeResultActivity(AppApplication.appContext, currentOid, resultType, resultType, null);
    }

    @Override
    public void onCameraBindError(int errSource, int errCode, String errMsg) {
        super.onCameraBindError(errSource, errCode, errMsg);
        // errSource becomes the result page's type, so it has to be one of that page's values
        // (-1..4). Any other value shows errMsg, or the unsupported screen when errMsg is empty.
        gotoQRCodeResultActivity(AppApplication.appContext, currentOid, errSource, errCode, errMsg);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Releases the handler and the camera driver when the ViewModel is discarded.
        stopCapture();
    }

    public void restartPreview() {
        // A zero delay still queues the restart on the handler's looper instead of running it
        // inline. Nothing is restarted if startCapture failed and left captureHandler null.
        if (captureHandler == null) {
            ZLog.d(TAG3, "restartPreview skipped: capture not started");
            return;
        }
        captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 0L);
        previewRestarted.setValue(true);
    }

    /**
     * 开始扫描
     *
     * @param viewfinderView View
     * @param callback       Callback
     */
    public void startCapture(ViewfinderView viewfinderView, Callback callback, SurfaceHolder surfaceHolder) {
        // If openDriver throws, no new handler is created and the failure is only logged. The
        // caller cannot tell from this method that capture did not start.
        try {
            this.callback = callback;
            CameraManager.get().openDriver(surfaceHolder);
            // Decoded results come back through notifyDecodeSuccess to the stored callback.
            captureHandler = new CaptureHandler(getApplication(), false, viewfinderView,
                    this::notifyDecodeSuccess);
        } catch (Exception e) {
            ZLog.d(TAG3, "startCapture failed: " + e);
            e.printStackTrace();
        }

    }

    /**
     * 停止扫描
     */
    public void stopCapture() {
        if (captureHandler != null) {
            captureHandler.quitCapture();
            captureHandler = null;
        }
        // The driver is closed even when no handler exists, for example after a failed start.
        CameraManager.get().closeDriver();
    }

    private void notifyDecodeSuccess(Result result) {
        callback.onDecodeSuccess(result);
    }

    /**
     * Implemented by the screen that owns the scan. This class invokes only onDecodeSuccess.
     */
    public interface Callback {
        void onWifiConnectComplete(boolean result);

        void onDecodeSuccess(Result result);
    }

}
