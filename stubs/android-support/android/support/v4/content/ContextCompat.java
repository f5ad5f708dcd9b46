// Stand-in for the Android support library (com.android.support, not served): the smart-refresh kernel AAR
// still names these classes; each one forwards to its AndroidX successor.
package android.support.v4.content;

/**
 * Support-library name of androidx.core.content.ContextCompat (static members are inherited).
 */
public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
