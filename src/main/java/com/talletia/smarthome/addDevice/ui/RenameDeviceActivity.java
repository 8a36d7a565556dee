/*
 * Shows an editable name for one device and sends the saved name to the backend. resolveIntent
 * reads the launch extras first, because they set the length limit and decide which starting name
 * onCreate puts in the field: the current CPE's outer name, the model, a mapped camera module
 * name, or a generic label. A text watcher enables the save button only while the trimmed text is
 * non-blank. Save shows a loading dialog and calls doRenameWork, which either sends HTTP requests
 * whose replies come back through onSuccess/onError, or calls DeviceManagerEntry with its own
 * callback. Both routes end in onRenameSuccess or onRenameFail.
 */
package com.talletia.smarthome.addDevice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.utils.CameraUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终端重命名界面
 */
public class RenameDeviceActivity extends BaseHomeActivity implements ResponseListener {
    private static final String TAG = "RenameDeviceActivityTAG";

    private ImageView imageTitle;
    private static final int MAX_LEN_FM = 20;
    private static final int MAX_LEN_MBB = 20;
    private int selectPosition = -1;

    private EditText rename;

    private Button save;

    public String deviceName;
    private String oid;
    private boolean guwang;
    public String model;
    private String type; /*type 1 摄像头*/
    /**
     * Set once a branch of onCreate has put a starting name in the field; while false, the generic
     * deviceName fallback is still applied.
     */
    public boolean initName = false;
    private String strSelectItem = "";
    private LoadingDialog loadingDialog;
    private TextView tvError;
    /**
     * Prefixes that changeRouterName checks in order against the start of the current text.
     */
    private String[] name ;
    /**
     * Reassigned in resolveIntent by guwang; both limits are 20, so the cap is 20 characters
     * either way.
     */
    private int maxLen = MAX_LEN_MBB;

    /**
     * Trimmed text from the latest edit, refreshed in afterTextChanged.
     */
    private String newName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLog.d(TAG, "onCreate");
        // Must run before the length filter and the model check below, since both read fields this
        // call fills.
        resolveIntent(getIntent());
        setContentView(R.layout.activity_rename_router);
        imageTitle =  findViewById(R.id.image_title);
        Toolbar toolbar = findViewById(R.id.toolbar);

