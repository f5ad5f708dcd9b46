// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served).
package androidx.databinding;

/**
 * Supplies the instance binding adapters of an app. The generated interface has a getter per
 * adapter class; this app binds only through static adapters, so it declares none.
 */
public interface DataBindingComponent {
}
