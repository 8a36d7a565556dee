/*
 * Holds APN limits and switches exactly as passed to its one constructor: IPv6 support status,
 * default and maximum APN counts, maximum profile-name length, and whether automatic APN mode is
 * forbidden. Nothing here checks ranges, so zero or negative counts are stored as given, and there
 * are no setters. equals and hashCode cover all five fields.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.ApnSupportType;

public class ApnConfigExtraParameter extends BeanBase {
    /**
     * These defaults are not used by the constructor; the 30 also matches the {1,30} bound
     * hard-coded in APNConfigItem.isApnProfileNameValid, so changing it here does not change that
     * check.
     */
    public static final int DefaultMaxApnSize = 10;
    public static final int DefaultMaxApnProfileNameLength = 30;

    public ApnSupportType _ipv6SupportStatus;
    public int _defaultApnSize;
    public int _maxApnSize;
    public int _apn_profile_name_max_length;
    public boolean _isForbiddenAutoApn;

    public ApnConfigExtraParameter(ApnSupportType ipv6SupportStatus,
                                   int defaultApnSize,
                                   int maxApnSize,
                                   int apn_profile_name_max_length,
                                   boolean isForbiddenAuto) {
        this._ipv6SupportStatus = ipv6SupportStatus;
        this._defaultApnSize = defaultApnSize;
        this._maxApnSize = maxApnSize;
        this._apn_profile_name_max_length = apn_profile_name_max_length;
        this._isForbiddenAutoApn = isForbiddenAuto;
    }

    public int getApnProfileNameMaxLength() {
        return _apn_profile_name_max_length;
    }

    public int getDefaultApnSize() {
        return _defaultApnSize;
    }

    public ApnSupportType getIpv6SupportStatus() {
        return _ipv6SupportStatus;
    }

    public int getMaxApnSize() {
        return _maxApnSize;
    }

    @Override
    public String toString() {
        return "ApnConfigExtraParameter{" +
                "_ipv6SupportStatus=" + _ipv6SupportStatus +
                ", _defaultApnSize=" + _defaultApnSize +
                ", _maxApnSize=" + _maxApnSize +
                ", _apn_profile_name_max_length=" + _apn_profile_name_max_length +
                ", _isForbiddenAutoApn=" + _isForbiddenAutoApn +
                '}';
    }

    /**
     * Returns the last constructor argument; with no setter, a new value needs a new object or a
     * write to the public field.
     */
    public boolean isForbiddenAutoApn() {
        return _isForbiddenAutoApn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApnConfigExtraParameter that = (ApnConfigExtraParameter) o;

        if (_defaultApnSize != that._defaultApnSize) return false;
        if (_maxApnSize != that._maxApnSize) return false;
        if (_apn_profile_name_max_length != that._apn_profile_name_max_length) return false;
        if (_isForbiddenAutoApn != that._isForbiddenAutoApn) return false;
        return _ipv6SupportStatus == that._ipv6SupportStatus;

    }

    @Override
    public int hashCode() {
        // Starts from the enum's identity hash, or 0 for null, then adds each int with factor 31
        // and the flag as 1 or 0; e.g. a null status with sizes 1, 10, 30 and true gives 1, 41,
        // 1301, then 40332.
        int result = _ipv6SupportStatus != null ? _ipv6SupportStatus.hashCode() : 0;
        result = 31 * result + _defaultApnSize;
        result = 31 * result + _maxApnSize;
        result = 31 * result + _apn_profile_name_max_length;
        result = 31 * result + (_isForbiddenAutoApn ? 1 : 0);
        return result;
    }
}
