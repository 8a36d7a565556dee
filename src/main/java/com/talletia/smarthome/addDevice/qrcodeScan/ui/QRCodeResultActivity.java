/*
 * Shows the result of adding a device from a scanned QR code. onCreate reads the "type", "oid" and
 * "errMsg" extras, then initViews picks one of seven screens by type, and each screen fills the
 * same image, title, description and button. The two already-bound screens and the free-text error
 * screen send the button to the home screen. For the current user's own device that has a
 * capability, the button opens camera configuration instead. The network, server, unsupported and
 * invalid-code screens just finish. Types outside -1..4 show errMsg when it is present, and the
 * unsupported screen otherwise.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;
import com.welvitor.homecare.entity.DevHost.DevHost;

/**
 * @Description: 添加摄像机结果
 */

public class QRCodeResultActivity extends BaseHomeActivity {

    private Toolbar toolbar;
    /**
     * Screen selector read from the "type" extra in onCreate. It is 1 when the extra is absent,
     * which shows the unsupported-code screen.
     */
    private int type;
    /**
     * Device id from the "oid" extra. It is formatted into the bind descriptions and used to look
     * up the bound device.
     */
    private String oid;
    /**
     * Free-text error from the "errMsg" extra. It is null when the sender left it out, and the
     * sender omits it when it is empty.
     */
    private String errMsg;

    private ImageView resultImg;
    private TextView resultTitle;
    private TextView resultDesc;
    private Button okBtn;

    /**
     * Screen for a device already bound to the current account. The capability of the bound device
     * decides what the button does: camera configuration when it is present, the home screen
     * otherwise.
     */
    private void alreadBindByCurrentUser() {

        resultImg.setImageResource(R.drawable.hook);
        resultTitle.setText(R.string.bind_by_current);
        resultDesc.setText(String.format(getText(R.string.zhc_camera_bind_sn).toString(), oid));
        // 判断是否支持云视界，如果支持，则显示配置云视界按钮
        CompoundDeviceInfo compoundDeviceInfo = AppMainBackend.getInstance().getBondDeviceByOid(true, oid);
        // The device lookup or its host data may be missing; capability then stays null and the
        // button falls back to the plain acknowledge action.
        DevHost devData = compoundDeviceInfo != null ? compoundDeviceInfo.devHost : null;
        Object capability = devData != null ? devData.getCapability() : null;
        if (capability != null) {
            okBtn.setText(R.string.config_camera);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // capability and oid are captured when the screen is built, so the
                    // configuration screen gets those values even if the fields change later.
                    OuterInterfaceEntry.getInstance().startCameraConfigActivity(QRCodeResultActivity.this, capability, oid);
                }
            });
        } else {
            okBtn.setText(R.string.i_known);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OuterInterfaceEntry.getInstance().goToHomeActivity(QRCodeResultActivity.this);
                }
            });
        }
    }


    /**
     * The title shows the message passed in, which may be null. The description asks for an unbind
     * and has oid filled in.
     */
    private void alreadBindByOther(String errMsg) {
        resultImg.setImageResource(R.drawable.error_big);
        resultTitle.setText(errMsg);
        resultDesc.setText(String.format(getText(R.string.zhc_camera_bind_need_unbind).toString(), oid));
        okBtn.setText(R.string.i_known);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OuterInterfaceEntry.getInstance().goToHomeActivity(QRCodeResultActivity.this);
            }
        });
    }

    /**
     * Must run after type, oid and errMsg are read, because the switch and the screen methods use
     * them. The views are looked up first because every branch writes to them.
     */
    private void initViews() {
        resultImg = findViewById(R.id.result_img);
        resultTitle = findViewById(R.id.result_title);
        resultDesc = findViewById(R.id.result_desc);
        okBtn = findViewById(R.id.okBtn);
        switch (type) {
            case -1:
                networkError();
                break;
            case 0:
                alreadBindByCurrentUser();
                break;
            case 1:
                unsupport();
                break;
            case 2:
                alreadBindByOther(errMsg);
                break;
            case 3:
                // errorCode defaults to 0 when absent, and only this case reads it.
                serverError(getIntent().getIntExtra("errorCode", 0));
                break;
            case 4:
                invalidQRCode();
                break;
            // Any other type, for example an error source value outside -1..4, shows the raw
            // message if one was sent.
            default:
                if (!TextUtils.isEmpty(errMsg)) {
                    showErrMsg(errMsg);
                } else {
                    unsupport();
                }
                break;
        }
    }

    /**
     * 服务器错误
     */
    private void serverError(int errorCode) {
        resultImg.setImageResource(R.drawable.error_big);
        resultTitle.setText(R.string.camera_bind_server_error);
        // The numeric errorCode from the intent is the only detail of the failure shown here.
        resultDesc.setText(String.format(getText(R.string.zhc_camera_bind_server_error_desc).toString(), errorCode));
        okBtn.setText(R.string.i_known);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this page, unlike the bind screens, which jump to the home
                // screen.
                finish();
            }
        });
    }

    /**
     * Used for unknown types that carry a message. The message becomes the description under the
     * generic failure title.
     */
    private void showErrMsg(String errMsg) {
        resultImg.setImageResource(R.drawable.error_big);
        resultTitle.setText(R.string.add_fail);
        resultDesc.setText(errMsg);
        okBtn.setText(R.string.i_known);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OuterInterfaceEntry.getInstance().goToHomeActivity(QRCodeResultActivity.this);
            }
        });
    }

    /**
     * 网络错误
     */
    private void networkError() {
        resultImg.setImageResource(R.drawable.error_big);
        // Shares the server-error title; only the description tells a network failure apart.
        resultTitle.setText(R.string.camera_bind_server_error);
        resultDesc.setText(R.string.network_error);
        okBtn.setText(R.string.i_known);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 不支持的二维码类型
     */
    private void unsupport() {
        resultImg.setImageResource(R.drawable.error_big);
        resultTitle.setText(R.string.add_fail);
        resultDesc.setText(R.string.qcode_error_unsupport);
        okBtn.setText(R.string.i_known);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 二维码无效
     */
    private void invalidQRCode() {
        resultImg.setImageResource(R.drawable.error_big);
        resultTitle.setText(R.string.add_fail);
        resultDesc.setText(R.string.qcode_error_invalid);
        okBtn.setText(R.string.i_known);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode_result);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.add_device);
        // The default of 1 selects the unsupported screen when the sender omits the type.
        type = getIntent().getIntExtra("type", 1);
        oid = getIntent().getStringExtra("oid");
        errMsg = getIntent().getStringExtra("errMsg");
        ZLog.d("QRCodeResultActivity", "type:" + type + "--errMsg:" + errMsg);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


}
