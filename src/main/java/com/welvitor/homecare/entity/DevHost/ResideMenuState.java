/*
 * Loading state of a host's menu data: loaded, failed after the retry limit, or still refreshing.
 */
package com.welvitor.homecare.entity.DevHost;

public enum ResideMenuState {
	
	 RESIDE_MENU_STATE_OK,	 
	 RESIDE_MENU_STATE_FAILT,	
	 RESIDE_MENU_STATE_REFLASH;
	 
	
	 
	
}
