/*
 * A text-input dialog with a title, one edit field and cancel and sure buttons. Its views are
 * looked up once in initViews, right after the layout is set. A caller configures it through the
 * setters, then registers click lambdas that receive the field's text at click time. While the
 * user edits, the dialog acts as its own TextWatcher and recolours the sure button by whether any
 * text is present. An optional filter from setInputMaxLen caps the input by the weight that
 * getTextLength computes.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.talletia.zui.R

class EditTextDialog(context: Context) :
    Dialog(context, R.style.inputDialog), TextWatcher {

    /**
     * These view fields are null only until initViews runs from init, and every setter
     * dereferences them with !!.
     */
    private var mEt_input: EditText? = null
    private var mTv_title: TextView? = null
    private var mBt_cancel: Button? = null
    private var mBt_sure: Button? = null

    init {
        setContentView(R.layout.dialog_can_edit_label)
        // An empty drawable replaces the theme's window background, so only the layout's own
        // background shows.
        window?.setBackgroundDrawable(BitmapDrawable())
        // initViews has to come after setContentView, because findViewById only searches the
        // installed layout.
        initViews()
    }

    /**
     * The primary constructor's init has already bound the views, so the cancel button can be
     * hidden here.
     */
    constructor(context: Context, hideCancel: Boolean) : this(context) {
        if (hideCancel) {
            mBt_cancel!!.visibility = View.GONE
        }
    }

    private fun initViews() {
        mTv_title = findViewById<View>(R.id.tv_title) as TextView
        mEt_input = findViewById<View>(R.id.et_input) as EditText
        mBt_cancel = findViewById<View>(R.id.bt_cancle) as Button
        mBt_sure = findViewById<View>(R.id.bt_sure) as Button

        mEt_input!!.addTextChangedListener(this)
    }

    fun hideKeyboard() {
        // Without a window token the field is not attached to a window, and nothing is hidden.
        mEt_input?.let {
            val token = it.windowToken
            if (token != null) {
                if (context != null) {
                    val im: InputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    /**
     * Runs on every edit: an empty field gets the gray colour and any text gets the sure colour,
     * so this replaces a colour set earlier through setSureBtnTextColor.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!TextUtils.isEmpty(s.toString())){
            mBt_sure!!.setTextColor(ContextCompat.getColor(context!!,R.color.ui_alert_dialog_sure))
        }else{
            mBt_sure!!.setTextColor(ContextCompat.getColor(context!!,R.color.service_shortcut_gray))
        }
    }

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Each time the dialog window gains focus, the field takes focus and is allowed to raise
        // the soft keyboard.
        if (hasFocus) {
            mEt_input?.apply {
                requestFocus()
                setShowSoftInputOnFocus(true)
            }
        }
    }

    override fun show() {
        if (null == context) {
            return
        }
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun setTitleText(str: String?) {
        mTv_title!!.text = str
    }

    fun setHintString(hint:String?){
        if (!TextUtils.isEmpty(hint))
        mEt_input!!.hint = hint
    }

    /**
     * A max of zero or less leaves the current filters as they are; otherwise the new one-element
     * array replaces any filters set before.
     */
    fun setInputMaxLen(max:Int) {
        if (max > 0) {
            // Keeps the weighted length (wide characters count twice) within max
            mEt_input!!.filters = arrayOf(object: InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // rest is the weight of the text that stays after the range from dstart to
                    // dend, which the edit replaces, is removed.
                    val rest = getTextLength(dest.toString().removeRange(dstart, dend))
                    // Example with max 10: a field of weight 9 plus a one-letter source gives 10,
                    // so null keeps the source as typed; a field already at weight 10 gets the
                    // empty string, which rejects the input.
                    return if (rest + getTextLength(source.toString()) > max) {
                        if (rest >= max) {
                            ""
                        } else if (rest == 0) {
                            // With nothing remaining in the field, the whole of max is available
                            // as room.
                            fitPrefix(source.toString(), max)
                        } else {
                            // Example with max 10 and wide characters: a field of weight 4 keeps
                            // 3 source characters, and a field of weight 3 also keeps 3.
                            fitPrefix(source.toString(), max - rest)
                        }
                    } else {
                        null
                    }
                }

            })
        }
    }

    /**
     * Returns the longest prefix of text whose weight fits in room. With room 3 and two Latin
     * letters followed by a wide character, the running weight goes 1, 2, 4, so only the two
     * letters are kept.
     */
    private fun fitPrefix(text: String, room: Int): String {
        var weight = 0
        for (i in text.indices) {
            weight += getTextLength(text[i].toString())
            if (weight > room) return text.substring(0, i)
        }
        return text
    }

    fun setInputSize(size: Float) {
        mEt_input!!.setTextSize(size)
    }

    fun setInputString(input:String) {
        mEt_input!!.setText(input)
        // Puts the cursor at the end of the preset text.
        if (!TextUtils.isEmpty(input)) {
            mEt_input!!.setSelection(input.length)
        }
    }

    fun setInputStyle(inputType:Int) {
        mEt_input!!.inputType = inputType
    }

    fun setTypeFacePasswordDefault(){
        mEt_input!!.typeface = Typeface.DEFAULT
        // The transformation only masks the displayed characters, and the text that listeners
        // receive stays plain.
        mEt_input!!.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    fun setTitleVisible(isVisible: Boolean) {
        mTv_title!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTitleTextSize(size: Float) {
        mTv_title!!.setTextSize(size)
    }

    fun setCancelBtnText(str: String?) {
        mBt_cancel!!.setText(str)
    }

    fun setCancelBtnTextColor(color: Int) {
        mBt_cancel!!.setTextColor(color)
    }

    fun setCancelBtnTextSize(size: Float) {
        mBt_cancel!!.setTextSize(size)
    }

    fun setSureBtnText(str: String?) {
        mBt_sure!!.setText(str)
    }

    fun setSureBtnTextColor(color: Int) {
        mBt_sure!!.setTextColor(color)
    }

    fun setSureBtnTextSize(size: Float) {
        mBt_sure!!.setTextSize(size)
    }

    /**
     * The text is read when the button is clicked, not when the listener is registered.
     */
    fun setCancelBtnClicklistener(btnOnclick: (View, String) -> Unit) {
        mBt_cancel!!.setOnClickListener { v ->
            btnOnclick(v, mEt_input!!.text.toString())
        }
    }

    fun setSureBtnClicklistener(btnOnclick: (View, String) -> Unit) {
        mBt_sure!!.setOnClickListener { v ->
            btnOnclick(v, mEt_input!!.text.toString())
        }
    }

    companion object {

        // Characters above U+00FF count as two, all others as one
        fun getTextLength(text: String): Int {
            var valueLength = 0
            val length = text.length
            for (i in 0 until length) {
                // Each UTF-16 unit is weighed on its own, so a character outside the Basic
                // Multilingual Plane, which is stored as two units, counts four.
                valueLength += if (text[i] > '\u00ff') {
                    2
                } else {
                    1
                }
            }
            return valueLength
        }
    }

    /**
     * A callback taking a view and the content, while the dialog's own click setters take lambdas.
     */
    interface DialogEditOnClick {
        fun btOnClick(view: View?, content: String?)
    }

}
