package variables;

/**
 * Binding variable ids of the platform module, as its DataBinderMapperImpl lists them.
 */
public class BindingIds {
    public static final int viewModel = 1;
}
