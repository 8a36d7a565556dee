/*
 * Forwards tracking calls from React Native to the app's tracking agents. postEvent sends an id,
 * label and path through TrackAgentManager, the two trace methods mark an event's start and end by
 * id, and postErrorLog passes an error message straight on. The three map-taking methods read
 * their values by the key names held in the companion object.
 */
package cn.com.talletia.rn.bridge.rnmodel

import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.framework.data.utils.TrackAgentManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

@Deprecated("Deprecated")
class RNTrackerManager constructor(private val mContext: ReactApplicationContext) : ReactContextBaseJavaModule(mContext) {

    companion object {
        const val MODULE_NAME = "RNTrackerManager"

        /**
         * Keys the JavaScript side must use in the maps it passes.
         */
        private const val EVENT_ID = "eventId"
        private const val EVENT_LABEL = "label"
        private const val EVENT_PATH = "eventPath"
    }

    override fun getName(): String = MODULE_NAME

    @ReactMethod
    fun postEvent(readableMap: ReadableMap) {
        // Each read converts the whole map again. A missing id becomes the text "null"; a missing
        // label or path becomes an empty string.
        val eventId = readableMap.toHashMap()[EVENT_ID].toString()
        val label = readableMap.toHashMap()[EVENT_LABEL]?.toString() ?: ""
        val eventPath = readableMap.toHashMap()[EVENT_PATH]?.toString() ?: ""
        // When TrackAgentManager.instance is null the call is skipped and the event is dropped
        // without error.
        TrackAgentManager.instance?.addWithEmployTrackAgent(mContext, eventId, label, eventPath)
    }

    @ReactMethod
    fun startTraceEvent(readableMap: ReadableMap) {
        val eventId = readableMap.toHashMap()[EVENT_ID].toString()
        TrackAgent.onEventStart(mContext, eventId);
    }

    @ReactMethod
    fun endTraceEvent(readableMap: ReadableMap) {
        val eventId = readableMap.toHashMap()[EVENT_ID].toString()
        val label = readableMap.toHashMap()[EVENT_LABEL]?.toString() ?: ""
        // Only the id and label come from JavaScript; the other two string arguments are always
        // empty.
        TrackAgent.onEventEnd(mContext, eventId, "", label, "")
    }

    @ReactMethod
    fun postErrorLog(errorMsg:String?){
        TrackAgent.onError(mContext, errorMsg);
    }

}
