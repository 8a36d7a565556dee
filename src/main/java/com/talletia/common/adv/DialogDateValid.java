/*
 * Decides from a UTC date window and a frequency type whether a dialog may be shown, and records
 * each showing in the private preference file "dialog_detailer". Callers pass the same dates,
 * frequency, key and msgPrefix to isValid before showing and to saveShowInfo after, because both
 * turn the key into its hashCode text and build the same suffixed names from it. isValid can also
 * set a "#newData" flag; changeNewDataFlagToFalse clears all such flags and deleteInvalideData
 * drops records whose flag stays false.
 */
package com.talletia.common.adv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.common.ui.AppApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

public class DialogDateValid
{
    /**
     * Values for freqType; any other value, including 0, adds no frequency rule once the date
     * window passes, and isValid then returns true.
     */
    public static final int ONCE_A_DAY = 1;
    public static final int EVERY_TIME = 2;
    public static final int ONLY_ONCE = 3;

    /**
     * The shorter overloads use containNewData false and an empty msgPrefix, matching the
     * four-argument saveShowInfo.
     */
    public static boolean isValid(String startDate, String endDate, int freqType, String keyForSharePerference) {
        return isValid(startDate, endDate, freqType, keyForSharePerference, false);
    }

    public static void saveShowInfo(String startDate, String endDate, int freqType, String keyForSharePerference) {
        saveShowInfo(startDate, endDate, freqType, keyForSharePerference, "");
    }

    public static boolean isValid(String startDate, String endDate, int freqType,
                                  String keyForSharePerference, boolean containNewData) {

        return isValid(startDate, endDate, freqType, keyForSharePerference, containNewData, "");
    }

    public static void saveShowInfo(String startDate, String endDate, int freqType,
                                    String keyForSharePerference, String msgPrefix) {

        // Nothing is recorded when both dates are empty and freqType is exactly 0.
        if (TextUtils.isEmpty(startDate)
                && TextUtils.isEmpty(endDate)
                && freqType == 0) {
            // 没有时间限制
            return;
        }

        SimpleDateFormat sdf = createIsoDateFormat();
        // The window test is a plain string comparison, so startDate and endDate must use this
        // same fixed-width UTC layout for order to match time; an empty bound is open.
        String curDateStr = sdf.format(Long.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(startDate) && curDateStr.compareTo(startDate) < 0
            || !TextUtils.isEmpty(endDate) && curDateStr.compareTo(endDate) > 0) {
            // 当前时间在显示范围之外
            return;
        }

        if (TextUtils.isEmpty(keyForSharePerference)) {
            // Without a caller key the fields form it, with null written as "null"; for example
            // empty dates with freqType 3 give "3", and isValid builds the same fallback.
            keyForSharePerference = startDate + endDate + freqType;
        }

        // Names use the key's hashCode as text, so keys with equal hashCodes share one record; the
        // full key is saved under that name at the first showing.
        String keyForShow = "" + keyForSharePerference.hashCode();

        SharedPreferences sp = AppApplication.appContext.
                getSharedPreferences("dialog_detailer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // A first showing writes the key, the #show flag and, for ONCE_A_DAY, the current day;
        // later showings only refresh the day.
        boolean hasShow = sp.getBoolean(keyForShow + "#show" + msgPrefix, false);
        if (!hasShow) {
            editor.putString(keyForShow, keyForSharePerference);
            editor.putBoolean(keyForShow + "#show" + msgPrefix, true);

            if (ONCE_A_DAY == freqType) {
                // The first 11 characters are the 10-character yyyy-MM-dd date plus the 'T'
                // separator, so the stored value changes once per day in UTC.
                editor.putString(keyForShow + "#curDate" + msgPrefix, curDateStr.substring(0, 10 + 1));
            }
        } else if (ONCE_A_DAY == freqType) {
            // Refreshing the day on each repeat showing makes isValid return false for the rest of
            // that UTC day.
            editor.putString(keyForShow + "#curDate" + msgPrefix, curDateStr.substring(0, 10 + 1));
        }

        editor.commit();
    }

    /**
     * Returns true with no limits and false outside the window; inside it, freqType applies only
     * if this key and msgPrefix already have a #show flag, so a never-shown key is valid.
     */
    public static boolean isValid(String startDate, String endDate, int freqType,
                                  String keyForSharePerference, boolean containNewData,
                                  String msgPrefix) {
        if (TextUtils.isEmpty(startDate)
                && TextUtils.isEmpty(endDate)
                && freqType <= 0) {
            // 没有时间限制
            return true;
        }

        SimpleDateFormat sdf = createIsoDateFormat();
        String curDateStr = sdf.format(Long.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(startDate) && curDateStr.compareTo(startDate) < 0
            || !TextUtils.isEmpty(endDate) && curDateStr.compareTo(endDate) > 0) {
            // 当前时间在显示范围之外
            Log.e("ClientCenterNoticeEvent", "=========time not right ");
            return false;
        }

        String keyForShow = keyForSharePerference;

        if (TextUtils.isEmpty(keyForShow)) {
            Log.e("ClientCenterNoticeEvent", "=========22");
            keyForShow = startDate + endDate + freqType;
        }

        keyForShow = "" + keyForShow.hashCode();

        SharedPreferences sp = AppApplication.appContext.
                getSharedPreferences("dialog_detailer", Context.MODE_PRIVATE);

        // The #newData flag has no msgPrefix, so one flag covers every prefix under this key and
        // keeps its records from deleteInvalideData.
        if (containNewData) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(keyForShow + "#newData", true);
            editor.commit();
        }

        boolean hasShow = sp.getBoolean(keyForShow + "#show" + msgPrefix, false);
        if (hasShow) {
            // 每天提醒且是否是新的一天
            if (ONCE_A_DAY == freqType) {
                Log.e("ClientCenterNoticeEvent", "=========curdate "
                        + sp.getString(keyForShow + "#curDate" + msgPrefix, ""));
                Log.e("ClientCenterNoticeEvent", "=========curDate.substring "
                        + curDateStr.substring(0, 10 + 1));
                // Compares the date plus 'T' with the day saved by saveShowInfo; a missing saved
                // day reads as "" and so counts as a new day.
                boolean isshow = !curDateStr.substring(0, 10 + 1)
                        .equals(sp.getString(keyForShow + "#curDate" + msgPrefix, ""));
                Log.e("ClientCenterNoticeEvent", "=========isshow "+isshow);
                return isshow;

            } else if (EVERY_TIME == freqType) {
                // 每次都提醒
                return true;
            } else if (ONLY_ONCE == freqType) {
                // 只提醒一次
                return false;
            } else {
                return true;
            }

        }

        return true;
    }

