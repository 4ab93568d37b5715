package android.databinding;

/**
 * The mapper that DataBindingUtil creates, as the data binding compiler writes it for each app: it
 * hands every layout to the app's own mapper, com.ralvirex.premiumapp3.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ralvirex.premiumapp3.DataBinderMapperImpl());
    }
}
