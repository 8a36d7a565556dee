/*
 * Runs the add-device screen. It shows a grid of product types for manual adding, scans the local
 * network through AddDeviceViewModel, and turns the results into a filtered list of routers that
 * the user can log in to and bind. The view model's LiveData for Wi-Fi state, scan completion and
 * found routers is observed from onCreate, and each callback switches the layout among the
 * scanning, failure and result states. Fields filled by setIntentExtras (curType,
 * routerParsedInfo, subRouter, mainOid) decide on every resume whether router mode, auto-add and
 * the sub-router checks apply. A chosen device goes through loginAndAddDevice, and startBindDevice
 * later passes that same device and a token to the view model.
 */
package com.talletia.smarthome.addDevice.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.entity.ProductInfo;
import com.talletia.common.qrparser.parsedData.RouterParsedInfo;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.slui.AlertDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.AddDeviceViewModel;
import com.talletia.smarthome.ui.BaseFragment;
import com.talletia.smarthome.ui.UiUtils;
import com.welvitor.homecare.entity.DevHost.UnbindRouterHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;

// fragment of device list
public class AddDeviceFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "AddDeviceFragment";
    /**
     * Holds the filtered scan results. It stays hidden while scanning or after a failure and is
     * shown only by showScanResult.
     */
    public RecyclerView foundDeviceList;
    /**
     * Created once, lazily, in initScanAdapter. Its rows report the picked device through
     * loginAndAddCb.
     */
    public FoundDeviceAdapter adapter;

    /**
     * Three-column grid fed by getManualTypeListData; a tap goes to onAddDevice.
     */
    public RecyclerView manualTypeList;
    public ProductInfoAdapter manualAddAdapter;
    public TextView searchedDeviceTitle;

    /**
     * Scoped to this fragment through ViewModelProvider(this) in onCreate. Every listener and scan
     * call reads from this one instance.
     */
    public AddDeviceViewModel addDeviceViewModel;

    public ImageView scanIcon;
    public ImageView routerFailIcon;

    /**
     * Loaded in onCreate, which runs before onCreateView, so it is already set when any view
     * method starts or stops the animation.
     */
    public AnimationDrawable scanDrawable;
    public MediaController mediaController;
    public TextView tvConnetWifi;
    public LinearLayout llMessage;
    /**
     * Built on first need in loginAndAddDevice, then reused, and dismissed in onDestroy.
     */
    public AlertDialog loginHintDialog;

    public TextView scanHint, scanHint2, manualTag;
    public View dividerLine;
    public AppCompatButton connectButton;
    /**
     * When non-null, auto-add mode is on (see isAutoAddDevice), and its SSID is compared with the
     * phone's current Wi-Fi in initViewForRouter.
     */
    public RouterParsedInfo routerParsedInfo;
    /**
     * Every use is null-checked. helpMenu is assigned in onCreateOptionsMenu, so visibility
     * changes made before the menu exists have no effect on it.
     */
    public MenuItem menuAddDevice, helpMenu;
    public Intent inComingIntent;
    public String curModule;
    /**
     * The value "5" switches the fragment into router mode through isRouter.
     */
    public String curType;
    /**
     * The whole extras bundle of the incoming intent, passed on unchanged to
     * LoginAndBindingActivity.
     */
    public Bundle extras;
    /**
     * The device last passed to loginAndAddDevice. The login dialog's buttons and startBindDevice
     * read it later, so it must be set before either of them runs.
     */
    public CompoundDeviceInfo cuLoginDevice;
    /**
     * True only when the extras key "add" equals "subrouter". It drives every isAutoAddSubDevice
     * check.
     */
    public boolean subRouter = false;
    /**
     * Read from the "main_oid" extra. In sub-router auto-add, a lone result whose oid equals this
     * value is rejected with a hint instead of being added.
     */
    public String mainOid = null;

    /**
     * Given to FoundDeviceAdapter and run when the user picks a row. Devices with state 5 are
     * opened directly; all others go through login and bind with isCanCancel set to false.
     */
    public OnLoginAndAddDevice loginAndAddCb = new OnLoginAndAddDevice() {
        @Override
        public void onLoginAndAdd(CompoundDeviceInfo deviceInfo, boolean autoLogin) {
            ZLog.d(TAG, "loginAndAddCb loginAndAddDevice:" + deviceInfo);
            if (deviceInfo.basicDeviceInfo.state == 5) {
                Utils.startCpeDevice(deviceInfo);
            } else {
                loginAndAddDevice(deviceInfo, false);
            }
        }
    };
    /**
     * In router mode any change simply rebuilds the router layout. In the other mode, connecting
     * starts a fresh scan and disconnecting shows the default failure view.
     */
    public Observer<Boolean> wifiConnectListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean newState) {
            ZLog.d(TAG, "wifiConnectListener:" + newState);
            if (isRouter()) {
                initViewForRouter();
            } else {
                if (newState) {
                    dissmissWiFiDialog();
                    scanDevice(true);
                } else {
                    // The view model is told of the disconnect before the view switches. A null
                    // error text selects the default failure message.
                    addDeviceViewModel.onWiFiDisconnect();
                    showScanFailView(null);
                }
            }

        }
    };

    /**
     * isScanFinished can change before the scan has truly ended, so nothing is done unless
     * isRealScanFinish() also holds. In that case true leads to the full filtering pass and false
     * to the failure view.
     */
    public Observer<Boolean> scanFinishListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            boolean realFinish = addDeviceViewModel.isRealScanFinish();
            ZLog.d(TAG, "scanFinishListener:" + aBoolean + "--realFinish:" + realFinish);
            // The loading dialog is removed on every change, even when the scan is not yet really
            // finished.
            removeLoadingDialog();
            if (realFinish) {
                if (aBoolean) {
                    updateScanRouterList(true);
                } else {
                    showScanFailView(null);
                }
            }
        }
    };

    /**
     * Each interim change rebinds the adapter to the raw found list without filtering, through the
     * realFinish == false path.
     */
    public Observer<List<CompoundDeviceInfo>> routerListener = new Observer<List<CompoundDeviceInfo>>() {
        @Override
        public void onChanged(List<CompoundDeviceInfo> compoundDeviceInfos) {
            updateScanRouterList(false);
        }
    };

    /**
     * Used only on the non-router resume path. The first resume starts a scan or restores the
     * scanning view; later resumes reuse results that are already there.
     */
    public boolean first = true;

    /**
     * Returns one entry, type "5", labelled with the router string. Choosing it goes through
     * onAddDevice's "5" case.
     */
    private List<ProductInfo> getManualTypeListData() {

        List<ProductInfo> datas = new ArrayList<>();
        datas.add(new ProductInfo(R.drawable.s_e8820_v21, getString(R.string.router), "5"));
        return datas;

    }

    /**
     * A null or empty found list counts as no routers.
     */
    private boolean hasFoundRouters() {
        List<CompoundDeviceInfo> foundRouters = addDeviceViewModel.foundRouterList.getValue();
        if (foundRouters != null && !foundRouters.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Makes two parts of the TextView's current text clickable. The scan-again span covers the
     * last againStr.length() characters: for a 40-character message and a 10-character scan_again
     * string, it covers 30 to 40. The help span starts at the first occurrence of
     * scan_fail_view_help.
     */
    private void initLink(TextView click) {

        ClickableSpan clickableSpanScanAgain = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Starts a new scan and switches back to the scanning view.
                scanDevice(false);
                ZLog.d(TAG, "ClickableSpan onClick");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both spans use the link colour resource without an underline, so they read as
                // inline links.
                ds.setColor(getResources().getColor(R.color.zte_green));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanViewHelp = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Utils.startInterActivity(getContext(), AddDeviceHelp.class);
                ZLog.d(TAG, "ClickableSpan view help onClick");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.zte_green));
                ds.setUnderlineText(false);
            }
        };
        String message = click.getText().toString();
        SpannableString msp = new SpannableString(message);
        String helpStr = getString(R.string.scan_fail_view_help);
        String againStr = getString(R.string.scan_again);
        msp.setSpan(clickableSpanScanAgain, message.length() - againStr.length(), message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index = message.indexOf(helpStr);
        msp.setSpan(clickableSpanViewHelp, index, index + helpStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpans.
        click.setMovementMethod(LinkMovementMethod.getInstance());
        click.setText(msp);
    }

    /**
     * Observers are bound to the fragment itself, not to its view lifecycle. LiveData delivers
     * only once the fragment is started, which comes after onCreateView has bound the views these
     * callbacks touch.
     */
    private void initListeners() {
        addDeviceViewModel.isWiFiConnected.observe(this, wifiConnectListener);
        addDeviceViewModel.isScanFinished.observe(this, scanFinishListener);
        addDeviceViewModel.foundRouterList.observe(this, routerListener);
    }

    private void initManualAdd(View rootView) {
        manualTag = rootView.findViewById(R.id.manual_tag);
        manualTypeList = rootView.findViewById(R.id.manal_type_list);
        manualTypeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        manualTypeList.setItemAnimator(new DefaultItemAnimator());
        // A selected product type is sent to onAddDevice, which picks the screen by deviceType.
        manualAddAdapter = new ProductInfoAdapter(getContext(), new ProductInfoAdapter.SelectProductCallback() {
            @Override
            public void onSelectProduct(ProductInfo productInfo) {
                onAddDevice(productInfo);
            }
        });
        // The data is set before the adapter is attached. The extra notifyDataSetChanged makes
        // sure the grid draws that data.
        manualAddAdapter.setListData(getManualTypeListData());
        manualTypeList.setAdapter(manualAddAdapter);
        manualAddAdapter.notifyDataSetChanged();
    }

    /**
     * Safe to call more than once: initViews and showScanResult both call it, but the layout
     * manager and adapter are attached only the first time.
     */
    private void initScanAdapter() {
        if (adapter == null) {
            adapter = new FoundDeviceAdapter(getContext(), loginAndAddCb);
            foundDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
            foundDeviceList.setAdapter(adapter);
        }
    }

    /**
     * Sets up router mode. It hides the product grid and menu items. When Wi-Fi is connected, it
     * clears the backend's earlier found devices, hides the scan visuals and starts a scan with a
     * loading dialog unless one is already running. In auto-add mode the scan starts only if the
     * phone's network cannot be read, the parsed SSID is empty, or the two match. When Wi-Fi is
     * off, it shows the default failure view instead.
     */
    private void initViewForRouter() {
        if (isRouter()) {
            processMenuShow();
            showProductList(false);
            Boolean connected = addDeviceViewModel.isWiFiConnected.getValue();
            if (connected) {
                // Old found devices are dropped first, so results from an earlier scan cannot show
                // up in this one.
                AppMainBackend.getInstance().clearZteLinkFoundDevice();
                setTitle(R.string.add_device);
                connectButton.setVisibility(View.GONE);
                stopScanAnimation();
                scanIcon.setVisibility(View.GONE);
                routerFailIcon.setVisibility(View.GONE);
                scanHint.setVisibility(View.GONE);
                scanHint2.setVisibility(View.GONE);
                // Prevents a second scan from starting while one is still running, for example
                // when Wi-Fi changes during a scan.
                if (!addDeviceViewModel.isScaning()) {
                    if (isAutoAddDevice()) {
                        String curWifi = Utils.getCurrentWiFiName(getContext());
                        String inSsid = routerParsedInfo.getSsid();
                        ZLog.d(TAG, "initViewForRouter curWiFI name:" + curWifi + "--inSsid:" + inSsid);
                        // Example: current Wi-Fi "HomeNet" with parsed SSID "HomeNet" scans;
                        // current "HomeNet" with parsed "Office" goes to the toast branch; an
                        // unreadable current SSID scans anyway.
                        if (noWifiInfo(curWifi) || TextUtils.isEmpty(inSsid) || inSsid.equals(curWifi)) {
                            ZLog.d(TAG, "initViewForRouter scanDevice showLoadingDialog");
                            if (isAutoAddDevice() && !isAutoAddSubDevice()) {//主路由
                                addDeviceViewModel.scanZlink2Device();
                            } else {//子路由
                                addDeviceViewModel.scanZlink2Device();
                            }
                            ZLog.d(TAG, "&&mesh 000 discovering_device");
                            showLoadingDialog(getString(R.string.discovering_device), true);
                        } else if (!noWifiInfo(curWifi)) {
                            ZLog.d(TAG, "&&mesh !noWifiInfo(curWifi)");
                            // Tells the user which network to join, using the parsed SSID. No scan
                            // is started on this path.
                            String connectHint = getString(R.string.connect_wifi_hint, inSsid);
                            Toast.makeText(getContext(), connectHint, Toast.LENGTH_SHORT).show();
                        } else {
                            ZLog.d(TAG, "initViewForRouter scanDevice showLoadingDialog");
                            if (isAutoAddDevice() && !isAutoAddSubDevice()) {//主路由
                                addDeviceViewModel.scanZlink2Device();
                            } else {//子路由
                                addDeviceViewModel.scanZlink2Device();
                            }
                            showLoadingDialog(getString(R.string.discovering_device), true);
                        }
                    } else {
                        ZLog.d(TAG, "&&mesh 000 ！isAutoAddDevice");
                        addDeviceViewModel.scanZlink2Device();
                        showLoadingDialog(getString(R.string.discovering_device), true);
                    }
                }
                // The result list and divider stay hidden here; updateScanRouterList shows them
                // once the filtered results exist.
                searchedDeviceTitle.setVisibility(View.GONE);
                foundDeviceList.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                ZLog.d(TAG, "showLoadingDialog");
            } else {
                // Without Wi-Fi no scan can run, so any loading dialog is closed and the failure
                // view asks the user to connect.
                removeLoadingDialog();
                showScanFailView(null);
            }

        }
    }

    /**
     * Binds every view the state methods use, connects the button to the system Wi-Fi settings,
     * then builds the manual grid and the scan adapter. It runs from onCreateView, before any
     * observer can deliver.
     */
    private void initViews(View rootView) {
        searchedDeviceTitle = rootView.findViewById(R.id.searched_device_title);
        foundDeviceList = rootView.findViewById(R.id.found_device_list);
        dividerLine = rootView.findViewById(R.id.dividerLine);
        scanIcon = rootView.findViewById(R.id.scan_icon);
        routerFailIcon = rootView.findViewById(R.id.router_fail_icon);
        // The router failure icon starts hidden; showScanFailView shows it in router mode only.
        routerFailIcon.setVisibility(View.GONE);
        mediaController = new MediaController(getContext());
        tvConnetWifi = rootView.findViewById(R.id.tv_connet_wifi);
        llMessage = rootView.findViewById(R.id.ll_message);
        scanHint = rootView.findViewById(R.id.scaning_hint);
        scanHint2 = rootView.findViewById(R.id.scaning_hint2);
        connectButton = rootView.findViewById(R.id.connect_button);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button sends the user to the system Wi-Fi settings to join a network; the
                // Wi-Fi listener reacts when they come back connected.
                UiUtils.startSettingsWiFiActivity(getContext());
            }
        });

        initManualAdd(rootView);
        initScanAdapter();
    }

    /**
     * Starts login and binding for one device. Devices in state 5 open the router configuration
     * screen and stop here. If a devHost exists, the matching CPEDevice is looked up in the
     * backend's searchRouterList by the host oid and registered with CPEManage. A user who is not
     * logged in gets the login prompt; a logged-in user goes straight to LoginAndBindingActivity.
     * In auto-add mode the hosting activity finishes afterwards.
     */
    private void loginAndAddDevice(CompoundDeviceInfo deviceInfo, boolean isCanCancel) {
        // Saved first so the dialog buttons and startBindDevice act on this device, even when the
        // dialog was built during an earlier call.
        cuLoginDevice = deviceInfo;
        if (deviceInfo != null && deviceInfo.basicDeviceInfo.state == 5) {
            OuterInterfaceEntry.getInstance().startRouterConfigActivity(getContext(), deviceInfo);
            return;
        }
        if (deviceInfo.devHost != null) {
            Map<String, CPEDevice> searchedMap = AppMainBackend.getInstance().searchRouterList;
            CPEDevice device = searchedMap.get(deviceInfo.devHost.getOid());
            // In sub-router mode only the last device is set. In the other mode the device becomes
            // both the LAN device and the current device.
            if (isAutoAddSubDevice()) {
                CPEManage.getInstance().setM_LastDevice(device);
            } else {
                CPEManage.getInstance().setLANCPEDevice(device);
                CPEManage.getInstance().setCurrentCPEDevice(device);
            }

        }
        ZLog.d(TAG, "loginAndAddDevice deviceInfo:" + deviceInfo + "--autoLogin:" + isCanCancel);
        if (!AppMainBackend.getInstance().isAppLogin()) {
            // The dialog is built only once per fragment. Its button handlers read cuLoginDevice,
            // so each later call acts on the device it was given.
            if (loginHintDialog == null) {
                AlertDialog.Builder alertBuilde = new AlertDialog.Builder(getContext());
                alertBuilde.setTitle(R.string.alert_title);
                alertBuilde.setMessage(R.string.login_hint_message);
                alertBuilde.setPositiveButton(R.string.home_login_tip_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Logs in and then binds, using the remembered device's oid and its
                        // isGuwangData flag.
                        LoginDataManager.getInstance().startLoginEntryWithBind(cuLoginDevice.basicDeviceInfo.oid, cuLoginDevice.isGuwangData());

                    }
                });

                alertBuilde.setNegativeButton(R.string.button_local, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The local path opens the device without an account, but only for models
                        // that Utils.isSupportedCpe accepts. The dialog is closed either way.
                        if (Utils.isSupportedCpe(cuLoginDevice.basicDeviceInfo.model)) {
                            Utils.startCpeDevice(cuLoginDevice);
                        }
                        dialog.dismiss();
                    }
                });

                loginHintDialog = alertBuilde.create();
            }
            loginHintDialog.show();
        } else {
            // Already logged in, so binding starts at once. The fourth argument tells the bind
            // screen whether the device has a devHost, and isCanCancel is passed through
            // unchanged.
            LoginAndBindingActivity.startLoginAndBindActivity(getActivity(), true,
                    deviceInfo.basicDeviceInfo.oid, deviceInfo.devHost != null, true, isCanCancel, extras, deviceInfo.basicDeviceInfo.deviceManufacturer, deviceInfo.basicDeviceInfo.deviceLoginMode);
        }
        // In auto-add the screen is single-use, so the host activity closes after either path has
        // begun.
        if (isAutoAddDevice()) {
            getActivity().finish();
        }
    }

    /**
     * Treats null, empty and the platform's "<unknown ssid>" placeholder as no readable network.
     * Android returns that placeholder when the SSID cannot be read.
     */
    private boolean noWifiInfo(String curWiFi) {
        ZLog.d(TAG, "noWifiInfo:" + curWiFi);
        if (TextUtils.isEmpty(curWiFi) || ("<unknown ssid>").equals(curWiFi)) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the product type string: "1" opens the capture screen, "5" opens the auto-add
     * activity with no parsed info, "6" only shows a toast, and any other value is ignored.
     */
    private void onAddDevice(ProductInfo productInfo) {
        ZLog.d(TAG, "onAddDevice type:" + productInfo.deviceType);
        switch (productInfo.deviceType) {
            case "1":
                UiUtils.startCaptureActivity(getContext(), productInfo.deviceType);
                break;
            case "5": {
                UiUtils.startAutoAddDeviceActivity(getContext(), productInfo.deviceType, null);
                break;
            }

            case "6":
                Toast.makeText(getContext(), R.string.add_speaker_tint, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Called both from onCreateOptionsMenu and from initViewForRouter, so the items end up
     * matching the current mode whichever of the two runs first.
     */
    private void processMenuShow() {
        if (isRouter()) {
            ZLog.d(TAG, "processMenuShow isRouter");
            if (menuAddDevice != null) {
                menuAddDevice.setVisible(false);
            }
            if (helpMenu != null) {
                helpMenu.setVisible(false);
            }
        } else {
            ZLog.d(TAG, "processMenuShow menuAddDevice visible");
            if (menuAddDevice != null) {
                menuAddDevice.setVisible(true);
            }
            if (helpMenu != null) {
                helpMenu.setVisible(true);
            }
        }
    }

    /**
     * Resets the non-router layout on resume: default title, no connect button, and the product
     * grid and menu items visible again.
     */
    private void removeRoutersView() {
        setTitle(R.string.add_device);
        connectButton.setVisibility(View.GONE);
        showProductList(true);
        if (menuAddDevice != null) {
            menuAddDevice.setVisible(true);
        }
        if (helpMenu != null) {
            helpMenu.setVisible(true);
        }
    }

    /**
     * Starts the view model's scan and switches to the scanning view. It is used by the Wi-Fi
     * listener, the scan-again link and onResume.
     */
    private void scanDevice(boolean needResetToShow) {
        addDeviceViewModel.scanZlink2Device();
        showScanAgainView();
    }

    /**
     * Moves the manual-add section for each screen state (scanning, failure or result). It casts
     * the layout params, so manual_tag must sit inside a LinearLayout.
     */
    private void setManualTagTop(int topMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) manualTag.getLayoutParams();
        params.topMargin = topMargin;
        manualTag.setLayoutParams(params);
    }

    /**
     * Casts the host activity, so this fragment must be hosted by AutoScanDeviceActivity or the
     * call throws ClassCastException.
     */
    private void setTitle(int stringId) {
        ((AutoScanDeviceActivity) getActivity()).setTitle(stringId);
    }

    private void showProductList(boolean show) {
        if (show) {
            manualTag.setVisibility(View.VISIBLE);
            manualTypeList.setVisibility(View.VISIBLE);
        } else {
            manualTag.setVisibility(View.GONE);
            manualTypeList.setVisibility(View.GONE);
        }
    }

    /**
     * Scanning state: both hints are shown, the result list and divider are hidden, and the scan
     * animation starts.
     */
    private void showScanAgainView() {
        searchedDeviceTitle.setText(R.string.auto_scan_device);
        scanHint2.setVisibility(View.VISIBLE);
        scanHint.setVisibility(View.VISIBLE);
        scanHint.setText(R.string.scaning_device_tint);
        setManualTagTop(getContext().getResources().getDimensionPixelSize(R.dimen.manual_margin_scanning));
        foundDeviceList.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        ZLog.d(TAG, "showScanAgainView");
        startScanAnimation();
    }

    /**
     * A null errorText selects the default message. Router mode shows the text in tvConnetWifi
     * with the failure icon and changes the title. The other mode shows it in scanHint, and the
     * default text there gets clickable help and scan-again links.
     */
    private void showScanFailView(String errorText) {
        ZLog.d(TAG, "showScanFailView:" + errorText);
        stopScanAnimation();
        if (isRouter()) {
            tvConnetWifi.setVisibility(View.VISIBLE);
            llMessage.setVisibility(View.GONE);
            searchedDeviceTitle.setVisibility(View.GONE);
            scanHint.setGravity(Gravity.START);
            // The icon depends on the error: null gives connect_wifi together with the connect
            // button; any given text keeps no_device_found, as for the sub-router message.
            int iconRes = R.drawable.no_device_found;
            if (errorText == null) {
                iconRes = R.drawable.connect_wifi;
                String defaultText = UiUtils.getScanErrorText(getContext(), null, true);
                tvConnetWifi.setText(defaultText);
            } else {
                tvConnetWifi.setText(errorText);
            }
            setTitle(R.string.connect_wifi);
            // The connect button is only turned on here, never off, so with an error text it keeps
            // whatever visibility it already had.
            if (errorText == null) {
                connectButton.setVisibility(View.VISIBLE);
            }

            routerFailIcon.setImageResource(iconRes);
            routerFailIcon.setVisibility(View.VISIBLE);
            scanIcon.setVisibility(View.GONE);
        } else {
            searchedDeviceTitle.setVisibility(View.VISIBLE);
            searchedDeviceTitle.setText(R.string.auto_scan_device);
            if (errorText == null) {
                scanHint.setGravity(Gravity.CENTER);
                // The default text is built from the help string and the scan-again detail, in the
                // form initLink expects, before UiUtils.getScanErrorText adjusts it.
                String defaultText = getString(R.string.scan_fail_view_help) + '\n' + getString(R.string.scan_again_detail);
                defaultText = UiUtils.getScanErrorText(getContext(), defaultText, false);
                scanHint.setText(defaultText);
                // Must come after setText, because initLink reads the text currently in the view.
                initLink(scanHint);
            } else {
                scanHint.setGravity(Gravity.START);
                scanHint.setText(errorText);
            }
            routerFailIcon.setVisibility(View.GONE);
            scanIcon.setVisibility(View.VISIBLE);
            scanIcon.setImageResource(R.drawable.no_device_found);
        }
        // The steps below apply to both modes: failure spacing, animation stopped, only the
        // primary hint shown.
        setManualTagTop(getContext().getResources().getDimensionPixelSize(R.dimen.manual_margin_fail));
        stopScanAnimation();
        scanHint2.setVisibility(View.GONE);
        scanHint.setVisibility(View.VISIBLE);
    }

    /**
     * Result state: hints, icons and the Wi-Fi text are hidden, and the titled result list is
     * shown. It also makes sure the adapter is attached.
     */
    private void showScanResult() {
        stopScanAnimation();
        scanHint2.setVisibility(View.GONE);
        scanHint.setVisibility(View.GONE);
        scanIcon.setVisibility(View.GONE);
        tvConnetWifi.setVisibility(View.GONE);
        routerFailIcon.setVisibility(View.GONE);
        searchedDeviceTitle.setVisibility(View.VISIBLE);
        searchedDeviceTitle.setText(R.string.searched_device_title);
        setManualTagTop(getContext().getResources().getDimensionPixelSize(R.dimen.manual_margin_result));
        foundDeviceList.setVisibility(View.VISIBLE);
        initScanAdapter();
    }

    /**
     * Shows the animated scan icon in place of the failure icon and starts it. Start is called
     * again even if the animation is already running.
     */
    private void startScanAnimation() {
        ZLog.d(TAG, "startScanAnimation");
        scanIcon.setVisibility(View.VISIBLE);
        scanIcon.setImageDrawable(scanDrawable);
        routerFailIcon.setVisibility(View.GONE);
        scanDrawable.start();
        if (scanDrawable.isRunning()) {
            ZLog.d(TAG, "scanDrawable.isRunning()");
        }
    }

    /**
     * Stops the animation only when it is running, so calling it repeatedly, as onPause and the
     * state methods do, is harmless.
     */
    private void stopScanAnimation() {
        ZLog.d(TAG, "stopScanAnimation");
        if (scanDrawable.isRunning()) {
            scanDrawable.stop();
        }
    }

    /**
     * With realFinish false, the adapter shows the raw interim router list. With realFinish true,
     * it filters foundDspDeviceList: bound devices are dropped, and agent routers are dropped
     * unless in sub-router mode. It then shows the result or failure view, and in router auto-add
     * mode with exactly one remaining candidate it moves on to login automatically.
     */
    private void updateScanRouterList(boolean realFinish) {
        ZLog.d(TAG, "updateScanRouterList:" + realFinish);
        List<DeviceInfo> searchedRouters = addDeviceViewModel.foundDspDeviceList.getValue();
        ZLog.d(TAG, "updateScanRouterList:" + searchedRouters);
        boolean routerNotEmpty = false;
        List<CompoundDeviceInfo> foundRouters = null;
        if (realFinish) {
            removeLoadingDialog();
            if (searchedRouters != null && !searchedRouters.isEmpty()) {
                // A lone result is checked first so it gets a specific failure view: an agent
                // router outside sub-router mode shows the subroot message, and an already bound
                // device shows the default failure.
                if (searchedRouters.size() == 1) {
                    DeviceInfo tempDeviceInfo = searchedRouters.get(0);
                    CompoundDeviceInfo compoundDeviceInfo = new CompoundDeviceInfo();
                    compoundDeviceInfo.setZlink2Device(tempDeviceInfo);
                    if (compoundDeviceInfo.isGuwangData()) {
                        ZLog.d(TAG, "-----------isGuwangData ");
                        if (((UnbindRouterHost) compoundDeviceInfo.devHost).isAgentRouter() && !isAutoAddSubDevice()) {
                            // Empties the list held by foundDspDeviceList itself, so later reads
                            // of that LiveData also see it empty.
                            searchedRouters.clear();
                            showScanFailView(getString(R.string.zhc_permission_location_wireless_is_subroot));
                            return;
                        }
                        if (AppMainBackend.getInstance().getBondDeviceByOid(compoundDeviceInfo.devHost != null, compoundDeviceInfo.devHost.getOid()) != null) {
                            showScanFailView(null);
                            return;
                        }
                    } else if (compoundDeviceInfo.isZteLinkData()) {
                        ZLog.d(TAG, "-----------isZteLinkData ");
                        ZLog.d(TAG, "-----------isZteLinkData deviceInfo.basicDeviceInfo.oid " + compoundDeviceInfo.basicDeviceInfo.oid);
                        if (AppMainBackend.getInstance().getBondDeviceByOid(true, compoundDeviceInfo.basicDeviceInfo.oid) != null) {
                            showScanFailView(null);
                            return;
                        }
                    }

                }
                // Collects the candidates that pass every filter. A device is skipped if its raw
                // deviceSN is bound, if it is an agent router outside sub-router mode, or if its
                // devHost oid or basic oid is already bound.
                List<CompoundDeviceInfo> routersNoSub = new ArrayList<>();
                routerNotEmpty = false;
                for (DeviceInfo device : searchedRouters) {
                    //过滤已经绑定的设备
                    boolean bound = (AppMainBackend.getInstance().getBondDeviceByOid(true, device.deviceSN) != null);
                    if (bound) {
                        ZLog.d(TAG, "去掉已绑定设备");
                        continue;
                    }
                    CompoundDeviceInfo compoundDeviceInfo = new CompoundDeviceInfo();
                    compoundDeviceInfo.setZlink2Device(device);
                    if (compoundDeviceInfo.isGuwangData()) {
                        if (((UnbindRouterHost) compoundDeviceInfo.devHost).isAgentRouter() && !isAutoAddSubDevice()) {
                            ZLog.d(TAG, "updateScanRouterList continue1:" + compoundDeviceInfo.basicDeviceInfo.oid);
                            continue;
                        }
                        if (AppMainBackend.getInstance().getBondDeviceByOid(compoundDeviceInfo.devHost != null, compoundDeviceInfo.devHost.getOid()) != null) {
                            ZLog.d(TAG, "updateScanRouterList continue2:" + compoundDeviceInfo.basicDeviceInfo.oid);
                            continue;
                        }
                    } else if (compoundDeviceInfo.isZteLinkData()) {
                        if (AppMainBackend.getInstance().getBondDeviceByOid(compoundDeviceInfo.devHost != null, compoundDeviceInfo.basicDeviceInfo.oid) != null) {
                            ZLog.d(TAG, "updateScanRouterList continue2:" + compoundDeviceInfo.basicDeviceInfo.oid);
                            continue;
                        }
                    }
                    routersNoSub.add(compoundDeviceInfo);
                }
                // routerNotEmpty is true only when at least one candidate passed every filter.
                if (!routersNoSub.isEmpty()) {
                    routerNotEmpty = true;
                }
                foundRouters = routersNoSub;
            }
            if (routerNotEmpty) {
                showScanResult();
            }
            ZLog.d(TAG, "updateScanRouterList routersNoSub:" + foundRouters);
            // With no searched routers, foundRouters is still null at this point, so the adapter
            // is given null and the divider stays hidden.
            adapter.setListData(foundRouters);
            adapter.notifyDataSetChanged();
            boolean showLine = foundRouters != null && foundRouters.size() > 0;
            dividerLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
            if (routerNotEmpty) {
                if (isRouter() && isAutoAddDevice()) {
                    ZLog.d(TAG, "autoAdd");
                    // Automatic login happens only for a single candidate. With two or more, the
                    // user picks one from the list through loginAndAddCb.
                    if (foundRouters.size() == 1) {
                        CompoundDeviceInfo deviceInfo = foundRouters.get(0);
                        // In sub-router mode, a lone candidate whose oid equals mainOid shows the
                        // sub-router hint and is not added.
                        if (isAutoAddSubDevice() && deviceInfo.devHost != null && deviceInfo.basicDeviceInfo.oid.equals(mainOid)) {
                            showScanFailView(getString(R.string.scan_subrouter_hint));
                            return;
                        }
                        ZLog.d(TAG, "updateScanRouterList loginAndAddDevice isAutoAddDevice isRouter");
                        if (deviceInfo != null) {
                            // Here login is started with isCanCancel true, while a tap on a row
                            // passes false.
                            loginAndAddDevice(deviceInfo, true);
                        }
                    }
                }
            } else {
                showScanFailView(null);
            }
        } else {
            // Interim update: the adapter shows the view model's raw found-router list without
            // filtering.
            adapter.setListData(addDeviceViewModel.foundRouterList.getValue());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the view model, observes its LiveData, asks for an options menu and loads the scan
     * animation. All of this runs before onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLog.d(TAG, "onCreate");
        addDeviceViewModel = new ViewModelProvider(this).get(AddDeviceViewModel.class);

        initListeners();
        setHasOptionsMenu(true);
        scanDrawable = (AnimationDrawable) getContext().getDrawable(R.drawable.scan_animator);
    }

    /**
     * Inflates the menu, keeps the help item and applies the current mode's visibility at once.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        ZLog.d(TAG, "onCreateOptionsMenu");
        inflater.inflate(R.menu.menu_add_scan, menu);
        helpMenu = menu.findItem(R.id.add_help);
        processMenuShow();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_auto_scan, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Clears the view model's pending messages and closes the login dialog so it does not outlive
     * the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        addDeviceViewModel.clearMessage();
        if (loginHintDialog != null) {
            loginHintDialog.dismiss();
        }
        ZLog.d(TAG, "onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        ZLog.d(TAG, "onOptionsItemSelected");
        if (item.getItemId() == R.id.add_help) {
            Utils.startInterActivity(getContext(), AddDeviceHelp.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the animation and clears messages while the screen is hidden; onResume rebuilds the
     * view state.
     */
    @Override
    public void onPause() {
        super.onPause();
        ZLog.d(TAG, "onPause");
        stopScanAnimation();
        addDeviceViewModel.clearMessage();
    }

    /**
     * Refreshes the backend's Wi-Fi state and turns off the SDK response-code switch on each
     * resume, then takes the router or non-router path. In the non-router path a disconnected
     * phone first tries openWiFi and shows the Wi-Fi dialog if that fails. A connected phone
     * either starts or restores a scan, or reuses results already found.
     */
    @Override
    public void onResume() {
        super.onResume();
        ZLog.d(TAG, "onResume");
        AppMainBackend.getInstance().checkWiFiState();
        ZTEHomecareSDK.setResponseCodeSwitch(false);
        if (isRouter()) {
            initViewForRouter();
        } else {
            removeRoutersView();
            boolean isConnected = addDeviceViewModel.isWiFiConnected.getValue();
            if (!isConnected) {
                boolean turnOnResult = addDeviceViewModel.openWiFi();
                if (!turnOnResult) {
                    showWifiDialog();
                }
            } else {
                if (first) {
                    first = false;
                    // On the first resume a scan that is still running keeps going. Only the
                    // scanning view is restored, and only when the animation has stopped.
                    if (addDeviceViewModel.isScaning()) {
                        if (!scanDrawable.isRunning()) {
                            ZLog.d(TAG, "onResume showScanAgainView");
                            showScanAgainView();
                        } else {
                            ZLog.d(TAG, "onResume do nth");
                        }
                    } else {
                        scanDevice(false);
                    }
                } else {
                    // On later resumes, a running scan is left alone. Otherwise existing results
                    // are shown again, and a new scan starts only when there are none.
                    if ((!addDeviceViewModel.isScaning())) {
                        if (hasFoundRouters()) {
                            Boolean scanFinished = addDeviceViewModel.isScanFinished.getValue();
                            // A null isScanFinished counts as false, which selects the unfiltered
                            // interim path.
                            updateScanRouterList(scanFinished != null ? scanFinished : false);
                        } else {
                            scanDevice(false);
                        }
                    }
                }
            }

        }
    }

    /**
     * Reads "type", "module" and "routerParsedInfo" from the intent, and "add" and "main_oid" from
     * its extras. Example: add = "subrouter" with main_oid = "A1" gives subRouter true and mainOid
     * "A1". With no extras, both keep their defaults.
     */
    public void setIntentExtras(Intent intent) {
        curType = intent.getStringExtra("type");
        curModule = intent.getStringExtra("module");
        inComingIntent = intent;
        routerParsedInfo = intent.getParcelableExtra("routerParsedInfo");
        this.extras = intent.getExtras();
        if (this.extras != null) {
            String routerAddType = this.extras.getString("add");
            subRouter = "subrouter".equals(routerAddType);
            mainOid = this.extras.getString("main_oid");
        }
        ZLog.d(TAG, "curType:" + curType);
        ZLog.d(TAG, "setIntentExtras:" + routerParsedInfo);
        ZLog.d(TAG, "setIntentExtras extras:" + this.extras);
    }

    /**
     * Binds the device that was last passed to loginAndAddDevice. It copies cuLoginDevice into the
     * base curBindDevice, then hands it to the view model with the token.
     */
    @Override
    public void startBindDevice(String token) {
        super.startBindDevice(token);
        this.curBindDevice = this.cuLoginDevice;
        addDeviceViewModel.startBindDevice(this.curBindDevice, token);

    }

    /**
     * Auto-add mode is on exactly when the intent carried parsed router info.
     */
    private boolean isAutoAddDevice() {
        return routerParsedInfo != null;
    }

    private boolean isAutoAddSubDevice() {
        return subRouter;
    }

    /**
     * Router mode is on only when curType equals "5"; a null curType gives false.
     */
    private boolean isRouter() {
        boolean isRouter;
        isRouter = "5".equals(curType);
        return isRouter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
