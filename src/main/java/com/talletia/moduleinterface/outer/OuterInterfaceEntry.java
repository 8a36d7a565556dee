/*
 * Routes device requests from UI code to the right module. It builds and fires intents for the
 * home, login, rename and QR-scan screens. It reads device records from the AppMainBackend
 * singleton and forwards view, config, camera and mesh requests to GuwangOuterInterface or
 * ZteLinkOuterInterface. In startRouterConfigActivity a record with a devHost goes the Guwang way
 * and one without it the ZteLink way, and startViewDevice splits the same way after a zlink2
 * protocol check. Record lookups try bound devices before unbound router hosts, and an oid may
 * match a top host or one of its children.
 */
package com.talletia.moduleinterface.outer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.BasicDeviceInfo;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.StatisticsUtils;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.R;
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.DevHost.RouterHost;

import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;

import org.json.JSONObject;

public class OuterInterfaceEntry extends BaseOuterInterface implements CameraOuterInterface {

  public static final String TAG = "OuterInterfaceEntry";
  /**
   * Created by getInstance; volatile so that the double-checked locking there hands other threads
   * a fully constructed object.
   */
  public static volatile OuterInterfaceEntry instance = null;
  public static final String ACTION_RENAME_ROUTER = "com.talletia.smarthome.action.rename";

  public static final String ACTION_LOGIN_ROUTER = "com.talletia.smarthome.action.login.router";

  public static final String ACTION_BIND_ROUTER = "com.talletia.smarthome.action.bind.router";

  public static final String ACTION_QR_CODE_SCAN = "com.talletia.smarthome.action.capture";

  /**
   * Double-checked locking: the first check skips the lock once the instance exists, and the
   * second check inside the lock stops two threads that both saw null from each creating one.
   */
  public static OuterInterfaceEntry getInstance() {
    if (instance == null) {
      synchronized (OuterInterfaceEntry.class) {
        if (instance == null) {
          instance = new OuterInterfaceEntry();
        }
      }
    }
    return instance;
  }

