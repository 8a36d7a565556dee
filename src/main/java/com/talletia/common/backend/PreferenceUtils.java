/*
 * Static helpers read and write one SharedPreferences file, named after the app's package name and
 * opened in private mode. It holds booleans, ints, longs, strings and Java-serialized objects kept
 * as Base64 text. Setters without the Bg suffix write with commit, which blocks until the disk
 * write finishes; the Bg variants use apply, which updates memory at once and writes later.
 * Objects are stored under the name of the Class passed in, so saveClassObject and readClassObject
 * pair up by that class. Only getKeys, getStringPreference, removeKey, setBooleanPreferenceBg,
 * setStringPreference and setStringPreferenceBg check for a null context; they log and return null
 * or nothing.
 */
package com.talletia.common.backend;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.common.utils.ZLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;

import lib.zte.base.utils.Base64;

public class PreferenceUtils
{
    public static final String TAG = "PreferenceUtils";
    /**
     * These strings are the keys actually stored on disk, so editing a value makes entries saved
     * earlier unreachable under the new key.
     */
    public static final String APK_PATH = "APK_PATH";
    public static final String PUSH_MESSAGE = "push_message";
    public static final String DEVICE_INFO_ZTELINK = "device_info_ztelink";
    public static final String DEVICE_INFO_GUWANG = "device_info_guwang";

    public static final String KEY_SELECT_COUNTRY = "select_country_code";
    public static final String KEY_LAST_SELECT_COUNTRY = "last_select_country_code";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_SUPPORT_CLOUD = "supprot_cloud_contry";
    public static final String KEY_RN_UPDATE_SERVER = "rn_update_server";
    public static final String KEY_EXPERIENCE_REFINE = "experience_refine";
    public static final String KEY_ZTELINK_SERVER = "ztelink_server";
    public static final String KEY_SERVER_TYPE = "key_server_type";
    public static final String KEY_ZTELINK_LOG = "ztelink_log";
    public static final String SIGN_INFO = "sign_info";
    public static final String OID_MODEL = "oidToModel";
    public static final String PRIVACY_KEY = "privacy_accepted";
    public static final String GUIDE_KEY = "app_guide_shown";
    public static final String KEY_REGION_CHANGE = "region_change";
    public static final String PRIVACY_CHANGED = "privacy_changed";
    public static final String SERVER_INFO= "server_info";
    public static final String PRIVACY_LINK= "privacy_link";
    public static final String LOGIN_FIRST= "first_login";
    public static final String BACKGROUND_PUSH= "background_push";
    public static final String IS_INTERCEPT_PUSH = "isInterceptPush";

    /**
     * True whenever the key exists, whatever type was stored under it.
     */
    public static boolean containsKey(Context context, String key)
    {
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).contains(key);
    }

    /**
     * As with the other typed getters, defaultValue is returned only when the key is absent; if a
     * value of another type is stored under the key, the Android getter throws ClassCastException.
     */
    public static boolean getBooleanPreference(Context context, String key,
                                               boolean defaultValue)
    {
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getIntPreference(Context context, String key, int defaultValue)
    {
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Returns null rather than an empty map when context is null, so callers have to handle both
     * cases.
     */
    public static Map<String, ?> getKeys(Context context)
    {
        if(context == null){
            ZLog.e(TAG, "getKeys context == null");
            return null;
        }
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).getAll();
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    /**
     * With a null context this returns null, not defaultValue, so a caller that passes a non-null
     * default can still receive null.
     */
    public static String getStringPreference(Context context, String key,
                                             String defaultValue)
    {
        if(context == null){
            ZLog.e(TAG, "getStringPreference context == null");
            return null;
        }
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Reads the Base64 text stored under aClass.getName(), decodes it and deserializes one object
     * with Java serialization. aClass only picks the key and the result is not checked against it,
     * so a cast by the caller can fail. Any IOException or ClassNotFoundException is printed and
     * the method returns null, so null covers both a failed read and an unreadable stored value.
     */
    public static Object readClassObject(Context context, Class aClass)
    {
        byte[] objBytes;
        objBytes = Base64.decodeBase64(getStringPreference(context,
                aClass.getName(), ""));

        ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
        Object object = null;
        try
        {
            ObjectInputStream ois = new ObjectInputStream(bais);
            try
            {
                object = ois.readObject();
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * commit writes synchronously, so the key is already gone from disk when this returns.
     */
    public static void removeKey(Context context, String key)
    {
        if(context == null){
            ZLog.e(TAG, "removeKey context == null");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Serializes obj with Java serialization, Base64-encodes the bytes and stores the text under
     * aClass.getName() through the apply-based setter. obj and every object it references must be
     * Serializable; otherwise writeObject throws an IOException, which is printed, and nothing is
     * stored. Because apply updates memory first, a readClassObject right after this call already
     * sees the new value.
     */
    public static void saveClassObject(Context context, Object obj, Class aClass)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Preferences can hold strings but not byte arrays, so the serialized bytes are turned
            // into Base64 text first.
            String objString = new String(Base64.encodeBase64(baos.toByteArray(), true));

            setStringPreferenceBg(context, aClass.getName(), objString);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until the write is on disk; setBooleanPreferenceBg is the
     * non-blocking form.
     */
    public static void setBooleanPreference(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * apply returns at once and writes to disk in the background; unlike setBooleanPreference,
     * this returns quietly on a null context.
     */
    public static void setBooleanPreferenceBg(Context context, String key, boolean value) {
        if(context == null){
            ZLog.e(TAG, "getStringPreference context == null");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Synchronous commit, as in setBooleanPreference.
     */
    public static void setIntPreference(Context context, String key, int value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Synchronous commit; ProductInfoSyncManager stores its last update time through this method.
     */
    public static void setLongPreference(Context context, String key, long value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Null-guarded, with a synchronous commit.
     */
    public static void setStringPreference(Context context, String key, String value)
    {
        if(context == null){
            ZLog.e(TAG, "getStringPreference context == null");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Non-blocking counterpart of setStringPreference, used by saveClassObject.
     */
    public static void setStringPreferenceBg(Context context, String key, String value) {
        if(context == null){
            ZLog.e(TAG, "getStringPreference context == null");
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

}
