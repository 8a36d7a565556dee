/*
 * Holds the shared string and integer constants for task features: system codes, request result
 * codes, task list kinds, intent extra keys, page and submit identifiers for the space and
 * personal flows, and content length limits. The result codes are strings, so they are compared
 * with equals, not ==. Each submit identifier is its page identifier with "_submit" appended, and
 * most personal identifiers are the space ones with a "work_" prefix.
 */
package cn.com.talletia.framework.data.utils;

public class TaskDataConstant {


    /**
     * The system codes are six-digit strings, not numbers, so leading digits and format must be
     * kept when they are compared.
     */
    public static final String SYSCODE_ZMAL = "200173";
    public static final String SYSCODE_MESSAGE = "100000";//消息
    public static final String SYSCODE_CANLENDAR = "100001";//日程
    public static final String SYSCODE_DOCUMENT = "100002";//文档
    public static final String SYSCODE_TASK = "100003";//任务
    public static final String SYSCODE_CONTENT = "100004";//内容
    public static final String SYSCODE_APPROVE = "100055";//审批
    public static final String SYSCODE_ASSET = "100039";//资产信息
    public static final String SYSCODE_NEWS = "100137";//新闻
    public static final String SYSCODE_WMS = "100138";//仓库设备管理

    /**
     * "0000" means success and the other four-digit strings mean failure kinds. The values do not
     * follow a single numeric order: 0001 to 0007 sit beside 8002 to 8009.
     */
    public static final String REQUEST_SUCCESS = "0000";
    public static final String REQUEST_FAILED = "0001";
    public static final String REQUEST_AUTH_FAILED = "0002";
    public static final String REQUEST_PERMISSION_FAILED = "0003";

    public static final String REQUEST_USER_FAILED = "0004";
    public static final String REQUEST_BUSINESS_FAILED = "0005";
    public static final String REQUEST_TOKEN_FAILED = "8002";
    public static final String REQUEST_PARAM_ISNULL = "8004";
    public static final String REQUEST_PAGE_CONFLICT_ERROR = "0007";
    public static final String REQUEST_SPACE_DISSOLVED = "8009";
    public static final String REQUEST_UNVIEWABLE = "0066";
    /**
     * These two codes are negative, which keeps them apart from the four-digit codes in the same
     * set.
     */
    public static final String REQUEST_NETWORK_ERR = "-2";
    public static final String REQUEST_UNKNOW_ERR = "-1";
    public static final String ONE = "1";


    public static final int TASK_SOURCE_ICENTER = 0;



    /**
     * Names of the task list views, used as string values and not as bit flags.
     */
    public static final String TASK_MYOWNER = "myowner";
    public static final String TASK_MYCREATE = "mycreate";
    public static final String TASK_PARTAKE = "partake";
    public static final String TASK_ALLTASKLIST = "allTaskList";
    /**
     * Integer list types kept well above the small source value TASK_SOURCE_ICENTER, so the two
     * kinds of value cannot be mistaken for each other.
     */
    public static final int TASK_LIST_MANAGER_TYPE = 1000; //负责人类型
    public static final int TASK_LIST_CREATOR_TYPE = 1001; //创建者类型
    public static final String INTENT_STRING_EXTRA_DATA = "intent_string_extra_data";
    public static final String INTENT_TASK_COMMENT_ID = "intent_task_comment_id";
    public static final String INTENT_TASK_PROGRESS_INFO = "intent_task_progress_info";
    public static final String INTENT_TASK_INFO = "intent_task_info";
    /**
     * The constant's spelling differs from its value, which ends in "position"; code must use the
     * constant so both sides match.
     */
    public static final String INTENT_TASK_ITEM_POSTION = "intent_task_item_position";

