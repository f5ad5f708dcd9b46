// Stand-in for the Android support library (com.android.support, not served): the smart-refresh kernel AAR
// still names these classes; each one forwards to its AndroidX successor.
package android.support.design.widget;

import android.content.Context;

/**
 * Support-library name of androidx.coordinatorlayout.widget.CoordinatorLayout.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
