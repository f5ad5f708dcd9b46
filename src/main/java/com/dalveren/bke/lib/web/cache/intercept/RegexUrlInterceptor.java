/*
 * Flags a URL when it fully matches any of a set of regular expressions compiled once at
 * construction; bad patterns are logged and dropped, and an empty set matches nothing.
 */
package com.dalveren.bke.lib.web.cache.intercept;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RegexUrlInterceptor implements UrlInterceptor {

    private static final String TAG = "c";
    private List<Pattern> patterns;

    public RegexUrlInterceptor(String regex) {
        patterns = new ArrayList();
        if (!TextUtils.isEmpty(regex)) {
            try {
                patterns.add(Pattern.compile(regex));
            } catch (Throwable e){
                AdapterCore.getLogHandler().error(TAG, "Exception:", e);
            }
        }
    }

    /**
     * One try wraps the whole loop, so an invalid entry stops compilation of the rest: ["a.*",
     * "(", "b.*"] keeps only "a.*".
     */
    public RegexUrlInterceptor(List<String> regexs) {
        patterns = new ArrayList();
        if (regexs != null && !regexs.isEmpty()) {
            try {
                for (String regex : regexs) {
                    if (!TextUtils.isEmpty(regex)) {
                        patterns.add(Pattern.compile(regex));
                    }
                }
            } catch (Throwable e){
                AdapterCore.getLogHandler().error(TAG, "Exception:", e);
            }
        }
    }

    @Override
    public boolean shouldIntercept(@NonNull String url) {
        try {
            for (Pattern pattern : patterns) {
                // matches() requires the whole URL to match, so "png" fails on "x.png" while
                // ".*png" succeeds.
                if (pattern.matcher(url).matches()) {
                    return true;
                }
            }
        } catch (Throwable e){
            AdapterCore.getLogHandler().error(TAG, "Exception:", e);
        }
        return false;
    }

}
