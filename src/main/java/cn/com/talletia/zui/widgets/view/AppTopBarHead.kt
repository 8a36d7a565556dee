/*
 * Avatar header view that toggles the host's left drawer when clicked and reacts to in-process
 * broadcasts that change the avatar image or a notification dot. The nested receiver's companion
 * sends those broadcasts, and each view registers its own receiver with LocalBroadcastManager
 * during init. An application lifecycle callback then unregisters that receiver when the Activity
 * found behind the view's context is destroyed, and removes itself too.
 */
package cn.com.talletia.zui.widgets.view

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.talletia.android.glide.GlideOptions
import cn.com.talletia.android.glide.GlideUtils
import cn.com.talletia.zui.R

const val TAG = "AppTopBarHead"

class AppTopBarHead @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(ctx, attrs, defStyleAttr) {

    /**
     * Used as both the placeholder and the error image whenever an avatar URL arrives by
     * broadcast.
     */
    @DrawableRes
    private var defaultIcon = R.drawable.ui_icon_head

    /**
     * Non-null only while registered with LocalBroadcastManager. It is cleared when the host
     * Activity is destroyed.
     */
    internal var updateReceiver: UpdateReceiver? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_view_app_bar_head, this, true)
        setUpdateReceiver(ctx)

        // The click does nothing unless the view's context itself implements IDrawer.
        setOnClickListener {
            (context as? IDrawer)?.run {
                if (isDrawerOpen()) {
                    closeLeftDrawer()
                } else {
                    openLeftDrawer()
                }
            }
        }
    }

    class UpdateReceiver(private val update: (String?, Boolean?) -> Unit) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            val url = intent?.getStringExtra(EXTRA_AVATAR_URL)
            Log.i(TAG, "onReceive url: $url")

            // Extras are read independently. A broadcast from updateAvatar carries no point extra,
            // so show comes out false and the dot is hidden too.
            val show = intent?.getBooleanExtra(EXTRA_AVATAR_POINT, false)
            Log.i(TAG, "onReceive show point: $show")

            // Forwards both values, either of which may be null when the intent is null.
            update.invoke(url, show)
        }

        companion object {
            const val ACTION_UPDATE_AVATAR = "zte.broadcast.action.update_avatar"
            const val EXTRA_AVATAR_URL = "zte.broadcast.extra.url"
            const val EXTRA_AVATAR_POINT = "zte.broadcast.extra.point"
            /**
             * LocalBroadcastManager delivers only to receivers registered in this process, such as
             * every live AppTopBarHead.
             */
            fun updateAvatar(ctx: Context, url: String) {
                Log.i(TAG, "AvatarUpdateReceiver updateAvatar url: $url")
                val intent = Intent(ACTION_UPDATE_AVATAR)
                intent.putExtra(EXTRA_AVATAR_URL, url)
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
            }

            fun updatePoint(ctx: Context, show: Boolean) {
                Log.i(TAG, "AvatarUpdateReceiver updatePoint SHOW: $show")
                val intent = Intent(ACTION_UPDATE_AVATAR)
                intent.putExtra(EXTRA_AVATAR_POINT, show)
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
            }
        }
    }

    private fun setUpdateReceiver(ctx: Context) {
        // The null check stops a second registration while a receiver is already attached.
        if (updateReceiver == null) {
            val intentFilter = IntentFilter(UpdateReceiver.ACTION_UPDATE_AVATAR)
            this@AppTopBarHead.updateReceiver = UpdateReceiver { url, show ->
                if (!TextUtils.isEmpty(url)) {
                    // An empty or null URL leaves the current image untouched.
                    loadAvatar(url!!, defaultIcon)
                }
                show?.run {
                    updatePoint(show)
                }
            }
            LocalBroadcastManager.getInstance(ctx)
                .registerReceiver(updateReceiver!!, intentFilter)
            Log.i(TAG, "registerReceiver($updateReceiver)")
        }

        val application = ctx.applicationContext
        // The host is looked up once here, and the callback compares each destroyed Activity
        // against it.
        val host = findActivity(ctx)
        if (application is Application) {
            application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // If findActivity found no Activity, host is the plain context, never matches,
                    // and the receiver stays registered.
                    if (activity == host && (updateReceiver != null)) {
                        Log.i(TAG, "$activity unregisterReceiver($updateReceiver)")
                        LocalBroadcastManager.getInstance(ctx)
                            .unregisterReceiver(updateReceiver!!)
                        updateReceiver = null
                        // The callback removes itself so that it fires only once for this view.
                        application.unregisterActivityLifecycleCallbacks(this)
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }
            })
        }
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity, and falls back to the original
     * context when none is found.
     */
    private fun findActivity(ctx: Context): Context {
        var c: Context? = ctx
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return ctx
    }

    /**
     * Shows or removes the dot. GONE also frees its space in the layout.
     */
    private fun updatePoint(show: Boolean) {
        if (show) {
            findViewById<TextView>(R.id.uiTopBarHeadPoint)?.run {
                visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.uiTopBarHeadPoint)?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Loads the URL as a circle crop without animation, using the given resource while loading and
     * on failure.
     */
    fun loadAvatar(url: String, @DrawableRes default: Int) {
        Log.i(TAG, "loadAvatar $url")
        GlideUtils.loadImage(
            context,
            url,
            findViewById<ImageView>(R.id.uiTopBarHeadIcon),
            GlideOptions.Builder().apply {
                donAnimate()
                errorResId(default)
                circleCrop()
                placeHolderResId(default)
            }.build()
        )
    }

}
