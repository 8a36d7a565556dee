package cn.com.talletia.router;

/**
 * The router module's mapper: like the framework module's, it has no layouts of its own and hands
 * on to the same dependencies.
 */
public class DataBinderMapperImpl extends cn.com.talletia.framework.base.DataBinderMapperImpl {
}
