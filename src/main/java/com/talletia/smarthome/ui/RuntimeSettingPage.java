/*
 * Checks whether the app is denied a vendor-managed permission on two vendor Android builds and,
 * if it is, opens that vendor's permission screen. check() chooses a branch from the lowercase
 * manufacturer name in MARK. One branch reads the permission through a reflective AppOpsManager
 * call; every other device goes through a launcher content provider row matched by the app's
 * label. Both checkers return one of the PERMISSION_ constants, and only PERMISSION_DENIED makes
 * check() start a settings intent and return true. The intent builders fall back to the standard
 * app-details screen or to a second component when the preferred target is unavailable.
 */
package com.talletia.smarthome.ui;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class RuntimeSettingPage {
    /**
     * Lowercased manufacturer name, read once when the class loads.
     */
    public static final String MARK = android.os.Build.MANUFACTURER.toLowerCase();
    public static final int PERMISSION_ASK = 1;
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;
    public static final int PERMISSION_UNKNOWN = 2;
    public final Context context;
    /**
     * Read through getprop to decide which permission-editor intent to build.
     */
    public static final String MIUI_VERSION_PROPERTY = "ro.miui.ui.version.name";

    public RuntimeSettingPage(Context context) {
        this.context = context;
    }

    public final Intent createAppDetailsIntent(Context context) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * Returns "" if the package is not found and null if no PackageInfo comes back. checkOnVIVO
     * compares launcher row titles against this label.
     */
    public final String getAppLabel(Context context) {
        String appLabel = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info =
                    pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            appLabel = (info == null) ? null : info.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appLabel;
    }

    /**
     * Returns true only when the chosen checker reports PERMISSION_DENIED and a settings screen
     * was launched. Granted, ask and unknown results all return false.
     */
    public boolean check() {
        boolean needShowRunTimeDialog = false;
        if (MARK.contains("xiaomi")) {
            // miui检测
            if (checkOnMIUI(context) == PERMISSION_DENIED) {
                startXiaomi(context);
                needShowRunTimeDialog = true;
            }
        } else {
            // vivo手机检测
            if (checkOnVIVO(context) == PERMISSION_DENIED) {
                startVivo(context);
                needShowRunTimeDialog = true;
            }
        }
        return needShowRunTimeDialog;
    }

    /**
     * Calls AppOpsManager.checkOpNoThrow by reflection with op 10017 and the app's uid and
     * package. Any failure, such as a missing method, yields PERMISSION_UNKNOWN.
     */
    public int checkOnMIUI(@NonNull Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            String packageName = context.getApplicationContext().getPackageName();
            int uid = context.getApplicationInfo().uid;
            Class appOpsClazz = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClazz.getDeclaredMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            Object mode = checkOpNoThrowMethod.invoke(appOpsManager, 10017, uid, packageName);
            if (mode == null) {
                return PERMISSION_UNKNOWN;
            }
            // The mode is compared as text: "0" maps to granted, "1" to denied, "5" to ask, and
            // anything else to unknown.
            switch (mode.toString()) {
                case "0":
                    return PERMISSION_GRANTED;
                case "1":
                    return PERMISSION_DENIED;
                case "5":
                    return PERMISSION_ASK;
                default:
                    return PERMISSION_UNKNOWN;
            }
        } catch (Exception e) {
            return PERMISSION_UNKNOWN;
        }
    }

    public int checkOnVIVO(@NonNull Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return PERMISSION_UNKNOWN;
        }
        final String AUTHORITY = "com.bbk.launcher2.settings";
        Cursor cursor = null;
        Uri uri = Uri.parse("content://" + AUTHORITY + "/favorites");
        try {
            String columnTitle = "title";
            String columnPermissin = "shortcutPermission";
            // Reads every row and column of the launcher provider's favorites table.
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor == null) {
                return PERMISSION_UNKNOWN;
            }
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(columnTitle));
                // Skips rows whose title is empty or differs from the app label. The label is
                // looked up again for each row.
                if (TextUtils.isEmpty(title) || !(title.equals(getAppLabel(context)))) {
                    continue;
                }
                int per = cursor.getInt(cursor.getColumnIndexOrThrow(columnPermissin));

                // 16 maps to granted, 1 and 17 to denied, and 18 to ask. Any other value keeps
                // scanning the remaining rows.
                switch (per) {
                    case 16: {
                        return PERMISSION_GRANTED;
                    }
                    case 1:
                    case 17: {
                        return PERMISSION_DENIED;
                    }
                    case 18: {
                        return PERMISSION_ASK;
                    }
                    default: {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return PERMISSION_UNKNOWN;
    }

    /**
     * Tries the first permission-detail component and returns it if an activity resolves.
     */
    public final Intent createVivoPermissionIntent(Context context) {
        Intent intent = new Intent();
        intent.putExtra("packagename", context.getPackageName());
        ComponentName comp;
        comp = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        intent.setComponent(comp);
        if (isIntentResolvable(context, intent)) {
            return intent;
        }
        // The second component is returned without checking that it resolves. startVivo absorbs a
        // failed launch.
        comp = new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        intent.setComponent(comp);
        return intent;
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY.
     */
    public final boolean isIntentResolvable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public final Intent createMiuiPermissionIntent(Context context) {
        Intent mIntent;
        String stringVersion = getSystemProperty(MIUI_VERSION_PROPERTY);
        // An empty or null property value falls back to the standard app-details screen.
        if (TextUtils.isEmpty(stringVersion)) {
            return createAppDetailsIntent(context);
        }
        int version;
        try {
            // Drops the first character before parsing, so "V12" gives 12. A value such as "Vx"
            // fails to parse and falls back to app details.
            version = Integer.parseInt(stringVersion.substring(1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return createAppDetailsIntent(context);
        }
        // 9 and above targets an explicit editor component, 7 or 8 sends the bare action, and
        // anything lower opens app details.
        if (version >= 9) {
            mIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            mIntent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
            mIntent.putExtra("extra_pkgname", context.getPackageName());
        } else if (version >= 7) {
            mIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            mIntent.putExtra("extra_pkgname", context.getPackageName());
        } else {
            return createAppDetailsIntent(context);
        }
        return mIntent;
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. An IOException
     * returns "". The reader is closed and the process destroyed on every path.
     */
    public String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // readLine returns null when the command prints nothing.
            line = input.readLine();
        } catch (IOException ex) {
            return "";
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    /**
     * Exceptions from startActivity are printed and swallowed, so check() still returns true when
     * the screen fails to open.
     */
    public void startVivo(Context context) {
        try {
            context.startActivity(createVivoPermissionIntent(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as startVivo: launch errors are printed and ignored.
     */
    public void startXiaomi(Context context) {
        try {
            context.startActivity(createMiuiPermissionIntent(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
