package cn.com.talletia.commons.datetime

/**
 * Changes a Moment in place, through its Calendar.
 */
class Editor(val moment: Moment)
