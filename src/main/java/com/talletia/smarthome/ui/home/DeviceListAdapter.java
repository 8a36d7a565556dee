/*
 * Feeds a RecyclerView with one header row followed by one row per device, and routes taps on
 * those rows to login, add-device, settings, configuration or device-view screens. Position 0 is
 * always the header and device i sits at position i + 1, so getItemCount, getItemViewType,
 * onBindViewHolder and notifyItemChange all apply that one-slot offset. Callers push state in
 * through setListData, setIsFreshing, setShowLogin and setNeeShow, then notify the adapter; bind
 * reads that state to choose icons, state text and colors. A long-press stores selectedDevice and
 * opens a popup menu whose delete, rename and shortcut actions all act on that stored device.
 */
package com.talletia.smarthome.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.entity.ProductInfo;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.slui.AlertDialog;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.ui.AutoScanDeviceActivity;
import com.talletia.smarthome.addDevice.ui.OnLoginAndAddDevice;
import com.talletia.smarthome.ui.ShortcutUtil;
import com.welvitor.homecare.entity.DevHost.ResideMenuState;
import com.welvitor.homecare.utils.CameraUtils;

import java.util.ArrayList;
import java.util.List;

import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

/**
 * Two view types are used: ITEM_TYPE_HEADER for position 0 and ITEM_TYPE_DEVICE for every other
 * position.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DeviceListAdapter";
    private final Context context;
    private LoadingDialog loadingDialog;
    /**
     * Device the delete-confirm dialog is waiting on; it is overwritten on each
     * showDeleteConfirmDialog call.
     */
    private CompoundDeviceInfo deletingDevice;

    private OnLoginAndAddDevice onLoginAndAddDevice;

    private boolean showLogin;

    private DeviceListInfoModel infoModel;
    /**
     * Device most recently long-pressed; the menu handlers, requestRename and the share check in
     * showPopupMenu all read it, so menu actions apply to whichever device was long-pressed last.
     */
    private CompoundDeviceInfo selectedDevice;
    /**
     * Latest delete-confirm dialog, kept so onDestroy can dismiss it.
     */
    private AlertDialog confirmDialog;

    /**
     * Remote icon URL filled as a side effect of getRouterIcon and read right after by
     * addShortcut; empty means no product matched.
     */
    private String iconUrl = "";

    /**
     * Whether the login tip may still be offered; the close and login buttons clear it, and
     * getNeedShow exposes it.
     */
    private boolean needShow = true;
    /**
     * While true, every header button, the add-device layout and each row's tap handler return
     * without acting; set through setIsFreshing.
     */
    private  boolean refreshing = false;
    /**
     * Copy of the devices shown, where index i is drawn at adapter position i + 1. It may be null
     * after setListData(null); getItemCount and the header then treat the list as empty.
     */
    private List<CompoundDeviceInfo> deviceList = new ArrayList<>(0);

    /**
     * Module name fragments read from resources in the constructor; getModuleIcon matches a model
     * against them by substring and uses the match index into the icon arrays below, so each icon
     * array must follow the order of its resource array.
     */
    private final String[] routerModules;
    private final String[] cameraModules;

    private static final int ITEM_TYPE_HEADER = 1;
    private static final int ITEM_TYPE_DEVICE = 2;

    /**
     * Indexed in step with routerModules; chosen when getModuleIcon gets showBigIcon false, which
     * is how loadIcon calls it for list rows.
     */
    private final int[] bigRouterIcons = {R.drawable.big_e2621, R.drawable.big_e2631, R.drawable.big_t3000,
            R.drawable.big_t5400,  R.drawable.big_e3630, R.drawable.big_e2613, R.drawable.big_e508, R.drawable.big_e8820_v3,
            R.drawable.big_e8820_v21, R.drawable.big_e5560, R.drawable.big_e5501s};

    /**
     * Indexed in step with cameraModules; chosen when getModuleIcon gets showBigIcon false.
     */
    private final int[] bigCameraIcons = {R.drawable.big_k549, R.drawable.big_hs562, R.drawable.big_c520p,
            R.drawable.big_c520, R.drawable.big_hs320, R.drawable.big_c520};

    /**
     * Indexed in step with routerModules; chosen when getModuleIcon gets showBigIcon true, as
     * getRouterIcon does for shortcuts.
     */
    private final int[] smallRouterIcons = {R.drawable.big_e2621, R.drawable.s_e2631, R.drawable.s_t3000,
            R.drawable.s_t5400, R.drawable.s_e3630, R.drawable.s_e2613, R.drawable.s_e508, R.drawable.s_e8820_v3,
            R.drawable.s_e8820_v21, R.drawable.s_e5560, R.drawable.s_e5501spsd};

    /**
     * Indexed in step with cameraModules; chosen when getModuleIcon gets showBigIcon true, and
     * also read by getCameraIcon at fixed indexes.
     */
    private final int[] smallCameraIcons = {R.drawable.s_k549, R.drawable.s_hs562, R.drawable.s_c520p,
            R.drawable.s_c520, R.drawable.s_hs320, R.drawable.s_c520};

    /**
     * Builds the remote router image URL from the help server host plus the module with every
     * space removed; a module "AB 12" gives a name part of "AB12_devSMListRouter.png". mModule
     * must not be null, since replaceAll is called on it.
     */
    private static String getIconUrl(String mModule) {
        String ipAddress = "https://" + AppMainBackend.getInstance().getHelpServerUrl() + "/iui/scpiui/smarthome/image/";
        Log.e(TAG, "getIconUrl ipAddress: " + ipAddress);
        String url = ipAddress + mModule.replaceAll(" ", "")+ "_devSMListRouter.png";
        Log.e(TAG, "getIconUrl url: " + url);
        return url;
    }

    /**
     * Row holder for one device; its helpers pick the icon and the state label and color, using
     * the adapter's module and icon arrays.
     */
    private class  DeviceViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView stateView;
        private TextView sharedView;
        View rootView;

        public DeviceViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.device_icon);
            nameView = view.findViewById(R.id.device_name);
            stateView = view.findViewById(R.id.device_state);
            sharedView = view.findViewById(R.id.shared_device);
            rootView = view;

        }

        /**
         * Sets name and icon, then decides whether the state and shared labels appear and what the
         * state says. It returns early with both labels hidden when the chosen region equals the
         * region_other string, or when the data is not Guwang data and the device does not support
         * remote access; Guwang data shows both labels and goes on to pick the state text.
         */
        public void bind(CompoundDeviceInfo deviceInfo) {
            ZLog.debug(TAG, "updateViewHolder:" + deviceInfo.toString());
            ZLog.debug(TAG, "updateViewHolder  deviceInfo.getModel() :" + deviceInfo.getModel ());
            nameView.setText(deviceInfo.basicDeviceInfo.name);
            loadIcon(deviceInfo.basicDeviceInfo.odm, deviceInfo.getModel (), iconView, deviceInfo.devHost != null, deviceInfo.basicDeviceInfo.oid);

            // Holders are reused, so a label hidden by an earlier bind must be made visible again
            // before the checks below may hide it.
            stateView.setVisibility(View.VISIBLE);

            String region = com.talletia.smarthome.account.util.Utils.getUseCounty(context);
            if(context.getResources().getString(R.string.region_other).equals(region)){
                stateView.setVisibility(View.GONE);
                sharedView.setVisibility(View.GONE);
                return;
            }
            if (deviceInfo.isGuwangData() ) {
                stateView.setVisibility(View.VISIBLE);
                sharedView.setVisibility(View.VISIBLE);
            } else {
                if (!deviceInfo.basicDeviceInfo.supportRemote) {
                    stateView.setVisibility(View.GONE);
                    sharedView.setVisibility(View.GONE);
                    return;
                }
            }

            Log.e(TAG, "deviceInfo.basicDeviceInfo.menuState : " + deviceInfo.basicDeviceInfo.menuState);
            // A device with state 4 skips the loading label and goes on to the menu-state check
            // and updateState even while its host has no details; any other state with a
            // detail-less host shows the loading label in the default color.
            if (deviceInfo.basicDeviceInfo.state != 4 && deviceInfo.isDeviceHostNoDetail() ){
                ZLog.debug(TAG, "updateViewHolder RESIDE_MENU_STATE_FAILT loading");
                stateView.setText(R.string.loading_label);
                setStateColor( false , false, false );
            } else if (deviceInfo.basicDeviceInfo.menuState == ResideMenuState.RESIDE_MENU_STATE_FAILT){
                ZLog.debug(TAG, "updateViewHolder RESIDE_MENU_STATE_FAILT offline");
                stateView.setText(R.string.offline);
                setStateColor( false , false, true);
            } else {
                updateState(deviceInfo);
            }

            // Applied last, so for Guwang data the shared label made visible above is hidden again
            // unless the device is a shared one.
            if (deviceInfo.basicDeviceInfo.isShare) {
                sharedView.setVisibility(View.VISIBLE);
            } else {
                sharedView.setVisibility(View.GONE);
            }
        }

        /**
         * Starts from a default drawable and replaces it for the platforms 2, 3, 5 and 6 that
         * CameraUtils derives from the serial number; any other platform, or an exception while
         * parsing, keeps the default. With isShowBig true the small-icon array entries are used
         * for the default and for platforms 2 and 6, while platforms 3 and 5 map to one drawable
         * regardless of the flag.
         */
        private int getCameraIcon(String deviceid, boolean isShowBig) {
            int imgResID = isShowBig ? smallCameraIcons[4] : R.drawable.big_hs320;
            try {
                int platform = CameraUtils.getCameraPlatformBySerialNum (deviceid);
                switch (platform) {
                    case 2:
                        imgResID = isShowBig ? smallCameraIcons[2] : R.drawable.big_c520p;
                        break;
                    case 3:
                        imgResID = R.drawable.hcamera_img_list_q1080;
                        break;
                    case 5:
                        imgResID = R.drawable.hcamera_img_list_pro2k;
                        break;
                    case 6:
                        imgResID = isShowBig ? smallCameraIcons[1] : R.drawable.big_hs562;
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return imgResID;
        }

        /**
         * Returns -1 when the model is empty or nothing matches. For odm "5" or "9", a model
         * accepted by Utils.isSupportedCpe maps only through the three-case switch, and other
         * routers match routerModules by substring; any other odm, null included, searches
         * cameraModules. The loops do not break, so the last matching index wins: if entries 0 and
         * 3 are both substrings of the model, entry 3's icon is returned. showBigIcon true takes
         * the small arrays, false the big ones.
         */
        private int getModuleIcon(String actualModule, String odm, boolean showBigIcon) {
            int deviceItemIconResId = -1;
            if (!TextUtils.isEmpty(actualModule)) {
                if ("5".equals(odm) || "9".equals(odm)) {
                    //设备为路由器，iconModule为自定义图标名
                    if (Utils.isSupportedCpe(actualModule)) {
                        switch (actualModule) {
                            case "U50": {
                                deviceItemIconResId = R.drawable.cpe_u50;
                                break;
                            }
                            case "K20": {
                                deviceItemIconResId = R.drawable.cpe_k20;
                                break;
                            }
                            case "MC888A Ultra": {
                                deviceItemIconResId = R.drawable.cpe_mc888pro;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < routerModules.length; i++) {
                            if (actualModule.contains(routerModules[i])) {
                                deviceItemIconResId = showBigIcon ? smallRouterIcons[i] : bigRouterIcons[i];
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < cameraModules.length; i++) {
                        if (actualModule.contains(cameraModules[i])) {
                            deviceItemIconResId = showBigIcon ? smallCameraIcons[i] : bigCameraIcons[i];
                        }
                    }
                }
            }
            return deviceItemIconResId;
        }

        /**
         * Resolves a drawable through getModuleIcon with the big arrays and loads it into the row
         * with Glide, passing the application context so the request is tied to the application
         * rather than to context. When nothing matched, odm "1" falls back to getCameraIcon and
         * odm "5" or "9" to the default router drawable.
         */
        private int loadIcon(String odm, String actualModule, ImageView imageView, boolean showBigIcon, String deviceid) {
            int deviceItemIconResId = getModuleIcon(actualModule, odm, false);
            // The null odm below is turned into "" because a switch on a null String throws a
            // NullPointerException.
            if (deviceItemIconResId == -1) {
                //设备为摄像头，使用默认摄像头图标。
                //设备为其他，使用默认路由图标或图片
                switch (odm == null ? "" : odm) {
                    case "1":
                        deviceItemIconResId = getCameraIcon(deviceid, false);
                        break;
                    case "5":
                    case "9":
                        deviceItemIconResId = R.drawable.hrouter_img_list_default;
                        break;
                }
                // Only odm "5" tries the remote image from getIconUrl, with the local fallback as
                // placeholder and error image so the row shows a picture while loading or if the
                // download fails; odm "9" and cameras use the local drawable alone.
                if ("5".equals(odm)) {// 路由器
                    String imgUrl = getIconUrl(actualModule);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Glide.with(context.getApplicationContext())
                                .load(imgUrl)
                                .skipMemoryCache(false) // 不跳过内存缓存
                                .placeholder(deviceItemIconResId)
                                .error(deviceItemIconResId)
                                .into(imageView);
                    } else {
                        Glide.with(context.getApplicationContext())
                                .load(deviceItemIconResId)
                                .into(imageView);
                    }
                } else {
                    Glide.with(context.getApplicationContext())
                            .load(deviceItemIconResId)
                            .into(imageView);
                }
            } else {
                Glide.with(context.getApplicationContext())
                        .load(deviceItemIconResId)
                        .into(imageView);
            }
            return deviceItemIconResId;
        }

        /**
         * Called from addShortcut: the same lookup as loadIcon but with the small arrays and
         * without loading anything into a view. When no local icon matches and showBigIcon is true
         * for odm "5", the product list cached in preferences under "PRODUCT_INFO_CONTENT" is
         * searched and the first exact module match's iconUrl is written to the adapter's iconUrl
         * field; the returned drawable is still the local fallback.
         */
        private int getRouterIcon(String actualModule, String odm, boolean showBigIcon, String deviceid) {

            int deviceItemIconResId = getModuleIcon(actualModule, odm, true);
            if (deviceItemIconResId == -1) {
                // Unlike loadIcon, only odm "5" gets the default router drawable here; odm "9"
                // with no module match returns -1.
                switch (odm == null ? "" : odm) {
                    case "1":
                        deviceItemIconResId = getCameraIcon(deviceid, true);
                        break;
                    case "5":
                        deviceItemIconResId = R.drawable.hrouter_img_list_default;
                        break;
                }

                if (showBigIcon && "5".equals(odm)) {// 路由器
                    //在产品信息列表中查找图标
                    List<ProductInfo> productInfoList = Utils.getRouterProductInfoListFromServerJson(
                            PreferenceUtils.getStringPreference(AppApplication.appContext, "PRODUCT_INFO_CONTENT", ""));
                    for (ProductInfo pi : productInfoList) {
                        // Exact, case-sensitive module match; the loop stops at the first hit, so
                        // iconUrl keeps "" when no product matches.
                        if (actualModule.equals(pi.module)) {// 服务器下载的产品信息图标url
                            // 本地使用的图标url
                            iconUrl = pi.iconUrl;
                            break;
                        }
                    }
                }
            }
            return deviceItemIconResId;
        }

        /**
         * Maps the state code for data with odm "5" or "9", as updateState routes it. Codes 1, 2,
         * 6 and any unlisted code read offline in the offline color; 3 reads online in the online
         * color; 5 reads uninitialised; 4 reads local for link data that does not support binding
         * and unbound otherwise; -1 reads unknown. Codes 4, 5 and -1 use the default color.
         */
        private void updateCameraState( CompoundDeviceInfo deviceInfo ) {
            Log.e( TAG, "deviceInfo.basicDeviceInfo.state : "+ deviceInfo.basicDeviceInfo.state );
            switch (deviceInfo.basicDeviceInfo.state) {
                case 1:
                case 2:
                case 6:
                    stateView.setText( R.string.offline );
                    setStateColor( false , false, true );
                    break;
                case 3:
                    stateView.setText( R.string.online );
                    setStateColor( true , true, false );
                    break;
                case 4:
                case 5:
                    if (deviceInfo.basicDeviceInfo.state == 5) {
                        stateView.setText(R.string.uninited);
                    } else {
                        if (deviceInfo.isZteLinkData() && !deviceInfo.supportBind())
                            stateView.setText(R.string.local);
                        else
                            stateView.setText(R.string.state_unbind);
                    }
                    setStateColor( true , false, false );
                    break;
                case -1:
                    stateView.setText(R.string.state_unknown);
                    setStateColor( true , false, false);
                    break;
                default:
                    stateView.setText( R.string.offline );
                    setStateColor( false , false, true );
                    break;
            }
        }

        /**
         * Maps the state code for data with odm "1": 1 sleep, 2 update, 3 online, 4 unbound, 6
         * cover, and any other code offline. Every code except 3 uses the offline color; 3 uses
         * the online color.
         */
        private void updateRouterState( CompoundDeviceInfo deviceInfo ) {
            switch (deviceInfo.basicDeviceInfo.state) {
                case 1:
                    stateView.setText( R.string.camera_state_sleep );
                    setStateColor( false , false, true );
                    break;
                case 2:
                    stateView.setText( R.string.camera_state_update );
                    setStateColor( false , false, true );
                    break;
                case 3:
                    stateView.setText( R.string.online );
                    setStateColor( true , true, false );
                    break;
                case 4:
                    stateView.setText( R.string.state_unbind );
                    setStateColor( false , false, true);
                    break;
                case 6:
                    stateView.setText( R.string.camera_state_cover );
                    setStateColor( false , false, true );
                    break;
                default:
                    stateView.setText( R.string.offline );
                    setStateColor( false , false, true );
                    break;
            }
        }

        /**
         * Color priority is isOnline, then isOffline, then the default color: (true, true, false)
         * gives the online color, (false, false, true) the offline color and (false, false, false)
         * the default one.
         */
        private void setStateColor( boolean  isgrey, boolean isOnline, boolean isOffline ) {
            if(  isOnline ){
                stateView.setTextColor( context.getResources().getColor( R.color.state_online ) );
            } else if( isOffline ){
                stateView.setTextColor( context.getResources().getColor( R.color.state_offline ) );
            }else {
                stateView.setTextColor( context.getResources().getColor( R.color.state_default ) );
            }
        }

        /**
         * Chooses the state mapping by odm: "1" goes to updateRouterState, "5" and "9" to
         * updateCameraState, and any other odm leaves the state label's text and color as they
         * were.
         */
        private void updateState( CompoundDeviceInfo deviceInfo ){
            if ("1".equals(deviceInfo.basicDeviceInfo.odm)) {
                // 摄像头
                updateRouterState(deviceInfo);
            } else if ("5".equals(deviceInfo.basicDeviceInfo.odm) || "9".equals(deviceInfo.basicDeviceInfo.odm)) {
                // 路由器
                updateCameraState(deviceInfo);
            }
        }
    }

    /**
     * Header row holder; both header layouts from onCreateViewHolder must contain every view id
     * looked up in its constructor.
     */
    private class DeviceListHeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView addDeviceButton;
        private ImageView userButton;
        private ImageView settingButton;
        private FrameLayout loginTipLayout;
        private ImageView closeView;
        private TextView loginButton;
        private TextView cancelButton;
        private LinearLayout addDeviceLayout;

        public DeviceListHeaderViewHolder(View view) {
            super(view);

            addDeviceButton = view.findViewById(R.id.add_device);
            userButton = view.findViewById(R.id.user);
            settingButton = view.findViewById(R.id.setting);
            addDeviceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each header handler returns early while refreshing, so no screen or login
                    // flow starts during a refresh.
                    if (refreshing) {
                        return;
                    }
                    startAddDeviceFlow();
                }
            });

            userButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshing) {
                        return;
                    }
                    startSettings("user");
                }
            });

            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshing) {
                        return;
                    }
                    startSettings("setting");
                }
            });

            loginTipLayout = view.findViewById(R.id.abroad_login_tip_layout);
            closeView = view.findViewById(R.id.closeView);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshing) {
                        return;
                    }
                    loginTipLayout.setVisibility(View.GONE);
                    // Closing the tip also clears needShow, unlike the cancel button below, which
                    // only hides the layout.
                    needShow = false;
                }
            });
            loginButton = view.findViewById(R.id.btnLogin);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshing) {
                        return;
                    }
                    // Opens the login entry, then hides the tip and clears needShow just as the
                    // close button does.
                    LoginDataManager.getInstance().startLoginEntry();
                    loginTipLayout.setVisibility(View.GONE);
                    needShow = false;
                }
            });
            cancelButton = view.findViewById(R.id.btnCancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshing) {
                        return;
                    }
                    // Hides only the layout; needShow keeps its value.
                    loginTipLayout.setVisibility(View.GONE);
                }
            });
            addDeviceLayout = view.findViewById(R.id.add_device_layout);
            addDeviceLayout.setOnClickListener(v -> onAddDeviceClick(v));
        }

        /**
         * Goes straight to the scan screen with no login check, unlike the add-device button,
         * which goes through startAddDeviceFlow.
         */
        private void onAddDeviceClick(View v) {
            if (refreshing) {
                return;
            }
            Utils.startInterActivity(context, AutoScanDeviceActivity.class);
        }

        /**
         * Runs on every header bind. Cloud support shows the user button in place of settings; the
         * add-device layout appears only when the list is null or empty; the login tip follows
         * showLogin, so hiding it by close, login or cancel lasts only until the next header bind
         * unless the caller also calls setShowLogin(false).
         */
        public void updateVisibility() {
            if (CountryPramsParse.isSupportCloud(context.getApplicationContext())) {
                settingButton.setVisibility(View.GONE);
                userButton.setVisibility(View.VISIBLE);
            } else {
                settingButton.setVisibility(View.VISIBLE);
                userButton.setVisibility(View.GONE);
            }
            if (deviceList != null && deviceList.size() > 0) {
                addDeviceLayout.setVisibility(View.GONE);
            }
            else {
                addDeviceLayout.setVisibility(View.VISIBLE);
            }
            if (showLogin) {
                loginTipLayout.setVisibility(View.VISIBLE);
            } else {
                loginTipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the router and camera module arrays once; context is kept for inflating, dialogs,
     * toasts and starting activities for the adapter's whole life.
     */
    public DeviceListAdapter(Context context, DeviceListInfoModel infoModel) {
        this.context = context;
        this.infoModel = infoModel;
        routerModules = context.getResources().getStringArray(R.array.router_modules);
        cameraModules = context.getResources().getStringArray(R.array.camera_modules);
    }

    /**
     * The oid argument carries the device name passed down from the long-press handler and becomes
     * the rename field's starting text. Delete and shortcut act on selectedDevice and report the
     * click as handled; rename returns false after opening its dialog.
     */
    private boolean onPopupItemClick(String oid, DeviceViewHolder holder, MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            showDeleteConfirmDialog(selectedDevice);
            return true;
        } else if (item.getItemId() ==  R.id.rename) {
            showRenameDialog(oid);
        } else if (item.getItemId() == R.id.shortcut) {
            addShortcut(context, selectedDevice, holder);
            return true;
        }
        return false;
    }

    private void showDeleteConfirmDialog(CompoundDeviceInfo deviceInfo) {
        // The positive button reads deletingDevice when it is clicked, not when the dialog is
        // built.
        deletingDevice = deviceInfo;
        Log.d(TAG, "showConfirmDialog:" + deletingDevice);
        // Built on each call, so its title and message fit this device (shared or owned).
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if(deviceInfo.basicDeviceInfo.isShare){
                builder.setTitle(R.string.delete_share);
                builder.setMessage(R.string.delete_share_device_content);
            }else {
                builder.setTitle(R.string.unbind);
                builder.setMessage(R.string.delete_device_content);
            }
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.unbind, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Log.d(TAG, "showConfirmDialog deleteDevice:" + deletingDevice);
                    infoModel.deleteDevice(deletingDevice);
                }
            });
            // Each call replaces the field, so onDestroy dismisses only the most recently built
            // confirm dialog.
            confirmDialog = builder.create();
        }

        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * Dismisses the last confirm dialog and drops the reference; the rename and loading dialogs
     * are not touched here.
     */
    public void onDestroy() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }


    /**
     * In China the scan screen opens only for a logged-in user and the login entry starts
     * otherwise; in other regions the scan screen opens directly.
     */
    private void startAddDeviceFlow() {
        if (AppMainBackend.getInstance().isChina()) {
            if (AppMainBackend.getInstance().isAppLogin()) {
                Utils.startInterActivity(context, AutoScanDeviceActivity.class);
            } else {
                LoginDataManager.getInstance().startLoginEntry();
            }
        } else {//海外账号
            Utils.startInterActivity(context, AutoScanDeviceActivity.class);
        }
    }

    /**
     * Starts the settings screen through an action limited to this app's package, passing "user"
     * or "setting" from the header buttons as the type extra.
     */
    private void startSettings(String type) {
        Log.d(TAG, "startSettings:" + type);
        Intent intent = new Intent("com.talletia.smarthome.action.settings");
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Passes isGuwangData() as showBigIcon, so only Guwang data can pick up a remote product icon
     * from the cached product list.
     */
    private void addShortcut(Context context, CompoundDeviceInfo deviceInfo, DeviceViewHolder holder) {
        // getRouterIcon may assign iconUrl as a side effect, so it must run before iconUrl is read
        // on the next line. When no product matches, iconUrl stays empty.
        iconUrl = "";
        int iconResId = holder.getRouterIcon(deviceInfo.getModel(), deviceInfo.basicDeviceInfo.odm, deviceInfo.isGuwangData(), deviceInfo.basicDeviceInfo.oid);
        new ShortcutUtil(context, deviceInfo, iconUrl, iconResId).handle();
     }



    @Override
    public int getItemCount() {
        // The added 1 is the header, so a null or empty list still yields one item.
        return (deviceList != null ? deviceList.size() : 0) + 1;//多了个header

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;
        } else {
            return ITEM_TYPE_DEVICE;
        }
    }

    /**
     * Reports needShow, which the close and login buttons clear and setNeeShow sets.
     */
    public boolean getNeedShow() {

        return needShow;
    }

    /**
     * Finds the first device with this oid and refreshes its row at index + 1 to skip the header;
     * a null oid or no match notifies nothing.
     */
    public void notifyItemChange(String oid){
        int pos = -1;
        if (null !=  deviceList ) {
            for (int i = 0; i < deviceList.size(); i ++) {
                CompoundDeviceInfo deviceInfo = deviceList.get(i);
                if(oid != null && oid.equals(deviceInfo.basicDeviceInfo.oid)) {
                    Log.d(TAG, "deviceInfo:" + deviceInfo.toString());
                    pos = i;

                    break;
                }

            }
        }

        if(pos > -1 ) {
            notifyItemChanged(pos + 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets a span rule: the header spans the full row and each device
        // takes one cell, so with a span count of 3 the header fills its row and devices sit three
        // per row.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == ITEM_TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int itemViewType = getItemViewType(position);

        // Header binds only refresh visibility from the current list and flags.
        if (itemViewType == ITEM_TYPE_HEADER) {
            ((DeviceListHeaderViewHolder)holder).updateVisibility();
            return;
        }

        if ( holder instanceof DeviceViewHolder) {
            DeviceViewHolder deviceHolder = ((DeviceViewHolder) holder);
            // Guards a position past the list, which can occur when setListData replaces the list
            // before the adapter is notified.
            if (position - 1 >= deviceList.size()) {
                return;
            }
            final CompoundDeviceInfo deviceInfo = deviceList.get(position - 1);
            // Captured at bind time; the click handlers below keep using these values until the
            // row is bound again, even if the device's state changes in between.
            boolean isUnbindDevice = (deviceInfo.basicDeviceInfo.state == 4);
            boolean isUninited = (deviceInfo.basicDeviceInfo.state == 5);


            deviceHolder.bind(deviceInfo);
            deviceHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "zlink2Device onClick ");
                    if (refreshing) {
                        return;
                    }
                    // The tap is routed in order: no remote support opens the CPE screen; state 4
                    // asks onLoginAndAddDevice to log in and add; state 5 opens router
                    // configuration, or the CPE screen for a supported CPE; link data the backend
                    // reports in the LAN that is not a supported CPE also goes to onLoginAndAdd;
                    // anything else goes to infoModel.startViewDevice.
                    boolean supportedCpe = Utils.isSupportedCpe(deviceInfo.basicDeviceInfo.model);
                    if (!deviceInfo.basicDeviceInfo.supportRemote) {
                        Utils.startCpeDevice(deviceInfo);
                    } else {

                        if (isUnbindDevice) {
                            ZLog.d(TAG, "onClick isUnbindDevice");
                            // With no listener set, tapping an unbound device does nothing.
                            if( onLoginAndAddDevice != null ) {
                                onLoginAndAddDevice.onLoginAndAdd(deviceInfo, false);
                            }
                        } else if (isUninited && !supportedCpe) {
                            ZLog.d(TAG, "onClick startRouterConfigActivity");
                            OuterInterfaceEntry.getInstance().startRouterConfigActivity(context, deviceInfo);
                        } else if (isUninited && supportedCpe) {
                            ZLog.d(TAG, "onClick startViewDevice isUninited");
                            Utils.startCpeDevice(deviceInfo);
                        } else if (deviceInfo.isZteLinkData() && AppMainBackend.getInstance().isZteLinkDeviceInLan(deviceInfo.basicDeviceInfo.oid)
                                && !supportedCpe) {
                            ZLog.d(TAG, "onClick onLoginAndAdd2");
                            if( onLoginAndAddDevice != null ) {
                                onLoginAndAddDevice.onLoginAndAdd(deviceInfo, false);
                            }
                        } else {
                            ZLog.d(TAG, "onClick startViewDevice");
                            infoModel.startViewDevice(deviceInfo);
                        }
                    }

                }
            });

            deviceHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.d(TAG, "onLongClick isUnbindDevice:" + isUnbindDevice + "-deviceInfo:" + deviceInfo + "--isUninited:" + isUninited);
                    // Unbound and uninitialised rows consume the long-press without a menu;
                    // returning true on both paths also keeps a tap from firing after it.
                    if (isUnbindDevice || isUninited) {
                        return true;
                    }
                    // Stored before the menu opens because the menu handlers and requestRename
                    // read selectedDevice, not this closure's device.
                    selectedDevice = deviceInfo;
                    showPopupMenu(deviceHolder.nameView, deviceHolder, deviceInfo.basicDeviceInfo.name);
                    return true;
                }
            });

        }
    }

    /**
     * Shared devices get the share menu resource and others the standard one; the listener
     * forwards each clicked item together with the name and holder.
     */
    private void showPopupMenu(View anchorView, DeviceViewHolder holder, String oid) {
        PopupMenu popupMenu = new PopupMenu(context, anchorView);

        if (selectedDevice != null && selectedDevice.basicDeviceInfo.isShare) {
            popupMenu.inflate(R.menu.menu_device_item_share);
        } else {
            popupMenu.inflate(R.menu.menu_device_item);
        }

        popupMenu.setOnMenuItemClickListener((item) -> onPopupItemClick(oid, holder, item));
        popupMenu.show();

    }

    /**
     * Sends the nickname with the selected device's oid and odm; on success it toasts and asks the
     * backend to reload all device data, on error it only toasts. Nothing is sent when no device
     * is selected.
     */
    private void requestRename(final String nickname) {
        if (selectedDevice != null) {
            HttpAdapterManger.getOssxRequest().OssxSetNickName(selectedDevice.basicDeviceInfo.oid, nickname, selectedDevice.basicDeviceInfo.odm,
                    new ZResponse("/api/upsert-hostname", new ResponseListener() {
                        @Override
                        public void onSuccess(String url, @Nullable Object obj) {
                            Toast.makeText(context, R.string.listview_access_device_rename_success, Toast.LENGTH_SHORT).show();
                            AppMainBackend.getInstance().getAllDeviceData(false, true);
                        }

                        @Override
                        public void onError(String url, int statusCode, String errorMsg) {
                            Toast.makeText(context, R.string.rename_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                    ));
        }
    }

    private void showRenameDialog(String nickname) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.menu_rename_device));
        View view = View.inflate(context, R.layout.input_text, null);

        final EditText editText = view.findViewById(R.id.inputText);
        editText.setHint(context.getString(R.string.menu_rename_input_hint));
        // setText runs before the watcher is added, so the prefilled name does not fire it and the
        // OK button starts in the state the builder gave it.
        editText.setText(nickname);
        builder.setContentView(view);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input shows the hint as a toast and skips dismiss and the request.
                if (TextUtils.isEmpty(editText.getText())) {
                    Toast.makeText(context, R.string.menu_rename_input_hint, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    final String nickname = editText.getText().toString();
                    requestRename(nickname);
                }
            }
        });
        final Dialog dialog = builder.create();
        final Button positiveButton = builder.getPostiveButton();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit enables the button, and afterTextChanged disables it again when the
                // field ends up empty: deleting the last character enables it and then disables
                // it, leaving it disabled.
                positiveButton.setEnabled(true);

                positiveButton.setTextColor(context.getColor(R.color.privacy_button_text_color));
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(editText.getText())) {
                    positiveButton.setEnabled(false);
                    positiveButton.setTextColor(context.getColor(R.color.button_disable_blue));
                }
            }
        });
        dialog.show();
        editText.requestFocus();
        // The keyboard request is posted 200 ms after show() and requestFocus() so it runs once
        // the dialog window is up; Handler() binds to the calling thread's looper, and flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(editText, 1);
            }
        }, 200);
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // China uses the add-device header layout and other regions the refresh header layout;
        // both are bound by the same holder class.
        if (viewType == ITEM_TYPE_HEADER) {
            //非中国用刷新图标的头部视图
            View headerView = AppMainBackend.getInstance().isChina() ? LayoutInflater.from(context).inflate(R.layout.item_add_layout, parent, false) :
                    LayoutInflater.from(context).inflate(R.layout.item_refresh_header, parent, false);
            holder = new DeviceListHeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
            holder = new DeviceViewHolder(view);
        }

        return holder;
    }

    public void setOnLoginAndAddDevice( OnLoginAndAddDevice onLoginAndAddDevice ) {
        this.onLoginAndAddDevice = onLoginAndAddDevice;
    }

    /**
     * Sets needShow directly; nothing is redrawn until the caller notifies the adapter.
     */
    public void setNeeShow(boolean show) {
        needShow = show;
    }

    /**
     * Feeds the refreshing flag checked by every header button and every row tap.
     */
    public void setIsFreshing(boolean freshing ) {
        refreshing = freshing;
    }

    /**
     * Read by updateVisibility on the next header bind; no change is notified here.
     */
    public void setShowLogin(boolean show) {
        showLogin = show;
    }

    public void setListData(List<CompoundDeviceInfo> listData) {
        // A copy of the caller's list is stored, so the backend's in-place edits reach the rows
        // only with the update that notifies; no change is notified here, callers must notify the
        // adapter themselves.
        deviceList = listData == null ? null : new ArrayList<>(listData);
    }

    /**
     * Dismisses and forgets the loading dialog so the next showLoadingDialog builds a fresh one.
     */
    private void removeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        Log.d(TAG, "removeLoadingDialog");
    }

    /**
     * Reuses one dialog instance while it exists and marks it non-cancelable after showing, so the
     * back key does not close it.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setLoadingMsg("正在加载");
        loadingDialog.show();
        Log.d(TAG, "showLoadingDialog");
        loadingDialog.setCancelable(false);
    }


}
