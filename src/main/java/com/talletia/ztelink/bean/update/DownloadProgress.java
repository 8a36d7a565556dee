/*
 * Tracks the download of an update package as a total size and a downloaded size, both starting at
 * 0, and works out a whole-number percentage from them when asked.
 */
package com.talletia.ztelink.bean.update;

import com.talletia.ztelink.bean.BeanBase;

/** 存储下载远程更新包信息的类 */
public class DownloadProgress extends BeanBase {

  public int totalSize = 0; // 远程更新包的总大小
  public int downloadSize = 0; // 远程更新包的已下载大小

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    DownloadProgress that = (DownloadProgress) obj;

    if (totalSize != that.totalSize) return false;
    return downloadSize == that.downloadSize;
  }

  @Override
  public int hashCode() {
    int result = totalSize;
    result = 31 * result + downloadSize;
    return result;
  }

  /** 获取下载的字节数 */
  public int getDownloadSize() {
    return downloadSize;
  }

  /** 获取下载进度 [0,100] */
  public int getProgress() {
    // Returns 0 until both sizes are positive, which also keeps the division off a zero total;
    // otherwise it adds 0.5 to the downloaded size, divides by the total and truncates the
    // percentage, e.g. 50 of 200 gives 50.5/200*100 = 25.25, so 25.
    return (downloadSize > 0 && totalSize > 0) ? (int) ((downloadSize + 0.5) / totalSize * 100.0) : 0;
  }

  /** 获取远程更新包总字节数 */
  public int getTotalSize() {
    return totalSize;
  }

  /**
   * 设置下载的字节数
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setDownloadSize(int downloadSize) {
    this.downloadSize = downloadSize;
  }

  /**
   * 设置远程更新包总字节数
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setTotalSize(int totalSize) {
    this.totalSize = totalSize;
  }

  @Override
  public String toString() {
    return "DownloadProgress{"
        + "totalSize="
        + totalSize
        + ", downloadSize="
        + downloadSize
        + '}';
  }
}
