/*
 * Holds show/hide flags for parts of the message and address-book modules, filled one entry at a
 * time by load from a module code, its parent code and an isShow value. Top-level codes set the
 * two session flags. Child codes are matched only under their own parent, so one code string can
 * map to different flags. Every flag starts false, and only isShow equal to 1 turns one on;
 * toString renders the flag values as one string.
 */
package cn.com.talletia.app

class UiConfig {

    companion object {
        const val MESSAGE = "message"
        const val ADDRESS_BOOK = "addressBook"
        const val SCAN = "scan"
        const val START_CHAT = "startChat"
        const val FEEDBACK = "feedback"
        /**
         * Shares its value "search" with CONTACT_SEARCH, and load tells the two apart only by
         * parentCode.
         */
        const val MSG_SEARCH = "search"
        const val ADD_CONTACT = "addContact"
        const val GROUP_CHAT = "groupChat"
        const val PUBLIC_ACCOUNT = "publicAccount"
        const val CONTACT = "contact"
        const val CONTACT_SEARCH = "search"
        const val LABEL = "label"
    }

    @JvmField
    var isShowMsgSession = false// 消息模块 session
    @JvmField
    var isShowContactSession = false// 通讯录模块 session

    @JvmField
    var isShowMsgStartChat = false// 发起聊天
    @JvmField
    var isShowMsgScan = false// 消息扫一扫
    @JvmField
    var isShowMsgFeedBack = false// 消息模块 意见反馈
    @JvmField
    var isShowMsgSearch = false// 消息模块 搜索

    @JvmField
    var isShowAddContact = false// 通讯录模块 添加联系人
    @JvmField
    var isShowGroupChat = false// 通讯录模块 GroupChat
    @JvmField
    var isShowPubAcc = false// 通讯录模块 公共号
    @JvmField
    var isShowContact = false// 通讯录模块 联系人
    @JvmField
    var isShowContactSearch = false// 通讯录模块 搜索
    @JvmField
    var isShowTeam = false
    @JvmField
    var isShowLabel = false// 通讯录模块 标签
    /**
     * Each call sets at most one flag, and a code or parent that matches nothing leaves every flag
     * unchanged. For example, load("search", "addressBook", 1) sets isShowContactSearch to true,
     * while load("search", "message", 0) sets isShowMsgSearch to false.
     */
    fun load(modelCode: String, parentCode: String, isShow: Int) {
        // The top-level codes are tested before parentCode is looked at, so a "message" or
        // "addressBook" code sets its session flag whatever parent it comes with.
        if (MESSAGE.equals(modelCode)) { // 第一个
            // Any isShow other than 1, such as 0 or 2, stores false.
            isShowMsgSession = isShow == 1
        } else if (ADDRESS_BOOK.equals(modelCode)) {
            isShowContactSession = isShow == 1
        } else {

            // Only "message" and "addressBook" are recognised as parents, and children of any
            // other parent are ignored.
            if (MESSAGE.equals(parentCode)) {
                // 第二个
                if (START_CHAT.equals(modelCode)) {
                    isShowMsgStartChat = isShow == 1
                } else if (SCAN.equals(modelCode)) {
                    isShowMsgScan = isShow == 1
                } else if (FEEDBACK.equals(modelCode)) {
                    isShowMsgFeedBack = isShow == 1
                } else if (MSG_SEARCH.equals(modelCode)) {
                    isShowMsgSearch = isShow == 1
                }
            } else if (ADDRESS_BOOK.equals(parentCode)) {
                // 第二个
                if (ADD_CONTACT.equals(modelCode)) {
                    isShowAddContact = isShow == 1
                } else if (GROUP_CHAT.equals(modelCode)) {

                    isShowGroupChat = isShow == 1
                } else if (LABEL.equals(modelCode)) {
                    isShowLabel = isShow == 1
                } else if (PUBLIC_ACCOUNT.equals(modelCode)) {
                    isShowPubAcc = isShow == 1
                } else if (CONTACT.equals(modelCode)) {
                    isShowContact = isShow == 1
                } else if (CONTACT_SEARCH.equals(modelCode)) {
                    isShowContactSearch = isShow == 1
                }
            }
        }
    }

    override fun toString(): String {
        return "UiConfig{" +
                "isShowMsgSession=" + isShowMsgSession +
                ", isShowContactSession=" + isShowContactSession +
                ", isShowMsgStartChat=" + isShowMsgStartChat +
                ", isShowMsgScan=" + isShowMsgScan +
                ", isShowMsgFeedBack=" + isShowMsgFeedBack +
                ", isShowMsgSearch=" + isShowMsgSearch +
                ", isShowAddContact=" + isShowAddContact +
                ", isShowGroupChat=" + isShowGroupChat +
                ", isShowPubAcc=" + isShowPubAcc +
                ", isShowContact=" + isShowContact +
                ", isShowContactSearch=" + isShowContactSearch +
                ", isShowTeam=" + isShowTeam +
                '}'
    }
}
