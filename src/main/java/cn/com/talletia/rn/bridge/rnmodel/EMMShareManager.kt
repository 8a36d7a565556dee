/*
 * Carries the results of a contact picker activity back to JavaScript. The constructor registers
 * the module as an activity event listener, so onActivityResult sees results returned to the host
 * activity and filters them by request code. For SHARE_ADD_MAN, getJsonResult and formatData turn
 * the selection into an authObjects payload for the stored callback. A result matching
 * businessRequestCode goes to the stored promise if one is held, else to the callback. The
 * callback and promise fields are state shared with whatever starts the picker, and each is set to
 * null once answered.
 */
package cn.com.talletia.rn.bridge.rnmodel

import android.app.Activity
import android.content.Intent

import cn.com.talletia.app.base.data.api.model.ElectionResultParcelable
import cn.com.talletia.framework.data.logger.ZLogger

import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EMMShareManager(private val mReactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(
        mReactContext
    ), ActivityEventListener {


    /**
     * Pending JavaScript receivers for the next picker result; each is answered at most once and
     * then cleared.
     */
    private var callback: Callback? = null
    private var mPromise: Promise? = null
    /**
     * Request code compared in the second branch of onActivityResult; it starts at 0.
     */
    private var businessRequestCode = 0

    companion object {
        const val MODULE_NAME = "EMMShareManager"
        const val SHARE_ADD_MAN = 106
        private const val TAG = "EMMShareManager"
    }

    init {
        mReactContext.addActivityEventListener(this)
    }

    /**
     * Builds one authObjects entry: a type of 1 yields objType single, and any other value yields
     * objType group and also copies the id into jgGroupId.
     */
    private fun formatData(name: String?, id: String?, type: Int): JsonObject {
        val obj = JsonObject()
        obj.addProperty("objId", id)
        obj.addProperty("objName", name)
        obj.addProperty("authFlag", true)
        obj.addProperty("extrasJson", "")
        if (type == 1) {
            obj.addProperty("objType", "single")
        } else {
            obj.addProperty("jgGroupId", id)
            obj.addProperty("objType", "group")
        }
        return obj
    }

    private fun getJsonResult(selects: ArrayList<ElectionResultParcelable>?): JsonObject {
        val obj = JsonObject()
        // With no selection the payload still carries the validity fields, but authObjects is an
        // empty string instead of an array.
        if (selects == null) {
            try {
                obj.addProperty("authObjects", "")
                obj.addProperty("validPeriodFlag", true)
                obj.addProperty("validPeriod", 7)
                obj.addProperty("validPeriodUnit", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return obj
        }

        try {
            var id: String?
            var flag: Int
            val array = JsonArray()
            for (parcelable in selects) {
                id = parcelable.id
                if (id.contains("@gm")) {
                    id = id.substring(id.indexOf(":") + 1, id.indexOf("@"))
                }
                // Each entry defaults to single; a chatType integer in an extrasJson object
                // overrides it, and extrasJson that fails to parse keeps the default.
                flag = 1
                if (!parcelable.extrasJson.isNullOrEmpty()) {
                    try {
                        val jsonElement = JsonParser().parse(parcelable.extrasJson)
                        if (jsonElement is JsonObject) {
                            val chatType = jsonElement["chatType"]
                            if (chatType != null) {
                                flag = chatType.asInt
                            }
                        }
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                    }
                }
                array.add(formatData(parcelable.name, id, flag))
            }
            obj.add("authObjects", array)
            obj.addProperty("validPeriodFlag", true)
            obj.addProperty("validPeriod", 7)
            obj.addProperty("validPeriodUnit", 0)
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
        return obj
    }


    override fun getName() = MODULE_NAME



    /**
     * Called for activity results of the host, not only ones this module started, hence the
     * request code checks.
     */
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        ZLogger.d(
            TAG,
            "选人桥返回数据--------提前执行了"
        )
        if (requestCode == SHARE_ADD_MAN) {//选人桥标识
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The !! throws if an OK result lacks the ELECTION_RESULTS list.
                val parcelableArrayListExtra =
                    data.getParcelableArrayListExtra<ElectionResultParcelable>(
                        "ELECTION_RESULTS"
                    )!!
                ZLogger.d(
                    TAG,
                    "选人桥返回数据--------" + Gson().toJson(parcelableArrayListExtra)
                )

                callback?.invoke(getJsonResult(parcelableArrayListExtra).toString())
                callback = null

            } else if (resultCode == Activity.RESULT_CANCELED) {
                val obj = JsonObject()
                obj.addProperty("cancel", true)
                callback?.invoke(obj.toString())
                callback = null
            } else {
                // Any other result code, including OK with no data intent, answers the callback
                // with no arguments.
                callback?.invoke()
                callback = null

            }
        } else if (businessRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val obj = JSONObject()
                val parcelableArrayListExtra =
                    data.getParcelableArrayListExtra<ElectionResultParcelable>(
                        "ELECTION_RESULTS"
                    )!!

                // A held promise gets the plain Gson serialization of the selection inside a code
                // 1000 success map; the callback path instead builds entries with objId, objName,
                // a copy of the name as objNameEn, and logoIcon.
                if (mPromise != null) {
                    val resultsJson = Gson().toJson(
                        parcelableArrayListExtra
                    )
                    val result = Arguments.createMap()
                    result.putInt("code", 1000)
                    result.putString("msg", "success")
                    result.putString("data", resultsJson)
                    mPromise!!.resolve(result)
                    mPromise = null
                } else {

                    val array = JSONArray()
                    try {
                        for (parcelable in parcelableArrayListExtra) {
                            val item = JSONObject()
                            item.put("objId", parcelable.id)
                            item.put("objName", parcelable.name)
                            item.put("objNameEn", parcelable.name)
                            item.put("logoIcon", parcelable.iconUrl)
                            array.put(item)
                        }
                        obj.putOpt("authObjects", array)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    callback?.invoke(obj.toString())
                    callback = null
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel resolves the promise rather than rejecting it, with data set to
                // {"cancel":true}; in this branch the callback is not invoked on cancel or
                // failure.
                val obj = JsonObject()
                obj.addProperty("cancel", true)
                if (mPromise != null) {
                    val result = Arguments.createMap()
                    result.putInt("code", 1000)
                    result.putString("msg", "success")
                    result.putString("data", obj.toString())
                    mPromise!!.resolve(result)
                    mPromise = null
                }
            } else {
                //如果失败
                if (mPromise != null) {
                    // Reached for any result code other than OK or canceled, and for OK without a
                    // data intent; the promise is rejected with code 10001.
                    mPromise!!.reject("10001","")
                    mPromise = null
                }
            }
        }
    }

    /**
     * Required by ActivityEventListener; new intents are ignored.
     */
    override fun onNewIntent(intent: Intent?) {
    }
}
