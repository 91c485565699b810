package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name, in the form the data-binding compiler generates: it hands every layout
 * on to the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only this one mapper is added, so a layout it does not know is not found.
    addMapper(new com.velnovex.geshi.DataBinderMapperImpl());
  }
}
