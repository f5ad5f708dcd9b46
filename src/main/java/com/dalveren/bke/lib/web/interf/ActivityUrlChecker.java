/*
 * Callback contract that lets an activity decide whether to intercept a URL.
 */
package com.dalveren.bke.lib.web.interf;

import android.app.Activity;

public interface ActivityUrlChecker {
    /**
     * 是否拦截Url，true：拦截；false：不拦截
     */
    boolean interceptUrl(Activity activity, String url);
}
