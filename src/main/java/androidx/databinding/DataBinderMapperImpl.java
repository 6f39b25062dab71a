package androidx.databinding;

/**
 * The entry point that DataBindingUtil's static initializer instantiates
 * (new androidx.databinding.DataBinderMapperImpl()). The data-binding compiler writes this class
 * into the app module only: the databinding-runtime AAR refers to it but does not ship it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calredor.sampleapp.DataBinderMapperImpl());
  }
}
