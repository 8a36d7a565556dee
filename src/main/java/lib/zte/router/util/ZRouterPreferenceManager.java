/*
 * Keeps the router UUID in the private "zte_router_sdk" SharedPreferences file, reached through
 * one lazily created singleton. Each call fetches the preferences from ZTERouterSDK's context, so
 * that context must be set before either accessor runs.
 */
package lib.zte.router.util;

import android.content.Context;
import android.content.SharedPreferences;

import lib.zte.router.ZTERouterSDK;

/**
 * The router SDK's saved settings.
 */
public class ZRouterPreferenceManager {
    private static ZRouterPreferenceManager instance;

    public static synchronized ZRouterPreferenceManager getInstance() {
        if (instance == null)
            instance = new ZRouterPreferenceManager();
        return instance;
    }

    private SharedPreferences prefs() {
        return ZTERouterSDK.getContext().getSharedPreferences("zte_router_sdk", Context.MODE_PRIVATE);
    }

    public String getRouterUUID() {
        // An unset UUID reads as an empty string, not null.
        return prefs().getString("router_uuid", "");
    }

    public void setRouterUUID(String uuid) {
        prefs().edit().putString("router_uuid", uuid).apply();
    }
}
