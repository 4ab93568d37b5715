package android.databinding;

/**
 * The binding component interface that the data binding compiler writes for each app. This app's
 * layouts use no binding adapters that need an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
