package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name: it hands every layout of the app to the app's
 * own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ai.writingassistant.superrobot.DataBinderMapperImpl());
    }
}
