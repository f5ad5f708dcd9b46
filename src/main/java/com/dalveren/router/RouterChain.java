/*
 * Runs a list of IntentInterceptors in order over one Intent, each receiving the previous result.
 * position records where the next search for an interceptor starts. Router builds a fresh chain
 * per launch and starts it with the first interceptor.
 */
package com.dalveren.router;

import android.content.Intent;

import com.dalveren.router.interfaces.IntentCreator;
import com.dalveren.router.interfaces.IntentInterceptor;

import java.util.List;

public class RouterChain implements IntentCreator {
    private List<IntentInterceptor> interceptors;
    private Intent intent;
    private int position;

    public RouterChain(List<IntentInterceptor> interceptors, Intent intent) {
        this.interceptors = interceptors;
        this.intent = intent;
    }

    @Override
    public Intent createIntent(IntentInterceptor interceptor) {
        if (this.intent == null) {
            return null;
        }
        // The search starts at position, so a repeated instance is found at its next occurrence;
        // with position 1, a match at sublist index 0 gives index 1.
        int currentIndex = position + interceptors.subList(position, interceptors.size()).indexOf(interceptor);
        if (currentIndex < interceptors.size() - 1) {
            // Apply this interceptor, then continue with the next one in the list
            this.intent = interceptor.intercept(this.intent);
            position = currentIndex + 1;
            return createIntent(interceptors.get(currentIndex + 1));
        }
        return interceptors.get(currentIndex).intercept(this.intent);
    }
}
