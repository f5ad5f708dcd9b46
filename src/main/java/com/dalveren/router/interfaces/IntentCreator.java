/*
 * Declares a single method that builds an Intent given an interceptor.
 */
package com.dalveren.router.interfaces;

import android.content.Intent;

public interface IntentCreator {
    Intent createIntent(IntentInterceptor interceptor);
}
