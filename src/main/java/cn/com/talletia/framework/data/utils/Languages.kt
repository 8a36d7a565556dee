/*
 * Languages stores the user's language choice ("0" auto, "1" Chinese, "2" English) in MMKV,
 * mirrors it into the default SharedPreferences, and turns it into a Locale applied to Android
 * resources. switchLanguage wraps a Context and, when called from BaseApp, first moves old
 * preference data into MMKV. getLocaleLanguage and switchLanguage resolve "auto" differently. Both
 * map any system "zh" locale to SIMPLIFIED_CHINESE, but getLocaleLanguage sends every other system
 * language to ENGLISH, while switchLanguage keeps it as is (de_DE stays de_DE).
 */
package cn.com.talletia.framework.data.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager

import androidx.core.os.ConfigurationCompat

import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.migrate.SpMigrateManager

import java.util.Locale

object Languages {

    /**
     * 把默认sp中存的language数据迁移到mmkv中,每个sp文件只迁移一次
     */
    fun migrateSpToMmkv(context: Context) {
        ZLogger.i(TAG, "language初始化：将sp数据转到mmkv,并删除sp保存的数据")
        // Gets the name of the default preferences file; below API 24 it is built by hand from the
        // same packageName + "_preferences" pattern the platform uses.
        val spNameStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PreferenceManager.getDefaultSharedPreferencesName(context)
        } else {
            context.packageName + "_preferences"
        }
        //sp是否迁移完成标志
        val isSpMigrated = SpMigrateManager.isFileMigrated(spNameStr)
        // The flag is keyed by the preferences file name, so the import runs at most once per
        // file, and later starts skip it.
        if (!isSpMigrated){
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            MmkvUtils.importFromSharedPreferences(preferences, LANGUAGE)
            // The flag is set only after the import returns, so an exception during the import
            // leaves it unset and the import is tried again next time.
            SpMigrateManager.setFileMigrated(spNameStr, true)
        }
    }
    /**
     * 获得本地语言类型
     */
    fun getLocalLanType(): String {
        ZLogger.i(TAG, "---[getLocalLanType]---：lanType is ${MmkvUtils.getString(LANGUAGE, LANGUAGE_AUTO, LANGUAGE)}")
        return MmkvUtils.getString(LANGUAGE, LANGUAGE_AUTO, LANGUAGE)
    }

    fun getLocaleLanguage(): Locale {
        val language = MmkvUtils.getString(LANGUAGE, LANGUAGE_AUTO, LANGUAGE)
        ZLogger.i(TAG, "系统语言是：${Locale.getDefault()},通过configuration获取的语言是：${language}")
        return when (language) {
            // Auto follows the system language only: zh_TW or zh_CN both become
            // SIMPLIFIED_CHINESE, while fr_FR becomes ENGLISH.
            LANGUAGE_AUTO -> if (getSystemLocale().language == "zh") {
                Locale.SIMPLIFIED_CHINESE
            } else {
                Locale.ENGLISH
            }
            LANGUAGE_CHINESE -> Locale.SIMPLIFIED_CHINESE//中文
            LANGUAGE_ENGLISH -> Locale.ENGLISH//英文
            else -> Locale.ENGLISH//其他默认使用英文
        }
    }
    /**
     * Changes the context's existing Configuration object in place and pushes it through
     * updateConfiguration, so it affects that Resources instance and returns nothing.
     */
    fun setConfiguration(mContext: Context) {
        ZLogger.i(TAG,"--[getLocaleLanguage]设置语言调用栈是："+TraceUtil.of(10))
        val locale = getLocaleLanguage()
        val configuration = mContext.resources.configuration
        configuration.setLocale(locale)
        val resources = mContext.resources
        ZLogger.i(TAG, "setConfiguration设置语言是Success Change Language To: $locale")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 设置本地语言类型
     */
    fun setLocalLanType(lanType: String) {
        ZLogger.i(TAG, "---[setLocalLanType]---：lanType is $lanType")
        //将语言保存在mmkv本地数据库
        MmkvUtils.put(LANGUAGE, lanType, LANGUAGE)
        //将语言保存在sp
        val preferences = PreferenceManager.getDefaultSharedPreferences(BaseApp.instance)
        preferences.edit().putString(LANGUAGE, lanType).apply()
    }

    /**
     * Returns the Context callers must use from then on. Below API 24 the original context is
     * updated in place and returned. From API 24 a new configuration context is returned, and the
     * passed-in one is not relied on.
     */
    fun switchLanguage(context: Context, fromBaseApp : Boolean = false): Context {
        ZLogger.i(TAG, "---[switchLanguage]---,是否来自BaseApp=$fromBaseApp")
        if(fromBaseApp) {
            //将sp数据迁移到mmkv
            migrateSpToMmkv(context)
        }
        //取查找语言 ，默认是自动应用的
        val language = MmkvUtils.getString(LANGUAGE, LANGUAGE_AUTO, LANGUAGE)
        val resources = context.resources
        val configuration = resources.configuration
        //默认语言
        var locale = configuration.locale
        ZLogger.i(TAG, "switchLanguage: mmkv保存的语言language: $language")
        if (LANGUAGE_AUTO == language) {//如果是自动应用
            //取系统语言
            locale = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
            if (locale.language == "zh") {//中文统一使用简体
                locale = Locale.SIMPLIFIED_CHINESE
            }
        } else if (LANGUAGE_CHINESE == language) {//选择中文
            locale = Locale.SIMPLIFIED_CHINESE
        } else if (LANGUAGE_ENGLISH == language) {//选择英语
            locale = Locale.ENGLISH
        }
        // Sets the JVM-wide default, so Locale.getDefault() based formatting follows the chosen
        // language as well as resources.
        Locale.setDefault(locale)
        ZLogger.i(TAG, "switchLanguage: Default:${Locale.getDefault()}")
        return if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
            context
        } else {
            configuration.setLocale(locale)
            context.createConfigurationContext(configuration)
        }
    }

    /**
     * 获取系统语言
     */
    fun getSystemLocale(): Locale {
        // ConfigurationCompat gives a locale list on every API level; index 0 is the user's
        // top-priority system locale.
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]

    }

    /**
     * 是中文
     *
     */
    fun isChinese(): Boolean = getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE


    /**
     * 是英文
     *
     */
    fun isEnglish(): Boolean = getLocaleLanguage() == Locale.ENGLISH


    interface LanguageChangeHandler {
        fun onLanguageChanged()
    }
}
