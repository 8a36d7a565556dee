/*
 * Lets the user type a 15-character camera ID and a 19-character dashed PIN by hand, then asks the
 * shared BaseViewModel to bind the camera. initViews wires the clear buttons, a watcher that
 * inserts dashes into the PIN, the submit checks and any ID and PIN passed in the intent.
 * initDataListener then reacts to view-model LiveData: it shows or hides the loading dialog while
 * binding, opens the QR-code result screen on a bind error, and closes the activity when asked to.
 * onCreate must create the view model before either init method runs, because both use it.
 */
package com.talletia.smarthome.addDevice.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.CameraBindError;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.qrcodeScan.ui.QrCodeCaptureViewModel;
import com.talletia.smarthome.ui.home.BaseViewModel;

public class ManualAddCameraActivity extends BaseHomeActivity {
    private static final String TAG = "ManualAddCameraActivity";
    /**
     * Created in onCreate before initViews and initDataListener; the submit handler and all
     * observers depend on it.
     */
    public BaseViewModel viewModel;
    public LoadingDialog loadingDialog;
    /**
     * Hold the uppercased ID and the PIN last submitted; the bind-error observer reads oid when it
     * opens the result screen.
     */
    public String oid, seqCode;
    private EditText cid;
    private EditText seq;
    private ImageView sn_btn_clear;
    private ImageView pin_btn_clear;
    /**
     * Set only by the PIN clear button, so the next watcher call skips dash formatting for the
     * emptied field.
     */
    private boolean isClearPin = false;
    private TextView sn_error_errmsg;
    private TextView seqErrorTip;
    private Button submitButton;

