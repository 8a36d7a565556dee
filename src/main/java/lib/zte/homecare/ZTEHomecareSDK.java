package lib.zte.homecare;

import android.content.Context;

import java.util.TimeZone;

import lib.zte.homecare.entity.Login.SigninInfo;
import lib.zte.homecare.entity.ServerInfo;
import lib.zte.homecare.volley.ServerAPI;

/**
 * Shared state of the homecare cloud SDK: context, server, tokens and the error listener.
 */
public class ZTEHomecareSDK {

    private static Context context;
    private static AppErrorListener errorListener;
    private static String devName = "";
    private static String accessToken;
    private static String accountId;
    private static SigninInfo signinfo;
    private static ServerInfo serverInfo;
    private static boolean accountError;
    private static boolean responseCodeSwitch = true;
    private static boolean debugLog;

    public static void init(Context ctx, AppErrorListener listener, String name) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        errorListener = listener;
        devName = name == null ? "" : name;
        ServerAPI.initInstance(context);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Points every later request at the given OSSX host.
     */
    public static void changeServerHost(String host) {
        ServerAPI.oldHostname = ServerAPI.getHOSTNAME();
        ServerAPI.setHOSTNAME(host);
    }

    public static void setDebugLog(boolean debug) {
        debugLog = debug;
    }

    public static boolean isDebugLog() {
        return debugLog;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void setAccountId(String id) {
        accountId = id;
    }

    public static SigninInfo getSigninfo() {
        return signinfo;
    }

    public static void setSigninfo(SigninInfo info) {
        signinfo = info;
    }

    public static ServerInfo getServerInfo() {
        if (serverInfo == null) {
            serverInfo = new ServerInfo();
        }
        return serverInfo;
    }

    public static void setServerInfo(ServerInfo info) {
        serverInfo = info;
    }

    /**
     * Marks that an account error was reported; it is reported again only after a reset to false.
     */
    public static void setAccountError(boolean error) {
        accountError = error;
    }

    public static void setResponseCodeSwitch(boolean on) {
        responseCodeSwitch = on;
    }

    /**
     * Hands an error code of a reply to the app while the switch is on; account errors
     * (91xx-93xx) only once until setAccountError(false).
     */
    public static void onResponseError(String api, int code, String msg) {
        if (errorListener == null || !responseCodeSwitch) {
            return;
        }
        if (code >= 9100 && code < 9400) {
            if (accountError) {
                return;
            }
            accountError = true;
        }
        errorListener.onError(api, code, msg);
    }

    public static String getDevName() {
        return devName;
    }

    /**
     * A string resource of the app, looked up by name; "" when there is none.
     */
    public static String getString(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static int getTimeOffsetInSecond() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }
}
