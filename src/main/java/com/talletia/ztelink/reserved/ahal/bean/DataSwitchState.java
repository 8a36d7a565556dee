/*
 * Wraps the router's data switch string into a LocalDataSwitchStatus; parsing happens only in
 * toLocalDataSwitchState, so the setter accepts any text.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.LocalDataSwitchStatus;
import com.talletia.ztelink.bean.ppp.data.LocalDataSwitchState;

/**
 * The local data switch (data_switch_state: "0", "1" or "2").
 */
public class DataSwitchState extends BeanBase {
    private String data_switch_state = "";

    public LocalDataSwitchStatus toLocalDataSwitchState() {
        return new LocalDataSwitchStatus(LocalDataSwitchState.fromStringValue(data_switch_state));
    }

    public void setData_switch_state(String data_switch_state) {
        this.data_switch_state = data_switch_state;
    }
}
