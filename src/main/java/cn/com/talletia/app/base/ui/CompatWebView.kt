/*
 * WebView whose base context is created from a blank Configuration instead of the caller's own,
 * while attributes and styles still pass through unchanged.
 */
package cn.com.talletia.app.base.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

class CompatWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WebView(
    context.createConfigurationContext(Configuration())
    , attrs, defStyleAttr, defStyleRes
)
