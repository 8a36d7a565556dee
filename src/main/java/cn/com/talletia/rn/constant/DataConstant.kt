/*
 * Collects the fixed string values used by the AP mini-app: its production and test app ids,
 * display and English names, React Native component name, parameter and task keys, the production
 * and test workbench link paths, and a result code string.
 */
package cn.com.talletia.rn.constant

/**
 *@description 静态数据常量
 *
 */
object DataConstant {

    /**
     * 定义appid
     */
    const val AP_APP_ID_PROD = "A03069"
    /**
     * Each environment-specific value comes as a PROD/TEST pair, here and for the links below.
     */
    const val AP_APP_ID_TEST = "A05062"

    /**
     * 定义apptitle
     */
    const val AP_APP_NAME_VALUE = "AP管理"

    /**
     * 定义appname_en
     */
    const val AP_APP_NAME_EN = "AP"

    /**
     * 定义自定义组建名
     */
    const val AP_COMPONENT_NAME = "com.talletia.rn.iCenterMission"

    /**
     * 定义ap跳转工作流
     */
    const val AP_FLOW_TEMPLATE_ID = "flow_template_id"

    /**
     * 定义工作任务
     */
    const val AP_TASK = "apTask"

    /**
     * 定义任务id
     */
    const val AP_TASK_ID = "task_id"

    /**
     * 参数key 编码
     */
    const val AP_PARAM_KEY = "shareinfo"

    /**
     * 定义ap任务taskid
     */
    const val AP_TASKID = "taskid"

    /**
     * 定义ap正式环境 link
     */
    const val AP_LINK_PROD = "workbench/detail/38a584b441b64b0aad051d6df5660303/index"

    /**
     * 定义ap测试环境 link
     */
    const val AP_LINK_TEST = "workbench/detail/80e981f720b24d3a90b4fc868d409418/index"

    /**
     * 定义结果码404
     */
    const val RESULT_CODE_404 = "404"
}
