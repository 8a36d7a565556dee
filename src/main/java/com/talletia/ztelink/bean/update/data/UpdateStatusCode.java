/*
 * Lists the states of the remote update flow, from idle through checking, downloading and
 * installing to a success or failure result, plus states for low battery and an unavailable
 * network. The two helper methods group states that callers test together; the enum carries no
 * numeric codes of its own.
 */
package com.talletia.ztelink.bean.update.data;

/**
 * <b>远程升级状态码的枚举类型定义</b>
 *
 * <ul>
 *   <li><code>UPDATE_IDLE</code>:空闲状态
 *   <li><code>UPDATE_CHECK_CHECKING</code>:正在检测升级包
 *   <li><code>UPDATE_CHECK_NO_NEW_PACKAGE</code>:没有检测到新版本
 *   <li><code>UPDATE_CHECK_FAILED</code>:检测升级包失败
 *   <li><code>UPDATE_CHECK_OPTIONAL_PACKAGE</code>:发现可选升级包
 *   <li><code>UPDATE_CHECK_CRITICAL_PACKAGE</code>:发现关键升级包
 *   <li><code>UPDATE_DOWNLOAD_DOWNLOADING</code>:升级包下载进行中
 *   <li><code>UPDATE_DOWNLOAD_FAILED</code>:升级包下载失败
 *   <li><code>UPDATE_DOWNLOAD_VERIFY_FAILED</code>:升级包校验失败
 *   <li><code>UPDATE_LOW_BATTARY</code>:电量低
 *   <li><code>UPDATE_PACKAGE_DOWNLOADED</code>:升级包下载完毕
 *   <li><code>UPDATE_INSTALLING</code>:升级包安装进行中
 *   <li><code>UPDATE_RESULT_SUCCESS</code>:升级成功
 *   <li><code>UPDATE_RESULT_FAIL</code>:升级失败
 *   <li><code>UPDATE_NETWORK_UNAVAILABLE</code>:网络不可用
 * </ul>
 */
public enum UpdateStatusCode {
  UPDATE_IDLE,
  UPDATE_CHECK_CHECKING,
  UPDATE_CHECK_NO_NEW_PACKAGE,
  UPDATE_CHECK_FAILED,
  UPDATE_CHECK_OPTIONAL_PACKAGE,
  UPDATE_CHECK_CRITICAL_PACKAGE,
  UPDATE_DOWNLOAD_DOWNLOADING,
  UPDATE_DOWNLOAD_FAILED,
  UPDATE_DOWNLOAD_VERIFY_FAILED,
  UPDATE_LOW_BATTARY,
  UPDATE_PACKAGE_DOWNLOADED,
  UPDATE_INSTALLING,
  UPDATE_RESULT_SUCCESS,
  UPDATE_RESULT_FAIL,
  UPDATE_NETWORK_UNAVAILABLE;

  /**
   * 升级进度是否正在工作中
   * <p>下载/安装进度中
   */
  public boolean isUpdating() {
    // True only while downloading or installing; a finished download, UPDATE_PACKAGE_DOWNLOADED,
    // counts as not updating.
    return this.equals(UPDATE_DOWNLOAD_DOWNLOADING) || this.equals(UPDATE_INSTALLING);
  }

  /**
   * 查询是否有新版本可以升级
   */
  public boolean HasNewVersion() {
    // True for both the optional and the critical package result; the other 13 states,
    // UPDATE_CHECK_NO_NEW_PACKAGE among them, give false.
    return this.equals(UPDATE_CHECK_OPTIONAL_PACKAGE)
        || this.equals(UPDATE_CHECK_CRITICAL_PACKAGE);
  }
}
