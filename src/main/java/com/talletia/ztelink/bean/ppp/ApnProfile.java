/*
 * Groups APN state that travels together: current mode, PDP type, the index string of the current
 * profile and two lists of APNConfigItem, one for automatic and one for manual profiles. The
 * constructor stores the given list objects themselves and the getters return them, so a change
 * made through any holder shows up here, in equals and in hashCode. There are no setters.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;

import java.util.List;

public class ApnProfile extends BeanBase {

    public ApnModeType _apnMode;
    public PdpType _pdpType;
    /**
     * Nothing here checks that this index matches the _index of any item in either list.
     */
    public String _currentIndex;
    public List<APNConfigItem> _apnAutoProfileList;
    public List<APNConfigItem> _apnManualProfileList;

    /**
     * Any argument may be null; toString, equals and hashCode treat a null field as a value of its
     * own.
     */
    public ApnProfile(ApnModeType apnMode,
                      PdpType pdpType,
                      String currentIndex,
                      List<APNConfigItem> apnAutoProfileList,
                      List<APNConfigItem> apnManualProfileList) {
        this._apnMode = apnMode;
        this._pdpType = pdpType;
        this._currentIndex = currentIndex;
        this._apnAutoProfileList = apnAutoProfileList;
        this._apnManualProfileList = apnManualProfileList;
    }

    public List<APNConfigItem> getApnAutoProfileList() {
        return _apnAutoProfileList;
    }

    public List<APNConfigItem> getApnManualProfileList() {
        return _apnManualProfileList;
    }

    public ApnModeType getApnMode() {
        return _apnMode;
    }

    public String getCurrentIndex() {
        return _currentIndex;
    }

    public PdpType getPdpType() {
        return _pdpType;
    }

    @Override
    public String toString() {
        return "ApnProfile{" +
                "_apnMode=" + _apnMode +
                ", _pdpType=" + _pdpType +
                ", _currentIndex='" + _currentIndex + '\'' +
                ", _apnAutoProfileList=" + _apnAutoProfileList +
                ", _apnManualProfileList=" + _apnManualProfileList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApnProfile that = (ApnProfile) o;

        if (_apnMode != that._apnMode) return false;
        if (_pdpType != that._pdpType) return false;
        if (_currentIndex != null ? !_currentIndex.equals(that._currentIndex) : that._currentIndex != null)
            return false;
        // List equality goes item by item in order through APNConfigItem.equals, so the same
        // profiles in another order make two ApnProfile objects unequal.
        if (_apnAutoProfileList != null ? !_apnAutoProfileList.equals(that._apnAutoProfileList) : that._apnAutoProfileList != null)
            return false;
        return _apnManualProfileList != null ? _apnManualProfileList.equals(that._apnManualProfileList) : that._apnManualProfileList == null;

    }

    @Override
    public int hashCode() {
        int result = _apnMode != null ? _apnMode.hashCode() : 0;
        result = 31 * result + (_pdpType != null ? _pdpType.hashCode() : 0);
        result = 31 * result + (_currentIndex != null ? _currentIndex.hashCode() : 0);
        // A list hashes from its items, so editing an APNConfigItem inside a list changes this
        // profile's hash; don't do that while the profile is a key in a hash-based collection.
        result = 31 * result + (_apnAutoProfileList != null ? _apnAutoProfileList.hashCode() : 0);
        result = 31 * result + (_apnManualProfileList != null ? _apnManualProfileList.hashCode() : 0);
        return result;
    }

}
