/*
 * Defines the base contract for starting another module's screens from outside it. Subclasses must
 * supply router configuration, privacy and device-view screens and the activity check.
 * startModuleActivity and an empty startMesh give default behaviour that subclasses may override.
 */
package com.talletia.moduleinterface.outer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talletia.common.backend.entity.CompoundDeviceInfo;

/*
 * 对外提供的接口
 * **/
public abstract class BaseOuterInterface {

    /*
     * 启动当前moduleAar下的Activity
     * */
    public void startModuleActivity(Context context, String action, String oid){
        // Resolved by action only, with oid as the sole extra. No FLAG_ACTIVITY_NEW_TASK is added,
        // so context should be an Activity.
        Intent intent = new Intent(action);
        intent.putExtra("oid", oid);
        context.startActivity(intent);
    }

    public abstract void startRouterConfigActivity(Context context, CompoundDeviceInfo deviceInfo);

    public abstract boolean isGuwangActivity(String activityName);

    /**启动隐私设置页面*/
    public abstract void startRouterPrivacyActivity(AppCompatActivity activity, int code);
    /**启动Mesh配置页面
     * @param context 跳转页面的context
     * @param bundle 跳转时需要设置给Mesh SDK的值的bundle
     * */
    public void startMesh(Context context,String subOid, Bundle bundle) {
    }

    /**查看网关和摄像设备
     * @param context 跳转页面的context
     * @param deviceInfo 待查看设备信息
     * @param isNewAdd 是否是新绑定的设备
     * */
    public abstract void startViewDevice(Context context, CompoundDeviceInfo deviceInfo, boolean isNewAdd);
}
