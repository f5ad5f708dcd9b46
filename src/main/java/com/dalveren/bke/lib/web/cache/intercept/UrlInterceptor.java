/*
 * A yes-or-no test on a URL; the implementations shown here match by suffix or by regex.
 */
package com.dalveren.bke.lib.web.cache.intercept;

import androidx.annotation.NonNull;

public interface UrlInterceptor {

    boolean shouldIntercept(@NonNull String url);

}
