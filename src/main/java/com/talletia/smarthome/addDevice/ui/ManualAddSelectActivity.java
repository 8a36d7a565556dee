/*
 * Shows a grid of product models for the device type given by the intent's "type" extra and starts
 * the matching add flow when one is tapped. Type "1" lists cameras; any other type lists routers,
 * made by merging models from server JSON kept in preferences with models from local resources.
 * The list is rebuilt on a new intent and whenever an OnReceivedNewProductInfo event arrives. The
 * activity registers with EventBus on create, unregisters on destroy, and finishes when
 * OnBindSuccess is posted.
 */
package com.talletia.smarthome.addDevice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.dataSync.ProductInfoSyncManager;
import com.talletia.common.backend.entity.ProductInfo;
import com.talletia.common.backend.msg.OnBindSuccess;
import com.talletia.common.backend.msg.OnReceivedNewProductInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.UiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手动添加设备时，按设备分类选择设备
 */
public class ManualAddSelectActivity extends BaseHomeActivity {
    private static final String TAG = "ManualAddSelectActivity";
    public RecyclerView recyclerView;
    public ProductInfoAdapter addAdapter;
    /**
     * Stores the last type read from an intent so a product-info event can rebuild the same list.
     */
    public String curType;

    /**
     * Only device types "1" and "5" start a flow; a product of any other type is ignored on tap.
     */
    private void addDevice(ProductInfo product) {
        switch (product.deviceType) {
            case "1": //摄像头选型
                addCameraDevice(product.deviceType);
                break;
            case "5": //路由器选型
                addRouterDevice(product);
                break;
        }
    }

    /**
     * 按产品类型添加摄像头
     *
     * @param deviceType 摄像头类型
     */
    private void addCameraDevice(String deviceType) {
        UiUtils.startCaptureActivity(this, deviceType);
    }

    /**
     * 按产品类型添加路由器
     */
    private void addRouterDevice(ProductInfo product) {
        // A router with a different module that matches none of these conditions does nothing when
        // tapped.
        if (isZteLinkOrAnyDevice(product)) { //Zte Link Router或belongTo = 2，
            UiUtils.startAutoAddDeviceActivity(this, product.deviceType, product.module);
        }
    }

    private boolean isZteLinkOrAnyDevice(ProductInfo product) {
        // True when the module is empty, when it is listed in the module array resource, or when
        // belongTo is 2.
        return TextUtils.isEmpty(product.module) || isZteLinkModule(product) || product.belongTo == 2;
    }

    private boolean isZteLinkModule(ProductInfo product) {
        // The array is compared with equals against product.module, so a null module matches no
        // entry here; it is already handled by the isEmpty check.
        String[] modules = getResources().getStringArray(R.array.ztelink_router_modules);
        if (modules != null) {
            for (int i = 0; i < modules.length; i++) {
                if (modules[i].equals(product.module)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initProductList() {
        recyclerView = findViewById(R.id.product_list);
        addAdapter = new ProductInfoAdapter(this, new ProductInfoAdapter.SelectProductCallback() {
            @Override
            public void onSelectProduct(ProductInfo product) {
                addDevice(product);
            }
        });

        initGridList(recyclerView, addAdapter);
    }

    /**
     * 1. 从本地配置的资源文件中读取型号
     * 2. 从服务器配置的json文件中读取型号
     *
     * @param type 设备类型
     * @return 型号列表
     */
    private List<ProductInfo> getDataList(String type) {
        List<ProductInfo> productInfoList;
        // A null or unknown type falls into the router branch.
        if ("1".equals(type)) {
            final ProductInfo other = new ProductInfo(R.drawable.s_hs562, getString(R.string.other_cameras), type, null);
            productInfoList = UiUtils.getDeviceProductInfos(this, "1", other);
        } else {
            final ProductInfo other = new ProductInfo(R.drawable.s_e8820_v21, getString(R.string.other_routers), "5", null);
            //1. 从服务器配置的json文件中读取
            String serverPInfoStr = PreferenceUtils.getStringPreference(AppApplication.appContext, "PRODUCT_INFO_CONTENT", "");
            // A null result is replaced with an empty list, so the merge always gets a list.
            List<ProductInfo> serverPInfoList = Utils.getRouterProductInfoListFromServerJson(serverPInfoStr);
            if (serverPInfoList == null) {
                serverPInfoList = new ArrayList<>();
            }

            //2. 从本地配置的资源文件中读取
            List<ProductInfo> localPInfoList = UiUtils.getDeviceProductInfos(this, "5", other);
            productInfoList = addLocalInfoList(serverPInfoList, localPInfoList);
        }

        return productInfoList;
    }

    /**
     * Returns the local list itself, changed in place: server items whose module is not among
     * local modules are put in front, in server order. For example, server [A, B, C] with local
     * modules {B, X} gives toInsert [A, C]. Inserting C and then A at index 0 gives [A, C, X].
     */
    private List<ProductInfo> addLocalInfoList(List<ProductInfo> serverPInfoList, List<ProductInfo> localPInfoList) {
        final List<ProductInfo> toInsertList = new ArrayList<>(serverPInfoList.size());
        final HashSet<String> modulesSet = new HashSet<>(localPInfoList.size());
        for (int index = 0; index < localPInfoList.size(); index++) {
            final ProductInfo pInfo = localPInfoList.get(index);
            modulesSet.add(pInfo.module);
        }

        //select all the items in serverPInfoList which module not in localPInfoList
        for (int index = 0; index < serverPInfoList.size(); index++) {
            final ProductInfo pInfo = serverPInfoList.get(index);
            if (!modulesSet.contains(pInfo.module)) {
                ZLog.d(TAG, "addServerInfoList add:" + pInfo.module);
                toInsertList.add(pInfo);
            }
        }

        //add the selected items to the start of the localPInfoList
        for (int index = toInsertList.size() - 1; index >= 0; index--) {
            final ProductInfo toInsert = toInsertList.get(index);
            localPInfoList.add(0, toInsert);
        }
        return localPInfoList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Requests a product-info sync; fresh data arrives later through the
        // OnReceivedNewProductInfo event.
        ProductInfoSyncManager.getInstance().syncData(false);
        setContentView(R.layout.manual_add_select);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initActionBar(getSupportActionBar(), R.string.manual_add);
        // The adapter must exist before resolveIntent, because resolveIntent fills it with data.
        initProductList();
        resolveIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resolveIntent(intent);
    }

    /**
     * Delivered on the main thread, so finishing here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnBindSuccess msg) {
        ZLog.d(TAG, "onEvent OnBindSuccess");
        finish();
    }

    private void resolveIntent(Intent intent) {
        ZLog.d(TAG, "resolveIntent:" + intent.toString());
        curType = intent.getStringExtra("type");
        addAdapter.setListData(getDataList(curType));
        addAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnReceivedNewProductInfo msg) {
        ZLog.d(TAG, "onEvent OnReceivedNewProductInfo");
        // Guards against an event arriving before initProductList has created the adapter.
        if (addAdapter != null) {
            addAdapter.setListData(getDataList(curType));
            addAdapter.notifyDataSetChanged();
        }
    }
}
