package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy;

/**
 * Gets the result of one fetch; the providers here call only one of the two methods per fetch.
 */
public interface IdCallback {

	/**
	 * @param id it can not be empty if you are succeed
	 */
	void onSuccess(String id);

	/**
	 * @param supported         false when the provider is not available on this device
	 * @param failedDescription the detail message when you have failed
	 */
	void onFailure(boolean supported, String failedDescription);

}
