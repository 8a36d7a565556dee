/*
 * Sends one SSDP M-SEARCH and then reads replies on the calling thread until three seconds pass
 * with no reply or stopScan is called. Each reply is parsed for its USN and ST headers, and each
 * new pair of serial and device type is passed to the listener's onAddDevice. The set of pairs
 * already reported lives as long as the scanner, so a later scan on the same instance reports only
 * pairs not seen before. The socket field is shared with stopScan, which may run on another
 * thread.
 */
package lib.zte.base.upnp;

import android.content.Context;

import org.teleal.cling.model.meta.Device;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import lib.zte.base.utils.LogUtils;

/**
 * SSDP search for UPnP devices on the LAN (multicast, or one address); each new answer is
 * reported with its serial (the uuid of its USN) and its device type.
 */
public class UpnpScanner {

    public interface UpnpScanResultListener {
        void onAddDevice(Device device);

        void onRemoveDevice(Device device);
    }

    private static final String SSDP_HOST = "239.255.255.250";
    private static final int SSDP_PORT = 1900;
    private final String tag;
    private final UpnpScanResultListener listener;
    private final Set<String> found = new HashSet<>();
    /**
     * Volatile so that the receive loop sees the null that stopScan writes from another thread.
     */
    private volatile DatagramSocket socket;

    public UpnpScanner(Context context, String tag, UpnpScanResultListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    public void startScan() {
        startScanByIp(SSDP_HOST);
    }

    public void startScanByIp(String ip) {
        // The HOST header always names the multicast group, even when the search goes to a single
        // address; MX 2 asks devices to answer within two seconds.
        String search = "M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP_HOST + ":" + SSDP_PORT
                + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: ssdp:all\r\n\r\n";
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            // The 3000 ms timeout ends the scan: once no reply comes for that long, receive throws
            // SocketTimeoutException and the done message is logged.
            s.setSoTimeout(3000);
            byte[] out = search.getBytes(StandardCharsets.US_ASCII);
            s.send(new DatagramPacket(out, out.length, InetAddress.getByName(ip), SSDP_PORT));
            // One 2048-byte buffer is reused for every reply; the string is built from
            // p.getLength(), so leftover bytes of a longer earlier reply are not read.
            byte[] buf = new byte[2048];
            while (socket != null) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                onReply(new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII));
            }
        } catch (SocketTimeoutException e) {
            LogUtils.logd(tag, "upnp scan done, " + found.size() + " devices");
        } catch (Exception e) {
            LogUtils.loge(tag, "upnp scan failed", e);
        }
    }

    private void onReply(String reply) {
        String usn = header(reply, "USN");
        String st = header(reply, "ST");
        // Only replies with a uuid USN and a device ST count, so service and root-device answers
        // are dropped.
        if (usn == null || !usn.startsWith("uuid:") || st == null || !st.contains(":device:")) {
            return;
        }
        // Example: USN "uuid:abc-1::urn:schemas-upnp-org:device:MediaRenderer:1" gives serial
        // "abc-1".
        String serial = usn.substring(5).split("::")[0];
        // Example: ST "urn:schemas-upnp-org:device:MediaRenderer:1" gives type "MediaRenderer".
        String type = st.substring(st.indexOf(":device:") + 8).split(":")[0];
        // Set.add returns false for a pair already seen, so repeated replies from one device are
        // reported once.
        if (found.add(serial + type)) {
            listener.onAddDevice(new Device(serial, type));
        }
    }

    /**
     * Returns the trimmed value of the first line whose name before its first colon matches,
     * ignoring case, or null.
     */
    private static String header(String reply, String name) {
        for (String line : reply.split("\r\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) {
                return line.substring(i + 1).trim();
            }
        }
        return null;
    }

    public void stopScan() {
        // The field is set to null first, so the loop stops even if close makes the pending
        // receive throw.
        DatagramSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }
}
