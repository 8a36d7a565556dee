/*
 * Holds one shared value, a default page size of 30.
 */
package cn.com.talletia.app.projects

object Constants{

    const val DEFAULT_PAGE_SIZE = 30

}
