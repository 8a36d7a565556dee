/*
 * Holds one entry as pbm_ fields, plus a checked flag that starts false. The getters for pbm_anr,
 * pbm_anr1, pbm_email, pbm_group and pbm_sne return an empty string in place of null. pbm_name and
 * pbm_number are returned as stored and may be null. The location arrives as a string and is
 * turned into a Location value.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.reserved.ahal.data.Location;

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
    private Boolean checked = false;

    /**
     * Returns the boxed flag, and setChecked accepts null, so a caller that unboxes it can meet a
     * null.
     */
    public Boolean getChecked() {
        return checked;
    }

    public String getPbm_anr() {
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

    /**
     * Converts through Location.fromStringValue. If that throws, the stack trace is printed and
     * the previous location is kept, which is null for a new item.
     */
    public void setPbm_location(String pbm_location) {
        try {
            this.pbm_location = Location.fromStringValue(pbm_location);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setChecked(Boolean bool) {
        this.checked = bool;
    }

    public void setPbm_anr(String pbm_anr) {
        this.pbm_anr = pbm_anr;
    }

    public void setPbm_anr1(String pbm_anr1) {
        this.pbm_anr1 = pbm_anr1;
    }

    public void setPbm_email(String pbm_email) {
        this.pbm_email = pbm_email;
    }

    public void setPbm_group(String pbm_group) {
        this.pbm_group = pbm_group;
    }

    public void setPbm_id(Long pbm_id) {
        this.pbm_id = pbm_id;
    }

    public void setPbm_name(String pbm_name) {
        this.pbm_name = pbm_name;
    }

    public void setPbm_number(String pbm_number) {
        this.pbm_number = pbm_number;
    }

    public void setPbm_sne(String pbm_sne) {
        this.pbm_sne = pbm_sne;
    }

    public void setPbm_type(Integer pbm_type) {
        this.pbm_type = pbm_type;
    }
}
