/*
 * Names the user's answers in the update flow and converts them to and from the short strings "1",
 * "0", "2" and "check".
 */
package com.talletia.ztelink.bean.update.data;

/**
 * <b>远程升级用户操作的枚举类型定义</b>
 *
 * <ul>
 *   <li><code>NONE</code>: 未选择
 *   <li><code>CONFIRM_UPDATE</code>: 确认升级
 *   <li><code>CANCEL_UPDATE</code>: 取消升级
 *   <li><code>CANCEL_UPDATE_IN_UPDATING</code>: 升级中取消升级
 *   <li><code>CHECK_FOR_UPDATE</code>: 手动检测升级
 * </ul>
 */
public enum UserChoice {
  NONE,
  CONFIRM_UPDATE,
  CANCEL_UPDATE,
  CANCEL_UPDATE_IN_UPDATING,
  CHECK_FOR_UPDATE;

  public static String toStringValue(UserChoice choice) {
    switch (choice) {
      case CONFIRM_UPDATE:
        return "1";
      case CANCEL_UPDATE_IN_UPDATING:
        return "2";
      case CHECK_FOR_UPDATE:
        return "check";
      case CANCEL_UPDATE:
      // NONE also falls through to here, so it is written as "0" and reads back as CANCEL_UPDATE,
      // not NONE.
      default:
        return "0";
    }
  }

  public static UserChoice fromStringValue(String value) {
    // Matching is case-sensitive, and a null value throws NullPointerException; "none" and any
    // unknown text give NONE.
    switch (value) {
      case "1":
        return CONFIRM_UPDATE;
      case "0":
        return CANCEL_UPDATE;
      case "2":
        return CANCEL_UPDATE_IN_UPDATING;
      case "check":
        return CHECK_FOR_UPDATE;
      case "none":
      default:
        return NONE;
    }
  }
}
