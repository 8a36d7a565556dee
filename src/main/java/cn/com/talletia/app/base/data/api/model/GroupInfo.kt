/*
 * Models a chat group as a search result and an election result, and carries it between Android
 * components as a Parcelable. Both displayName and getEName use the English name when the app
 * language is English, while searchTitle uses only the Chinese name. Parceling writes seven fields
 * in a fixed order, and CREATOR rebuilds the object through the Parcel constructor, which reads
 * them back in that same order.
 */
package cn.com.talletia.app.base.data.api.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cn.com.talletia.framework.data.utils.Languages
import cn.com.talletia.router.common.SearchableModel
import org.json.JSONException
import org.json.JSONObject

const val CHAT_TYPE = "chatType"
const val SPACE_GROUP = 2
const val PUB_GROUP = 3

class GroupInfo() : SearchableModel, IElectionResult {
    var groupId: String? = null
    var chName: String? = null
    var enName: String? = null
    var routerName: String? = null
    var type: Int? = null
    var parent: String? = null
    var logoIcon: String? = null
    override var selected: Boolean = false
    override var selectedAndUnselectable: Boolean = false
    /**
     * The English name is used only when the language is English and enName is non-empty;
     * otherwise chName is returned, which may itself be null.
     */
    val displayName: String?
        get() {
            return if (Languages.isEnglish() && !TextUtils.isEmpty(enName)) {
                enName
            } else {
                chName
            }
        }
    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one order without
     * the other shifts every later field. A null type was written as 0, so it comes back as 0, not
     * null.
     */
    constructor(parcel: Parcel) : this() {
        groupId = parcel.readString()
        chName = parcel.readString()
        enName = parcel.readString()
        routerName = parcel.readString()
        type = parcel.readInt()
        parent = parcel.readString()
        logoIcon = parcel.readString()
    }
    constructor(groupId: String?) : this() {
        this.groupId = groupId
    }
    /**
     * routerName is added only when non-empty. A JSONException is swallowed, so whatever was put
     * before it is still returned.
     */
    override fun getEExtrasJson(): String? {
        val extrasJson :JSONObject = JSONObject()
        try {
            if (!TextUtils.isEmpty(routerName)) {
                extrasJson.putOpt(EXTRA_ROUTER_NAME_KEY, routerName)
            }
            extrasJson.put(CHAT_TYPE, 8)
        } catch (e : JSONException) {}

        return extrasJson.toString()
    }

    val EXTRA_ROUTER_NAME_KEY = "routerName"

    override val searchDesc: String? get() = null

    override val searchIconUri: Uri? get() {
        return logoIcon?.let { Uri.parse(it) }
    }

    /**
     * Uses chName even in English, unlike displayName.
     */
    override val searchTitle: String get() {
        return chName ?: ""
    }

    override val searchableModelId: String get() {
        // A null groupId yields "Group:null".
        return "Group:$groupId"
    }

    override fun getEIcon(): String? = logoIcon

    override fun getEId(): String? {
        return groupId
    }

    override fun getEName(): String? {
        return displayName
    }

    override fun getEType(): Int {
        // Example: type 3 gives 4; null, 0 or any other value gives SPACE_GROUP (2).
        return when {
            type == null -> SPACE_GROUP
            type == PUB_GROUP-> 4
            else -> SPACE_GROUP
        }
    }

    override fun getItemViewType(): Int {
        return super.getItemViewType()
    }

    override var isUnselectable: Boolean get() {
        return super.isUnselectable
    }

    set(unselectable) {
        super.isUnselectable = unselectable
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(chName)
        parcel.writeString(enName)
        parcel.writeString(routerName)
        // A Parcel int cannot hold null, so a missing type is written as 0.
        parcel.writeInt(type?:0)
        parcel.writeString(parent)
        parcel.writeString(logoIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "GroupInfo(groupId=$groupId, chName=$chName, routerName=$routerName, type=$type)"
    }

    companion object CREATOR : Parcelable.Creator<GroupInfo> {
        override fun createFromParcel(parcel: Parcel): GroupInfo {
            return GroupInfo(parcel)
        }

        override fun newArray(size: Int): Array<GroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
