/*
 * Base activity for the app's screens: it applies the language configuration, gives the window an
 * immersive transparent status bar, and shows or hides one shared loading dialog. onCreate creates
 * a weakly referencing message handler and registers an idle handler. The idle handler and
 * onWindowFocusChanged share isQueueIdleRun, so the queueIdle hook runs once per instance, on
 * whichever comes first. onDestroy dismisses the dialog, clears pending messages and unregisters
 * the idle handler.
 */
package cn.com.talletia.framework.base.templates

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.MainThread
import cn.com.talletia.app.base.R
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.BaseLogger
import cn.com.talletia.framework.data.utils.Languages
import cn.com.talletia.framework.data.utils.TraceUtil
import cn.com.talletia.zui.widgets.dialog.LoadingDialog
import me.yokeyword.fragmentation.SupportActivity
import java.lang.ref.WeakReference

/**
 * 描述: 基础页面实现
 *
 */
open class BaseActivity : SupportActivity() {

    private var mHandler: Handler? = null
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Set by whichever of the idle handler or onWindowFocusChanged fires first; once true, neither
     * calls queueIdle again.
     */
    var isQueueIdleRun = false
    /**
     * On the first idle pass this returns queueIdle()'s result, and false unregisters the handler
     * from the queue. Any later pass returns false, so the handler is removed at the latest on its
     * second run.
     */
    var mMessageQueueIdleHandler = MessageQueue.IdleHandler() {
        BaseLogger.d(localClassName, "queueIdle()")
        if (!isQueueIdleRun) {
            isQueueIdleRun = true
            queueIdle()
        } else {
            false
        }
    }

    companion object {
        /**
         * The no-argument Handler binds to the looper of the creating thread, which is the main
         * thread in onCreate. The weak reference keeps pending messages from holding the activity
         * alive.
         */
        class ActivityHandler(aty: BaseActivity) : Handler() {
            private val atyInstance: WeakReference<BaseActivity>? = WeakReference(aty)
            override fun handleMessage(msg: Message) {
                val act = atyInstance?.get()
                // Messages that arrive after the activity is gone or finishing are dropped, and
                // the reference is cleared.
                if (act == null || act.isFinishing) {
                    atyInstance?.clear()
                } else {
                    act.handleMessage(msg)
                }
            }
        }
    }

