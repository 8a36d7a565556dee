/*
 * Produces device identifier strings from a per-slot MMKV cache, DeviceUtil lookups and a
 * reflective TelephonyManager call. getMobileImei is the caching path. It returns the value stored
 * for a slot, or derives a "V02_"-prefixed id from DeviceUtil and stores it, so later calls for
 * that slot return the same string. getLocalDeviceId reads the same cache entry but never writes
 * it. getAndroidNumber and getDeviceId build on these methods, and getEncryptCardId always yields
 * an empty string, so no card data reaches any result.
 */
package cn.com.talletia.emp.security.device.util.uac;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

import cn.com.talletia.android.util.MmkvUtils;

public class MobileInfoUtil {

    /**
     * Tag passed to every BaseDeviceLogger call in this class.
     */
    public final static String logTag = "MobileInfoUtil";
    /*
     * 通过反射调用TelephonyManager中带卡槽参数的方法
     */
    public static String invokeTelephonyMethod(Context context, String predictedMethodName, int slotID) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String result = null;
        try {
            // The lookup uses the runtime class of the service object, and getMethod only finds
            // public methods whose single parameter is a primitive int.
            Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            Method method = telephonyClass.getMethod(predictedMethodName, int.class);
            Object value = method.invoke(telephony, new Object[]{
                    slotID
            });
            if (value != null) {
                result = value.toString();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the method is missing, when the call throws or when it returns null; otherwise
        // the value's toString.
        return result;
    }


    public static String getAndroidNumber(Context context) {
        StringBuffer sb = new StringBuffer();
        String imei = MobileInfoUtil.getMobileImei(context, 0);
        // Slot 0's id is appended without a check, while slot 1 and the card id are added only
        // when non-empty. The AID_ value ends the string with no trailing separator, e.g.
        // V02_a;V02_b;AID_c.
        sb.append(imei);
        sb.append(";");
        String imei2 = MobileInfoUtil.getMobileImei(context, 1);
        if ((null != imei2) && !"".equals(imei2)) {
            sb.append(imei2);
            sb.append(";");
        }
        // getEncryptCardId returns an empty string, so this branch is always skipped.
        String simcardInfo = MobileInfoUtil.getEncryptCardId(context);
        if ((null != simcardInfo) && !"".equals(simcardInfo)) {
            sb.append(simcardInfo);
            sb.append(";");
        }

        String androidId = MobileInfoUtil.getMobileAndroidID(context);
        sb.append(androidId);
        return sb.toString();
    }

    public static String getEncryptCardId(Context context) {
        //不读取SIM卡信息，始终返回空串
        return "";
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context) {
        String deviceID = "";

        try {
            // Because the card id is always empty, the result comes from getMobileImei for slot 0
            // and is cached by it.
            deviceID = getEncryptCardId(context);
            if (deviceID == null || "".equals(deviceID)){
                deviceID = getMobileImei(context, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceID;
    }

    public static final String deviceIdKey = "icenter_device_id";
    /**
     * 优先读取之前写入的deviceId，不换先前id
     */
    public static String getLocalDeviceId(final Context context, int slotID) {
        if (null == context){
            BaseDeviceLogger.i(logTag,"--[getLocalDeviceID]-- the mContext is null");
            return null;
        }

        String deviceID = "";

        BaseDeviceLogger.i(logTag,"--[getLocalDeviceID]-- begin to read from mmkv where file is SP_FILE_DEVICE_ID");
        // Reads the same entry that getMobileImei writes, keyed by the slot number with
        // deviceIdKey; an empty string means nothing is stored.
        String value = MmkvUtils.INSTANCE.getString(String.valueOf(slotID), "", deviceIdKey, null);
        if (!"".equals(value)) {
            deviceID = value;
        }else {
            BaseDeviceLogger.i(logTag,"--[getLocalDeviceID]-- begin to read from file and other mmkv");
            // The fallback id gets the same prefix but is not written back. The method returns an
            // empty string if DeviceUtil finds nothing.
            DeviceUtil deviceUtil = new DeviceUtil(context);
            String androidID = deviceUtil.getDeviceUniqueIdFromLocalOnly(context, slotID);
            if (androidID != null && !"".equals(androidID)) {
                deviceID = "V02_" + androidID;
            }
        }

        return deviceID;

    }

    /**
     * 生成以AID_为前缀的设备标识
     */
    public static String getMobileAndroidID(Context context) {
        String androidId = "";
        try {
            DeviceUtil deviceUtil = new DeviceUtil(context);
            // If DeviceUtil throws, the catch returns the empty initial value instead of a
            // prefixed id.
            androidId = "AID_" + deviceUtil.getAIDFromLocal(context);
            return androidId;
        } catch (Exception e) {
            BaseDeviceLogger.e(logTag,"getMobileAndroidID error...",e);
            return androidId;
        }
    }

    public static String getMobileDeviceID1(Context context) {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        } catch (Exception e) {
            BaseDeviceLogger.e(logTag, "getMobileDeviceID1 onError: ", e);
        }
        // Unlike getMobileImei, this returns the DeviceUtil id without the V02_ prefix and without
        // caching.
        return new DeviceUtil(context).getDeviceUniqueId(context);
    }

    public static String getMobileImei(Context context, int slotID) {
        String deviceID = null;

        try {
            String value = MmkvUtils.INSTANCE.getString(String.valueOf(slotID), "", deviceIdKey, null);
            if (!"".equals(value)) {
                deviceID = value;
                BaseDeviceLogger.d(logTag, "getSp imei" + slotID + " = " + deviceID);
            } else {
                String androidID = new DeviceUtil(context).getDeviceUniqueId(context);
                deviceID = "V02_" + androidID;
                // Storing the derived id sends later calls for this slot down the cache branch, so
                // they return the same value.
                MmkvUtils.INSTANCE.put(String.valueOf(slotID), deviceID, deviceIdKey, null);
            }
            BaseDeviceLogger.d(logTag, "telephonyManager.getDeviceId() = " + deviceID);

        } catch (Exception e) {
            BaseDeviceLogger.e(logTag, "getMobileImei onError: ", e);
        }
        return deviceID;
    }


}
