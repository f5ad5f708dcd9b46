/*
 * Native module base whose bridge name comes from setName: getName returns the last stored value,
 * which is null until setName runs, so set it before React reads the name.
 */
package com.dalveren.bke.lib.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

public class BaseReactModule extends ReactContextBaseJavaModule {

    private String name;

    public BaseReactModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
