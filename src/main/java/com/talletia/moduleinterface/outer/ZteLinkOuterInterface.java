/*
 * Handles ZteLink-type devices for the outer interface layer and is reached through a lazily
 * created singleton. Viewing a device opens either an RN plugin or an in-app device-info screen.
 * Router configuration opens the in-app initial-setup screen, and no activity is reported as a
 * Guwang one.
 */
package com.talletia.moduleinterface.outer;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;

public class ZteLinkOuterInterface extends BaseOuterInterface{

  public static volatile ZteLinkOuterInterface instance;

  public static final String ACTION_DEVICE_INFO = "com.talletia.linkpro.action.deviceinfo";

  public static final String ACTION_INIT_SETUP = "com.talletia.linkpro.ui.initsetup";


  /**
   * Double-checked locking on the class, relying on the volatile instance field, so concurrent
   * first calls still create only one object.
   */
  public static ZteLinkOuterInterface getInstance() {
    if (instance == null) {
      synchronized (ZteLinkOuterInterface.class) {
        if (instance == null) {
          instance = new ZteLinkOuterInterface();
        }
      }
    }
    return instance;
  }

  @Override
  public void startViewDevice(Context context, CompoundDeviceInfo deviceInfo, boolean isBind) {
    // deviceInfo and its basicDeviceInfo must be non-null. Supported CPE models open the RN
    // plugin, and all others open the device-info screen by oid.
    if(Utils.isSupportedCpe(deviceInfo.basicDeviceInfo.model)){
      Utils.startRNPlugin("com.talletia.smarthome.ztelink", "ZTELink CPE","A00045", deviceInfo, null);
    }else{
      Intent intent = new Intent(ACTION_DEVICE_INFO);
      intent.putExtra("oid", deviceInfo.basicDeviceInfo.oid);
      // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context such as the
      // application context; setPackage keeps resolution inside this app.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setPackage(AppApplication.appContext.getPackageName());
      context.startActivity(intent);
    }
  }

  @Override
  public boolean isGuwangActivity(String activityName) {
    return false;
  }


  @Override
  public void startRouterConfigActivity(Context context, CompoundDeviceInfo compoundDeviceInfo) {
    // compoundDeviceInfo is not read, so every device opens the same setup screen.
    Intent intent = new Intent(ACTION_INIT_SETUP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setPackage(AppApplication.appContext.getPackageName());
    context.startActivity(intent);
  }

  @Override
  public void startRouterPrivacyActivity(AppCompatActivity activity, int requestCode) {

  }
}
