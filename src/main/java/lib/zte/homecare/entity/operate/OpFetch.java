package lib.zte.homecare.entity.operate;

/**
 * Operation link.
 */
public class OpFetch extends BaseOperate {
}
