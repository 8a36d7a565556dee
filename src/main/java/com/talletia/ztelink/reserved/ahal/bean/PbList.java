/*
 * Carries the pbm_data entries of one reply as PbItem objects; the list starts empty and the
 * setter stores the given list as is.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The router's reply with pbm_data.
 */
public class PbList extends BeanBase {
    private List<PbItem> pbm_data = new ArrayList<>();

    public List<PbItem> getPbm_data() {
        return pbm_data;
    }

    public void setPbm_data(List<PbItem> pbm_data) {
        this.pbm_data = pbm_data;
    }
}
