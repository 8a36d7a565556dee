package com.talletia.distbus.coap.model;

public enum DeviceType {
    DSP_NULL(0),  // NULL dev
    DSP_CAMERA(1),  // camera
    DSP_AP(2),  // ap
    DSP_GateWay(3),  // gateway
    DSP_Phone(4),  // phone
    DSP_Pad(5),  // pad
    DSP_Speaker(6),  // speaker
    DSP_USmart_Device(7),  // usmart device
    DSP_Smart_LED(8),  // smart led
    DSP_Meeting_Device(9),  // meeting device
    DSP_NotePad(10),  // notepad
    DSP_IotDevice(11),  // iot device
    ;


    public final int num;

    DeviceType(int num) {
        this.num = num;
    }

    /**
     * Numbers with no matching constant map to DSP_NULL. For example, 12 or -1 gives DSP_NULL.
     */
    public static DeviceType getDevType(int devNum) {
        for (DeviceType item : DeviceType.values()) {
            if (devNum == item.num) {
                return item;
            }
        }
        return DSP_NULL;
    }
}
