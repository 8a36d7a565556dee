package lib.zte.homecare.entity.operate;

/**
 * Operation link.
 */
public class OpResources extends BaseOperate {
}
