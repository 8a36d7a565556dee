/*
 * Holds three string ids for a hijack setting and gives no accessors for them.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

/**
 * 挟持配置
 */
public class LockFingerprintKidnapCfg  implements Serializable{
    private String di;
    private String itemId;
    private String uid;
}
