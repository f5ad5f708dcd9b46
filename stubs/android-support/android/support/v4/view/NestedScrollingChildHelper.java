// Stand-in for the Android support library (com.android.support, not served): the smart-refresh kernel AAR
// still names these classes; each one forwards to its AndroidX successor.
package android.support.v4.view;

import android.view.View;

/**
 * Support-library name of androidx.core.view.NestedScrollingChildHelper.
 */
public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
