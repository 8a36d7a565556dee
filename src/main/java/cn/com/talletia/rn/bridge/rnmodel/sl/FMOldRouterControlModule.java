/*
 * Sends JS command strings to a router device and returns each response to the JS callback that
 * issued it. sendCmdMessage tags each command with an id from getId and stores the callback under
 * that id in promiseArray. It then sends the command with a handler that RouterWorkThread binds to
 * onGetDataCallback. When the reply arrives, onGetDataCallback wraps the result type and response
 * into JSON, and feedback invokes and removes the callback stored under the result's id. Access to
 * promiseArray is synchronized on the module instance.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import lib.zte.router.business.CPERnDevice;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZNetResult;

import org.json.JSONObject;

/**
 * 控制旧路由
 */
public class FMOldRouterControlModule extends ReactContextBaseJavaModule {
    private final static String TAG = "FMOldRouterControlModule";

    public FMOldRouterControlModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Static counter, so ids are unique across instances. It is read and changed only inside the
     * synchronized getId.
     */
    private static Integer id = new Integer(0);

    private ZCallback onGetDataCallback = new ZCallback() {

        @Override
        public void handleMessage(ZNetResult result) {
            // A null result cannot be matched to any id, so every pending callback is failed.
            Log.d(TAG, "handleMessage:" + result);
            if (result == null) {
                Log.e(TAG, "handleMessage null:" + promiseArray);
                feedbackAllError("unknown error");
                return;
            }
            // Stays -1 if an exception is thrown before getId. Ids start at 1, so feedback then
            // finds no callback and only logs.
            int returnedId = -1;
            try {
                // Produces for example {"RESULT_TYPE":"<enum name>","result":<response>} as the
                // string given to the JS callback.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("RESULT_TYPE", result.resultTpe.name());
                Log.d(TAG, "handleMessage RESULT_TYPE:" + result.resultTpe.name());
                jsonObject.put("result", result.response);
                Log.d(TAG, "handleMessage response:" + result.response);
                returnedId = result.getId();
                Log.d(TAG, "handleMessage return:" + returnedId + "--response:" + result.response);
                feedback(returnedId, jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                feedback(returnedId, null);
            }
        }
    };

    /**
     * The callback follows the error-first, data-second convention. The entry is removed after
     * invoking, so each stored callback is answered at most once by this path.
     */
    private synchronized void feedback(int reqId, String backString) {
        Callback callback = promiseArray.get(reqId);
        if (callback == null) {
            Log.e(TAG, "feedback p null");
        } else {
            if (backString != null) {
                callback.invoke(null, backString);
            } else {
                callback.invoke("unknown error");
            }
            promiseArray.remove(reqId);
        }
    }

    /**
     * Invokes every pending callback with the same error and empties the map.
     */
    private synchronized void feedbackAllError(String errMessage) {
        Log.e(TAG, "feedbackAllError:" + promiseArray);
        for (int i = 0; i < promiseArray.size(); i++) {
            Callback callback = promiseArray.valueAt(i);
            callback.invoke(errMessage, null);
        }
        promiseArray.clear();
    }

    /**
     * Created lazily on the first send and reused for every later command.
     */
    public Handler callBackHandler = null;
    public SparseArray<Callback> promiseArray = new SparseArray<Callback>();

    /**
     * Example: when id is 0xffffff (16777215), the check fails and 16777216 is returned. On the
     * next call, 16777216 > 0xffffff resets id to 0 and 1 is returned. Ids therefore run from 1 to
     * 16777216 and are never 0 or -1.
     */
    private static synchronized Integer getId() {
        if (id > 0xffffff) {
            id = 0;
        }
        return ++id;
    }

    @ReactMethod
    public void sendCmdMessage(String message, Callback callback) {
        try {
            Integer id = getId();
            Log.d(TAG, "sendCmdMessage:" + message + "--id:" + id);
            if (callBackHandler == null) {
                callBackHandler = RouterWorkThread.getInstance().getMyHandler(onGetDataCallback);
            }
            // The callback is stored before sending and kept only when the device accepts the
            // command. Otherwise it fails at once.
            synchronized (this) {
                promiseArray.put(id, callback);
            }
            boolean sent = false;
            try {
                sent = CPERnDevice.getInstance().sendCmdMessage(id, message, callBackHandler);
            } finally {
                if (!sent) {
                    synchronized (this) {
                        promiseArray.remove(id);
                    }
                }
            }
            if (!sent) {
                callback.invoke("unknown error");
            }
        } catch (Exception e) {
            // Reached for exceptions from getId, the handler lookup or the send itself. The
            // callback gets a single error argument.
            callback.invoke("sendCmdMessage Error");
        }

    }
}
