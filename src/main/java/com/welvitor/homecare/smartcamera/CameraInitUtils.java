/*
 * Sets up camera-related services and tracks UPnP devices found on the local network. cameraInit
 * stores the application context, initialises OkGo and OkDownload and restores saved downloads; it
 * must run before the scan methods, which read that context. Scans run only on Wi-Fi, each on a
 * new thread that replaces the current UpnpScanner and clears the shared static collections. The
 * scanner reports devices back through onAddDevice and onRemoveDevice, which fill those
 * collections keyed by upper-case serial number.
 */
package com.welvitor.homecare.smartcamera;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lib.zte.base.upnp.UpnpScanner;
import lib.zte.base.utils.LogUtils;
import lib.zte.router.util.Connectivity;

import org.teleal.cling.model.meta.Device;

public class CameraInitUtils implements UpnpScanner.UpnpScanResultListener {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public volatile static CameraInitUtils instance = null;
    public UpnpScanner upnpScanner;
    public static final Set<String> cameraInLan = new HashSet<String>();
    /**
     * deviceInLan holds only camera devices, with cameraInLan holding the same serial numbers;
     * media servers are kept separately in mediaServerInLan.
     */
    public static final Map<String, Device> deviceInLan = new HashMap<String, Device>();
    public static final Map<String, Device> mediaServerInLan = new HashMap<String, Device>();
    public static String UpnpScanByIp = "";
    public Context context;

    public static String getOkgoFolder(Context context){
        // The path ends with a separator, as in filesDir/OKGO/, and the folder is created if it
        // does not exist.
        String path = context.getFilesDir().getAbsolutePath()+ File.separator+"OKGO"+File.separator;
        File file = new File(path);
        if (!file.exists()){
            file.mkdirs();
        }
        return path;
    }

    public static CameraInitUtils getInstance() {
        if (instance == null) {
            synchronized (CameraInitUtils.class) {
                if (instance == null) {
                    instance = new CameraInitUtils();
                }
            }
        }
        return instance;
    }

    public void cameraInit(Application application){
        context = application.getApplicationContext();
        OkGo.getInstance().init(application);
        // Downloads go to the OKGO folder, with a core pool of three download threads.
        OkDownload.getInstance().setFolder(getOkgoFolder(application.getApplicationContext()))
                .getThreadPool().setCorePoolSize(3);
        OkDownload.getInstance().addOnAllTaskEndListener(new XExecutor.OnAllTaskEndListener() {
            @Override
            public void onAllTaskEnd() {
                LogUtils.logd("okgo","finish all");
            }
        });
        caneraDowanload();
    }
    @Override
    public void onAddDevice(Device device) {
        try {
            String serialNumber = device.getDetails().getSerialNumber().toUpperCase();
            String type = device.getType().getType().toLowerCase();
            // Type matching ignores case through lowercasing, so "MediaServer" counts as a media
            // server, and any type containing "camera" goes into both camera collections. Failures
            // such as a missing serial number are logged and the device is skipped.
            if ("mediaserver".equals(type)) {
                mediaServerInLan.put(serialNumber, device);
            }
            if (type.contains("camera")) {
                cameraInLan.add(serialNumber);
                deviceInLan.put(serialNumber, device);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRemoveDevice(Device device) {
        try {
            String serialNumber = device.getDetails().getSerialNumber().toUpperCase();
            // mediaServerInLan keeps its entry for the removed device.
            cameraInLan.remove(serialNumber);
            deviceInLan.remove(serialNumber);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startUpnp() {
        // Without Wi-Fi no scan starts, and the existing collections are left as they are.
        if (!Connectivity.isConnectedWifi(context)) {
            return;
        }
        Thread task=new Thread() {
            @Override
            public void run() {
                if( upnpScanner != null){
                    upnpScanner.stopScan();
                    cameraInLan.clear();
                    deviceInLan.clear();
                    mediaServerInLan.clear();
                    upnpScanner = null;
                }
                upnpScanner = new UpnpScanner(context,"cameraUpnp",CameraInitUtils.this);
                upnpScanner.startScan();
            }
        };
        task.start();
    }

    public void startUpnpByIp(final String ip) {
        if (!Connectivity.isConnectedWifi(context)) {
            return;
        }
        Thread task = new Thread() {
            @Override
            public void run() {
                // Unlike startUpnp, the previous scanner is only dropped here, not stopped, before
                // the results are cleared.
                if (upnpScanner != null) {
                    cameraInLan.clear();
                    deviceInLan.clear();
                    mediaServerInLan.clear();
                    upnpScanner = null;
                }
                upnpScanner = new UpnpScanner(context, "cameraUpnp", CameraInitUtils.this);
                upnpScanner.startScanByIp(ip);
            }
        };
        task.start();
    }
    public void caneraDowanload(){
        // Recreates OkDownload tasks for every download record stored in the OkGo database.
        OkDownload.restore(DownloadManager.getInstance().getAll());
    }

}
