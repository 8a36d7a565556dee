/*
 * Builds JSON-RPC 2.0 requests for the router and dispatches them. Each builder fills a JSONObject
 * with jsonrpc, id, method and params, then wraps it in a ZTE_Message together with the source
 * Handler, the timeout and an optional service or port. That ZTE_Message is stored as the obj of a
 * pooled Android Message. SendMessage then passes the Message to the MQTT service or to a TCP
 * AsyncTask. All builders except the RN ones draw ids from the shared idCounter through nextId.
 * searchDevice starts a UDP device search instead of sending a request.
 */
package lib.zte.router.logic;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.concurrent.Executors;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.net.NetUtils;
import lib.zte.router.net.ZTE_Message;
import lib.zte.router.net.tcp.TCPAesData;
import lib.zte.router.net.tcp.TCPGetData;
import lib.zte.router.net.udp.DeviceSearchTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartAPI {
    public final static String TAG = "SmartAPI";

    /**
     * Seconds used by every builder when the caller passes a timeout of zero or less; a caller
     * passing 0 gets 8.
     */
    public static int defaultTimeout = 8;  //default timeout

    /**
     * Last id handed out; all the nextId-based builders share it, and the RN builders never
     * advance it.
     */
    @SuppressLint("UseValueOf")
    public static Integer idCounter = new Integer(0);

    /**
     * Returns whether the message was handed off; for TCP the result is true as soon as the task
     * is queued, before any network work.
     */
    public static boolean SendMessage(SEND_TYPE type, String mAesKey, Message msg){
        if (type == SEND_TYPE.SEND_MQTT) {
            LogUtils.logd("tldg", "send by mqtt");
            // With no MQTT service, nothing is sent yet true is still returned; when sending
            // throws, false is returned.
            if (NetUtils.mqttService != null)
            {
                try {
                    // what is overwritten before the hand-off, so any value the caller set there
                    // is lost.
                    msg.what = 1;
                    return NetUtils.mqttService.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        } else if (type == SEND_TYPE.SEND_TCP) {
            // A null or empty key picks the plain TCP task and any other key picks the AES task;
            // only the Message is passed on, not the key.
            if(TextUtils.isEmpty(mAesKey)) {
                LogUtils.logd("gpr", "send by tcp ");
                TCPGetData task = new TCPGetData();
                // Each call creates a new cached thread pool, so every request runs on its own
                // executor rather than on the shared AsyncTask pools.
                task.executeOnExecutor(Executors.newCachedThreadPool(), msg);
            } else {
                LogUtils.logd("gpr", "send by tcp with aes");
                TCPAesData task = new TCPAesData();
                task.executeOnExecutor(Executors.newCachedThreadPool(), msg);
            }
            return true;
        } else if(type == SEND_TYPE.SEND_HTTPS) {
            return false;
        }
        return false;
    }

    /**
    *@Description: get next id for jsonrpc,
    *restarting from 1 once the counter passes 0x00FFFFFF
    *@return	Integer
    */
    public static synchronized Integer nextId(){

        // Wraps at 0x00FFFFFF: from 16777215 the next id is 16777216, and the call after that sees
        // 16777216 > 16777215, resets to 0 and returns 1, so ids stay within 1..16777216.
        if(idCounter > 0x00FFFFFF){
            idCounter = 0;
        }
        return ++idCounter;
    }

    /**
     * Only builder that sets encrypt and the send-immediately flag on the ZTE_Message; the other
     * builders do not set them.
     */
    public static Message buildMessage (String request, String service, int timeout_seconds, Boolean encrypt, Boolean sendImmediately,JSONObject params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        // The id is taken before the JSON is built, so a JSONException still uses up one id.
        Integer id = nextId();
        try {
            message.put("jsonrpc", "2.0");
            // The JSON carries the id as a string, while ZTE_Message receives the Integer itself.
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            // A timeout of -1 or 0 becomes defaultTimeout; positive values pass through unchanged,
            // with no upper bound.
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, service, id, encrypt, timeout_seconds, message);
            zmsg.sendImmediately(sendImmediately);
            ret.obj = zmsg;
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            // On JSONException callers get null instead of a Message and must check for it before
            // sending.
            return null;
        }
    }

    /**
     * Takes the id from the caller and leaves idCounter unchanged; a null Id fails at toString
     * with a NullPointerException that is not caught.
     */
    public static Message buildMessageRN (Integer Id, String request, String service, int timeout_seconds, JSONObject params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = Id ;
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, service, id, timeout_seconds, message);
            ret.obj = zmsg;
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as buildMessageRN but also passes a port, using the same ZTE_Message constructor as the
     * port-taking buildMessage variants.
     */
    public static Message buildMessageRNTcp (Integer Id, String request, String service, int port, int timeout_seconds, JSONObject params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = Id ;
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, service, port, id, timeout_seconds, message);
            ret.obj = zmsg;
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the UDP search on AsyncTask.SERIAL_EXECUTOR, so it waits behind any task already queued
     * there and two searches never overlap.
     */
    public static void searchDevice(Handler source) {
        DeviceSearchTask task = new DeviceSearchTask();
        ZTE_Message zMessage = new ZTE_Message(source, 10);

        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR ,zMessage);
    }

    /**
     * Builder with a service name and JSONObject params; the overloads below differ only in the
     * params type and in whether a port or a service is passed.
     */
    public static Message buildMessage (String request, String service, int timeout_seconds, JSONObject params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = nextId();
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, service, id, timeout_seconds, message);
            ret.obj = zmsg;

            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The JSONArray goes under params as it is, giving positional parameters in JSON-RPC terms.
     */
    public static Message buildMessage (String request, String service, int timeout_seconds, JSONArray params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = nextId();
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, service, id, timeout_seconds, message);
            ret.obj = zmsg;

            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Port variants pass the port to ZTE_Message ahead of the id.
     */
    public static Message buildMessage (String request, String service, int port, int timeout_seconds, JSONObject params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = nextId();
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, service, port, id, timeout_seconds, message);
            ret.obj = zmsg;

            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Message buildMessage (String request, String service, int port, int timeout_seconds, JSONArray params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = nextId();
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, service, port, id, timeout_seconds, message);
            ret.obj = zmsg;

            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No service name here: ZTE_Message gets only the source, id, timeout and body.
     */
    public static Message buildMessage (String request, int timeout_seconds, JSONArray params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = nextId();
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, id, timeout_seconds, message);
            ret.obj = zmsg;

            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Message buildMessage (String request, int timeout_seconds, JSONObject params, Handler source) {
        Message ret = Message.obtain();
        JSONObject message = new JSONObject();
        Integer id = nextId();
        try {
            message.put("jsonrpc", "2.0");
            message.put("id", id.toString());    /* change int to string */
            message.put("method", request);
            message.put("params", params);
            if (timeout_seconds <= 0) {
                timeout_seconds = defaultTimeout;
            }

            ZTE_Message zmsg = new ZTE_Message(source, id, timeout_seconds, message);
            ret.obj = zmsg;

            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only SEND_MQTT and SEND_TCP lead to a send in SendMessage; the other constants make it
     * return false.
     */
    public enum SEND_TYPE {
        SEND_AUTO,
        SEND_HTTPS,
        SEND_TCP,
        SEND_MQTT,
        SEND_UDP,
        SEND_ALL,
    }

}
