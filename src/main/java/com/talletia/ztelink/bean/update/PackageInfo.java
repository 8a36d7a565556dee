/*
 * Describes a remote update package by its version string, description text and reminder count;
 * the version and description start as empty strings and the reminder count as 5.
 */
package com.talletia.ztelink.bean.update;

import com.talletia.ztelink.bean.BeanBase;

/** 存储远程更新包信息的类 */
public class PackageInfo extends BeanBase {

  public String versionCode = ""; // 更新包的版本号
  public String description = ""; // 更新包的描述信息
  public int remindTimes = 5; // 更新包的提醒次数

  /**
   * Equality uses only versionCode and description and tolerates nulls; remindTimes is left out of
   * equals, hashCode and toString, so packages that differ only in reminder count compare equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    PackageInfo that = (PackageInfo) obj;

    if (versionCode != null ? !versionCode.equals(that.versionCode) : that.versionCode != null) {
      return false;
    }
    return description != null ? description.equals(that.description) : that.description == null;
  }

  @Override
  public int hashCode() {
    // A null field hashes as 0, matching equals, which treats two nulls as equal.
    int result = versionCode != null ? versionCode.hashCode() : 0;
    result = 31 * result + (description != null ? description.hashCode() : 0);
    return result;
  }

  /** 获取远程更新包的描述信息 */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the reminder count, which stays 5 until setRemindTimes changes it.
   */
  public int getRemindTimes() {
    return remindTimes;
  }

  /** 获取远程更新包的版本号 */
  public String getVersionCode() {
    return versionCode;
  }

  /**
   * 设置远程更新包的描述信息
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setDescription(String description) {
    this.description = description;
  }

  public void setRemindTimes(int remindTimes) {
    this.remindTimes = remindTimes;
  }

  /**
   * 设置远程更新包的版本号
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setVersionCode(String versionCode) {
    this.versionCode = versionCode;
  }

  @Override
  public String toString() {
    return "PackageInfo{"
        + "versionCode='"
        + versionCode
        + '\''
        + ", description='"
        + description
        + '\''
        + '}';
  }
}
