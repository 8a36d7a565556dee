/*
 * Wraps a single success flag. equals compares only that flag and requires exactly the same class,
 * and hashCode maps true to 1 and false to 0, so equal results share a hash.
 */
package com.talletia.ztelink.bean;

public class Result extends BeanBase {

    public boolean success;

    public Result(boolean isSuccess) {
        setIsSuccess(isSuccess);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }

    @Override
    public String toString() {
        return "Result{" +
                "_isSuccess=" + success +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Result result = (Result) o;

        return success == result.success;

    }

    @Override
    public int hashCode() {
        return (success ? 1 : 0);
    }
}
