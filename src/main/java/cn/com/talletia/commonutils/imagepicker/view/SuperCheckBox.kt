/*
 * View.performClick plays the click sound only when an OnClickListener handled the click; this
 * plays it in the other case, so a toggle always sounds.
 */
package cn.com.talletia.commonutils.imagepicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.SoundEffectConstants
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Check box of the picker screens that clicks audibly when toggled.
 */
class SuperCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    override fun performClick(): Boolean {
        val handled = super.performClick()
        if (!handled) playSoundEffect(SoundEffectConstants.CLICK)
        return handled
    }
}
