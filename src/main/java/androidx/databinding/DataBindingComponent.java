package androidx.databinding;

/**
 * The data binding compiler generates this interface in each app; this app has no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
