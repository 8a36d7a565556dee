/*
 * Collects ARouter route paths and small static helpers that build a route and run navigation.
 * Each helper either casts what navigation returns or discards it. The cast in each helper must
 * match what ARouter yields for that path, or a ClassCastException follows.
 */
package com.talletia.smarthome.router.utils;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

public class SLRouterUtils {

    public static final String TAG = "SLRouterUtils";
    public static final String MODULE_NAME = "/com_talletia_smart_life_router";

    public static final String APP_UI_DEVICE = MODULE_NAME + "/device";
    public static final String APP_UI_HOME = MODULE_NAME + "/home";
    public static final String APP_UI_MALL = MODULE_NAME + "/mall";
    public static final String APP_UI_SETTINGS = MODULE_NAME + "/settings";

    public static final String BUY_STORAGE = "/SLCamera/buyStorage";

    public static final String FEEDBACK_ACTIVITY = "/SLFeedback/FeedbackActivity";

    public static final String OVERSEAS_SETTINGS = "/Overseas/settings";

    public static final String INTELLIGENT_CUSTOMER_SERVICE = "/SLCustomerServicer/start";


    /**
     * Builds the route and returns the navigation result cast to Fragment, so the path must be
     * registered for a Fragment.
     */
    public static Fragment getFragment(String routerURL) {
        Log.d(TAG, "getFragment routerURL=" + routerURL);
        Fragment fragment = (Fragment) ARouter.getInstance().build(routerURL)
                .navigation();
        return fragment;
    }

    /**
     * Attaches one string extra under key before navigating; the result is cast to Intent, and a
     * null result passes through as null.
     */
    public static Intent getIntentWithString(String routerURL, String key, String value) {

        Log.d(TAG, "getIntentWithString routerURL=" + routerURL);
        Log.d(TAG, "getIntentWithString name=" + key + " and value=" + value);
        Intent intent = (Intent) ARouter.getInstance().build(routerURL)
                .withString(key, value).navigation();
        return intent;
    }

    /**
     * Navigates with value stored under the fixed extra name "title" and returns nothing, so
     * callers cannot see whether navigation succeeded.
     */
    public static void getActivity(String routerURL,  String value) {

        ARouter.getInstance().build(routerURL)
                .withString("title", value)
                .navigation();
    }

}
