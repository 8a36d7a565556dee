/*
 * Keeps a product-info JSON text in preferences under KEY_PRODUCT_INFO_CONTENT. The text is seeded
 * from the bundled asset custom/PresetProductInfo.json and refreshed from the help server at most
 * once an hour. syncData adds the hourly check to the base gate, and getProductInfo then sends an
 * asynchronous OkHttp GET with this object as the callback. onResponse and onFailure update the
 * inherited retry state and post EventBus events; a downloaded text that differs from the stored
 * one is saved and announced with OnReceivedNewProductInfo. Every getInstance call re-checks the
 * preset first.
 */
package com.talletia.common.backend.dataSync;

import android.content.Context;
import android.content.res.AssetManager;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.msg.OnReceivedNewProductInfo;
import com.talletia.common.backend.msg.OnReceivedProductInfoFailure;
import com.talletia.common.backend.msg.OnReceivedProductInfoResponse;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductInfoSyncManager extends BaseDataSyncModule implements Callback {
    private static final String TAG = "ProductInfoSyncManager";
    private static volatile ProductInfoSyncManager instance;
    private static final Boolean useFormalEnv = true;
    private static final int HTTP_CODE_OK = 200;
    private static final String KEY_UPDATE_TIME = "PRODUCT_INFO_UPDATE_TIME";

    public static final String KEY_PRODUCT_INFO_CONTENT = "PRODUCT_INFO_CONTENT";
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long HOUR1 = 1 * 60 * 60 * 1000;

    /**
     * Writes the asset text when nothing is stored, or when
     * Utils.compareProductInfoVersion(defaultProduct, curProduct) returns true, so that comparison
     * decides when a stored download is replaced by the preset. The write is synchronous.
     */
    private static void checkAndSetDefaultProductsInfo() {
        String path = "custom" + File.separator + "PresetProductInfo.json";
        String defaultProduct = getDataFromAssetManager(AppApplication.appContext,path);
        String curProduct = PreferenceUtils.getStringPreference(AppApplication.appContext, KEY_PRODUCT_INFO_CONTENT, "");
        if (curProduct == null || curProduct.length() <= 0 || Utils.compareProductInfoVersion(defaultProduct, curProduct)) {
            System.out.println("Set Default Products");
            PreferenceUtils.setStringPreference(AppApplication.appContext, KEY_PRODUCT_INFO_CONTENT, defaultProduct);
        }
    }

    /**
     * Joins lines with no separator, which drops newlines; for JSON this only removes whitespace
     * between tokens. Returns null if the asset cannot be opened or read.
     */
    private static String getDataFromAssetManager(Context context, String filePath) {
        try {
            AssetManager am = context.getAssets();
            InputStreamReader kf = new InputStreamReader(am.open(filePath), "UTF-8");
            BufferedReader kr = new BufferedReader(kf);
            StringBuilder data = new StringBuilder();
            String line = null;
            while (true) {
                line = kr.readLine();
                if (line == null) {
                    break;
                } else {
                    data.append(line);
                }
            }

            kr.close();
            kf.close();

            return data.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ProductInfoSyncManager getInstance() {
        // This runs before the singleton check, so each call reads the asset again.
        checkAndSetDefaultProductsInfo();
        if (instance == null) {
            synchronized (ProductInfoSyncManager.class) {
                if (instance == null) {
                    instance = new ProductInfoSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * An identical download neither rewrites the preference nor posts an event.
     */
    private void updateResult(String result) {
        String oldProduct = PreferenceUtils.getStringPreference(AppApplication.appContext,
                KEY_PRODUCT_INFO_CONTENT, "");
        if (!result.equals(oldProduct)) {
            PreferenceUtils.setStringPreference(AppApplication.appContext,
                    KEY_PRODUCT_INFO_CONTENT, result);
            EventBus.getDefault().post(new OnReceivedNewProductInfo(result));
        }
    }

    public void getProductInfo() {
        ZLog.d(TAG, "Get ProductInfo");
        String HOST_URL = "https://";
        HOST_URL += AppMainBackend.getInstance().getHelpServerUrl();
        HOST_URL += "/iui/scpiui/smarthome/config/products/";
        HOST_URL += "PresetProductInfo.json";
        // A fresh client is built on each call, with 3-second connect, read and write timeouts.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
        RequestBody jsonloginBody = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),
                "");
        Request httprequest = new Request.Builder().url(HOST_URL)
                .get()
                .build();
        ZLog.d(TAG, "getProductInfo HOST_URL:" + HOST_URL);
        Call requestCall = httpClient.newCall(httprequest);
        ZLog.d(TAG, "getProductInfo:" + requestCall);
        // enqueue returns at once; OkHttp calls onResponse or onFailure later on one of its worker
        // threads, not on the caller's thread.
        requestCall.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ZLog.d(TAG, "onFailure:" + call);
        // onFail may request a retry through ServerDataSyncManager.setRetryModule, which posts to
        // that manager's handler because this code runs on an OkHttp thread.
        onFail();
        EventBus.getDefault().post(new OnReceivedProductInfoFailure());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any HTTP response, including an error status, counts as success here, which resets the
        // failure count and schedules no retry.
        onSuccess();
        EventBus.getDefault().post(new OnReceivedProductInfoResponse());
        int responseCode = response.code();
        ZLog.d(TAG,"onResponse:" + call + "--code:" + responseCode);
        if (responseCode == HTTP_CODE_OK) {
            // string() reads the whole body and closes it, so only the else branch needs an
            // explicit close.
            String result = response.body().string();
            // The timestamp is stored only for a 200 response, so after an error status
            // shouldSyncData stays true.
            PreferenceUtils.setLongPreference(AppApplication.appContext, KEY_UPDATE_TIME, System.currentTimeMillis());
            ZLog.d(TAG, "onResponse body:" + result);
            updateResult(result);
        } else {
            response.close();
        }
    }

    /**
     * Example: a last update 30 minutes ago gives 1,800,000 < 3,600,000, so the result is false;
     * with no stored time, the default 0 makes it true.
     */
    public boolean shouldSyncData() {
        Long time = PreferenceUtils.getLongPreference(AppApplication.appContext, KEY_UPDATE_TIME, 0);

        boolean res = System.currentTimeMillis() - time >= HOUR1;
        ZLog.d(TAG, "shouldSyncData:" + res);
        return res;
    }

    @Override
    public boolean syncData(boolean retryOnly) {
        ZLog.d(TAG, "syncData:" + dataSyncFailed);
        boolean res = false;
        // The hourly check runs first, so a sync it skips does not leave syncing set.
        if (shouldSyncData() && super.syncData(retryOnly)) {
            getProductInfo();
            // true means a request was sent, not that it succeeded.
            res = true;
        }
        return res;
    }
}
