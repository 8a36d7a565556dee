/*
 * Builds a help screen with two lists: help entries for the products the user owns, and three
 * fixed app-problem categories. Tapping an entry opens a web view at a help URL made from that
 * entry's fields. Product data is parsed from a JSON string kept in preferences and matched
 * against the backend's shared device list. When the user is logged in and has devices, a
 * product-info sync is requested. Each sync response or failure event arrives over EventBus and
 * rebuilds the product list from whatever is stored at that moment.
 */
package com.talletia.smarthome.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.dataSync.ProductInfoSyncManager;
import com.talletia.common.backend.entity.BasicDeviceInfo;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.entity.ProblemInfo;
import com.talletia.common.backend.entity.ProductInfo;
import com.talletia.common.backend.msg.OnReceivedProductInfoFailure;
import com.talletia.common.backend.msg.OnReceivedProductInfoResponse;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.StatisticsUtils;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.ui.ProductInfoAdapter;
import com.talletia.smarthome.addDevice.ui.UserHelpProductInfoAdapter;
import com.talletia.smarthome.message.ui.MessageWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserHelpMainActivity extends BaseHomeActivity {
    private static final String TAG = "UserHelpMainActivity";

    /**
     * Passed unchanged to every URL lookup in getProductHelpUrl and getAppProblemHelpUrl.
     */
    private static final Boolean useFormalEnv = true;
    public RecyclerView productListView;
    public UserHelpProductInfoAdapter productInfoAdapter;
    public RecyclerView otherRecycleView;
    public ProblemInfoAdapter otherInfoAdapter;
    /**
     * Holds the backend's shared LiveData object, set in getUserDeviceList. No observer is
     * attached; only its current value is read when needed.
     */
    public MutableLiveData<List<CompoundDeviceInfo>> userDeviceListAll;
    /**
     * Read once, when the activity instance is built. onResume compares it with the current locale
     * to detect a language change.
     */
    public String currentSystemLanguage = AppApplication.appContext.getResources().getConfiguration().locale.getLanguage();
    public TextView productListTitle;
    public TextView deviceProblemHelp;
    public TextView appProblemHelp;
    public View dividerLine;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before initViews, because isUserDeviceListEmpty dereferences userDeviceListAll.
        getUserDeviceList();
        setContentView(R.layout.user_help_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        StatisticsUtils.countEvent("user_help");
        initActionBar(getSupportActionBar(), R.string.overseas_user_help);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops sync events from reaching a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The response payload is ignored; initProductList reparses the stored preference string
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnReceivedProductInfoResponse response) {
        initProductList();
    }

    /**
     * A failed sync still triggers a rebuild, so the list falls back to previously stored product
     * data or to default entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnReceivedProductInfoFailure failure) {
        initProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refetch happens only when the product section applies and the system language differs
        // from the one captured at construction.
        if (AppMainBackend.getInstance().isAppLogin() && !isUserDeviceListEmpty()) {
            String language = AppApplication.appContext.getResources().getConfiguration().locale.getLanguage();
            if (!currentSystemLanguage.equals(language)) {
                ProductInfoSyncManager.getInstance().getProductInfo();
            }
        }
    }

    private void initViews() {
        // productListTitle and deviceProblemHelp bind the same view id, so hiding the title also
        // hides the device-problem heading.
        productListTitle = findViewById(R.id.device_problem_help);
        productListView = (RecyclerView) findViewById(R.id.product_list);
        dividerLine = findViewById(R.id.divider_line);
        otherRecycleView = (RecyclerView) findViewById(R.id.other_list);
        deviceProblemHelp = findViewById(R.id.device_problem_help);
        deviceProblemHelp.setText(getString(R.string.device_problem));
        appProblemHelp = findViewById(R.id.app_problem_help);
        appProblemHelp.setText(getString(R.string.app_problem));

        // The product section starts hidden. initProductList makes it visible again if any matched
        // entry survives.
        if (!AppMainBackend.getInstance().isAppLogin() || isUserDeviceListEmpty()) {
            productListTitle.setVisibility(View.GONE);
            productListView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            ProductInfoSyncManager.getInstance().getProductInfo();
        }
        // Runs at once with whatever data is already stored, before any sync completes. The event
        // handlers run it again when the sync finishes.
        initProductList();
        initAppProblemList();
    }

    private boolean isUserDeviceListEmpty() {
        List<CompoundDeviceInfo> compoundDeviceInfoList = userDeviceListAll.getValue();
        // The value is null when the backend has never posted a device list. That case is treated
        // as empty.
        return compoundDeviceInfoList == null || compoundDeviceInfoList.isEmpty();
    }

    @Override
    public void initGridList(RecyclerView gridList, RecyclerView.Adapter adapter) {
        // A single-column grid acts as a plain vertical list, and its own vertical scrolling is
        // switched off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridList.setLayoutManager(gridLayoutManager);
        // 设置动画
        gridList.setItemAnimator(new DefaultItemAnimator());
        gridList.setAdapter(adapter);
    }

    /**
     * Each device is matched against every server product, so one device can add several entries.
     * Matching runs in order: exact model match, then local library name, then the device's own
     * name. Devices matching nothing get a default entry.
     */
    private void initProductList() {
        System.out.println("initProductList");
        List<ProductInfo> productInfoList = getProductDataList();
        List<CompoundDeviceInfo> compoundDeviceInfoList = userDeviceListAll.getValue();
        // Titles and models of accepted entries share this one list, so a title equal to some
        // other entry's model also counts as a duplicate.
        List<String> checkedUniqueInfoList = new ArrayList<>(); // 重复的产品型号设备仅保留一个
        List<ProductInfo> finalUserProductInfoList = new ArrayList<>(); // 最终展示给用户匹配的基本机型列表

        if (compoundDeviceInfoList != null) {
            for (CompoundDeviceInfo compoundDeviceInfo : compoundDeviceInfoList) {
                BasicDeviceInfo basicDeviceInfo = compoundDeviceInfo.basicDeviceInfo;
                if (null == basicDeviceInfo || null == basicDeviceInfo.model) {
                    continue;
                }
                boolean isUserProduct = false;
                // 根据用户设备列表匹配服务器返的基本产品列表
                String nameInfoBySN = Utils.getOuterNameByModel(this, compoundDeviceInfo.getModel());
                for (ProductInfo productInfo : productInfoList) {
                    String outerNamePro = Utils.getOuterNameByModel(this, productInfo.module);
                    // On an exact model match, the title is taken first from the library name for
                    // the device, then from the library name for the server model. Otherwise the
                    // server title is kept, or the model string is used if that title is empty.
                    if (compoundDeviceInfo.basicDeviceInfo.model.equals(productInfo.module)) {
                        // 如果Model库中存在当前机型则优先用库中的产品名称，其次是服务器返的名称，最终是机型
                        if (nameInfoBySN != null) {
                            productInfo.title = nameInfoBySN;
                        } else if (outerNamePro != null) {
                            productInfo.title = outerNamePro;
                        } else {
                            if (TextUtils.isEmpty(productInfo.title)) {
                                productInfo.title = productInfo.module;
                            }
                        }
                        checkAndUpdateUserProductList(finalUserProductInfoList, checkedUniqueInfoList, productInfo);
                        isUserProduct = true;
                        // This skips only the name-based checks for this product; the loop still
                        // goes on to the remaining products.
                        continue;
                    }
                    // 不存在以上机型
                    if (nameInfoBySN != null) {
                        // 如果Model库已有此产品则匹配列表中的名称或Model库中的名称
                        if (nameInfoBySN.equals(productInfo.title)) {
                            // The server title already equals the local name, so the product is
                            // accepted as-is.
                            checkAndUpdateUserProductList(finalUserProductInfoList, checkedUniqueInfoList, productInfo);
                            isUserProduct = true;
                        } else if (nameInfoBySN.equals(outerNamePro)) {
                            // The server model maps to the same library name as the device, so the
                            // title is aligned to that name.
                            productInfo.title = nameInfoBySN;
                            checkAndUpdateUserProductList(finalUserProductInfoList, checkedUniqueInfoList, productInfo);
                            isUserProduct = true;
                        }
                    } else {
                        // 不存在产品名称，匹配列表中的产品会其他产品
                        if (compoundDeviceInfo.basicDeviceInfo.name != null && compoundDeviceInfo.basicDeviceInfo.name.equals(productInfo.title)) {
                            // Without a library name, the device's own name must equal the server
                            // title exactly.
                            checkAndUpdateUserProductList(finalUserProductInfoList, checkedUniqueInfoList, productInfo);
                            isUserProduct = true;
                        }
                    }
                }
                // 基本产品匹配不到使用默认图标
                if (!isUserProduct) {
                    ProductInfo productInfo;
                    // Example: odm "1" with model "M9" gives a camera icon and type "1". Any other
                    // odm, including null, gives a router icon and type "5".
                    if ("1".equals(compoundDeviceInfo.basicDeviceInfo.odm)) {
                        productInfo = new ProductInfo(R.drawable.ic_camera_default,
                                compoundDeviceInfo.basicDeviceInfo.name, "1", compoundDeviceInfo.basicDeviceInfo.model, 1);
                    } else {
                        productInfo = new ProductInfo(R.drawable.ic_router_default,
                                compoundDeviceInfo.basicDeviceInfo.name, "5", compoundDeviceInfo.basicDeviceInfo.model, 1);
                    }
                    // If the device name is null or empty, checkAndUpdateUserProductList drops
                    // this entry.
                    checkAndUpdateUserProductList(finalUserProductInfoList, checkedUniqueInfoList, productInfo);
                }
            }
        }

        // When nothing matched, visibility and any earlier adapter are left as they were.
        if (!finalUserProductInfoList.isEmpty()) {
            // A new adapter is created on every rebuild and replaces the previous one on
            // productListView.
            productInfoAdapter = new UserHelpProductInfoAdapter(this, new ProductInfoAdapter.SelectProductCallback() {
                @Override
                public void onSelectProduct(ProductInfo productInfo) {
                    UserHelpMainActivity.this.onSelectProduct(productInfo);
                }
            });
            initGridList(productListView, productInfoAdapter);
            productInfoAdapter.setListData(finalUserProductInfoList);
            productInfoAdapter.notifyDataSetChanged();
            productListTitle.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    private List<ProductInfo> getProductDataList() {
        // If the preference is missing, the empty default is passed to the parser. A null parse
        // result becomes an empty list.
        String helpCentreInfo = PreferenceUtils.getStringPreference(AppApplication.appContext, "PRODUCT_INFO_CONTENT", "");
        List<ProductInfo> productInfoList = Utils.getAllProductInfoListFromServerJson(helpCentreInfo);
        if (productInfoList == null) {
            productInfoList = new ArrayList<>();
        }
        // Returns a new list, so adding or removing items does not touch the parser's list. The
        // ProductInfo objects inside are the same ones, so later title changes do reach them.
        return new ArrayList<>(productInfoList);
    }

    /**
     * Moves entries of newList whose module is absent from serverList to the front of serverList,
     * keeping newList's order. It changes serverList in place and returns it. Example: server
     * [A,B] and new [C,A,D] give [C,D,A,B].
     */
    private List<ProductInfo> addLocalProductInfoList(List<ProductInfo> serverList, List<ProductInfo> newList) {
        List<ProductInfo> addList = new ArrayList<>(newList.size());
        HashSet<String> keys = new HashSet<>(serverList.size());
        for (int i = 0; i < serverList.size(); i++) {
            keys.add(serverList.get(i).module);
        }
        for (int i = 0; i < newList.size(); i++) {
            ProductInfo info = newList.get(i);
            if (!keys.contains(info.module)) {
                addList.add(info);
            }
        }
        // 新增产品信息倒序插入服务器列表最前面
        for (int i = addList.size() - 1; i >= 0; i--) {
            // Inserting at index 0 while walking backwards keeps the added entries in their
            // original order.
            serverList.add(0, addList.get(i));
        }
        return serverList;
    }

    /**
     * Accepts an entry only if its title and module are both non-empty and neither one has been
     * seen yet. Example: after "Cam X"/"M1" is accepted, "Cam X"/"M2" is rejected for its title.
     */
    private void checkAndUpdateUserProductList(List<ProductInfo> finalUserProductInfoList, List<String> checkedUniqueInfoList, ProductInfo productInfo) {
        if (checkedUniqueInfoList == null || productInfo == null) {
            return;
        }
        // The title check also filters out fallback entries built from a null or empty device
        // name.
        if (TextUtils.isEmpty(productInfo.title) || TextUtils.isEmpty(productInfo.module)) {
            return;
        }
        if (!checkedUniqueInfoList.contains(productInfo.title) && !checkedUniqueInfoList.contains(productInfo.module)) {
            finalUserProductInfoList.add(productInfo);
            checkedUniqueInfoList.add(productInfo.title);
            checkedUniqueInfoList.add(productInfo.module);
        }
    }

    private void getUserDeviceList() {
        // Stores the backend's reference without copying it, so later posts to that LiveData are
        // visible on the next read.
        userDeviceListAll = AppMainBackend.getInstance().deviceListAll;
    }

    /**
     * The list has three fixed entries. Their problemType keys "login", "device" and "other"
     * become the URL parameter in getAppProblemHelpUrl.
     */
    private void initAppProblemList() {
        otherInfoAdapter = new ProblemInfoAdapter(this, new ProblemInfoAdapter.SelectProblemCallback() {
            @Override
            public void onSelectProblem(ProblemInfo problemInfo) {
                UserHelpMainActivity.this.onSelectProblem(problemInfo);
            }
        });
        initGridList(otherRecycleView, otherInfoAdapter);
        List<ProblemInfo> otherInfoList = new ArrayList<>();
        otherInfoList.add(new ProblemInfo(R.drawable.app_problem_login_register, getString(R.string.problem_login_register), "login"));
        otherInfoList.add(new ProblemInfo(R.drawable.app_problem_device_management, getString(R.string.problem_device_management), "device"));
        otherInfoList.add(new ProblemInfo(R.drawable.app_problem_other, getString(R.string.problem_other), "other"));
        otherInfoAdapter.setListData(otherInfoList);
        otherInfoAdapter.notifyDataSetChanged();
    }

    public void onSelectProduct(ProductInfo productInfo) {
        String url = getProductHelpUrl(productInfo);
        String title = productInfo.title;
        // A null URL, for example from a product with no module, makes the tap do nothing.
        if (url != null) {
            startToMessageWebViewActivity(url, title);
        }
    }

    public void onSelectProblem(ProblemInfo problemInfo) {
        String url = getAppProblemHelpUrl(problemInfo);
        String title = problemInfo.title;
        if (url != null) {
            startToMessageWebViewActivity(url, title);
        }
    }

    /**
     * Returns null when the product or its module is null. deviceType and helpUrl may be put into
     * the map as null.
     */
    private String getProductHelpUrl(ProductInfo productInfo) {
        String url = null;
        if (productInfo != null && productInfo.module != null) {
            Map<String, String> replaceMap = new HashMap<>();
            replaceMap.put("deviceType", productInfo.deviceType);
            replaceMap.put("helpUrl", productInfo.helpUrl);
            replaceMap.put("module", productInfo.module);
            // String.valueOf turns the numeric belongTo into text for substitution.
            replaceMap.put("belongTo", String.valueOf(productInfo.belongTo));
            // The "device_problem" key and replaceMap are handed to Utils.getUrlFromData along
            // with the environment flag.
            url = Utils.getUrlFromData(this, useFormalEnv, "device_problem", replaceMap);
        }
        ZLog.i(TAG, "Product Help Url:" + url);
        return url;
    }

    private String getAppProblemHelpUrl(ProblemInfo problemInfo) {
        Map<String, String> replaceMap = new HashMap<>();
        // problemInfo is dereferenced without a null check, so callers must pass a non-null value.
        replaceMap.put("problemType", problemInfo.problemType);
        String url = Utils.getUrlFromData(this, useFormalEnv, "app_problem", replaceMap);
        ZLog.i(TAG, "App Help Url:" + url);
        return url;
    }

    private void startToMessageWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, MessageWebViewActivity.class);
        // The URL and title are passed under the extras keys "url" and "title".
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
