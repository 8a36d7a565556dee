/*
 * Carries one APN profile: an index, a profile name, the mode, the PDP type and, for IPv4 and IPv6
 * separately, the access point name and the PPP authentication mode, username and password.
 * validate() runs four pattern checks in a fixed order and returns the code of the first one that
 * fails. For APN, username and password, a check passes when either the IPv4 or the IPv6 value
 * passes. The result codes are instance fields, so they also take part in toString, equals and
 * hashCode.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;

public class APNConfigItem extends BeanBase {
    /**
     * validate() returns one of these five codes: 0 when every check passes, otherwise the code of
     * the first failing check in the order profile name, APN, username, password.
     */
    public int APN_PARAM_VALID = 0;
    public int APN_PROFILENAME_INVALID = 1;
    public int APN_APN_INVALID = 2;
    public int APN_USERNAME_INVALID = 3;
    public int APN_PASSWORD_INVALID = 4;

    /**
     * String fields start empty and the String setters keep them non-null, since the validators
     * call matches on them directly.
     */
    public String _index = "";
    public String _profileName = "";
    public String _ipv4WanApn = "";
    public String _ipv6WanApn = "";
    /**
     * A new item defaults to manual mode with no PPP authentication for either IP family.
     */
    public ApnModeType _apnMode = ApnModeType.MANUAL;
    public ApnAuthMode _ipv4PppAuthMode = ApnAuthMode.NONE;
    public ApnAuthMode _ipv6PppAuthMode = ApnAuthMode.NONE;
    public String _ipv4PppUsername = "";
    public String _ipv6PppUsername = "";
    public String _ipv4PppPassword = "";
    public String _ipv6PppPassword = "";
    /**
     * No default: stays null until setPdptype is called; validate() never reads it.
     */
    public PdpType _pdpType;

    public ApnModeType getApnMode() {
        return _apnMode;
    }

    public String getIndex() {
        return _index;
    }

    public ApnAuthMode getIpv4PppAuthMode() {
        return _ipv4PppAuthMode;
    }

    public String getIpv4PppPassword() {
        return _ipv4PppPassword;
    }

    public String getIpv4PppUsername() {
        return _ipv4PppUsername;
    }

    public String getIpv4WanApn() {
        return _ipv4WanApn;
    }

    public ApnAuthMode getIpv6PppAuthMode() {
        return _ipv6PppAuthMode;
    }

    public String getIpv6PppPassword() {
        return _ipv6PppPassword;
    }

    public String getIpv6PppUsername() {
        return _ipv6PppUsername;
    }

    public String getIpv6WanApn() {
        return _ipv6WanApn;
    }

    public PdpType getPdpType() {
        return _pdpType;
    }

    public String getProfileName() {
        return _profileName;
    }

    public void setApnMode(ApnModeType _apnMode) {
        this._apnMode = _apnMode;
    }

    public void setIndex(String _index) {
        // Null becomes an empty string, the same rule every String setter here follows.
        if (_index == null) {
            this._index = "";
        } else {
            this._index = _index;
        }
    }

    /**
     * Auth-mode setters store the value as given, null included; equals compares it by identity
     * and hashCode adds 0 for null.
     */
    public void setIpv4PppAuthMode(ApnAuthMode _ipv4PppAuthMode) {
        this._ipv4PppAuthMode = _ipv4PppAuthMode;
    }

    public void setIpv4PppPassword(String _ipv4PppPassword) {
        if (_ipv4PppPassword == null) {
            this._ipv4PppPassword = "";
        } else {
            this._ipv4PppPassword = _ipv4PppPassword;
        }
    }

    public void setIpv4PppUsername(String _ipv4PppUsername) {
        if (_ipv4PppUsername == null) {
            this._ipv4PppUsername = "";
        } else {
            this._ipv4PppUsername = _ipv4PppUsername;
        }
    }

    public void setIpv4WanApn(String _ipv4WanApn) {
        if (_ipv4WanApn == null) {
            this._ipv4WanApn = "";
        } else {
            this._ipv4WanApn = _ipv4WanApn;
        }

    }

    public void setIpv6PppAuthMode(ApnAuthMode _ipv6PppAuthMode) {
        this._ipv6PppAuthMode = _ipv6PppAuthMode;
    }

    public void setIpv6PppPassword(String _ipv6PppPassword) {
        if (_ipv6PppPassword == null) {
            this._ipv6PppPassword = "";
        } else {
            this._ipv6PppPassword = _ipv6PppPassword;
        }
    }

    public void setIpv6PppUsername(String _ipv6PppUsername) {
        if (_ipv6PppUsername == null) {
            this._ipv6PppUsername = "";
        } else {
            this._ipv6PppUsername = _ipv6PppUsername;
        }
    }

    public void setIpv6WanApn(String _ipv6WanApn) {
        if (_ipv6WanApn == null) {
            this._ipv6WanApn = "";
        } else {
            this._ipv6WanApn = _ipv6WanApn;
        }
    }

    public void setPdptype(PdpType _pdptype) {
        this._pdpType = _pdptype;
    }

    public void setProfileName(String _profileName) {
        if (_profileName == null) {
            this._profileName = "";
        } else {
            this._profileName = _profileName;
        }
    }

    /**
     * Accepts 1 to 30 characters drawn from digits, ASCII letters, space and . ! # ( ) * + % - = ?
     * @ [ ] ^ _ { } | ~ : , and also rejects any name containing ($); e.g. "Home 2" passes, while
     * an empty name, a name with a quote or a 31-character name fails.
     */
    public boolean isApnProfileNameValid(String profileName) {
        String regex2 = "^[0-9a-zA-Z\\.!#\\(\\)\\*\\+%\\-=\\?@\\[\\]\\^_\\{\\}\\|~:, ]{1,30}$";
        return profileName.matches(regex2) && profileName.indexOf("($)") == -1;
    }

    /**
     * Allows any length including empty, from digits, ASCII letters, space and ! # $ & ( ) * + , -
     * . / % : ; < = > \ ? @ [ ] ^ _ { | } ~; e.g. "" and "user@isp" pass, "a'b" fails on the
     * quote, and "x($)" fails only on the ($) check.
     */
    public static boolean isApnUsernameValid(String apnUsername) {
        String regex = "^[0-9a-zA-Z!#$&\\(\\)\\*\\+,\\-\\.\\/%:;<=>\\\\?@\\[\\]^_\\{|\\}~ ]*$";
        return apnUsername.matches(regex) && apnUsername.indexOf("($)") == -1;
    }

    /**
     * Passwords follow exactly the username rule, so a change to isApnUsernameValid changes both.
     */
    public static boolean isApnPasswordValid(String apnPassword) {
        return isApnUsernameValid(apnPassword);
    }

    /**
     * Requires 1 to 62 digits, ASCII letters, dots or hyphens, no leading or trailing hyphen and
     * no ($); e.g. "internet" passes, "-net" and "net-" fail. An empty string already fails the
     * second test, since lastIndexOf gives -1 and length() - 1 is also -1.
     */
    public static boolean isApnValid(String apn) {
        return (apn.indexOf("-") != 0
                && apn.lastIndexOf("-") != apn.length() - 1
                && apn.matches("^[0-9a-zA-Z\\.-]{1,62}$")
                && apn.indexOf("($)") == -1);
    }

    /**
     * Only the string fields are checked; mode, auth modes and PDP type never affect the result. A
     * null String field makes the validators throw, since they call methods on it; fields written
     * only through the setters are never null.
     */
    public int validate() {
        if (isApnProfileNameValid(_profileName)) {
            // Either family is enough: an empty IPv6 APN does not fail the item while the IPv4 APN
            // is valid, and the reverse.
            if (isApnValid(_ipv4WanApn) || isApnValid(_ipv6WanApn)) {
                // Since an empty string passes the username pattern, this fails only when both
                // usernames hold a disallowed character; e.g. IPv4 "a'b" with IPv6 "" passes, and
                // the same holds for the passwords below.
                if (isApnUsernameValid(this._ipv4PppUsername) || isApnUsernameValid(this._ipv6PppUsername)) {
                    if (isApnPasswordValid(this._ipv4PppPassword) || isApnPasswordValid(this._ipv6PppPassword)) {
                        return APN_PARAM_VALID;
                    }
                    return APN_PASSWORD_INVALID;
                }
                return APN_USERNAME_INVALID;
            }
            return APN_APN_INVALID;
        }
        return APN_PROFILENAME_INVALID;
    }

    /**
     * Lists every field in declaration order, the five result codes included.
     */
    @Override
    public String toString() {
        return "APNConfigItem{" +
                "APN_PARAM_VALID=" + APN_PARAM_VALID +
                ", APN_PROFILENAME_INVALID=" + APN_PROFILENAME_INVALID +
                ", APN_APN_INVALID=" + APN_APN_INVALID +
                ", APN_USERNAME_INVALID=" + APN_USERNAME_INVALID +
                ", APN_PASSWORD_INVALID=" + APN_PASSWORD_INVALID +
                ", _index='" + _index + '\'' +
                ", _profileName='" + _profileName + '\'' +
                ", _ipv4WanApn='" + _ipv4WanApn + '\'' +
                ", _ipv6WanApn='" + _ipv6WanApn + '\'' +
                ", _apnMode=" + _apnMode +
                ", _ipv4PppAuthMode=" + _ipv4PppAuthMode +
                ", _ipv6PppAuthMode=" + _ipv6PppAuthMode +
                ", _ipv4PppUsername='" + _ipv4PppUsername + '\'' +
                ", _ipv6PppUsername='" + _ipv6PppUsername + '\'' +
                ", _ipv4PppPassword='" + _ipv4PppPassword + '\'' +
                ", _ipv6PppPassword='" + _ipv6PppPassword + '\'' +
                ", _pdpType=" + _pdpType +
                '}';
    }

    /**
     * Compares all fields, result codes included; strings by equals with null matching only null,
     * enums by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        APNConfigItem that = (APNConfigItem) o;

        if (APN_PARAM_VALID != that.APN_PARAM_VALID) return false;
        if (APN_PROFILENAME_INVALID != that.APN_PROFILENAME_INVALID) return false;
        if (APN_APN_INVALID != that.APN_APN_INVALID) return false;
        if (APN_USERNAME_INVALID != that.APN_USERNAME_INVALID) return false;
        if (APN_PASSWORD_INVALID != that.APN_PASSWORD_INVALID) return false;
        if (_index != null ? !_index.equals(that._index) : that._index != null) return false;
        if (_profileName != null ? !_profileName.equals(that._profileName) : that._profileName != null)
            return false;
        if (_ipv4WanApn != null ? !_ipv4WanApn.equals(that._ipv4WanApn) : that._ipv4WanApn != null)
            return false;
        if (_ipv6WanApn != null ? !_ipv6WanApn.equals(that._ipv6WanApn) : that._ipv6WanApn != null)
            return false;
        if (_apnMode != that._apnMode) return false;
        if (_ipv4PppAuthMode != that._ipv4PppAuthMode) return false;
        if (_ipv6PppAuthMode != that._ipv6PppAuthMode) return false;
        if (_ipv4PppUsername != null ? !_ipv4PppUsername.equals(that._ipv4PppUsername) : that._ipv4PppUsername != null)
            return false;
        if (_ipv6PppUsername != null ? !_ipv6PppUsername.equals(that._ipv6PppUsername) : that._ipv6PppUsername != null)
            return false;
        if (_ipv4PppPassword != null ? !_ipv4PppPassword.equals(that._ipv4PppPassword) : that._ipv4PppPassword != null)
            return false;
        if (_ipv6PppPassword != null ? !_ipv6PppPassword.equals(that._ipv6PppPassword) : that._ipv6PppPassword != null)
            return false;
        return _pdpType == that._pdpType;
    }

    /**
     * Mixes the same fields as equals, in order, multiplying by 31 at each step so equal items
     * hash alike; null fields add 0.
     */
    @Override
    public int hashCode() {
        // With the default codes the first five steps give 0, 1, 33, 1026 and 31810.
        int result = APN_PARAM_VALID;
        result = 31 * result + APN_PROFILENAME_INVALID;
        result = 31 * result + APN_APN_INVALID;
        result = 31 * result + APN_USERNAME_INVALID;
        result = 31 * result + APN_PASSWORD_INVALID;
        result = 31 * result + (_index != null ? _index.hashCode() : 0);
        result = 31 * result + (_profileName != null ? _profileName.hashCode() : 0);
        result = 31 * result + (_ipv4WanApn != null ? _ipv4WanApn.hashCode() : 0);
        result = 31 * result + (_ipv6WanApn != null ? _ipv6WanApn.hashCode() : 0);
        // Enum hash codes come from object identity, so the result can differ between runs of the
        // program and is not fit for storing.
        result = 31 * result + (_apnMode != null ? _apnMode.hashCode() : 0);
        result = 31 * result + (_ipv4PppAuthMode != null ? _ipv4PppAuthMode.hashCode() : 0);
        result = 31 * result + (_ipv6PppAuthMode != null ? _ipv6PppAuthMode.hashCode() : 0);
        result = 31 * result + (_ipv4PppUsername != null ? _ipv4PppUsername.hashCode() : 0);
        result = 31 * result + (_ipv6PppUsername != null ? _ipv6PppUsername.hashCode() : 0);
        result = 31 * result + (_ipv4PppPassword != null ? _ipv4PppPassword.hashCode() : 0);
        result = 31 * result + (_ipv6PppPassword != null ? _ipv6PppPassword.hashCode() : 0);
        result = 31 * result + (_pdpType != null ? _pdpType.hashCode() : 0);
        return result;
    }
}
