package com.talletia.smarthome

import android.app.Activity
import android.app.Application
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import com.talletia.common.ui.AppApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app as the tests start it (robolectric.properties): the manifest's SmartLifeApp, whose own part only
 * the splash calls, with the screens closed after each test, as a phone closes those that go away.
 * Robolectric leaves them resumed, so without this they would still answer the backend's data, which
 * outlives a test, in the tests after theirs.
 */
class TestSmartLifeApp : AppApplication(), TestLifecycleApplication {
    private val screens = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        // the phone's Wi-Fi has this machine as its gateway, where the router stand-ins listen
        shadowOf(getSystemService(WIFI_SERVICE) as WifiManager).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { screens += activity }
            override fun onActivityDestroyed(activity: Activity) { screens -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    override fun afterTest(method: Method) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (screen in screens.reversed()) {
            val state = (screen as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen)
            if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(screen)
            instrumentation.callActivityOnDestroy(screen)
        }
        // the work they queued one after another (home's 3 s LAN search) ends too, and the answers that reach
        // the main thread meanwhile, or within 0.1 s of the last, are handled, not dropped when Robolectric
        // clears its queue
        val done = CountDownLatch(1)
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        val end = System.currentTimeMillis() + 30_000
        val main = shadowOf(Looper.getMainLooper())
        do {
            main.idle()
            Thread.sleep(100)
        } while ((done.count > 0 || !main.isIdle) && System.currentTimeMillis() < end)
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}
}
