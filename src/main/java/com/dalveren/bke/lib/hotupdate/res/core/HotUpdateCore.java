package com.dalveren.bke.lib.hotupdate.res.core;

import android.app.Application;

/**
 * Entry point of the resource hot update: prepares the TextView attributes that
 * {@link ProxyResources#adaptView} reads.
 */
public class HotUpdateCore {

    /**
     * Fills {@link NetworkConfig} with the text and hint attributes (sorted ascending, as
     * obtainStyledAttributes requires).
     */
    public static void init(Application application) {
        NetworkConfig.textViewAttrs = new int[]{android.R.attr.text, android.R.attr.hint};
        NetworkConfig.firstAttrIndex = 0;
        NetworkConfig.secondAttrIndex = 1;
    }
}
