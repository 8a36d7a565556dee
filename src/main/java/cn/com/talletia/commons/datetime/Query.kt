package cn.com.talletia.commons.datetime

/**
 * Questions asked of a Moment.
 */
class Query(val moment: Moment)
