/*
 * Describes one row of a mobile network scan: its state, operator name, MCC/MNC code and radio
 * type.
 */
package com.talletia.ztelink.bean.network;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.network.data.NetworkDataStatus;
import com.talletia.ztelink.bean.network.data.NetworkDataType;

/**
 * One mobile network found by a scan.
 */
public class NetworkData extends BeanBase {
    /**
     * All four fields are final and set only in the constructor, with no setters, so a network
     * whose data changes needs a new object.
     */
    private final NetworkDataStatus status;
    private final String operator;
    private final String mccMnc;
    private final NetworkDataType type;

    public NetworkData(NetworkDataStatus status, String operator, String mccMnc, NetworkDataType type) {
        this.status = status;
        this.operator = operator;
        this.mccMnc = mccMnc;
        this.type = type;
    }

    public NetworkDataStatus getStatus() {
        return status;
    }

    public String getOperator() {
        return operator;
    }

    public String getMccMnc() {
        return mccMnc;
    }

    public NetworkDataType getType() {
        return type;
    }
}
