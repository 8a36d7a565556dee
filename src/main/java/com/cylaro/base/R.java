package com.cylaro.base;

public final class R {
    public static final class drawable {
        public static final int bottom_stroke_dialog = 2131230912;
        public static final int camera_failure_pay = 2131230943;
        public static final int camera_failure_success = 2131230944;
        public static final int top_stroke_dialog = 2131231379;
        public static final int zbase_bg_rounded_rectangle_blue = 2131231464;
        public static final int zbase_bg_rounded_rectangle_green = 2131231465;
        public static final int zbase_bg_rounded_rectangle_white = 2131231466;
        public static final int zbase_cancel_button = 2131231467;
        public static final int zbase_cancel_button_disable = 2131231468;
        public static final int zbase_cancel_button_normal = 2131231469;
        public static final int zbase_cancel_button_pressed = 2131231470;
        public static final int zbase_checkbox_off = 2131231471;
        public static final int zbase_checkbox_on = 2131231472;
        public static final int zbase_comment_last_normal = 2131231473;
        public static final int zbase_comment_last_pressed = 2131231474;
        public static final int zbase_comment_pref_last = 2131231475;
        public static final int zbase_confirm_button = 2131231476;
        public static final int zbase_confirm_button_disable = 2131231477;
        public static final int zbase_confirm_button_normal = 2131231478;
        public static final int zbase_confirm_button_pressed = 2131231479;
        public static final int zbase_ic_pref = 2131231480;
        public static final int zbase_ic_pref_first = 2131231481;
        public static final int zbase_ic_pref_first_normal = 2131231482;
        public static final int zbase_ic_pref_first_pressed = 2131231483;
        public static final int zbase_ic_pref_last = 2131231484;
        public static final int zbase_ic_pref_last_normal = 2131231485;
        public static final int zbase_ic_pref_last_pressed = 2131231486;
        public static final int zbase_ic_pref_normal = 2131231487;
        public static final int zbase_ic_pref_pressed = 2131231488;
        public static final int zbase_ic_pref_radius = 2131231489;
        public static final int zbase_ic_pref_radius_normal = 2131231490;
        public static final int zbase_ic_pref_radius_pressed = 2131231491;
        public static final int zbase_select = 2131231492;
        public static final int zbase_shape = 2131231493;
        public static final int zbase_switch_off = 2131231494;
        public static final int zbase_switch_on = 2131231495;
        public static final int zbase_switch_togglebutton = 2131231496;
        public static final int zbase_toolbar_pref = 2131231497;
        public static final int zbase_toolbar_pref_normal = 2131231498;
        public static final int zbase_toolbar_pref_pressed = 2131231499;

        private drawable() {
        }
    }

    public static final class color {
        public static final int zbase_colorBackground = 2131100587;
        public static final int zbase_colorCancelPress = 2131100588;
        public static final int zbase_colorConfirmDisable = 2131100589;
        public static final int zbase_colorConfirmPress = 2131100590;
        public static final int zbase_colorDivider = 2131100591;
        public static final int zbase_colorIcNormal = 2131100592;
        public static final int zbase_colorIcPressed = 2131100593;
        public static final int zbase_colorPrimary = 2131100594;
        public static final int zbase_colorSecondary = 2131100595;
        public static final int zbase_colorTextAccent = 2131100596;
        public static final int zbase_colorTextLight = 2131100597;
        public static final int zbase_colorTextPrimary = 2131100598;
        public static final int zbase_colorTextSecondary = 2131100599;
        public static final int zbase_colorTextTitle = 2131100600;
        public static final int zbase_colorToolBarText = 2131100601;
        public static final int zbase_colorWhiteBack = 2131100602;
        public static final int zbase_colorWhiteBackText = 2131100603;
        public static final int zbase_colorWhitePrimary = 2131100604;
        public static final int zbase_color_device_scene_offline = 2131100605;
        public static final int zbase_color_device_state_offline = 2131100606;
        public static final int zbase_color_device_state_online = 2131100607;
        public static final int zbase_color_device_title_offline = 2131100608;
        public static final int zbase_color_dialog_button = 2131100609;
        public static final int zbase_flash_light_tip = 2131100610;
        public static final int zbase_host_main_color = 2131100611;
        public static final int zbase_login_unline_color = 2131100612;
        public static final int zbase_score_color_button1 = 2131100613;
        public static final int zbase_score_color_button2 = 2131100614;
        public static final int zbase_score_color_text = 2131100615;
        public static final int zbase_toolbar_unline_color = 2131100616;

