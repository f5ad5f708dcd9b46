package com.dalveren.react.sdk.bridge.modules.base;

/**
 * Base of the per-page helpers that native modules keep on their IReactHost.
 */
public class ReactBaseModuleHelper {
}
