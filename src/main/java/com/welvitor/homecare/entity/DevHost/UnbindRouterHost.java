/*
 * Router host for a device that is not bound. Its state is always UNBIND, its module comes from
 * the stored Router's type, and routerType 1 marks an agent router.
 */
package com.welvitor.homecare.entity.DevHost;

import lib.zte.homecare.entity.DevData.Router.Router;

public class UnbindRouterHost extends DevHost {
    private int routerType;

    public int getRouterType() {
        return routerType;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }

    public boolean isAgentRouter(){
       return routerType == 1;
    }

    @Override
    public String getModule() {
        String module = null;
        Object o = getResideUserData();
        if (o != null) {
            // The stored data must be a Router; the module is null when nothing is stored.
            module = ((Router) o).getType();
        }
        return module;
    }

    @Override
    public int getDevState() {
        return UNBIND;
    }
}
