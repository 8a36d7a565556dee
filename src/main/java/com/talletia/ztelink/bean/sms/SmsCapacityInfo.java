/*
 * Holds four SMS storage counters, a capacity and a used count for the device and for the SIM
 * card. Each is a public int that starts at 0 and is written either directly or through the
 * setters. Nothing ties a total to its maximum, so a caller that needs free space must subtract
 * the fields itself. Equality and hashing use all four counters, so two instances built from the
 * same readings act as the same map key.
 */
package com.talletia.ztelink.bean.sms;

import com.talletia.ztelink.bean.BeanBase;

/** 存储短信容量信息的类 */
public class SmsCapacityInfo extends BeanBase {

  public int deviceSmsMax = 0; // 设备内存储短信的最大数量
  public int deviceSmsTotal = 0; // 设备内已经存储的短信数量
  public int simSmsMax = 0; // SIM卡存储短信的最大数量
  public int simSmsTotal = 0; // SIM卡已经存储的短信数量

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    SmsCapacityInfo that = (SmsCapacityInfo) obj;

    // Every counter must match; the order of the checks only decides how early a mismatch returns.
    if (deviceSmsMax != that.deviceSmsMax) return false;
    if (deviceSmsTotal != that.deviceSmsTotal) return false;
    if (simSmsMax != that.simSmsMax) return false;
    return simSmsTotal == that.simSmsTotal;
  }

  @Override
  public int hashCode() {
    // Folds the counters in declaration order with the multiplier 31, e.g. device 10/2 and SIM 0/0
    // give ((10*31+2)*31+0)*31+0 = 299832.
    int result = deviceSmsMax;
    result = 31 * result + deviceSmsTotal;
    result = 31 * result + simSmsMax;
    result = 31 * result + simSmsTotal;
    return result;
  }

  /** 获取设备最大短信存储量 */
  public int getDeviceSmsMax() {
    return deviceSmsMax;
  }

  /** 获取设备已存储的短信总数 */
  public int getDeviceSmsTotal() {
    return deviceSmsTotal;
  }

  /** 获取SIM卡最大短信存储量 */
  public int getSimSmsMax() {
    return simSmsMax;
  }

  /** 获取SIM卡已存储的短信总数 */
  public int getSimSmsTotal() {
    return simSmsTotal;
  }

  /**
   * 设置设备最大短信存储量
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setDeviceSmsMax(int deviceSmsMax) {
    this.deviceSmsMax = deviceSmsMax;
  }

  /**
   * 设置设备存储的短信总数
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setDeviceSmsTotal(int deviceSmsTotal) {
    this.deviceSmsTotal = deviceSmsTotal;
  }

  /**
   * 设置SIM卡最大短信存储量
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setSimSmsMax(int simSmsMax) {
    this.simSmsMax = simSmsMax;
  }

  /**
   * 设置SIM卡存储的短信总数
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setSimSmsTotal(int simSmsTotal) {
    this.simSmsTotal = simSmsTotal;
  }

  @Override
  public String toString() {
    return "SmsCapacityInfo{"
        + "deviceSmsMax="
        + deviceSmsMax
        + ", deviceSmsTotal="
        + deviceSmsTotal
        + ", simSmsMax="
        + simSmsMax
        + ", simSmsTotal="
        + simSmsTotal
        + '}';
  }
}
