/*
 * Abstract base built from a Context, which the constructor does not keep.
 */
package com.dalveren.sdk.application;

import android.content.Context;

public abstract class SdkApplication {

    public SdkApplication(Context context) {
    }
}
