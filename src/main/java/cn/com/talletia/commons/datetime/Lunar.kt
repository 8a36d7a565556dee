package cn.com.talletia.commons.datetime

/**
 * The lunar-calendar view of an instant.
 */
class Lunar(val timeInMillis: Long)
