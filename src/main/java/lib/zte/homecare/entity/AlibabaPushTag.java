/*
 * Constant tag strings: a platform label, three device type codes and a version label.
 */
package lib.zte.homecare.entity;

import lib.zte.homecare.utils.Utils;

public class AlibabaPushTag
{
    //平台标签
    public static final String platform = "Android";
    //设备类型
    public static final String cameraType = "HN1";
    public static final String routerType = "HN5";
    public static final String lockType = "LOCK";
    //版本号标签
    public static final String currentVersionName = Utils.getVersionName();
}
