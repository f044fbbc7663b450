/*
 * Gives the data-binding runtime one entry point that delegates to the app module's mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It holds the app's mapper, which adds the mappers
 * its collectDependencies names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new maps.minecraft.pe.free.DataBinderMapperImpl());
    }
}
