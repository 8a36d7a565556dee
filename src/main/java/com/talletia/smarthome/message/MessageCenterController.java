/*
 * Builds the Intents that open message details, web pages and the splash screen from a message's
 * parameters, and picks the title string and icon for a message category. Each builder reads
 * string keys such as oid, ts, emid, url and title from a Bundle. Some actions are handed to
 * OuterInterfaceEntry, and the rest become Intents for the ACTION_CHILD or ACTION_WEB actions.
 * getTitle may query OuterInterfaceEntry for device data to choose a detection title. All members
 * are static and keep no state.
 */
package com.talletia.smarthome.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.SplashActivity;
import com.welvitor.homecare.entity.DevHost.DevHost;

import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.entity.DevData.Camera.CameraModel;
import lib.zte.homecare.entity.emc.EMAction;
import lib.zte.homecare.entity.emc.EMCate;
import lib.zte.homecare.entity.emc.EventMessage;

public class MessageCenterController {
    public static final String LOG_TAG = "MessageCenterController";

    //URL跳转
    public static final String ACTION_WEB = "com.talletia.smarthome.action.message.web";

    //设备告警、故障提醒、设备升级提示、设备交互提示
    public static final String ACTION_CHILD = "com.talletia.smarthome.action.message.child";

    /**
     * Builds the detail Intent for a tapped message. param must not be null, and it is changed
     * here: "action" is written into it before it may be passed to the outer module. The category
     * is the action divided by 100 with the remainder dropped, so an action of 1203 gives cate 12.
     */
    public static Intent getJumpIntentForDetail(Context context, int action, Bundle param) {
        Intent intent;
        String oid = param.getString("oid");
        int cate = action / 100;
        param.putInt("action", action);
        // These actions are handled by the outer module's detail pages
        if ((action != EMAction.UPGRADE_CAMERAROM) && (action != EMAction.UPGRADE_SECHOSTROM)
                && (action != EMAction.DETECTION_SOUND) && (action != EMAction.INTERACT_VIDEO)
                && (action != EMAction.DETECTION_MOTION) && (action != EMAction.DETECTION_PERSON)) {
            intent = new Intent(ACTION_CHILD);
            intent.putExtra("cate", cate);
            intent.putExtra("oid", oid);
            intent.putExtra("action", action);
            String ts = param.getString("ts");
            if (!TextUtils.isEmpty(ts)) {
                // Long.parseLong throws NumberFormatException for a ts that is not a plain number.
                // This method has no digit check, unlike getJumpIntentForSplashActivity.
                intent.putExtra("ts", Long.parseLong(ts));
            }
            String emid = param.getString("emid");
            if (!TextUtils.isEmpty(emid)) {
                intent.putExtra("emid", emid);
            }
        } else {
            intent = OuterInterfaceEntry.getInstance().getMessageDetailIntent(context, action, param);
        }
        return intent;
    }


