/*
 * Static helpers that convert density-independent units to pixels, read the display size, and
 * adjust an activity's or dialog's window: system bar icon shade, edge-to-edge layout, and
 * full-width bottom-anchored dialogs. Each method works only on the context, window or activity
 * passed in and keeps no state of its own. The bar helpers change only their own visibility bit
 * and keep the other flags, so they can be called in any order. The two navigation helpers start a
 * destination activity, carrying over the extras of a given intent, and then finish the calling
 * activity.
 */
package com.talletia.slui;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CommonUiUtils {

    public static final String TAG = "CommonUiUtils";

    public static int dp2px(Context context, float dipValue) {
        // applyDimension multiplies by the display density, and the int cast truncates rather than
        // rounds: 1.5dp at density 2.0 gives 3, but 1.3dp at density 2.0 (2.6) gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // getMetrics reports the area available to the app, which can leave out system decorations
        // such as the navigation bar; getScreenRealHeight gives the full physical size.
        return displaymetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public static int getScreenRealWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes the areas taken by system decorations, so it can be larger than
        // getScreenWidth or getScreenHeight.
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getScreenRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static void initDialogWindow(Window window) {
        // The attributes are read, changed and written back with setAttributes so that the window
        // takes the new full width.
        WindowManager.LayoutParams windowsLayoutParams = window.getAttributes();
        windowsLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(windowsLayoutParams);
        window.setBackgroundDrawableResource(R.drawable.zte_dialog_background);
    }

    public static boolean isDarkMode(Context context) {
        // Only the night-yes bit is tested, so the night-no and undefined states both read as
        // light mode.
        int currentMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_YES;
        return currentMode != 0;
    }

    public static void setLightNavigationBar(Activity activity, boolean isLightMode) {
        Window window = activity.getWindow();
        // Starts from the current flags and toggles only the light-navigation bit, so flags set by
        // fullScreen or setLightStatusbar survive.
        int oldVis = window.getDecorView().getSystemUiVisibility();
        int newVis = oldVis;
        if (isLightMode) {
            newVis |= SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            newVis &= ~SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(newVis);
    }

    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        // ORs the layout flags into the existing ones so content is drawn behind the status bar
        // while the reported insets stay stable.
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility() |
                        SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The status bar color is applied only when the window draws the system bar backgrounds,
        // so this flag has to be set before the color is made transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 强制设置浅色状态栏
     */
    public static void setLightStatusbar(Activity activity, boolean isLightMode) {
        Window window = activity.getWindow();
        if (isLightMode) {
            // True sets the light-status-bar bit, which asks for dark icons on a light bar; false
            // clears only that bit.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    &~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void goToActivityWithFinish(Activity originActivity, String destActivity, Intent intent) {
        // Intent(String) builds an intent whose action is this string, so destActivity must match
        // an action an activity declares, not a class name.
        Intent it = new Intent(destActivity);
        // With a null intent no extras are copied and no flags are set, so the destination starts
        // with default launch flags.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                it.putExtras(bundle);
            }
            // setFlags replaces any flags already on the new intent before CLEAR_TOP is added;
            // flags of the passed intent are not copied, only its extras.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Log.d(TAG, "goToActivityWithFinish:" + bundle);
        }
        originActivity.startActivity(it);
        // The origin is finished right after the start call, so it leaves the back stack and Back
        // does not return to it.
        originActivity.finish();
    }

    public static void goToActivityWithFinish(Activity originActivity, Class destActivity, Intent intent) {
        // Explicit intent aimed directly at the given class; extras and flags are handled as in
        // the String overload.
        Intent it = new Intent(originActivity, destActivity);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                it.putExtras(bundle);
            }
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Log.d(TAG, "goToActivityWithFinish:" + bundle);
        }
        originActivity.startActivity(it);
        originActivity.finish();
    }

}
