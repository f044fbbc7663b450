package androidx.databinding;

/**
 * The binding component type that the data-binding runtime and the binding classes name. The
 * build tool generates it per app; this app's binding adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
