package com.dalveren.router.interfaces;

/**
 * Activity field inject for extra data
 */
public interface Injector {
	/**
	 * auto inject field with intent extra
	 */
	void inject(Object target);
}
