// Stand-in for the Android support library (com.android.support, not served): the smart-refresh kernel AAR
// still names these classes; each one forwards to its AndroidX successor.
package android.support.v4.view;

/**
 * Support-library name of androidx.core.view.NestedScrollingParent.
 */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
