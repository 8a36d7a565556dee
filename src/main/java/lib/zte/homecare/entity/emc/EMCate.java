package lib.zte.homecare.entity.emc;

/**
 * 
 * Class Name: EMCate. 终端上报消息类型枚举
 *
 */
public interface EMCate {
    /**
     * 网络攻陷
     */
    int ROUTER_WIFI_WARN = 42;
    /**
     * 路由器恶意登录
     */
    int ROUTER_LOGIN_WARN = 41;
    /**
     * 路由器家庭设备攻陷
     */
    int ROUTER_FAMILY_ACCESS = 43;
    /**
     * in alerts  
     */
    int SOS = 12;
    
    /**
     * in Accessories
     */
    int FAULT = 20;
    /**
     * in Intrusion
     */
    int BREAKIN = 35;
    /**
     * in warn 
     */
    int WARN = 40;
    /**
     * in gas
     */
    int GAS = 25;
    /**
     * in smoke 
     */
    int SMOKE = 30;
    /**
     * in Unknownads
     */
    int ADVERT = 95;
    /**
     * in detection 
     */
    int DETECTION = 50;
    /**
     * in Interaction
     */
    int INTERACT = 60;
    /**
     * in Alerting
     */
    int NOTICE = 90;
    /**
     * in Lock
     */
    int LOCK = 70;
    /**
     * Categories are the two-digit prefixes of most EMAction codes. For example, UPGRADE (10)
     * covers 1010, 1015 and 1020.
     */
    int UPGRADE = 10;
    /**
     * 家庭主机检测
     */
    int HOMEHOST = 51;
}
