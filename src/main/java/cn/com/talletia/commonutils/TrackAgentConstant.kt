/*
 * Collects string constants for tracking: event IDs, event paths and prefixes, grouped by feature
 * (work, search, profile and avatar upload, face recognition, app and interface security, login,
 * messages, mail, labels, contacts and holiday eggs). Most paths begin with a slash and most IDs
 * are words joined by underscores, but several constants named as IDs use the slash form.
 * "/iCenter", "/Icenter" and "/icenter" all appear here, and as strings they are three different
 * values.
 */
package cn.com.talletia.commonutils

/**
 * @explain 埋点相关参数
 */
object TrackAgentConstant {

    /**
     * Track语句
     */
    const val TRACK_EVENT_ID_WORK_ENTER = "Work_enter"
    /**
     * Equals EVENTPATH_ICENTER followed by "Work", that is "/iCenter/" + "Work".
     */
    const val TRACK_EVENT_PATH_WORK = "/iCenter/Work"

    const val DATA_HOLDER = "iplat"
    const val ANDROID = "android"
    /**
     * Ends in an underscore, so further text follows it; "onEventStart_" + TRACK_APP_NAME_SEARCH
     * gives "onEventStart_search".
     */
    const val TRACK_EVENT_EVENT_START_PREFIX = "onEventStart_"
    const val EVENTPATH_ICENTER_BOTTOM_DRAWER = "/iCenter/ToolBar"
    /**
     * This path and EVENTPATH_ETEAM end with a slash, so a page name can be joined without adding
     * one; "/eTeam/" + "Setting" gives "/eTeam/Setting", which is the value of
     * TRACK_EVENT_PATH_UPLOAD_AVATAR_ETEAM.
     */
    const val EVENTPATH_ICENTER = "/iCenter/"
    const val EVENTPATH_ETEAM = "/eTeam/"
    const val TRACK_APP_NAME_SEARCH = "search"

    /*************************************云平台性能统计start*****************************************/
    const val TRACK_EVENT_ID_APP_ENTERAPP = "app_enterapp"
    /**
     * Named as an ID but written in slash form, like TRACK_EVENT_ID_STATUS and the label IDs
     * further down. The path below it uses a lowercase "/icenter" root.
     */
    const val TRACK_EVENT_ID_CTYUN_HOME = "/framework/enterapp"
    const val TRACK_EVENT_PATH_CTYUN_HOME = "/icenter/framework"
    /*************************************云平台性能统计end******************************************/

    const val EVENT_ID_SEARCH_HOME = "search_homepage"
    /**
     * 头像上传相关
     */
    const val EVENT_PATH_PROFILE = "/Profile"
    /**
     * The two upload paths differ only in their root: "/eTeam/Setting" here and "/iCenter/Setting"
     * in TRACK_EVENT_PATH_UPLOAD_AVATAR.
     */
    const val TRACK_EVENT_PATH_UPLOAD_AVATAR_ETEAM = "/eTeam/Setting"
    const val TRACK_EVENT_ID_UPLOAD_AVATER_FAILED = "setting_failed_uploadheadicon"
    const val TRACK_EVENT_ID_UPLOAD_AVATER_SUCCESS = "setting_success_uploadheadicon"
    const val TRACK_EVENT_PATH_UPLOAD_AVATAR = "/iCenter/Setting"
    /**
     * Ends in an underscore, so "Setting_medal_" is a prefix that needs a suffix to form a full
     * ID.
     */
    const val SETTING_DEDAL_TYPE = "Setting_medal_" //打点事件

