package cn.com.talletia.app.base.ui.widget

/**
 * 标志下次刷新的延迟
 */
const val DELAY_MILLIS = 500L
