// Stand-in for the mapper the data-binding compiler generates in the app module: DataBindingUtil's entry, merging the app's root mapper (which lists the module mappers).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valroto.one.DataBinderMapperImpl());
    }
}
