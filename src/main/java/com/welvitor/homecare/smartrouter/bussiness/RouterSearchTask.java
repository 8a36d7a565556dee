/*
 * Searches the LAN for routers on a background thread. Each round broadcasts one JSON-RPC "Search"
 * request to the SDK's search address and port, then collects replies until the round's time runs
 * out. Replies are de-duplicated by Oid, or by IP when Oid is missing, and each kept reply's
 * result gets its sender's ipAddress. onPostExecute then sends the whole array to the handler from
 * MessageData.
 */
package com.welvitor.homecare.smartrouter.bussiness;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import lib.zte.router.net.udp.DeviceSearchTask;

/**
 * Searches the LAN for routers with the router SDK's UDP "Search" call, in tryTimes rounds, and
 * hands the routers found (each reply's result with its ipAddress) to the handler as message 1.
 */
public class RouterSearchTask extends AsyncTask<MessageData, Void, JSONArray> {
    /**
     * Listening time per round; for example, tryTimes 3 listens for up to about 4.5 seconds in
     * all.
     */
    private static final int ROUND_MS = 1500;
    private MessageData data;

    @Override
    protected JSONArray doInBackground(MessageData... params) {
        // Kept in a field so onPostExecute can reach the handler after the background work ends.
        data = params[0];
        JSONArray found = new JSONArray();
        Set<String> seen = new HashSet<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            // The request id is the search type as a string, and params is an empty object.
            byte[] out = new JSONObject().put("jsonrpc", "2.0").put("id", String.valueOf(data.type)).put("method", "Search")
                    .put("params", new JSONObject()).toString().getBytes(StandardCharsets.UTF_8);
            // One buffer serves every packet; each reply is turned into a String before the next
            // receive overwrites it, and longer replies are cut to 8 KiB.
            byte[] buf = new byte[8 * 1024];
            // A tryTimes of 0 or below still gives one round; cancellation is checked only between
            // rounds.
            for (int round = 0; round < Math.max(data.tryTimes, 1) && !isCancelled(); round++) {
                socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(DeviceSearchTask.searchAddress), DeviceSearchTask.searchPort));
                long end = System.currentTimeMillis() + ROUND_MS;
                while (System.currentTimeMillis() < end) {
                    // The timeout is the time left in the round, kept at least 1 ms, because a
                    // timeout of 0 would make receive wait forever.
                    socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        // A timeout ends the round and goes on to the next broadcast.
                        break;
                    }
                    try {
                        // A reply that is not JSON or has no "result" object throws JSONException
                        // and is skipped.
                        JSONObject result = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8)).getJSONObject("result");
                        String ip = packet.getAddress().getHostAddress();
                        // HashSet.add returns false for a key already seen, so a router that
                        // answers in several rounds is added once.
                        if (seen.add(result.optString("Oid", ip))) {
                            found.put(result.put("ipAddress", ip));
                        }
                    } catch (JSONException ignored) {
                        // not a search reply
                    }
                }
            }
        } catch (Exception ignored) {
            // no network: nothing found
        }
        // Any other error, such as having no network, also ends up here and returns what was found
        // so far, which may be an empty array.
        return found;
    }

    @Override
    protected void onPostExecute(JSONArray found) {
        if (data != null && data.handler != null) {
            // Message code 1 carries the array as obj; nothing is sent when no handler was set.
            data.handler.obtainMessage(1, found).sendToTarget();
        }
    }
}
