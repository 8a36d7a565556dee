package lib.zte.homecare.entity.emc;

/**
 * 
 * Class Name: EMAction. 终端上报消息枚举类型
 *
 */
public interface EMAction {
    
    /**
     * description 未开启通知
     */
    int NOT_SECURED = 7015;
    /** 离家布防 **/
    int DEFENSE_ALARM = 4027;
    /**
     * 视频分享类告警
     */
    /* 分享视频 */
    int SHARE_CAMERA = 9020;
    /* 取消分享视频 */
    int CANCEL_SHARE_CAMREA = 9030;
    /**
          * 正常事件码
          */
    /* S1正常报警事件码 */
    int SMOKE_NORMAL = 3010;
    /* 未知广告升级 */
    int NOTICE_UNKOWN = 9999;
    /* 正常公告(带跳转页面) */
    int NOTICE_WITH_URL = 9018;
    /* 公告-付费（CTA点击） */
    int NOTICE_STORPAY = 9015;
    /* 正常公告(不带跳转页面) */
    int NOTICE_NORMAL = 9010;
    
    /**
           * 报警事件码
           */
    /* 设备被恶意移动  */
    int HIJACK = 1220;
    /* 攻击wifi 密码  */
    int ATTACK_WIFI_PASSWORD = 4210;
    /* S1SOS 一键报警事件码 */
    int SOS_NORMAL = 1210;
    /* S1SOS 远程控制器 事件码 */
    int SOS_RMTCTRL = 1215;
    /* 闯入事件码-拐撬 */
    int BREAKIN_DOORLOCK = 3510;
    /* 闯入事件码-红外 */
    int BREAKIN_IRDA = 3515;
    /* 没有弯曲的拐撬 */
    int BROKE_OPEN = 3520;
    
    /* 没有弯曲的拐撬 (新事件码) */
    int BROKE_OPEN_NEW = 3521;
    
    /* 枪撬 */
    int MECHANICS_OPEN = 7020;
    /* 枪撬 （新事件码） */
    int MECHANICS_OPEN_NEW = 7021;
    /* 忘记上锁 */
    int SAFE_UNGOHOME = 4026;
    /* 智能模式: 回家开锁 */
    int SAFE_GOHOME = 7030;
    /* 开锁记录 */
    int UNLOCKING_RECORD = 7010;
    /* 开锁记录(新事件码) */
    int UNLOCKING_RECORD_NEW = 7012;
    /* 未锁门报警 */
    int LOCKING_RECORD = 7011;
    /*  气感 */
    int GAS_CO = 2515;
    /*  液化气*/
    int GAS_LNG = 2520;
    /*  气感恢复正常*/
    int GAS_NORMAL = 2510;
    /* 后门连续密码缺陷*/
    int BACK_PASSWORD_ERROR = 4110;

    /*智能探头信号弱，请检测探头与主机是否在通讯范围之内*/
    int SINGAL_EXCEPTION = 2050;
    /* 路由器攻陷*/
    int ROUTER_FAMILY_ACCESS = 4310;
    /* 主机撤防*/
    int WARN_HOST_DISARM = 4015;
    /* 账号分享-明文密码 */
    int PASSWORD_ATTACK = 4025;
    /* 账号分享-新告警码 */
    int PASSWORD_ATTACK_NEW = 4024;
    /* 下线告警 */
    int WARN_OFFLINE = 4018;
    /* 用户自定义动作码 */
    /* 运动检测 */
    int DETECTION_MOTION = 5010;
    /* 人体运动检测-人型 */
    int DETECTION_PERSON = 5011;
    /* 家庭主机运动检测*/
    int HOMEHOST_MOTION = 5111;
    /* 声音检测 */
    int DETECTION_SOUND = 5015;
    /* 交互视频 */
    int INTERACT_VIDEO = 6010;
    /* CHANGE_NAME*/
    int CHANGE_NAME = 7060;
    /* 主机电池电量低 */
    int LOW_BATTERY = 2040;
    /* 主机电池电量低 */
    int LOW_BATTERY_NEW = 2041;
    /* 电池电量异常 */
    int LOW_BATTERY_EXCEPTION = 2042;
    /* 设备升级*/
    int UPGRADE_CAMERAROM = 1010;
    /* 主机设备升级*/
    int UPGRADE_SECHOSTROM = 1015;
    /* App设备升级*/
    int UPGRADE_APP = 1020;
    /* Nas盘断开连接*/
    int FAULT_NAS = 2021;
    /* TF卡故障或拔出*/
    int FAULT_TFCARD = 2020;
    /* 配件离线*/
    int FAULT_SENSOR = 2015;
    /* 配件电量低*/
    int FAULT_SENSOR_LOWPOWER = 2025;
    /**
     * Most codes begin with the two digits of a category in EMCate. 2030 sits with the 20xx faults
     * under FAULT (20), 3510 falls under BREAKIN (35) and 7010 under LOCK (70). 9999 matches no
     * category there. A new code should follow the same prefix as its category.
     */
    int FALUT_SECHOST_LOWPOWER = 2030;
    /* Zwave设备断开连接*/
    int FAULT_SENSOR_OFFLINE = 2035;
    /* 主机与摄像机断开连接*/
    int FAULT_SECHOST_MASTEROFFLINE = 2010;
    
}
