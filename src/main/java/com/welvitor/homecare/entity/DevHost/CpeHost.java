/*
 * A Zlink2 host that always reports an OK menu state and a fixed module name.
 */
package com.welvitor.homecare.entity.DevHost;

public class CpeHost extends Zlink2Host {


    @Override
    public ResideMenuState getResideMenuState() {
        return ResideMenuState.RESIDE_MENU_STATE_OK;
    }

    @Override
    public String getModule() {
        return "MC888 Pro";
    }
}
