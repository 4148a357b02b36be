package android.databinding;

/**
 * The app's data-binding component. No binding adapter of this app needs an instance, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