    /**
     * Returns null unless param holds a url starting with http: or https:, so callers must check
     * for null. By Bundle defaults, a missing action or cate reads as 0 and a missing isRun as
     * true. The type extra is always NOTICE_WITH_URL.
     */
    public static Intent getJumpIntentForMoreDetail(Context context, Bundle param) {
        Intent intent = null;
        if (param.containsKey("url")) {
            String url = param.getString("url");
            if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                intent = new Intent(ACTION_WEB);
                intent.putExtra("title", param.getString("title"));
                intent.putExtra("type", EMAction.NOTICE_WITH_URL);
                intent.putExtra("url", url);
                intent.putExtra("action", param.getInt("action"));
                intent.putExtra("cate", param.getInt("cate"));
                intent.putExtra("isRun", param.getBoolean("isRun", true));
            }
        }
        return intent;
    }

    /**
     * Wraps the whole Bundle as the "param" extra of a launcher-style Intent for SplashActivity.
     */
    public static Intent getJumpIntentForNotification(Context context, Bundle param) {

        Intent intent = new Intent(context, SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity. setFlags replaces
        // any flags set before it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("param", param);
        return intent;
    }

    /**
     * Chooses the target from the action stored in param. A missing action reads as 0 and ends in
     * the ACTION_CHILD branch with cate 0. Unlike getJumpIntentForDetail, UPGRADE_SECHOSTROM goes
     * to ACTION_CHILD here, and the web branch sets no type extra. The result is null when the url
     * branch finds no http or https url.
     */
    public static Intent getJumpIntentForSplashActivity(Context context, Bundle param) {
        Intent intent = null;
        Integer action = param.getInt("action");

        ZLog.d(LOG_TAG, "getJumpIntentForSplashActivity:" + action);

        if ((action == EMAction.UPGRADE_CAMERAROM) || (action == EMAction.DETECTION_SOUND) || (action == EMAction.INTERACT_VIDEO)) {
            intent = OuterInterfaceEntry.getInstance().getMessageDetailIntent(context, action, param);
        } else if (action == EMAction.NOTICE_WITH_URL || action == 9510) {
            if (param.containsKey("url")) {
                String url = param.getString("url");
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                    intent = new Intent(ACTION_WEB);
                    intent.putExtra("title", param.getString("title"));
                    intent.putExtra("url", url);
                    intent.putExtra("action", param.getInt("action"));
                    intent.putExtra("cate", param.getInt("cate"));
                    intent.putExtra("isRun", param.getBoolean("isRun", true));
                }
            }
        } else if (action == EMAction.DETECTION_MOTION || action == EMAction.DETECTION_PERSON) {
            intent = OuterInterfaceEntry.getInstance().getMessageDetailIntent(context, action, param);
        } else {
            intent = new Intent(ACTION_CHILD);
            intent.putExtra("cate", action / 100);
            intent.putExtra("oid", param.getString("oid"));
            intent.putExtra("action", action);
            // ts is only parsed when it is non-empty and made of digits only, so a value such as
            // "12a" is skipped rather than throwing.
            if (!TextUtils.isEmpty(param.getString("ts")) && TextUtils.isDigitsOnly(param.getString("ts"))) {
                intent.putExtra("ts", Long.valueOf(param.getString("ts")));
            }
            String emid = param.getString("emid");
            if (!TextUtils.isEmpty(emid)) {
                intent.putExtra("emid", emid);
            }
        }
        return intent;
    }

    /**
     * Maps a message's cate to a string resource id, and unknown categories get emc_title_other.
     * For DETECTION, a bound device found by oid gets event_detect when its capability reports
     * sound or person detection as 1, or when its type is HS562. Every other case gets
     * emc_title_detection. message.getParams() must not be null for DETECTION.
     */
    public static int getTitle(EventMessage message) {
        switch (message.getCate()) {
            case EMCate.WARN:
                return R.string.emc_title_warn;
            case EMCate.ROUTER_LOGIN_WARN:
                return R.string.message_center_adminstrator_password;
            case EMCate.ROUTER_WIFI_WARN:
                return R.string.message_center_wifi_password;
            case EMCate.ROUTER_FAMILY_ACCESS:
                return R.string.family_concern_title;
            case EMCate.NOTICE:
                return R.string.emc_title_notice;
            case EMCate.UPGRADE:
                return R.string.emc_title_upgrade;
            case EMCate.FAULT:
                return R.string.emc_title_fault;
            case EMCate.DETECTION:
                if (message.getParams().containsKey("oid")) {
                    DevHost deviceInfo = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(message.getParams().get("oid"));
                    if (null != deviceInfo) {
                        Object obj = deviceInfo.getResideUserData();
                        if (obj != null) {
                            // The cast assumes the device's user data is a Camera. Any other type
                            // throws ClassCastException to the caller.
                            Camera dev = (Camera) obj;
                            CameraModel cap = dev.getCapAbility();
                            if ((cap != null && (1 == cap.getFeatures().getSounddetect() ||
                                    1 == cap.getFeatures().getPersondetect())) ||
                                    "HS562".equals(dev.getType())) {
                                return R.string.event_detect;
                            }
                        }
                    }
                }
                return R.string.emc_title_detection;
            case EMCate.INTERACT:
                return R.string.emc_title_interact;
            case EMCate.ADVERT:
                return R.string.message_advert;
            default:
                return R.string.emc_title_other;
        }
    }

    public static int getActionTitle(EventMessage message) {
        return getTitle(message);
    }

    /**
     * Only DETECTION, UPGRADE and FAULT have their own icons. Every other cate, including unknown
     * values, gets em_caution.
     */
    public static int getDrawable(int cate) {
        switch (cate) {
            case EMCate.DETECTION:
                return R.drawable.em_detection;
            case EMCate.UPGRADE:
                return R.drawable.em_upgrade;
            case EMCate.FAULT:
                return R.drawable.em_fault;
            default:
                return R.drawable.em_caution;
        }
    }
}
