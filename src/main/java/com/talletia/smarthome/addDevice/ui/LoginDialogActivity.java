package com.talletia.smarthome.addDevice.ui;

/**
 * The device list's router login: the same screen as LoginAndBindingActivity, whose static
 * startLoginAndBindActivity forms it shares.
 */
public class LoginDialogActivity extends LoginAndBindingActivity {
}
