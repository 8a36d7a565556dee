package lib.zte.router.util;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback that receives a router request's ZNetResult. A failed result (transport
 * failure or an error reply) is also handed to the error handler, when one is set.
 */
public abstract class ZCallback implements Handler.Callback {
    private static Handler onErrorCallbackHandler = null;

    public static void setOnErrorCallbackHandler(Handler handler) {
        onErrorCallbackHandler = handler;
    }

    public static void unSetOnErrorCallbackHandler() {
        onErrorCallbackHandler = null;
    }

    public abstract void handleMessage(ZNetResult result) throws ZException;

    @Override
    public boolean handleMessage(Message msg) {
        ZNetResult result = ZUtil.getZNetResultFromMsg(msg);
        Handler errorHandler = onErrorCallbackHandler;
        if (result != null && errorHandler != null
                && (result.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK || result.getCode() != null)) {
            errorHandler.sendMessage(errorHandler.obtainMessage(msg.what, result));
        }
        try {
            handleMessage(result);
        } catch (ZException e) {
            ZNotify.Notify(e.getMessage());
        }
        return true;
    }
}
