/*
 * Throttles and shows a confirm dialog that asks the user to enable high-accuracy location.
 * showLocationSettingsDialog checks shouldRequestPermission first: a refused call answers the
 * callback with false at once, and any other call shows the dialog and answers through
 * PromptCallback. The only state is lastPromptTime, which both setWebPermissionPending and the
 * dialog path write on non-web calls; web calls skip the throttle.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.getlocation

import android.app.Activity
import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.sz.library.livechat.LiveChatDialogHelper
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.ViewVisibilityListener

class LocationPrompt : LocationServicesListener {
    /**
     * Epoch milliseconds of the last non-web prompt; because it starts at 0, the first check
     * passes.
     */
    private var lastPromptTime = 0L

    override fun setWebPermissionPending(isWeb: Boolean) {
        if (!isWeb) lastPromptTime = System.currentTimeMillis()
    }

    // Outside the web flow, the prompt is shown at most once per minute
    override fun shouldRequestPermission(isWeb: Boolean): Boolean {
        // Example: a prompt at 10 000 ms and a check at 50 000 ms give 40 000, which is below 60
        // 000, so the result is false unless isWeb.
        return isWeb || System.currentTimeMillis() - lastPromptTime >= 60_000
    }

    override fun getRegion(context: Context): String {
        return context.resources.getString(R.string.sp_to_allow_location_hint)
    }

    /**
     * Only the exact, case-sensitive string "MX" is unsupported; "mx" passes.
     */
    override fun isSupportedRegion(region: String): Boolean = region != "MX"

    override fun showLocationSettingsDialog(
        context: Context,
        locationSettingsDialogShown: Boolean,
        isWeb: Boolean,
        listener: LocationResultCallback
    ) {
        if (!shouldRequestPermission(isWeb)) {
            listener.onDialogResult(false)
            return
        }
        JsonObject().also {
            it.addProperty(
                "last_page",
                if (locationSettingsDialogShown) NATIVE_PROMPT_KEY else "others"
            )
        }
        LiveChatDialogHelper.showConfirmDialog(
            context,
            R.string.sp_tips,
            R.string.sp_location_enable_high_accuracy,
            R.string.sp_ignore,
            R.string.sp_settings,
            LocationPrompt.PromptCallback(listener)
        )
        // The time is stamped after the dialog is requested, so a second non-web call within a
        // minute takes the early false return.
        if (!isWeb) lastPromptTime = System.currentTimeMillis()
    }

    override fun onSettingsDialogResult(positive: Boolean) = Unit

    override fun openLocationSettings(activity: Activity) = Unit

    class PromptCallback(
        private val promptListener: LocationResultCallback
    ) : ViewVisibilityListener {
        override fun hideView() {
            promptListener.onDialogResult(false)
        }

        override fun showView() {
            promptListener.onDialogResult(true)
        }
    }

    companion object {
        private const val NATIVE_PROMPT_KEY = "location_service_native_prompt"
        private const val OLD_PROMPT_KEY = "location_service_prompt_old"
    }
}
