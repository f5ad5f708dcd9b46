/*
 * Lets callers ask whether an identifier source works and request its id through a callback.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy;

public interface ServiceChecker {

	boolean isAvailable();

	void fetchId(IdCallback callback);

}
