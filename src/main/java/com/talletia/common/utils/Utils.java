/*
 * Static helpers for the app's common module, with no instance state. They turn product catalogue
 * JSON, cached in the "PRODUCT_INFO_CONTENT" preference, into product lists, outer names and
 * plugin matches, and build help-page URLs from the locale and the backend's help server. They
 * also launch RN plugins: startCpeDevice and startFmcConfigRn pick a component and appId,
 * startRNPlugin starts it through ARouter or an explicit intent, and buildRnParams fills the
 * device bundle. Other helpers cover package, process, permission, location, Wi-Fi and file tasks.
 * The AppMainBackend singleton supplies the shared settings: server URL, binder, user id and the
 * formal-server flag.
 */
package com.talletia.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebViewClient;

import cn.com.talletia.router.rn.RNContainerConfig;
import cn.com.talletia.router.rn.RNContainerInterface;
import cn.com.talletia.router.rn.RNServiceParams;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talletia.common.R;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.BackendUtils;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.entity.BasicDeviceInfo;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.entity.ProductInfo;
import com.talletia.common.backend.entity.ProductInfoResult;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lib.zte.base.utils.Base64;
import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用杂项辅助工具类
 */
public class Utils {
    /**
     * Log tag used by most of the log calls in this class; a few calls pass their own literal tag
     * instead.
     */
    public static final String logTag = "CommonUtils";
    /**
     * 未知WiFi名称
     */
    public static final String UNKOWN_SSID = "<unknown ssid>";

