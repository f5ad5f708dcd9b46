// Stand-in for Google Play Core 1.x (not served): no Play Store on this machine.
package com.google.android.play.core.common;

import android.app.Activity;

/** The store's dialog host activity (never started here). */
public class PlayCoreDialogWrapperActivity extends Activity {
}
