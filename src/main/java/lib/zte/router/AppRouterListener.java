/*
 * Callback interface that an app passes to ZTERouterSDK.init, kept as the SDK's static listener.
 */
package lib.zte.router;

public interface AppRouterListener {

    public void onRefreshDevice(String devName);
    public boolean onLocalDevice(String devName);
    public boolean isRunBack();
    public void keepAlive(String devName);



}
