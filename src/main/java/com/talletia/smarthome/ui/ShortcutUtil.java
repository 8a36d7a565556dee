/*
 * Creates a pinned launcher shortcut that opens the home screen for one device. handle is the
 * entry point: with a non-empty pendingName it passes that value and the device to a background
 * task, and otherwise it turns the stored drawable into an icon. Both paths first call
 * checkShortcutExists, which shows a toast and stops pinning when the platform is too old, the
 * launcher cannot pin, or a shortcut with the device's oid is already pinned.
 * requestPinnedShortcut then asks ShortcutManager to pin it.
 */
package com.talletia.smarthome.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.home.HomeActivity;

import java.util.List;

public class ShortcutUtil {

    public final int iconResId;
    public final CompoundDeviceInfo deviceInfo;
    public final Context context;
    public String pendingName;

    public ShortcutUtil(Context context, CompoundDeviceInfo info, String name, int resId) {
        this.context = context;
        this.deviceInfo = info;
        this.pendingName = name;
        this.iconResId = resId;
    }

    /**
     * Fills the target with white and draws the source at its own size, centered; a 100x60 source
     * on a 100x100 target lands at (0, 20).
     */
    public void drawCentered(Bitmap src, Bitmap target, boolean withMargin, float marginRatio) {
        Canvas canvas = new Canvas(target);
        canvas.drawColor(Color.WHITE);
        int left = (target.getWidth() - src.getWidth()) / 2;
        int top = (target.getHeight() - src.getHeight()) / 2;
        canvas.drawBitmap(src, left, top, null);
    }

    public void requestPinnedShortcut(CompoundDeviceInfo info, Icon icon) {
        Intent intent = new Intent();
        // The device oid is both the shortcut id and the extra the home screen receives, so it is
        // also what the duplicate check compares against.
        String oid = info.basicDeviceInfo.oid;
        fillShortcutIntent(context, intent, oid);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For the two brands matched here a helper check runs first, and a true result ends
            // the request without pinning.
            String brand = RuntimeSettingPage.MARK;
            if (brand.contains("xiaomi") || brand.contains("vivo")) {
                RuntimeSettingPage mApplicationShortCutHelper = new RuntimeSettingPage(context);
                boolean ret = mApplicationShortCutHelper.check();
                if (ret) {
                    return;
                }
            }

            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, oid);
            // Without an icon a toast is shown, and the request still goes ahead with only the
            // label and the intent.
            if (icon != null) {
                builder.setIcon(icon);
            } else {
                Toast.makeText(context, R.string.no_picture, Toast.LENGTH_SHORT).show();
            }

            builder.setShortLabel(info.basicDeviceInfo.name);
            builder.setIntent(intent);

            ShortcutInfo shortcut = builder.build();
            ShortcutManager manager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            // Pinning needs API 26; no callback intent is passed, so the outcome is not reported
            // back here.
            manager.requestPinShortcut(shortcut, null);
        } else {
            Toast.makeText(context, R.string.shortcut_no_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-empty pendingName is used once: it is cleared after the fetch starts, so a later call
     * falls back to the resource icon.
     */
    public void handle() {
        if (!pendingName.isEmpty()) {
            fetchResourceAndPin(deviceInfo, pendingName);
            pendingName = "";
        } else {
            pinFromResource(iconResId, deviceInfo);
        }
    }

    public final Icon createIcon(Bitmap bitmap, int resId) {
        Bitmap finalBitmap;

        // Both branches square the bitmap to its longer side on white with the source centered;
        // the listed camera and router drawables go through makeSquareBitmap.
        boolean isLargePic = resId == R.drawable.hcamera_img_list_q1080 || resId == R.drawable.hcamera_img_list_pro2k;
        boolean isDefaultRouter = resId == R.drawable.hrouter_img_list_default;
        if (isLargePic || isDefaultRouter) {
            finalBitmap = makeSquareBitmap(bitmap);
        } else {
            // Example: a 120x80 bitmap gives a 120x120 canvas with the image drawn at (0, 20).
            int size = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
            finalBitmap = Bitmap.createBitmap(size, size, bitmap.getConfig());
            drawCentered(bitmap, finalBitmap, false, 0);
        }

        return Icon.createWithBitmap(finalBitmap);
    }

    public final void pinFromResource(int resId, CompoundDeviceInfo info) {
        if (!checkShortcutExists(context)) {
            Context appContext = context.getApplicationContext();
            // Only a BitmapDrawable can be squared; any other drawable is wrapped directly by its
            // resource id.
            Drawable drawable = ResourcesCompat.getDrawable(appContext.getResources(), resId, context.getTheme());
            Icon icon = drawable instanceof BitmapDrawable
                    ? createIcon(((BitmapDrawable) drawable).getBitmap(), resId)
                    : Icon.createWithResource(context.getApplicationContext(), resId);
            requestPinnedShortcut(info, icon);
        }
    }

    public final void fetchResourceAndPin(CompoundDeviceInfo info, String imgUrl) {
        if (!checkShortcutExists(context)) {
            Toast.makeText(context, R.string.resource_obtain, Toast.LENGTH_SHORT).show();
            // The toast tells the user that the resource is being fetched; MyTask receives the
            // device, the value and this helper.
            new MyTask(info, imgUrl, this).execute();
        }
    }

    public final void fillShortcutIntent(Context activity, Intent shortcutIntent, String oid) {
        // Targets HomeActivity and carries the device oid, the current user id and an isShortcut
        // flag as extras.
        shortcutIntent.setClass(activity, HomeActivity.class);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setAction("android.intent.action.CREATE_SHORTCUT");
        shortcutIntent.putExtra("oid", oid);
        shortcutIntent.putExtra("userId", AppMainBackend.getInstance().getUserId());
        shortcutIntent.putExtra("isShortcut", true);
    }

    /**
     * Returns true whenever pinning must not proceed, each case with its own toast: below API 25,
     * a launcher without pin support on API 26 or later, or an existing pinned shortcut with this
     * device's oid. Only false lets the caller continue.
     */
    public final boolean checkShortcutExists(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager manager = context.getSystemService(ShortcutManager.class);
                if (!manager.isRequestPinShortcutSupported()) {
                    Toast.makeText(context, R.string.shortcut_no_supported, Toast.LENGTH_SHORT).show();
                    return true;
                }
            }

            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            List<ShortcutInfo> shortcuts = shortcutManager.getPinnedShortcuts();
            boolean exists = false;
            // Scans every pinned shortcut; one id match is enough to count as existing.
            for (ShortcutInfo info : shortcuts) {
                if (deviceInfo.basicDeviceInfo.oid.equals(info.getId())) {
                    exists = true;
                }
            }

            if (exists) {
                Toast.makeText(context, R.string.exist, Toast.LENGTH_SHORT).show();
                return true;
            }
        } else {
            Toast.makeText(context, R.string.shortcut_no_permission, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public final Bitmap makeSquareBitmap(Bitmap src) {
        // Squares the bitmap to its longer side, like the default branch of createIcon.
        int size = src.getWidth() > src.getHeight() ? src.getWidth() : src.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(size, size, src.getConfig());
        float marginRatio = 0.25F;
        drawCentered(src, bitmap, true, marginRatio);
        return bitmap;
    }

    public Context getContext() {
        return this.context;
    }
}
