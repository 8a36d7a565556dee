/*
 * Runs a one-shot UDP discovery off the main thread. doInBackground sends one JSON-RPC Search
 * datagram to searchAddress:searchPort, collects each reply's sender address and "result" object
 * into a JSON array, and returns the array as text. onPostExecute runs on the main thread, turns
 * that text into a ZNetResult and posts it to the message's handler. The message field is set in
 * doInBackground and read in onPostExecute, so the task must be executed with a ZTE_Message
 * argument.
 */
package lib.zte.router.net.udp;

import android.os.AsyncTask;
import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.net.ZTE_Message;
import lib.zte.router.util.ZNetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LAN router search: broadcasts a JSON-RPC "Search" over UDP and gathers the routers' replies
 * until the message's timeout, or one second after the last reply. The handler gets a
 * ZNetResult whose response is {"result":[{"ipAddress", "result":{Hostname, ModelName, Oid, …}}]}.
 */
public class DeviceSearchTask extends AsyncTask<ZTE_Message, Void, String> {
    public static final String TAG = "DeviceSearchTask";
    /** Where the search is sent; the LAN broadcast address. */
    public static String searchAddress = "255.255.255.255";
    public static int searchPort = 7777;

    private ZTE_Message message;

    @Override
    protected String doInBackground(ZTE_Message... params) {
        message = params[0];
        JSONArray found = new JSONArray();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            JSONObject request = new JSONObject().put("jsonrpc", "2.0").put("id", "0").put("method", "Search")
                    .put("params", new JSONObject().put("Oid", message.strSessionId == null ? "" : message.strSessionId));
            byte[] out = request.toString().getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(searchAddress), searchPort));
            // Sets the overall deadline to timeOut seconds, with a minimum of one. For example,
            // timeOut 0 still listens for 1000 ms, and timeOut 3 listens for up to 3000 ms.
            long end = System.currentTimeMillis() + Math.max(message.timeOut, 1) * 1000L;
            // A reply longer than 8 KiB is cut off by receive and is usually skipped when it fails
            // to parse.
            byte[] buf = new byte[8 * 1024];
            while (System.currentTimeMillis() < end) {
                long wait = end - System.currentTimeMillis();
                // Before the first reply the socket waits out the whole remaining time. After that
                // each wait is capped at 1000 ms, so the search ends one second after the last
                // reply. The floor of 1 matters because setSoTimeout treats 0 as an infinite wait.
                socket.setSoTimeout((int) Math.max(1, found.length() > 0 ? Math.min(wait, 1000) : wait));
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                try {
                    JSONObject reply = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                    found.put(new JSONObject().put("ipAddress", packet.getAddress().getHostAddress())
                            .put("result", reply.getJSONObject("result")));
                } catch (JSONException e) {
                    // Datagrams that aren't JSON, or lack a "result" object, are skipped and
                    // listening continues.
                    LogUtils.loge(TAG, "not a search reply");
                }
            }
        } catch (Exception e) {
            // A socket or send error ends the search with whatever replies were gathered so far.
            LogUtils.loge(TAG, "search failed: " + e);
        }
        return found.toString();
    }

    @Override
    protected void onPostExecute(String reply) {
        if (message == null || message.handler == null)
            return;
        JSONArray found;
        try {
            found = new JSONArray(reply);
        } catch (JSONException e) {
            found = new JSONArray();
        }
        ZNetResult result = new ZNetResult(SmartAPI.SEND_TYPE.SEND_UDP);
        // No replies, including after a failed send, are reported as a timeout with a null
        // response.
        if (found.length() == 0) {
            result.resultTpe = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
        } else {
            try {
                result.response = new JSONObject().put("result", found);
            } catch (JSONException e) {
                result.resultTpe = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
            }
        }
        Message msg = message.handler.obtainMessage();
        msg.obj = result;
        message.handler.sendMessage(msg);
    }
}
