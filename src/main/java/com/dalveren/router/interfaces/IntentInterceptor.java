/*
 * Declares a single method that maps a default Intent to a result.
 */
package com.dalveren.router.interfaces;

import android.content.Intent;

public interface IntentInterceptor {
    Intent intercept(Intent defaultIntent);
}
