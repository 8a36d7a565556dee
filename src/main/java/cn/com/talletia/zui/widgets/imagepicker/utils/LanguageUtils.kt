/*
 * Picks the app's display locale and applies it to a Context's resources. getLocaleLanguage maps
 * the stored language code to Simplified Chinese or English, and reads the system locale only for
 * the automatic code. setConfiguration applies that result, so a changed stored code takes effect
 * on its next call.
 */
package cn.com.talletia.zui.widgets.imagepicker.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.core.os.ConfigurationCompat
import cn.com.talletia.android.util.MmkvUtils
import java.util.Locale

/**
 * 类描述：语言设置工具类
 */
object LanguageUtils {

    /**
     * 获取当前应用所选语言
     * @mContext 应用上下文
     */
    fun getLocaleLanguage(mContext: Context): Locale {
        // Any stored value other than the three codes falls through to English.
        with(MmkvUtils.getString(LANGUAGE, LANGUAGE_AUTO, LANGUAGE)){
            return when(this) {
                LANGUAGE_AUTO -> {
                    Log.i(LanguageUtils::class.java.simpleName, "系统语言是：" + Locale.getDefault() + ",通过configuration获取的语言是：" + getSystemLocale())
                    // Only the language part is compared, so system zh_TW still gives
                    // SIMPLIFIED_CHINESE and fr_FR gives ENGLISH.
                    if (getSystemLocale().language == "zh") Locale.SIMPLIFIED_CHINESE else Locale.ENGLISH
                }
                LANGUAGE_CHINESE -> Locale.SIMPLIFIED_CHINESE
                LANGUAGE_ENGLISH -> Locale.ENGLISH
                else -> {
                    Locale.ENGLISH
                }
            }
        }
    }

    /**
     * 设置当前应用所选语言
     * @mContext 应用上下文
     */
    fun setConfiguration(mContext: Context) {
        val locale = getLocaleLanguage(mContext)
        Log.i(LanguageUtils::class.java.simpleName,"setConfiguration设置语言是Success Change Language To: $locale")
        //获取当前语言配置
        val configuration: Configuration = mContext.resources.configuration
        //获取mContext的Resources对象
        val resources = mContext.resources
        // Below API 24 the deprecated locale field is set; otherwise setLocale is used. Both
        // branches update the passed context's Resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //通过修改配置的语言
            configuration.locale=locale
            //更新应用语言配置
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } else {
            configuration.setLocale(locale)
            //基于新配置创建上下文
            mContext.createConfigurationContext(configuration)
            //更新应用语言配置
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /**
     * 获取系统默认语言
     */
    fun getSystemLocale(): Locale {
        // Resources.getSystem gives the device's locale list rather than the app's overridden one;
        // index 0 is the first preferred locale.
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
    }
}
