/*
 * Holds one circle LED light value, 0 by default; the setter unboxes its argument, so it must not
 * be null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class BodyLightSetting extends BeanBase {

    public int circle_led_light = 0;

    public int getCircle_led_light() {
        return circle_led_light;
    }

    public void setCircle_led_light(Integer circle_led_light) {
        this.circle_led_light = circle_led_light;
    }
}
