/*
 * Enriches a JSON user action before it leaves the formatter. It stamps session and sequence ids
 * and fills blank civ ids from AutoTracker. It can also add the config's A/B signature and
 * fingerprint. For view and auto_view info blocks it hands the info object to
 * CommonParamsInjector, then returns a new UserAction with the rewritten JSON.
 */
package com.dalveren.shopeetracker.eventhandler.formatter

import android.text.TextUtils
import com.dalveren.autotracker.AutoTracker
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.manager.SessionManager
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger
import com.dalveren.ubt.CommonParamsInjector

object V3Formatter {
    private const val TAG = "V3Formatter"

    private const val AB_TEST = "ab_test"
    private const val CIV_ID = "civ_id"
    private const val LAST_CIV_ID = "last_civ_id"
    private const val TRACKING_DATA_SESSION_ID = "session_id"
    private const val TRACKING_DATA_SEQUENCE_ID = "sequence_id"
    private const val TRACKING_DATA_USAGE_ID = "usage_id"

    private const val DFP_SPS = "dfp_sps"
    private const val DFP_SPS_MAX_LENGTH = 2048

    fun handle(userAction: UserAction): UserAction {
        val jsonObject = GsonUtils.fromString(userAction.actionData)

        // These session and sequence values always overwrite any already present in the event.
        var sessionId = SessionManager.sessionId
        var sequenceId = SessionManager.sequenceId

        Logger.debug(TAG, "sequenceId = $sequenceId" + "sessionId =$sessionId")

        jsonObject.addProperty(TRACKING_DATA_SESSION_ID, sessionId)
        jsonObject.addProperty(TRACKING_DATA_SEQUENCE_ID, sequenceId)

        var civId = jsonObject.get(CIV_ID)
        // Both a missing key and an empty string take AutoTracker's value, while a non-empty value
        // is kept.
        if ((civId == null || TextUtils.isEmpty(civId.asString))) {
            jsonObject.addProperty(CIV_ID, AutoTracker.civId)
        }

        var lastCivId = jsonObject.get(LAST_CIV_ID)
        if ((lastCivId == null || TextUtils.isEmpty(lastCivId.asString))) {
            jsonObject.addProperty(LAST_CIV_ID, AutoTracker.lastCivId)
        }


        // With no config instance, neither the A/B test nor the fingerprint field is added.
        if (ShopeeTracker.getInstance().configInstance != null) {
            val abTest = ShopeeTracker.getInstance().configInstance.abtestSignature
            if (!TextUtils.isEmpty(abTest)) {
                jsonObject.addProperty(AB_TEST, abTest)
            }
            // Fingerprint is attached to the first 10 events, then every 5th event up to 50
            if (sequenceId <= 10 || (sequenceId <= 50 && sequenceId % 5 == 0L)) {
                // For example, sequence ids 1 to 10, 15, 20 and 50 carry it, but 11 and 51 do not.
                val fingerPrint = ShopeeTracker.getInstance().configInstance.fingerPrint
                // A fingerprint that is null, empty or longer than 2048 characters is left out,
                // not truncated.
                if (!(fingerPrint == null || TextUtils.isEmpty(
                        fingerPrint
                    ) || fingerPrint.length > DFP_SPS_MAX_LENGTH)
                ) {
                    jsonObject.addProperty(DFP_SPS, fingerPrint)
                }
            }
        }
        val infoObject = jsonObject.getAsJsonObject("info")

        infoObject?.let {
            val operation = it.get("operation")
            // A view event records its page_type in AutoTracker before CommonParamsInjector runs;
            // auto_view skips that step.
            if (operation != null && TextUtils.equals(operation.asString, "view")) {
                val pageType = it.get("page_type")
                val pageTypeValue = pageType.asString
                AutoTracker.setPageType(pageTypeValue)
                CommonParamsInjector.track(it)
            } else if (operation != null && TextUtils.equals(operation.asString, "auto_view")) {
                CommonParamsInjector.track(it)
            }
            // usage_id defaults to 0 only when the key is absent.
            if (it.get(TRACKING_DATA_USAGE_ID) == null) {
                it.addProperty(TRACKING_DATA_USAGE_ID, 0)
            }
        }

        return UserAction.from(userAction.id, userAction.type, jsonObject.toString())
    }

}
