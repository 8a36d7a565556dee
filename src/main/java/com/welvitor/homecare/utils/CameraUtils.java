/*
 * Static helpers for camera devices, all sharing one static table of minimum versions and one
 * random source. They check firmware strings against per-type minimums and turn timezone keys from
 * Utils.timezoneOffset (offsets in seconds, stored as strings) into Java zone IDs, dates or
 * shifted clock values. They map serial numbers or type prefixes to platform codes, get session
 * keys from the native CylaRo helper and create media keys. They read sleep and shade capability
 * and state from a Camera, and send cover, anylock and cloud storage requests through
 * HttpAdapterManger. The last two build one-item PhoneImageListData lists from Bundle extras.
 */
package com.welvitor.homecare.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.homecare.libhomecare.R;
import com.httpRequestAdapter.HttpAdapterManger;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.PhoneImageListData;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.entity.StorageTrigger;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.VideoQualityCapability;
import lib.zte.homecare.entity.emc.EMCImageEncrypt;
import lib.zte.homecare.entity.emc.EMCThumbEncrypt;
import lib.zte.homecare.entity.emc.EMCVideoEncrypt;
import lib.zte.homecare.utils.Utils;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

public class CameraUtils {

    /**
     * Minimum versions per device type: index 0 is the lowest app version and index 1 the lowest
     * firmware version, each a major.minor float. ensureDeviceFirmwareVersion reads it, and a type
     * with no entry never counts as too old.
     */
    public static final HashMap<String, Float[]> minFirmwareVersions = new HashMap<>();

    /**
     * Shared by every createMediakey call, so keys come from one seeded secure generator and not a
     * new one per call.
     */
    private static final SecureRandom MEDIA_KEY_RANDOM = new SecureRandom();

    static {
        // 1.0f means app 1.0 or newer and 4.2f means firmware 4.2 or newer; isVersionBelow splits
        // these through String.valueOf, so they must stay plain major.minor floats.
        minFirmwareVersions.put("C520", new Float[]{1.0f, 4.2f});
    }

    /**
     * ensureDeviceFirmwareVersion
     *
     * @param type type
     * @param softVersion softVersion
     * @return boolean
     */
    public static boolean ensureDeviceFirmwareVersion(String type, String softVersion) {
        try {
            // "T" must turn into a dot before "V" is dropped, so that both halves split on the
            // same separator into four numeric parts.
            String[] versions = softVersion.toUpperCase().replace("T", ".").replace("V", "").split("\\.");
            float appVersion = Float.parseFloat(versions[0] + "." + versions[1]);
            float firmwareVersion = Float.parseFloat(versions[2] + "." + versions[3]);

            Float[] v = minFirmwareVersions.get(type);
            if (v != null) {
                // The app pair (parts 0 and 1) is checked first; either check alone is enough to
                // return true.
                if (isVersionBelow(v[0], versions[0], versions[1])) {
                    return true;
                }

                if (isVersionBelow(v[1], versions[2], versions[3])) {
                    return true;
                }
            }

        } catch (Exception e) {
            // an unparsable version counts as true
            return true;
        }

        return false;
    }

    /**
     * Compares as integers, not floats, so minor 10 counts as higher than minor 2. Major or minor
     * text that isn't numeric throws NumberFormatException, which the caller turns into true.
     */
    private static boolean isVersionBelow(Float min, String major, String minor) {
        String[] m = String.valueOf(min).split("\\.");
        int minMajor = Integer.parseInt(m[0]);
        int minMinor = Integer.parseInt(m[1]);
        int curMajor = Integer.parseInt(major);
        int curMinor = Integer.parseInt(minor);
        // True only when the minimum major is higher, or the majors are equal and the minimum
        // minor is higher; equal versions are not below.
        return minMajor > curMajor || (minMajor == curMajor && minMinor > curMinor);
    }

