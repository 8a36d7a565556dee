package com.talletia.ztelink;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int api_version_one_device_name = 2131886169;
        public static final int device_ztelink_phase_2 = 2131886372;
        public static final int sleep_wake_custom_setting = 2131886991;

        private string() {
        }
    }
}
