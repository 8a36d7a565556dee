package cn.com.talletia.commonutils.imagepicker.util

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import cn.com.talletia.framework.data.utils.Languages

class LanguageUtils {
    companion object {

        /**
         * Returns a new context carrying the locale from Languages. Callers must use the returned
         * context.
         */
        @TargetApi(Build.VERSION_CODES.N)
        fun createLocaleContext(context: Context): Context {
            val configuration = context.resources.configuration
            configuration.setLocale(Languages.getLocaleLanguage())
            return context.createConfigurationContext(configuration)
        }


        /**
         * On API 24 and above, the locale is applied to a new context that is returned. Below
         * that, the existing resources are updated in place and the same context is returned.
         */
        fun attachBaseContext(context: Context): Context{
            // pass in the default language transformed context object
            var newContext = context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newContext = createLocaleContext(context)
            } else {
                updateLocaleLegacy(context)
            }
            return newContext
        }

        /**
         * The method of obtaining the manual set copywriting on the new API is invalid
         */
        @SuppressLint("ObsoleteSdkInt")
        fun updateLocaleLegacy(mContext: Context){
            // If it is a pre-configured form, manually set it to the configuration
            val locale = Languages.getLocaleLanguage()
            val configuration = mContext.resources.configuration
            configuration.setLocale(locale)
            val resources = mContext.resources
            // Changes the configuration of the shared resources object, so every user of these
            // resources sees the new locale.
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        fun switchLanguages(context: Context): Context {
            var newContext = context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newContext = createLocaleContext(context)
            } else {
                // If it is a pre-configured configuration, manually set it to the configuration
                updateLocaleLegacy(context)
            }
            return newContext
        }




    }
}
