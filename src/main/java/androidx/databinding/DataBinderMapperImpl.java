package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data-binding compiler would generate it; it
 * does not run here, so the app supplies it and merges in the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tshirt.clothing.designer.DataBinderMapperImpl());
  }
}
