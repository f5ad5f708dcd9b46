package com.dalveren.base.react

import android.view.View
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.ixtefen.devalert.library.DevAlert

/**
 * Placeholder view manager for a react view that is not available in this app
 */
class DummyReactViewManager(
    private val viewName: String
) : SimpleViewManager<View>() {

    override fun getName(): String {
        return viewName
    }

    /**
     * Every instance raises a developer alert, then returns an empty View in place of the missing
     * react view.
     */
    public override fun createViewInstance(reactContext: ThemedReactContext): View {
        DevAlert.showAlert(viewName, "$viewName feature is not available in this app")
        return View(reactContext.currentActivity)
    }

}