    /**
     * Observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private void initDataListener() {
        viewModel.finishCurrent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinish) {
                Log.d(TAG, "BaseViewModel finishCurrent onChanged:" + isFinish);
                if (isFinish) {
                    finish();
                }
            }
        });
        viewModel.bindingCamera.observe(this, this::onBindState);
        // The error code comes from the LiveData, while the raw code and message come from
        // viewModel.bindCameraOriginCode; both are handed to the result screen together with the
        // submitted oid.
        viewModel.cameraBindErr.observe(this, (errCode) -> {
            CameraBindError.CameraErrObj originCode = viewModel.bindCameraOriginCode;
            QrCodeCaptureViewModel.gotoQRCodeResultActivity(this, oid, errCode,
                    originCode.errCode, originCode.msg);
        });
    }

    private void initViews() {
        cid = findViewById(R.id.input_cid);
        seq = findViewById(R.id.input_seq);
        sn_btn_clear = findViewById(R.id.sn_btn_clear);
        pin_btn_clear = findViewById(R.id.pin_btn_clear);
        sn_error_errmsg = findViewById(R.id.sn_error_errmsg);
        seqErrorTip = findViewById(R.id.login_pwd_errmsg);
        submitButton = findViewById(R.id.bind_wifi);

        sn_btn_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cid.setText("");
            }
        });

        pin_btn_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag must be set before setText, because setText runs the PIN watcher at
                // once and the watcher consumes the flag in that call.
                isClearPin = true;
                seq.setText("");
            }
        });


        cid.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides an earlier validation error, and the clear button is shown only
                // while the field has text.
                sn_error_errmsg.setVisibility(View.GONE);
                if (TextUtils.isEmpty(s.toString())) {
                    sn_btn_clear.setVisibility(View.GONE);
                } else {
                    sn_btn_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        seq.addTextChangedListener(new TextWatcher() {

            // keyDel is 1 between a delete key press and the next text change; previousSeq is the
            // last PIN accepted, used to undo bad input.
            private int keyDel;
            private String previousSeq;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                seqErrorTip.setVisibility(View.GONE);
                if (TextUtils.isEmpty(s.toString())) {
                    pin_btn_clear.setVisibility(View.GONE);
                } else {
                    pin_btn_clear.setVisibility(View.VISIBLE);
                }

                // Skips formatting for the clear button's own change; the clear button's
                // visibility above has already been updated.
                if (isClearPin) {
                    isClearPin = false;
                    return;
                }

                // A group longer than 4 characters between dashes rejects the edit. For example,
                // typing a fifth character after "ABCD" with no dash gives "ABCDE", and the field
                // is reset to previousSeq.
                boolean isCorrect = true;
                String[] split = seq.getText().toString().split("-");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].length() > 4) {
                        isCorrect = false;
                    }
                }
                if (isCorrect) {
                    // The listener is installed again on every accepted change; it only records
                    // that delete was pressed and returns false so the key is still handled
                    // normally.
                    seq.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                keyDel = 1;// 等于1表示按了删除键
                            }
                            return false;
                        }

                    });

                    // A dash is added only when no delete preceded the change. (length + 1) % 5 ==
                    // 0 matches lengths 4, 9 and 14, so "ABCD" becomes "ABCD-". At length 19 the
                    // text splits into 4 groups, the limit of 3 fails, and no trailing dash is
                    // added.
                    if (keyDel == 0) {
                        if (((seq.getText().length() + 1) % 5) == 0) {
                            if (seq.getText().toString().split("-").length <= 3) {// 判断是否已经输入了三个“-”,
                                // 如果不到三个-则可继续有字符可输入
                                seq.setText(seq.getText() + "-");
                                seq.setSelection(seq.getText().length());
                            }
                        }
                        previousSeq = seq.getText().toString();
                    } else {
                        previousSeq = seq.getText().toString();
                        keyDel = 0;
                    }
                } else {
                    // setText also runs the watcher again with the older value, which passes the
                    // group check.
                    seq.setText(previousSeq);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in field order and stop at the first failure: the ID is checked
                // for empty and then for exactly 15 characters, the PIN for empty and then for
                // exactly 19 characters, which is four groups of 4 plus three dashes.
                if (TextUtils.isEmpty(cid.getText().toString())) {
                    cid.requestFocus();
                    sn_error_errmsg.setVisibility(View.VISIBLE);
                    sn_error_errmsg.setText(getString(R.string.cannot_empty));
                    return;
                }

                if (cid.getText().toString().length() != 15) {
                    cid.requestFocus();
                    sn_error_errmsg.setVisibility(View.VISIBLE);
                    sn_error_errmsg.setText(getString(R.string.add_device_length_error));
                    return;
                }

                if (TextUtils.isEmpty(seq.getText().toString())) {
                    seq.requestFocus();
                    seqErrorTip.setVisibility(View.VISIBLE);
                    seqErrorTip.setText(R.string.cannot_empty);
                    return;
                }

                if (seq.getText().length() != 19) {
                    seq.requestFocus();
                    seqErrorTip.setVisibility(View.VISIBLE);
                    seqErrorTip.setText(R.string.zhc_camera_pin_error_tip);
                    return;
                }

                setSupportProgressBarIndeterminateVisibility(true);

                // The ID is uppercased before binding, so lowercase input is sent in upper case;
                // the PIN is sent exactly as typed, dashes included.
                oid = cid.getText().toString().toUpperCase();
                seqCode = seq.getText().toString();
                viewModel.bindCamera(oid, seqCode);
            }
        });

        // Prefills the fields only when both "oid" and "seq" extras are present; setting seq runs
        // the PIN watcher on that value.
        if (getIntent() != null) {
            String cidAddress = getIntent().getStringExtra("oid");
            String seqStr = getIntent().getStringExtra("seq");
            if (cidAddress != null && seqStr != null) {
                cid.setText(cidAddress);
                seq.setText(seqStr);

            }
        }
    }

    /**
     * The submit button is hidden while binding is in progress, so a second bind cannot be started
     * until the state turns false.
     */
    private void onBindState(boolean bind) {
        Log.d(TAG, "onBindState bind:" + bind);
        if (bind) {
            showLoadingDialog(getString(R.string.binding), false);
            submitButton.setVisibility(View.INVISIBLE);
        } else {
            removeLoadingDialog();
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_add_camera);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initActionBar(getSupportActionBar(), R.string.add_device);
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        initViews();
        initDataListener();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it does not outlive the activity window.
        removeLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key and the toolbar home button both finish this screen directly.
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cid.requestFocus();
    }

    /**
     * The field is cleared after dismissing, so the next showLoadingDialog creates a new dialog.
     */
    public void removeLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = null;

    }

    /**
     * Reuses the current dialog if there is one and only changes its message and cancelability.
     */
    public void showLoadingDialog(String msg, boolean canceled) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        loadingDialog.setCancelable(canceled);
    }
}
