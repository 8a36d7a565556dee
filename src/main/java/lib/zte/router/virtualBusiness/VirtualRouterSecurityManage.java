/*
 * Emulates the router's security settings from the "routerSecurity" section of the SDK's virtual
 * data, held in a static JSONObject. Reads turn its boolean flags into "true"/"false" strings, on
 * a new T_RouterSecurityMainInfo or on the inherited m_RouterAntiRubNetworkInfo. Writes put parsed
 * booleans back into the section. The main info's password fields come from the
 * VirtualCPEWlanManage and VirtualRouterManage singletons, so building it may create those
 * singletons. Listeners are called directly, and both setters always report success.
 */
package lib.zte.router.virtualBusiness;

import java.util.Map;

import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.RouterSecurityManage;
import lib.zte.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualRouterSecurityManage extends RouterSecurityManage {

    public static VirtualRouterSecurityManage instance;
    /**
     * Static, and left null when the section is missing. Getters then report unset fields, while
     * setters change nothing but still report success.
     */
    public static JSONObject securityData;
    public VirtualRouterSecurityManage(CPEDevice cpeDevice) {
        super(cpeDevice);

        if (ZTERouterSDK.getVertualRouterData().has("routerSecurity")) {
            try {
                securityData = ZTERouterSDK.getVertualRouterData().getJSONObject("routerSecurity");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Called only when the section exists; otherwise the info object is first created by a
            // later loadAntiRubNetworkInfo call.
            loadAntiRubNetworkInfo();
        }

    }

    /**
     * The cpeDevice argument is used only for the first instance; later calls return that instance
     * unchanged.
     */
    public static VirtualRouterSecurityManage getInstance(CPEDevice cpeDevice) {
        if (instance == null) {
            instance = new VirtualRouterSecurityManage(cpeDevice);
        }
        return instance;
    }

    /**
     * Returns a new object on each call. The four flags are read first, so one missing flag makes
     * the JSONException skip the rest, and all three passwords stay unset. With no section, an
     * empty object comes back.
     */
    public final T_RouterSecurityMainInfo buildSecurityMainInfo() {
        T_RouterSecurityMainInfo result = new T_RouterSecurityMainInfo();

        if (securityData != null) {
            try {
                result.EnableSecurity        = Boolean.toString(securityData.getBoolean("EnableSecurity"));
                result.EnablePortScan        = Boolean.toString(securityData.getBoolean("EnablePortScan"));
                result.EnableAdminPassword   = Boolean.toString(securityData.getBoolean("EnableAdminPassword"));
                result.EnableWiFiPassword    = Boolean.toString(securityData.getBoolean("EnableWiFiPassword"));

                result.WiFi2GPassword        = VirtualCPEWlanManage.getInstance(m_CPEDevice).m_2GSSID.pd;
                result.WiFi5GPassword        = VirtualCPEWlanManage.getInstance(m_CPEDevice).m_5GSSID.pd;
                // This pd is the value VirtualRouterManage.loadConfig copied from the "routerUser"
                // password.
                result.UserNamePassword      = VirtualRouterManage.getInstance(m_CPEDevice).pd;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Creates the shared info object on first use and refreshes it in place, so every caller gets
     * the same instance. If "EnableAntiRouterCracker" is missing, the WiFi flag keeps its previous
     * value.
     */
    public final T_RouterAntiRubNetworkInfo loadAntiRubNetworkInfo() {
        if (m_RouterAntiRubNetworkInfo == null) {
            m_RouterAntiRubNetworkInfo = new T_RouterAntiRubNetworkInfo();
        }

        if (securityData != null) {
            try {
                m_RouterAntiRubNetworkInfo.EnableAntiRouterCracker = Boolean.toString(securityData.getBoolean("EnableAntiRouterCracker"));
                m_RouterAntiRubNetworkInfo.EnableAntiWIFICracker = Boolean.toString(securityData.getBoolean("EnableAntiWIFICracker"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return m_RouterAntiRubNetworkInfo;
    }

    @Override
    public void getRouterAntiRubNetwork(GetRouterAntiRubNetworkListener listener)
    {
        if (listener != null) {
            // The info is reloaded on each call, and true is passed whether or not securityData
            // exists.
            listener.onRouterAntiRubNetwork(loadAntiRubNetworkInfo(), true);
        }
    }

    @Override
    public void getRouterSecurityMainInfo(GetRouterSecurityMainInfoListener listener)
    {
        if (listener != null) {
            listener.onGetRouterSecurityMainInfo(buildSecurityMainInfo(), RouterToolStatus.SUPPORT);
        }
    }

    @Override
    public void setRouterAntiRubNetwork(Map<String, String> paramMap, SetRouterAntiRubNetworkListener listener)
    {
        if (securityData != null) {
            try {
                // Only keys present in paramMap change. Boolean.valueOf turns null, or any text
                // other than "true" in any case, into false, so "1" stores false.
                if(paramMap.containsKey("EnableAntiWIFICracker"))
                {
                    securityData.put("EnableAntiWIFICracker", Boolean.valueOf(paramMap.get("EnableAntiWIFICracker")));
                }

                if(paramMap.containsKey("EnableAntiRouterCracker"))
                {
                    securityData.put("EnableAntiRouterCracker", Boolean.valueOf(paramMap.get("EnableAntiRouterCracker")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Keeps m_RouterAntiRubNetworkInfo in step with the new values for anyone already
            // holding that object.
            loadAntiRubNetworkInfo();
        }


        if (listener != null) {
            listener.onRouterAntiRubNetwork(true);
        }
    }

    @Override
    public void setRouterSecurityMainInfo(Map<String, String> paramMap, SetRouterSecurityMainInfoListener listener)
    {
        // Here the guard is on both paramMap and securityData.
        if (paramMap != null && securityData != null) {
            try {
                if(paramMap.containsKey("EnableSecurity"))
                {
                    securityData.put("EnableSecurity", Boolean.valueOf(paramMap.get("EnableSecurity")));
                }

                if(paramMap.containsKey("EnablePortScan"))
                {
                    securityData.put("EnablePortScan", Boolean.valueOf(paramMap.get("EnablePortScan")));
                }

                if(paramMap.containsKey("EnableAdminPassword"))
                {
                    securityData.put("EnableAdminPassword", Boolean.valueOf(paramMap.get("EnableAdminPassword")));
                }

                if(paramMap.containsKey("EnableWiFiPassword"))
                {
                    securityData.put("EnableWiFiPassword", Boolean.valueOf(paramMap.get("EnableWiFiPassword")));
                }

                // For the three password keys only their presence in paramMap counts. The stored
                // value is the current pd from the WLAN or router manager.
                if(paramMap.containsKey("WiFi2GPassword"))
                {
                    securityData.put("WiFi2GPassword", VirtualCPEWlanManage.getInstance(m_CPEDevice).m_2GSSID.pd);
                }

                if(paramMap.containsKey("WiFi5GPassword"))
                {
                    securityData.put("WiFi5GPassword", VirtualCPEWlanManage.getInstance(m_CPEDevice).m_5GSSID.pd);
                }

                if(paramMap.containsKey("UserNamePassword"))
                {
                    securityData.put("UserNamePassword", VirtualRouterManage.getInstance(m_CPEDevice).pd);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Success is reported even when nothing was stored because paramMap or securityData was
        // null.
        if (listener != null) {
            listener.onSetRouterSecurityMainInfo(true);
        }
    }

    /**
     * Drops only the singleton; securityData stays until a new constructor replaces it.
     */
    public static void clear() {
        instance = null;
    }
}
