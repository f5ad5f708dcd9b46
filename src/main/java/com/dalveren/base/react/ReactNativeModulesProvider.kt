package com.dalveren.base.react

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * Each call receives the application context the modules are built against.
 */
interface ReactNativeModulesProvider {
    /**
     * Create native modules for react native app.
     */
    fun createNativeModules(reactAppContext: ReactApplicationContext): List<NativeModule>
}
