/*
 * Fetches the event-message summary from the cloud, filters it down to the messages the app keeps,
 * and hands the result to one registered callback. getMessageData stores the callback and starts
 * the request, and this object, as the response listener, receives onSuccess or onError. Both
 * routes meet in onMessageOk for parsing and filtering. Each successful raw result is cached in
 * preferences under "push_message", and a failure that comes before any reply replays that cache
 * instead. One lazily created instance holds the callback and the first-request flag.
 */
package com.talletia.common.backend.push;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.dataSync.BaseDataSyncModule;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;

import java.util.ArrayList;
import java.util.List;

import lib.zte.homecare.entity.emc.EMAction;
import lib.zte.homecare.entity.emc.EMCate;
import lib.zte.homecare.entity.emc.EventListMessages;
import lib.zte.homecare.entity.emc.EventMessage;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

import org.json.JSONObject;

public class MessageInfoRepository extends BaseDataSyncModule implements ResponseListener {

    private static final String TAG = "MessageInfoRepository";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MessageInfoRepository instance;

    public interface MessageInfoCallback {
        void onMessageListGot(List<EventMessage> eventMessages, boolean more, boolean get, int total);
    }

    /**
     * Only the latest caller of getMessageData is notified; each call replaces the previous
     * callback.
     */
    private MessageInfoCallback callback;

    /**
     * Stays true until the first reply of either kind; only while it is true does an error fall
     * back to the cached summary.
     */
    private boolean firstGetMessage = true;

    private MessageInfoRepository() {}

    public static MessageInfoRepository getInstance() {
        if (instance == null) {
            synchronized (MessageInfoRepository.class) {
                if (instance == null) {
                    instance = new MessageInfoRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Parses summary JSON and filters it; cloud is true for a fresh server reply and false for the
     * cached copy, which decides whether failures are logged and what the callback's get flag is.
     */
    private void onMessageOk(String result, boolean cloud) {
        ZLog.d(TAG,"onCloudMessageOk:"+result);
        try {
            // A blank or two-character text such as "{}" holds no messages; only the cached path
            // logs it, with code -4.
            if(TextUtils.isEmpty(result)||result.length()<=2){
                if(!cloud){
                    onMessageError(cloud, -4);
                }
                return;
            }
            Gson gson = new Gson();
            EventListMessages eventListMessages = gson.fromJson(result, EventListMessages.class);

            List<EventMessage> temp = eventListMessages.getMessages();
            if(temp!=null){
                ZLog.d(TAG,"onCloudMessageOk temp:"+temp.size());
            }

            List<EventMessage> eventMessages = new ArrayList<>();

            boolean more = false;
            boolean get = true;
            // If getMessages returned null, this loop throws and the catch below handles it like a
            // parse failure.
            for (EventMessage item:temp) {
                // Skips any message whose category or action fails Utils.hasSameDataInClassField
                // against EMCate or EMAction.
                if(!Utils.hasSameDataInClassField(EMCate.class, item.getCate())||!Utils.hasSameDataInClassField(EMAction.class, item.getAction())){
                    ZLog.d(TAG,"onCloudMessageOk continue1");
                    continue;
                }
                ZLog.d(TAG,"onCloudMessageOk cate:"+item.getCate()+"--time:"+item.getAtime());
                // more turns true once any message passing the first check has atime 0, even if a
                // later check drops that message.
                if(!more){
                    if(item.getAtime()==0){
                        more =true;
                    }
                }

                // needHave is false only for messages that carry an "oid" and are not
                // SHARE_CAMERA; every other message is kept with no further checks, so a
                // SHARE_CAMERA message with an oid goes straight to the list.
                boolean needHave = item.getParams().containsKey("oid")&&item.getAction()!=EMAction.SHARE_CAMERA? false:true;
                if(!needHave){
                    String oid = item.getParams().get("oid");
                    // Device-bound warnings are dropped unless their action is PASSWORD_ATTACK or
                    // SAFE_UNGOHOME.
                    if(item.getCate()==EMCate.WARN&&(item.getAction()!=EMAction.PASSWORD_ATTACK&&item.getAction()!=EMAction.SAFE_UNGOHOME)){
                        ZLog.d(TAG,"onCloudMessageOk continue2");
                        continue;
                    }
                    // Detection and interaction messages need an "ext" parameter of at least 20
                    // characters; with 19 or fewer, or none, they are dropped.
                    if((item.getCate()==EMCate.DETECTION||item.getCate()==EMCate.INTERACT)&&(!item.getParams().containsKey("ext")||item.getParams().get("ext").length()<20)){
                        ZLog.d(TAG,"onCloudMessageOk continue3");
                        continue;
                    }

                    // The message is kept only if its oid matches a device that AppMainBackend
                    // returns as bound.
                    needHave = AppMainBackend.getInstance().getBondDeviceByOid(true, oid)!=null;
                    if(!needHave){
                        ZLog.d(TAG,"onCloudMessageOk continue4");
                        continue;
                    }
                }

                eventMessages.add(item);
            }

            if(callback!=null){
                // get is always true here, so the flag is false for cloud data and true for cached
                // data; total is always 0.
                callback.onMessageListGot(eventMessages,more,cloud?false:get,0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!cloud){
                onMessageError(cloud, -4);
            }
        }
    }

    /**
     * Only logs; no callback is made on error.
     */
    private void onMessageError(boolean cloud, int code) {
        ZLog.d(TAG,"onMessageError cloud:"+cloud+"--code:"+code);
    }

    /**
     * Always asks from offset 0 with an empty second argument, so each call fetches the first
     * page.
     */
    public void getMessageData(MessageInfoCallback callback) {
        ZLog.d(TAG,"getMessageData");
        this.callback = callback;
        try {
            ZResponse response = new ZResponse("/api/v3/emc/list-emc-summary", ZResponse.UNTREATED, this);

            int offset = 0;

            HttpAdapterManger.getMessageRequest().listEmcSummary(offset, "", response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String api, int code, String message) {
        if ("/api/v3/emc/list-emc-summary".equals(api)) {
            onFail();
            // Only a failure before any reply replays the cached summary; later failures are just
            // logged.
            if(firstGetMessage){
                firstGetMessage = false;
                String cachedMessage = PreferenceUtils.getStringPreference(AppApplication.appContext, "push_message", null);

                // Same two-character minimum as onMessageOk, so an empty cache makes no callback.
                if (!TextUtils.isEmpty(cachedMessage)&&cachedMessage.length()>2) {
                    onMessageOk(cachedMessage, false);
                }
            }else {
                onMessageError(true, code);
            }
        }
    }

    @Override
    public void onSuccess(String api, Object object) {
        if ("/api/v3/emc/list-emc-summary".equals(api)) {
            onSuccess();
            try {
                JSONObject result = ((JSONObject) object).getJSONObject("result");

                String message = result.toString();
                // Clearing the flag means later errors are no longer answered from the cache.
                if(firstGetMessage){
                    firstGetMessage = false;
                }
                onMessageOk(message, true);
                // The raw, unfiltered summary is cached after filtering; onMessageOk catches its
                // own exceptions, so this write still happens when filtering fails.
                PreferenceUtils.setStringPreferenceBg(AppApplication.appContext, "push_message", message);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean syncData(boolean fromUserView) {
        return super.syncData(fromUserView);
    }
}
