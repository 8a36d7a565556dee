/*
 * Wraps one APN version string, "2" by default: the field starts as "2" and the constructor also
 * stores "2" when given null, so the field is non-null after construction. toString, equals and
 * hashCode depend on that string alone.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

public class APNVer extends BeanBase {

    public String _apnVersion = "2";

    public APNVer(String _apnVersion) {
        if (_apnVersion == null) {
            this._apnVersion = "2";
        } else {
            this._apnVersion = _apnVersion;
        }
    }

    public String getApnVersion() {
        return _apnVersion;
    }

    @Override
    public String toString() {
        return "APNVer{" +
                "_apnVersion='" + _apnVersion + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        APNVer apnVer = (APNVer) o;

        return _apnVersion != null ? _apnVersion.equals(apnVer._apnVersion) : apnVer._apnVersion == null;

    }

    @Override
    public int hashCode() {
        return _apnVersion != null ? _apnVersion.hashCode() : 0;
    }

}
