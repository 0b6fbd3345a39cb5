package androidx.databinding;

/**
 * Generated per app: the mapper DataBindingUtil loads. It hands every layout on to the app
 * module's mapper, which collects the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.elnonix.android.kundenservice.DataBinderMapperImpl());
  }
}