  public void goToHomeActivity(Context context) {
    Intent intent = new Intent("com.talletia.smarthome.action.home");
    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing home activity in the task
    // instead of stacking a new one on top of them.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }


  public void startLoginRouterActivity(FragmentActivity activity, String oid,
      boolean isGuwang, boolean isAuto,int requestCode) {
    // The result comes back to the activity's onActivityResult under requestCode.
    activity.startActivityForResult(buildLoginRouterIntent(oid, isGuwang, isAuto), requestCode);
  }


  public void startLoginRouterActivity(AppCompatActivity activity, String oid,
      boolean isGuwang, boolean isAuto,int requestCode) {
    activity.startActivityForResult(buildLoginRouterIntent(oid, isGuwang, isAuto), requestCode);
  }


  /**
   * bind is always false; oid, guwang and auto are passed through unchanged, nulls included.
   */
  public final Intent buildLoginRouterIntent(String oid, boolean isGuwang, boolean isAuto) {
    Intent intent = new Intent(ACTION_LOGIN_ROUTER);
    intent.putExtra("bind", false);
    intent.putExtra("guwang", isGuwang);
    intent.putExtra("oid", oid);
    intent.putExtra("auto", isAuto);
    return intent;
  }

  public void startCaptureActivity(Context context, Bundle bundle){
    Intent intent = new Intent(ACTION_QR_CODE_SCAN);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public void startRenameActivity(Context context, String oid, boolean isGuwang, String type) {
    startRenameActivity(context, oid, isGuwang, type, null);
  }

  public void startRenameActivity(Context context, String oid, boolean isGuwang, String type,
      String model) {
    Intent intent = new Intent(ACTION_RENAME_ROUTER);
    // setPackage limits resolution to this app's package, so only its own activities can answer
    // the rename action.
    intent.setPackage(AppApplication.appContext.getPackageName());
    intent.putExtra("oid", oid);
    intent.putExtra("guwang", isGuwang);
    intent.putExtra("type", type);
    // For a null or zero-length model the extra is left out entirely.
    if (!TextUtils.isEmpty(model)) {
      intent.putExtra("model", model);
    }
    context.startActivity(intent);
  }

  /**
   * Looks the oid up among Guwang records. It returns the record's devHost if the record's basic
   * oid matches, or else the first child RouterHost with that oid. It returns null when there is
   * no record, no devHost or no match, and a null oid never matches.
   */
  public DevHost getGuwangDeviceInfoByOid(String oid) {
    ZLog.d(TAG, "getGuwangDeviceInfoByOid oid:" + oid);
    DevHost devHost = null;
    CompoundDeviceInfo compoundDeviceInfo = getDeviceInfoByOid(true, oid);
    ZLog.d(TAG, "getGuwangDeviceInfoByOid:" + compoundDeviceInfo);
    if (compoundDeviceInfo != null && compoundDeviceInfo.devHost != null) {
      // Requires basicDeviceInfo and its oid to be non-null whenever a devHost is present.
      if (compoundDeviceInfo.basicDeviceInfo.oid.equals(oid)) {
        devHost = compoundDeviceInfo.devHost;
      } else if (compoundDeviceInfo.devHost.getChildlist() != null) {
        for (RouterHost host : compoundDeviceInfo.devHost.getChildlist()) {
          if (host.getOid().equals(oid)) {
            devHost = host;
            break;
          }
        }
      }
    }
    ZLog.d(TAG, "getGuwangDeviceInfoByOid devHost:" + devHost);
    return devHost;
  }

  /**
   * Bound devices are searched first and unbound router hosts only on a miss, so a bound record
   * wins when both exist for the same oid.
   */
  public CompoundDeviceInfo getDeviceInfoByOid(boolean isGuwang, String oid) {
    CompoundDeviceInfo compoundDeviceInfo = AppMainBackend.getInstance()
        .getBondDeviceByOid(isGuwang, oid);
    if (compoundDeviceInfo == null) {
      compoundDeviceInfo = AppMainBackend.getInstance().getCureUnbindRouterHost(isGuwang, oid);
    }
    return compoundDeviceInfo;
  }

  public boolean deleteCacheDataByOid(String oid) {
    boolean ret = false;
    DevHost devHost = getGuwangDeviceInfoByOid(oid);
    if (devHost != null) {
      // Clears resident user data on the host that was found; the result is true whenever a host
      // was found, even if it held no data.
      devHost.setResideUserData(null);
      ret = true;
    }
    ZLog.d(TAG, "deleteCacheDataByOid:" + ret);
    return ret;
  }

  public void updateDeviceListData(boolean isGuwang) {
    // Asks the backend for either Guwang data or ZteLink data, both times with 0 and null; no
    // result is returned here.
    if (isGuwang) {
      AppMainBackend.getInstance().getGuWangData(0,null);
    } else {
      AppMainBackend.getInstance().getZteLinkData(0, null);
    }
  }

  public Object getGuwangSearchCPEDevice(String deviceNO) {
    // Returned as Object, so callers cast it; startRouterConfigActivity reads the same list as
    // CPEDevice.
    return AppMainBackend.getInstance().searchRouterList.get(deviceNO);
  }

  public JSONObject getServerInfoObject(){
    // Hands out the backend's static requestUrl object itself, so changes a caller makes reach the
    // backend too.
    return AppMainBackend.requestUrl;
  }

  @Override
  public Intent getDownloadIntent() {
    // Download and message-detail intents always come from GuwangOuterInterface, whatever the
    // device.
    return GuwangOuterInterface.getInstance().getDownloadIntent();
  }

  @Override
  public Intent getMessageDetailIntent(Context context, int msgId, Bundle args) {
    return GuwangOuterInterface.getInstance().getMessageDetailIntent(context, msgId, args);
  }

  @Override
  public void startRouterConfigActivity(Context context, CompoundDeviceInfo compoundDeviceInfo) {
    // compoundDeviceInfo must be non-null. With a devHost, the CPEDevice stored under the host's
    // oid in searchRouterList is set as both the LAN device and the current device in CPEManage
    // before the Guwang config screen starts. Without a devHost, the SDK response-code switch is
    // turned off and ZteLinkOuterInterface handles the request.
    if (compoundDeviceInfo.devHost != null) {
      CPEDevice device = AppMainBackend.getInstance().searchRouterList.get(compoundDeviceInfo.devHost.getOid());
      CPEManage.getInstance().setLANCPEDevice(device);
      CPEManage.getInstance().setCurrentCPEDevice(device);
      GuwangOuterInterface.getInstance().startRouterConfigActivity(context, compoundDeviceInfo);
    } else {
      ZTEHomecareSDK.setResponseCodeSwitch(false);
      ZteLinkOuterInterface.getInstance().startRouterConfigActivity(context, compoundDeviceInfo);
    }
  }

  @Override
  public void startCameraConfigActivity(Context context, Object device, String deviceId) {
    // Camera config, camera QR sharing, isGuwangActivity and startMesh go to GuwangOuterInterface
    // alone.
    GuwangOuterInterface.getInstance().startCameraConfigActivity(context, device, deviceId);
  }

  @Override
  public void startCameraQrCodeShareActivity(Context context, String deviceOid) {
    GuwangOuterInterface.getInstance().startCameraQrCodeShareActivity(context, deviceOid);
  }

  @Override
  public boolean isGuwangActivity(String activityName) {
    return GuwangOuterInterface.getInstance().isGuwangActivity(activityName);
  }

  /**
   * Order matters. A host with a ZLink2 protocol is started as a CPE and returns early, with no
   * statistics. Then a manageable host or state 4 opens the Guwang view. Any other host only shows
   * a toast. Without a host, ZTELink data goes to ZteLinkOuterInterface. Everything else,
   * including a null deviceInfo, reaches Utils.startCpeDevice.
   */
  @Override
  public void startViewDevice(Context context, CompoundDeviceInfo deviceInfo, boolean isBind) {
    ZLog.d(TAG, "startViewDevice");
    // Holds only the model for the statistics event, and is filled only on the branches that count
    // one.
    Map<String, Object> map = new HashMap<String,Object>();
    if (deviceInfo != null && deviceInfo.devHost != null) {
      Log.e(TAG,"zlink2Device start cpe1 ");
      // basicDeviceInfo is read without a null check, so any record with a devHost must carry it.
      Log.e(TAG, "zlink2Device start cpe1 getDeviceAccessProtocol: " + deviceInfo.basicDeviceInfo.getDeviceAccessProtocol());
      if( AccessProtocolTypes.isZLink2Device(deviceInfo.basicDeviceInfo.getDeviceAccessProtocol()) ){
        Log.e(TAG,"zlink2Device start cpe3 ");
        Utils.startCpeDevice(deviceInfo);
        return ;
      }
      if (deviceInfo.devHost.canManageDevice() || deviceInfo.basicDeviceInfo.state == BasicDeviceInfo.UNBIND) {
        GuwangOuterInterface.getInstance().startViewDevice(context, deviceInfo, isBind);
        map.put("model", deviceInfo.basicDeviceInfo.model);
        // Camera hosts count view_camera and other hosts count view_router, each tagged with the
        // model.
        if(deviceInfo.devHost.isCameraDevice()){
          StatisticsUtils.countEvent("view_camera", map);
        }else{
          StatisticsUtils.countEvent("view_router", map);
        }
      } else {
        ZLog.d(TAG, "startViewDevice--isCacheData:" + deviceInfo.devHost.isCacheData);
        Toast.makeText(context, R.string.search_upnp, Toast.LENGTH_SHORT).show();
      }
    } else if (deviceInfo != null && deviceInfo.isZteLinkData()) {
      Log.e(TAG,"zlink2Device start cpe2 ");
      // The SDK response-code switch is turned off before ZteLinkOuterInterface takes over, as in
      // startRouterConfigActivity.
      ZTEHomecareSDK.setResponseCodeSwitch(false);
      ZteLinkOuterInterface.getInstance().startViewDevice(context, deviceInfo, isBind);
      map.put("model", deviceInfo.basicDeviceInfo.model);
      StatisticsUtils.countEvent("view_router", map);
    }else{
      Log.e(TAG,"zlink2Device start cpe4 ");
      Utils.startCpeDevice(deviceInfo);
    }
  }

  @Override
  public void startMesh(Context context, String oid, Bundle args) {
    GuwangOuterInterface.getInstance().startMesh(context, oid, args);
  }

  @Override
  public void startRouterPrivacyActivity(AppCompatActivity activity, int requestCode) {
    ZteLinkOuterInterface.getInstance().startRouterPrivacyActivity(activity, requestCode);
  }

}