    /**
     * getTimezoneId
     *
     * @param selectedTimezoneId selectedTimezoneId
     * @return String
     */
    public static String getTimezoneId(String selectedTimezoneId) {
        // Returns the first Java zone ID whose raw offset matches the offset stored for this key,
        // or an empty string when the key is empty or unknown, no ID matches or parsing fails.
        // Example: a stored "28800" becomes 28800000 ms, and the first zone at UTC+8 is returned.
        String id = "";

        if (!TextUtils.isEmpty(selectedTimezoneId)
                && Utils.timezoneOffset.containsKey(selectedTimezoneId)) {
            try {
                // The stored offset is in seconds, while TimeZone.getAvailableIDs takes a raw
                // offset in milliseconds, hence the factor of 1000.
                String[] ids = TimeZone.getAvailableIDs(Integer.valueOf(Utils.timezoneOffset.get(selectedTimezoneId)) * 1000);
                if (ids != null && ids.length > 0) {
                    if (!TextUtils.isEmpty(ids[0])) {
                        id = ids[0];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * A type starting with "HT" is always a camera; for any other type the third character (index
     * 2) decides, so "AB1C" gives true. A non-HT type shorter than three characters throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean isCamera(String type) {
        if (type.startsWith("HT")) {
            return true;
        }

        String c12 = type.substring(2, 3);
        return c12.equals("1");
    }

    /**
     * getAssignTimezoneDate
     *
     * @param oid oid
     * @param milliSeconds milliSeconds
     * @param formatDate formatDate
     * @return String
     */
    public static String getAssignTimezoneDate(String oid, long milliSeconds, String formatDate) {
        // Formats the time in the zone resolved from the key in the same way as getTimezoneId.
        // When the key is empty or unknown, or the lookup fails, the formatter keeps the device's
        // default zone. An invalid pattern throws from the constructor and isn't caught.
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate);

        String date = "";
        if (!TextUtils.isEmpty(oid)) {
            Date d = new Date(milliSeconds);
            if (Utils.timezoneOffset.containsKey(oid)) {
                try {
                    String[] ids = TimeZone.getAvailableIDs(Integer.valueOf(Utils.timezoneOffset.get(oid)) * 1000);
                    if (ids != null && ids.length > 0) {
                        if (!TextUtils.isEmpty(ids[0])) {
                            sdf.setTimeZone(TimeZone.getTimeZone(ids[0]));
                            date = sdf.format(d);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // The fallback runs whenever no zoned result was made, so the caller always gets a
        // formatted date and never an empty string.
        if (TextUtils.isEmpty(date)) {
            // DateFormat.format accepts a Number and reads it as epoch milliseconds, so passing
            // the long directly works the same as wrapping it in a Date.
            date = sdf.format(milliSeconds);
        }

        return date;
    }

    /**
     * Reads the three-character code at index 4 of the serial number and returns a platform number
     * from 1 to 7, or 0 for an empty serial or an unknown code.
     */
    public static int getCameraPlatformBySerialNum(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return 0;
        }

        int platform = 0;

        // indexOf finds only the first occurrence, so a code matches only if it doesn't also
        // appear earlier. Example: "ABCD012X" gives 3, while "A012012X" finds "012" at index 1 and
        // falls through. Distinct codes can't both sit at index 4, so the order of the branches
        // doesn't change the result.
        if (4 == serialNumber.indexOf("012") || 4 == serialNumber.indexOf("013")) {
            platform = 3;
        } else if (4 == serialNumber.indexOf("001")
                || 4 == serialNumber.indexOf("002")
                || 4 == serialNumber.indexOf("003")
                || 4 == serialNumber.indexOf("006")
                || 4 == serialNumber.indexOf("007")
                || 4 == serialNumber.indexOf("008")
                || 4 == serialNumber.indexOf("009")
                || 4 == serialNumber.indexOf("011")
                || 4 == serialNumber.indexOf("014")) {
            platform = 2;
        } else if (4 == serialNumber.indexOf("010")) {
            platform = 1;
        } else if (4 == serialNumber.indexOf("004")
                || 4 == serialNumber.indexOf("005")
                || 4 == serialNumber.indexOf("018")
                || 4 == serialNumber.indexOf("015")) {
            platform = 4;
        } else if (4 == serialNumber.indexOf("017")) {

            platform = 5;
        } else if (4 == serialNumber.indexOf("030")) {

            platform = 6;
        } else if (4 == serialNumber.indexOf("040")) {

            platform = 7;
        }

        return platform;
    }

    /**
     * Maps a type prefix to the same 0–7 platform numbering, with 0 for an empty or unknown type.
     */
    public static int getCameraPlatform(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        } else {
            if (type.startsWith("HS521") || type.startsWith("HS522")) {
                return 3;
            } else if (type.startsWith("C520") || type.startsWith("C520L")
                    || type.startsWith("C520P") || type.startsWith("C520V21")
                    || type.startsWith("C520PV11") || type.startsWith("HS560")) {
                return 2;
            } else if (type.startsWith("HS320") && !type.startsWith("HS320V2")) {
                return 1;
            } else if (type.startsWith("C320") || type.startsWith("HS320V2") || type.startsWith("HS321")) {
                return 4;
            } else if (type.startsWith("HS580")) {
                return 5;
            } else if (type.startsWith("HS562")) {
                return 6;
            } else if (type.startsWith("K549")) {
                return 7;
            } else {
                return 0;
            }
        }
    }

    /**
     * Shifts the current epoch time so that formatting it in the device's default zone shows the
     * wall clock of the target zone. The time is returned unchanged when the key is empty, unknown
     * or unparsable.
     */
    public static long getCurrentTime(String timezone) {
        long time = System.currentTimeMillis();
        String timeZone;
        if (!TextUtils.isEmpty(timezone) &&
                Utils.timezoneOffset.containsKey(timezone)) {
            try {
                timeZone = Utils.timezoneOffset.get(timezone);
                TimeZone defaultTimeZone = TimeZone.getDefault();
                // getRawOffset leaves out daylight saving, so during DST the shift differs from
                // the device's actual local offset by the DST amount.
                int systemTimeOffset = defaultTimeZone.getRawOffset();
                long currentTimeOffset = Integer.valueOf(timeZone) * 1000L;
                // Example: the device is at +8h (28800000 ms) and the target stores "3600"
                // (3600000 ms); the time moves back by 25200000 ms, seven hours. The 1000L factor
                // keeps the product in long.
                time -= (systemTimeOffset - currentTimeOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * 获取会话密钥
     *
     * @param type type
     * @param oid  oid
     * @param ethMac ethMac
     * @return byte[]
     */
    public static byte[] getBytesSessionKey(String type, String oid, String ethMac) {
        // Returns null when any input is empty or the native call throws; otherwise it returns
        // whatever getSectetKey gives for a 16-byte buffer and length 16.
        byte[] sessionKeyByte;
        if (TextUtils.isEmpty(oid) || TextUtils.isEmpty(type) || TextUtils.isEmpty(ethMac)) {
            return null;
        } else {
            try {
                byte[] sessionKeyData = new byte[16];
                sessionKeyByte = CylaRo.getInstence().getSectetKey(type, oid, ethMac, sessionKeyData, 16);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return sessionKeyByte;
    }

    /**
     * 获取十六进制会话密钥
     *
     * @param type type
     * @param eid  eid
     * @param ethMac ethMac
     * @return String
     */
    public static String getHexSessionKey(String type, String eid, String ethMac) {

        // Same derivation as the byte version, hex-encoded through StringUtil.bytes2HexString; it
        // also returns null when an input is empty or an error occurs.
        String sessionKeyHex;
        if (TextUtils.isEmpty(eid) || TextUtils.isEmpty(type) || TextUtils.isEmpty(ethMac)) {
            return null;
        } else {
            try {
                byte[] sessionKeyData = new byte[16];
                sessionKeyData = CylaRo.getInstence().getSectetKey(type, eid, ethMac, sessionKeyData, 16);
                sessionKeyHex = StringUtil.bytes2HexString(sessionKeyData);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return sessionKeyHex;
    }

    /**
     * 根据摄像头获取会话密钥
     *
     * @param camera camera
     * @param sessionKeyMD5 sessionKeyMD5
     * @return byte[]
     */
    public static byte[] getBytesSessionKey(Camera camera, String sessionKeyMD5) {

        // For a Camera the native call gets the upper-cased oid, the trimmed upper-cased WLAN MAC
        // and the MD5 string, in that order. A missing camera state, oid or MAC throws inside the
        // try and yields null.
        byte[] sessionKeyByte;
        if (camera == null || TextUtils.isEmpty(sessionKeyMD5)) {
            return null;
        } else {

            try {
                byte[] sessionKeyData = new byte[16];
                sessionKeyByte = CylaRo.getInstence().getSectetKey(camera.getOid().toUpperCase(), StringUtil.trim(camera.getCameraState().getWlanmac()).toUpperCase(), sessionKeyMD5, sessionKeyData, 16);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        return sessionKeyByte;
    }

    /**
     * 根据摄像头获取十六进制会话密钥
     *
     * @param camera camera
     * @param sessionKeyMD5 sessionKeyMD5
     * @return String
     */
    public static String getHexSessionKey(Camera camera, String sessionKeyMD5) {

        // Unlike the other key getters, this one returns an empty string on bad input or failure,
        // so callers must test for "" rather than null. It passes the oid as is and uses the
        // trimmed upper-cased Ethernet MAC.
        String sessionKeyHex;
        if (camera == null || TextUtils.isEmpty(sessionKeyMD5)) {
            return "";
        } else {

            try {
                byte[] sessionKeyData = new byte[16];
                sessionKeyData = CylaRo.getInstence().getSectetKey(camera.getOid(), StringUtil.trim(camera.getCameraState().getEthmac()).toUpperCase(), sessionKeyMD5, sessionKeyData, 16);
                sessionKeyHex = StringUtil.bytes2HexString(sessionKeyData);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

        }
        return sessionKeyHex;
    }

    /**
     * createMediakey
     *
     * @return String
     */
    public static String createMediakey() {
        // 16 random decimal digits
        long value = (MEDIA_KEY_RANDOM.nextLong() & Long.MAX_VALUE) % 10000000000000000L;
        // Masking the sign bit keeps the value non-negative, and the modulus limits it to 0
        // through 9999999999999999; %016d then pads with leading zeros, so 42 gives
        // "0000000000000042" and the length is always 16.
        return String.format("%016d", value);
    }

    /**
     * Picks the cloud recording quality: 2 for a null camera, otherwise the stored quality checked
     * against the camera's capabilities. A non-null camera must have a capability, features and a
     * cloud storage setting, or this throws NullPointerException.
     */
    public static int getCloudDefaultQuality(Camera camera) {
        if (camera == null) {
            return 2;
        }

        List<VideoQualityCapability> list = camera.getCapAbility().getFeatures().getVideoQualityCapability();
        int quailty = camera.getCloudStorageSetting().getQuality();

        boolean isExisted = false;
        // With a capability list, the stored quality is kept only if some entry has that channel;
        // otherwise the first entry's channel wins. Example: channels [3, 4] and stored 2 give 3.
        if (list != null && !list.isEmpty()) {
            for (VideoQualityCapability vqc : list) {
                if (vqc.getChannel() == quailty) {
                    isExisted = true;
                    break;
                }
            }

            if (!isExisted) {
                quailty = list.get(0).getChannel();
            }
        } else {
            // With no capability list, the value is clamped to 2..4: a stored 5 gives 4 and a
            // stored 1 or 0 gives 2.
            if (quailty > 4) {
                quailty = 4;
            }

            if (quailty <= 1) {
                quailty = 2;
            }
        }

        return quailty;
    }

    /**
     * 影像质量值转换
     *
     * @param context c
     * @param quality q
     * @return
     */
    public static String getVideoQuality(Context context, String quality) {
        // The switch is case-sensitive: only the exact codes LD, SD, HD and FD map to localized
        // labels, and any other value, lower-case included, gives an empty string.
        if (TextUtils.isEmpty(quality)) {
            return "";
        }

        switch (quality) {
            case "LD":
                return context.getString(R.string.videoplayer_menu_quality_low);
            case "SD":
                return context.getString(R.string.videoplayer_menu_quality_normal);
            case "HD":
                return context.getString(R.string.videoplayer_menu_quality_high);
            case "FD":
                return context.getString(R.string.videoplayer_menu_quality_best);
            default:
                return "";
        }
    }

    /**
     * isHasMode
     *
     * @param camera camera
     * @return boolean
     */
    public static boolean isHasMode(Camera camera) {
        // True only when the feature flag modekeyconfig equals 1; the features object must be
        // non-null, since only the camera and its capability are null-checked.
        if (camera == null || camera.getCapAbility() == null) {
            return false;
        }
        return camera.getCapAbility().getFeatures().getModekeyconfig() == 1;
    }

    /**
     * getCameraModekey
     *
     * @param camera camera
     * @return int[]
     */
    public static int[] getCameraModekey(Camera camera) {
        // Prefers the newer mode key array and falls back to the older one; returns null when both
        // are missing or reading them throws.
        if (camera == null || camera.getCapAbility() == null) {
            return null;
        }

        try {
            int[] modeKeys = camera.getCapAbility().getFeatures().getNewModekey();
            if (modeKeys == null) {
                modeKeys = camera.getCapAbility().getFeatures().getModekey();
            }

            return modeKeys;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * isSleepLayout
     *
     * @param camera camera
     * @return boolean
     */
    public static boolean isSleepLayout(Camera camera) {
        // True only when mode keys are configured and the key list contains 3; a null list is
        // looped as empty, so the result is false.
        if (camera == null || camera.getCapAbility() == null) {
            return false;
        }
        if (camera.getCapAbility().getFeatures().getModekeyconfig() == 1) {
            int[] modeKeys = getCameraModekey(camera);
            for (int key : modeKeys == null ? new int[0] : modeKeys) {
                if (key == 3) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Reads the current mode from the camera state, not from the capability: 3 means sleep. A
     * missing state throws inside the try and yields false.
     */
    public static boolean isSleepMode(Camera camera) {
        if (camera == null) {
            return false;
        }

        try {
            if (camera.getCameraState().getNewmodebtndef() == 3) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 是否有遮蔽功能
     *
     * @param camera camera
     * @return boolean
     */
    public static boolean isShadeLayout(Camera camera) {

        // With mode keys configured, this needs both a 4 in the key list and a current mode of 4,
        // so it depends on live state as well as capability. Without mode keys it falls back to
        // the shade feature flag. Nothing here is wrapped in try, so a null features object or
        // camera state throws.
        if (camera == null || camera.getCapAbility() == null) {
            return false;
        }

        if (camera.getCapAbility().getFeatures().getModekeyconfig() == 1) {
            int[] modeKeys = getCameraModekey(camera);
            for (int key : modeKeys == null ? new int[0] : modeKeys) {
                if (key == 4 && camera.getCameraState().getNewmodebtndef() == 4) {
                    return true;
                }
            }

            return false;
        } else {
            if (camera.getCapAbility().getFeatures().getShade() == 1) {
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * 是否为未配置新模式键的HS562设备
     *
     * @param camera camera
     * @return boolean
     */
    public static boolean isSleepToShade(Camera camera) {
        // Any exception, such as a null type on the capability, is caught and gives false.
        if (camera == null || camera.getCapAbility() == null) {
            return false;
        }
        try {
            if (camera.getCapAbility().getFeatures().getNewModekey() == null) {
                if (camera.getCapAbility().getType().startsWith("HS562")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否是遮蔽模式
     *
     * @param camera camera
     * @return boolean
     */
    public static boolean isShadeMode(Camera camera) {
        // With mode keys configured, this reports the live mode (4 means shade). Without them it
        // can only report the shade feature flag, so it returns the same value as isShadeLayout's
        // fallback.
        if (camera == null || camera.getCapAbility() == null) {
            return false;
        }

        try {
            if (camera.getCapAbility().getFeatures().getModekeyconfig() == 1) {
                if (camera.getCameraState().getNewmodebtndef() == 4) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (camera.getCapAbility().getFeatures().getShade() == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置摄像头两种模式
     *
     * @param isSleep  isSleep
     * @param isOpen   isOpen
     * @param listener 监听
     * @param devHost  devHost
     * @return boolean
     */
    public static boolean setCameraSleepOrCover(boolean isSleep, boolean isOpen, ResponseListener listener, ZDevHost devHost) {
        // isSleep chooses the request: true sends setCover to the shade endpoint, false sends
        // setAnyLock; isOpen becomes 1 or 0. The return value only says whether the call threw,
        // and the request outcome goes to the listener wrapped in the ZResponse.
        try {
            if (isSleep) {
                HttpAdapterManger.getCameraRequest().setCover(devHost, isOpen ? 1 : 0, new ZResponse("/api/v3/set-shade", listener));
            } else {
                HttpAdapterManger.getCameraRequest().setAnyLock(devHost, isOpen ? 1 : 0, new ZResponse("/api/v3/set-anylock", listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Turns cloud storage on while keeping the camera's current trigger settings. The trigger list
     * must hold at least three entries, or get throws IndexOutOfBoundsException. Returns false for
     * a null camera and otherwise whatever setNewCloudSetting returns.
     */
    public static boolean setCloudEnable(Camera camera, ResponseListener listener, ZDevHost devHost) {
        if (camera == null) {
            return false;
        }


        StorageTrigger trigger = camera.getCloudStorageSetting().getTriggers().get(0);
        StorageTrigger trigger1 = camera.getCloudStorageSetting().getTriggers().get(1);
        StorageTrigger trigger2 = camera.getCloudStorageSetting().getTriggers().get(2);
        int channel = camera.getCloudStorageSetting().getPristrategy();
        // Quality comes from getCloudDefaultQuality, so a stored value the camera no longer
        // supports is replaced before it is sent.
        int quailty = CameraUtils.getCloudDefaultQuality(camera);
        boolean value = trigger.getEnabled();
        boolean value1 = trigger1.getEnabled();
        boolean value2 = trigger2.getEnabled();
        String daypart1 = trigger1.getDaypart();
        String daypart2 = trigger2.getDaypart();
        String week1 = trigger1.getWeekdays();
        String week2 = trigger2.getWeekdays();
        // If all three triggers are off, the first one is switched on, so storage is never enabled
        // with nothing to trigger it. The change is only in the request and isn't written back to
        // the camera.
        if (!value && !value1 && !value2) {
            value = true;
        }

        boolean flag = HttpAdapterManger.getCameraRequest().setNewCloudSetting(
                devHost, camera.getType(), true, channel, String.valueOf(quailty), value, value1, value2
                , daypart1, daypart2, week1, week2, new ZResponse("/api/v3/set-cloud-storage-setting", listener));

        return flag;
    }

    /**
     * 开启云存储设置
     *
     * @param dev dev
     */
    public static void setCloudenable(DevHost dev) {
        // Same request as setCloudEnable, but the Camera comes from the host's resident user data
        // (a different type there throws ClassCastException). Both callbacks are empty, so the
        // caller gets no result or error.
        if (dev == null) {
            return;
        }
        Camera camera = (Camera) dev.getResideUserData();
        if (camera == null) {
            return;
        }
        StorageTrigger trigger = camera.getCloudStorageSetting().getTriggers().get(0);
        StorageTrigger trigger1 = camera.getCloudStorageSetting().getTriggers().get(1);
        StorageTrigger trigger2 = camera.getCloudStorageSetting().getTriggers().get(2);
        int channel = camera.getCloudStorageSetting().getPristrategy();
        int quailty = CameraUtils.getCloudDefaultQuality(camera);
        boolean value = trigger.getEnabled();
        boolean value1 = trigger1.getEnabled();
        boolean value2 = trigger2.getEnabled();
        String daypart1 = trigger1.getDaypart();
        String daypart2 = trigger2.getDaypart();
        String week1 = trigger1.getWeekdays();
        String week2 = trigger2.getWeekdays();
        // Applies the same rule as setCloudEnable: with every trigger off, the first is turned on
        // in the request.
        if (!value && !value1 && !value2) {
            value = true;
        }

        HttpAdapterManger.getCameraRequest().setNewCloudSetting(
                dev, camera.getType(), true, channel, String.valueOf(quailty), value, value1, value2
                , daypart1, daypart2, week1, week2, new ZResponse("/api/v3/set-cloud-storage-setting", new ResponseListener() {
                    @Override
                    public void onError(String command, int errorCode,
                                        String errorMsg) {
                    }

                    @Override
                    public void onSuccess(String command, Object object) {
                    }
                }));
    }

    /**
     * Builds a one-item list for an interaction record: image fields are copied only when their
     * keys are present, the video URL is set even when absent (null), and the resource type is 10.
     */
    public static ArrayList<PhoneImageListData> jumpInteract(Bundle bundle) {
        String oid = bundle.getString("oid");
        String videoUrl = bundle.getString("current_video_url");
        PhoneImageListData imageListData = new PhoneImageListData();
        imageListData.setOid(oid);

        //获取图片信息
        EMCImageEncrypt encrypt = new EMCImageEncrypt();
        if (bundle.containsKey("image_url")) {
            encrypt.setImageurl(bundle.getString("image_url"));
        }
        if (bundle.containsKey("image_encryptmethod")) {
            encrypt.setImage_encryptmethod(bundle.getInt("image_encryptmethod"));
        }
        if (bundle.containsKey("image_mediakey")) {
            encrypt.setImage_mediakey(bundle.getString("image_mediakey"));
        }
        // The image path is read back from the encrypt object, so it is null when "image_url" is
        // missing.
        imageListData.setImagePath(encrypt.getImageurl());
        imageListData.setEmcImageEncrypt(encrypt);

        //获取视频信息
        EMCVideoEncrypt encryptVideo = new EMCVideoEncrypt();
        encryptVideo.setVideo(videoUrl);
        if (bundle.containsKey("video_encryptmethod")) {
            encryptVideo.setVideo_encryptmethod(bundle.getInt("video_encryptmethod"));
        }
        if (bundle.containsKey("video_mediakey")) {
            encryptVideo.setVideo_mediakey(bundle.getString("video_mediakey"));
        }
        imageListData.setVideoPath(videoUrl);
        imageListData.setEmcVideoEncrypt(encryptVideo);
        imageListData.setOid(oid);
        imageListData.setRestype(10);
        imageListData.setDetailTime(bundle.getString("title"));
        ArrayList<PhoneImageListData> listData = new ArrayList<>();
        listData.add(imageListData);
        return listData;
    }

    /**
     * Builds a one-item list for a picture, optionally with a video. The resource type is 8 when
     * "video_path" is present and 7 otherwise.
     */
    public static ArrayList<PhoneImageListData> jumpIntentForPic(Bundle bundle) {

        ArrayList<PhoneImageListData> listData = new ArrayList<>();
        PhoneImageListData imageListData = new PhoneImageListData();
        imageListData.setImagePath(bundle.getString("imageUrl"));
        imageListData.setEmid(bundle.getString("emid"));
        imageListData.setOid(bundle.getString("oid"));

        // "ts" must be stored as a decimal string of epoch milliseconds: a missing string or one
        // that isn't numeric makes Long.parseLong throw, and nothing here catches it. The time is
        // formatted in the zone of the record's oid, with the title as the fallback when there is
        // no "ts".
        if (bundle.containsKey("ts")) {
            String ts = bundle.getString("ts");
            String date = getAssignTimezoneDate(imageListData.getOid(), Long.parseLong(ts), "yyyy-MM-dd HH:mm");
            imageListData.setDetailTime(date);
        } else {
            imageListData.setDetailTime(bundle.getString("title"));
        }

        // Bundle.getDouble returns 0.0 when "duration" is absent.
        imageListData.setVideoDurationTime(bundle.getDouble("duration"));
        EMCImageEncrypt encrypt = new EMCImageEncrypt();
        int encryptImageMethod = bundle.getInt("image_encryptmethod", 0);
        encrypt.setImageurl(bundle.getString("imageUrl"));
        encrypt.setImage_encryptmethod(encryptImageMethod);

        // A media key is copied only for an encrypted image; with method 0 (the default when the
        // key is missing) any key in the bundle is ignored.
        if (encryptImageMethod != 0) {
            encrypt.setImage_mediakey(bundle.getString("image_mediakey"));
        }
        imageListData.setEmcImageEncrypt(encrypt);
        EMCThumbEncrypt thumEncrypt = new EMCThumbEncrypt();
        int encryptthumbMedthod = bundle.getInt("thumb_encryptmethod", 0);
        thumEncrypt.setImage_encryptmethod(encryptthumbMedthod);

        if (bundle.containsKey("thumbUrl")) {
            imageListData.setThumbUrl(bundle.getString("thumbUrl"));
            thumEncrypt.setThumbs(bundle.getString("thumbUrl"));
        }

        // For thumbnails, both a non-zero method and a present "thumb_mediakey" are required
        // before the key is set.
        if (encryptthumbMedthod != 0) {
            if (bundle.containsKey("thumb_mediakey")) {
                thumEncrypt.setImage_mediakey(bundle.getString("thumb_mediakey"));
            }

        }
        imageListData.setEmcThumbEncrypt(thumEncrypt);

        // Only here is a video object attached, so with the type-7 result getEmcVideoEncrypt is
        // left unset.
        if (bundle.containsKey("video_path")) {
            EMCVideoEncrypt videoEncrypt = new EMCVideoEncrypt();
            videoEncrypt.setVideo(bundle.getString("video_path"));
            imageListData.setVideoPath(videoEncrypt.getVideo());
            if (bundle.containsKey("video_encryptmethod")) {
                videoEncrypt.setVideo_encryptmethod(bundle.getInt("video_encryptmethod"));
            }

            if (bundle.containsKey("video_mediakey")) {
                videoEncrypt.setVideo_mediakey(bundle.getString("video_mediakey"));
            }
            imageListData.setEmcVideoEncrypt(videoEncrypt);
            imageListData.setRestype(8);
        } else {

            imageListData.setRestype(7);
        }

        listData.add(imageListData);
        return listData;
    }

}
