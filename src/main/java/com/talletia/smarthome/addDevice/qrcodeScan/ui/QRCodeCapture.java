/*
 * Drives the camera scan screen: after the camera permission is granted it shows the preview
 * layout, and once a drawing surface exists it asks the view model to start capture with the
 * viewfinder and the decode callback. A decoded result triggers a beep and vibration off the main
 * thread, hides the viewfinder and goes to the view model with the current input type. The view
 * model answers through observed live data that shows progress, restores the viewfinder, opens the
 * router scan or finishes the screen. Capture stops on pause and starts again on resume, with
 * hasSurface deciding whether to start at once or wait for surfaceCreated.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.Result;
import com.permissionx.guolindev.PermissionX;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.ui.AutoScanDeviceActivity;
import com.talletia.smarthome.addDevice.ui.ManualAddCameraActivity;

import java.io.IOException;

/**
 * Wifi二维码扫描.
 */
public class QRCodeCapture extends BaseHomeActivity implements SurfaceHolder.Callback {

    private static final String TAG = "WifiQRCodeCapture";
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 101;
    private static final int REQUEST_CODE_ENABLE_WIFI = 102;

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Rewinding on completion lets the same player replay the beep from the start on the next
     * scan.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    public View surfaceLayout;
    public ViewfinderView viewfinderView;
    public SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether capture can start at
     * once in onResume.
     */
    public boolean hasSurface = false;
    private QrCodeCaptureViewModel mViewModel;
    /**
     * Defaults to "1" but is overwritten from the intent extra in resolveIntent, which leaves it
     * null when the extra is absent.
     */
    public String inputType = "1";
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;
    private WifiManager mWifiManager;
    private LinearLayout progress;
    private Button manualInput;

    public QrCodeCaptureViewModel.Callback mWifiQrCodeCaptureCallback = new QrCodeCaptureViewModel
            .Callback() {
        @Override
        public void onDecodeSuccess(Result result) {
            ZLog.d(TAG, "onDecodeSuccess start");
            // Beep and vibration run on the shared thread pool so the UI thread goes on hiding the
            // viewfinder and handing the result over.
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    playBeepSoundAndVibrate();
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            ZLog.d(TAG, "onDecodeSuccess play end");
            viewfinderView.setVisibility(View.GONE);
            mViewModel.handleDecode(result, inputType);
            ZLog.d(TAG, "onDecodeSuccess parse end");
        }

        @Override
        public void onWifiConnectComplete(boolean success) {
            // Any completion ends the screen, whether success is true or false.
            finish();
        }

    };

    /**
     * Called from onDestroy; does nothing if the player was never made.
     */
    private void clearBeepSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    private void initBeepSound() {
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; vibration is set on in every mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            // The descriptor is passed with its offset and length because it spans more than this
            // one resource.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        ZLog.d(TAG, "mediaPlayer setOnPreparedListener");
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException e1) {
                // Without a player, playBeepSoundAndVibrate skips the beep but still vibrates.
                mediaPlayer = null;
            }
        }
        vibrate = true;
    }

    /**
     * 监听数据.
     */
    private void initDataListener() {
        mViewModel.finishCurrent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean finish) {
                ZLog.d(TAG, "BaseViewModel finishCurrent onChanged:" + finish);
                // Only a true value closes the screen; false is ignored.
                if (finish) {
                    finish();
                }
            }
        });
        mViewModel.previewRestarted.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    ZLog.d(TAG, "restartPreview viewfinderView visi");
                    viewfinderView.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewModel.bindingCamera.observe(this, bind -> {
            onBindState(bind);
        });
        // A router's code goes on to the router scan, which logs in with the code's web login.
        mViewModel.routerParsedInfoData.observe(this, routerParsedInfo -> {
            startActivity(new Intent(this, AutoScanDeviceActivity.class).putExtra("type", "5")
                    .putExtra("routerParsedInfo", routerParsedInfo));
            finish();
        });
    }

    private void initSurfaceView() {
        ZLog.d(TAG, "initSurfaceView hasSurface:" + hasSurface);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On a first resume the surface does not exist yet, so capture waits for surfaceCreated;
        // after a pause that kept the surface, capture restarts here directly.
        if (hasSurface) {
            viewfinderView.setVisibility(View.VISIBLE);
            mViewModel.startCapture(viewfinderView, mWifiQrCodeCaptureCallback, surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // The push-buffer type is the one the camera preview needs; newer platforms set it on
            // their own and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    private void initView() {
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceLayout = findViewById(R.id.preview_layout);
        progress = findViewById(R.id.progress);
        manualInput = findViewById(R.id.manual_input);
    }

    /**
     * While binding, the progress bar replaces the viewfinder; when binding ends the viewfinder
     * comes back.
     */
    private void onBindState(boolean bind) {
        ZLog.d(TAG, "onBindState bind:" + bind);
        if (bind) {
            viewfinderView.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            viewfinderView.setVisibility(View.VISIBLE);
        }
    }

    private void playBeepSoundAndVibrate() {
        // mediaPlayer is null when the ringer was not normal at create time or loading the beep
        // failed.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void resolveIntent(Intent data) {
        // A missing extra leaves inputType null, which hides the manual input button below.
        inputType = data.getStringExtra("type");
        ZLog.d(TAG, "resolveIntent inputType:" + inputType);
        // Only type "1" offers manual entry, which opens the manual add screen and closes this
        // one.
        if ("1".equals(inputType)) {
            manualInput.setVisibility(View.VISIBLE);
            manualInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.startInterActivity(QRCodeCapture.this, ManualAddCameraActivity.class);
                    finish();
                }
            });
        } else {
            manualInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_scan);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initActionBar(getSupportActionBar(),R.string.add_device);
        initView();
        mViewModel = new ViewModelProvider(this).get(QrCodeCaptureViewModel.class);
        initBeepSound();
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        initDataListener();
        resolveIntent(getIntent());
        // Camera permission is asked on every create; a denial closes the screen, and the preview
        // layout is shown only once it is granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                        getString(R.string.permission_camera_message), getString
                                (android.R.string.ok), getString(android.R.string.cancel)))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                        getString(R.string.permission_goto_settings), getString
                                (android.R.string.ok), getString(android.R.string.cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        surfaceLayout.setVisibility(View.VISIBLE);
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearBeepSound();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can change inputType and the manual input button without recreating the
        // screen.
        resolveIntent(intent);
    }

    @Override
    public void onPause() {
        // Capture stops on every pause; onResume starts it again through initSurfaceView.
        mViewModel.stopCapture();
        if (!hasSurface) {
            // Without a surface the callback is dropped so a later surfaceCreated cannot start
            // capture while paused; onResume adds it again.
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZLog.d(TAG, "onResume");
        initSurfaceView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        ZLog.d(TAG, "surfaceCreated");
        // The flag keeps capture from starting twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            viewfinderView.setVisibility(View.VISIBLE);
            mViewModel.startCapture(viewfinderView, mWifiQrCodeCaptureCallback, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ZLog.d(TAG, "surfaceDestroyed");
        // Capture is not stopped here; onPause does that.
        hasSurface = false;

    }

    public void turnOnWifi(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The result comes back in onActivityResult, which only hands it to the superclass.
        startActivityForResult(intent, REQUEST_CODE_ENABLE_WIFI);
    }

    private boolean isWifiEnabled() {
        // False when the Wi-Fi service was not obtained.
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
