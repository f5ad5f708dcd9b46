/*
 * Keeps one process-wide ReactSDK instance that init creates once, holding the debug flag, the
 * ReactInstanceManager and an optional NavigatorNullCallback. getInstance and
 * setReactInstanceManager both throw until init has run, so init must be called before either.
 */
package com.dalveren.react.sdk;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.dalveren.react.sdk.util.DevUtil;

public class ReactSDK {

	public static interface NavigatorNullCallback {
		void onNavigatorNullInNavigateHelper();
		void printErrorLog(String msg, Throwable throwable);
	}

	private boolean isInit = false;
	private boolean isDebug = false;

	private static ReactSDK mInstance;

	private NavigatorNullCallback navigatorNullCallback;

	private ReactInstanceManager mReactInstanceManager;

	private ReactSDK() {
	}

	/**
	 * Throws a RuntimeException until init has run; init sets isInit on the instance as soon as it
	 * creates it, so the two checks fail together.
	 */
	private static void checkInit() {
		if (mInstance == null || mInstance.isInit == false) {
			throw new RuntimeException("Need to call ReactSDK.init() first");
		}
	}

	public synchronized static ReactSDK getInstance() {
		checkInit();
		return mInstance;
	}

	synchronized public static void init(Application application, boolean isDebug) {
		// Later calls do nothing, so the first isDebug value wins and DevUtil is initialised only
		// once.
		if (mInstance == null) {
			mInstance = new ReactSDK();
			mInstance.isInit = true;
			mInstance.isDebug = isDebug;

			DevUtil.init(application, isDebug);
		}
	}

	public static void setReactInstanceManager(ReactInstanceManager manager) {
		checkInit();
		mInstance.mReactInstanceManager = manager;
	}

	public NavigatorNullCallback getNavigatorNullCallback() {
		return navigatorNullCallback;
	}

	public boolean isDebug() {
		return isDebug;
	}

	/**
	 * Null until setReactInstanceManager has been called.
	 */
	public ReactInstanceManager reactInstanceManager() {
		return mReactInstanceManager;
	}

	public void setNavigatorNullCallback(NavigatorNullCallback navigatorNullCallback) {
		this.navigatorNullCallback = navigatorNullCallback;
	}

}
