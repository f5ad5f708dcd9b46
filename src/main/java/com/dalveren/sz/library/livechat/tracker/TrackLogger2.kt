/*
 * Filters a batch of tracked actions stored as JSON in eventName. It keeps only the actions whose
 * actionData parses to a "v3" ActionRecord, then rewrites eventName and sets code to -1.
 */
@file:JvmName("TrackLogger2")

package com.dalveren.sz.library.livechat.tracker

import com.dalveren.sdk.util.GsonHolder
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.model.UserActionV3

private const val LOG_TAG = "AppTrackLogger"

fun keepFlaggedActions(trackBadgeStatus: TrackEvent2): TrackEvent2 {
    // Any exception, such as malformed JSON, skips both writes and returns the input unchanged.
    return try {
        val actions =  GsonHolder.gson.fromJson(trackBadgeStatus.eventName, Array<UserActionV3>::class.java)

        val v3Actions = mutableListOf<UserActionV3>()

        actions.forEach { action ->
            if (effectiveType(action) == -1) {
                v3Actions.add(action)
            }
        }

        trackBadgeStatus.eventName = GsonHolder.gson.toJson(v3Actions)
        trackBadgeStatus.code = -1

        trackBadgeStatus
    } catch (e: Exception) {
        trackBadgeStatus
    }
}

/**
 * Detects the V3 flag; returns -1 if found, otherwise falls back to the original type.
 */
fun effectiveType(userAction: UserAction): Int {
    // Malformed or unparseable actionData is ignored, so the method falls back to the action's own
    // type.
    try {
        val record = GsonHolder.gson.fromJson(userAction.actionData, ActionRecord::class.java)
        if (record.isV3) return -1
    } catch (e: Exception) {
    }
    return userAction.type
}
