/*
 * An empty FileProvider subclass; all behaviour comes from FileProvider.
 */
package cn.com.talletia.zui.widgets.imagepicker.utils

import androidx.core.content.FileProvider

class DmcFileProvider:FileProvider() {
}
