/*
 * Keeps the raw record string and splits it only on request; getDetectRecord returns an empty
 * array for an empty string, where split alone would return one empty element.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Saved signal-quality detections (signal_detect_record), one record per ';'-separated entry.
 */
public class SignalDetectRecord extends BeanBase {
    private String signal_detect_record = "";

    public String[] getDetectRecord() {
        return signal_detect_record.isEmpty() ? new String[0] : signal_detect_record.split(";");
    }

    public void setSignal_detect_record(String signal_detect_record) {
        this.signal_detect_record = signal_detect_record;
    }
}
