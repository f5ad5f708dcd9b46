/*
 * Fluent contract for describing a navigation. Every with* method returns a NavigatorBuilder, so
 * settings such as action, flags, extras, animation and interceptors can be chained, and
 * start(Context) also returns the builder. getIntent(Context) yields an Intent for a given
 * Context.
 */
package com.dalveren.bke.lib.router.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalveren.bke.lib.router.interceptor.Interceptor;

public interface NavigatorBuilder {

    NavigatorBuilder withAction(String action);

    NavigatorBuilder withFlags(int flags);

    NavigatorBuilder withRequestCode(int requestCode);

    NavigatorBuilder withType(String type);

    NavigatorBuilder withInterceptor(Interceptor interceptor);

    NavigatorBuilder withTag(String tag);

    Intent getIntent(Context context);

    NavigatorBuilder withUri(Uri uri);

    NavigatorBuilder withExtra(String key, Object value);

    NavigatorBuilder withExtras(Bundle bundle);

    NavigatorBuilder withAnimation(int enter, int exit);

    NavigatorBuilder withTransparent(boolean enable);

    NavigatorBuilder withRawUri(Uri rawUri);

    NavigatorBuilder withUriAndAction(Uri uri, String action);

    /**
     * Overload that takes an explicit priority with the interceptor; the one-argument form leaves
     * the priority to the implementation.
     */
    NavigatorBuilder withInterceptor(Interceptor interceptor, int priority);

    NavigatorBuilder withRequest(RouteRequest request);

    NavigatorBuilder start(Context context);


}
