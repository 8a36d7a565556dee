/*
 * Carries one SMS record: its id, the other party's number, the body text, a numeric tag, the raw
 * time string and a draft group id. The tag is kept as an int and becomes an SmsTag only when read
 * through getTag. The time stays a string until getDate parses it with this instance's formatter.
 * Setters store values without checks, so any tag number or time text can be held.
 */
package com.talletia.ztelink.bean.sms;

import com.talletia.ztelink.bean.BeanBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** 存储短信明细内容的类 */
public class SmsContent extends BeanBase {

  /**
   * 短信标识状态
   *
   * <p><code>
   * SMS_RECEIVE_READ: 已读的收件
   * SMS_RECEIVE_UNREAD: 未读的收件
   * SMS_SEND: 已发送的发件
   * DRAFT_SEND_FAIL: 草稿箱内发送失败的短信
   * DRAFT_USER_SAVED: 草稿箱内不是发送失败的短信
   * </code>
   */
  public enum SmsTag {
    SMS_RECEIVE_READ,
    SMS_RECEIVE_UNREAD,
    SMS_SEND,
    DRAFT_SEND_FAIL,
    DRAFT_USER_SAVED;

    /**
     * Gives the numeric code for a tag: unread 1, sent 2, failed draft 3, saved draft 4, while
     * SMS_RECEIVE_READ falls to the default 0; a null tag throws NullPointerException, because a
     * switch cannot run on null.
     */
    public static int getIntValue(SmsTag tag) {
      switch (tag) {
        case SMS_RECEIVE_UNREAD:
          return 1;
        case SMS_SEND:
          return 2;
        case DRAFT_SEND_FAIL:
          return 3;
        case DRAFT_USER_SAVED:
          return 4;
        default:
          return 0;
      }
    }

    /**
     * Inverse of getIntValue for codes 1 to 4; every other number, such as 0, -1 or 9, reads as
     * SMS_RECEIVE_READ, so an unknown code never fails.
     */
    public static SmsTag fromIntValue(int intValue) {
      switch (intValue) {
        case 1:
          return SMS_RECEIVE_UNREAD;
        case 2:
          return SMS_SEND;
        case 3:
          return DRAFT_SEND_FAIL;
        case 4:
          return DRAFT_USER_SAVED;
        default:
          return SMS_RECEIVE_READ;
      }
    }
  }

  public long smsId; // 短信的ID
  public String number; // 发件人号码 / 收件人号码
  public String content; // 短信内容
  public int tag; // 短信标签
  public String date; // 短信的时间
  public String draftGroupId; // 草稿编号

  /**
   * Each instance builds its own formatter with the default locale at construction time; the
   * formatter also takes part in equals, hashCode and toString.
   */
  public final SimpleDateFormat timeFormat =
      new SimpleDateFormat("yy,MM,dd,HH,mm,ss", Locale.getDefault()); // 时间格式规范

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    SmsContent that = (SmsContent) obj;

    if (smsId != that.smsId) return false;
    if (tag != that.tag) return false;
    if (number != null ? !number.equals(that.number) : that.number != null) return false;
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    if (date != null ? !date.equals(that.date) : that.date != null) return false;
    if (draftGroupId != null ? !draftGroupId.equals(that.draftGroupId) : that.draftGroupId != null)
      return false;
    // The formatters are compared by SimpleDateFormat's own equals, so matching SMS fields alone
    // do not decide equality.
    return timeFormat != null ? timeFormat.equals(that.timeFormat) : that.timeFormat == null;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits by XOR of its two halves, e.g. id 0x100000001 gives
    // 0x100000001 ^ 0x1 = 0x100000000, which casts to 0.
    int result = (int) (smsId ^ (smsId >>> 32));
    result = 31 * result + (number != null ? number.hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + tag;
    result = 31 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + (draftGroupId != null ? draftGroupId.hashCode() : 0);
    result = 31 * result + (timeFormat != null ? timeFormat.hashCode() : 0);
    return result;
  }

  /** 获取短信内容 */
  public String getContent() {
    return content;
  }

  /**
   * 获取短信的时间
   *
   * @return <ul>
   *     <li>返回短信的时间戳(1970.1.1至今的毫秒数)
   *     <li>时间有误的时候返回<code>0</code>
   *     </ul>
   */
  public long getDate() {
    try {
      // Parses in the default time zone; the formatter is lenient by default, so out-of-range
      // fields roll over instead of failing, and only text that cannot be parsed falls back to 0.
      return timeFormat.parse(date).getTime();
    } catch (ParseException e) {
      return 0;
    }
  }

  /** 获取草稿编号 */
  public String getDraftGroupId() {
    return draftGroupId;
  }

  /** 获取短信ID */
  public long getId() {
    return smsId;
  }

  /** 获取联系人号码 */
  public String getNumber() {
    return number;
  }

  /**
   * 获取短信标签
   *
   * @see SmsTag
   */
  public SmsTag getTag() {
    return SmsTag.fromIntValue(tag);
  }

  /**
   * 设置短信内容
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setContent(String content) {
    this.content = content;
  }

  /**
   * 设置短信的时间
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   *
   * <p>格式"yy,MM,dd,HH,mm,ss".
   */
  public void setDate(String date) {
    this.date = date;
  }

  /**
   * 设置草稿编号
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setDraftGroupId(String draftGroupId) {
    this.draftGroupId = draftGroupId;
  }

  /**
   * 设置短信ID
   *
   * <p><b>注意:</b>不支持该属性设置的项目请忽略该属性值.
   */
  public void setId(long smsId) {
    this.smsId = smsId;
  }

  /** 设置联系人号码 */
  public void setNumber(String number) {
    this.number = number;
  }

  /** 设置短信标签 */
  public void setTag(int tag) {
    this.tag = tag;
  }

  @Override
  public String toString() {
    return "SmsContent{"
        + "id="
        + smsId
        + ", number='"
        + number
        + '\''
        + ", content='"
        + content
        + '\''
        + ", tag="
        + tag
        + ", date='"
        + date
        + '\''
        + ", draftGroupId='"
        + draftGroupId
        + '\''
        + ", timeFormat="
        + timeFormat
        + '}';
  }
}