    /**
     * Sets every name containing "newData" to false, reading from a getAll snapshot while writing
     * through one editor.
     */
    public static void changeNewDataFlagToFalse() {
        SharedPreferences sp = AppApplication.appContext.
                getSharedPreferences("dialog_detailer", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> datas = sp.getAll();
        for (String key : datas.keySet()) {
            if (key.contains("newData")) {
                editor.putBoolean(key, false);
            }
        }

        editor.commit();
    }

    /**
     * Takes the part before the first '#' of each false newData name and removes every preference
     * sharing it, including the bare hashed key. Run after changeNewDataFlagToFalse and after
     * isValid with containNewData true has re-marked live keys, it removes only the unmarked
     * records.
     */
    public static void deleteInvalideData() {
        SharedPreferences sp = AppApplication.appContext.
                getSharedPreferences("dialog_detailer", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> datas = sp.getAll();

        ArrayList<String> keyPrefixes = new ArrayList<String>();

        for (String key : datas.keySet()) {
            if (key.contains("newData") && !sp.getBoolean(key, false)) {
                String[] splitedStr = key.split("#");
                keyPrefixes.add(splitedStr[0]);
            }
        }

        for (String key : datas.keySet()) {
            for (String keyPrefix : keyPrefixes) {
                if (key.split("#")[0].equals(keyPrefix)) {
                    editor.remove(key);
                    break;
                }
            }
        }

        editor.commit();
    }

    /**
     * True means nothing should be shown: no limits or now outside the window; otherwise it reads
     * the #show flag with no msgPrefix.
     */
    public static boolean hasShown(String startDate, String endDate, int freqType, String keyForSharePerference) {
        if (TextUtils.isEmpty(startDate)
                && TextUtils.isEmpty(endDate)
                && freqType <= 0) {
            // 没有时间限制
            return true;
        }

        SimpleDateFormat sdf = createIsoDateFormat();
        String curDateStr = sdf.format(Long.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(startDate) && curDateStr.compareTo(startDate) < 0
            || !TextUtils.isEmpty(endDate) && curDateStr.compareTo(endDate) > 0) {
            // 当前时间在显示范围之外
            return true;
        }

        String keyForShow = keyForSharePerference;

        if (TextUtils.isEmpty(keyForShow)) {
            keyForShow = startDate + endDate + freqType;
        }

        keyForShow = "" + keyForShow.hashCode();

        SharedPreferences sp = AppApplication.appContext.
                getSharedPreferences("dialog_detailer", Context.MODE_PRIVATE);

        return sp.getBoolean(keyForShow + "#show", false);
    }

    /**
     * Creates a new instance on each call. It formats in UTC, which the literal 'Z' names.
     */
    public static SimpleDateFormat createIsoDateFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf;
    }
}
