/*
 * Wraps one int level, with two parallel sets of constants (TERRIBLE to PERFECT and PERCENT_0 to
 * PERCENT_100) that both map to 0 to 4. Equality and hash depend only on that int.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class SignalResult extends BeanBase {
    public static final int TERRIBLE = 0;
    public static final int POOR = 1;
    public static final int GOOD = 2;
    public static final int GREAT = 3;
    public static final int PERFECT = 4;

    public static final int PERCENT_0 = 0;
    public static final int PERCENT_25 = 1;
    public static final int PERCENT_50 = 2;
    public static final int PERCENT_75 = 3;
    public static final int PERCENT_100 = 4;

    public int result;

    /**
     * Defaults to TERRIBLE, which is 0.
     */
    public SignalResult() {
        this.result = TERRIBLE;
    }

    /**
     * Stores the value as given, and nothing checks that it lies between 0 and 4.
     */
    public SignalResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SignalResult that = (SignalResult) o;

        return result == that.result;
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, which matches equals comparing only result.
        return result;
    }

    @Override
    public String toString() {
        return "LoginResult: " + result;
    }
}
