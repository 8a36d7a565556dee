/*
 * Single shared instance that forwards JSON commands to the device CPEManage reports as current,
 * passing it the service id, method, params and reply handler.
 */
package lib.zte.router.business;

import android.os.Handler;

import org.json.JSONObject;

public class CPERnDevice {
    /**
     * volatile together with the double check in getInstance, so only one instance is created.
     */
    public volatile static CPERnDevice instance = null;
    public static final String TAG = "CPERnDevice";

    public static CPERnDevice getInstance() {

        if (null == instance) {
            synchronized (CPERnDevice.class) {
                if (null == instance) {
                    instance = new CPERnDevice();
                }
            }
        }
        return instance;
    }

    /**
     * 解析命令JSON并发送给当前设备
     *
     * @param handler
     */
    public boolean sendCmdMessage(Integer ServiceID, String msg, Handler handler) throws Exception {
        // Throws if msg is not JSON or lacks method or params; the returned flag comes from the
        // device.
        JSONObject jsonObject = new JSONObject(msg);
        String method = jsonObject.getString("method");
        JSONObject json = jsonObject.getJSONObject("params");
        CPEDevice dev = CPEManage.getInstance().getCurrentCPEDeivce();
        return dev.sendRNDeviceMessage(ServiceID, method, json, handler);
    }


}