    /**
     * 人脸识别埋点
     */
    const val EVENT_PATH_FACE = "/FaceLog"
    /**
     * Despite the EVENT_PATH_ prefix, these face values have no slash. They are names joined by
     * underscores, unlike EVENT_PATH_FACE, which starts with "/".
     */
    const val EVENT_PATH_FACE_REGISTER = "Face_Register"
    const val EVENT_PATH_FACE_DELETE = "Face_Delete"
    const val EVENT_PATH_FACE_UPDATE = "Face_Update"
    /**
     * The only face value that ends in an underscore, so it is a prefix for a longer name.
     */
    const val EVENT_PATH_FACE_LOGIN_ICENTERAPP = "Face_Login_icenterApp_"
    const val EVENT_PATH_FACE_LOGIN_ICENTER = "Face_Login_icenter"
    const val EVENT_PATH_FACE_LOGIN_SUCCESS = "Face_Login_success"
    const val EVENT_PATH_FACE_LOGIN_FAILEDA = "Face_Login_faileda"
    const val EVENT_PATH_FACE_LOGIN_OPEN = "Face_Login_open"
    const val EVENT_PATH_FACE_LOGIN_CLOSE = "Face_Login_close"
    /**
     * 其他埋点
     */
    const val EVENT_PATH_OTHER = "Other"

    /***************************************安全埋点start*****************************************/
    const val TRACK_EVENT_PATH_LOGIN = "/iCenter/Login"
    /**
     * Each security path is EVENTPATH_ICENTER followed by a page name; for example, "/iCenter/" +
     * "Space" gives "/iCenter/Space".
     */
    const val TRACK_EVENT_PATH_SPACE = "/iCenter/Space"
    const val TRACK_EVENT_PATH_HEADLINE = "/iCenter/Headline"
    const val TRACK_EVENT_PATH_IM = "/iCenter/IM"
    const val TRACK_EVENT_PATH_MAIL = "/iCenter/Mail"
    const val TRACK_EVENT_PATH_OTHER = "/iCenter/Other"
    const val TRACK_EVENT_ID_7DAY_LOGOUT = "7dayslogout"
    /**
     * Has no leading slash and a lowercase root, so it is not equal to TRACK_EVENT_PATH_PROFILE
     * ("/iCenter/Profile").
     */
    const val EVENT_PATH_ICENTER_PROFILE = "icenter/Profile"
    /**
     * Starts with "/Icenter" with a capital I. The click path is the recommend path with "/click"
     * appended.
     */
    const val EVENT_PATH_PROFILE_RECOMMEND = "/Icenter/recommend"
    const val EVENT_PATH_PROFILE_RECOMMEND_CLICK = "/Icenter/recommend/click"

    // 个人信息手机、电话编辑
    const val EVENT_PATH_PROFILE_MOBILE_ADD = "Profile_Mobile_add"
    const val EVENT_PATH_PROFILE_MOBILE_DELETE = "Profile_Mobile_delete"
    /**
     * The add, delete and save IDs are "Profile_Mobile_" or "Profile_Phone_" plus the action, but
     * the edit IDs are only "Mobile_edit" and "Phone_edit". So not every ID in this group starts
     * with "Profile_".
     */
    const val EVENT_PATH_PROFILE_MOBILE_EDIT = "Mobile_edit"
    const val EVENT_PATH_PROFILE_MOBILE_SAVE = "Profile_Mobile_save"
    const val EVENT_PATH_PROFILE_PHONE_ADD = "Profile_Phone_add"
    const val EVENT_PATH_PROFILE_PHONE_DELETE = "Profile_Phone_delete"
    const val EVENT_PATH_PROFILE_PHONE_EDIT = "Phone_edit"
    const val EVENT_PATH_PROFILE_PHONE_SAVE = "Profile_Phone_save"

    /**********************app安全相关start******************************/
    const val TRACK_EVENT_ID_APP_APPEAR = "app_appear"
    /**
     * All four app IDs share the lowercase "app_" prefix.
     */
    const val TRACK_EVENT_ID_APP_DISAPPEAR = "app_disappear"
    const val TRACK_EVENT_ID_APP_GOHOME = "app_gohome"
    const val TRACK_EVENT_ID_APP_LIVETIME = "app_livetime"
    /**********************app安全相关end*******************************/