        private color() {
        }
    }

    public static final class dimen {
        public static final int zbase_bar_icon_size = 2131166020;
        public static final int zbase_big_button_height = 2131166021;
        public static final int zbase_bottom_bar = 2131166022;
        public static final int zbase_checkBox_size = 2131166023;
        public static final int zbase_content_size1 = 2131166024;
        public static final int zbase_device_item_space = 2131166025;
        public static final int zbase_dialog_height = 2131166026;
        public static final int zbase_dp_1 = 2131166027;
        public static final int zbase_dp_10 = 2131166028;
        public static final int zbase_dp_109 = 2131166029;
        public static final int zbase_dp_150 = 2131166030;
        public static final int zbase_dp_17 = 2131166031;
        public static final int zbase_dp_18 = 2131166032;
        public static final int zbase_dp_180 = 2131166033;
        public static final int zbase_dp_20 = 2131166034;
        public static final int zbase_dp_226 = 2131166035;
        public static final int zbase_dp_25 = 2131166036;
        public static final int zbase_dp_3 = 2131166037;
        public static final int zbase_dp_30 = 2131166038;
        public static final int zbase_dp_36 = 2131166039;
        public static final int zbase_dp_45 = 2131166040;
        public static final int zbase_dp_5 = 2131166041;
        public static final int zbase_dp_50 = 2131166042;
        public static final int zbase_dp_51 = 2131166043;
        public static final int zbase_dp_56 = 2131166044;
        public static final int zbase_dp_60 = 2131166045;
        public static final int zbase_margin_size = 2131166046;
        public static final int zbase_min_content_blank = 2131166047;
        public static final int zbase_min_content_space = 2131166048;
        public static final int zbase_row_height = 2131166049;
        public static final int zbase_scene_item_height = 2131166050;
        public static final int zbase_sizeText_1 = 2131166051;
        public static final int zbase_sizeText_2 = 2131166052;
        public static final int zbase_sizeText_3 = 2131166053;
        public static final int zbase_sizeText_4 = 2131166054;
        public static final int zbase_sizeText_5 = 2131166055;
        public static final int zbase_small_button_height = 2131166056;
        public static final int zbase_status_bar = 2131166057;
        public static final int zbase_switch_height = 2131166058;
        public static final int zbase_switch_width = 2131166059;
        public static final int zbase_table_bar = 2131166060;
        public static final int zbase_table_icon_size = 2131166061;
        public static final int zbase_text_margin_left_size = 2131166062;
        public static final int zbase_title_height = 2131166063;
        public static final int zbase_tool_bar = 2131166064;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int custom_dialog_with_image = 2131492951;
        public static final int custom_login_dialog = 2131492952;
        public static final int guwang_custom_dialog = 2131492988;

        private layout() {
        }
    }

    public static final class style {
        public static final int dialogStyle = 2131952807;
        public static final int zbase_style_basicsButton = 2131952819;
        public static final int zbase_style_cancelButton = 2131952820;
        public static final int zbase_style_checkbox = 2131952821;
        public static final int zbase_style_confirmButton = 2131952822;
        public static final int zbase_style_description_textView = 2131952823;
        public static final int zbase_style_editView = 2131952824;
        public static final int zbase_style_passEditView = 2131952825;
        public static final int zbase_style_promptTextView = 2131952826;
        public static final int zbase_style_state_textViewLeft = 2131952827;
        public static final int zbase_style_state_textViewRight = 2131952828;
        public static final int zbase_style_text_View = 2131952829;
        public static final int zbase_style_toggleBtn = 2131952830;

        private style() {
        }
    }

    public static final class string {
        public static final int I_get_it = 2131886081;

        private string() {
        }
    }

    public static final class id {
        public static final int cancel = 2131296458;
        public static final int divider = 2131296563;
        public static final int ensure = 2131296599;
        public static final int message = 2131296827;
        public static final int picture = 2131296943;
        public static final int title = 2131297218;

        private id() {
        }
    }
}
