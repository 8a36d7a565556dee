package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; each added mapper collects the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.talletia.rn.DataBinderMapperImpl());
  }
}
