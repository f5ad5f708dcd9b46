/*
 * FrameLayout holding a loading flag that UniversalPropsViewManager sets from React Native; it
 * reads false until first set.
 */
package com.dalveren.bke.lib.apm.rn;

import android.content.Context;
import android.widget.FrameLayout;

public class APMRNPageView extends FrameLayout {

    private boolean loadingStatus;

    public APMRNPageView(Context context) {
        super(context);
    }

    public boolean getLoadingStatus() {
        return loadingStatus;
    }

    public void setLoadingStatus(boolean loadingStatus) {
        this.loadingStatus = loadingStatus;
    }
}
