/*
 * Typed static getters and setters over one private SharedPreferences file named after the app
 * package, which getSharedPreferences reopens on every call so all helpers see the same store. The
 * plain setters and removeKey persist with commit, which blocks until the write finishes, while
 * the Bg setters use apply, which updates memory at once and writes to disk later. The string
 * constants are the key names kept in that file. Null context handling differs: the String
 * accessors, the Bg setters, getKeys and removeKey return early, while the boolean, int and long
 * accessors other than setBooleanPreferenceBg, and containsKey, use the context directly.
 */
package cn.com.talletia.app.base.sl;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Preference操作
 *
 */
public class PreferenceUtils {

    public static final String APK_PATH = "APK_PATH";
    public static final String GUIDE_KEY = "app_guide_shown";
    public static final String LOGIN_FIRST = "first_login";
    public static final String SIGN_INFO = "sign_info";
    public static final String SERVER_INFO = "server_info";
    public static final String OID_MODEL = "oidToModel";
    public static final String PUSH_MESSAGE = "push_message";
    /**
     * PrivacyUtils works with these three keys: it compares a new link with PRIVACY_LINK, sets
     * PRIVACY_CHANGED to true when a stored link differs, and resets PRIVACY_KEY to false whenever
     * it reports a change.
     */
    public static final String PRIVACY_KEY = "privacy_accepted";//隐私协议是否已同意;
    public static final String PRIVACY_CHANGED = "privacy_changed";//隐私协议是否改变;
    public static final String PRIVACY_LINK = "privacy_link";//协议链接（上次）;
    public static final String IS_INTERCEPT_PUSH = "isInterceptPush";
    public static final String BACKGROUND_PUSH = "background_push";

    public static final String TAG = "PreferenceUtils";

    public static final String KEY_ZTELINK_LOG = "ztelink_log";
    public static final String KEY_ZTELINK_SERVER = "ztelink_server";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_EXPERIENCE_REFINE = "experience_refine";

    /**
     * ztelink设备信息项
     */
    public static final String DEVICE_INFO_ZTELINK = "device_info_ztelink";
    public static final String DEVICE_INFO_GUWANG = "device_info_guwang";


    /**
     * 获取boolean类型数据
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBooleanPreference(Context context, String key, boolean defValue) {

        boolean value = defValue;
        SharedPreferences sp = getSharedPreferences(context);
        // The initial assignment is overwritten; SharedPreferences itself returns defValue when
        // the key is absent, and throws ClassCastException if the key holds a non-boolean value.
        value = sp.getBoolean(key, defValue);
        return value;

    }


    /**
     * 获取int类型的数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static int getIntPreference(Context context, String key, int defValue) {

        int value = defValue;
        SharedPreferences sp = getSharedPreferences(context);
        // Same pattern as the boolean getter: an absent key gives defValue, and a value of another
        // type stored under the key makes getInt throw.
        value = sp.getInt(key, defValue);
        return value;
    }


    /**
     * 获取long类型数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static long getLongPreference(Context context, String key, long defValue) {

        long value = defValue;
        SharedPreferences sp = getSharedPreferences(context);
        // A key written by setIntPreference makes getLong throw ClassCastException rather than
        // widening the int.
        value = sp.getLong(key, defValue);
        return value;
    }


    /**
     * 获取String类型的数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static String getStringPreference(Context context, String key, String defValue) {
        if (context == null) {
            // A null context yields null, not defValue, so callers passing a non-null default must
            // still handle null; getStringPreference(null, PRIVACY_LINK, "x") returns null.
            return null;
        }
        String value = defValue;
        SharedPreferences sp = getSharedPreferences(context);

        value = sp.getString(key, defValue);
        return value;
    }


    /**
     * 保存boolean类型的数据
     *
     * @param key
     * @param value
     */
    public static void setBooleanPreference(Context context, String key, boolean value) {

        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        // commit writes to disk on the calling thread and returns a success flag that is ignored
        // here.
        edit.commit();

    }


    public static void setBooleanPreferenceBg(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply returns at once; readers in this process see the new value immediately, and the
        // disk write follows in the background.
        editor.apply();
    }


    /**
     * 保存Integer 类型的数据
     *
     * @param key
     * @param value
     */
    public static void setIntPreference(Context context, String key, int value) {

        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * 保存long类型的数据
     *
     * @param key
     * @param value
     */
    public static void setLongPreference(Context context, String key, long value) {

        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * 保存String类型的数据
     *
     * @param key
     * @param value
     */
    public static void setStringPreference(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     *异步保存String数据
     *
     */
    public static void setStringPreferenceBg(Context context, String key, String value){
        if(context == null){
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * 获取以包名命名的私有SharedPreferences
     *
     * @return
     */
    private static SharedPreferences getSharedPreferences(Context context) {

        // The file name is the package name and MODE_PRIVATE keeps it to this app, so every key
        // above shares one namespace and two features using the same key string overwrite each
        // other.
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
    }

    /**
     * @param context
     * @return 所有的key
     */
    public static Map<String, ?> getKeys(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(context);

        // Returns every entry stored in the package-named file; a null context gives null rather
        // than an empty map.
        return sharedPreferences.getAll();
    }


    /**
     * 移除指定key-value
     *
     * @param context
     * @param key
     */
    public static void removeKey(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Removing an absent key leaves the file unchanged; commit makes the removal durable
        // before returning.
        edit.remove(key);
        edit.commit();
    }

    /**
     * key是否存在
     * @param context
     * @param key
     */
    public static boolean containsKey(Context context, String key) {
        // Unlike removeKey there is no null guard here, so a null context fails on this call.
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.contains(key);
    }

}
