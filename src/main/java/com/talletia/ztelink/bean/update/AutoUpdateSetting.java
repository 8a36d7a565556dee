/*
 * Holds the configuration for automatic update checks: a switch for checking, the number of days
 * between checks and a switch for updating while roaming. The class only stores these values and
 * does not check them, so a zero or negative interval is kept as given. Equality and the hash
 * cover all three fields.
 */
package com.talletia.ztelink.bean.update;

import com.talletia.ztelink.bean.BeanBase;

/** 存储自动升级配置信息的类 */
public class AutoUpdateSetting extends BeanBase {

  public boolean enableAutoMode; // 启动/禁用自动检测
  public int intervalDay; // 自动检测的天数间隔
  public boolean enableUpdateWhenRoam; // 漫游下后台自动升级开关

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    AutoUpdateSetting that = (AutoUpdateSetting) obj;

    if (enableAutoMode != that.enableAutoMode) return false;
    if (intervalDay != that.intervalDay) return false;
    return enableUpdateWhenRoam == that.enableUpdateWhenRoam;
  }

  @Override
  public int hashCode() {
    // Booleans count as 1 or 0 in the hash, e.g. checking on, 7 days and roaming off give
    // (1*31+7)*31+0 = 1178.
    int result = (enableAutoMode ? 1 : 0);
    result = 31 * result + intervalDay;
    result = 31 * result + (enableUpdateWhenRoam ? 1 : 0);
    return result;
  }

  /** 获取自动检测升级的天数间隔 */
  public int getIntervalDay() {
    return intervalDay;
  }

  /** 是否开启自动检测 */
  public boolean isEnableAutoMode() {
    return enableAutoMode;
  }

  /** 是否开启漫游自动检测 */
  public boolean isEnableUpdateWhenRoam() {
    return enableUpdateWhenRoam;
  }

  /**
   * 设置是否启动/禁用自动检测
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setEnableAutoMode(boolean enableAutoMode) {
    this.enableAutoMode = enableAutoMode;
  }

  /**
   * 设置漫游自动检测是否开启
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setEnableUpdateWhenRoam(boolean enableUpdateWhenRoam) {
    this.enableUpdateWhenRoam = enableUpdateWhenRoam;
  }

  /**
   * 设置自动检测到更新的天数间隔
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setIntervalDay(int intervalDay) {
    this.intervalDay = intervalDay;
  }

  @Override
  public String toString() {
    return "AutoUpdateSetting{"
        + "enableAutoMode="
        + enableAutoMode
        + ", intervalDay="
        + intervalDay
        + ", enableUpdateWhenRoam="
        + enableUpdateWhenRoam
        + '}';
  }
}