    /**
     * 可持久使用，隐藏底部虚拟按键
     */
    fun hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        val decorView: View = window.decorView
        // IMMERSIVE_STICKY lets a swipe show the bars briefly; they then hide again without
        // resetting these flags.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * 隐藏输入框
     * @param focusEditText :当前 view
     */
    fun hideInput(focusEditText: View?) {
        if (focusEditText != null) {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE)
            if (manager is InputMethodManager)
                manager.hideSoftInputFromWindow(focusEditText.windowToken, 0)
        }
    }

    @MainThread
    open fun hideProgress() {
        // A destroyed or finishing activity still dismisses a showing dialog, so its window is released.
        if ((this.isDestroyed || this.isFinishing) && mLoadingDialog?.isShowing != true)
            return
        if (mLoadingDialog?.isShowing == true) {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * <pre>
     * 沉浸式主题
     * SYSTEM_UI_FLAG_LAYOUT_STABLE :使View的内容连续
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN: 全屏模式
     * Android N 及以上另加 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     *</pre>
     */
    open fun initImmersiveTheme() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // From N on, LIGHT_STATUS_BAR is also set, giving dark status-bar icons on the transparent
        // bar. Both branches let the layout extend under the status bar.
        val backFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        window.decorView.systemUiVisibility = backFlag
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The language configuration is applied before super, so the super call works with the
        // app's chosen locale.
        Languages.setConfiguration(this)
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Languages.setConfiguration(this)
        super.onCreate(savedInstanceState)
        mHandler = ActivityHandler(this)
        // The idle handler is registered on the main looper's queue and removed again in
        // onDestroy.
        Looper.myQueue().addIdleHandler(mMessageQueueIdleHandler)
        // 初始化沉浸式主题
        initImmersiveTheme()
    }

    public override fun onDestroy() {
        // At this point isDestroyed is still false. A dialog that is still showing is dismissed
        // here, and all pending handler messages are removed.
        this.hideProgress()
        this.getHandler().removeCallbacksAndMessages(null)
        Looper.myQueue().removeIdleHandler(mMessageQueueIdleHandler)
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        BaseLogger.d(localClassName, "onWindowFocusChanged: $hasFocus ,isQueueIdleRun: $isQueueIdleRun")
        // Window focus can arrive before the queue goes idle. Whichever comes first runs
        // queueIdle; its return value is ignored on this path.
        if (!isQueueIdleRun && hasFocus) {
            isQueueIdleRun = true
            queueIdle()
        }
        super.onWindowFocusChanged(hasFocus)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Each setContentView variant marks the new root view fitsSystemWindows. The content is
        // then inset from the status bar that initImmersiveTheme lets it draw under.
        setContentViewFitWindow(true)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setContentViewFitWindow(true)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        setContentViewFitWindow(true)
    }

    open fun showLocation(context: Context, location: Int, msg: String?) {
        // A null or empty message shows nothing. location is used as the toast gravity with zero
        // offsets.
        if (!TextUtils.isEmpty(msg)) {
            val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG)
            toast.setGravity(location, 0, 0)
            toast.show()
        }
    }

    /**
     * Receives messages sent through getHandler(), but only while the activity is not finishing.
     */
    open fun handleMessage(msg: Message) {

    }

    @MainThread
    open fun showProgress() {
        // Does nothing once the activity is finishing, and creates the dialog only on first use.
        if (this.isDestroyed || this.isFinishing)
            return
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        if (mLoadingDialog?.isShowing == false) {
            mLoadingDialog?.show()
        }
    }

    /**
     * A call with no arguments resolves to the no-argument overload above, so this one runs only
     * when at least one argument is passed. The cancelable flag, text and cancel listener stay set
     * on the shared dialog for later shows.
     */
    @MainThread
    open fun showProgress(cancelable: Boolean = false, loadingString: String = getString(R.string.loading_text)) {
        if (this.isDestroyed || this.isFinishing)
            return
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        mLoadingDialog?.setCancelable(cancelable)
        mLoadingDialog?.setCanceledOnTouchOutside(cancelable)
        mLoadingDialog?.setLoadingText(loadingString)
        mLoadingDialog?.setOnCancelListener {
            onDialogCanceled()
        }
        if (mLoadingDialog?.isShowing == false) {
            mLoadingDialog?.show()
        }
    }

    /**
     * True only when the dialog has been created and is currently showing.
     */
    fun isProgressShowing(): Boolean {
        return if (mLoadingDialog != null && mLoadingDialog?.isShowing == true) {
            true
        } else {
            false
        }
    }

    open fun onDialogCanceled() {
        BaseLogger.d("BaseActivity", "onDialogCanceled")
    }

    fun getHandler(): Handler {
        // Lazily recreates the handler if called before onCreate has set it.
        if (mHandler == null) {
            mHandler = ActivityHandler(this)
        }
        return mHandler!!
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // The request code and target component are logged after the launch call has returned.
        ZLogger.d(
                localClassName,
                "startActivityForResult: ${intent!!.component}, $requestCode,   ${TraceUtil.of(5)}")
    }

    /**
     * Only the idle-handler path uses the return value: false unregisters it, and true keeps it
     * until its next pass, which returns false.
     */
    open fun queueIdle(): Boolean {
        return false
    }

    public override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context through Languages.switchLanguage; a null base is passed through
        // unchanged.
        val wrappedContext = newBase?.let {
            Languages.switchLanguage(it)
        }
        super.attachBaseContext(wrappedContext)
    }

    /**
     * 设置是否将view的填充窗口模式设置给他的子view
     *   true: 填充窗口，false：不填充窗口
     */
    fun setContentViewFitWindow(fit: Boolean){
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // 只能设置他的直接子View（contentView只有一个子View，即setContentView传进来的View）
        val childView = contentView?.getChildAt(0)
        childView?.let {
            childView.fitsSystemWindows = fit
        }
    }
}
