/*
 * Produces and keeps device identifiers. getUDID hex-encodes an MD5 digest of build properties,
 * the Android ID and the Wi-Fi MAC, and getDeviceImei caches that value per slot in the MmkvUtils
 * store named EMM_DeviceID. Two stored identifiers, the AID and the SSO device unique ID, each
 * have an encrypted file under external storage and an encrypted entry in the EMMDeviceConfig
 * store. The resolver methods read the file first, fall back to the store, copy whichever copy
 * exists to the other, and generate a new value only when both are empty. Static helpers cover
 * plain file reads and writes, package lookup and reflective TelephonyManager calls.
 */
package cn.com.talletia.emp.security.device.util.uac;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.com.talletia.android.filestorage.FileStorageManager;
import cn.com.talletia.android.util.MmkvUtils;
import cn.com.talletia.crypto.encdec.Encrypt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 设备工具类
 */
public class DeviceUtil {
    public static final String TAG = DeviceUtil.class.getSimpleName();

    public static final String STR_BACK_SLASH = "/";

    public static String AppId = "A00154";

    public static final String EMM_DEVICE_ID_DIR = ".cn.com.talletia.emm.deviceid.config";

    public static final String DEVICE_ID_FILE_NAME = "deviceid.cfg";

    /**
     * Directory, relative to the external storage root, that holds the encrypted SSO device unique
     * ID file; readDeviceUniqueIdFromLocalFile reads it and createSsoDeviceUniqueIdFile writes it.
     */
    public static final String SSO_CONFIG_DIR = ".cn.com.talletia.emm.sso.config";

    public static final String SSO_DEVICE_ID_FILE = "emm_deviceid.cfg";

    /**
     * Directory, relative to the external storage root, that holds the encrypted AID file;
     * readAidFromLocalFile reads it and createAidToLocalFile writes it.
     */
    public static final String UAC_CONFIG_DIR = ".cn.com.talletia.uac.config";

    public static final String AID_FILE_NAME = "aid_deviceid.cfg";

    public Context context;

    public DeviceUtil(Context context) {
        this.context = context;
    }

