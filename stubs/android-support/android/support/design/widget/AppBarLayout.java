// Stand-in for the Android support library (com.android.support, not served): the smart-refresh kernel AAR
// still names these classes; each one forwards to its AndroidX successor.
package android.support.design.widget;

import android.content.Context;

/**
 * Support-library name of the material AppBarLayout, with its offset listener type.
 */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Told of each change of the bar's vertical offset.
     */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (bar, offset) -> listener.onOffsetChanged(this, offset));
    }
}
