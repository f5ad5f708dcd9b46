/*
 * Declares one initialization hook that receives an Android Context.
 */
package com.dalveren.router.interfaces;

import android.content.Context;

public interface ModuleInitializer {

	void init(Context context);
}
