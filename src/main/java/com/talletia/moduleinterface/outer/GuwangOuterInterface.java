/*
 * Implements both outer interfaces as one lazily created singleton that turns device data and
 * message bundles into action-based intents. getMessageDetailIntent only builds an intent for the
 * caller to start. The start methods launch screens themselves, mostly with FLAG_ACTIVITY_NEW_TASK
 * so a non-Activity context works. Camera and router screens are chosen from flags in the device
 * info, such as local online state, the K549 model and the new-router flag. The privacy and
 * activity-check methods do nothing.
 */
package com.talletia.moduleinterface.outer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;
import com.talletia.moduleinterface.R;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.smartcamera.bussiness.CNetConfigManger;
import com.welvitor.homecare.utils.CameraUtils;
import com.welvitor.homecare.utils.WifiUtils;

import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.entity.DevData.Camera.CameraModel;
import lib.zte.homecare.entity.DevData.Router.Router;
import lib.zte.homecare.entity.emc.EMAction;

public class GuwangOuterInterface extends BaseOuterInterface implements CameraOuterInterface  {
    public static final String LOG_TAG = "GuwangOuterInterface";
    public static final String ACTION_START_DOWNLOAD = "com.talletia.homegatewaycamera.activity.VideoDownloadActivity";
    public static final String ACTION_DEVCONFIG_ROUTER =
            "com.talletia.homegatewayrouter.routermainactivity";
    public static final String ACTION_DEVCONFIG_OLD_ROUTER =
            "com.talletia.homegatewayrouter.deviceactivity";
    public static final String ACTION_START_CAMERA = "com.talletia.homegatewaycamera.activity.CameraHomeActivity";
    public static final String ACTION_START_NEW_CAMERA = "com.talletia.homegatewaycamera.activity.NewCameraHomeActivity";
    public static final String ACTION_CONFIG_ROUTER = "com.talletia.homegatewayrouter.config.new";
    public static final String ACTION_START_HELLOVIDEO = "com.talletia.homegatewaycamera.activity.ListHelloVideoActivity";
    public static final String ACTION_START_IMAGEVIEW = "com.talletia.homegatewaycamera.activity.ImageViewer";
    public static final String ACTION_START_CAUTION = "com.talletia.homegatewaycamera.activity.CautionActivity";
    public static final String ACTION_CONFIG_CAMERA_UPNP = "com.talletia.homegatewaycamera.activity.WifiConfigWithUPNP";
    public static final String ACTION_START_INVICATION = "com.talletia.homegatewaycamera.activity.AddInvitationCodeActivity";
    public static final String ACTION_CONFIG_CAMERA_SMARTCONFIG = "com.talletia.homegatewaycamera.activity.SmartConfig_hint";

    public static final String ACTION_START_UPGRADE = "com.talletia.homegatewaycamera.activity.CameraFWUpgradeActivity";

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built object.
     */
    public volatile static GuwangOuterInterface instance = null;

