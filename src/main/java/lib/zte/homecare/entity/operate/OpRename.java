package lib.zte.homecare.entity.operate;

/**
 * Operation link.
 */
public class OpRename extends BaseOperate {
}
