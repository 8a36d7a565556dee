/*
 * Gives String a check that is true when it has characters.
 */
package cn.com.talletia.android.track.extensions

fun String.isNotEmpty(): Boolean {
    return !this.isEmpty()
}
