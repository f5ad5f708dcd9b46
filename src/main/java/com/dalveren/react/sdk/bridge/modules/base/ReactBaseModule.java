/*
 * Native module base whose state lives in a helper keyed by the module's name and held by the
 * current activity, when that activity is an IReactHost. getHelper creates the helper lazily
 * through initHelper, while getReactTag and isMatchingReactTag read the host activity's tag.
 */
package com.dalveren.react.sdk.bridge.modules.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react.sdk.activity.IReactHost;

/**
 * Base module that keeps a per-activity helper, stored on the current {@link IReactHost}.
 */
public abstract class ReactBaseModule<T extends ReactBaseModuleHelper> extends ReactContextBaseJavaModule {

	public ReactBaseModule(ReactApplicationContext context) {
		super(context);
	}

	@Nullable
	public T getHelper() { return getHelper(true); }

	public abstract T initHelper(IReactHost host);

	public int getReactTag() {
		Activity currentActivity = getCurrentActivity();
		// Without a host activity the tag is 0.
		if (currentActivity == null || !(currentActivity instanceof IReactHost)) {
			return 0;
		}
		return ((IReactHost) currentActivity).getReactTag();
	}

	/**
	 * Used to get {@link com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper} when unable
	 * to guarantee if it has been initialized
	 */
	@Nullable
	public T getHelper(boolean forceCreate) {
		Activity currentActivity = getCurrentActivity();
		if (!(currentActivity instanceof IReactHost)) {
			return null;
		}
		IReactHost host = (IReactHost) currentActivity;
		// Keyed by getName(), so the cast to T holds only if nothing else stores a different
		// helper under that name.
		T helper = (T) host.getHelper(getName());
		if (helper == null) {
			if (!forceCreate) return null;

			helper = initHelper(host);
			// Stored before onInit, so a getHelper call made during onInit finds this instance
			// instead of creating another.
			host.putHelper(getName(), helper);

			if (helper instanceof HelperLifecycleListener) {
				((HelperLifecycleListener) helper).onInit();
			}
		}
		return helper;
	}

	public boolean isMatchingReactTag(int reactTag) {
		Activity currentActivity = getCurrentActivity();
		if (currentActivity == null || !(currentActivity instanceof IReactHost)) {
			return false;
		}
		return ((IReactHost) currentActivity).getReactTag() == reactTag;
	}
}