    /**
     * 通过文件路径获取文件的内容
     *
     * @param filePath filePath
     * @return String
     */
    public static String readFileContent(String filePath) {
        File file = new File(filePath);
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            br = new BufferedReader(new FileReader(file));
            String line = null;
            // Each line gets a "\n" again after reading, so the result always ends with a newline
            // and "\r\n" endings become "\n". For example, a file with lines "a" and "b" gives
            // "a\nb\n".
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }

        } catch (IOException e) {
            // A failure is only logged, and whatever was read before it is still returned. A
            // missing file makes the FileReader throw FileNotFoundException, an IOException, so
            // the result is an empty string.
            BaseDeviceLogger.e(TAG, "[getContentFromFile] br.readLine() get error", e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    BaseDeviceLogger.e(TAG, "[getContentFromFile] br.close() get error", e);
                }
            }
        }
        return sb.toString();
    }

    public static String buildPath(String directory, String fileName) {
        // The parts are joined with File.separator. Directory "d" and file "f.cfg" give the
        // external storage root followed by "/d/f.cfg".
        return getExternalStorageDirectory() + File.separator + directory + File.separator + fileName;
    }

    public static boolean createFile(String dir, String fileName, String content) {
        // The string is encoded with the platform default charset before delegating. A null
        // content throws NullPointerException here.
        return createFile(dir, fileName, content.getBytes());
    }

    public static boolean createFile(String directory, String fileName, byte[] content) {
        String filePath = buildPath(directory, fileName);
        OutputStream stream = null;
        try {
            File file = new File(filePath);
            // Creates any missing parent directories and ignores the mkdirs result. If a directory
            // cannot be made, the failure shows up when the FileOutputStream opens.
            file.getParentFile().mkdirs();
            // Opens in overwrite mode, so existing content is replaced, not appended to.
            stream = new FileOutputStream(file);
            stream.write(content);
            stream.flush();
            return true;
        } catch (IOException cause) {
            // Write failures are rethrown unchecked instead of returning false, so true is the
            // only value this method returns.
            throw new RuntimeException("Failed to create", cause);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    BaseDeviceLogger.e(TAG, "[createFile] stream.close get error", e);
                }
            }
        }
    }

    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static byte[] md5Bytes(String cKey) {
        // Starts as an empty array. Null or empty input, or any reflective or digest failure,
        // therefore gives zero bytes rather than null, and the hex loops in the callers then
        // produce "".
        byte[] bytes = new byte[0];
        if (cKey != null && !TextUtils.isEmpty(cKey)) {
            try {
                // The digest is reached through reflection, with the same effect as
                // MessageDigest.getInstance("MD5") followed by digest(text). That gives a 16-byte
                // result.
                Class messageDigestClass = Class.forName("java.security.MessageDigest");
                Method messageDigestGetInstance = messageDigestClass.getMethod("getInstance", String.class);
                MessageDigest messageDigest = (MessageDigest) messageDigestGetInstance.invoke(null, "MD5");
                // Uses the platform default charset, so the digest of a non-ASCII key depends on
                // the device's default encoding.
                byte[] text = cKey.getBytes(Charset.defaultCharset());
                if (text != null && text.length > 0) {
                    messageDigest.update(text);
                    bytes = (byte[]) messageDigestClass.getMethod("digest").invoke(messageDigest);

                }

            } catch (Exception e) {
                BaseDeviceLogger.e(DeviceUtil.TAG, "[getEncodeBytes]", e);
            }
        }
        return bytes;

    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed.
            // That path logs and returns false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (info != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            BaseDeviceLogger.e(TAG, "NameNotFoundException no exit", e);
            return false;
        }
    }

    /**
     * 获取指定slot卡的运营商（使用反射）
     *
     * @param methodName 要反射调用的TelephonyManager方法名
     */
    @SuppressWarnings({"javadoc", "rawtypes", "unchecked"})
    public static String getOperatorBySlot(Context context, String methodName, int slotID) {
        String operatorStr;
        // The method is looked up on the runtime class of the TelephonyManager instance. Any
        // public method that takes one int can therefore be called by name, including ones
        // declared only on a subclass.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        operatorStr = null;

        try {
            // 获取属性类
            Class telephonyClass = Class.forName(telephony.getClass().getName());

            // 获取属性类的方法，获取SIM卡运营商属性方法
            Method getOperatorParam = telephonyClass.getMethod(methodName, new Class[]{int.class});

            // 以slotID为参数调用该方法
            Object operator = getOperatorParam.invoke(telephony, slotID);

            // A null return gives null. A missing method, a wrong signature, a failed invocation,
            // or no telephony service at all (the getClass call on null) also lands in the catch
            // and gives null.
            if (operator != null) {
                operatorStr = operator.toString();
            }

        } catch (Exception e) {
            BaseDeviceLogger.e(TAG, "[getOperatorBySlot] get error", e);
        }
        return operatorStr;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceImei(Context context, int slotNum) {
        String deviceID = null;
        try {
            // The slot number, as a string, is the key in the EMM_DeviceID store. The default is
            // "", so a stored empty value counts as absent.
            String storedID = MmkvUtils.INSTANCE.getString(String.valueOf(slotNum),
                    "",
                    "EMM_DeviceID",
                    null);
            // A cached value wins. The ID is generated only on the first call for each slot, so
            // later calls return the same string even if build properties or the Wi-Fi MAC change.
            if (!"".equals(storedID)) {
                return storedID;
            }
            // Every slot gets the same getUDID value; slotNum only chooses the cache key.
            deviceID = getUDID(context);

            MmkvUtils.INSTANCE.put(String.valueOf(slotNum),
                    deviceID,
                    "EMM_DeviceID",
                    null);
        } catch (Exception e) {
            // If the store read throws, null is returned. If only the put throws, the freshly
            // generated ID is still returned but is not cached.
            BaseDeviceLogger.e(TAG, "[getDeviceImei-2] get error", e);
        }
        return deviceID;
    }


    public static String getRandomUUId() {
        String szUniqueID = UUID.randomUUID().toString();

        StringBuilder uniqueBuilder = new StringBuilder();
        if (szUniqueID != null && !TextUtils.isEmpty(szUniqueID)) {

            // The random UUID is hashed with MD5 and hex-encoded. The result is 32 uppercase hex
            // characters with no dashes, not the UUID's own format.
            byte[] bytes = md5Bytes(szUniqueID);
            for (byte b : bytes) {
                int number = (b & 0xFF);
                // Bytes are widened as unsigned and padded to two digits. For example, byte 0x0A
                // becomes 10 and is written "0a", and byte -1 becomes 255 and is written "ff".
                if (number <= 0xF) {
                    uniqueBuilder.append("0");
                }
                uniqueBuilder.append(Integer.toHexString(number));
            }
            szUniqueID = uniqueBuilder.toString();
            uniqueBuilder = new StringBuilder(szUniqueID.toUpperCase());

        }
        return uniqueBuilder.toString();
    }

    public static String getSimpleUDID(Context context) {

        String m_szDevIDShort = "";
        try {
            // "35" is a String, so each following term is appended as text. The result is "35"
            // plus one digit per build field, each being the field's length mod 10, which makes 15
            // characters. A BRAND of length 7 adds "7" and a MODEL of length 12 adds "2".
            m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                    + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                    + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                    + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                    + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); //13 digits
        } catch (Exception e) {

            // If any build field is null, the resulting exception leaves the prefix empty, and
            // only the Android ID feeds the hash.
            BaseDeviceLogger.w(DeviceUtil.TAG, "m_szDevIDShort error");

        }

        //	获取AndroidID
        String m_szAndroidID = "";

        try {
            // If Settings returns null, the concatenation below inserts the text "null" rather
            // than failing.
            m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            BaseDeviceLogger.w(DeviceUtil.TAG, "m_szAndroidID error");
        }

        String m_szLongID = m_szDevIDShort + m_szAndroidID;
        StringBuilder uniqueBuilder = new StringBuilder();
        // The hash is skipped, and "" returned, only when both the prefix and the Android ID are
        // empty strings.
        if (m_szLongID != null && !TextUtils.isEmpty(m_szLongID)) {

            byte[] bytes = md5Bytes(m_szLongID);
            for (byte b : bytes) {
                int number = (b & 0xFF);
                if (number <= 0xF) {
                    uniqueBuilder.append("0");
                }
                uniqueBuilder.append(Integer.toHexString(number));
            }
            m_szLongID = uniqueBuilder.toString();
            uniqueBuilder = new StringBuilder(m_szLongID.toUpperCase());
            {
                BaseDeviceLogger.d(DeviceUtil.TAG, "Android Unique Device ID\n\n\n\nIMEI:> " +
                        "\nDeviceID:> " + m_szDevIDShort + "\nAndroidID:> " + m_szAndroidID + "\n\nUNIQUE ID:>" + uniqueBuilder);
            }
        }

        return uniqueBuilder.toString();
    }

    /**
     * 获取唯一设备UID 包括各种型号andriod设备
     */
    public static String getUDID(Context context) {

        // 获取ID
        String m_szDevIDShort = "";
        try {
            // Same 15-character build-field prefix as getSimpleUDID, so both methods agree on this
            // part of the input.
            m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                    + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                    + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                    + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                    + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 digits
        } catch (Exception e) {
            BaseDeviceLogger.w(DeviceUtil.TAG, "m_szDevIDShort error");
        }

        // 获取AndroidID
        String m_szAndroidID = "";
        try {
            m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            BaseDeviceLogger.w(DeviceUtil.TAG, "m_szAndroidID error");
        }

        // 获取WLANMAC
        String m_szWLANMAC = "";
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A null WifiManager or connection info throws inside the try and leaves the MAC
            // empty. A null address returned by the platform becomes the text "null" in the
            // concatenation.
            m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            BaseDeviceLogger.w(DeviceUtil.TAG, "m_szWLANMAC error");
        }

        // 获取蓝牙适配器（地址不参与计算）
        try {
            BluetoothAdapter.getDefaultAdapter();
        } catch (Exception e) {
            BaseDeviceLogger.w(DeviceUtil.TAG, "m_szBTMAC error");
        }

        String m_szImeiInfo = "Android Unique Device ID\n\n\n\nIMEI:> ";

        // The three parts are joined without separators before hashing. The returned ID is the
        // 32-character uppercase hex MD5 of prefix, Android ID and MAC, and any change in one part
        // changes the whole ID.
        String m_szLongID = m_szDevIDShort + m_szAndroidID + m_szWLANMAC;

        StringBuilder uniqueBuilder = new StringBuilder();
        if (m_szLongID != null && !TextUtils.isEmpty(m_szLongID)) {
            byte[] bytes = md5Bytes(m_szLongID);
            for (byte b : bytes) {
                int number = (b & 0xFF);
                if (number <= 0xF) {
                    uniqueBuilder.append("0");
                }
                uniqueBuilder.append(Integer.toHexString(number));
            }
            m_szLongID = uniqueBuilder.toString();
            uniqueBuilder = new StringBuilder(m_szLongID.toUpperCase());
            {
                m_szImeiInfo = m_szImeiInfo + "\n" + "DeviceID:> " + m_szDevIDShort + "\nAndroidID:> "
                        + m_szAndroidID + "\nWLANMAC:> " + m_szWLANMAC + "\nBTMAC:> "
                        + "\n\nUNIQUE ID:>" + uniqueBuilder;
                BaseDeviceLogger.d(DeviceUtil.TAG, m_szImeiInfo);
            }
        }
        return uniqueBuilder.toString();
    }

    /**
     * 读取本地AID的方法
     *
     * @return String
     */
    public String getAIDFromLocal(Context mContext) {

        String aid = null;
        boolean storedInSdcard = false;
        boolean storedInLocalSp = false;

        // A null context returns null before any file or store access.
        if (mContext == null) {
            BaseDeviceLogger.i(TAG, "getAIDFromLocal the mContext is null");
            return aid;
        }

        // The external-storage file is the primary copy. When it reads as a non-empty value it
        // becomes the result, and the store entry is rewritten if it is missing or different, so
        // the store follows the file.
        String aidLocalDisk = readAidFromLocalFile(mContext);
        if (aidLocalDisk != null && !"".equals(aidLocalDisk)) {
            storedInSdcard = true;
            aid = aidLocalDisk;
            //将本变量存储到loaclsp
            String spValue = readAidFromLocalSP(mContext);
            if (spValue == null || "".equals(spValue) || !aidLocalDisk.equals(spValue)) {
                boolean result = saveAidToLocalSP(mContext, aidLocalDisk);
                BaseDeviceLogger.i(TAG, "getAIDFromLocal store in SP is " + result);
            }

        } else {

            BaseDeviceLogger.i(TAG, "getAIDLocal the SD stored is null");
        }

        // 判断sdcard是否有相应的文件；没有再去读SP
        if (!storedInSdcard) {
            String aidLocalSP = readAidFromLocalSP(mContext);
            if (aidLocalSP != null && !"".equals(aidLocalSP)) {

                storedInLocalSp = true;
                aid = aidLocalSP;
                // create the cfg file in sdcard
                boolean result = createAidToLocalFile(mContext, aidLocalSP);
                BaseDeviceLogger.i(TAG, "getAIDLocal store in SD is " + result);

            } else {
                BaseDeviceLogger.i(TAG, "getAIDLocal the SP stored is null");
            }
        }

        // Reached only when both copies are missing or empty. A new ID is written to both copies.
        // Write results are only logged, so the ID is returned even if neither save succeeds, and
        // the next call generates again.
        if (!storedInSdcard && !storedInLocalSp) {
            // getAndroidID returns a UUID string on every path, so aid is non-null from here on.
            aid = getAndroidID(mContext);
            boolean savedToFile = createAidToLocalFile(mContext, aid);
            boolean savedToSp = saveAidToLocalSP(mContext, aid);

            BaseDeviceLogger.i(TAG, "getAIDLocal store in SD is " + savedToFile);
            BaseDeviceLogger.i(TAG, "getAIDLocal store in SP is " + savedToSp);

        }

        return aid;

    }

    /**
     * 获取SSO设备标识 deviceUniqueId
     *
     * @return deviceUniqueId
     */
    public synchronized String getDeviceUniqueId(Context context) {
        // Synchronized on this instance, which keeps calls made through this method on the same
        // object from resolving the ID at the same time. Calls on other instances, or direct calls
        // to getDeviceUniqueIdFromLocal, are not serialized by it.
        String deviceUniqueId = getDeviceUniqueIdFromLocal(context);
        BaseDeviceLogger.i(TAG, "getDeviceUniqueId = " + deviceUniqueId);
        return deviceUniqueId;
    }

    /**
     * 读取本地设备标识(SSO)
     *
     * @return String
     */
    public String getDeviceUniqueIdFromLocal(Context mContext) {

        String aid = null;
        boolean storedInSdcard = false;
        boolean storedInLocalSp = false;

        if (mContext == null) {
            BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocal the mContext is null");
            return aid;
        }
        // Same file-first, store-second reconciliation as getAIDFromLocal. It applies to the SSO
        // file and the deviceUniqueId entry.
        String aidLocalDisk = readDeviceUniqueIdFromLocalFile(mContext);
        if (aidLocalDisk != null && !"".equals(aidLocalDisk)) {
            storedInSdcard = true;
            aid = aidLocalDisk;
            //将本变量存储到loaclsp
            String spValue = readDeviceUniqueIdFromLocalSP(mContext);
            if (spValue == null || "".equals(spValue) || !aidLocalDisk.equals(spValue)) {
                boolean result = saveDeviceUniqueIdToLocalSP(mContext, aidLocalDisk);
                BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocal store in SP is " + result);
            }

        } else {

            BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocal the SD stored is null");
        }

        // 判断sdcard是否有相应的文件；没有再去读SP
        if (!storedInSdcard) {
            String aidLocalSP = readDeviceUniqueIdFromLocalSP(mContext);
            if (aidLocalSP != null && !"".equals(aidLocalSP)) {

                storedInLocalSp = true;
                aid = aidLocalSP;
                // create the cfg file in sdcard
                boolean result = createSsoDeviceUniqueIdFile(mContext, aidLocalSP);
                BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocal store in SD is " + result);

            } else {
                BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocal the SP stored is null");
            }
        }

        if (!storedInSdcard && !storedInLocalSp) {
            // The fallback is the cached generated ID for slot 0 from getDeviceImei, not the
            // Android-ID-based UUID used for the AID. If that call returns null, both saves return
            // false and null is returned.
            aid = getDeviceImei(mContext, 0);
            boolean savedToFile = createSsoDeviceUniqueIdFile(mContext, aid);
            boolean savedToSp = saveDeviceUniqueIdToLocalSP(mContext, aid);

            BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocal store in SD is " + savedToFile);
            BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocal store in SP is " + savedToSp);

        }

        return aid;

    }

    public String getDeviceUniqueIdFromLocalOnly(Context mContext, int slot) {
        if (mContext == null) {
            BaseDeviceLogger.i(TAG, "getDeviceUniqueIdFromLocalOnly the mContext is null");
            return null;
        }


        BaseDeviceLogger.i(TAG, "--[getDeviceUniqueIdFromLocalOnly]-- begin to read from file");
        // Read-only lookup: unlike getDeviceUniqueIdFromLocal, this never writes or generates. It
        // tries the SSO file, then the decrypted EMMDeviceConfig entry, then the per-slot value
        // cached by getDeviceImei.
        String deviceIdLocalDisk = readDeviceUniqueIdFromLocalFile(mContext);
        if (deviceIdLocalDisk != null && !"".equals(deviceIdLocalDisk)) {
            BaseDeviceLogger.i(TAG, "--[getDeviceUniqueIdFromLocalOnly]-- finish to read from file,return result=" + deviceIdLocalDisk);
            return deviceIdLocalDisk;
        } else {
            BaseDeviceLogger.i(TAG, "--[getDeviceUniqueIdFromLocalOnly]-- read from the file stored is null,read from mmkv filename is EMMDeviceConfig");
        }

        String deviceIdLocalSP = readDeviceUniqueIdFromLocalSP(mContext);
        if (deviceIdLocalSP != null && !"".equals(deviceIdLocalSP)) {
            return deviceIdLocalSP;
        } else {
            BaseDeviceLogger.i(TAG, "--[getDeviceUniqueIdFromLocalOnly]-- read from the mmkv where filename is EMMDeviceConfig is null,then read from mmkv filename is EMM_DeviceID");
        }
        // This last value is returned exactly as getDeviceImei stored it, with no Encrypt.Decrypt
        // step. It is "" when nothing has been generated for that slot.
        deviceIdLocalSP = MmkvUtils.INSTANCE.getString(String.valueOf(slot), "", "EMM_DeviceID", null);

        BaseDeviceLogger.i(TAG, "--[getDeviceUniqueIdFromLocalOnly]-- read from the mmkv where filename is EMM_DeviceID result = " + deviceIdLocalSP);

        return deviceIdLocalSP;
    }

    /**
     * 获取本地的AID，使用Android ID 返回string
     *
     * @return String
     */
    public final String getAndroidID(Context context) {
        try {

            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            BaseDeviceLogger.i(TAG, "getAndroidID reasult = " + androidID);

            // One fixed Android ID value is replaced by a random UUID, which differs on every
            // call. Any other value maps to a name-based (version 3, MD5) UUID of its UTF-8 bytes,
            // so the same Android ID always gives the same UUID.
            if (!"9774d56d682e549c".equals(androidID)) {

                UUID uuid = UUID.nameUUIDFromBytes(androidID.getBytes("utf8"));
                return uuid.toString();

            } else {
                UUID uuid = UUID.randomUUID();
                return uuid.toString();

            }

        } catch (Exception e) {

            // A null Android ID passes the equals check, throws NullPointerException at getBytes
            // and ends here, giving a random UUID as well.
            UUID uuid = UUID.randomUUID();
            return uuid.toString();
        }

    }

    /**
     * 读取本地AID的内容
     *
     * @return String
     */
    public final String readAidFromLocalFile(Context mContext) {

        String result = null;
        FileStorageManager fileStorageManager = new FileStorageManager(mContext);

        // Existence is checked first, so a missing file returns null before any decryption is
        // attempted.
        String sDiskConfigPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + STR_BACK_SLASH + UAC_CONFIG_DIR + STR_BACK_SLASH + AID_FILE_NAME;
        File file = new File(sDiskConfigPath);
        if (!file.exists()) {
            BaseDeviceLogger.i(TAG, "readAIDFromLocalFile is not extirs...");
            return result;

        }
        try {
            // Decryption or read errors are logged and leave result null, so callers treat a
            // damaged file the same as an absent one.
            result = fileStorageManager.decryptStringFromFile(UAC_CONFIG_DIR, AID_FILE_NAME);
        } catch (FileNotFoundException e) {
            BaseDeviceLogger.e(TAG, "readAIDFromLocalFile error FileNotFoundException", e);
        } catch (Exception e) {
            BaseDeviceLogger.e(TAG, "readAIDFromLocalFile error", e);
        }

        BaseDeviceLogger.i(TAG, "readAIDFromLocalFile from disk = " + result);

        if (result == null) {
            return result;
        }

        return result;

    }

    /**
     * 读取本地AID的内容
     *
     * @return String
     */
    public final String readAidFromLocalSP(Context mContext) {
        String aid;
        try {
            // Reads the deviceAID key with "" as the default. The stored text is encrypted and
            // must go through Encrypt.Decrypt before use.
            aid = MmkvUtils.INSTANCE.getString("deviceAID", "", "EMMDeviceConfig", null);
        } catch (Exception e) {

            BaseDeviceLogger.e(TAG, "readAIDFromLocalSP error...", e);
            aid = null;
        }

        if (aid != null && !"".equals(aid)) {
            String retValue = Encrypt.Decrypt(aid);
            BaseDeviceLogger.i(TAG, "readAIDFromLocalSP not null... " + retValue);
            return retValue;
        }

        // Both an empty entry and a store exception end here with null.
        BaseDeviceLogger.e(TAG, "readAIDFromLocalSP is NULL ", null);
        return null;

    }

    /**
     * 读取本地设备标识(SSO)的内容
     *
     * @return String
     */
    public final String readDeviceUniqueIdFromLocalFile(Context mContext) {

        String result = null;
        FileStorageManager fileStorageManager = new FileStorageManager(mContext);

        // Same check-then-decrypt flow as readAidFromLocalFile, on SSO_CONFIG_DIR and
        // SSO_DEVICE_ID_FILE.
        String sDiskConfigPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + STR_BACK_SLASH + SSO_CONFIG_DIR + STR_BACK_SLASH + SSO_DEVICE_ID_FILE;
        File file = new File(sDiskConfigPath);
        if (!file.exists()) {
            BaseDeviceLogger.i(TAG, "readDeviceUniqueIdFromLocalFile is not extirs...");
            return result;

        }
        try {
            result = fileStorageManager.decryptStringFromFile(SSO_CONFIG_DIR, SSO_DEVICE_ID_FILE);
        } catch (FileNotFoundException e) {
            BaseDeviceLogger.e(TAG, "readDeviceUniqueIdFromLocalFile error FileNotFoundException", e);
        } catch (Exception e) {
            BaseDeviceLogger.e(TAG, "readDeviceUniqueIdFromLocalFile error", e);
        }
        BaseDeviceLogger.i(TAG, "readDeviceUniqueIdFromLocalFile from disk = " + result);

        if (result == null) {
            return result;
        }
        return result;

    }

    /**
     * 读取本地设备标识(SSO)的内容
     *
     * @return String
     */
    public final String readDeviceUniqueIdFromLocalSP(Context mContext) {
        String aid;
        try {
            // The deviceUniqueId key shares the EMMDeviceConfig store with deviceAID. The two keys
            // must stay distinct, or the identifiers would overwrite each other.
            aid = MmkvUtils.INSTANCE.getString("deviceUniqueId", "", "EMMDeviceConfig", null);
        } catch (Exception e) {

            BaseDeviceLogger.e(TAG, "readDeviceUniqueIdFromLocalSP error...", e);
            aid = null;
        }

        if (aid != null && !"".equals(aid)) {
            String retValue = Encrypt.Decrypt(aid);
            BaseDeviceLogger.i(TAG, "readDeviceUniqueIdFromLocalSP not null... " + retValue);
            return retValue;
        }

        BaseDeviceLogger.e(TAG, "readDeviceUniqueIdFromLocalSP is NULL ", null);
        return null;

    }

    /**
     * 将本地AID的内容写入到本地配置文件
     */
    public final boolean createAidToLocalFile(Context mContext, String aid) {

        // Null is rejected up front and reported as false. An empty string is not rejected and
        // gets written.
        if (aid == null) {
            return false;
        }
        FileStorageManager fileStorageManager = new FileStorageManager(mContext);
        boolean result = false;
        try {
            // Exceptions from encryption or writing are logged and reported as false, so callers
            // only ever see a boolean.
            result = fileStorageManager.encryptStringToFile(UAC_CONFIG_DIR, AID_FILE_NAME, aid);
        } catch (Exception e) {
            BaseDeviceLogger.e(TAG, "createAIDToLocalFile error", e);
        }
        return result;
    }

    /**
     * 将SSO设备标识写入到本地配置文件
     */
    public final boolean createSsoDeviceUniqueIdFile(Context mContext, String deviceUniqueId) {

        if (deviceUniqueId == null) {
            return false;
        }
        FileStorageManager fileStorageManager = new FileStorageManager(mContext);
        boolean result = false;
        try {
            // Exceptions are logged and reported as false, the same as in createAidToLocalFile.
            result = fileStorageManager.encryptStringToFile(SSO_CONFIG_DIR, SSO_DEVICE_ID_FILE, deviceUniqueId);
        } catch (Exception e) {
            BaseDeviceLogger.e(TAG, "createSSODeviceUniqueIdFile error", e);
        }
        return result;
    }

    /**
     * 将本地AID的内容写入到loaclSP
     *
     * @return boolean
     */
    public final boolean saveAidToLocalSP(Context mContext, String aid) {

        if (aid == null) {
            return false;
        }
        // Encrypts before storing, matching the Encrypt.Decrypt in readAidFromLocalSP. Changing
        // one side without the other makes stored values unreadable.
        String encryptAID = Encrypt.Encrypt(aid);
        boolean result = false;

        try {
            result = MmkvUtils.INSTANCE.put("deviceAID", encryptAID, "EMMDeviceConfig", null);
        } catch (Exception e) {
            BaseDeviceLogger.e(TAG, "saveAIDToLocalSP error...", e);

        }

        BaseDeviceLogger.i(TAG, "saveAIDToLocalSP result = " + result);

        return result;
    }

    /**
     * 将本地设备标识(SSO)的内容写入到loaclSP
     *
     * @return boolean
     */
    public final boolean saveDeviceUniqueIdToLocalSP(Context mContext, String deviceUniqueId) {

        if (deviceUniqueId == null) {
            return false;
        }
        String encryptDeviceUniqueId = Encrypt.Encrypt(deviceUniqueId);
        boolean result = false;

        try {
            // Writes the key that readDeviceUniqueIdFromLocalSP reads, encrypted the same way, and
            // reports the store's put result.
            result = MmkvUtils.INSTANCE.put("deviceUniqueId", encryptDeviceUniqueId, "EMMDeviceConfig", null);
        } catch (Exception e) {
            BaseDeviceLogger.e(TAG, "saveDeviceUniqueIdToLocalSP error...", null);

        }

        BaseDeviceLogger.i(TAG, "saveDeviceUniqueIdToLocalSP result = " + result);

        return result;
    }
}
