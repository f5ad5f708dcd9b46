/*
 * Wraps a React Native Promise so that typed results are resolved as a JSON string produced by
 * JsonParsers.gson.
 */
package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.Promise;
import com.dalveren.navigator.JsonParsers;

public class PromiseResolver<DATA> {

	private Promise mPromise;

	public PromiseResolver(Promise promise) {
		mPromise = promise;
	}

	public Promise getBase() {
		return mPromise;
	}

	public void resolve(DATA data) {
		mPromise.resolve(JsonParsers.gson.toJson(data));
	}

}
