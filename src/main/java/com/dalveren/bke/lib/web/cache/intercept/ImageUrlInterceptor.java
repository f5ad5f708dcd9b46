/*
 * Flags a URL as an image request when it ends with one of five lowercase extensions held in a
 * public, mutable list.
 */
package com.dalveren.bke.lib.web.cache.intercept;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ImageUrlInterceptor implements UrlInterceptor {

    public List<String> extensions;

    public ImageUrlInterceptor() {
        extensions = new ArrayList();
        extensions.add(".png");
        extensions.add(".gif");
        extensions.add(".jpg");
        extensions.add(".jpeg");
        extensions.add(".webp");
    }

    @Override
    public boolean shouldIntercept(@NonNull String url) {
        for (String extension : extensions) {
            // This is a plain case-sensitive suffix test: "a.jpg" matches, while "a.JPG" and
            // "a.jpg?v=2" do not; null entries added by callers are skipped.
            if (extension != null && url.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

}
