// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding
// compiler generates for the application module.
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: the application module's mapper, which lists every other
 * module's mapper as a dependency. It is named by package because the stand-ins compile apart
 * from the app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dalveren.bke.digitalbank.enterprise");
    }
}
