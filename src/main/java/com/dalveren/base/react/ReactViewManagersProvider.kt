package com.dalveren.base.react

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Counterpart to the native modules provider, returning view managers instead.
 */
interface ReactViewManagersProvider {
    /**
     * Create view managers for react native app.
     */
    fun createViewManagers(reactAppContext: ReactApplicationContext): List<ViewManager<*, *>>
}
