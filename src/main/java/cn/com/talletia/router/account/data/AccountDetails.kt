/*
 * Holds one account record as parsed from JSON by Gson, with each property bound to the JSON key
 * in its SerializedName annotation. Every constructor parameter has a default, so Kotlin also
 * generates a no-argument constructor, and any key absent from the JSON keeps its default: an
 * empty string, 0, or null for the contacts list. The class implements Serializable, so a whole
 * record can be passed through Java serialization. A hand-written toString replaces the generated
 * one; equals, hashCode and copy are still generated from all constructor properties.
 */
package cn.com.talletia.router.account.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are var, and equals and hashCode read them, so changing one after the object is
 * placed in a HashSet or used as a HashMap key changes its hash and the entry can no longer be
 * found.
 */
data class AccountDetails(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("employeeShortId")
        var employeeShortId: String = "",
        @SerializedName("employeeFullId")
        var employeeFullId: String = "",
        @SerializedName("name")
        var name: String = "",
        @SerializedName("sex")
        var sex: Int = 0,
        @SerializedName("email")
        var email: String = "",
        @SerializedName("nationality")
        var nationality: String = "",
        @SerializedName("deptFullName")
        var deptFullName: String = "",
        @SerializedName("deptName")
        var deptName: String = "",

        @SerializedName("deptNoOld")
        var deptNoOld: String = "",
        @SerializedName("deptNoHr")
        var deptNoHr: String = "",

        @SerializedName("certificateType")
        var certificateType: String = "",
        @SerializedName("certificateNo")
        var certificateNo: String = "",
        @SerializedName("headIcon")
        var headIcon: String = "",
        @SerializedName("duty")
        var duty: String = "",
        @SerializedName("nameEn")
        var nameEn: String = "",
        @SerializedName("nameSpell")
        var nameSpell: String = "",
        @SerializedName("simpleNameSpell")
        var simpleNameSpell: String = "",

        @SerializedName("deptNameEn")
        var deptNameEn: String = "",
        @SerializedName("deptFullNameEn")
        var deptFullNameEn: String = "",
        @SerializedName("dutyEn")
        var dutyEn: String = "",

        @SerializedName("employeeStatus")
        var employeeStatus: Int = 0,
        @SerializedName("lastUpdateTime")
        var lastUpdateTime: String = "",
        @SerializedName("signature")
        var signature: String = "",
        @SerializedName("qrcodeImg")
        var qrcodeImg: String = "",

        @SerializedName("mobilePhone")
        var mobilePhone: String = "",
        @SerializedName("telOut")
        var telOut: String = "",
        @SerializedName("telInner")
        var telInner: String = "",
        @SerializedName("fax")
        var fax: String = "",

        @SerializedName("contacts")
        var accountDetailsContacts: List<AccountDetailsContact>? = null,
        @SerializedName("postLevelNo")
        var postLevelNo: String = "",
        @SerializedName("postLevelName")
        var postLevelName: String = "",
        @SerializedName("postLevelNameEn")
        var postLevelNameEn: String = "",

        @SerializedName("employeeType")
        var employeeType: Int = 0,
        @SerializedName("longWorkPlace")
        var longWorkPlace: String = "",
        @SerializedName("attribute")
        var attribute: String? = ""
) : Serializable {

    // Replaces the generated toString but prints the same properties in constructor order, under
    // the same Kotlin names (contacts appears as accountDetailsContacts, not its JSON key).
    override fun toString(): String {
        // String properties are wrapped in single quotes, while Int values, the list and the
        // nullable attribute are printed bare. For example, sex = 1 and a null contacts list print
        // as sex=1 and accountDetailsContacts=null.
        return "AccountDetails(id='$id', employeeShortId='$employeeShortId', employeeFullId='$employeeFullId', " +
                "name='$name', sex=$sex, email='$email', nationality='$nationality', " +
                "deptFullName='$deptFullName', deptName='$deptName', deptNoOld='$deptNoOld', " +
                "deptNoHr='$deptNoHr', certificateType='$certificateType', certificateNo='$certificateNo', " +
                "headIcon='$headIcon', duty='$duty', nameEn='$nameEn', nameSpell='$nameSpell', " +
                "simpleNameSpell='$simpleNameSpell', deptNameEn='$deptNameEn', deptFullNameEn='$deptFullNameEn', " +
                "dutyEn='$dutyEn', employeeStatus=$employeeStatus, lastUpdateTime='$lastUpdateTime', " +
                "signature='$signature', qrcodeImg='$qrcodeImg', mobilePhone='$mobilePhone', telOut='$telOut', " +
                "telInner='$telInner', fax='$fax', accountDetailsContacts=$accountDetailsContacts, " +
                "postLevelNo='$postLevelNo', postLevelName='$postLevelName', postLevelNameEn='$postLevelNameEn', " +
                "employeeType=$employeeType, longWorkPlace='$longWorkPlace', attribute=$attribute)"
    }
}
