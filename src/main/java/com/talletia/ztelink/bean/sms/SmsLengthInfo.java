/*
 * Reports SMS length limits: the character limit for one message, how many messages the current
 * input spans, and the cap on parts in a combined message. All three are public ints that are
 * compared and hashed together, and only maxSmsCount has a non-zero default.
 */
package com.talletia.ztelink.bean.sms;

import com.talletia.ztelink.bean.BeanBase;

/** 存储短信字数信息的类 */
public class SmsLengthInfo extends BeanBase {

  public int maxLength; // 单条短信最大允许长度
  public int currentSmsCount; // 当前输入在<maxLength>字内包含的短信条数
  /**
   * Starts at 5 rather than 0, so an instance that was never filled in still reports a five-part
   * cap.
   */
  public int maxSmsCount = 5; // 多条组合短信最大允许条数

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    SmsLengthInfo that = (SmsLengthInfo) obj;

    if (maxLength != that.maxLength) return false;
    if (currentSmsCount != that.currentSmsCount) return false;
    return maxSmsCount == that.maxSmsCount;
  }

  @Override
  public int hashCode() {
    // Uses the same 31-multiplier fold as the other beans, e.g. 70, 2 and 5 give (70*31+2)*31+5 =
    // 67337.
    int result = maxLength;
    result = 31 * result + currentSmsCount;
    result = 31 * result + maxSmsCount;
    return result;
  }

  /** 获取当前输入的短信条数 */
  public int getCurrentSmsCount() {
    return currentSmsCount;
  }

  /** 获取短信单条最大字数 */
  public int getMaxLength() {
    return maxLength;
  }

  /** 获取短信多条最大条数 */
  public int getMaxSmsCount() {
    return maxSmsCount;
  }

  /**
   * 设置当前输入的短信条数
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setCurrentSmsCount(int currentSmsCount) {
    this.currentSmsCount = currentSmsCount;
  }

  /**
   * 设置短信单条最大字数
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  /**
   * 设置短信多条最大条数
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setMaxSmsCount(int maxSmsCount) {
    this.maxSmsCount = maxSmsCount;
  }

  @Override
  public String toString() {
    return "SmsLengthInfo{"
        + "maxLength="
        + maxLength
        + ", currentSmsCount="
        + currentSmsCount
        + ", maxSmsCount="
        + maxSmsCount
        + '}';
  }
}