        rename = findViewById(R.id.rename);
        rename.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
        // With a model, guwang devices start with the current CPE's outer name and others start
        // with the model string itself.
        if (!TextUtils.isEmpty(model)) {
            // If guwang is set, initName becomes true even when getName() returns "". In that case
            // the generic fallback name below is not applied unless the camera branch sets a name.
            if (guwang){
                setName(getName());
            } else {
                setName(model);
            }
            ZLog.d(TAG, "onCreate model rename:" + rename.getText());
            initName = true;
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        setFullscreen();
        initActionBar(getSupportActionBar(), getString(R.string.zhc_router_name_edit_title));

        setIcon(imageTitle);
        // For camera type this can replace the name chosen above: the module is mapped through the
        // camera arrays, and the raw module string is used when no mapping exists.
        if (isCameraType()) {
            deviceName = getString(R.string.camera1);
            DevHost devHost = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
            ZLog.d(TAG, "onCreate devHost:" + devHost);
            if (devHost != null) {
                String cameraType = devHost.getModule();
                ZLog.d(TAG, "onCreate camera type:" + cameraType);
                if (!TextUtils.isEmpty(cameraType)) {
                    // Local variable that shadows the newName field; it does not update the field.
                    String newName = getOuterNameForCamera(getApplicationContext(), cameraType);
                    if (!TextUtils.isEmpty(newName)) {
                        setName(newName);
                    }else{
                        setName(cameraType);
                    }
                    ZLog.d(TAG, "onCreate rename:" + rename.getText());
                    initName = true;
                }
            }
            imageTitle.setVisibility(View.VISIBLE);
        } else {
            deviceName = getString(R.string.router);
            imageTitle.setVisibility(View.VISIBLE);
        }
        // Only reached when no earlier branch set a name, e.g. a non-camera launch without a model
        // gets the router label.
        if (!initName) {
            setName(deviceName);
            ZLog.d(TAG, "! " + " initName deviceName");
            initName = true;
        }

        // The watcher uses save, which is only assigned further down. Any setText before that point
        // has to happen before this listener is registered, as it does here.
        rename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {//s 输入框中原来的内容；start 将要输入或删除的字符的位置；count 删除的字符个数；after 添加的字符个数
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//s 输入框中原来的内容；start 重新输入的字符的位置；before 被删除的字符个数；count 添加的字符个数
                // Runs on every change and enables save; afterTextChanged, which runs later,
                // disables it again for blank text. For example, typing only spaces trims to ""
                // and leaves save disabled at alpha 0x32.
                save.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
                save.setEnabled(true);

            }

            @Override
            public void afterTextChanged(Editable s) {
                newName = s.toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    save.setEnabled(false);
                    save.setTextColor(Color.argb(0x32, 0xFF, 0xFF, 0xFF));
                } else {
                    save.setEnabled(true);
                    save.setTextColor(Color.argb(0xFF, 0xFF, 0xFF, 0xFF));
                }
            }
        });

        tvError = findViewById(R.id.tv_error);
        // Assigned after the watcher is registered; the watcher only reads it once the user edits.
        save = (findViewById(R.id.save));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not cancelable, so only removeLoadingDialog in a result callback
                // closes it.
                showLoadingDialog(getString(R.string.loading_dialog_confirm_routertip), false);
                doRenameWork();
            }
        });

    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        ZLog.d(TAG, "onDestroy");

    }


    /**
     * Leaves the view unchanged when there is no model or no URL; Glide shows the default router
     * drawable while loading and on load failure.
     */
    private void setIcon(ImageView modelImage) {
        if (TextUtils.isEmpty(model)) {
            return;
        }
        String url = getIconUrl(model);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getApplicationContext())
                .load(url)
                .skipMemoryCache(false)
                .placeholder(R.drawable.ic_router_default)
                .error(R.drawable.ic_router_default)
                .into(modelImage);

    }

    /**
     * Builds the icon URL from the help server host. For example, model "AB 12" gives
     * ".../smarthome/image/AB12_devHomeRouter.png".
     */
    private static String getIconUrl(String model) {
        String ipAdress = "https://" + AppMainBackend.getInstance().getHelpServerUrl() + "/iui/scpiui/smarthome/image/";
        Log.e(TAG, "getIconUrl ipAddress: " + ipAdress);
        String devIconLoc = model;
        // replaceAll takes a regex; a single space removes every space, not just the first.
        devIconLoc = devIconLoc.replaceAll(" ", "");
        String path = ipAdress + devIconLoc + "_" + "devHomeRouter.png";
        Log.e(TAG, "getIconUrl url: " + path);
        return path;
    }

    /**
     * 用新名称替换输入框中已有的名称前缀
     */
    private void changeRouterName(String newPrefix) {
        // For example, with a prefix "Home", current text "Home-2" and newPrefix "Net", the result
        // is "Net-2". Text with no matching prefix, such as "abc", becomes "Net abc". The first
        // matching entry wins, and the cursor is moved to the start.
        String currentName = rename.getText().toString();
        String matchedPrefix = "";
        for (int i = 0; i < name.length; i++) {
            if (currentName.startsWith(name[i])) {
                matchedPrefix = name[i];
                break;
            }
        }
        if (!TextUtils.isEmpty(matchedPrefix)) {
            String suffix = !currentName.equals(matchedPrefix) ? currentName.substring(matchedPrefix.length()) : "";
            rename.setText(newPrefix + suffix);
        } else {
            rename.setText(newPrefix + " " + currentName);
        }
        rename.setSelection(0);
    }

    /**
     * Picks the drawable from the camera platform number. It falls back to the 320 image when
     * there is no host, no camera data, or an unlisted platform.
     */
    public int cameraRenameImage(String oid) {
        int cam_image = R.drawable.camera_wifi_320;
        DevHost mGuwangDevHost = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
        if (mGuwangDevHost != null) {
            // The host's resident user data is cast to Camera, so it must hold a Camera or be
            // null.
            Camera mCameraInfo = (Camera) mGuwangDevHost.getResideUserData();
            if (mCameraInfo != null) {
                int platform = CameraUtils.getCameraPlatform(mCameraInfo.getType());
                switch (platform) {
                    case 1:
                        cam_image = R.drawable.camera_wifi_320;
                        break;
                    case 2:
                        cam_image = R.drawable.camera_wifi_520;
                        break;
                    case 3:
                        cam_image = R.drawable.camera_wifi_1080;
                        break;
                    case 7:
                        cam_image = R.drawable.camera_wifi_k549;
                        break;
                    case 5:
                        cam_image = R.drawable.camera_wifi_pro2k;
                        break;
                    case 6:
                        cam_image = R.drawable.camera_wifi_hs562;
                        break;
                    default:
                        break;
                }
            }
        }
        return cam_image;
    }

    /**
     * Switches on the argument as a model string: "U50" and "K20" get their own images and every
     * other value gets the default CPE image.
     */
    public int routerRenameImage(String oid) {
        int router_image = 0;
        switch (oid) {
            case "U50":
                router_image = R.drawable.cpe_u50;
                break;
            case "K20":
                router_image = R.drawable.cpe_k20;
                break;
            default:
                router_image = R.drawable.cpe_mc888pro;
                break;
        }
        return router_image;
    }

    /**
     * Missing string extras become null and a missing guwang becomes false. A null model skips the
     * model-based naming and the icon.
     */
    private void resolveIntent(Intent intent) {
        oid = intent.getStringExtra("oid");
        guwang = intent.getBooleanExtra("guwang", false);
        type = intent.getStringExtra("type");
        model = intent.getStringExtra("model");
        if (guwang) {
            maxLen = MAX_LEN_MBB;
        } else {
            maxLen = MAX_LEN_FM;
        }

        ZLog.d(TAG, "resolveIntent oid:" + oid + "--guwang:" + guwang + "--type:" + type + "--model:" + model);
    }

    /**
     * Truncates to maxLen before display, so a 25-character name keeps its first 20 characters,
     * and the cursor goes to the end. A null name is passed to setText unchanged, and the cursor
     * is not moved.
     */
    private void setName(String displayName) {
        ZLog.d(TAG, "setName=" + displayName);
        if (displayName != null ) {
            int newLen = displayName.length();
            if (newLen > maxLen) {
                displayName = displayName.substring(0, maxLen);
            }
        }
        rename.setText(displayName);
        if (displayName != null) {
            rename.setSelection(displayName.length());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home action and the back key both open the home activity, finish, and
        // consume the event.
        if (item.getItemId() == android.R.id.home) {
            OuterInterfaceEntry.getInstance().goToHomeActivity(RenameDeviceActivity.this);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check keeps a held back key from repeating the navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            OuterInterfaceEntry.getInstance().goToHomeActivity(RenameDeviceActivity.this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns "" when there is no current CPE device, and falls back to the raw model name when
     * the outer-name lookup gives null or empty.
     */
    private String getName() {
        String outterName = "";
        CPEDevice currCPEDeivce = CPEManage.getInstance().getCurrentCPEDeivce();
        if (currCPEDeivce != null) {
            String modleName = currCPEDeivce.getModelName();

            outterName = Utils.getOuterNameByModel(AppApplication.appContext,modleName);
            if (outterName == null || outterName.isEmpty()){
                outterName = modleName;
            }
        }
        return outterName;
    }

    /**
     * The key and value arrays are parallel: the value at index i belongs to the key at index i.
     * The first equal key wins, and null is returned for an empty name or no match.
     */
    private static String getOuterNameForCamera(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            String[] modules = context.getResources().getStringArray(R.array.camera_modules_key);
            String[] outterNames = context.getResources().getStringArray(R.array.camera_modules_value);
            for (int i = 0; i < modules.length; i++) {
                if (modules[i].equals(name)) {
                    return outterNames[i];
                }
            }
        }
        return null;

    }



    @Override
    public void finish() {

        isCameraType();
        super.finish();
    }

    /**
     * Lays content out behind the status and navigation bars, makes both bars transparent, and
     * requests dark status-bar icons.
     */
    public void setFullscreen() { //这个是状态栏透明
        View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Reuses one dialog instance; cancelability is applied after show.
     */
    private void showLoadingDialog(String text, boolean status) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingMsg(text);
        loadingDialog.show();
        loadingDialog.setCancelable(status);
    }

    /**
     * Clears the reference so the next showLoadingDialog builds a fresh dialog.
     */
    private void removeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Every reply dismisses the dialog, but only the upsert-hostname reply leads to success
     * handling. In the guwang path two requests are sent, so this can run twice.
     */
    @Override
    public void onSuccess(String action, Object response) {
       removeLoadingDialog();
        if(action.equals("/api/upsert-hostname")){
            onRenameSuccess();
        }
    }

    /**
     * Writes the trimmed text into the cached device info and requests fresh data for the device.
     * Cameras then go to the storage page with from=guide and finish. Other devices may push the
     * name to the CPE and then go home.
     */
    private void onRenameSuccess() {
        CompoundDeviceInfo deviceInfo = OuterInterfaceEntry.getInstance().getDeviceInfoByOid(guwang, oid);
        if (deviceInfo != null) {
            deviceInfo.updateDeviceName(rename.getText().toString().trim());
        }
        if (this.guwang) {
            AppMainBackend.getInstance().getGuWangData(0, oid);
        }else{
            AppMainBackend.getInstance().getZteLinkData(0, oid);
        }
        if (isCameraType()) {
            ARouter.getInstance().build("/SLCamera/buyStorage")
                    .withString("oid", oid)
                    .withString("from", "guide")
                    .navigation();
            finish();
        }else{
            if (this.guwang) {
                CPEDevice cpeDevice = CPEManage.getInstance().getCurrentCPEDeivce();
                if (cpeDevice != null) {
                    // Produces
                    // [{"InstName":"Device.DeviceInfo","ParamList":[{"Name":"HostName","Value":name}]}]
                    // for the CPE set-parameter call.
                    JSONArray jsonArray = setDeviceName(null, rename.getText().toString().trim());
                    cpeDevice.callSetParmMethod(jsonArray, null,
                            10, false, false);
                }
            }
            OuterInterfaceEntry.getInstance().goToHomeActivity(this);
        }

    }

    /**
     * Same routing as onSuccess: any error dismisses the dialog, and only the upsert-hostname
     * error shows the failure toast.
     */
    @Override
    public void onError(String action, int code, String reason) {
        ZLog.d(TAG, "onError errorcode:" + code + "--errMsg:" + reason);
        removeLoadingDialog();
        if(action.equals("/api/upsert-hostname")){
            onRenameFail();
        }

    }

    private boolean isCameraType() {
        return "1".equals(type);
    }


    private void onRenameFail() {
        Toast.makeText(this, R.string.rename_router_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * guwang devices and models that Utils reports as supported CPEs rename through the HTTP API,
     * using the host's ODM value or the type extra when no host is found. guwang devices also send
     * a nickname-change push request. All other devices rename through DeviceManagerEntry.
     */
    private void doRenameWork() {
        String changedName = rename.getText().toString().trim();
        if (guwang || Utils.isSupportedCpe(model)) {
            ZDevHost devHost = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
            String odmVersion = devHost != null ? devHost.getOdm() : type;
            ZResponse listener = new ZResponse("/api/upsert-hostname", this);
            HttpAdapterManger.getOssxRequest().OssxSetNickName(oid, changedName, odmVersion, listener);
            if (this.guwang) {
                ZResponse zResponse = new ZResponse("/api/v3/userenv/change-nickname", this);
                HttpAdapterManger.getPushRequest().setMessageNickNameChange(oid,changedName, zResponse);
            }
        } else {
            DeviceManagerEntry.getInstance(getApplicationContext()).renameDevice(oid, changedName, false, new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean resp) {
                    ZLog.d(TAG, "onSuccess");
                    removeLoadingDialog();
                    onRenameSuccess();
                }

                @Override
                public void onFailure() {
                    ZLog.d(TAG, "onFailure");
                    removeLoadingDialog();
                    onRenameFail();
                }
            });
        }
    }
    /**
     * 将参数封装成 InstName + ParamList 格式的JSON
     */
    public static JSONObject conventMapTopJson(String instName,
                                               Map<String, String> param) {
        JSONArray jsonArray = new JSONArray();
        Iterator iter = param.entrySet().iterator(); // 获得map的Iterator
        JSONObject returnJson = new JSONObject();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String val;
            val = (String) entry.getValue();
            key = (key == null) ? "" : key;
            val = (val == null) ? "" : val;
            JSONObject tempJson = new JSONObject();
            try {
                tempJson.put("Name", key);
                tempJson.put("Value", val);
            } catch (Exception e) {
                return null;
            }
            jsonArray.put(tempJson);
        }
        try {
            // If this fails, the trace is printed and the object is returned without these fields.
            returnJson.put("InstName", instName);
            returnJson.put("ParamList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return returnJson;
    }

    /**
     * 将主机名装入到jsonarray
     * @param nameValue 主机名称
     */
    public static JSONArray setDeviceName(JSONArray instanceNameValues, String nameValue) {
        // Appends to the given array, or to a new one when null, and returns that same array.
        if(instanceNameValues==null){
            instanceNameValues = new JSONArray();
        }
        Map<String, String> param = new HashMap<>();
        param.put("HostName", nameValue);
        JSONObject classNameValue = conventMapTopJson("Device.DeviceInfo", param);
        instanceNameValues.put(classNameValue);
        return instanceNameValues;
    }




}
