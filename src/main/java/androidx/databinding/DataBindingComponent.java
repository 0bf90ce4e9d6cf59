package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler writes into each app: no layout of
 * this program uses an instance binding adapter, so it has no getters.
 */
public interface DataBindingComponent {
}
