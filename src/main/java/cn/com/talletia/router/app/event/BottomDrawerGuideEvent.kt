package cn.com.talletia.router.app.event

/**
 * 底部导航上行抽引导
 */
class BottomDrawerGuideEvent
