/*
 * Plain enum of download states, carrying no data or behaviour.
 */
package cn.com.talletia.framework.data.utils

enum class DownloadStatus {

    PENDING, RUNNING, COMPLETED, IDLE, UNKNOWN;
}
