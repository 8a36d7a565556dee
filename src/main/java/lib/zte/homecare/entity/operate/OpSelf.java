package lib.zte.homecare.entity.operate;

/**
 * Operation link.
 */
public class OpSelf extends BaseOperate {
}
