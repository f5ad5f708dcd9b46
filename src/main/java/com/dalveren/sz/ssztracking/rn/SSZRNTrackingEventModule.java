/*
 * Exposes a React Native method that takes a JSON event description from JavaScript, parses it
 * into an EventEntity with Gson and passes its scene id, event id, timestamp and content to
 * SSZTracker.reportAt, then logs the raw JSON.
 */
package com.dalveren.sz.ssztracking.rn;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.ssztracking.SSZTracker;

import javax.annotation.Nonnull;

@ReactModule(name = SSZRNTrackingEventModule.NAME)
public class SSZRNTrackingEventModule extends ReactContextBaseJavaModule {

	public static final String NAME = "SSZRNTrackingEventModule";

	public SSZRNTrackingEventModule(@Nonnull ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void addTrackingEvent(String json, @NonNull Promise promise) {
		EventEntity eventData = null;
		try {
			eventData = new Gson().fromJson(json, EventEntity.class);
		} catch (Exception e) {
			SzLog.logError(e, "get report json from rn failed");
		}
		// Null covers both a caught parse exception and Gson returning null for null or empty
		// input; nothing is reported then.
		if (eventData == null) {
			promise.resolve(null);
			return;
		}
		SSZTracker.reportAt(eventData.sceneId, eventData.eventId, eventData.timestamp, eventData.jsonString);
		SzLog.tag("SZRNTrack:" + eventData.eventId).info(json);
		promise.resolve(null);
	}

	@Override
	@Nonnull
	public String getName() {
		return NAME;
	}

	@Override
	public boolean canOverrideExistingModule() {
		return true;
	}
}
