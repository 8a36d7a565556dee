/*
 * Holds a configuration made of a language string, one BasicInfo record and a list of Detail
 * entries, with Gson mapping each annotated property to the JSON key of the same name. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, and an
 * instance built without data has empty strings, an empty list, zeros and false. All three classes
 * implement Serializable, so the nested records must stay Serializable for the whole object to
 * serialize.
 */
package cn.com.talletia.app

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppConfig(
        var language: String = "",
        @SerializedName("basicInfo") var basicInfo: BasicInfo = BasicInfo(),
        @SerializedName("details") var details: List<Detail> = emptyList()
) : Serializable {
    data class BasicInfo(
            @SerializedName("id") var id: String = "",
            @SerializedName("versionName") var versionName: String = "",
            @SerializedName("suitTerminal") var suitTerminal: String = "",
            @SerializedName("versionStatus") var versionStatus: String = "",
            @SerializedName("createdBy") var createdBy: String = "",
            @SerializedName("createdDate") var createdDate: String = "",
            @SerializedName("lastUpdatedBy") var lastUpdatedBy: String = "",
            @SerializedName("lastUpdatedDate") var lastUpdatedDate: String = "",
            @SerializedName("enabledFlag") var enabledFlag: String = ""
    ) : Serializable {
        /**
         * Checks only id, so a BasicInfo whose other fields are filled but whose id is "" still
         * counts as empty.
         */
        fun isNotEmpty():Boolean{
            return id.isNotEmpty()
        }
    }

    data class Detail(
            @SerializedName("id") var id: String = "",
            @SerializedName("versionId") var versionId: String = "",
            @SerializedName("parentCode") var parentCode: String = "",
            @SerializedName("modelCode") var modelCode: String = "",
            @SerializedName("modelName") var modelName: String = "",
            @SerializedName("isShow") var isShow: Int = 0,
            @SerializedName("createdBy") var createdBy: String = "",
            @SerializedName("createdDate") var createdDate: String = "",
            @SerializedName("lastUpdatedBy") var lastUpdatedBy: String = "",
            @SerializedName("lastUpdatedDate") var lastUpdatedDate: String = "",
            @SerializedName("enabledFlag") var enabledFlag: String = "",
            @SerializedName("exShowNum") var exShowNum: Int = 0,
            @SerializedName("isTopShow") var isTopShow: Boolean = false
    ) : Serializable {
        companion object{
            /**
             * Arguments are positional: the four leading "" fill id through modelCode, the word
             * after them is modelName, 1 is isShow, four more "" fill the created and updated
             * fields, "y" is enabledFlag, 0 is exShowNum, and isTopShow keeps its default false.
             */
            fun defaultSettings(): Detail{
                return Detail(
                        "","","","",
                        "setting",1,"","","","","y", 0)
            }
            /**
             * Same layout as defaultSettings; only modelName differs.
             */
            fun defaultSpace(): Detail{
                return Detail(
                        "","","","",
                        "space",1,"","","","","y", 0)
            }
            /**
             * Same layout again, with modelName "work".
             */
            fun defaultWorkbench(): Detail{
                return Detail(
                        "","","","",
                        "work",1,"","","","","y", 0)
            }
        }
    }

}
