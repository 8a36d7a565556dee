/*
 * Holds one JSON request together with a caller-supplied Handler, an id, a timeout in seconds and
 * either a session id or an address and port. The constructors differ in how the target is given;
 * the one without a session id takes it from the current CPE device. Callers set time and then
 * check expiry with isTimeOut, and they pair bRetrySend with bSetRetryEnd to limit sending when
 * SendOlyOne is set.
 */
package lib.zte.router.net;

import android.os.Handler;

import lib.zte.router.business.CPEManage;

import org.json.JSONObject;

public class ZTE_Message {

    public Handler handler;
    public String destAddress = null;
    public int port = -1;
    public int id;
    public int timeOut;
    public JSONObject request, response = null;
    public String strSessionId = null;
    /**
     * Start time in epoch milliseconds read by isTimeOut; left at 0, the elapsed time equals the
     * current clock value, so the message reads as already expired.
     */
    public long time = 0;
    public Boolean SendOlyOne = false;
    public Boolean SendImmediately = false;
    public ZTE_Message(Handler handler, String adds, int port, int id, int timeOut, JSONObject data) {
        this.id = id;
        this.destAddress = adds;
        this.timeOut = timeOut;
        this.request = data;
        this.handler = handler;
        this.port = port;
    }
    public ZTE_Message(Handler handler, String strSessionId, int id, int timeOut, JSONObject data) {
        this.id = id;
        this.strSessionId = strSessionId;
        this.timeOut = timeOut;
        this.request = data;
        this.handler = handler;
    }
    public ZTE_Message(Handler handler, String strSessionId, int id, Boolean SendOlyOne, int timeOut, JSONObject data) {
        this.id = id;
        this.strSessionId = strSessionId;
        this.timeOut = timeOut;
        this.request = data;
        this.handler = handler;
        this.SendOlyOne = SendOlyOne;
    }
    public int nSendTimes = 0;
    /**
     * Only SendOlyOne messages are limited: once bSetRetryEnd has counted one send this returns
     * false, otherwise it returns true.
     */
    public Boolean bRetrySend(){
        if(SendOlyOne){
                if(nSendTimes >= 1){
                    System.out.println("===========bRetrySend : end================" + nSendTimes);
                    return false;
                }
        }
        return true;
    }

    public void bSetRetryEnd(){
        nSendTimes++;
        System.out.println("===========bSetRetryEnd :================" + nSendTimes);
    }

    public ZTE_Message(Handler handler, int id, int timeOut, JSONObject data) {
        this.id = id;
        // With no current device the session id stays null rather than failing.
        if (CPEManage.getInstance().getCurrentCPEDeivce() != null) {
            this.strSessionId = CPEManage.getInstance().getCurrentCPEDeivce().getOid();
        } else {
            this.strSessionId = null;
        }
        this.timeOut = timeOut;
        this.request = data;
        this.handler = handler;
    }

    public ZTE_Message(Handler handler, int timeOut) {
        this.timeOut = timeOut;
        this.handler = handler;
    }


    public int getID() {
        return id;
    }

    public Boolean isTimeOut() {
        // timeOut is in seconds and is scaled to milliseconds; e.g. timeOut 5 with time set 6000
        // ms ago gives 6000 >= 5000, so the result is true.
        if ((System.currentTimeMillis() - time) >= (timeOut * 1000)) {
            return true;
        } else {
            return false;
        }
    }

    public void sendImmediately(Boolean v) {
        SendImmediately = v;
    }

    public Boolean getImmediately() {
        return SendImmediately;
    }
}
