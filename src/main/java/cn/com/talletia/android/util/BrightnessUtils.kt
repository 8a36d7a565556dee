package cn.com.talletia.android.util

import android.content.Context
import android.provider.Settings
import android.provider.Settings.System.SCREEN_BRIGHTNESS
import android.view.Window
import androidx.annotation.IntRange

object BrightnessUtils {

    // region System
    /**
     * 获取系统设置的屏幕亮度。
     *
     * @param context 上下文。
     * @return 屏幕亮度。
     */
    fun getBrightness(context: Context): Int {
        return try {
            Settings.System.getInt(context.contentResolver, SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 设置系统屏幕亮度，记得**android.Manifest.permission#WRITE_SETTINGS**。
     * @param context    上下文。
     * @param brightness 屏幕亮度（0-255）。
     * @return 设置屏幕亮度是成功的。
     */
    fun setBrightness(context: Context, @IntRange(from = 0, to = 255) brightness: Int): Boolean {
        val resolver = context.contentResolver
        val b = Settings.System.putInt(resolver, SCREEN_BRIGHTNESS, brightness)
        resolver.notifyChange(Settings.System.getUriFor(SCREEN_BRIGHTNESS), null)
        return b
    }
    // endregion

    // region Window
    /**
     * 获取窗口的亮度值。
     *
     * @param window 窗口。
     * @return 窗口的亮度值。
     */
    fun getWindowBrightness(window: Window): Int {
        val values = window.attributes
        val brightness = values.screenBrightness
        return (if (brightness < 0) brightness else brightness * 255).toInt()
    }

    /**
     * Set the window's brightness.
     *
     * @param window     The window.
     * @param brightness The value of brightness.
     */
    fun setWindowBrightness(window: Window, @IntRange(from = 0, to = 255) brightness: Int) {
        val values = window.attributes
        values.screenBrightness = brightness / 255f
        window.attributes = values
    }
    // endregion

    // region Auto Setting
    /**
     * 判断是否开启自动亮度调节。
     *
     * @param context 上下文。
     * @return true 开启，false 关闭
     */
    fun isAutoBrightnessEnabled(context: Context): Boolean {
        var isAutoBrightnessEnabled = false
        try {
            val mode =
                Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE
                )
            isAutoBrightnessEnabled = mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return isAutoBrightnessEnabled
    }

    /**
     * 开启/关闭自动亮度调节，记得**Manifest.permission#WRITE_SETTINGS【android.Manifest.permission#WRITE_SETTINGS】**权限。
     *
     * @param context 上下文。
     * @param enabled true 开启，false 关闭。
     */
    fun setAutoBrightnessEnabled(context: Context, enabled: Boolean): Boolean {
        return Settings.System.putInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE,
            if (enabled) Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC else Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
        )
    }
    // endregion
}