    /**********************接口安全相关start******************************/
    const val TRACK_EVENT_ID_LOGIN_FAILED_CHECKDEVICE = "login_failed_checkdevice"
    /**
     * Each check has a failed ID and a success ID built as "login_" + outcome + "_" + check, for
     * example "login_failed_emm" and "login_success_emm". TRACK_EVENT_ID_SHARE does not follow
     * this pattern.
     */
    const val TRACK_EVENT_ID_LOGIN_FAILED_EMM = "login_failed_emm"
    const val TRACK_EVENT_ID_LOGIN_FAILED_VERSIONCONFIG = "login_failed_versionconfig"
    const val TRACK_EVENT_ID_LOGIN_SUCCESS_CHECKDEVICE = "login_success_checkdevice"
    const val TRACK_EVENT_ID_LOGIN_SUCCESS_EMM = "login_success_emm"
    const val TRACK_EVENT_ID_LOGIN_SUCCESS_VERSIONCONFIG = "login_success_versionconfig"
    const val TRACK_EVENT_ID_SHARE = "share"
    /**********************接口安全相关end*******************************/

    /**********************登录安全相关start*****************************/
    const val TRACK_EVENT_ID_LOGIN_SUCCESS = "Login_success"
    /**
     * Starts with a capital "Login_", unlike the lowercase "login_" IDs above, so a case-sensitive
     * test for the prefix "login_" does not match it.
     */
    const val TRACK_EVENT_ID_LOGIN_FAIL = "Login_fail"
    const val TRACK_EVENT_ID_LOGIN_VIEW_SERVICEAGREEMENT = "login_view_serviceagreement"
    const val TRACK_EVENT_ID_LOGIN_VIEW_PRIVACYPOLICY = "login_view_privacypolicy"
    const val TRACK_EVENT_ID_LOGIN_SELECTED_PRIVACYPOLICY = "login_selected_privacypolicy"
    /********************ic_msg 打点********************************/
    const val TRACK_EVENT_ID_MSG = "msg01"
    const val TRACK_EVENT_ID_CLICKHEADICON = "ic_msg_clickheadicon"
    /********************IC_email 打点********************************/
    const val TRACK_EVENT_ID_MAIL = "Mail"
    /**
     * Written as a path although named as an ID. The profile path below equals EVENTPATH_ICENTER +
     * "Profile".
     */
    const val TRACK_EVENT_ID_STATUS = "/framework/profile/Status"
    const val TRACK_EVENT_PATH_PROFILE = "/iCenter/Profile"
    /********************tracker打点********************************/
    /******************搜索***********************/
    const val TRACK_EVENT_ID_SEARCH_EVENT_PATH = "/iCenter/Search"
    const val TRACK_EVENT_ID_SEARCH_MBS_EVENT_PATH = "/iCenter/MemberBridgeSearch"
    const val TRACK_EVENT_ID_SEARCH_REQUEST = "Search_request"
    /**********************空间打点***********************/
    const val TRACK_EVENT_ID_SPACE_BROWSE_LIST = "Space_browse_list"
    /******************个人信息界面***********************/
    const val TRACK_EVENT_ID_LABEL = "/framework/profile/tag"
    /**
     * Uses the "/Icenter" root with a capital I, like the recommend paths, not the "/iCenter" root
     * that most paths use.
     */
    const val TRACK_EVENT_PATH_LABEL = "/Icenter/framework"
    const val TRACK_EVENT_ID_HEADLINE = "headline01"
    /********************label_new 打点********************************/
    //小标签 new 标记
    const val TRACK_EVENT_ID_NEW_LABEL = "/framework/profile/newtag"
    //联系人标签
    const val TRACK_EVENT_ID_CONTACT_LABEL = "/framework/contact/tag"
    //联系人 new 标记
    const val TRACK_EVENT_ID_CONTACT_NEW_LABEL = "/framework/contact/newtag"
    const val TRACK_EVENT_ID_CONTACTS = "Contacts"
    /**
     * Equals EVENTPATH_ICENTER + TRACK_EVENT_ID_CONTACTS, that is "/iCenter/" + "Contacts".
     */
    const val TRACK_EVENT_PATH_CONTACTS = "/iCenter/Contacts"
    /**************************节假日新增start******************/

    const val TRACK_EVENT_ID_HOLIDAY_CLICK = "ic_egg_"//点击彩蛋
    /**
     * Both holiday IDs end in an underscore and serve as prefixes, "ic_egg_" for a click and
     * "ic_eggclose_" for a close, each followed by further text.
     */
    const val TRACK_EVENT_ID_HOLIDAY_CLOSE = "ic_eggclose_"//关闭彩蛋
    /**************************节假日新增end********************/
}
