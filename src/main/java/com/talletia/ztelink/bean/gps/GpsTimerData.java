/*
 * Holds a GPS position as longitude and latitude strings plus a working flag. clear resets the
 * coordinates through the setters, and equals and hashCode cover all three fields.
 */
package com.talletia.ztelink.bean.gps;

import com.talletia.ztelink.bean.BeanBase;

public class GpsTimerData extends BeanBase {
    public String longitude = "";
    public String latitude = "";
    public boolean isWorking = false;

    /**
     * Resets only the coordinates; isWorking keeps its current value.
     */
    public void clear() {
        setLongitude("");
        setLatitude("");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GpsTimerData gpsInfo = (GpsTimerData) o;

        if (isWorking != gpsInfo.isWorking) return false;
        // Null-safe comparison: a null coordinate equals only another null, while a non-null one
        // uses String.equals.
        if (longitude != null ? !longitude.equals(gpsInfo.longitude) : gpsInfo.longitude != null)
            return false;
        return latitude != null ? latitude.equals(gpsInfo.latitude) : gpsInfo.latitude == null;
    }

    @Override
    public int hashCode() {
        // Null coordinates contribute 0; longitude, then latitude, then the working flag are
        // folded in with multiplier 31, the same fields equals compares.
        int result = longitude != null ? longitude.hashCode() : 0;
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (isWorking ? 1 : 0);
        return result;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isWorking() {
        return isWorking;
    }

    /**
     * Only this setter changes the working flag; clear leaves it alone.
     */
    public void setIsWorking(boolean working) {
        isWorking = working;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Quotes both coordinates, so an empty coordinate shows as a pair of quotes rather than
     * disappearing.
     */
    @Override
      public String toString() {
        return "GpsTimerData{" +
                "longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", isWorking=" + isWorking +
                '}';
    }
}
