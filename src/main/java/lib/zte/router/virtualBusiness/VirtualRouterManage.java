/*
 * Emulates router management from the SDK's virtual router data. The constructor takes the
 * "routerUser", "timeReboot" and "ledStatus" sections into static JSONObjects, and loadConfig
 * copies them into pd, m_timeRebootCfg and lampEnabled. Setters write into those JSONObjects and
 * then rerun loadConfig, and most getters rerun it before reporting. Listeners are called directly
 * on the caller's thread.
 */
package lib.zte.router.virtualBusiness;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.RouterManage;
import lib.zte.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualRouterManage  extends RouterManage {
    public static VirtualRouterManage instance;

    /**
     * Static, so it outlives clear(). It stays null when the "routerUser" section is missing;
     * setAdministrator then stores nothing and reports false.
     */
    public static JSONObject routerUserData;
    public static JSONObject timeRebootData;
    public static JSONObject ledStatusData;

    /**
     * These are the defaults until loadConfig overwrites lampEnabled. The three strings below are
     * only reported by getDeviceInfo.
     */
    public boolean lampEnabled = true;
    public String firmwareVersion = "1.0.3T1";
    public String macAddress = "00:11::22::33::44";
    public String modelName = "E8820";

    public VirtualRouterManage(CPEDevice cpeDevice) {
        super(cpeDevice);

        if (ZTERouterSDK.getVertualRouterData().has("routerUser")) {
            try {
                routerUserData = ZTERouterSDK.getVertualRouterData().getJSONObject("routerUser");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (ZTERouterSDK.getVertualRouterData().has("timeReboot")) {
            try {
                timeRebootData = ZTERouterSDK.getVertualRouterData().getJSONObject("timeReboot");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ZTERouterSDK.getVertualRouterData().has("ledStatus")) {
            try {
                ledStatusData = ZTERouterSDK.getVertualRouterData().getJSONObject("ledStatus");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after the three sections are read, so the fields start from the data. loadConfig is
        // final, so no subclass override runs from this constructor.
        loadConfig();
    }

    /**
     * The cpeDevice argument is used only when the first instance is created; later calls return
     * that instance unchanged.
     */
    public static VirtualRouterManage getInstance(CPEDevice cpeDevice) {
        if (instance == null) {
            instance = new VirtualRouterManage(cpeDevice);
        }
        return instance;
    }
    
    /**
     * Each section is applied on its own, so a missing key skips only that part. m_timeRebootCfg
     * is created lazily and then kept. If "Day" is missing, "RealTime1" is not read either.
     */
    public final void loadConfig() {
        if (routerUserData != null) {
            try {
                pd = routerUserData.getString("password");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (timeRebootData != null) {
            if (m_timeRebootCfg == null) {
                m_timeRebootCfg = new T_TimeRebootCfg();
            }
            try {
                m_timeRebootCfg.Day = timeRebootData.getInt("Day");
                m_timeRebootCfg.RealTime1 = timeRebootData.getInt("RealTime1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ledStatusData != null) {
            try {
                // Boolean.valueOf matches case-insensitively: "true" or "TRUE" gives true, and any
                // other text gives false. setLampState stores a boolean, which Android's getString
                // turns back into "true" or "false".
                lampEnabled = Boolean.valueOf(ledStatusData.getString("EnableLEDCfg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getDeviceInfo(GetDevInfoListener listener) {
        if (listener != null) {
            // A throwaway RouterManage with no device only carries the three fields to the
            // listener.
            RouterManage tmp =  new RouterManage(null);
            tmp.currentVersion = firmwareVersion;
            tmp.ModelName = modelName;
            tmp.MAC = macAddress;

            listener.onGetDevInfo(tmp);
        }
    }

    @Override
    public void getLampState(GetLampStateListener listener) {
        // Reloading first picks up any change made to ledStatusData since the last load.
        loadConfig();
        if (listener != null) {
            listener.onGetLampState(0, lampEnabled);
        }
    }

    @Override
    public void getTimeReboot(GetTimeRebootListener listener) {
        loadConfig();
        if (listener != null) {
            // The listener gets this manager itself, whose m_timeRebootCfg the preceding
            // loadConfig has just refreshed.
            listener.onGetTimeReboot(this, RouterToolStatus.SUPPORT);
        }
    }

    @Override
    public void getAdministrator(GetAdministratorListener listener) {
        if (listener != null) {
            listener.onGetAdministrator(this, RouterToolStatus.SUPPORT);
        }
    }

    @Override
    public void setAdministrator(String strPassWord, SetAdministratorListener listener) {
        if (routerUserData != null) {
            try {
                // Stored only when the data held a "routerUser" section.
                routerUserData.put("password", strPassWord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadConfig();

        if (listener != null) {
            // Success means only that a "routerUser" section existed to hold the new password.
            listener.onSetAdministrator(routerUserData != null);
        }
    }

    @Override
    public void setLampState(boolean enable, SetLampStateListener listener) {
        if (ledStatusData != null) {
            try {
                ledStatusData.put("EnableLEDCfg", enable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        loadConfig();

        if (listener != null) {
            listener.onSetLampState(ledStatusData != null);
        }
    }

    @Override
    public void setTimeReboot(String day, String realtime, SetTimeRebootListener listener) {
        if (timeRebootData != null) {
            try {
                // day and realtime must be decimal integer strings such as "3". For other text,
                // Integer.valueOf throws NumberFormatException, which this catch does not handle.
                timeRebootData.put("Day", Integer.valueOf(day));
                timeRebootData.put("RealTime1", Integer.valueOf(realtime));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            loadConfig();
        }

        if (listener != null) {
            // Success is reported even when no timeReboot section exists, unlike setAdministrator
            // and setLampState.
            listener.onSetTimeReboot(true);
        }

    }

    @Override
    public void getLatestVersion(GetLatestVersionListener listener) {
        if (listener != null) {
            // The listener always hears false here.
            listener.onGetLatestVersion(false, "");
        }
    }

    /**
     * Clears only the singleton. The static JSON sections stay until a new constructor finds those
     * sections in the data.
     */
    public static void clear() {
        instance = null;
    }
}
