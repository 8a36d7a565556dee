package cn.com.talletia.router.rn

/**
 *@desc: RN 容器初始化参数
 *
 * isTestEnv 是否是测试环境
 * offline 是否是离线模式
 * isDevSupport 是否开启开发支持
 */
data class RNContainerConfig(
        val isTestEnv: Boolean =false,
        val offline:Boolean=true,
        val isDevSupport: Boolean =false
)
