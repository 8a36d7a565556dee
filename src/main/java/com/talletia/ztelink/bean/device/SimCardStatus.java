/*
 * Describes a SIM card state: remaining PIN and PUK attempts, whether PIN protection is on, a
 * ModemStatusCode, and whether the last operation succeeded. The constructor sets defaults through
 * init, equals and hashCode cover all five fields, and the setters return this so a status can be
 * built in one chained expression.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;

@SuppressWarnings("unused")
public class SimCardStatus extends BeanBase {

    public int leftInputPinTimes;
    public int leftInputPukTimes;
    public boolean pinProtectedEnabled;
    public ModemStatusCode status;
    public boolean operateSuccess;

    /**
     * Runs init, so a new instance starts with -1 PIN and PUK attempts, PIN protection off,
     * modem_sim_undetected, and operateSuccess true.
     */
    public SimCardStatus() {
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

        SimCardStatus that = (SimCardStatus) o;

        if (leftInputPinTimes != that.leftInputPinTimes) {
            return false;
        }
        if (leftInputPukTimes != that.leftInputPukTimes) {
            return false;
        }
        if (pinProtectedEnabled != that.pinProtectedEnabled) {
            return false;
        }
        if (operateSuccess != that.operateSuccess) {
            return false;
        }
        // status is compared by reference, so two instances match only when both hold the same
        // ModemStatusCode object or both hold null.
        return status == that.status;
    }

    @Override
    public int hashCode() {
        // Combines the five fields in a fixed order with multiplier 31, counting booleans as 1 or
        // 0 and a null status as 0. It uses the same fields as equals, so equal objects hash
        // alike.
        int result = leftInputPinTimes;
        result = 31 * result + leftInputPukTimes;
        result = 31 * result + (pinProtectedEnabled ? 1 : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (operateSuccess ? 1 : 0);
        return result;
    }
    
    /**
     * Final because the constructor calls it, so a subclass cannot replace it. Calling it later
     * also resets an existing instance to these defaults.
     */
    public final void init(){
        this.leftInputPinTimes = -1;
        this.leftInputPukTimes = -1;
        this.pinProtectedEnabled = false;
        this.status = ModemStatusCode.modem_sim_undetected;
        this.operateSuccess = true;
    }

    public int getLeftInputPinTimes() {
        return leftInputPinTimes;
    }

    public int getLeftInputPukTimes() {
        return leftInputPukTimes;
    }

    public ModemStatusCode getStatus() {
        return status;
    }

    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public boolean isPinProtectedEnabled() {
        return pinProtectedEnabled;
    }

    /**
     * Returns this for chaining, for example new
     * SimCardStatus().setLeftInputPinTimes(3).setOperateSuccess(false).
     */
    public SimCardStatus setLeftInputPinTimes(int leftInputPinTimes) {
        this.leftInputPinTimes = leftInputPinTimes;
        return this;
    }

    public SimCardStatus setLeftInputPukTimes(int leftInputPukTimes) {
        this.leftInputPukTimes = leftInputPukTimes;
        return this;
    }

    public SimCardStatus setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
        return this;
    }

    public SimCardStatus setPinProtectedEnabled(boolean pinProtectedEnabled) {
        this.pinProtectedEnabled = pinProtectedEnabled;
        return this;
    }

    public SimCardStatus setStatus(ModemStatusCode status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "SimCardStatus{" +
                "leftInputPinTimes=" + leftInputPinTimes +
                ", leftInputPukTimes=" + leftInputPukTimes +
                ", pinProtectedEnabled=" + pinProtectedEnabled +
                ", status=" + status +
                ", isOperateSuccess=" + operateSuccess +
                '}';
    }
    
}
