package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.reserved.ahal.data.Location;

/**
 * The optional text fields read as empty strings when null. Name, number, id, type and location
 * can come back null.
 */
public class PbItem extends BeanBase {

    private String pbm_anr;
    private String pbm_anr1;
    private String pbm_email;
    private String pbm_group;
    private Long pbm_id;
    private String pbm_name;
    private String pbm_number;
    private String pbm_sne;
    private Integer pbm_type;
    private Location pbm_location;
    /**
     * Starts false, but setChecked accepts null and getChecked then returns it.
     */
    private Boolean checked = false;

    public Boolean getChecked() {
        return checked;
    }

    public String getPbm_anr() {
        // Null reads as "", the same as for anr1, email, group and sne.
        return pbm_anr == null ? "" : pbm_anr;
    }

    public String getPbm_anr1() {
        return pbm_anr1 == null ? "" : pbm_anr1;
    }

    public String getPbm_email() {
        return pbm_email == null ? "" : pbm_email;
    }

    public String getPbm_group() {
        return pbm_group == null ? "" : pbm_group;
    }

    public Long getPbm_id() {
        return pbm_id;
    }

    public String getPbm_name() {
        return pbm_name;
    }

    public String getPbm_number() {
        return pbm_number;
    }

    public String getPbm_sne() {
        return pbm_sne == null ? "" : pbm_sne;
    }

    public Integer getPbm_type() {
        return pbm_type;
    }

    public Location getPbm_location() {
        return pbm_location;
    }

    public void setPbm_location(String str) {
        try {
            // A parse failure is printed and swallowed, and the previous location stays. That is
            // null if it was never set.
            this.pbm_location = Location.fromStringValue(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setChecked(Boolean bool) {
        this.checked = bool;
    }

    public void setPbm_anr(String str) {
        this.pbm_anr = str;
    }

    public void setPbm_anr1(String str) {
        this.pbm_anr1 = str;
    }

    public void setPbm_email(String str) {
        this.pbm_email = str;
    }

    public void setPbm_group(String str) {
        this.pbm_group = str;
    }

    public void setPbm_id(Long l) {
        this.pbm_id = l;
    }

    public void setPbm_name(String str) {
        this.pbm_name = str;
    }

    public void setPbm_number(String str) {
        this.pbm_number = str;
    }

    public void setPbm_sne(String str) {
        this.pbm_sne = str;
    }

    public void setPbm_type(Integer num) {
        this.pbm_type = num;
    }
}
