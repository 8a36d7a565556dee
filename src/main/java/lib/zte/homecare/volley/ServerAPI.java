/*
 * Holds the current server host and the relative API paths used against it. hostname is static
 * shared state: initInstance sets it from the default server info, setHOSTNAME replaces it, and
 * BaseRequest.getServerURL reads it on each call. A request built before a change therefore keeps
 * the old host. The constants are bare paths; getServerURL puts the host in front and '?' after.
 */
package lib.zte.homecare.volley;

import android.content.Context;
import android.content.SharedPreferences;

import lib.zte.homecare.entity.ServerInfo;

public class ServerAPI {

    /**
     * 当前默认的服务器地址
     */
    public static String hostname;

    /**
     * 上一个服务器地址
     */
    public static String oldHostname;

    public static void setHOSTNAME(String host) {
        hostname = host;
    }

    /**
     * Returns the value from the most recent setHOSTNAME or initInstance call, or null before
     * either has run.
     */
    public static String getHOSTNAME() {
        return hostname;
    }

    public static String getOldHostname() {
        return oldHostname;
    }

    /**
     * preferences is a static field shared by all users of the class; initInstance does not set
     * it.
     */
    public static SharedPreferences preferences;

    /**
     * 初始化实例
     */
    public static void initInstance(Context context) {
        // The context argument is not used; the host comes only from the default server info entry
        // read here.
        setHOSTNAME(ServerInfo.getDefaultServerInfo().optString("ossx.ztehome.com.cn"));
    }

    /**
     * 移动盒子
     */
    public static final String MobileBox = "/api/sso/login";
    /**
     * Like every constant below, this is a path that starts with '/' and carries no host or query.
     */
    public static final String UnbindSecHost = "/api/unbind-host";

    // 以下API为安防盒子业务

    /**
     * 设置安防盒子看护状态
     */
    public static final String SetDefence = "/api/sechost/set-sechost-defence";

    /**
     * 获取安防盒子列表
     */
    public static final String ListSecHost = "/api/sechost/list-sechost";

    /**
     * 设置安防盒子测试状态
     */
    public static final String SetSecHostTest = "/api/sechost/set-sechost-test";

    /**
     * 设置安防盒子设备参数，静音、灯光
     */
    public static final String SetDevParam = "/api/sechost/set-dev-param";

    // 以下API为升级业务

    public static final String GetFWVersion = "/api/get-host-capability-model"; // GetHostCapabilityModel

    /**
     * Same path as GetFWVersion, so both names reach one endpoint.
     */
    public static final String GetCapability = "/api/get-host-capability-model";

    @Deprecated
    public static final String GetAppRelease = "/api/get-app-release";

    // 以下API为心跳业务

    /**
     * 心跳保活
     */
    public static final String KeepAlive = "/api/keep-alive";

    /**
     * 删除摄像头
     */
    public static final String UnbindCamera = "/api/unbind-camera";

    /**
     * 获取子账号信息
     */
    public static final String ListSubUser = "/api/list-sub-users";

    public static final String EnableSubUser = "/api/enable-sub-user";

    public static final String EditSubUser = "/api/edit-sub-user";

    /**
     * 获取摄像头列表
     */
    public static final String CameraList = "/api/list-camera";

    /**
     * 获取摄像头列表状态（在线、离线）
     */
    public static final String CameraListState = "/api/list-camera-state";

    /**
     * 获取传感器日志
     */
    public static final String ListSensorLog = "/api/list-sensor-logs";

    /**
     * 获取传感器杂项信息，比如型号、类型
     */
    public static final String ListSensorInfo = "/api/list-sensor-infos";

    /**
     * 设置摄像头视图
     */
    public static final String SetCameraView = "/api/set-camera-view";

    /**
     * 获取摄像头诊断情况
     */
    public static final String GetCameraDiagnose = "/api/get-camera-diagnose";

    /**
     * 获取传感器统计概览
     */
    public static final String ListSensorTypeStat = "/api/list-sensor-type-stats";

    /**
     * 更新或创建新的传感器信息
     */
    public static final String UpsertSensorInfo = "/api/upsert-sensor-info";

    /**
     * 新增用户操作日志
     */
    public static final String AddUserLog = "/api/add-user-log";

    /**
     * 获取云存分组信息
     */
    public static final String GetCameraTsGroup = "/api/cloud/get-camera-tsgroups";

    /**
     * 获取用户操作日志信息
     */
    public static final String ListUserLogs = "/api/list-user-logs";

    /**
     * 删除用户操作日志信息
     */
    public static final String RemoveUserLogs = "/api/remove-user-logs";

    /**
     * 通知推送命令
     */
    public static final String NotifyCameraCaution = "/api/notify-camera-caution";

    /**
     * 删除告警消息
     */
    public static final String RemoveCameraCautions = "/api/remove-camera-cautions";

    /**
     * 获取视频广场列表
     */
    public static final String GetVideoSquareList = "/api/vsquare/list-pubcams";

    /**
     * 设置欢视消息可读
     */
    public static final String SetHelloVideoRead = "/api/ivideo/read";

    /**
     * 获取欢视消息
     */
    public static final String GetHelloVideo = "/api/ivideo/list";

    /**
     * 删除欢视消息
     */
    public static final String DelHelloVideo = "/api/ivideo/remove";

    /**
     * 获取告警消息列表
     */
    public static final String ListCameraCautions = "/api/list-camera-cautions";

    /**
     * 设置安防看护状态
     */
    public static final String SetSensorDefence = "/api/set-sensor-defence";
}
