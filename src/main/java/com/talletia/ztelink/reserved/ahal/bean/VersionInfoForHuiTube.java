/*
 * Holds version, country and best-channel values and derives three feature checks from the last
 * four characters of cr_version. Each check compares those characters with a fixed string using
 * String.compareTo, which orders them char by char. A check answers true only when the characters
 * sort strictly after its threshold.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class VersionInfoForHuiTube extends BeanBase {
    private String cr_version = "";

    private String CountryCode = "";

    private String m_CountryCode = "";

    private Integer auto_best_ch_24;

    private Integer auto_best_ch_5;

    public boolean isSupportAutoOptimizedChannel()
    {
        // Versions shorter than four characters, including the default empty string, report no
        // support. For example, a version ending "0B10" passes this check but fails
        // isSupportSelectChannelManually and isSupportDfs, because an equal suffix is not enough.
        if (cr_version.length() < 4) {
            return false;
        } else if (cr_version.substring(cr_version.length() - 4).compareTo("0B09") > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportDfs()
    {
        if (cr_version.length() < 4) {
            return false;
        } else if (cr_version.substring(cr_version.length() - 4).compareTo("0B11") > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportSelectChannelManually()
    {
        if (cr_version.length() < 4) {
            return false;
        } else if (cr_version.substring(cr_version.length() - 4).compareTo("0B10") > 0) {
            return true;
        } else {
            return false;
        }
    }

    public Integer getAuto_best_ch_24() {
        return auto_best_ch_24;
    }

    public Integer getAuto_best_ch_5() {
        return auto_best_ch_5;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public String getCr_version() {
        return cr_version;
    }

    public String getM_CountryCode() {
        return m_CountryCode;
    }

    public void setAuto_best_ch_24(Integer auto_best_ch_24) {
        this.auto_best_ch_24 = auto_best_ch_24;
    }

    public void setAuto_best_ch_5(Integer auto_best_ch_5) {
        this.auto_best_ch_5 = auto_best_ch_5;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    public void setM_CountryCode(String m_CountryCode) {
        this.m_CountryCode = m_CountryCode;
    }
}
