package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; each added mapper collects the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talletia.smarthome.DataBinderMapperImpl());
  }
}
