/*
 * Carries a traffic alert setting: whether the limit is on, its unit, size and alert percent, plus
 * the reset day and whether reset is on. Callers build it with one of two constructors and read it
 * through getters or the public fields. clone rebuilds the object through the six-argument
 * constructor, so every field carries over, including the reset switch. equals and hashCode cover
 * the same six fields.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;

public class TrafficAlertInformation extends BeanBase {

    /**
     * Five-argument form for callers that do not pass a reset switch, which is forced to true.
     */
    public TrafficAlertInformation(boolean trafficLimitSwitch,
                                   TrafficLimitType trafficLimitUnit,
                                   float trafficLimitSize,
                                   long trafficLimitPercent,
                                   int trafficClearDate) {
        this.trafficLimitSwitch = trafficLimitSwitch;
        this.trafficLimitUnit = trafficLimitUnit;
        this.trafficLimitSize = trafficLimitSize;
        this.trafficLimitPercent = trafficLimitPercent;
        this.trafficClearDate = trafficClearDate;
        // Set explicitly, so instances from this constructor report reset enabled; clone keeps
        // whatever value is held.
        this.trafficClearSwitch = true;
    }

    public TrafficAlertInformation(boolean trafficLimitSwitch,
                                   TrafficLimitType trafficLimitUnit,
                                   float trafficLimitSize,
                                   long trafficLimitPercent,
                                   int trafficClearDate,
                                   boolean trafficClearSwitch) {
        this.trafficLimitSwitch = trafficLimitSwitch;
        this.trafficLimitUnit = trafficLimitUnit;
        this.trafficLimitSize = trafficLimitSize;
        this.trafficLimitPercent = trafficLimitPercent;
        this.trafficClearDate = trafficClearDate;
        this.trafficClearSwitch = trafficClearSwitch;
    }

    /**
     * CDMA flow control enable
     */
    public boolean trafficLimitSwitch;

    /**
     * CDMA flow control unit
     */
    public TrafficLimitType trafficLimitUnit;

    /**
     * CDMA flow control size
     */
    public float trafficLimitSize;

    /**
     * CDMA flow control alert percent
     */
    public long trafficLimitPercent;

    /**
     * CDMA flow control reset day
     */
    public int trafficClearDate;

    /**
     * CDMA flow control reset switch
     */
    public boolean trafficClearSwitch;

    //Default set isValid
    public boolean validate() {
        // Returns true for every instance; no field, range or unit is checked.
        return true;
    }

    @Override
    public Object clone() {
        // Uses the six-argument constructor rather than the five-argument one, so a false
        // trafficClearSwitch is not turned into true in the copy.
        TrafficAlertInformation target = new TrafficAlertInformation(this.trafficLimitSwitch,
                this.trafficLimitUnit, this.trafficLimitSize, this.trafficLimitPercent,
                this.trafficClearDate, this.trafficClearSwitch);
        return target;
    }

    public boolean getTrafficClearSwitch() {
        return trafficClearSwitch;
    }

    public int getTrafficClearDate() {
        return trafficClearDate;
    }

    public long getTrafficLimitPercent() {
        return trafficLimitPercent;
    }

    public float getTrafficLimitSize() {
        return trafficLimitSize;
    }

    public boolean getTrafficLimitSwitch() {
        return trafficLimitSwitch;
    }

    public TrafficLimitType getTrafficLimitUnit() {
        return trafficLimitUnit;
    }

    @Override
    public String toString() {
        return "TrafficAlertInformation{" +
                "_trafficLimitSwitch=" + trafficLimitSwitch +
                ", _trafficLimitUnit=" + trafficLimitUnit +
                ", _trafficLimitSize=" + trafficLimitSize +
                ", _trafficLimitPercent=" + trafficLimitPercent +
                ", _trafficClearDate=" + trafficClearDate +
                ", _trafficClearSwitch=" + trafficClearSwitch +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrafficAlertInformation)) return false;

        TrafficAlertInformation that = (TrafficAlertInformation) o;

        if (trafficLimitSwitch != that.trafficLimitSwitch) return false;
        // Unlike ==, Float.compare treats NaN as equal to NaN and -0.0f as different from +0.0f.
        if (Float.compare(that.trafficLimitSize, trafficLimitSize) != 0) return false;
        if (trafficLimitPercent != that.trafficLimitPercent) return false;
        if (trafficClearDate != that.trafficClearDate) return false;
        if (trafficClearSwitch != that.trafficClearSwitch) return false;
        return trafficLimitUnit == that.trafficLimitUnit;

    }

    @Override
    public int hashCode() {
        int result = (trafficLimitSwitch ? 1 : 0);
        result = 31 * result + (trafficLimitUnit != null ? trafficLimitUnit.hashCode() : 0);
        // The comparison with +0.0f is also false for -0.0f, so both zeros hash to 0. NaN is
        // nonzero and goes through floatToIntBits, which maps every NaN to one bit pattern, so
        // objects equal under Float.compare share a hash.
        result = 31 * result + (trafficLimitSize != +0.0f ? Float.floatToIntBits(trafficLimitSize) : 0);
        result = 31 * result + trafficClearDate;
        // Folds the 64-bit long into an int by XOR of its two halves. For a percent of 80 the high
        // half is 0, so this adds 80.
        result = 31 * result + (int) (trafficLimitPercent ^ (trafficLimitPercent >>> 32));
        result = 31 * result + (trafficClearSwitch ? 1 : 0);
        return result;
    }
}