    /**
     * 判断应是否在前台运行
     *
     * @param context
     * @return
     */
    public static boolean isAppForeground(Context context) {
        // The top activity comes from BackendUtils; a null result, meaning nothing could be read,
        // counts as background.
        ComponentName cn = BackendUtils.getRunningActivityInfo(context);
        // These are substring tests, not equality, so a package whose name contains our own
        // package name or one of the three listed names also counts as foreground.
        if (cn != null && (cn.getPackageName().contains(context.getPackageName())
                || cn.getPackageName().contains("com.talletia.homegatewayrouter")
                || cn.getPackageName().contains("com.talletia.homegatewaycamera")
                || cn.getPackageName().contains("com.talletia.linkpro"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取对外名称
     *
     * @param context
     * @param model
     * @return
     */
    public static String getOuterNameByModel(Context context, String model) {
        String name = null;
        // router_modules and router_outer_name are read as parallel arrays: the outer name for a
        // model sits at the same index as the model in the first array.
        String[] productList = context.getResources().getStringArray(R.array.router_modules);
        String[] outerNameList = context.getResources().getStringArray(R.array.router_outer_name);
        int index = -1;
        if (model != null) {
            for (int i = 0; i < productList.length; i++) {
                if (productList[i].equals(model)) {
                    index = i;
                    break;
                }
            }
            // The upper bound check keeps a model that has no entry in the shorter outer-name
            // array from throwing; in that case name stays null and the cached catalogue is tried.
            if (index > -1 && index < outerNameList.length) {
                name = outerNameList[index];
            }
            // Fallback to the cached server catalogue. With the preference unset, the empty
            // default string fails to parse and the list comes back empty, so null is returned.
            if (name == null) {
                List<ProductInfo> list = getRouterProductInfoListFromServerJson(PreferenceUtils.getStringPreference(AppApplication.appContext, "PRODUCT_INFO_CONTENT", ""));
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        ProductInfo productInfo = list.get(i);
                        // The loop does not break, so if several router products share the model,
                        // the title of the last one wins.
                        if (model.equals(productInfo.module)) {
                            name = productInfo.title;
                        }
                    }
                }
            }
        }
        ZLog.d(logTag, "getOuterNameByModel model:" + model + "--name:" + name);
        return name;
    }

    /**
     * Builds a help or catalogue URL for urlFrom values "product", "app_problem", "device_problem"
     * or "other_country"; any other value returns null. isReal chooses the backend help server
     * over the fixed test server, and urlData holds the extra keys for each case.
     */
    public static String getUrlFromData(Context context, Boolean isReal, String urlFrom, Map<String, String> urlData) {
        String urlFront = "";
        if (isReal) {
            urlFront = "https://";
        } else {
            urlFront = "https://";
        }


        String lang = null;
        if (context != null) {
            lang = context.getResources().getConfiguration().locale.getLanguage();
        }
        // Every case uses this path prefix except "product" on the real server, which switches to
        // "/smarthome".
        String urlUnity = "/iui/scpiui/smarthome";
        String urlServer;
        if (isReal) {
            if (urlFrom.equals("product")) {
                urlServer = AppMainBackend.getInstance().getHelpServerUrl();
                urlUnity = "/smarthome";
            } else {
                urlServer = AppMainBackend.getInstance().getHelpServerUrl();
            }
        } else {
            urlServer = "test-server.example:28001";
        }

        String url = null;
        // Maps the locale language to the site's language folder. For example "zh" becomes "cn"
        // and "sv" becomes "se"; unlisted languages and a null context both fall back to "en".
        if (lang != null) {
            lang = lang.toLowerCase();
            if (lang.startsWith("zh")) {
                lang = "cn";
            } else if (lang.startsWith("en")) {
                lang = "en";
            } else if (lang.startsWith("de")) {
                lang = "de";
            } else if (lang.startsWith("fi")) {
                lang = "fi";
            } else if (lang.startsWith("sv")) {
                lang = "se";
            } else {
                lang = "en";
            }
        } else {
            lang = "en";
        }
        System.out.println("Lang " + lang);
        switch (urlFrom) {
            case "product": {
                    url = urlFront + urlServer + urlUnity + "/config/products?lang=" + lang;
            }
            break;
            case "app_problem": {
                // The URL is built only when urlData is present and its problemType is non-empty,
                // giving ".../help/app/<problemType>/<lang>/index.html".
                if ((urlData != null) && (!urlData.get("problemType").isEmpty())) {
                    url = urlFront + urlServer + urlUnity + "/help/app/" + urlData.get("problemType") + "/" + lang + "/index.html";
                }
            }
            break;
            case "device_problem": {
                if (urlData != null) {
                    String helpUrl = urlData.get("helpUrl") != null ? urlData.get("helpUrl").replace(" ", "") : "";
                    // An absolute helpUrl is used as given, except that its language folder and
                    // region folder are rewritten. For example ".../en/-eu/a.html" with lang "de"
                    // and server code "X" becomes ".../de/-X/a.html".
                    if ((helpUrl.startsWith("http://")) || (helpUrl.startsWith("https://"))) {
                        String origin = "/" + lang + "/";
                        helpUrl = helpUrl.replace("/cn/", origin).replace("/en/", origin).replace("/de/", origin).replace("/se/", origin).replace("/fi/", origin);
                        // The country comes from the saved "select_country_code" preference,
                        // mapped to a server code by CountryPramsParse, and is prefixed with "-"
                        // so it matches the "/-eu/" and "/-hk/" folder form.
                        String country = "-" + CountryPramsParse.getServerCode(context, PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", ""));
                        helpUrl = helpUrl.replace("/-eu/", "/" + country + "/").replace("/-hk/", "/" + country + "/");
                        url = helpUrl;
                    } else {
                        // A relative or empty helpUrl is resolved under the server's device help
                        // tree, chosen by deviceType after all spaces are removed.
                        String deviceType = urlData.get("deviceType") != null ? urlData.get("deviceType").replace(" ", "") : "";
                        switch (deviceType) {
                            // deviceType "5" takes the router pages; the same value is assigned to
                            // router products in the catalogue parsers below.
                            case "5": {
                                if (!helpUrl.isEmpty()) {
                                    String module = urlData.get("module") != null ? urlData.get("module").replace(" ", "") : "";
                                    if (!module.isEmpty()) {
                                        // Example: module "M1", lang "en", helpUrl "faq.html"
                                        // gives ".../help/device/M1/en/faq.html".
                                        url = urlFront + urlServer + urlUnity + "/help/device/" + module + "/" + lang + "/" + helpUrl;
                                    } else {
                                        String tempBelongTo = urlData.get("belongTo") != null ? urlData.get("belongTo").replace(" ", "") : "";
                                        // Without a module, belongTo "2" selects the second
                                        // default page and any other value, including missing,
                                        // selects the first.
                                        switch (tempBelongTo) {
                                            case "2": {
                                                url = urlFront + urlServer + urlUnity + "/help/device/default/" + lang + "/router2.html";
                                            }
                                            break;
                                            default: {
                                                url = urlFront + urlServer + urlUnity + "/help/device/default/" + lang + "/router1.html";
                                            }
                                        }
                                    }
                                } else {
                                    url = urlFront + urlServer + urlUnity + "/help/device/default/" + lang + "/router1.html";
                                }
                            }
                            break;
                            // deviceType "1" mirrors the router branch but with camera default
                            // pages; the catalogue parser assigns "1" to every non-Router
                            // category.
                            case "1": {
                                if (!helpUrl.isEmpty()) {
                                    String module = urlData.get("module") != null ? urlData.get("module").replace(" ", "") : "";
                                    if (!module.isEmpty()) {
                                        url = urlFront + urlServer + urlUnity + "/help/device/" + module + "/" + lang + "/" + helpUrl;
                                    } else {
                                        String tempBelongTo = urlData.get("belongTo") != null ? urlData.get("belongTo").replace(" ", "") : "";
                                        switch (tempBelongTo) {
                                            case "2": {
                                                url = urlFront + urlServer + urlUnity + "/help/device/default/" + lang + "/camera2.html";
                                            }
                                            break;
                                            default: {
                                                url = urlFront + urlServer + urlUnity + "/help/device/default/" + lang + "/camera1.html";
                                            }
                                        }
                                    }
                                } else {
                                    url = urlFront + urlServer + urlUnity + "/help/device/default/" + lang + "/camera1.html";
                                }

                            }
                            break;
                            // Any other deviceType, including an empty one, gets the generic
                            // default index page for the language.
                            default: {
                                url = urlFront + urlServer + urlUnity + "/help/device/default/" + lang + "/index.html";
                            }
                        }
                    }
                }
            }
            break;
            case "other_country": {
                // Same pattern as "app_problem", keyed by "type":
                // ".../help/other/<type>/<lang>/index.html".
                if ((urlData != null) && (!urlData.get("type").isEmpty())) {
                    url = urlFront + urlServer + urlUnity + "/help/other/" + urlData.get("type") + "/" + lang + "/index.html";
                }
            }
            break;
        }
        ZLog.d(logTag, "Url: " + url);
        return url;
    }

    /**
     * 远程服务是否在运行
     *
     * @param context
     * @return
     */
    public static boolean isUpdateServerRunning(Context context) {
        // The service counts as running only when the backend holds a binder and that binder's
        // process is still alive.
        IBinder binder = AppMainBackend.getInstance().getBinder();
        boolean running = binder != null && binder.isBinderAlive();
        ZLog.d(logTag, "isUpdateServerRunning true");
        return running;
    }

    /**
     * 该class的fields是否包含值为value的field
     *
     * @param cls
     * @param value
     * @return
     */
    public static boolean hasSameDataInClassField(Class cls, int value) {
        // Returns true if any public int field of cls holds value. An
        // IllegalAccessException on one field is logged and that field is skipped.
        Field[] fields = cls.getFields();
        for (Field field : fields) {
            try {
                // The type-name check admits only primitive int fields, so Integer or long
                // constants never match; getInt(null) reads the field as a static one.
                if ("int".equals(field.getType().getName()) && value == field.getInt(null)) {
                    return true;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 清除缓存
     */
    public static void clearWebViewCache(Context context, String cachePath) {
        //清理Cookie
        CookieManager.getInstance().removeAllCookies(null);
        // 清理Web Storage
        WebStorage.getInstance().deleteAllData();
        // 清理数据和缓存
        if (!TextUtils.isEmpty(cachePath)) {
            // Cookies and Web Storage are cleared for the whole app even when cachePath is empty;
            // only the file deletion depends on the path.
            deleteFile(new File(cachePath));
        }
    }

    /**
     * 删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // Deletes depth first, so a directory is emptied before its own delete call, because
        // File.delete does not remove a directory that still has entries.
        ZLog.d(logTag, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // listFiles returns null when the directory cannot be read; then only the final
                // delete call is made for it.
                File files[] = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                }
            }
            // Reached for both files and directories; for a directory this runs after all children
            // have been handled.
            file.delete();
        } else {
            ZLog.e("TAG", "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param number
     */
    public static void callPhone(Context context, String number) {
        // 用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        intent.setData(Uri.parse("tel:" + number));
        try {
            // Devices without a dialer app throw ActivityNotFoundException; it is logged and the
            // call is skipped.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ZLog.w(logTag, "callPhone no dialer");
        }
    }

    /**
     * 启动目标界面
     *
     * @param target
     */
    public static void startInterActivity(Context context, Class<?> target) {
        // The intent carries FLAG_ACTIVITY_NEW_TASK, so any Context, including the application
        // context, can be used here.
        context.startActivity(getInterIntent(context, target));
    }

    /**
     * 获取跳转Intent
     *
     * @param context
     * @param target
     * @return
     */
    public static Intent getInterIntent(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        // Starting an activity from a non-Activity context requires a new task, which is why the
        // flag is always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 比较两个查询到最新产品信息版本号的大小
     *
     * @param productJson1
     * @param productJson2
     * @return true   json1新于json2
     * false  json2新于json1
     */
    public static boolean compareProductInfoVersion(String productJson1, String productJson2) {
        ZLog.d(logTag, "productJson1 :" + productJson1);
        ZLog.d(logTag, "productJson2 :" + productJson2);
        // If either string is empty, json1 counts as newer only when json2 is empty. So both empty
        // gives true, and only json1 empty gives false.
        if (TextUtils.isEmpty(productJson1) || TextUtils.isEmpty(productJson2)) {
            return TextUtils.isEmpty(productJson2);
        }

        Gson gson = new GsonBuilder().serializeNulls().create();
        final ProductInfoResult productInfo1 = gson.fromJson(productJson1, ProductInfoResult.class);
        final ProductInfoResult productInfo2 = gson.fromJson(productJson2, ProductInfoResult.class);
        // Gson returns null for JSON that holds no object; the same rule applies, with a null
        // result from json2 making json1 the newer one.
        if (productInfo1 == null || productInfo2 == null) {
            return productInfo2 == null;
        }

        // With no version in json1, the result is true only if json2 also has none; if json2 is
        // the only one with a version, it is the newer.
        if (TextUtils.isEmpty(productInfo1.getVersion())) {
            return TextUtils.isEmpty(productInfo2.getVersion());
        }

        if (TextUtils.isEmpty(productInfo2.getVersion())) {
            return true;
        }

        // Versions are compared as decimal integers, so "12" is newer than "9", and equal versions
        // return false.
        return Integer.parseInt(productInfo1.getVersion()) > Integer.parseInt(productInfo2.getVersion());
    }

    /**
     * 获取产品信息插件对象
     *
     * @param subCategory 插件
     * @param model       型号
     * @param isZlink2    zlink2标识
     * @return
     */
    public static ProductInfoResult.PluginInfo getPluginInfo(String subCategory, String model, boolean isZlink2) {
        // Reads the cached catalogue and returns the first plugin whose subCategory matches and
        // whose support list covers the model, "all", or the zlink generation given by isZlink2;
        // otherwise null.
        String productInfoContent = PreferenceUtils.getStringPreference(AppApplication.appContext, "PRODUCT_INFO_CONTENT", "");
        ProductInfoResult.PluginInfo pluginInfo = null;
        try {
            if (!TextUtils.isEmpty(productInfoContent)) {
                List<ProductInfoResult.PluginInfo> pluginInfoList = new GsonBuilder().serializeNulls().create().fromJson(productInfoContent, ProductInfoResult.class).getPluginInfos();
                if (!isEmpty(pluginInfoList)) {
                    for (ProductInfoResult.PluginInfo candidate : pluginInfoList) {
                        String pluginType = candidate.getSubCategory();
                        String support = candidate.getSupport();
                        // subCategory is matched ignoring case; a candidate with an empty support
                        // string can never be chosen.
                        if (!TextUtils.isEmpty(pluginType) && !TextUtils.isEmpty(subCategory) && pluginType.equalsIgnoreCase(subCategory)
                                && !TextUtils.isEmpty(support)) {
                            // 支持型号、全部支持或对应的zlink版本时命中
                            if ((!TextUtils.isEmpty(model) && support.toLowerCase().contains(model.toLowerCase()))
                                    || support.toLowerCase().contains("all")
                                    || (isZlink2 ? support.toLowerCase().contains("zlink2") : support.toLowerCase().contains("zlink1"))) {
                                pluginInfo = candidate;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or walking the catalogue is caught here, and pluginInfo is
            // returned as it stood at that point.
            e.printStackTrace();
            ZLog.d(logTag, "getPluginInfo Exception");
        }
        ZLog.d(logTag, "getPluginInfo:" + pluginInfo);
        return pluginInfo;
    }

    /**
     * 根据插件类别和型号获取插件对象
     *
     * @param subCategory 插件
     * @param model       型号
     * @return
     */
    public static ProductInfoResult.PluginInfo getPluginInfo(String subCategory, String model) {
        // Two-argument form: without a zlink flag from the caller, it works out the product's
        // zlink generation from the catalogue's product entries.
        String productInfoContent = PreferenceUtils.getStringPreference(AppApplication.appContext, "PRODUCT_INFO_CONTENT", "");
        ProductInfoResult.PluginInfo pluginInfo = null;
        // Both subCategory and model must be non-empty; otherwise null is returned without reading
        // the catalogue.
        if (!TextUtils.isEmpty(subCategory) && !TextUtils.isEmpty(model)) {
            try {
                if (!TextUtils.isEmpty(productInfoContent)) {
                    ProductInfoResult productInfoResult = new GsonBuilder().serializeNulls().create().fromJson(productInfoContent, ProductInfoResult.class);
                    List<ProductInfoResult.PluginInfo> pluginInfoList = productInfoResult.getPluginInfos();
                    if (!isEmpty(pluginInfoList)) {
                        for (ProductInfoResult.PluginInfo candidate : pluginInfoList) {
                            String pluginType = candidate.getSubCategory();
                            String support = candidate.getSupport();
                            if (!TextUtils.isEmpty(pluginType) && !TextUtils.isEmpty(subCategory) && pluginType.equalsIgnoreCase(subCategory)) {
                                if (!TextUtils.isEmpty(support)) {
                                    // A direct match on the model, as a case-insensitive
                                    // substring, or on "all" ends the whole search with this
                                    // candidate.
                                    if ((!TextUtils.isEmpty(model) && support.toLowerCase().contains(model.toLowerCase())) || support.toLowerCase().contains("all")) {
                                        pluginInfo = candidate;
                                        break;
                                    } else {
                                        // Fallback: find the content section whose category equals
                                        // the plugin's subCategory, then find the product with
                                        // this model in its category lists.
                                        List<ProductInfoResult.Content> contentList = productInfoResult.getContent();
                                        if (!isEmpty(contentList)) {
                                            for (ProductInfoResult.Content content : contentList) {
                                                if (pluginType.equalsIgnoreCase(content.getCategory())) {
                                                    List<ProductInfoResult.Category> categoryList = content.getCategoryList();
                                                    if (!isEmpty(categoryList)) {
                                                        for (ProductInfoResult.Category category : categoryList) {
                                                            List<ProductInfoResult.Product> productList = category.getProducts();
                                                            for (ProductInfoResult.Product product : productList) {
                                                                String modelParm = product.getModel();
                                                                if (!TextUtils.isEmpty(modelParm) && modelParm.equalsIgnoreCase(model)) {
                                                                    String zlink2Parm = product.getZlink2();
                                                                    boolean isProductZlink2 = false;
                                                                    // Only the exact text "true" marks a product as
                                                                    // zlink2; any other value, or none, means zlink1.
                                                                    if (!TextUtils.isEmpty(zlink2Parm) && zlink2Parm.equals("true")) {
                                                                        isProductZlink2 = true;
                                                                    }
                                                                    if (isProductZlink2) {
                                                                        if (support.toLowerCase().contains("zlink2")) {
                                                                            pluginInfo = candidate;
                                                                            // These breaks leave only the product loop, so the
                                                                            // search goes on, and a later candidate that also
                                                                            // matches replaces this one.
                                                                            break;
                                                                        }
                                                                    } else {
                                                                        if (support.toLowerCase().contains("zlink1")) {
                                                                            pluginInfo = candidate;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ZLog.d(logTag, "getPluginInfo Exception");
            }
            ZLog.d(logTag, "getPluginInfo:" + pluginInfo);
        }
        return pluginInfo;
    }

    /**
     * 服务器返回路由器产品信息列表
     *
     * @param jsonString
     * @return
     */
    public static List<ProductInfo> getRouterProductInfoListFromServerJson(String jsonString) {

        // Parses with org.json and returns only Router products that this app version supports.
        // Any JSON error is caught, and whatever products were collected before it are returned.
        List<ProductInfo> routerProductList = new ArrayList<>();
        try {
            JSONObject reader = new JSONObject(jsonString);
            JSONArray Content = reader.getJSONArray("content");
            JSONObject jnRouterContentObj = null;
            if (Content.length() > 0)
                for (int i = 0; i < Content.length(); i++) {
                    JSONObject contentObj = Content.getJSONObject(i);
                    String category = contentObj.getString("category");
                    // The loop keeps going, so if several sections have category "Router", the
                    // last one is used.
                    if ("Router".equals(category)) {
                        jnRouterContentObj = contentObj;
                    }
                }
            if (jnRouterContentObj != null) {
                JSONArray categoryList = jnRouterContentObj.getJSONArray("categoryList");
                for (int i = 0; i < categoryList.length(); i++) {
                    JSONArray products = categoryList.getJSONObject(i).getJSONArray("products");
                    for (int j = 0; j < products.length(); j++) {
                        final ProductInfo productInfo = new ProductInfo();
                        JSONObject productObj = products.getJSONObject(j);
                        productInfo.deviceType = "5";
                        productInfo.iconUrl = productObj.optString("picture");

                        productInfo.module = productObj.optString("model");
                        productInfo.title = productObj.optString("name");
                        // optInt gives 0 for a missing or non-numeric value, so a product without
                        // supportVersionAndroid is always kept.
                        productInfo.belongTo = productObj.optInt("belongTo");
                        productInfo.supportVersion = productObj.optInt("supportVersionAndroid");
                        // A product is kept when the installed app's versionCode is at least its
                        // supportVersionAndroid. For example, app 120 keeps a product needing 118
                        // and drops one needing 125.
                        if (getAppVersionCode(AppApplication.appContext, AppApplication.appContext.getPackageName()) >= productInfo.supportVersion) {
                            routerProductList.add(productInfo);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(logTag, "getRouterProductInfoListFromServerJson Exception");
        }
        ZLog.d(logTag, "getRouterProductInfoListFromServerJson:" + routerProductList.toString());
        return routerProductList;
    }

    /**
     * 判断是否为FMC设备型号
     */
    public static boolean isFMCDevice(String model) {
        // Exact, case-sensitive match against a fixed list; model must be non-null, since equals
        // is called on it.
        String[] fmcDeviceArray = new String[]{"Z3460", "Z1321", "Z2300", "Z1320", "Z1200", "E1200", "E1300", "E3330"};
        for (String data : fmcDeviceArray) {
            if (model.equals(data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为旧设备型号
     *
     * @param model
     * @return
     */
    public static boolean isOldDeviceModel(String model) {

        // Exact, case-sensitive match like isFMCDevice; a null model throws on the equals call.
        String[] oldDeviceModel = {"X55", "X65", "128S", "IPQ9574", "IPQ5018", "ASR", "MTK", "S1", "V3", "V3T", "X75"};

        for (String deviceModel : oldDeviceModel) {
            if (model.equals(deviceModel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * RN启动逻辑
     *
     * @param pluginJarName rn jar name
     * @param params        要传的参数类
     * @param extraParam    要传的参数bundle
     */
    public static void startRNPlugin(String pluginJarName, String pluginName, String appId, CompoundDeviceInfo params, Bundle extraParam) {
        ZLog.d(logTag, "startRNPlugin:/cn_com_talletia_rn/rnService--appId:" + appId);
        // ARouter looks up the RN container service by route path; the result is used only on the
        // ARouter path below.
        RNContainerInterface rNContainerInterface = (RNContainerInterface) ARouter.getInstance().build("/cn_com_talletia_rn/rnService").navigation();
        ZLog.d(logTag, "startRNPlugin:" + rNContainerInterface);
        RNServiceParams rnServiceParams = new RNServiceParams();
        rnServiceParams.setComponentName(pluginJarName);
        rnServiceParams.setAppName(pluginName);
        rnServiceParams.setAppId(appId);
        // The device bundle is built only when there is something to put in it; with both inputs
        // null, the container gets no launch parameters.
        if (params != null || extraParam != null) {
            Bundle bundle = buildRnParams(params, extraParam);
            rnServiceParams.setRnLaunchDeviceParams(bundle);
        }
        RNContainerConfig config = new RNContainerConfig();
        // On Android 10 and below, the explicit intent path is used instead of the ARouter
        // service.
        if (!aRouterStartRNError()) {
            rNContainerInterface.startRNServiceActivity(rnServiceParams, config, null, false);
        } else {
            Intent intent = new Intent("com.talletia.smarthome.action.rn.container");
            intent.putExtra("rnLaunchDeviceParams", rnServiceParams.getRnLaunchDeviceParams());
            intent.putExtra("componentName", rnServiceParams.getComponentName());
            intent.putExtra("appName", rnServiceParams.getAppName());
            intent.putExtra("appId", rnServiceParams.getAppId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limiting the intent to our own package keeps the implicit action from resolving to
            // another app's activity.
            intent.setPackage(AppApplication.appContext.getPackageName());
            AppApplication.appContext.startActivity(intent);
        }
    }


    /**
     * Android 10及以下通过Intent启动RN容器
     */
    public static boolean aRouterStartRNError() {
        // True for API 29 (Q) and lower, which selects the intent-based launch in startRNPlugin.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
    }

    public static Bundle buildRnParams(CompoundDeviceInfo deviceInfo, Bundle extraParam) {
        Bundle bundle;
        // extraParam is copied into a new Bundle so the caller's bundle is not changed by the
        // device keys added below.
        if (extraParam != null) {
            bundle = new Bundle(extraParam);
        } else {
            bundle = new Bundle();
        }
        if (deviceInfo != null) {
            bundle.putString("access_token", ZTEHomecareSDK.getAccessToken());
            bundle.putString("clientid", CylaRo.getInstence().getClientID());
            bundle.putString("uid", AppMainBackend.getInstance().getUserId());
            bundle.putString("deviceId", deviceInfo.basicDeviceInfo.oid);
            bundle.putString("model", deviceInfo.basicDeviceInfo.model);
            bundle.putString("name", deviceInfo.basicDeviceInfo.name);
            bundle.putString("deviceType", deviceInfo.basicDeviceInfo.odm);
            bundle.putBoolean("isShare", deviceInfo.basicDeviceInfo.isShare);
            boolean isLocalOnline = deviceInfo.isLocalOnline();
            boolean isOnline = deviceInfo.basicDeviceInfo.isOnline();
            // Reachable on the local network counts as online even if the cloud status says
            // offline; the raw local and remote flags are passed as well.
            if (isLocalOnline) {
                isOnline = true;
            }
            bundle.putBoolean("isOnline", isOnline);
            bundle.putBoolean("isLocalOnline", isLocalOnline);
            bundle.putBoolean("isRemoteOnline", deviceInfo.isRemoteOnline());
            bundle.putInt("extraState", deviceInfo.basicDeviceInfo.state);
            bundle.putString("authKey", deviceInfo.basicDeviceInfo.authKey);
            bundle.putString("deviceAccessProtocol", deviceInfo.basicDeviceInfo.getDeviceAccessProtocol());
            bundle.putString("isAppDisplayMobileUi", DeviceManagerImplement.getWebConfigValue("IS_APP_DISPLAY_MOBILEUI"));
            // Always false here; the key is included so the plugin always receives it.
            bundle.putBoolean("isDomestic", false);
        }
        ZLog.d(logTag, "getRnParam:" + bundle);
        return bundle;
    }

    /**
     * 获取应用版本号
     *
     * @param context
     * @return
     */
    public static long getAppVersionCode(Context context, String pkName) {
        // Stays 0 when the package is not found. For the catalogue filters, that keeps only
        // products whose required version is 0 or less.
        long versionCode = 0;
        try {
            PackageManager pkg = context.getPackageManager();
            PackageInfo pkgInfo = pkg.getPackageInfo(pkName, 0);
            // Uses the legacy int versionCode field, widened to long.
            versionCode = pkgInfo.versionCode;
            ZLog.d("getAppVersionCode", "pkgname: " + pkName + " , versionCode is:" + versionCode + " , versionName is:" + pkg.getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用版本名
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context, String pkName) {
        String versionName = null;
        try {
            PackageManager pkg = context.getPackageManager();
            PackageInfo pkgInfo = pkg.getPackageInfo(pkName, 0);
            versionName = pkgInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ZLog.d("getVersionName", "pkgname = " + pkName + " , versionName is:" + versionName);
        return versionName;
    }

    /**
     * 通过序列化结果判断两个对象是否相等
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isSameObject(Object a, Object b) {
        // Either argument being null gives false, including when both are null.
        if ((a == null) || (b == null)) {
            return false;
        }
        ByteArrayOutputStream byteArrayOutputStreamA = new ByteArrayOutputStream(); //序列化字节流
        ObjectOutputStream objectOutputStreamA = null; //对象序列化流
        ByteArrayOutputStream byteArrayOutputStreamB = new ByteArrayOutputStream(); //序列化字节流
        ObjectOutputStream objectOutputStreamB = null; //对象序列化流
        try {
            objectOutputStreamA = new ObjectOutputStream(byteArrayOutputStreamA);
            objectOutputStreamA.writeObject(a);
            // Each object is serialized and the Base64 text of its bytes is compared, so equality
            // means identical serialized form, not equals() on the objects.
            String objectAStr = new String(Base64.encodeBase64(byteArrayOutputStreamA.toByteArray(), true));
            objectOutputStreamB = new ObjectOutputStream(byteArrayOutputStreamB);
            objectOutputStreamB.writeObject(b);
            String objectBStr = new String(Base64.encodeBase64(byteArrayOutputStreamB.toByteArray(), true));
            return objectAStr.equals(objectBStr);
        } catch (IOException e) {
            // A non-Serializable object raises NotSerializableException, an IOException, so the
            // method returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 启动CPE设备对应的RN插件
     *
     * @param cpe
     */
    public static void startCpeDevice(CompoundDeviceInfo cpe) {
        ZLog.d(logTag, "deviceManufacturer:" + cpe.basicDeviceInfo.deviceManufacturer);
        ZLog.d(logTag, "startCpeDevice deviceInfo:" + cpe.toString());
        ZLog.d(logTag, "startCpeDevice deviceInfo.basicDeviceInfo:" + cpe.basicDeviceInfo.toString());
        String appId = "";
        // This flag selects one of two appId sets for every plugin launched below; the branch
        // structure is the same in both halves.
        if (AppMainBackend.getInstance().rnUpdateFormalServer) {
            // With no manufacturer, the model decides. FMC models go to the fnrouter plugins,
            // where an uninitialized device gets the init flow, and all other models go to the
            // ztelink plugin.
            if (cpe.basicDeviceInfo.deviceManufacturer == null) {
                if (isFMCDevice(cpe.basicDeviceInfo.model)) {
                    if (cpe.basicDeviceInfo.state == BasicDeviceInfo.UNINITED) {
                        // Here the appId is only logged; startFmcConfigRn reads the same flag and
                        // chooses the matching appId itself.
                        appId = "A00054";
                        ZLog.d(logTag, "startRNPlugin " + appId);
                        startFmcConfigRn(cpe);
                    } else {
                        appId = "A00051";
                        ZLog.d(logTag, "startRNPlugin " + appId);
                        startRNPlugin("com.talletia.smarthome.fnrouter", "", appId, cpe, null);
                    }
                } else {
                    appId = "A00045";
                    ZLog.d(logTag, "startRNPlugin " + appId);
                    startRNPlugin("com.talletia.smarthome.ztelink", "ZTELink CPE", appId, cpe, null);
                }
                return;
            }
            // "MBB" devices always open the ztelink plugin, whatever their state.
            if ("MBB".equals(cpe.basicDeviceInfo.deviceManufacturer)) {
                appId = "A00045";
                ZLog.d(logTag, "startRNPlugin " + appId);
                startRNPlugin("com.talletia.smarthome.ztelink", "ZTELink CPE", appId, cpe, null);
            } else {
                // Any other manufacturer is handled like an FMC device: the init flow while
                // UNINITED, otherwise the fnrouter plugin.
                if (cpe.basicDeviceInfo.state == BasicDeviceInfo.UNINITED) {
                    appId = "A00054";
                    ZLog.d(logTag, "startRNPlugin " + appId);
                    startFmcConfigRn(cpe);
                } else {
                    appId = "A00051";
                    ZLog.d(logTag, "startRNPlugin " + appId);
                    startRNPlugin("com.talletia.smarthome.fnrouter", "", appId, cpe, null);
                }
            }
        } else {
            // Same routing as above, with the other appId set.
            if (cpe.basicDeviceInfo.deviceManufacturer == null) {
                if (isFMCDevice(cpe.basicDeviceInfo.model)) {
                    if (cpe.basicDeviceInfo.state == BasicDeviceInfo.UNINITED) {
                        appId = "A00420";
                        ZLog.d(logTag, "startRNPlugin " + appId);
                        startFmcConfigRn(cpe);
                    } else {
                        appId = "A00399";
                        ZLog.d(logTag, "startRNPlugin " + appId);
                        startRNPlugin("com.talletia.smarthome.fnrouter", "", appId, cpe, null);
                    }
                } else {
                    appId = "A00296";
                    ZLog.d(logTag, "startRNPlugin " + appId);
                    startRNPlugin("com.talletia.smarthome.ztelink", "ZTELink CPE", appId, cpe, null);
                }
                return;
            }
            if ("MBB".equals(cpe.basicDeviceInfo.deviceManufacturer)) {
                appId = "A00296";
                ZLog.d(logTag, "startRNPlugin " + appId);
                startRNPlugin("com.talletia.smarthome.ztelink", "ZTELink CPE", appId, cpe, null);
            } else {
                if (cpe.basicDeviceInfo.state == BasicDeviceInfo.UNINITED) {
                    appId = "A00420";
                    ZLog.d(logTag, "startRNPlugin " + appId);
                    startFmcConfigRn(cpe);
                } else {
                    appId = "A00399";
                    ZLog.d(logTag, "startRNPlugin " + appId);
                    startRNPlugin("com.talletia.smarthome.fnrouter", "", appId, cpe, null);
                }
            }
        }
    }

    /**
     * Fmc配置
     *
     * @param cpe
     */
    public static void startFmcConfigRn(CompoundDeviceInfo cpe) {

        // The init plugin component is fixed; only its appId changes with the formal-server flag,
        // matching the ids logged in startCpeDevice.
        if (AppMainBackend.getInstance().rnUpdateFormalServer) {
            startRNPlugin("com.talletia.smarthome.fnrouterinit", "", "A00054", cpe, null);
        } else {
            startRNPlugin("com.talletia.smarthome.fnrouterinit", "", "A00420", cpe, null);
        }
    }


    /**
     * 支持的CPE列表
     *
     * @param model
     * @return
     */
    public static boolean isSupportedCpe(String model) {
        // Every model is accepted, including null.
        return true;
    }


    /**
     * 家庭界面跳转
     *
     * @param isFamliy 默认为家庭
     */
    public static void startFamilyRn(boolean isFamliy) {

        Bundle bundle = new Bundle();
        // The "page" key tells the home plugin which screen to open; false selects the share page.
        if (isFamliy) {
            bundle.putString("page", "family");
        } else {
            bundle.putString("page", "share");
        }
        // No device info is passed, so the plugin receives only the "page" bundle, copied by
        // buildRnParams.
        Utils.startRNPlugin("com.talletia.smarthome.home", "家庭管理", "A00299", null, bundle);
    }

    public static boolean isNetworkError(int errCode) {
        // Only DNS lookup failure, connection failure and timeout count as network errors; other
        // WebView error codes return false.
        return errCode == WebViewClient.ERROR_HOST_LOOKUP || errCode == WebViewClient.ERROR_CONNECT || errCode == WebViewClient.ERROR_TIMEOUT;
    }

    /**
     * Returns the process name of the calling process.
     */
    public static String getProcessName(Context context) {
        String processName;
        // From API 28 (P), the platform reports the process name directly; older versions scan the
        // running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            processName = null;
            if (processInfoList != null) {
                // Matches our pid; if the list is null or has no match, null is returned.
                for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                    if (info.pid == pid) {
                        processName = info.processName;
                    }
                }
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // The main process has the package name as its process name; a null name gives false.
        boolean result = context.getPackageName().equals(name);
        ZLog.d(logTag, "isMainProcess:" + result);
        return result;
    }

    /**
     * 检测是否有权限
     *
     * @param context
     * @param packageName
     * @param permissions
     * @return 返回false表示没权限
     */
    public static boolean isHasPermissions(Context context, String packageName, String... permissions) {
        boolean result = true;
        PackageManager packageManager = context.getPackageManager();
        // Every permission is checked, even after one is denied, so each denied permission is
        // logged; with no permissions given, the result is true.
        for (String tepPermission : permissions) {
            int permission = packageManager.checkPermission(tepPermission, packageName);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ZLog.e("CommonUtils", "permission:" + tepPermission + "--deny");
                result = false;
            }
        }
        return result;
    }

    /**
     * 检查设备是否安装相应的包名
     *
     * @param context
     * @param packageName
     * @return true为安装
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        boolean hasInstalled = false;
        PackageInfo info = null;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept their
            // data; a missing package throws NameNotFoundException, and false is returned.
            info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            hasInstalled = info != null ? true : false;
        } catch (PackageManager.NameNotFoundException e) {
            ZLog.e(logTag, e.getMessage());
        }
        return hasInstalled;
    }


    /**
     * 是否为后台运行
     *
     * @param context
     * @return false:处于前台(在APP的界面上才会有可视化的动画或者弹窗业务)
     */
    public static boolean isBackground(Context context) {
        return !isAppForeground(context);
    }


    /**
     * 判断定位服务是否开启(GPS或网络定位)
     *
     * @return true为开启，false为关闭
     */
    public static final boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS or the network provider is enabled.
        boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isOpenNET = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isOpenGPS && !isOpenNET) {
            return false;
        }
        return true;

    }

    /**
     * 校验手机号码是否合法：
     *
     * @param mobiles
     * @return 手机号码正确(以1开头的11位正整数)返回true, 手机号码不正确返回false
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            // matches() needs the whole string to fit: a "1" and ten more digits. "13800000000"
            // passes; "+8613800000000" and any value with spaces fail.
            return mobiles.matches("[1]\\d{10}");
        }
    }


    /**
     * 获取产品信息列表
     *
     * @param jsonString
     * @return
     */
    public static List<ProductInfo> getAllProductInfoListFromServerJson(String jsonString) {
        List<ProductInfo> productList = new ArrayList<>();
        try {
            // A null or blank string returns an empty list without parsing.
            if (jsonString != null && !jsonString.trim().isEmpty()) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                ProductInfoResult productInfoResult = gson.fromJson(jsonString, ProductInfoResult.class);
                List<ProductInfoResult.Content> contentList = productInfoResult.getContent();
                if (!isEmpty(contentList)) {
                    for (ProductInfoResult.Content content : contentList) {
                        String category = content.getCategory();
                        String deviceType;
                        // Router sections are tagged "5" and every other category "1", the
                        // deviceType values getUrlFromData switches on.
                        if ("Router".equals(category)) {
                            deviceType = "5";
                        } else {
                            deviceType = "1";
                        }
                        List<ProductInfoResult.Category> categoryList = content.getCategoryList();
                        if (!isEmpty(categoryList)) {
                            for (ProductInfoResult.Category categoryItem : categoryList) {
                                String helpUrlCommon = categoryItem.getHelpUrl();
                                ZLog.d(logTag, "Common help url:" + helpUrlCommon);
                                List<ProductInfoResult.Product> productInfoResultProductList = categoryItem.getProducts();
                                if (!isEmpty(productInfoResultProductList)) {
                                    for (ProductInfoResult.Product product : productInfoResultProductList) {
                                        final ProductInfo productInfo = new ProductInfo();
                                        productInfo.deviceType = deviceType;
                                        productInfo.iconUrl = product.getPicture();
                                        // Without a picture URL, a bundled default icon for
                                        // routers or cameras is set instead.
                                        if (TextUtils.isEmpty(productInfo.iconUrl)) {
                                            if (productInfo.deviceType.equals("5"))
                                                productInfo.icon = R.drawable.ic_router_default;
                                            else {
                                                productInfo.icon = R.drawable.ic_camera_default;
                                            }
                                        }
                                        productInfo.module = product.getModel();
                                        productInfo.title = product.getName();
                                        // A non-numeric belongTo or supportVersionAndroid throws
                                        // here, and the outer catch then ends the whole parse,
                                        // returning only the products added so far.
                                        productInfo.belongTo = Integer.parseInt(product.getBelongTo());
                                        productInfo.supportVersion = Integer.parseInt(product.getSupportVersionAndroid());
                                        String helpUrl = product.getHelpUrl();
                                        // A product's own help URL wins unless it is blank or the
                                        // text "null"; then the category's help URL is used, and
                                        // if that is also unusable, helpUrl stays unset.
                                        if (helpUrl != null && !helpUrl.trim().isEmpty() && !helpUrl.trim().equals("null")) {
                                            productInfo.helpUrl = helpUrl;
                                        } else {
                                            if (helpUrlCommon != null && !helpUrlCommon.trim().isEmpty() && !helpUrlCommon.trim().equals("null")) {
                                                productInfo.helpUrl = helpUrlCommon;
                                            }
                                        }
                                        // Same app-version filter as the router-only parser.
                                        if (getAppVersionCode(AppApplication.appContext, AppApplication.appContext.getPackageName()) >= productInfo.supportVersion) {
                                            productList.add(productInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLog.d(logTag, "getAllProductInfoListFromServerJson Exception");
        }
        ZLog.d(logTag, "getAllProductInfoListFromServerJson:" + productList.toString());
        return productList;

    }

    /**
     * Null and size 0 are both treated as empty.
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * 获取当前连接的WiFi名称
     *
     * @return
     */
    public static String getCurrentWiFiName(Context context) {
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mInfo = mWifiManager.getConnectionInfo();
        String ssid = null;
        if (mInfo != null) {
            ssid = mInfo.getSSID();
        }
        if (ssid != null && ssid.contains(UNKOWN_SSID)) {
            // When WifiInfo hides the name, looks up the saved network with the connected network
            // id and takes its SSID. If none matches, the WifiInfo value stays.
            int netId = mInfo.getNetworkId();
            // 需要android.permission.ACCESS_FINE_LOCATION、 ACCESS_WIFI_STATE权限
            if (Utils.isHasPermissions(context, context.getPackageName(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE")) {
                // Only when both permissions are held are saved networks searched; without them,
                // the hidden name is returned as it is.
                List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
                if (existingConfigs != null) {
                    for (WifiConfiguration existingConfig : existingConfigs) {
                        if (existingConfig.networkId == netId) {
                            ssid = existingConfig.SSID;
                        }
                    }
                }
            }
        }
        // The platform reports SSIDs in double quotes, so "\"Home\"" becomes "Home"; null stays
        // null.
        return ssid != null ? ssid.replace("\"", "") : ssid;
    }

    /**
     * Copy assets to filesystem.
     *
     * @param context
     * @param assetsPath Path to the asset
     * @param path       Where to move the asset to
     * @return boolean
     */
    public static boolean copyAssetsToFilesystem(Context context, String assetsPath, String path) {
        ZLog.d(logTag, "copyAssetsToFilesystem: " + assetsPath + " to " + path);

        boolean result = false;
        if (context != null) {
            BufferedInputStream is = null;
            BufferedOutputStream os = null;

            try {
                //get input file stream
                AssetManager assets = context.getAssets();
                is = new BufferedInputStream(assets.open(assetsPath));
                // FileOutputStream creates or overwrites the target file; its parent directory
                // must already exist.
                os = new BufferedOutputStream(new FileOutputStream(path));

                byte[] buffer = new byte[1024];
                int length;

                // Copies in 1 KiB chunks until read returns -1 at the end of the asset.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }

                is.close();
                os.close();
                result = true;
            } catch (Exception e) {
                // On any failure, both streams are closed if they were opened, and false is
                // returned.
                try {
                    if (is != null)
                        is.close();
                    if (os != null)
                        os.close();
                } catch (Exception e1) {

                    e1.printStackTrace();
                }
            }
        } else {
            ZLog.e(logTag, "copyAssetsToFilesystem-context == null");
        }
        ZLog.d(logTag, "copyAssetsToFilesystem end:" + result);

        return result;
    }

    public static String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public static String getPrivateDeviceId(Context context) {
        // The id is made once as a random UUID and saved, so later calls return the same value
        // until the preference is cleared.
        String deviceId = PreferenceUtils.getStringPreference(context, "device_id", null);
        if (deviceId == null) {
            deviceId = generateUuid();
            PreferenceUtils.setStringPreference(context, "device_id", deviceId);
        }
        ZLog.d(logTag, "getPrivateDeviceId:" + deviceId);
        return deviceId;
    }

}