    /**
     * Page identifiers for the space flow; most of them are shorter than their "work_"
     * counterparts below.
     */
    public static final String TASK_SPACE_INDEX_SPACE = "icenter_task_index_space"; //空间-任务
    public static final String TASK_SPACE_USER_ADD_TASK = "space_addtask"; //空间-任务-个人取点击加号跳转
    public static final String TASK_SPACE_SPACE_TASK_DETAIL = "space_task_detail";//空间-任务- 单个任务详情
    public static final String TASK_SPACE_CHECK_LIST = "check_list";//空间-审核-列表
    public static final String TASK_SPACE_CHECK_DETAIL = "check_detail";//空间-审核-单个审核详情
    public static final String TASK_SPACE_PROG_LIST = "prog_list";//空间-进度-列表
    public static final String TASK_SPACE_PROG_DETAIL = "prog_detail";//空间-进度-单个审核详情

    public static final String NEED_UPDATE_LIST = "need_update_list";

//  提交模块
    public static final String TASK_SPACE_ADD_TASK_SUBMIT = "space_addtask_submit";//空间-个人模式新建发布任务
    public static final String TASK_SPACE_CLICDADDTASK_SUBMIT = "clicdAddtask_submit";//动态创建任务
    public static final String TASK_SPACE_CHECK_LIST_SUBMIT = "check_list_submit";//空间-审核-列表
    public static final String TASK_SPACE_CHECK_DETAIL_SUBMIT = "check_detail_submit";//空间-审核-单个审核详情
    public static final String TASK_SPACE_PROG_LIST_SUBMIT = "prog_list_submit";//空间-进度-列表
    public static final String TASK_SPACE_PROG_DETAIL_SUBMIT = "prog_detail_submit";//空间-进度-单个审核详情

    /**
     * Limits on content length for the name, description, remark and comment fields, from 50 up to
     * 500.
     */
    public static final int TASK_NAME_MAX = 50;//进度名称的内容最大值
    public static final int TASK_DES_MAX = 500;//进度内容的内容最大值
    public static final int TASK_REMARK_MAX = 200;//进度备注的内容最大值
    public static final int TASK_COMMENT_MAX = 140;//回复与评论最大值

    // 个人中心提交模块
    public static final String TASK_WORKEN_USER_ADD_TASK  = "work_user_add_task";//任务-个人模式
    public static final String TASK_WORKEN_USER_TASK_DETAIL  = "work_user_task_detail";//任务-个人模式部分
    public static final String TASK_WORKEN_WORK_CLICDADDTASK = "work_clicdAddtask";//动态创建任务
    public static final String TASK_WORKEN_CHECK_LIST = "work_check_list";//审核-列表
    public static final String TASK_WORKEN_CHECK_DETAIL = "work_check_detail";//审核-单个审核详情
    public static final String TASK_WORKEN_PROG_LIST = "work_prog_list";//进度-列表
    /**
     * The name says PAGE_DETAIL, but the value "work_prog_detail" pairs with
     * TASK_SPACE_PROG_DETAIL and TASK_WORKEN_PROG_DETAIL_SUBMIT.
     */
    public static final String TASK_WORKEN_PAGE_DETAIL = "work_prog_detail";//进度-单个审核详情

    public static final String TASK_WORKEN_USER_ADD_TASK_SUBMIT = "work_user_add_task_submit";//个人模式新建发布任务
    public static final String TASK_WORKEN_WORK_CLICDADDTASK_SUBMIT = "work_clicdAddtask_submit";//动态创建任务模块
    public static final String TASK_WORKEN_CHECK_LIST_SUBMIT = "work_check_list_submit";//审核-列表
    public static final String TASK_WORKEN_CHECK_DETAIL_SUBMIT = "work_check_detail_submit";//审核-单个审核详情
    public static final String TASK_WORKEN_PROG_LIST_SUBMIT = "work_prog_list_submit";//进度-列表
    public static final String TASK_WORKEN_PROG_DETAIL_SUBMIT = "work_prog_detail_submit";//进度-单个审核详情


    /**
     * Search and delete identifiers follow the same rule: the personal value is the space value
     * prefixed with "work_".
     */
    public static final String TASK_SPACE_PAGE_SEARCH = "page_search";  //空间搜索
    public static final String TASK_WORKEN_PAGE_SEARCH = "work_page_search";  //个人搜索

    public static final String TASK_SPACE_PAGE_DELETETASK = "page_deleteTask";  //空间删除
    public static final String TASK_WORKEN_PAGE_DELETETASK = "work_page_deleteTask";  //个人删除


}
