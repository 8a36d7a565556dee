/*
 * Holds a login status snapshot of two Integer counters and a text field, starting at -1, -1 and
 * an empty string. equals and hashCode use all three fields, and the setters return the same
 * instance so calls can be chained.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

@SuppressWarnings("unused")
public class LoginStatusInfo extends BeanBase {

    public Integer leftLoginTimes;
    public Integer leftLockedTime;
    public String  loginInfo;

    /**
     * Runs init so a new instance starts with -1, -1 and "" rather than null fields.
     */
    public LoginStatusInfo() {
        init();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LoginStatusInfo that = (LoginStatusInfo) o;

        // Compares loginInfo with nulls allowed: both null counts as equal, while one null and one
        // not, or two unequal strings, returns false.
        if ((that.loginInfo == null && loginInfo != null)
            || (that.loginInfo != null && !that.loginInfo.equals(loginInfo))) {
            return false;
        }

        if (leftLoginTimes != null ? !leftLoginTimes.equals(that.leftLoginTimes) : that.leftLoginTimes != null) {
            return false;
        }
        return leftLockedTime != null ? leftLockedTime.equals(that.leftLockedTime) : that.leftLockedTime == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields that equals compares, with a null field counting as 0, so
        // equal objects get equal hashes.
        int result = leftLoginTimes != null ? leftLoginTimes.hashCode() : 0;
        result = 31 * result + (leftLockedTime != null ? leftLockedTime.hashCode() : 0);
        result = 31 * result + (loginInfo != null ? loginInfo.hashCode() : 0);
        return result;
    }

    /**
     * The constructor calls this method, and because it is final a subclass cannot replace what
     * runs during construction. Calling it later resets an existing instance to the starting
     * values.
     */
    public final void init() {
        this.leftLoginTimes = -1;
        this.leftLockedTime = -1;
        this.loginInfo = "";
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException if the public field has been
     * set to null.
     */
    public int getLeftLockedTime() {
        return leftLockedTime;
    }

    public int getLeftLoginTimes() {
        return leftLoginTimes;
    }

    public String getLoginfo() {
        return loginInfo;
    }

    public LoginStatusInfo setLeftLockedTime(int leftLockedTime) {
        this.leftLockedTime = leftLockedTime;
        return this;
    }

    public LoginStatusInfo setLeftLoginTimes(int leftLoginTimes) {
        this.leftLoginTimes = leftLoginTimes;
        return this;
    }

    public LoginStatusInfo setLoginfo(String loginfo) {
        this.loginInfo = loginfo;
        return this;
    }

    @Override
    public String toString() {
        return "LoginStatusInfo{" +
                "leftLoginTimes=" + leftLoginTimes +
                ", leftLockedTime=" + leftLockedTime +
                ", loginfo =" + loginInfo +
                '}';
    }

}