    /**
     * The lock is taken only while instance is null, and the second check inside it stops two
     * threads from each creating an instance.
     */
    public static GuwangOuterInterface getInstance() {
        if (instance == null) {
            synchronized (GuwangOuterInterface.class) {
                if (instance == null) {
                    instance = new GuwangOuterInterface();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isGuwangActivity(String activityName) {
        // Always false, whatever the name.
        return false;
    }

    /**
     * Does nothing; the activity and code are ignored.
     */
    @Override
    public void startRouterPrivacyActivity(AppCompatActivity activity, int code) {

    }

    @Override
    public Intent getDownloadIntent() {
        return new Intent(ACTION_START_DOWNLOAD);
    }

    @Override
    public Intent getMessageDetailIntent(Context context, int msgType, Bundle bundle) {
        Intent intent = null ;
        // bundle must not be null, and its oid selects the device or camera in every case.
        String oid = bundle.getString("oid");
        Camera camera;

        switch (msgType) {

            case EMAction.UPGRADE_CAMERAROM:
            case EMAction.UPGRADE_SECHOSTROM:

                // An upgrade intent is built only when the device's reside data is a camera whose
                // state has fwrefresh true and status 1. If fwrefresh is false, the user is told
                // the firmware is newest; with any other status, that the camera is not ready.
                // Both cases return null. A missing device or state also gives null, without a
                // toast.
                DevHost device = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
                camera = null;
                if (device != null && device.getResideUserData() != null) {
                    // The cast assumes that the reside data of a device named in an upgrade
                    // message is a Camera.
                    camera = (Camera) device.getResideUserData();
                }
                if (camera != null && camera.getCameraState() != null) {
                    if (!camera.getCameraState().getFwrefresh()) {
                        Toast.makeText(AppApplication.appContext, R.string.camera_fw_upgrade_newest, Toast.LENGTH_SHORT).show();
                    } else {
                        if (camera.getCameraState().getStatus() != 1) { //can not upgrade
                            Toast.makeText(AppApplication.appContext, context.getString(R.string.camera_not_ready), Toast.LENGTH_SHORT).show();
                        } else {
                            intent = new Intent(ACTION_START_UPGRADE);
                            intent.putExtra("camera", camera);
                            intent.putExtra("parent", "MessageCenterActivity");
                        }
                    }
                }
                break;


            case EMAction.DETECTION_MOTION:
            case EMAction.DETECTION_PERSON:
            case EMAction.DETECTION_SOUND:

                // Detection messages without content open the caution list, with the camera passed
                // as cid. With content, they open the image viewer on network sources built from
                // the bundle, starting at index 0 and allowing deletion.
                String theContent = bundle.getString("theContent");
                if (TextUtils.isEmpty(theContent)) {
                    intent = new Intent(ACTION_START_CAUTION);
                    intent.putExtra("cid", oid);
                } else {
                    intent = new Intent(ACTION_START_IMAGEVIEW);
                    intent.putExtra("type", "network");
                    intent.putExtra("sources", CameraUtils.jumpIntentForPic(bundle));
                    intent.putExtra("index", 0);
                    intent.putExtra("oid", bundle.getString("oid"));
                    intent.putExtra("emid", bundle.getString("emid"));
                    intent.putExtra("canDelete", true);
                }
                break;

            case EMAction.INTERACT_VIDEO:
                String ts = bundle.getString("ts");
                // A non-empty current_video_url opens the image viewer; otherwise the hello-video
                // list opens at the bundle's ts.
                if (!TextUtils.isEmpty(bundle.getString("current_video_url"))) {
                    intent = new Intent(ACTION_START_IMAGEVIEW);
                    intent.putExtra("oid", oid);
                    intent.putExtra("index", 0);
                    // Copied into an ArrayList, which is Serializable, so putExtra takes the
                    // Serializable overload.
                    ArrayList<?> sources = new ArrayList<>(CameraUtils.jumpInteract(bundle));
                    intent.putExtra("sources", sources);
                } else {
                    intent = new Intent(ACTION_START_HELLOVIDEO);
                    intent.putExtra("oid", oid);
                    intent.putExtra("ts", ts);
                }
                break;

            // Any other message type yields no intent, so the caller must handle null.
            default:
                intent = null;
                break;
        }

        return intent;
    }

    @Override
    public void startCameraConfigActivity(Context context, Object cameraModel, String oid) {
        Log.d(LOG_TAG, "startCameraConfigActivity");
        // cameraModel must be a CameraModel or this cast throws. The config manager is marked for
        // add-device network configuration with this oid before the screen starts.
        CameraModel dev = (CameraModel) cameraModel;
        CNetConfigManger.getInstance().setAddDeviceToConfigNet(true);
        CNetConfigManger.getInstance().setOid(oid);
        Intent intent;
        // Uses SmartConfig if either support check passes, otherwise the UPnP flow. The model
        // travels as the capability extra.
        if (WifiUtils.isSupportSmartConfig(dev)
                || WifiUtils.isSupportOrCodeSmartConfig(dev)) {
            intent = new Intent(ACTION_CONFIG_CAMERA_SMARTCONFIG);
        } else {
            intent = new Intent(ACTION_CONFIG_CAMERA_UPNP);
        }
        intent.putExtra("capability", dev);
        intent.putExtra("oid", oid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void startCameraQrCodeShareActivity(Context context, String invitationcode) {
        Intent intent = new Intent(ACTION_START_INVICATION);
        intent.putExtra("invitecode", invitationcode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startMesh(Context context,String subOid, Bundle bundle) {
        // The bundle's extras are copied first, so the sub_oid put afterwards replaces any sub_oid
        // the bundle carried.
        Intent intent = new Intent(ACTION_CONFIG_ROUTER);
        intent.putExtras(bundle);
        intent.putExtra("sub_oid", subOid);
        context.startActivity(intent);
    }

    @Override
    public void startRouterConfigActivity(Context context, CompoundDeviceInfo deviceInfo) {
        // Uses the same action as startMesh and needs deviceInfo and its devHost non-null.
        // setPackage limits resolution to the caller's own package, and addChannel is fixed at 1.
        Intent intent = new Intent(ACTION_CONFIG_ROUTER);
        intent.putExtra("oid", deviceInfo.devHost.getOid());
        intent.putExtra("addChannel", 1);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public void startViewDevice(Context context, CompoundDeviceInfo deviceInfo, boolean isNewAdd) {
        Log.d("GuwangOuterInterface", "startViewDevice");
        // Nothing opens without a device host. Devices that are neither camera nor router also
        // fall through with no screen.
        if (deviceInfo == null || deviceInfo.devHost == null) {
            return;
        }

        if (deviceInfo.devHost.isCameraDevice()) {
            Log.d("GuwangOuterInterface", "startViewDevice isCameraDevice");
            // A camera that is locally online opens through Utils.startRNPlugin with fixed
            // arguments instead of a native screen.
            if (deviceInfo.isZlink2LocalOnline()) {
                Utils.startRNPlugin("com.talletia.smarthome.camera", "小兴看看K549", "A00295", deviceInfo, null);
            } else {
                Intent upgradeIntent = null;
                // Model K549, matched ignoring case, gets the new camera home; any other or
                // unknown model gets the old one.
                if (deviceInfo.basicDeviceInfo != null
                        && "K549".equalsIgnoreCase(deviceInfo.basicDeviceInfo.model)) {
                    upgradeIntent = new Intent(ACTION_START_NEW_CAMERA);
                } else {
                    upgradeIntent = new Intent(ACTION_START_CAMERA);
                }
                upgradeIntent.putExtra("oid", deviceInfo.devHost.getOid());
                upgradeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(upgradeIntent);
            }
        } else if (deviceInfo.devHost.isRouterDevice()) {
            Log.d("GuwangOuterInterface", "startViewDevice isRouterDevice");
            boolean isNewARouter = false;
            // The cast assumes a router's reside data is a Router. A null router or a null
            // newRouter flag leads to the old router screen.
            Router router = (Router) deviceInfo.devHost.getResideUserData();
            if (router != null && router.getNewRouter() != null) {
                isNewARouter = router.getNewRouter();
            }
            Intent intent;
            if (isNewARouter) {
                intent = new Intent(ACTION_DEVCONFIG_ROUTER);
            } else {
                intent = new Intent(ACTION_DEVCONFIG_OLD_ROUTER);
            }
            // newBind carries isNewAdd, and newRouter carries the flag that chose the screen.
            intent.putExtra("oid", deviceInfo.devHost.getOid());
            intent.putExtra("newBind", isNewAdd);
            intent.putExtra("newRouter", isNewARouter);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
