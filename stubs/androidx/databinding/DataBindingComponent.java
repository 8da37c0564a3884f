// Stand-in for the androidx data-binding runtime, written for this project (not the real library).
package androidx.databinding;

/**
 * Holder of binding-adapter instances handed to generated bindings. This project's bindings use no
 * instance binding adapters, so it declares nothing, like the generated interface of such an app.
 */
public interface DataBindingComponent {
}
