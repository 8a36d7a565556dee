/*
 * Selection result whose parcel code @Parcelize generates from the constructor properties. It
 * gives an uppercase index letter for grouping lists, and treats two results as equal when type
 * and id match.
 */
package cn.com.talletia.app.base.data.api.model

import android.os.Parcelable
import android.text.TextUtils
import cn.com.talletia.framework.data.utils.Languages
import kotlinx.android.parcel.Parcelize

/**
 * 选人结果Model
 */
@Parcelize
open class ElectionResultParcelable(val type: Int, val id: String, val name: String, val iconUrl: String?, val extrasJson: String?) : IElectionResultParcelable , Parcelable {

    /**
     * 获取首字母
     */
    override fun getIndexTitle(): String? {
        // For Chinese, the first letter of the spelling from CharacterParser is uppercased.
        // Otherwise, the first character of name is uppercased, and an empty name yields "".
        val characterParser = CharacterParser.getInstance()
        var indexTitle = ""
        if (Languages.isChinese()) {
            val start: String = characterParser.getSelling(name).take(1)
            indexTitle = start.uppercase()
        }else{
            if(TextUtils.isEmpty(name)){
            }else{
                val start: String = name.substring(0, 1)
                indexTitle = start.uppercase()
            }
        }
        return indexTitle
    }

    override fun toString(): String {
        return "ElectionResultParcelable{" +
                "type=" + type +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", extrasJson='" + extrasJson + '\'' +
                '}'
    }

    /**
     * name, iconUrl and extrasJson are ignored, so results that differ only in those count as the
     * same selection.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ElectionResultParcelable) {
            return false
        }

        return other.type == type && id == other.id
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals. For type 1 and id "a", this gives 31 + 97 = 128.
        return 31 * type + id.hashCode()
    }

}
