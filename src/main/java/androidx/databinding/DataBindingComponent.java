package androidx.databinding;

/**
 * The component type the generated bindings take. The app's binding adapters are static, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
