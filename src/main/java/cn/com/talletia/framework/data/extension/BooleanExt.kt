/*
 * Sealed base for yes/no results, letting otherwise use an exhaustive when.
 */
package cn.com.talletia.framework.data.extension

sealed class BooleanExt<out T> //在和[when][return]一同使用的场景下，将它标记为sealed
