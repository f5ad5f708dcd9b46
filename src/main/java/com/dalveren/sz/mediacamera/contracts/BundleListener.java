/*
 * Callback that delivers an integer event code together with an Android Bundle payload.
 */
package com.dalveren.sz.mediacamera.contracts;

import android.os.Bundle;

public interface BundleListener {

    void onBundleEvent(int event, Bundle bundle);

}
